/*
 * Tests for the surveying forms, driven through a simulated phone by the labels of their fields.
 * Each test opens project 0 on a fresh Phone, types into fields, presses a command, and then
 * checks output fields, an alert or the screen title. The named points come from the project's DXD
 * rows: D1 is at (3050, 4950) and D2 is 350 further on each axis.
 */
package CL;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** Jobs 2, 7 and 8: backsight azimuth, 坐标正算 and 后方交会, from DXD names or typed X/Y. */
public class SurveyPointTest {

    /**
     * This is the alert text for a point name that isn't found. It is checked after unknown names
     * on both the azimuth form and the resection form.
     */
    static final String NO_POINT = "没有这个点号，请重新输入或直接输入坐标";

    @Test
    public void backsightAzimuthFromDxdNames() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点点号", "D1").type("后视点点号", "D2").press("计算");
        assertEquals("3050.0", phone.read("置镜点X坐标"));
        assertEquals("5300.0", phone.read("后视点Y坐标"));
        // (350, 350) from D1 to D2
        assertEquals("45度00分00秒", phone.read("后视方位角"));
        // The distance is sqrt(350² + 350²) = 350·√2 ≈ 494.975, shown to three decimals.
        assertEquals("494.975", phone.read("后视距离"));
    }

    @Test
    public void backsightAzimuthFromTypedCoordinates() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点X坐标", "1000").type("置镜点Y坐标", "2000");
        phone.type("后视点X坐标", "900").type("后视点Y坐标", "2173.205").press("计算");
        // (-100, 173.205): 180 - 60 = 120 degrees, 200 m
        assertEquals("120度00分00秒", phone.read("后视方位角"));
        // The distance is sqrt(100² + 173.205²) ≈ 200, and it reads back as "200.0".
        assertEquals("200.0", phone.read("后视距离"));
    }

    @Test
    public void unknownPointNameShowsTheAlert() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点点号", "D9").type("后视点点号", "D2").press("计算");
        assertEquals(NO_POINT, phone.alert());
        // the sentinel row that ends DXD is not a point
        phone.dismiss().type("置镜点点号", "D1").type("后视点点号", "END").press("计算");
        assertEquals(NO_POINT, phone.alert());
    }

    @Test
    public void forwardFromLookedUpStationAndBacksight() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点点号", "D1").type("后视点点号", "D2").press("坐标正算");
        phone.type("夹角(逆时针为负，顺时针为正)", "90").type("距离", "100").press("计算");
        // 45 + 90 = 135 degrees from D1 (3050, 4950)
        assertEquals(3050.0 - 70.711, Phone.number(phone.read("X坐标"), 0), 0.0005);
        assertEquals(4950.0 + 70.711, Phone.number(phone.read("Y坐标"), 0), 0.0005);
    }

    @Test
    public void forwardFromTypedCoordinatesTurnsAnticlockwiseForANegativeAngle() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点X坐标", "1000").type("置镜点Y坐标", "2000");
        phone.type("后视点X坐标", "1100").type("后视点Y坐标", "2000").press("坐标正算");
        // angle -30°15'00" (d.mmss -30.15) from azimuth 0, 50 m
        phone.type("夹角(逆时针为负，顺时针为正)", "-30.15").type("距离", "50").press("计算");
        // -30.15 in d.mmss form is 30°15', which is 30.25 decimal degrees. The backsight lies due
        // +X, so the azimuth is 0 and the turn alone gives the bearing.
        double turn = -(30.25) * Math.PI / 180.0;
        assertEquals(1000.0 + 50.0 * Math.cos(turn), Phone.number(phone.read("X坐标"), 0), 0.0006);
        assertEquals(2000.0 + 50.0 * Math.sin(turn), Phone.number(phone.read("Y坐标"), 0), 0.0006);
    }

    @Test
    public void forwardWithStationOnTheBacksightShowsTheAlert() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点点号", "D2").type("后视点点号", "D2").press("坐标正算");
        phone.type("夹角(逆时针为负，顺时针为正)", "10").type("距离", "10").press("计算");
        // With the station on the backsight, the base has zero length and no azimuth, so the alert
        // is expected instead of a result.
        assertEquals("测站点和后视点输入有误!", phone.alert());
    }

    @Test
    public void resectionFromDxdNamesClockwiseAndBackCopiesTheResult() {
        Phone phone = new Phone().openProject(0).press("后方交会");
        // Option 0 of 方向 is the clockwise case that this test name refers to.
        phone.choose("方向", 0).type("已知点1点号", "D1").type("已知点2点号", "D2");
        ((TextField) phone.item("距离", 0)).setString("300");
        ((TextField) phone.item("距离", 1)).setString("300");
        phone.press("计算");
        // base D1->D2 at 45 degrees, 494.975 m; cos A = 494.975 / 600
        double a = Math.acos(Math.sqrt(2.0) * 350.0 / 600.0);
        double x = 3050.0 + 300.0 * Math.cos(Math.PI / 4 + a);
        double y = 4950.0 + 300.0 * Math.sin(Math.PI / 4 + a);
        assertEquals(x, phone.number("交会点X坐标"), 0.0006);
        assertEquals(y, phone.number("交会点Y坐标"), 0.0006);
        // 返回 goes back to the azimuth form, and that form's station fields must now hold the
        // resected point.
        phone.press("返回");
        assertEquals("计算方位角", phone.title());
        assertEquals(x, phone.number("置镜点X坐标"), 0.0006);
        assertEquals(y, phone.number("置镜点Y坐标"), 0.0006);
    }

    @Test
    public void resectionWithTwoUnknownNamesReturnsToItsForm() {
        Phone phone = new Phone().openProject(0).press("后方交会");
        ((TextField) phone.item("距离", 0)).setString("300");
        ((TextField) phone.item("距离", 1)).setString("300");
        phone.type("已知点1点号", "Q1").type("已知点2点号", "Q2").press("计算");
        assertEquals(NO_POINT, phone.alert());
        // Dismissing the alert returns to the resection form. The distances stay in place, so only
        // the point names need retyping.
        assertEquals("后方交会", phone.dismiss().title());
        phone.type("已知点1点号", "D1").type("已知点2点号", "D2").press("计算");
        double a = Math.acos(Math.sqrt(2.0) * 350.0 / 600.0);
        assertEquals(3050.0 + 300.0 * Math.cos(Math.PI / 4 + a), phone.number("交会点X坐标"), 0.0006);
    }

    @Test
    public void resectionFromTypedCoordinatesAnticlockwise() {
        Phone phone = new Phone().openProject(0).press("后方交会");
        phone.choose("方向", 1);
        phone.type("已知点1X坐标", "1000").type("已知点1Y坐标", "2000");
        phone.type("已知点2X坐标", "1000").type("已知点2Y坐标", "2100");
        ((TextField) phone.item("距离", 0)).setString("80");
        ((TextField) phone.item("距离", 1)).setString("60");
        phone.press("计算");
        // 80-60-100 triangle: A = acos(0.8) turned anticlockwise from azimuth 90
        assertEquals(1000.0 + 80.0 * 0.6, phone.number("交会点X坐标"), 0.0006);
        assertEquals(2000.0 + 80.0 * 0.8, phone.number("交会点Y坐标"), 0.0006);
    }
}
