/*
 * Checks MathUtil's atan, acos and pow against Java SE's Math over inputs chosen to reach each
 * branch of the code under test.
 */
package CL;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The atan, acos and pow that CLDC lacks, against Java SE's Math to about 1e-12. */
public class MathUtilTest {

    @Test
    public void atanOfAnyRatio() {
        // Ratios up to 1 take the two halvings before the series, while 1.001 and above take PI/2
        // - atan(1/x), and 1e300 leaves 1/x almost zero.
        double[] ratios = {0.0, 1e-9, 0.1, 0.199, 0.2, 0.5, 0.999, 1.0, 1.001, 3.0, 57.3, 1e6, 1e300};
        for (double ratio : ratios) {
            assertEquals(Math.atan(ratio), MathUtil.atan(ratio), 1e-13);
            assertEquals(Math.atan(-ratio), MathUtil.atan(-ratio), 1e-13);
        }
        assertEquals(Math.PI / 2, MathUtil.atan(Double.POSITIVE_INFINITY), 1e-15);
    }

    @Test
    public void acosOverItsDomain() {
        for (double x = -1.0; x <= 1.0; x += 0.0625) {
            assertEquals(Math.acos(x), MathUtil.acos(x), 1e-12);
        }
        assertEquals(Math.acos(0.9999999), MathUtil.acos(0.9999999), 1e-12);
    }

    @Test
    public void powWithWholeExponents() {
        for (int n = 0; n <= 12; n++) {
            // The tolerance grows with 1.7^n or 500^n, so it bounds relative error, and the
            // negative base checks the sign on odd n.
            assertEquals(Math.pow(-1.7, n), MathUtil.pow(-1.7, n), 1e-12 * Math.pow(1.7, n));
            assertEquals(Math.pow(500.0, n), MathUtil.pow(500.0, n), 1e-14 * Math.pow(500.0, n));
        }
    }
}
