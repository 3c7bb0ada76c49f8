/*
 * Drives 放样 and 批量放样计算 on the first project through Phone, with D1 as station and D2 as backsight,
 * and checks staked coordinates, distance and azimuth from D1, design elevations and the alerts
 * for stations inside the chain gap or out of range. Expected values are rebuilt from the first
 * leg's bearing, the straight after the arc at 1537.255785, and the vertical curve at 1300. Each
 * test starts a fresh MIDlet, so nothing typed in one test reaches another.
 */
package CL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Jobs 3 (放样) and 9 (批量放样计算) on DEMO_JD, from station D1 with backsight D2. */
public class StakeoutTest {

    static final double MM = 0.0015;
    /**
     * Bearing of the first leg from (3000, 5000), measured from the X axis towards Y: 200 / 346.41
     * is about tan 30°, so about 30°.
     */
    static final double FIRST_LEG = Math.atan2(200.0, 346.41);

    static Phone stakeoutForm() {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点点号", "D1").type("后视点点号", "D2");
        return phone.press("放样");
    }

    @Test
    public void centreLeftAndRightStakesOnTheStraight() {
        Phone phone = stakeoutForm().type("里程", "1100").type("距中", "5");
        double cx = 3000.0 + 100.0 * Math.cos(FIRST_LEG);
        double cy = 5000.0 + 100.0 * Math.sin(FIRST_LEG);
        // Choice index 0, 1, 2 of 中边桩 maps to centre, left and right; the factor places the stake
        // along the normal FIRST_LEG + PI/2, and zero keeps the centre point.
        int[] sides = {0, -1, 1};
        for (int choice = 0; choice < 3; choice++) {
            phone.choose("中边桩", choice).press("计算");
            double x = cx + sides[choice] * 5.0 * Math.cos(FIRST_LEG + Math.PI / 2);
            double y = cy + sides[choice] * 5.0 * Math.sin(FIRST_LEG + Math.PI / 2);
            assertEquals(x, phone.number("X坐标"), MM);
            assertEquals(y, phone.number("Y坐标"), MM);
            // 距离 is the horizontal distance from D1, which these checks place at (3050, 4950).
            assertEquals(Math.sqrt((x - 3050) * (x - 3050) + (y - 4950) * (y - 4950)), phone.number("距离"), MM);
        }
        // the azimuth from D1 to the right stake, as degrees, minutes and seconds
        double x = cx + 5.0 * Math.cos(FIRST_LEG + Math.PI / 2);
        double y = cy + 5.0 * Math.sin(FIRST_LEG + Math.PI / 2);
        // The expected azimuth is rounded to whole seconds; the readout's three numbers, read as
        // degrees, minutes and seconds, must agree within 1 s.
        double seconds = Math.floor(Math.atan2(y - 4950, x - 3050) * 180.0 / Math.PI * 3600.0 + 0.5);
        String dms = phone.read("方位角");
        assertEquals(seconds, Phone.number(dms, 0) * 3600 + Phone.number(dms, 1) * 60 + Phone.number(dms, 2), 1.0);
    }

    @Test
    public void typedAngleWinsOverTheChoiceOnTheCurve() {
        // the arc of JD1 (R 500, spirals 60) reaches its middle at 1398.17; right is towards the centre
        Phone phone = stakeoutForm().type("里程", "1400").choose("中边桩", 0).press("计算");
        // The centre point is read back rather than computed, so only the geometry of the three
        // stakes relative to each other is checked.
        double cx = phone.number("X坐标");
        double cy = phone.number("Y坐标");
        phone.type("距中", "6").choose("中边桩", 1).press("计算");
        double lx = phone.number("X坐标");
        double ly = phone.number("Y坐标");
        // With choice 1 still selected, typing 夹角 90 must give the stake on the opposite side from
        // the left one, as the midpoint and 12 m spacing below require.
        phone.type("夹角", "90").press("计算");
        double rx = phone.number("X坐标");
        double ry = phone.number("Y坐标");
        // left and right lie 6 m either side, on the normal, and the centre of JD1's arc is on the right
        assertEquals(cx, (lx + rx) / 2, MM);
        assertEquals(cy, (ly + ry) / 2, MM);
        assertEquals(12.0, Math.hypot(rx - lx, ry - ly), MM);
        // The arc centre is found from JD1 at (3346.41, 5200) along bearing 132.5° at 500.2999 /
        // cos 12.5°, so a 2 cm tolerance is used against it.
        double centreX = 3346.41 + (500.2999 / Math.cos(Math.PI * 12.5 / 180) ) * Math.cos(Math.PI * 132.5 / 180);
        double centreY = 5200.0 + (500.2999 / Math.cos(Math.PI * 12.5 / 180)) * Math.sin(Math.PI * 132.5 / 180);
        // 494 m from the centre for the right stake and 506 m for the left shows the centre lies
        // on the right of the road.
        assertEquals(500.0 - 6.0, Math.hypot(rx - centreX, ry - centreY), 0.02);
        assertEquals(500.0 + 6.0, Math.hypot(lx - centreX, ly - centreY), 0.02);
    }

