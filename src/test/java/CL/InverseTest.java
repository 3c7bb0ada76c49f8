package CL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Job 4: 反算 gives back the station and offset that 放样 staked, with elevations and slope shift. */
public class InverseTest {

    /** Stakes a station and signed offset on DEMO_XY, then types its X, Y into 反算. */
    static Phone stakeThenInverse(String station, double offset, String measured, String pavement) {
        Phone phone = new Phone().openProject(1).press("放样");
        phone.type("里程", station).type("距中", Double.toString(Math.abs(offset)));
        phone.choose("中边桩", offset < 0 ? 1 : 2).type("路面厚度", pavement).press("计算");
        String x = phone.read("X坐标");
        String y = phone.read("Y坐标");
        double design = phone.number("设计高程");
        phone.press("返回").press("反算");
        phone.type("X坐标", x).type("Y坐标", y).type("实测高程", measured).type("路面厚度", pavement);
        phone.press("计算");
        assertNull(phone.alert());
        assertEquals(design, phone.number("设计高程"), 0.002);
        return phone;
    }

    static double shift(Phone phone) {
        String text = phone.read("");
        return (text.startsWith("外移") ? -1 : 1) * Phone.number(text, 0);
    }

    @Test
    public void leftOfTheStraightInFill() {
        Phone phone = stakeThenInverse("1100", -8.0, "100", "0.2");
        assertEquals(1100.0, phone.number("反算里程"), 0.002);
        assertEquals("左8.0米", phone.read("反算距中"));
        // design 102 - 2 % x 7 m - 0.2 = 101.66
        assertEquals("填1.66米", phone.read("填挖高度"));
        // edge 102 - 0.02 x 10.25 - 0.03 x 0.75 = 101.7725; fill 1.7725 m at 1:1.5 from base 12
        assertEquals(8.0 - (12.0 + 1.7725 * 1.5), shift(phone), 0.0015);
    }

    @Test
    public void rightOfTheStraightInCut() {
        Phone phone = stakeThenInverse("1100", 9.0, "104", "0");
        assertEquals("右9.0米", phone.read("反算距中"));
        assertEquals("挖2.16米", phone.read("填挖高度"));
        // cut 2.2275 m above the edge at 1:1 from base 13.5
        assertEquals(9.0 - (13.5 + 2.2275), shift(phone), 0.0015);
    }

    @Test
    public void bothSidesOfTheArc() {
        Phone phone = stakeThenInverse("1400", 6.0, "90", "0");
        assertEquals(1400.0, phone.number("反算里程"), 0.002);
        assertEquals(6.0, phone.number("反算距中"), 0.002);
        assertEquals('右', phone.read("反算距中").charAt(0));
        phone = stakeThenInverse("1420", -15.0, "120", "0");
        assertEquals(1420.0, phone.number("反算里程"), 0.002);
        assertEquals(15.0, phone.number("反算距中"), 0.002);
        assertEquals('左', phone.read("反算距中").charAt(0));
        assertEquals('挖', phone.read("填挖高度").charAt(0));
    }

    @Test
    public void pointSquareToTheArcJustPastTheSpiralEnd() {
        // 3 cm past the spiral end at 1319.089629, where the search starts from PQX row 2
        Phone phone = stakeThenInverse("1319.12", 10.0, "100", "0");
        assertEquals(1319.12, phone.number("反算里程"), 0.002);
        assertEquals(10.0, phone.number("反算距中"), 0.002);
    }

    @Test
    public void pointOnTheLastStraightMeasuredAgainAndAgain() {
        // no segment's test takes the last straight, so every search starts from the first row
        Phone phone = stakeThenInverse("2000", 5.0, "100", "0");
        for (int i = 0; i < 6; i++) {
            phone.press("计算");
            assertEquals(2000.0, phone.number("反算里程"), 0.002);
            assertEquals("右5.0米", phone.read("反算距中"));
        }
    }

    @Test
    public void fillBelowTheFirstTierUsesTheBermAndTheSecondRatio() {
        // 10 m of fill below the edge: 8 m at 1:1.5, the 2 m berm, then 2 m at 1:1.75
        Phone phone = stakeThenInverse("1100", -5.0, "91.7725", "0");
        assertEquals(5.0 - (12.0 + 8.0 * 1.5 + 2.0 + 2.0 * 1.75), shift(phone), 0.0015);
    }

    @Test
    public void stationPastTheChainBreakShowsAsDlNumbersIt() {
        Phone phone = stakeThenInverse("1650", 3.0, "100", "0");
        assertEquals("1650.0", phone.read("反算里程"));
    }

    @Test
    public void inverseAndConeFormsOpenInEitherOrder() {
        Phone phone = new Phone().openProject(1).press("反算").press("返回").press("锥坡放样");
        phone.type("坡顶里程", "1100").type("坡顶高程", "108").type("距中宽度", "2");
        phone.type("上段长轴坡度", "1.5").type("上段短轴坡度", "1").press("下一步");
        assertEquals("计算锥坡", phone.title());
        phone.press("返回").press("返回").press("反算");
        assertEquals("反算", phone.title());
        phone.type("X坐标", "3086.603").type("Y坐标", "5050").type("实测高程", "100").press("计算");
        assertEquals(1100.0, phone.number("反算里程"), 0.002);
        phone.press("返回").press("锥坡放样").press("下一步");
        assertEquals("计算锥坡", phone.title());
    }
}
