/*
 * The inverse trigonometric functions and the power that CLDC 1.1's Math class lacks, built from
 * the sqrt, sin and cos that it has. Angles are in radians.
 */
package CL;

public class MathUtil {

    private static final double HALF_PI = Math.PI / 2.0;

    /**
     * Arctangent of any real ratio, in (-PI/2, PI/2). Arguments above 1 in magnitude use
     * atan(x) = PI/2 - atan(1/x); the rest are halved twice with atan(x) = 2 atan(x / (1 +
     * sqrt(1 + x^2))), which leaves |x| below 0.2, where the Taylor series converges fast.
     */
    public static double atan(double x) {
        if (x != x) {
            return x;
        }
        if (x > 1.0 || x < -1.0) {
            return (x > 0.0 ? HALF_PI : -HALF_PI) - atan(1.0 / x);
        }
        double reduced = x / (1.0 + Math.sqrt(1.0 + x * x));
        reduced = reduced / (1.0 + Math.sqrt(1.0 + reduced * reduced));
        double square = reduced * reduced;
        double term = reduced;
        double sum = 0.0;
        for (int k = 1; k < 60 && term != 0.0; k += 2) {
            sum += term / k;
            term = -term * square;
        }
        return 4.0 * sum;
    }

    /**
     * Arccosine of x in [-1, 1], in [0, PI], from acos(x) = 2 atan(sqrt((1 - x) / (1 + x))).
     */
    public static double acos(double x) {
        return 2.0 * atan(Math.sqrt((1.0 - x) / (1.0 + x)));
    }

    /**
     * x raised to a whole-number exponent n, by repeated squaring; a negative n gives 1 / x^-n.
     */
    public static double pow(double x, double n) {
        long e = (long) Math.abs(n);
        double result = 1.0;
        double base = x;
        while (e > 0) {
            if ((e & 1) == 1) {
                result *= base;
            }
            base *= base;
            e >>= 1;
        }
        return n < 0 ? 1.0 / result : result;
    }
}
