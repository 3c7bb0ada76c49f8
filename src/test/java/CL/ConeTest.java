package CL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 6: a cone slope whose top lies on DEMO_JD's first straight at 1100: upper tier 4 m high at
 * 1:1.5 (long axis) and 1:1 (short axis), a 1 m platform, lower tier 1:1.75 and 1:1.25, 2 m from
 * the centre line.
 */
public class ConeTest {

    static final double HEADING = Math.toRadians(30.0 + 0.04 / 3600.0);
    static final double TOP_X = 3086.603;
    static final double TOP_Y = 5050.0;

    static Phone coneInput() {
        Phone phone = new Phone().openProject(0).press("锥坡放样");
        phone.type("坡顶里程", "1100").type("坡顶高程", "108").type("距中宽度", "2");
        phone.type("上段长轴坡度", "1.5").type("上段短轴坡度", "1").type("上段锥坡高度", "4");
        return phone.type("锥坡平台宽度", "1").type("下段长轴坡度", "1.75").type("下段短轴坡度", "1.25");
    }

    /** Measures the point a m ahead of the slope top and b m right of the centre line. */
    static Phone measure(double a, double b, String elevation) {
        Phone phone = coneInput().press("下一步");
        double x = TOP_X + a * Math.cos(HEADING) + b * Math.cos(HEADING + Math.PI / 2);
        double y = TOP_Y + a * Math.sin(HEADING) + b * Math.sin(HEADING + Math.PI / 2);
        phone.type("X坐标", String.valueOf(Math.floor(x * 1000 + 0.5) / 1000));
        phone.type("Y坐标", String.valueOf(Math.floor(y * 1000 + 0.5) / 1000));
        return phone.type("实测高程", elevation).press("计算");
    }

    static void assertMove(String expectedWord, double expected, String text) {
        assertTrue(text, text.startsWith(expectedWord));
        assertEquals(text, expected, Phone.number(text, 0), 0.002);
    }

    @Test
    public void pointOnTheUpperTier() {
        // drop 2 m: width 2 x 1.5 + 2 = 5; ratio 3/5 takes 2 x 1 x 0.8 = 1.6 m off the 1 m ahead
        Phone phone = measure(1.0, 3.0, "106");
        assertMove("外移", 2.0, phone.read("长轴方向"));
        assertMove("里程增大", 0.6, phone.read("短轴方向"));
    }

    @Test
    public void pointBelowThePlatform() {
        // drop 6 m: width 4 x 1.5 + 1 + 2 x 1.75 + 2 = 12.5; ratio 0.8 takes (4 + 1 + 2 x 1.25) x 0.6
        Phone phone = measure(3.0, -10.0, "102");
        assertMove("外移", 2.5, phone.read("长轴方向"));
        assertMove("里程增大", 1.5, phone.read("短轴方向"));
    }

    @Test
    public void pointBehindTheSlopeTopStation() {
        Phone phone = measure(-2.0, 3.3, "106");
        assertMove("里程增大", 2.0, phone.read("短轴方向"));
        assertMove("外移", 1.7, phone.read("长轴方向"));
        phone = measure(-2.0, 10.2, "102");
        assertMove("外移", 2.3, phone.read("长轴方向"));
    }

    @Test
    public void pointBeyondTheSlopeMustMoveInFirst() {
        Phone phone = measure(1.0, 7.0, "106");
        assertEquals("内移2.0米", phone.read("长轴方向"));
        assertEquals("需先内移后才可计算出里程方向", phone.read("短轴方向"));
    }

    @Test
    public void nextRefusesMissingRequiredValues() {
        Phone phone = coneInput().type("坡顶高程", "").press("下一步");
        assertEquals("坡顶里程,高程，距中宽度以及上段锥坡长短轴坡度必须输入！", phone.alert());
    }
}
