package CL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Job 1: both sample projects load, and the alignment, profile and chain break that they
 * describe come out of the 放样 job as the data files say. The two projects are one road: DEMO_JD
 * gives it by intersection points, DEMO_XY by element rows.
 */
public class ProjectDataTest {

    static final double MM = 0.0015;

    /** Stakes a centre-line point at a station typed as printed in the design (raw). */
    static Phone stake(int project, String station) {
        Phone phone = new Phone().openProject(project).press("放样");
        return phone.type("里程", station).choose("中边桩", 0).press("计算");
    }

    static double radians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    @Test
    public void eachProjectOpensTheMainScreenWithoutAlert() {
        for (int project = 0; project < 2; project++) {
            Phone phone = new Phone().openProject(project);
            assertNull(phone.alert());
            assertEquals("计算方位角", phone.title());
        }
    }

    @Test
    public void intersectionProjectEndsOnItsPqxEndPoint() {
        // road end: continuous 2194.8244, raw 2214.8244 after the 20 m short chain at 1600
        Phone phone = stake(0, "2214.824");
        assertEquals(3891.222, phone.number("X坐标"), 0.001);
        assertEquals(5769.37, phone.number("Y坐标"), 0.001);
    }

    @Test
    public void intersectionProjectStartsOnItsFirstLeg() {
        Phone phone = stake(0, "1100");
        double azimuth = Math.atan2(200.0, 346.41);
        assertEquals(3000.0 + 100.0 * Math.cos(azimuth), phone.number("X坐标"), MM);
        assertEquals(5000.0 + 100.0 * Math.sin(azimuth), phone.number("Y坐标"), MM);
    }

    @Test
    public void intersectionProjectWithALegDueSouth() {
        // test resources under south/: DEMO_JD's PQX with its first leg from (3000, 5000) due
        // south to JD1 (2700, 5000), then a 45° left turn
        Phone phone = new Phone("/south").openProject(0).press("放样");
        phone.type("里程", "1050").choose("中边桩", 0).press("计算");
        assertEquals(2950.0, phone.number("X坐标"), MM);
        assertEquals(5000.0, phone.number("Y坐标"), MM);
    }

    @Test
    public void elementProjectFollowsItsStraightAndItsArc() {
        // PQX row 4: straight from 1537.255785 at (3427.232766, 5315.426921), azimuth 55°00'00.04"
        Phone phone = stake(1, "1580");
        double straight = radians(55.0 + 0.04 / 3600.0);
        assertEquals(3427.232766 + 42.744215 * Math.cos(straight), phone.number("X坐标"), MM);
        assertEquals(5315.426921 + 42.744215 * Math.sin(straight), phone.number("Y坐标"), MM);

        // PQX row 2: arc R 500 turning right from 1319.089629 at (3275.721143, 5160.573036),
        // azimuth 33°26'15.93"; the point lies on the circle about the centre at the turned angle
        phone.type("里程", "1400").press("计算");
        double start = radians(33.0 + 26.0 / 60.0 + 15.93 / 3600.0);
        double centreX = 3275.721143 + 500.0 * Math.cos(start + Math.PI / 2);
        double centreY = 5160.573036 + 500.0 * Math.sin(start + Math.PI / 2);
        double turned = start + (1400.0 - 1319.089629) / 500.0 - Math.PI / 2;
        assertEquals(centreX + 500.0 * Math.cos(turned), phone.number("X坐标"), MM);
        assertEquals(centreY + 500.0 * Math.sin(turned), phone.number("Y坐标"), MM);
    }

    @Test
    public void stationPastTheChainBreakIsNumberedAsDlSays() {
        // DL 1600,1620: raw 1650 is continuous 1630, 20 m short of raw 1650 without the break
        Phone phone = stake(1, "1650");
        double straight = radians(55.0 + 0.04 / 3600.0);
        assertEquals(3427.232766 + (1630.0 - 1537.255785) * Math.cos(straight), phone.number("X坐标"), MM);
        assertEquals(5315.426921 + (1630.0 - 1537.255785) * Math.sin(straight), phone.number("Y坐标"), MM);
    }
}
