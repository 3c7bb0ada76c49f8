/*
 * Works out highway alignment geometry for a MIDlet form. It integrates a plan segment whose
 * curvature varies linearly with station to get coordinates and azimuth, and builds design
 * elevation from profile grade points with vertical curves plus interpolated cross-slope tables.
 * It also turns a measured point into move-along and move-across instructions. locatePointOnCurve
 * writes baseX2, baseY, baseAngle3 and distanceToTarget, which findNearestSegment and
 * reportOffsetResult read afterwards. findNearestSegment clears lastRun while probing so those
 * probe calls only measure distance, then sets it so later calls update the readout.
 */
package CL;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * 路线坐标、高程与放样偏移计算。
 */
public class CL_2 extends MIDlet implements CommandListener {

    // ---- input / output fields ----
    private TextField inputX;
    private TextField inputY;
    private TextField designHeightField;
    private TextField inputOffset;
    private TextField longAxisDirection;
    private TextField resultStation;

    // number of Simpson intervals used when integrating along a segment
    private static double STEP = 96.0;

    // ---- position tracking ----
    private double baseX2;
    private double baseY;
    /**
     * Tangent azimuth in decimal degrees at the station last passed to locatePointOnCurve,
     * including the segment's turning up to that station.
     */
    private double baseAngle3;
    private double curStation;
    private double curHeading;
    private int segmentIndex;
    private double endX;
    private double endY;
    /**
     * When true, each locatePointOnCurve call copies baseAngle3 into curHeading, advances
     * segmentIndex and refreshes the readout; when false it only measures distanceToTarget.
     */
    private boolean lastRun;
    // ---- row counts ----
    private int lastStationIndex;
    private int curveCount;
    private int cgRowCount;
    private int cgkdRowCount;
    /**
     * Distance from the last located point to (endX, endY), rewritten on every locatePointOnCurve
     * call.
     */
    private double distanceToTarget;
    // ---- big tables ----
    private double[] limitTable;
    /**
     * Segment boundary stations in ascending order; segment i covers [limitTable[i-1],
     * limitTable[i]), so a station equal to the last entry matches no segment.
     */
    private double[] startXs;
    private double[] startYs;
    private double[] startAzimuths; // d.mmss format
    /**
     * A nonzero entry is used as its reciprocal; zero stays zero, giving no curvature at that end.
     */
    private double[] startCurvatures;
    private double[] endCurvatures;
    private double[] sqxStation;
    private double[] sqxValue;
    /**
     * At each interior grade point the vertical curve half-length is |g2 - g1| * sqxExtra / 2; for
     * example g1 = 0.02, g2 = -0.01 and sqxExtra 2000 give 30 m on each side.
     */
    private double[] sqxExtra;
    private double[] cgStation;
    private double[] cgPercentA;
    private double[] cgPercentB;
    /**
     * For the left side, slopeA is used outside the break only when this is at most -1 and slopeA
     * is below the cap; for the right side it must be at least 1.
     */
    private double[] cgSlopeType;
    /**
     * Columns M, N, P and Q are interpolated per station (left width, right width, left and right
     * outer-band lengths); O, halved, is the crown band width and R caps the outer slope.
     */
    private double[] cgkdColM;
    private double[] cgkdColN;
    private double[] cgkdColO;
    private double[] cgkdColP;
    private double[] cgkdColQ;
    private double[] cgkdColR;
    private double[] cgkdStation;

    double baseOffset;
    double baseAngle;
    double inclination;
    double referenceX;
    double referenceY;
    double referenceAzimuth;
    double sectionH;
    double sectionI;
    double sectionJ;
    double heading;
    double lateralScale;
    double sectionM;
    double baseLength;
    double sectionO;
    double sectionP;
    int transitionType;         // cross-slope interpolation: 0 = linear, 1 = cubic

