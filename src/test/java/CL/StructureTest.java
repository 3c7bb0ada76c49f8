/*
 * Stakes the four corners of a structure at station 1400 on DEMO_XY's arc with both skew types and
 * checks each corner's X, Y and distance from D1 against geometry rebuilt from PQX row 2. The
 * static fields trace the arc in order: start bearing, angle turned, tangent bearing at 1400, the
 * arc centre, and the centre-line point P at 1400. structure fills the form with fixed lengths and
 * assertCorner compares one corner readout.
 */
package CL;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: the four corners of a skewed structure at a station on DEMO_XY's arc (PQX row 2). */
public class StructureTest {

    static final double MM = 0.0015;
    static final double START = Math.toRadians(33.0 + 26.0 / 60.0 + 15.93 / 3600.0);
    /**
     * Arc length over radius: 80.910371 / 500 is about 0.16182 rad, about 9.27°.
     */
    static final double TURN = (1400.0 - 1319.089629) / 500.0;
    static final double TANGENT = START + TURN;
    /**
     * The arc turns right, so its centre lies 500 m along the right normal START + PI/2 from the
     * arc start.
     */
    static final double CX = 3275.721143 + 500.0 * Math.cos(START + Math.PI / 2);
    static final double CY = 5160.573036 + 500.0 * Math.sin(START + Math.PI / 2);
    /**
     * P is reached from the centre back along TANGENT - PI/2, the reverse of the right normal at
     * 1400.
     */
    static final double PX = CX + 500.0 * Math.cos(TANGENT - Math.PI / 2);
    static final double PY = CY + 500.0 * Math.sin(TANGENT - Math.PI / 2);

    static Phone structure(int type, String skew) {
        Phone phone = new Phone().openProject(1);
        phone.type("置镜点点号", "D1").type("后视点点号", "D2").press("曲线上结构物放样");
        phone.type("里程", "1400").choose("斜交类型", type).type("夹角", skew);
        // Fixed lengths: 5 m ahead, 4 m behind, 6 m left and 7 m right.
        return phone.type("K前", "5").type("K后", "4").type("Z左", "6").type("Z右", "7").press("计算");
    }

    static void assertCorner(Phone phone, String label, double x, double y) {
        String corner = phone.read(label);
        // Numbers 3, 4 and 5 of the readout, counted from 0, are taken as distance from D1, X and
        // Y.
        assertEquals(label, x, Phone.number(corner, 4), MM);
        assertEquals(label, y, Phone.number(corner, 5), MM);
        assertEquals(label, Math.hypot(x - 3050.0, y - 4950.0), Phone.number(corner, 3), MM);
    }

    @Test
    public void skewedAlongTheTangentStretchesTheLengths() {
        Phone phone = structure(0, "60");
        double skew = Math.toRadians(60);
        // Type 0 runs the lengths along the tangent and stretches them by 1 / cos(90° - skew): at
        // 60° the 5 m becomes about 5.774 m.
        double ahead = 5.0 / Math.cos(Math.PI / 2 - skew);
        double back = 4.0 / Math.cos(Math.PI / 2 - skew);
        // Side lines lie at the skew to the tangent: right at TANGENT + 60°, left in the opposite
        // direction at TANGENT - 120°.
        double left = TANGENT - (Math.PI - skew);
        double right = TANGENT + skew;
        double fx = PX + ahead * Math.cos(TANGENT);
        double fy = PY + ahead * Math.sin(TANGENT);
        assertCorner(phone, "左前点", fx + 6 * Math.cos(left), fy + 6 * Math.sin(left));
        assertCorner(phone, "右前点", fx + 7 * Math.cos(right), fy + 7 * Math.sin(right));
        double bx = PX - back * Math.cos(TANGENT);
        double by = PY - back * Math.sin(TANGENT);
        assertCorner(phone, "左后点", bx + 6 * Math.cos(left), by + 6 * Math.sin(left));
        assertCorner(phone, "右后点", bx + 7 * Math.cos(right), by + 7 * Math.sin(right));
        // The tangent bearing is compared in seconds, within 1 s of the degrees, minutes and
        // seconds shown.
        double seconds = Math.toDegrees(TANGENT) * 3600.0;
        String dms = phone.read("切线方位角");
        assertEquals(seconds, Phone.number(dms, 0) * 3600 + Phone.number(dms, 1) * 60 + Phone.number(dms, 2), 1.0);
    }

    @Test
    public void skewedSquareTurnsTheLengthsByTheSkew() {
        Phone phone = structure(1, "60");
        double skew = Math.toRadians(60);
        // Type 1 keeps the lengths unstretched but turns them from the tangent by 90° - skew,
        // which at 60° is 30° to the left.
        double ahead = TANGENT - (Math.PI / 2 - skew);
        double left = TANGENT - (Math.PI - skew);
        double right = TANGENT + skew;
        double fx = PX + 5 * Math.cos(ahead);
        double fy = PY + 5 * Math.sin(ahead);
        assertCorner(phone, "左前点", fx + 6 * Math.cos(left), fy + 6 * Math.sin(left));
        assertCorner(phone, "右前点", fx + 7 * Math.cos(right), fy + 7 * Math.sin(right));
        // The back point lies 4 m along the reverse of that turned line.
        double bx = PX + 4 * Math.cos(ahead + Math.PI);
        double by = PY + 4 * Math.sin(ahead + Math.PI);
        assertCorner(phone, "左后点", bx + 6 * Math.cos(left), by + 6 * Math.sin(left));
        assertCorner(phone, "右后点", bx + 7 * Math.cos(right), by + 7 * Math.sin(right));
    }

    @Test
    public void skewZeroIsReadAsNinety() {
        // A skew of 0 must give the same corners as 90, with the sides square to the tangent and
        // no stretch.
        Phone phone = structure(0, "0");
        double fx = PX + 5 * Math.cos(TANGENT);
        double fy = PY + 5 * Math.sin(TANGENT);
        assertCorner(phone, "左前点", fx + 6 * Math.cos(TANGENT - Math.PI / 2), fy + 6 * Math.sin(TANGENT - Math.PI / 2));
        String square = phone.read("右后点");
        assertEquals(square, structure(0, "90").read("右后点"));
    }

    @Test
    public void stationInsideTheChainGapShowsTheAlert() {
        Phone phone = new Phone().openProject(1).press("曲线上结构物放样");
        // 1615 lies inside the gap between raw 1600 and 1620.
        phone.type("里程", "1615").press("计算");
        assertEquals("桩号不存在，请检查断链数据！", phone.alert());
    }
}
