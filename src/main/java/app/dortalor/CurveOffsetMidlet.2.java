/*
 * Computes points along a curve whose curvature changes linearly with length, and gives the
 * direction between two points as an angle. integrateArc writes its results into baseX, baseY and
 * heading rather than returning them, so callers read those fields right after each call.
 */
package app.dortalor;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.midlet.MIDlet;

public class CurveOffsetMidlet extends MIDlet implements CommandListener {

    /**
     * Number of Simpson panel pairs: 96 gives 192 subintervals of length arcLen/192 and 193 sample
     * points.
     */
    private static double integrationSteps = 96.0;

    private double baseX;
    private double baseY;
    private double heading;

    double firstValue;
    double secondValue;
    double thirdValue;

    /**
     * Integrates a curve with linearly changing curvature by Simpson's rule.
     * Leaves the end point in baseX/baseY and the end direction (degrees) in heading.
     */
    private void integrateArc(double arcLen, double x1, double x2, double alpha1,
            double startX, double startY, double totalLen) {
        double remaining = integrationSteps;

        // Curvature change reached at arcLen: x1 and x2 act as curvatures at length 0 and at
        // totalLen.
        double cumulativeLenComp = (x2 - x1) / totalLen * arcLen;
        // End direction is the integral of curvature, x1*L + c*L/2 radians, written as (c +
        // 2*x1)*L/2 and converted to degrees.
        heading = dmsToDecimal(alpha1) + (cumulativeLenComp + 2.0 * x1) * arcLen * 90.0 / Math.PI;

        // baseX and baseY first serve as accumulators for the weight-4 sums, then are overwritten
        // with the end point.
        baseX = 0.0;
        baseY = 0.0;
        double partialXtSum3 = 0.0;
        double partialXtSum4 = 0.0;
        // odd sample points, weight 4
        for (; remaining > 0.0; remaining -= 1.0) {
            baseX += Math.cos((dmsToDecimal(alpha1)
                    + (cumulativeLenComp * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) + 2.0 * x1)
                    * (arcLen / 2.0) * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
            baseY += Math.sin((dmsToDecimal(alpha1)
                    + (cumulativeLenComp * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) + 2.0 * x1)
                    * (arcLen / 2.0) * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
        }
        // inner even sample points, weight 2
        for (double i = integrationSteps - 1.0; i > 0.0; i -= 1.0) {
            partialXtSum3 += Math.cos((dmsToDecimal(alpha1)
                    + (cumulativeLenComp * i / integrationSteps + 2.0 * x1) * (arcLen / 2.0)
                    * (i / integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
            partialXtSum4 += Math.sin((dmsToDecimal(alpha1)
                    + (cumulativeLenComp * i / integrationSteps + 2.0 * x1) * (arcLen / 2.0)
                    * (i / integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
        }

        // Simpson's factor h/3 with h = arcLen/(2*steps). The endpoint samples use the start
        // direction and the end heading.
        baseX = startX + arcLen / (6.0 * integrationSteps) * (
            Math.cos(dmsToDecimal(alpha1) * Math.PI / 180.0)
        + 4.0 * baseX
        + 2.0 * partialXtSum3
        + Math.cos(heading * Math.PI / 180.0)
        );

        baseY = startY + arcLen / (6.0 * integrationSteps) * (
            Math.sin(dmsToDecimal(alpha1) * Math.PI / 180.0)
        + 4.0 * baseY
        + 2.0 * partialXtSum4
        + Math.sin(heading * Math.PI / 180.0)
        );
    }

    private double bearing(double x1, double x2) {
        double retDMS = 0.0;
        if (x2 != 0.0) {
            if (x1 == 0.0) {
                // A zero first component gives straight up (90) or down (-90, later 270).
                retDMS += 90 * (x2 / Math.abs(x2));
            } else {
                // A negative first component adds 180: for (-1, 1), 180 + (-45) = 135.
                retDMS += 90 * (1 - (x1 / Math.abs(x1))) + MathHelper.atan(x2 / x1) * 180 / Math.PI;
            }
            if (retDMS < 0.0) {
                retDMS += 360.0;
            }
        }
        return normalizeAngleDms(retDMS);
    }

    /**
     * Returns -1, 0 or 1. Zero covers only exact 0.0.
     */
    private static int sign(double x) {
        if (x == 0.0) {
            return 0;
        }
        return x > 0.0 ? 1 : -1;
    }

}