    /** Reports how far the measured point has to move along and across the alignment. */
    private void reportOffsetResult() {
        // Expects baseX2, baseY and heading to describe the station sectionH before it runs; the
        // measured point is compared with that station's cross-section.
        double x = parseField(inputX);
        double y = parseField(inputY);
        double interferenceH = parseField(designHeightField);
        double leftOffset = parseField(inputOffset);

        // -- point 50 m behind the current station (heading - 180) --
        double aim = sectionH - 50.0;
        // The reference point lies 50 m back along the reversed heading at station sectionH - 50,
        // so a measured point exactly at (baseX2, baseY) projects to station sectionH with zero
        // offset.
        double chordX = baseX2 + 50.0 * Math.cos(Math.PI * (heading - 180.0) / 180.0);
        double chordY = baseY + 50.0 * Math.sin(Math.PI * (heading - 180.0) / 180.0);

        double dx = x - chordX;
        double dy = y - chordY;
        double dist = Math.sqrt(dx * dx + dy * dy);

        double stationVal, vertOffset;
        // With dy zero the bearing is skipped: the station is taken as the reference station and
        // the whole distance as the lateral offset.
        if (dy == 0.0) {
            stationVal = Math.floor((aim + 0.0005) * 1000.0) / 1000.0;
            vertOffset = Math.floor((dist + 0.0005) * 1000.0) / 1000.0;
        } else {
            double bearing;
            // dx < 0 adds 180 degrees to the arctangent and dx > 0 adds nothing; dx zero gives +90
            // or -90 from the sign of dy.
            if (dx == 0.0) bearing = 90.0 * dy / Math.abs(dy);
            else bearing = 90.0 * (1.0 - dx / Math.abs(dx)) + MathUtil.atan(dy / dx) * 180.0 / Math.PI;
            if (bearing < 0.0) bearing += 360.0;

            // Projects the point onto the heading: the cosine part adds to the station and the
            // sine part is the signed lateral offset.
            stationVal = aim + dist * Math.cos(Math.PI * (bearing - heading) / 180.0);
            vertOffset = dist * Math.sin(Math.PI * (bearing - heading) / 180.0);

            // Rounds half up to the millimetre: 12.3456 becomes 12.346, and -0.0004 becomes 0.0.
            stationVal = Math.floor((stationVal + 0.0005) * 1000.0) / 1000.0;
            vertOffset = Math.floor((vertOffset + 0.0005) * 1000.0) / 1000.0;
        }

        // -- station offset from sectionH --
        double stDiff = stationVal - sectionH;
        stDiff = Math.floor((stDiff + 0.0005) * 1000.0) / 1000.0;

        // A point behind the target station only reports how far to move forward; the lateral
        // message here uses the unrounded difference and no station correction is applied.
        if (stDiff < 0.0) {
            resultStation.setString("里程增大" + Double.toString(Math.abs(stDiff)) + "米");
            // Two-tier section: when the drop sectionI - interferenceH reaches leftOffset, the
            // width is leftOffset * lateralScale + baseLength + remaining drop * sectionO +
            // sectionJ. With drop 6, leftOffset 4, lateralScale 1.5, baseLength 2, sectionO 1 and
            // sectionJ 3 that is 13, so |vertOffset| 12 gives "外移1.0米".
            if (leftOffset != 0.0 && !(sectionI - interferenceH < leftOffset)) {
                double horizDiff = Math.abs(vertOffset) - (leftOffset * lateralScale + baseLength + (sectionI - interferenceH - leftOffset) * sectionO + sectionJ);
                if (horizDiff < 0.0) {
                    longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
                    return;
                }
                longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
                return;
            }
            // Single-tier width: drop * lateralScale + sectionJ.
            double horizDiff = Math.abs(vertOffset) - ((sectionI - interferenceH) * lateralScale + sectionJ);
            if (horizDiff < 0.0) {
                longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
                return;
            }
            longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
            return;
        }
        if (leftOffset != 0.0 && !(sectionI - interferenceH < leftOffset)) {
            double horizDiff = Math.abs(vertOffset) - (leftOffset * lateralScale + baseLength + (sectionI - interferenceH - leftOffset) * sectionO + sectionJ);
            horizDiff = Math.floor((horizDiff + 0.0005) * 1000.0) / 1000.0;
            if (horizDiff < 0.0) {
                longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
            } else {
                longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
            }
            // Measured offset as a fraction of the target width; above 1 the point is outside the
            // width and the square-root correction below cannot be taken.
            double ratio = Math.abs(vertOffset) / (leftOffset * lateralScale + baseLength + (sectionI - interferenceH - leftOffset) * sectionO + sectionJ);
            if (ratio > 1.0) {
                resultStation.setString("需先内移后才可计算出里程方向");
                return;
            }
            // Subtracts the along-line length scaled by sqrt(1 - ratio^2), full at the centreline
            // and zero at the edge; for length 6 and ratio 0.6 the correction is 4.8 m.
            double totalStDiff = stationVal - (leftOffset * sectionM + baseLength + (sectionI - interferenceH - leftOffset) * sectionP) * Math.sqrt(1.0 - MathUtil.pow(ratio, 2.0)) - sectionH;
            double displayStDiff = Math.floor((totalStDiff + 0.0005) * 1000.0) / 1000.0;
            if (displayStDiff < 0.0) {
                resultStation.setString("里程增大" + Double.toString(Math.abs(displayStDiff)) + "米");
                return;
            }
            resultStation.setString("里程减小" + Double.toString(displayStDiff) + "米");
            return;
        }
        double horizDiff = Math.abs(vertOffset) - ((sectionI - interferenceH) * lateralScale + sectionJ);
        horizDiff = Math.floor((horizDiff + 0.0005) * 1000.0) / 1000.0;
        if (horizDiff < 0.0) {
            longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
        } else {
            longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
        }
        // Same ratio check as above, but against the single-tier width.
        double ratio = Math.abs(vertOffset) / ((sectionI - interferenceH) * lateralScale + sectionJ);
        if (ratio > 1.0) {
            resultStation.setString("需先内移后才可计算出里程方向");
            return;
        }
        // Single-tier correction: drop times sectionM, scaled by the same sqrt(1 - ratio^2)
        // factor.
        double totalStDiff = stationVal - (sectionI - interferenceH) * sectionM * Math.sqrt(1.0 - MathUtil.pow(ratio, 2.0)) - sectionH;
        double displayStDiff = Math.floor((totalStDiff + 0.0005) * 1000.0) / 1000.0;
        if (displayStDiff < 0.0) {
            resultStation.setString("里程增大" + Double.toString(Math.abs(displayStDiff)) + "米");
            return;
        }
        resultStation.setString("里程减小" + Double.toString(displayStDiff) + "米");
    }