    @Test
    public void designElevationOnTheVerticalCurveLessPavement() {
        Phone phone = stakeoutForm().type("里程", "1300").choose("中边桩", 0).press("计算");
        // grade point 1300 at 106 between grades +2 % and -6/580, radius 8000: the middle of the
        // curve lies (g2 - g1) T / 4 below the grade point
        double g1 = 0.02;
        double g2 = -6.0 / 580.0;
        // Tangent length T = (g1 - g2) R / 2: 0.030345 x 8000 / 2 is about 121.38 m, so the middle
        // ordinate is about 0.921 m and the profile about 105.079.
        double t = (g1 - g2) * 8000.0 / 2.0;
        double profile = 106.0 + (g2 - g1) * t / 4.0;
        assertEquals(profile, phone.number("设计高程"), 0.001);
        // 5 m right on the -3 % superelevated lane beyond the 1 m crown band, 0.5 m pavement
        phone.choose("中边桩", 2).type("距中", "5").type("路面厚度", "0.5").press("计算");
        // Of the 5 m offset, the 1 m crown band drops nothing and the remaining 4 m at -3 % drops
        // 0.12 m, then the 0.5 m pavement is taken off.
        assertEquals(profile - 0.03 * 4.0 - 0.5, phone.number("设计高程"), 0.001);
    }

    @Test
    public void stationInsideTheChainGapShowsTheAlert() {
        // 1610 lies between 1600 and 1620, the two raw stations of the chain break, so it names no
        // point on the road.
        Phone phone = stakeoutForm().type("里程", "1610").press("计算");
        assertEquals("桩号不存在，请检查断链数据！", phone.alert());
        // both calcs raise it; closing it returns to the form, where a good station works
        assertEquals("放样", phone.dismiss().title());
        phone.type("里程", "1700").press("计算");
        // Raw 1700 lies past the 20 m short chain, so it is continuous 1680 on the straight from
        // 1537.255785.
        assertEquals(3427.232766 + (1680.0 - 1537.255785) * Math.cos((55.0 + 0.04 / 3600.0) * Math.PI / 180.0),
                phone.number("X坐标"), MM);
    }

    @Test
    public void stakeoutHonoursItsOwnChoiceAfterTheOtherForms() {
        Phone phone = stakeoutForm().press("返回").press("曲线上结构物放样").press("返回");
        phone.press("后方交会").press("返回").press("放样");
        phone.type("里程", "1100").type("距中", "5").choose("中边桩", 2).press("计算");
        assertEquals(3000.0 + 100.0 * Math.cos(FIRST_LEG) + 5.0 * Math.cos(FIRST_LEG + Math.PI / 2),
                phone.number("X坐标"), MM);
    }

    /**
     * Opens 批量放样计算 with D1 and D2, fills start, end and interval, picks the centre stake with 0.3
     * m pavement, then 下一步 shows the first station.
     */
    static Phone batch(String start, String end, String interval) {
        Phone phone = new Phone().openProject(0);
        phone.type("置镜点点号", "D1").type("后视点点号", "D2").press("批量放样计算");
        phone.type("开始里程", start).type("结束里程", end).type("间距", interval);
        return phone.choose("中边桩", 0).type("路面厚度", "0.3").press("下一步");
    }

    @Test
    public void batchStepsToTheEndStation() {
        Phone phone = batch("1000", "1040", "20");
        // Three stations 1000, 1020 and 1040 are shown; pressing 下一个里程 after the third passes the
        // end and raises the alert.
        for (int step = 0; step < 3; step++) {
            assertNull(phone.alert());
            assertEquals("批量放样", phone.title());
            assertEquals((1000.0 + 20 * step) + "中", phone.read("里程"));
            assertEquals(3000.0 + 20 * step * Math.cos(FIRST_LEG), phone.number("X坐标"), MM);
            assertEquals(5000.0 + 20 * step * Math.sin(FIRST_LEG), phone.number("Y坐标"), MM);
            // From 100 at 1000 the profile rises 2 % per metre, less the 0.3 m pavement.
            assertEquals(100.0 + 0.02 * 20 * step - 0.3, phone.number("设计高程"), 0.001);
            phone.press("下一个里程");
        }
        assertEquals("已到达终点里程！", phone.alert());
    }

    @Test
    public void batchStepsOverTheChainGap() {
        // 1590 then 1610 inside the gap (1600, 1620) is skipped to 1630, continuous 1610
        Phone phone = batch("1590", "1700", "20").press("下一个里程");
        // The next raw station after 1590 would be 1610, inside the gap, so 1630 is shown, while
        // its coordinates use continuous 1610.
        assertEquals("1630.0中", phone.read("里程"));
        double straight = (55.0 + 0.04 / 3600.0) * Math.PI / 180.0;
        assertEquals(3427.232766 + (1610.0 - 1537.255785) * Math.cos(straight), phone.number("X坐标"), MM);
    }

    @Test
    public void batchRefusesMissingOrOutOfRangeInput() {
        // An empty interval, a start before the road's first station and an end past raw 2214.8244
        // each raise their own alert.
        assertEquals("请输入完整数据！", batch("1000", "1040", "").alert());
        assertEquals("批量放样起点超出计算范围！", batch("900", "1040", "20").alert());
        assertEquals("批量放样终点超出计算范围！", batch("1000", "2300", "20").alert());
    }
}