    /** Returns the design elevation at the given station and signed lateral offset. */
    private double computeOffsetAtStation(double station, double side) {
        // Elevation is built in three steps: section widths are interpolated from the cgkd rows,
        // profile elevation comes from the grade points, then cross-slope is added beyond the
        // crown band. Widths and slopes stay zero when no row brackets the station.
        double radius = 0, slopeForward = 0, offsetSlope = 0, originalRadius = 0, peakStation = 0, cgPeakStation = 0;
        double absS = Math.abs(side);

        // -- find the cross-section widths for the station --
        for (int i = 1; i <= cgkdRowCount; i++) {
            // Row i covers [cgkdStation[i-1], cgkdStation[i]); for example station 150 between
            // rows at 100 (M = 10) and 200 (M = 12) gives 11. O and R come from row i without
            // interpolation.
            if (station >= cgkdStation[i - 1] && station < cgkdStation[i]) {
                radius = (cgkdColM[i] - cgkdColM[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdColM[i - 1];
                slopeForward = (cgkdColN[i] - cgkdColN[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdColN[i - 1];
                peakStation = (cgkdColP[i] - cgkdColP[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdColP[i - 1];
                cgPeakStation = (cgkdColQ[i] - cgkdColQ[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdColQ[i - 1];
                offsetSlope = cgkdColO[i] / 2.0;
                originalRadius = cgkdColR[i];
            }
        }
        // Offsets past the left or right edge are clamped to that edge, so points outside the
        // section take the edge elevation.
        double ad = (absS > radius) ? radius : absS;
        double F = (absS > slopeForward) ? slopeForward : absS;

        // -- profile elevation at the station (grade lines with vertical curves) --
        double amplitude = 0;
        // Walks the grade points until the station falls before or inside the vertical curve at
        // point j; otherwise it moves to the next point.
        int j = 1;
        while (j <= curveCount) {
            double slope1, slope2, extra;
            slope1 = (sqxValue[j] - sqxValue[j - 1]) / (sqxStation[j] - sqxStation[j - 1]);
            slope2 = (sqxValue[j + 1] - sqxValue[j]) / (sqxStation[j + 1] - sqxStation[j]);
            extra = Math.abs((slope2 - slope1) * sqxExtra[j] / 2.0);
            // Before the curve start (point j minus the half-length) the station lies on the
            // straight grade from point j-1.
            if (station <= sqxStation[j] - extra) {
                amplitude = (station - sqxStation[j - 1]) * slope1 + sqxValue[j - 1];
                break;
            }
            if (station <= sqxStation[j] + extra) {
                // Inside the curve, elevation is the curve-start value plus g1 times the distance
                // in plus (g2 - g1) times distance squared over 4 times the half-length, a
                // parabola matching both grades.
                amplitude = sqxValue[j] - slope1 * extra + slope1 * (station - (sqxStation[j] - extra)) + (slope2 - slope1) * (station - (sqxStation[j] - extra)) * (station - (sqxStation[j] - extra)) / (2.0 * extra) / 2.0;
                break;
            }
            j++;
        }
        {
            double slope1, slope2, extra;
            // Past the end of the last vertical curve, the last straight grade overrides whatever
            // the loop found.
            slope1 = (sqxValue[curveCount - 1] - sqxValue[curveCount - 2]) / (sqxStation[curveCount - 1] - sqxStation[curveCount - 2]);
            slope2 = (sqxValue[curveCount] - sqxValue[curveCount - 1]) / (sqxStation[curveCount] - sqxStation[curveCount - 1]);
            extra = Math.abs((slope2 - slope1) * sqxExtra[j] / 2.0);
            if (station >= sqxStation[curveCount - 1] + extra) {
                amplitude = (station - sqxStation[curveCount - 1]) * slope2 + sqxValue[curveCount - 1];
            }
        }

        // Within half of column O of the centreline no cross-slope is added.
        if (Math.abs(side) <= offsetSlope)
            return amplitude;

        // Type 0 interpolates the cross slope linearly between rows; type 1 eases it with 3t^2 -
        // 2t^3, flat at both row ends and exactly halfway at t = 0.5.
        if (transitionType == 0) {
            for (int i = 1; i <= cgRowCount; i++) {
                if (station >= cgStation[i - 1] && station < cgStation[i]) {
                    if (side < 0) {
                        double slopeA = (cgPercentA[i] - cgPercentA[i - 1]) / (cgStation[i] - cgStation[i - 1]) * (station - cgStation[i - 1]) + cgPercentA[i - 1];
                        double slopeB = (cgSlopeType[i - 1] > -1.0 || !(slopeA < originalRadius)) ? originalRadius : slopeA;
                        // Past the break at radius - peakStation, slopeA covers from the crown
                        // band to the break and slopeB covers the rest. With crown 1.5, width 11,
                        // band 2 and clamped offset 10.5, that is 7.5 m at slopeA and 1.5 m at
                        // slopeB.
                        if (ad > radius - peakStation)
                            amplitude = amplitude + slopeA * (radius - offsetSlope - peakStation) + (ad - (radius - peakStation)) * slopeB;
                        else
                            amplitude += slopeA * (ad - offsetSlope);
                    } else {
                        double slopeA = (cgPercentB[i] - cgPercentB[i - 1]) / (cgStation[i] - cgStation[i - 1]) * (station - cgStation[i - 1]) + cgPercentB[i - 1];
                        double slopeB = (cgSlopeType[i - 1] < 1.0 || !(slopeA < originalRadius)) ? originalRadius : slopeA;
                        // Right side mirrors the left, using slopeForward and cgPeakStation in
                        // place of radius and peakStation.
                        if (F > slopeForward - cgPeakStation)
                            amplitude = amplitude + slopeA * (slopeForward - offsetSlope - cgPeakStation) + (F - (slopeForward - cgPeakStation)) * slopeB;
                        else
                            amplitude += slopeA * (F - offsetSlope);
                    }
                }
            }
        } else if (transitionType == 1) {
            for (int i = 1; i <= cgRowCount; i++) {
                if (station >= cgStation[i - 1] && station < cgStation[i]) {
                    if (side < 0) {
                        // The cubic form evaluates to cgPercentA[i-1] at the row start and to
                        // cgPercentA[i] at the row end.
                        double slopeA = (cgPercentA[i] - cgPercentA[i - 1]) * MathUtil.pow(station - cgStation[i - 1], 2.0) / MathUtil.pow(cgStation[i] - cgStation[i - 1], 3.0) * (3.0 * (cgStation[i] - cgStation[i - 1]) - 2.0 * (station - cgStation[i - 1])) + cgPercentA[i - 1];
                        double slopeB = (cgSlopeType[i - 1] > -1.0 || !(slopeA < originalRadius)) ? originalRadius : slopeA;
                        if (ad > radius - peakStation)
                            amplitude = amplitude + slopeA * (radius - offsetSlope - peakStation) + (ad - (radius - peakStation)) * slopeB;
                        else
                            amplitude += slopeA * (ad - offsetSlope);
                    } else {
                        double slopeA = (cgPercentB[i] - cgPercentB[i - 1]) * MathUtil.pow(station - cgStation[i - 1], 2.0) / MathUtil.pow(cgStation[i] - cgStation[i - 1], 3.0) * (3.0 * (cgStation[i] - cgStation[i - 1]) - 2.0 * (station - cgStation[i - 1])) + cgPercentB[i - 1];
                        double slopeB = (cgSlopeType[i - 1] < 1.0 || !(slopeA < originalRadius)) ? originalRadius : slopeA;
                        if (F > slopeForward - cgPeakStation)
                            amplitude = amplitude + slopeA * (slopeForward - offsetSlope - cgPeakStation) + (F - (slopeForward - cgPeakStation)) * slopeB;
                        else
                            amplitude += slopeA * (F - offsetSlope);
                    }
                }
            }
        }
        return amplitude;
    }

    /** 十进制度转为度.分秒格式，保留四位小数。 */
    private static double formatDms(double x) {
        // Example 30.5125 gives 30 degrees, 30 minutes and 45 seconds, packed as 30.3045. The
        // added 0.00005 before the floor rounds to four decimals.
        double deg = Math.floor(x);
        double minutes = Math.floor((x - deg) * 60.0);
        return Math.floor((deg + minutes / 100.0 + (x - deg - minutes / 60.0) * 3600.0 / 10000.0 + 0.00005) * 10000.0) / 10000.0;
    }

    /** 角度归入 0..360 后转为度.分秒格式，保留六位小数。 */
    private static double normalizeAngleDms(double a) {
        // Only one 360 correction is made, so inputs from -360 to 720 land in range and 360 itself
        // is kept.
        if (a > 360.0) a -= 360.0;
        if (a < 0) a += 360.0;
        double deg = Math.floor(a);
        double minutes = Math.floor((a - deg) * 60.0);
        return Math.floor((deg + minutes / 100.0 + (a - deg - minutes / 60.0) * 3600.0 / 10000.0 + 0.0000005) * 1000000.0) / 1000000.0;
    }

    /** 度.分秒格式转为十进制度。 */
    private static double dmsToDecimal(double dms) {
        int sign = 1;
        if (dms < 0) { sign = -1; dms = Math.abs(dms); }
        // The 1e-13 nudge keeps values stored just below a digit, such as 30.3045, from flooring
        // down; seconds keep two decimals, so 30.3045 converts back to 30.5125.
        double intPart = Math.floor(dms + 1.0E-13);
        double minutes = Math.floor((dms + 1.0E-13 - intPart) * 100.0);
        double seconds = Math.floor((dms + 1.0E-13 - intPart - minutes / 100.0) * 1.0E6) / 100.0;
        return sign * (intPart + minutes / 60.0 + seconds / 3600.0);
    }

    /**
     * Computes the coordinates of the point at the given station, moved by
     * {@code distance} in the direction {@code deflection} relative to the tangent.
     */
    private void locatePointOnCurve(double station, double deflection, double distance) {
        // Only the segment whose half-open station range contains the station is integrated; if
        // none matches, the coordinates keep their previous values.
        for (int i = 1; i <= lastStationIndex; i++) {
            if (station >= limitTable[i - 1] && station < limitTable[i]) {
                double c1 = (startCurvatures[i - 1] != 0.0) ? 1.0 / startCurvatures[i - 1] : startCurvatures[i - 1];
                double c2 = (endCurvatures[i - 1] != 0.0) ? 1.0 / endCurvatures[i - 1] : endCurvatures[i - 1];
                double j = STEP;
                double seg = station - limitTable[i - 1];
                // Curvature is taken to change linearly over the segment, so curvDelta is the
                // change between its start and the station.
                double curvDelta = (c2 - c1) / (limitTable[i] - limitTable[i - 1]) * seg;
                // End azimuth is start + (2*c1 + curvDelta) * seg / 2 radians, written as ×90/π;
                // c1 = 0.001, curvDelta 0 and seg 100 turn the line about 5.73 degrees.
                baseAngle3 = dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta) * seg * 90.0 / Math.PI;
                baseX2 = 0; baseY = 0;
                double sumEvenX = 0, sumEvenY = 0;
                // Simpson's rule: interval midpoints weighted 4
                while (j > 0) {
                    // Angle at fraction u = (2j-1)/(2*STEP) of the way in, using the curvature
                    // reached there.
                    baseX2 += Math.cos(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * (2.0 * j - 1.0) / (2.0 * STEP)) * (seg / 2.0) * (2.0 * j - 1.0) / (2.0 * STEP) * 180.0 / Math.PI) / 180.0);
                    baseY += Math.sin(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * (2.0 * j - 1.0) / (2.0 * STEP)) * (seg / 2.0) * (2.0 * j - 1.0) / (2.0 * STEP) * 180.0 / Math.PI) / 180.0);
                    j -= 1.0;
                }
                // interior interval ends weighted 2
                double k = STEP - 1.0;
                while (k > 0) {
                    sumEvenX += Math.cos(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * k / STEP) * (seg / 2.0) * (k / STEP) * 180.0 / Math.PI) / 180.0);
                    sumEvenY += Math.sin(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * k / STEP) * (seg / 2.0) * (k / STEP) * 180.0 / Math.PI) / 180.0);
                    k -= 1.0;
                }
                // Simpson's sum: h/6 times (start + 4·midpoints + 2·interior ends + end) with h =
                // seg/STEP, giving the combined factor seg/(6*STEP).
                baseX2 = startXs[i - 1] + seg / (6.0 * STEP) * (Math.cos(Math.PI * dmsToDecimal(startAzimuths[i - 1]) / 180.0) + 4.0 * baseX2 + 2.0 * sumEvenX + Math.cos(Math.PI * baseAngle3 / 180.0));
                baseY = startYs[i - 1] + seg / (6.0 * STEP) * (Math.sin(Math.PI * dmsToDecimal(startAzimuths[i - 1]) / 180.0) + 4.0 * baseY + 2.0 * sumEvenY + Math.sin(Math.PI * baseAngle3 / 180.0));
                // Then moves by distance in the direction deflection relative to the local
                // tangent.
                baseX2 += Math.cos(Math.PI * (deflection + baseAngle3) / 180.0) * distance;
                baseY += Math.sin(Math.PI * (deflection + baseAngle3) / 180.0) * distance;
                // Coordinates are rounded to the millimetre before distanceToTarget is measured.
                baseX2 = Math.floor((baseX2 + 0.0005) * 1000.0) / 1000.0;
                baseY = Math.floor((baseY + 0.0005) * 1000.0) / 1000.0;
            }
        }
        distanceToTarget = Math.sqrt((baseX2 - endX) * (baseX2 - endX) + (baseY - endY) * (baseY - endY));
        if (lastRun) {
            curHeading = baseAngle3;
            segmentIndex++;
            updateReadout();
        }
    }

    /** Finds the segment whose midpoint lies closest to the target point (endX, endY). */
    private void findNearestSegment() {
        // Cleared first so each probe below only measures distance and does not touch segmentIndex
        // or the readout.
        lastRun = false;
        // Segments whose midpoint is 100000 m or more from the target can never be chosen.
        double best = 100000.0;
        for (int i = 1; i <= lastStationIndex; i++) {
            double dx0 = endX - startXs[i - 1], dy0 = endY - startYs[i - 1];
            double dx1 = endX - startXs[i], dy1 = endY - startYs[i];
            // Azimuth from the segment start to the target in decimal degrees, with the same
            // quadrant shift as the bearing in reportOffsetResult.
            double az0 = (dx0 == 0.0) ? 90 * sign(dy0) : MathUtil.atan(dy0 / dx0) * 180.0 / Math.PI + (90 * (1 - sign(dx0)));
            double az1 = (dx1 == 0.0) ? 90 * sign(dy1) : MathUtil.atan(dy1 / dx1) * 180.0 / Math.PI + (90 * (1 - sign(dx1)));
            // A segment qualifies if it is longer than 0.01, the target lies ahead of its start
            // tangent (cos ≥ 0) and behind its end tangent (cos ≤ 0); startAzimuths[i] is read, so
            // the tables need lastStationIndex + 1 entries.
            if (limitTable[i] - limitTable[i - 1] > 0.01
                    && Math.cos(Math.PI * (az0 - dmsToDecimal(startAzimuths[i - 1])) / 180.0) >= 0.0
                    && Math.cos(Math.PI * (az1 - dmsToDecimal(startAzimuths[i])) / 180.0) <= 0.0) {
                // lastRun is false here, so this only updates distanceToTarget
                locatePointOnCurve((limitTable[i] - limitTable[i - 1]) / 2.0 + limitTable[i - 1], 0.0, 0.0);
                if (best > distanceToTarget) {
                    best = distanceToTarget;
                    segmentIndex = i;
                }
            }
        }
        // Without a chosen segment the search restarts from the first row of the tables.
        if (segmentIndex > 0) {
            baseX2 = startXs[segmentIndex - 1];
            baseY = startYs[segmentIndex - 1];
            curStation = limitTable[segmentIndex - 1];
            curHeading = startAzimuths[segmentIndex - 1];
        } else {
            baseX2 = startXs[0];
            baseY = startYs[0];
            curStation = limitTable[0];
            curHeading = startAzimuths[0];
        }
        // Set before the readout so that later locatePointOnCurve calls report their results.
        lastRun = true;
        updateReadout();
    }
}
