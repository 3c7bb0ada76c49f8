/*
 * Turns a surveyed point into alignment readouts: station and offset, target elevation, cut or
 * fill, and how far the point sits inside or outside the designed side slope, each written into a
 * form field. The reference point, heading and running station set before the call are combined
 * with the measured point. Elevations come from elevationAt, and slope geometry comes from
 * station-keyed tables interpolated into shared fields. When the point is not yet square to the
 * alignment, the advanced station goes to locatePointOnCurve instead. Every shown number is
 * rounded to three decimals by adding EPSILON and flooring.
 */
package CL;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Holds the readout fields, the alignment position of the current reference point, and the
 * chain-break and slope tables as parallel arrays. The arrays are only read here, never resized,
 * so whatever fills them must make each table at least one row longer than its count field. The
 * slope parameters below are instance fields, not locals, so values interpolated on one call
 * survive into the next whenever no table interval contains the station.
 */
public class CL_2 extends MIDlet implements CommandListener {

    /**
     * Half of 0.001: adding it before flooring at three decimals rounds to the nearest thousandth,
     * with halves going upward. For 12.34567 the sum is 12.34617, times 1000 gives 12346.17, and
     * the floor gives 12346, so 12.346 is shown. For -3.2106 the sum times 1000 is -3210.1, which
     * floors to -3211, so -3.211 is shown.
     */
    private static final double EPSILON = 0.0005;
    /**
     * Below this absolute raw offset the point is treated as lying on the alignment. The readout
     * is then written even when the squareness product in the curve branch is still 0.002 or more,
     * so points almost on the line never send control back to locatePointOnCurve.
     */
    private static final double SHORT_DISTANCE_EPSILON = 1.0E-4;

    // Readout and input fields
    private TextField stationField;
    /**
     * Shows the rounded offset as 左 or 右 followed by its magnitude and 米. It shows only 中 when the
     * rounded offset is exactly zero, so no number appears in that case.
     */
    private TextField offsetField;
    /**
     * Read through parseField as the measured elevation. Together with depthField it is the only
     * numeric input taken from the form in this method.
     */
    private TextField measuredElevationField;
    /**
     * Receives the design elevation minus the depth field, rounded to three decimals. It is output
     * only and is not read back here.
     */
    private TextField targetElevationField;
    /**
     * Shows 挖 when the rounded difference is zero or more, and 填 with the absolute value when it
     * is negative; both are followed by 米.
     */
    private TextField cutFillField;
    /**
     * Subtracted from the design elevation to give the target elevation, so a positive depth
     * lowers the target and turns more of the measured height into cut.
     */
    private TextField depthField;
    /**
     * Shows 外移 with the magnitude when the rounded shift is negative, and 内移 otherwise; both are
     * followed by 米.
     */
    private TextField shiftField;

    // Reference point and measured point coordinates
    private double x1;
    /**
     * With x1, the point on the alignment at curStation. The measured point's distance, bearing
     * and offset are all taken relative to it.
     */
    private double y1;
    /**
     * Running station of the reference point. The curve branch may advance it by the along-heading
     * part of the distance. Both reporting paths then overwrite it with its own three-decimal
     * rounding, so later table and elevation lookups use the rounded value.
     */
    private double curStation;
    /**
     * Alignment direction at curStation in degrees, on the same 0–360 scale as the bearing
     * computed below. The difference between the two gives the angle whose cosine and sine split
     * the distance into along and across components.
     */
    private double curHeading;
    /**
     * With y2, the measured point. Only its differences from x1 and y1 are used, so the
     * coordinates can share any origin.
     */
    private double x2;
    private double y2;

    /**
     * Index into stationTable of the entry that caps advances. A step that would reach or pass
     * stationTable[lastStationIndex] is not applied at all, rather than being clipped to it.
     */
    private int lastStationIndex;
    /**
     * Only a positive count lets elevationAt supply the design elevation for the target readout.
     * With zero, the design elevation is 0.0 and the target is just the negated depth. The far-out
     * elevationAt call used to choose between fill and cut does not consult this count.
     */
    private int curveCount;
    /**
     * The break loops run from 0 through this value inclusive, so the three break arrays need
     * rangeCount + 1 entries each. A value of 0 still processes one break, at index 0.
     */
    private int rangeCount; // chain break count
    /**
     * Number of interpolation intervals in the left fill table. Rows 0 through leftFillCount are
     * read, so every left fill array needs leftFillCount + 1 entries, and zero intervals means the
     * slope fields keep their earlier values.
     */
    private int leftFillCount;
    /**
     * Interval count for the right fill table. As with the left, rows 0 through rightFillCount are
     * read, so each right fill array needs rightFillCount + 1 entries.
     */
    private int rightFillCount;
    /**
     * Interval count shared by both cut tables. The left and right cut scans both stop at this
     * value, so each leftCut and rightCut array needs cutCount + 1 rows, even if one side has
     * fewer distinct stations.
     */
    private int cutCount;

    /**
     * Station list whose entry at lastStationIndex bounds how far curStation may be advanced by
     * the projection step.
     */
    private double[] stationTable;

    // Chain breaks
    private double[] breakEndStations;
    /**
     * Parallel to breakEndStations and breakLengths by index. A display station inside the window
     * (start − length, end − length] gets length added and turns on the minus sign. One above end
     * gets length added without it.
     */
    private double[] breakStartStations;
    /**
     * Amount added to the displayed station for each break it affects. Within one iteration both
     * tests can fire, and later breaks are tested against the already shifted value, so the
     * additions accumulate in index order.
     */
    private double[] breakLengths;

    // Left fill slope table
    private double[] leftFillStations;
    /**
     * Every left fill array is indexed by row in step with leftFillStations, which must strictly
     * increase from row to row because the station difference is a divisor. Base is the width
     * before the first tier. Each tier k has a height, a horizontal ratio and the berm width after
     * it. Ratio5 serves any height beyond the fourth.
     */
    private double[] leftFillBase;
    private double[] leftFillBerm1;
    private double[] leftFillBerm2;
    private double[] leftFillBerm3;
    private double[] leftFillBerm4;
    private double[] leftFillHeight1;
    private double[] leftFillHeight2;
    private double[] leftFillHeight3;
    private double[] leftFillHeight4;
    private double[] leftFillRatio1;
    private double[] leftFillRatio2;
    private double[] leftFillRatio3;
    private double[] leftFillRatio4;
    private double[] leftFillRatio5;

    // Right fill slope table
    private double[] rightFillStations;
    /**
     * Same layout as the left fill table: rows keyed by rightFillStations, four heights, four
     * berms and five ratios, with the fifth ratio used above the fourth height.
     */
    private double[] rightFillBase;
    private double[] rightFillBerm1;
    private double[] rightFillBerm2;
    private double[] rightFillBerm3;
    private double[] rightFillBerm4;
    private double[] rightFillHeight1;
    private double[] rightFillHeight2;
    private double[] rightFillHeight3;
    private double[] rightFillHeight4;
    private double[] rightFillRatio1;
    private double[] rightFillRatio2;
    private double[] rightFillRatio3;
    private double[] rightFillRatio4;
    private double[] rightFillRatio5;

    // Left cut slope table
    private double[] leftCutStations;
    /**
     * Left cut rows carry nine tier heights, nine berms and ten ratios. Ratio10 serves any height
     * beyond the ninth. Rows are keyed by leftCutStations, which must strictly increase, and the
     * row count is bounded by cutCount.
     */
    private double[] leftCutBase;
    private double[] leftCutBerm1;
    private double[] leftCutBerm2;
    private double[] leftCutBerm3;
    private double[] leftCutBerm4;
    private double[] leftCutBerm5;
    private double[] leftCutBerm6;
    private double[] leftCutBerm7;
    private double[] leftCutBerm8;
    private double[] leftCutBerm9;
    private double[] leftCutHeight1;
    private double[] leftCutHeight2;
    private double[] leftCutHeight3;
    private double[] leftCutHeight4;
    private double[] leftCutHeight5;
    private double[] leftCutHeight6;
    private double[] leftCutHeight7;
    private double[] leftCutHeight8;
    private double[] leftCutHeight9;
    private double[] leftCutRatio1;
    private double[] leftCutRatio2;
    private double[] leftCutRatio3;
    private double[] leftCutRatio4;
    private double[] leftCutRatio5;
    private double[] leftCutRatio6;
    private double[] leftCutRatio7;
    private double[] leftCutRatio8;
    private double[] leftCutRatio9;
    private double[] leftCutRatio10;

    // Right cut slope table
    private double[] rightCutStations;
    /**
     * Right cut counterpart of the left cut table. It uses the same nine heights, nine berms and
     * ten ratios, keyed by rightCutStations, and it is also bounded by the shared cutCount.
     */
    private double[] rightCutBase;
    private double[] rightCutBerm1;
    private double[] rightCutBerm2;
    private double[] rightCutBerm3;
    private double[] rightCutBerm4;
    private double[] rightCutBerm5;
    private double[] rightCutBerm6;
    private double[] rightCutBerm7;
    private double[] rightCutBerm8;
    private double[] rightCutBerm9;
    private double[] rightCutHeight1;
    private double[] rightCutHeight2;
    private double[] rightCutHeight3;
    private double[] rightCutHeight4;
    private double[] rightCutHeight5;
    private double[] rightCutHeight6;
    private double[] rightCutHeight7;
    private double[] rightCutHeight8;
    private double[] rightCutHeight9;
    private double[] rightCutRatio1;
    private double[] rightCutRatio2;
    private double[] rightCutRatio3;
    private double[] rightCutRatio4;
    private double[] rightCutRatio5;
    private double[] rightCutRatio6;
    private double[] rightCutRatio7;
    private double[] rightCutRatio8;
    private double[] rightCutRatio9;
    private double[] rightCutRatio10;

    // Slope parameters interpolated at the current station
    double slopeBase;
    /**
     * Interpolated values land in these shared fields and are never cleared. After a cut call,
     * height5 to height9 and berm5 to berm9 keep cut values, but the fill branches read heights,
     * ratios and berms only through tier four and ratio5, so those leftovers never reach a fill
     * width.
     */
    double height1;
    double ratio1;
    double berm1;
    double height2;
    double ratio2;
    double berm2;
    double height3;
    double ratio3;
    double berm3;
    double height4;
    double ratio4;
    double berm4;
    double height5;
    double ratio5;
    double berm5;
    double height6;
    double ratio6;
    double berm6;
    double height7;
    double ratio7;
    double berm7;
    double height8;
    double ratio8;
    double berm8;
    double height9;
    double ratio9;
    double berm9;
    double ratio10;
    /**
     * Horizontal width of the designed slope for the current height difference. It is rounded to
     * three decimals before the shift is taken from it, so shift and width agree at the shown
     * precision.
     */
    double slopeWidth;
    /**
     * Holds two meanings in turn. It is first the measured minus target elevation, rounded, for
     * the cut or fill readout. It is then the measured elevation minus the elevation sampled 1000
     * units out on the point's side, which picks the table and the tier.
     */
    double cutFillHeight;

    // Refreshes the station, offset, elevation, cut/fill and slope shift readouts for the measured point.
    private void updateReadout() {
        // Set to 1.0 by a break loop when the station falls inside a break's shifted window, which
        // adds a leading minus to the station readout. It starts at 0.0 on every call and is never
        // reset during a call.
        double negativeFlag = 0.0;
        double spare1 = 0.0;
        double spare2 = 0.0;
        double spare3 = 0.0;
        double dx = x2 - x1;
        double dy = y2 - y1;
        // Straight-line distance from the reference to the measured point. Math.sqrt keeps it
        // non-negative, which matters in the dy == 0 path, where it becomes the offset with no
        // sign.
        double distance = Math.sqrt(dx * dx + dy * dy);
        // A point level with the reference in y skips the bearing and projection steps. curStation
        // is kept, apart from rounding, and the whole distance is taken as the offset, so this
        // path can only label the offset 右 or 中.
        if (dy == 0.0) {
            // The field itself is rounded, not a copy, so every later lookup in this call, and any
            // later call, sees the three-decimal station.
            curStation = Math.floor((curStation + EPSILON) * 1000.0) / 1000.0;
            // Rounded to three decimals before any use, so the offset label, the elevation lookup
            // and the shift all share one value.
            double offset = Math.floor((distance + EPSILON) * 1000.0) / 1000.0;
            double displayStation = curStation;
            // Breaks are tested in index order, and each may shift displayStation further. With
            // start 1000, end 1050 and length 50, the window is (950, 1000]. Station 980 becomes
            // 1030 and sets negativeFlag, and 1030 is not above 1050, so nothing more is added.
            // Station 1100 misses the window, exceeds 1050 and becomes 1150.
            for (int idx = 0; idx <= rangeCount; idx++) {
                if (displayStation > breakStartStations[idx] - breakLengths[idx] && displayStation <= breakEndStations[idx] - breakLengths[idx]) {
                    displayStation += breakLengths[idx];
                    negativeFlag = 1.0;
                }
                if (displayStation > breakEndStations[idx]) {
                    displayStation += breakLengths[idx];
                }
            }
            // Rounded again because the added break lengths can bring in fractions. Only the
            // display copy is shifted; curStation keeps the unshifted station for all later
            // lookups.
            double roundedStation = Math.floor((displayStation + EPSILON) * 1000.0) / 1000.0;
            // The station readout is either the plain rounded value or the same text with a
            // leading minus when any break window matched.
            if (negativeFlag == 0.0) {
                stationField.setString(Double.toString(roundedStation));
            } else {
                stationField.setString(new StringBuffer().append("-").append(Double.toString(roundedStation)).toString());
            }
            // The sign of the rounded offset picks the label, and the magnitude is shown unsigned,
            // so -2.5 reads 左2.5米 and 2.5 reads 右2.5米.
            if (offset < 0.0) {
                offsetField.setString(new StringBuffer().append("左").append(Double.toString(Math.abs(offset))).append("米").toString());
            } else if (offset > 0.0) {
                offsetField.setString(new StringBuffer().append("右").append(Double.toString(offset)).append("米").toString());
            } else {
                offsetField.setString("中");
            }
            // The measured elevation comes from the form on each call; the design side is computed
            // below.
            double measuredElevation = parseField(measuredElevationField);
            double designElevation;
            // Without a positive curveCount the design elevation stays 0.0, so the target readout
            // becomes the negated depth value.
            if (curveCount > 0) {
                designElevation = elevationAt(curStation, offset);
            } else {
                designElevation = 0.0;
            }
            // The target is the design level lowered by the depth value. For design 105.2 and
            // depth 0.7 the target is 104.5. A measured 105.0 then gives 0.5, shown as 挖0.5米, and
            // a measured 104.1 gives about -0.4, shown as 填0.4米.
            double targetElevation = designElevation - parseField(depthField);
            targetElevationField.setString(Double.toString(Math.floor((targetElevation + EPSILON) * 1000.0) / 1000.0));
            cutFillHeight = measuredElevation - targetElevation;
            // Rounded before the label is chosen, so a difference of -0.0004 becomes 0.0 and is
            // shown as 挖0.0米, not as fill.
            cutFillHeight = Math.floor((cutFillHeight + EPSILON) * 1000.0) / 1000.0;
            if (cutFillHeight >= 0.0) {
                cutFillField.setString(new StringBuffer().append("挖").append(Double.toString(cutFillHeight)).append("米").toString());
            } else {
                cutFillField.setString(new StringBuffer().append("填").append(Double.toString(Math.abs(cutFillHeight))).append("米").toString());
            }
            // Height difference far out on the measured side decides between the fill and the cut slope tables
            cutFillHeight = measuredElevation - elevationAt(curStation, offset / Math.abs(offset) * 1000.0);
            // A negative far-out difference selects the fill tables. Zero or more falls to the cut
            // tables. Within either, the sign of offset then picks the left or right table.
            if (cutFillHeight < 0.0) {
                // Declared without a value here. Both side branches assign it before the shared
                // height4 test below reads it.
                int tier;
                if (offset < 0.0) {
                    // Scans every interval and lets each match overwrite the fields. The upper
                    // station is excluded on this side only, so a station exactly on the last
                    // row's station matches nothing and the fields keep their previous values.
                    for (int idx = 1; idx <= leftFillCount; idx++) {
                        if (curStation >= leftFillStations[idx - 1] && curStation < leftFillStations[idx]) {
                            // Linear interpolation between rows idx − 1 and idx. With stations 100
                            // and 200 and bases 10 and 14, station 150 gives (14 − 10) / (200 −
                            // 100) × (150 − 100) + 10 = 12. Adjacent stations must differ, since
                            // their difference is the divisor.
                            slopeBase = (leftFillBase[idx] - leftFillBase[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBase[idx - 1];
                            height1 = (leftFillHeight1[idx] - leftFillHeight1[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight1[idx - 1];
                            ratio1 = (leftFillRatio1[idx] - leftFillRatio1[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio1[idx - 1];
                            berm1 = (leftFillBerm1[idx] - leftFillBerm1[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm1[idx - 1];
                            height2 = (leftFillHeight2[idx] - leftFillHeight2[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight2[idx - 1];
                            ratio2 = (leftFillRatio2[idx] - leftFillRatio2[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio2[idx - 1];
                            berm2 = (leftFillBerm2[idx] - leftFillBerm2[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm2[idx - 1];
                            height3 = (leftFillHeight3[idx] - leftFillHeight3[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight3[idx - 1];
                            ratio3 = (leftFillRatio3[idx] - leftFillRatio3[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio3[idx - 1];
                            berm3 = (leftFillBerm3[idx] - leftFillBerm3[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm3[idx - 1];
                            height4 = (leftFillHeight4[idx] - leftFillHeight4[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight4[idx - 1];
                            ratio4 = (leftFillRatio4[idx] - leftFillRatio4[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio4[idx - 1];
                            berm4 = (leftFillBerm4[idx] - leftFillBerm4[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm4[idx - 1];
                            // Fill tables have no fifth height or berm. Ratio5 alone describes the
                            // slope above the fourth height.
                            ratio5 = (leftFillRatio5[idx] - leftFillRatio5[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio5[idx - 1];
                        }
                    }
                    // Pick the slope tier that the height difference reaches
                    tier = 1;
                    // Each non-zero height decides the tier again from scratch over all heights up
                    // to it. The test for the last non-zero height therefore wins, and a zero
                    // height leaves the earlier result. Absolute values are used because fill
                    // differences are negative. With heights 8 and 8, a difference of -20 exceeds
                    // 8 and then 16, giving tier 3.
                    if (height1 != 0.0) {
                        // The comparison is strictly greater, so a fill exactly equal to height1
                        // stays on tier 1 and uses ratio1 over its full depth.
                        if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height2 != 0.0) {
                        // The thresholds are cumulative: tier 3 starts only once the fill exceeds
                        // height1 + height2, not height2 alone.
                        if (Math.abs(cutFillHeight) > height1 + height2) {
                            tier = 3;
                        } else if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height3 != 0.0) {
                        if (Math.abs(cutFillHeight) > height1 + height2 + height3) {
                            tier = 4;
                        } else if (Math.abs(cutFillHeight) > height1 + height2) {
                            tier = 3;
                        } else if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    switch (tier) {
                        case 1:
                            slopeWidth = slopeBase + ratio1 * Math.abs(cutFillHeight);
                            break;
                        case 2:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + (Math.abs(cutFillHeight) - height1) * ratio2;
                            break;
                        case 3:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + (Math.abs(cutFillHeight) - height1 - height2) * ratio3;
                            break;
                        case 4:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                    + (Math.abs(cutFillHeight) - height1 - height2 - height3) * ratio4;
                            break;
                        case 5:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + (Math.abs(cutFillHeight) - height1 - height2 - height3 - height4) * ratio5;
                            break;
                        default:
                            break;
                    }
                } else {
                    // Unlike the left fill scan, the upper bound is inclusive. A station exactly
                    // on an interior row matches both neighbouring intervals, and the later
                    // interval's values stand. A station at the last row still matches the final
                    // interval.
                    for (int idx = 1; idx <= rightFillCount; idx++) {
                        if (curStation >= rightFillStations[idx - 1] && curStation <= rightFillStations[idx]) {
                            // Same interpolation as on the left. For example, rows at 0 and 40
                            // with bases 3 and 5 give 4 at station 20.
                            slopeBase = (rightFillBase[idx] - rightFillBase[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBase[idx - 1];
                            height1 = (rightFillHeight1[idx] - rightFillHeight1[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight1[idx - 1];
                            ratio1 = (rightFillRatio1[idx] - rightFillRatio1[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio1[idx - 1];
                            berm1 = (rightFillBerm1[idx] - rightFillBerm1[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm1[idx - 1];
                            height2 = (rightFillHeight2[idx] - rightFillHeight2[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight2[idx - 1];
                            ratio2 = (rightFillRatio2[idx] - rightFillRatio2[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio2[idx - 1];
                            berm2 = (rightFillBerm2[idx] - rightFillBerm2[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm2[idx - 1];
                            height3 = (rightFillHeight3[idx] - rightFillHeight3[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight3[idx - 1];
                            ratio3 = (rightFillRatio3[idx] - rightFillRatio3[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio3[idx - 1];
                            berm3 = (rightFillBerm3[idx] - rightFillBerm3[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm3[idx - 1];
                            height4 = (rightFillHeight4[idx] - rightFillHeight4[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight4[idx - 1];
                            ratio4 = (rightFillRatio4[idx] - rightFillRatio4[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio4[idx - 1];
                            berm4 = (rightFillBerm4[idx] - rightFillBerm4[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm4[idx - 1];
                            ratio5 = (rightFillRatio5[idx] - rightFillRatio5[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio5[idx - 1];
                        }
                    }
                    // The right side uses the same tier rules over the first three heights. The
                    // fourth height is tested once below for both sides.
                    tier = 1;
                    if (height1 != 0.0) {
                        if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height2 != 0.0) {
                        if (Math.abs(cutFillHeight) > height1 + height2) {
                            tier = 3;
                        } else if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height3 != 0.0) {
                        if (Math.abs(cutFillHeight) > height1 + height2 + height3) {
                            tier = 4;
                        } else if (Math.abs(cutFillHeight) > height1 + height2) {
                            tier = 3;
                        } else if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                }
                // Shared by both fill sides. A non-zero height4 redoes the tier decision over all
                // four heights and can raise it to 5. With height4 zero, the side's own result
                // from the first three heights stays.
                if (height4 != 0.0) {
                    if (Math.abs(cutFillHeight) > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (Math.abs(cutFillHeight) > height1 + height2 + height3) {
                        tier = 4;
                    } else if (Math.abs(cutFillHeight) > height1 + height2) {
                        tier = 3;
                    } else if (Math.abs(cutFillHeight) > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                // The width is slopeBase plus height × ratio and the following berm for every full
                // tier passed, plus the remaining height × the current tier's ratio. With base 1,
                // ratios 1.5, 1.75 and 2, berms 2 and 2, heights 8 and 8, and a fill of 20 at tier
                // 3: 1 + 12 + 2 + 14 + 2 + (20 − 16) × 2 = 39.
                switch (tier) {
                    case 1:
                        // Tier 1 has no berm term: the slope rises straight from slopeBase. For
                        // example, base 1, ratio1 1.5 and a fill of 4 give 7.
                        slopeWidth = slopeBase + ratio1 * Math.abs(cutFillHeight);
                        break;
                    case 2:
                        // One full tier and its berm, then the remainder on ratio2. With base 1,
                        // height1 8, ratio1 1.5, berm1 2, ratio2 1.75 and a fill of 10: 1 + 12 + 2
                        // + 3.5 = 18.5.
                        slopeWidth = slopeBase + ratio1 * height1 + berm1 + (Math.abs(cutFillHeight) - height1) * ratio2;
                        break;
                    case 3:
                        slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + (Math.abs(cutFillHeight) - height1 - height2) * ratio3;
                        break;
                    case 4:
                        slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                + (Math.abs(cutFillHeight) - height1 - height2 - height3) * ratio4;
                        break;
                    // Tier 5 is reached only through the height4 test above. Its remainder past
                    // four heights uses ratio5.
                    case 5:
                        slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + (Math.abs(cutFillHeight) - height1 - height2 - height3 - height4) * ratio5;
                        break;
                    default:
                        break;
                }
            } else if (offset < 0.0) {
                // Bounded by the shared cutCount, and inclusive at both ends. A station on an
                // interior row takes the later interval's values, which equal the earlier
                // interval's at that row.
                for (int idx = 1; idx <= cutCount; idx++) {
                    if (curStation >= leftCutStations[idx - 1] && curStation <= leftCutStations[idx]) {
                        slopeBase = (leftCutBase[idx] - leftCutBase[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBase[idx - 1];
                        height1 = (leftCutHeight1[idx] - leftCutHeight1[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight1[idx - 1];
                        ratio1 = (leftCutRatio1[idx] - leftCutRatio1[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio1[idx - 1];
                        berm1 = (leftCutBerm1[idx] - leftCutBerm1[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm1[idx - 1];
                        height2 = (leftCutHeight2[idx] - leftCutHeight2[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight2[idx - 1];
                        ratio2 = (leftCutRatio2[idx] - leftCutRatio2[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio2[idx - 1];
                        berm2 = (leftCutBerm2[idx] - leftCutBerm2[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm2[idx - 1];
                        height3 = (leftCutHeight3[idx] - leftCutHeight3[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight3[idx - 1];
                        ratio3 = (leftCutRatio3[idx] - leftCutRatio3[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio3[idx - 1];
                        berm3 = (leftCutBerm3[idx] - leftCutBerm3[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm3[idx - 1];
                        height4 = (leftCutHeight4[idx] - leftCutHeight4[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight4[idx - 1];
                        ratio4 = (leftCutRatio4[idx] - leftCutRatio4[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio4[idx - 1];
                        berm4 = (leftCutBerm4[idx] - leftCutBerm4[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm4[idx - 1];
                        // Heights, ratios and berms five to nine are tiers that only the cut
                        // tables carry. They overwrite any values left in the shared fields from
                        // an earlier call.
                        height5 = (leftCutHeight5[idx] - leftCutHeight5[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight5[idx - 1];
                        ratio5 = (leftCutRatio5[idx] - leftCutRatio5[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio5[idx - 1];
                        berm5 = (leftCutBerm5[idx] - leftCutBerm5[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm5[idx - 1];
                        height6 = (leftCutHeight6[idx] - leftCutHeight6[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight6[idx - 1];
                        ratio6 = (leftCutRatio6[idx] - leftCutRatio6[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio6[idx - 1];
                        berm6 = (leftCutBerm6[idx] - leftCutBerm6[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm6[idx - 1];
                        height7 = (leftCutHeight7[idx] - leftCutHeight7[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight7[idx - 1];
                        ratio7 = (leftCutRatio7[idx] - leftCutRatio7[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio7[idx - 1];
                        berm7 = (leftCutBerm7[idx] - leftCutBerm7[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm7[idx - 1];
                        height8 = (leftCutHeight8[idx] - leftCutHeight8[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight8[idx - 1];
                        ratio8 = (leftCutRatio8[idx] - leftCutRatio8[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio8[idx - 1];
                        berm8 = (leftCutBerm8[idx] - leftCutBerm8[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm8[idx - 1];
                        height9 = (leftCutHeight9[idx] - leftCutHeight9[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight9[idx - 1];
                        ratio9 = (leftCutRatio9[idx] - leftCutRatio9[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio9[idx - 1];
                        berm9 = (leftCutBerm9[idx] - leftCutBerm9[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm9[idx - 1];
                        // Ratio10 has no matching height; it covers whatever cut remains above the
                        // ninth height.
                        ratio10 = (leftCutRatio10[idx] - leftCutRatio10[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio10[idx - 1];
                    }
                }
                // Cut differences are zero or more here, so the comparisons use cutFillHeight
                // directly instead of its absolute value. The same rule applies as for fill: the
                // test for the last non-zero height fixes the tier, now from 1 to 10.
                int tier = 1;
                if (height1 != 0.0) {
                    if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height2 != 0.0) {
                    if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height3 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height4 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                // A zero height5 skips this test even when later heights are set. Those later
                // tests still recompute over every height before them, adding the zero terms, so
                // the result stays consistent.
                if (height5 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height6 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height7 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                        tier = 8;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height8 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                        tier = 9;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                        tier = 8;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                // The ninth height is the last threshold. A cut above the sum of all nine lands on
                // tier 10 and uses ratio10 for the remainder.
                if (height9 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8 + height9) {
                        tier = 10;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                        tier = 9;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                        tier = 8;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                // Same accumulation as for fill, using the signed cut. With base 2, height1 6,
                // height2 6, ratio1 1, berm1 2, ratio2 1.25 and a cut of 10, the tier is 2, so 2 +
                // 6 + 2 + (10 − 6) × 1.25 = 15.
                switch (tier) {
                    case 1:
                        // Tier 1 takes ratio1 over the full cut. For example, base 2, ratio1 1 and
                        // a cut of 4 give 6.
                        slopeWidth = slopeBase + ratio1 * cutFillHeight;
                        break;
                    case 2:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + (cutFillHeight - height1) * ratio2;
                        break;
                    case 3:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + (cutFillHeight - height1 - height2) * ratio3;
                        break;
                    case 4:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                + (cutFillHeight - height1 - height2 - height3) * ratio4;
                        break;
                    case 5:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + (cutFillHeight - height1 - height2 - height3 - height4) * ratio5;
                        break;
                    case 6:
                        // Tier 6 adds five full tiers with their berms and puts the cut above the
                        // first five heights on ratio6.
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + (cutFillHeight - height1 - height2 - height3 - height4 - height5) * ratio6;
                        break;
                    case 7:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6) * ratio7;
                        break;
                    case 8:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7) * ratio8;
                        break;
                    case 9:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8) * ratio9;
                        break;
                    case 10:
                        // Tier 10 adds all nine full tiers and their berms. Only the height above
                        // their sum uses ratio10.
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                + height9 * ratio9 + berm9
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8 - height9) * ratio10;
                        break;
                    default:
                        break;
                }
            } else {
                // Right cut scan, bounded by the same cutCount as the left and inclusive at both
                // ends, so the row count must suit both cut tables.
                for (int idx = 1; idx <= cutCount; idx++) {
                    if (curStation >= rightCutStations[idx - 1] && curStation <= rightCutStations[idx]) {
                        slopeBase = (rightCutBase[idx] - rightCutBase[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBase[idx - 1];
                        height1 = (rightCutHeight1[idx] - rightCutHeight1[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight1[idx - 1];
                        ratio1 = (rightCutRatio1[idx] - rightCutRatio1[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio1[idx - 1];
                        berm1 = (rightCutBerm1[idx] - rightCutBerm1[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm1[idx - 1];
                        height2 = (rightCutHeight2[idx] - rightCutHeight2[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight2[idx - 1];
                        ratio2 = (rightCutRatio2[idx] - rightCutRatio2[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio2[idx - 1];
                        berm2 = (rightCutBerm2[idx] - rightCutBerm2[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm2[idx - 1];
                        height3 = (rightCutHeight3[idx] - rightCutHeight3[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight3[idx - 1];
                        ratio3 = (rightCutRatio3[idx] - rightCutRatio3[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio3[idx - 1];
                        berm3 = (rightCutBerm3[idx] - rightCutBerm3[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm3[idx - 1];
                        height4 = (rightCutHeight4[idx] - rightCutHeight4[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight4[idx - 1];
                        ratio4 = (rightCutRatio4[idx] - rightCutRatio4[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio4[idx - 1];
                        berm4 = (rightCutBerm4[idx] - rightCutBerm4[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm4[idx - 1];
                        height5 = (rightCutHeight5[idx] - rightCutHeight5[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight5[idx - 1];
                        ratio5 = (rightCutRatio5[idx] - rightCutRatio5[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio5[idx - 1];
                        berm5 = (rightCutBerm5[idx] - rightCutBerm5[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm5[idx - 1];
                        height6 = (rightCutHeight6[idx] - rightCutHeight6[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight6[idx - 1];
                        ratio6 = (rightCutRatio6[idx] - rightCutRatio6[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio6[idx - 1];
                        berm6 = (rightCutBerm6[idx] - rightCutBerm6[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm6[idx - 1];
                        height7 = (rightCutHeight7[idx] - rightCutHeight7[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight7[idx - 1];
                        ratio7 = (rightCutRatio7[idx] - rightCutRatio7[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio7[idx - 1];
                        berm7 = (rightCutBerm7[idx] - rightCutBerm7[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm7[idx - 1];
                        height8 = (rightCutHeight8[idx] - rightCutHeight8[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight8[idx - 1];
                        ratio8 = (rightCutRatio8[idx] - rightCutRatio8[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio8[idx - 1];
                        berm8 = (rightCutBerm8[idx] - rightCutBerm8[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm8[idx - 1];
                        height9 = (rightCutHeight9[idx] - rightCutHeight9[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight9[idx - 1];
                        ratio9 = (rightCutRatio9[idx] - rightCutRatio9[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio9[idx - 1];
                        berm9 = (rightCutBerm9[idx] - rightCutBerm9[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm9[idx - 1];
                        ratio10 = (rightCutRatio10[idx] - rightCutRatio10[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio10[idx - 1];
                    }
                }
                // Identical tier rules to the left cut table, but applied to the interpolated
                // right cut heights.
                int tier = 1;
                if (height1 != 0.0) {
                    if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height2 != 0.0) {
                    if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height3 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height4 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height5 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height6 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height7 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                        tier = 8;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height8 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                        tier = 9;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                        tier = 8;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                if (height9 != 0.0) {
                    if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8 + height9) {
                        tier = 10;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                        tier = 9;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                        tier = 8;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                        tier = 7;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                        tier = 6;
                    } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                        tier = 5;
                    } else if (cutFillHeight > height1 + height2 + height3) {
                        tier = 4;
                    } else if (cutFillHeight > height1 + height2) {
                        tier = 3;
                    } else if (cutFillHeight > height1) {
                        tier = 2;
                    } else {
                        tier = 1;
                    }
                }
                // Right cut width, built from the same accumulation as the left. The only
                // difference is which table filled the shared fields above.
                switch (tier) {
                    case 1:
                        slopeWidth = slopeBase + ratio1 * cutFillHeight;
                        break;
                    case 2:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + (cutFillHeight - height1) * ratio2;
                        break;
                    case 3:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + (cutFillHeight - height1 - height2) * ratio3;
                        break;
                    case 4:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                + (cutFillHeight - height1 - height2 - height3) * ratio4;
                        break;
                    case 5:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + (cutFillHeight - height1 - height2 - height3 - height4) * ratio5;
                        break;
                    case 6:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + (cutFillHeight - height1 - height2 - height3 - height4 - height5) * ratio6;
                        break;
                    case 7:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6) * ratio7;
                        break;
                    case 8:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7) * ratio8;
                        break;
                    case 9:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8) * ratio9;
                        break;
                    case 10:
                        slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                + height9 * ratio9 + berm9
                                + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8 - height9) * ratio10;
                        break;
                    default:
                        break;
                }
            }
            // Rounded before subtraction so the shift is taken from a width at the shown
            // precision. The shift is then rounded again.
            slopeWidth = Math.floor((slopeWidth + EPSILON) * 1000.0) / 1000.0;
            // The offset magnitude is used, so left and right points are treated alike. For an
            // offset of 25.4 and a width of 39, the shift is -13.6.
            double shift = Math.abs(offset) - slopeWidth;
            double roundedShift = Math.floor((shift + EPSILON) * 1000.0) / 1000.0;
            // A negative rounded shift writes 外移 with its magnitude, for example 外移13.6米. Zero or
            // a positive shift falls through to 内移.
            if (!(roundedShift >= 0.0)) {
                shiftField.setString(new StringBuffer().append("外移").append(Double.toString(Math.abs(roundedShift))).append("米").toString());
                // The return only skips the 内移 write; nothing else follows in the method.
                return;
            }
            // A point exactly at the width shows 内移0.0米, because zero passes the >= test above.
            shiftField.setString(new StringBuffer().append("内移").append(Double.toString(roundedShift)).append("米").toString());
        } else {
            double bearing;
            if (dx == 0.0) {
                // With dx zero the bearing is +90 or −90 by the sign of dy; −90 becomes 270 below.
                // dy is never zero here, because this branch runs only when dy != 0.
                bearing = 90.0 * dy / Math.abs(dy);
            } else {
                // Quadrant correction around a plain arctangent; CLDC's Math class has no atan.
                // For dx > 0 the first term is 0, and for dx < 0 it is 180. With dx = −1 and dy =
                // 1 the result is 180 − 45 = 135. With dx = 1 and dy = −1 it is −45, which is
                // raised to 315 below.
                bearing = 90.0 * (1.0 - dx / Math.abs(dx)) + MathHelper.atan(dy / dx) * 180.0 / Math.PI;
            }
            // Brings the bearing into the 0 to 360 range, so that its difference from curHeading
            // uses the same scale as the heading.
            if (bearing < 0.0) {
                bearing += 360.0;
            }
            // Cosine of the angle between the heading and the line to the point. distance ×
            // cosAngle is the along-alignment component: positive ahead of the station, negative
            // behind it.
            double cosAngle = Math.cos((bearing - curHeading) * Math.PI / 180.0);
            // The advance is skipped, not clamped, when it would reach
            // stationTable[lastStationIndex]. curStation then stays put, while the offset below is
            // still taken from the same geometry.
            if (curStation + distance * cosAngle < stationTable[lastStationIndex]) {
                curStation += distance * cosAngle;
            }
            // The perpendicular component uses the sine of the same angle. It is positive when the
            // bearing exceeds the heading by less than 180 degrees, and its sign later picks 右 or
            // 左.
            double rawOffset = distance * Math.sin((bearing - curHeading) * Math.PI / 180.0);
            // The point is not yet square to the alignment: search for its station first
            if (!(Math.abs(rawOffset * Math.cos((bearing - curHeading) * Math.PI / 180.0)) < 0.002) && !(Math.abs(rawOffset) < SHORT_DISTANCE_EPSILON)) {
                // Passes the advanced station with two zero arguments. This is the last step of
                // updateReadout on this path, so no readout field is written during this call.
                locatePointOnCurve(curStation, 0.0, 0.0);
            } else {
                // From here the steps repeat the dy == 0 path. The offset is now the signed
                // perpendicular component, so left readouts are possible.
                curStation = Math.floor((curStation + EPSILON) * 1000.0) / 1000.0;
                // Rounding here also handles negative offsets. For -3.2106, adding EPSILON and
                // scaling gives -3210.1, which floors to -3211, so the offset is -3.211.
                double offset = Math.floor((rawOffset + EPSILON) * 1000.0) / 1000.0;
                double displayStation = curStation;
                // Second copy of the break adjustment, using the same local negativeFlag, which is
                // still 0.0 because the first copy did not run. Shifts accumulate: with break ends
                // 500 and 900 and lengths 20 and 30, and neither window matching, station 950
                // becomes 970 and then 1000.
                for (int idx = 0; idx <= rangeCount; idx++) {
                    if (displayStation > breakStartStations[idx] - breakLengths[idx] && displayStation <= breakEndStations[idx] - breakLengths[idx]) {
                        displayStation += breakLengths[idx];
                        negativeFlag = 1.0;
                    }
                    if (displayStation > breakEndStations[idx]) {
                        displayStation += breakLengths[idx];
                    }
                }
                // Breaks can add fractions, so the display value is rounded again. curStation
                // stays unshifted for the interpolation and elevation lookups below.
                double roundedStation = Math.floor((displayStation + EPSILON) * 1000.0) / 1000.0;
                // A leading minus marks that at least one break window contained the station.
                if (negativeFlag == 0.0) {
                    stationField.setString(Double.toString(roundedStation));
                } else {
                    stationField.setString(new StringBuffer().append("-").append(Double.toString(roundedStation)).toString());
                }
                // Here the offset is signed, so all three labels can occur: 左 for negative, 右 for
                // positive and 中 for exactly zero after rounding.
                if (offset < 0.0) {
                    offsetField.setString(new StringBuffer().append("左").append(Double.toString(Math.abs(offset))).append("米").toString());
                } else if (offset > 0.0) {
                    offsetField.setString(new StringBuffer().append("右").append(Double.toString(offset)).append("米").toString());
                } else {
                    offsetField.setString("中");
                }
                // Measured and target elevations feed the same readouts as in the dy == 0 path.
                // Because the offset is signed here, elevationAt receives the side of the point as
                // well as its distance.
                double measuredElevation = parseField(measuredElevationField);
                double designElevation;
                if (curveCount > 0) {
                    designElevation = elevationAt(curStation, offset);
                } else {
                    designElevation = 0.0;
                }
                // The target is the design elevation minus depth, so a depth of zero makes the
                // target equal to the design level at this station and offset.
                double targetElevation = designElevation - parseField(depthField);
                targetElevationField.setString(Double.toString(Math.floor((targetElevation + EPSILON) * 1000.0) / 1000.0));
                cutFillHeight = measuredElevation - targetElevation;
                // Rounded before labelling, as on the other path, so tiny negatives below half a
                // millimetre-scale unit show as 挖0.0米.
                cutFillHeight = Math.floor((cutFillHeight + EPSILON) * 1000.0) / 1000.0;
                if (cutFillHeight >= 0.0) {
                    cutFillField.setString(new StringBuffer().append("挖").append(Double.toString(cutFillHeight)).append("米").toString());
                } else {
                    cutFillField.setString(new StringBuffer().append("填").append(Double.toString(Math.abs(cutFillHeight))).append("米").toString());
                }
                // The sample point 1000 units out follows the sign of the signed offset, so a left
                // point is compared with the elevation 1000 units to the left.
                cutFillHeight = measuredElevation - elevationAt(curStation, offset / Math.abs(offset) * 1000.0);
                // A negative far-out difference selects the fill tables, and zero or more selects
                // the cut tables. The sign of offset then picks the side.
                if (cutFillHeight < 0.0) {
                    // As on the other path, both side branches assign this before the shared
                    // height4 test reads it.
                    int tier;
                    if (offset < 0.0) {
                        // The left fill scan again excludes each interval's upper station, so
                        // curStation equal to leftFillStations[leftFillCount] matches nothing and
                        // leaves the earlier slope values.
                        for (int idx = 1; idx <= leftFillCount; idx++) {
                            if (curStation >= leftFillStations[idx - 1] && curStation < leftFillStations[idx]) {
                                // Values can fall as well as rise. Rows at 0 and 40 with height1 6
                                // and 4 give, at station 10, (4 − 6) / 40 × 10 + 6 = 5.5.
                                slopeBase = (leftFillBase[idx] - leftFillBase[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBase[idx - 1];
                                height1 = (leftFillHeight1[idx] - leftFillHeight1[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight1[idx - 1];
                                ratio1 = (leftFillRatio1[idx] - leftFillRatio1[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio1[idx - 1];
                                berm1 = (leftFillBerm1[idx] - leftFillBerm1[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm1[idx - 1];
                                height2 = (leftFillHeight2[idx] - leftFillHeight2[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight2[idx - 1];
                                ratio2 = (leftFillRatio2[idx] - leftFillRatio2[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio2[idx - 1];
                                berm2 = (leftFillBerm2[idx] - leftFillBerm2[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm2[idx - 1];
                                height3 = (leftFillHeight3[idx] - leftFillHeight3[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight3[idx - 1];
                                ratio3 = (leftFillRatio3[idx] - leftFillRatio3[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio3[idx - 1];
                                berm3 = (leftFillBerm3[idx] - leftFillBerm3[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm3[idx - 1];
                                height4 = (leftFillHeight4[idx] - leftFillHeight4[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillHeight4[idx - 1];
                                ratio4 = (leftFillRatio4[idx] - leftFillRatio4[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio4[idx - 1];
                                berm4 = (leftFillBerm4[idx] - leftFillBerm4[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillBerm4[idx - 1];
                                ratio5 = (leftFillRatio5[idx] - leftFillRatio5[idx - 1]) / (leftFillStations[idx] - leftFillStations[idx - 1]) * (curStation - leftFillStations[idx - 1]) + leftFillRatio5[idx - 1];
                            }
                        }
                        // Same tier rules as before, on the absolute fill: the test for the last
                        // non-zero height among the first three decides.
                        tier = 1;
                        if (height1 != 0.0) {
                            if (Math.abs(cutFillHeight) > height1) {
                                tier = 2;
                            } else {
                                tier = 1;
                            }
                        }
                        if (height2 != 0.0) {
                            if (Math.abs(cutFillHeight) > height1 + height2) {
                                tier = 3;
                            } else if (Math.abs(cutFillHeight) > height1) {
                                tier = 2;
                            } else {
                                tier = 1;
                            }
                        }
                        // Only three heights are checked per side here; the fourth is handled once
                        // after both side branches.
                        if (height3 != 0.0) {
                            if (Math.abs(cutFillHeight) > height1 + height2 + height3) {
                                tier = 4;
                            } else if (Math.abs(cutFillHeight) > height1 + height2) {
                                tier = 3;
                            } else if (Math.abs(cutFillHeight) > height1) {
                                tier = 2;
                            } else {
                                tier = 1;
                            }
                        }
                        switch (tier) {
                            case 1:
                                slopeWidth = slopeBase + ratio1 * Math.abs(cutFillHeight);
                                break;
                            case 2:
                                slopeWidth = slopeBase + ratio1 * height1 + berm1 + (Math.abs(cutFillHeight) - height1) * ratio2;
                                break;
                            case 3:
                                slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + (Math.abs(cutFillHeight) - height1 - height2) * ratio3;
                                break;
                            case 4:
                                slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                        + (Math.abs(cutFillHeight) - height1 - height2 - height3) * ratio4;
                                break;
                            case 5:
                                slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                        + (Math.abs(cutFillHeight) - height1 - height2 - height3 - height4) * ratio5;
                                break;
                            default:
                                break;
                        }
                    } else {
                        for (int idx = 1; idx <= rightFillCount; idx++) {
                            // As on the dy == 0 path, the right fill scan includes its upper
                            // bound. A station on an interior row takes the later interval's
                            // values.
                            if (curStation >= rightFillStations[idx - 1] && curStation <= rightFillStations[idx]) {
                                slopeBase = (rightFillBase[idx] - rightFillBase[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBase[idx - 1];
                                height1 = (rightFillHeight1[idx] - rightFillHeight1[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight1[idx - 1];
                                ratio1 = (rightFillRatio1[idx] - rightFillRatio1[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio1[idx - 1];
                                berm1 = (rightFillBerm1[idx] - rightFillBerm1[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm1[idx - 1];
                                height2 = (rightFillHeight2[idx] - rightFillHeight2[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight2[idx - 1];
                                ratio2 = (rightFillRatio2[idx] - rightFillRatio2[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio2[idx - 1];
                                berm2 = (rightFillBerm2[idx] - rightFillBerm2[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm2[idx - 1];
                                height3 = (rightFillHeight3[idx] - rightFillHeight3[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight3[idx - 1];
                                ratio3 = (rightFillRatio3[idx] - rightFillRatio3[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio3[idx - 1];
                                berm3 = (rightFillBerm3[idx] - rightFillBerm3[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm3[idx - 1];
                                height4 = (rightFillHeight4[idx] - rightFillHeight4[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillHeight4[idx - 1];
                                ratio4 = (rightFillRatio4[idx] - rightFillRatio4[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio4[idx - 1];
                                berm4 = (rightFillBerm4[idx] - rightFillBerm4[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillBerm4[idx - 1];
                                ratio5 = (rightFillRatio5[idx] - rightFillRatio5[idx - 1]) / (rightFillStations[idx] - rightFillStations[idx - 1]) * (curStation - rightFillStations[idx - 1]) + rightFillRatio5[idx - 1];
                            }
                        }
                        // The right side decides its tier from three heights. The shared height4
                        // test below may still raise it.
                        tier = 1;
                        if (height1 != 0.0) {
                            if (Math.abs(cutFillHeight) > height1) {
                                tier = 2;
                            } else {
                                tier = 1;
                            }
                        }
                        if (height2 != 0.0) {
                            if (Math.abs(cutFillHeight) > height1 + height2) {
                                tier = 3;
                            } else if (Math.abs(cutFillHeight) > height1) {
                                tier = 2;
                            } else {
                                tier = 1;
                            }
                        }
                        if (height3 != 0.0) {
                            if (Math.abs(cutFillHeight) > height1 + height2 + height3) {
                                tier = 4;
                            } else if (Math.abs(cutFillHeight) > height1 + height2) {
                                tier = 3;
                            } else if (Math.abs(cutFillHeight) > height1) {
                                tier = 2;
                            } else {
                                tier = 1;
                            }
                        }
                    }
                    // With heights 3, 3, 3 and 3 and a fill of 13, the earlier tests stop at tier
                    // 4 (13 > 9). This test raises it to 5 (13 > 12).
                    if (height4 != 0.0) {
                        if (Math.abs(cutFillHeight) > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (Math.abs(cutFillHeight) > height1 + height2 + height3) {
                            tier = 4;
                        } else if (Math.abs(cutFillHeight) > height1 + height2) {
                            tier = 3;
                        } else if (Math.abs(cutFillHeight) > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    // The final fill width for both sides comes from this switch, using the tier
                    // after the height4 test.
                    switch (tier) {
                        case 1:
                            slopeWidth = slopeBase + ratio1 * Math.abs(cutFillHeight);
                            break;
                        case 2:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + (Math.abs(cutFillHeight) - height1) * ratio2;
                            break;
                        case 3:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + (Math.abs(cutFillHeight) - height1 - height2) * ratio3;
                            break;
                        case 4:
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                    + (Math.abs(cutFillHeight) - height1 - height2 - height3) * ratio4;
                            break;
                        case 5:
                            // For the tier-5 case above (heights 3 each, fill 13), with base 1,
                            // all ratios 1.5 and all berms 1, the width is 1 + 4 × (4.5 + 1) + 1 ×
                            // 1.5 = 24.5.
                            slopeWidth = slopeBase + ratio1 * height1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + (Math.abs(cutFillHeight) - height1 - height2 - height3 - height4) * ratio5;
                            break;
                        default:
                            break;
                    }
                } else if (offset < 0.0) {
                    // Bounded by cutCount like the right scan and inclusive at both ends. Rows
                    // must strictly increase, since each station difference is a divisor.
                    for (int idx = 1; idx <= cutCount; idx++) {
                        if (curStation >= leftCutStations[idx - 1] && curStation <= leftCutStations[idx]) {
                            // All 28 cut parameters are interpolated from the same row pair. They
                            // all use the same station fraction, so a whole row of the table moves
                            // together.
                            slopeBase = (leftCutBase[idx] - leftCutBase[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBase[idx - 1];
                            height1 = (leftCutHeight1[idx] - leftCutHeight1[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight1[idx - 1];
                            ratio1 = (leftCutRatio1[idx] - leftCutRatio1[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio1[idx - 1];
                            berm1 = (leftCutBerm1[idx] - leftCutBerm1[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm1[idx - 1];
                            height2 = (leftCutHeight2[idx] - leftCutHeight2[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight2[idx - 1];
                            ratio2 = (leftCutRatio2[idx] - leftCutRatio2[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio2[idx - 1];
                            berm2 = (leftCutBerm2[idx] - leftCutBerm2[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm2[idx - 1];
                            height3 = (leftCutHeight3[idx] - leftCutHeight3[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight3[idx - 1];
                            ratio3 = (leftCutRatio3[idx] - leftCutRatio3[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio3[idx - 1];
                            berm3 = (leftCutBerm3[idx] - leftCutBerm3[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm3[idx - 1];
                            height4 = (leftCutHeight4[idx] - leftCutHeight4[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight4[idx - 1];
                            ratio4 = (leftCutRatio4[idx] - leftCutRatio4[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio4[idx - 1];
                            berm4 = (leftCutBerm4[idx] - leftCutBerm4[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm4[idx - 1];
                            height5 = (leftCutHeight5[idx] - leftCutHeight5[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight5[idx - 1];
                            ratio5 = (leftCutRatio5[idx] - leftCutRatio5[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio5[idx - 1];
                            berm5 = (leftCutBerm5[idx] - leftCutBerm5[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm5[idx - 1];
                            height6 = (leftCutHeight6[idx] - leftCutHeight6[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight6[idx - 1];
                            ratio6 = (leftCutRatio6[idx] - leftCutRatio6[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio6[idx - 1];
                            berm6 = (leftCutBerm6[idx] - leftCutBerm6[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm6[idx - 1];
                            height7 = (leftCutHeight7[idx] - leftCutHeight7[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight7[idx - 1];
                            ratio7 = (leftCutRatio7[idx] - leftCutRatio7[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio7[idx - 1];
                            berm7 = (leftCutBerm7[idx] - leftCutBerm7[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm7[idx - 1];
                            height8 = (leftCutHeight8[idx] - leftCutHeight8[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight8[idx - 1];
                            ratio8 = (leftCutRatio8[idx] - leftCutRatio8[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio8[idx - 1];
                            berm8 = (leftCutBerm8[idx] - leftCutBerm8[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm8[idx - 1];
                            height9 = (leftCutHeight9[idx] - leftCutHeight9[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutHeight9[idx - 1];
                            ratio9 = (leftCutRatio9[idx] - leftCutRatio9[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio9[idx - 1];
                            berm9 = (leftCutBerm9[idx] - leftCutBerm9[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutBerm9[idx - 1];
                            ratio10 = (leftCutRatio10[idx] - leftCutRatio10[idx - 1]) / (leftCutStations[idx] - leftCutStations[idx - 1]) * (curStation - leftCutStations[idx - 1]) + leftCutRatio10[idx - 1];
                        }
                    }
                    // The signed cut is used directly. The same rule applies: the test for the
                    // last non-zero height among nine fixes a tier from 1 to 10.
                    int tier = 1;
                    if (height1 != 0.0) {
                        if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height2 != 0.0) {
                        if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height3 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height4 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    // A zero height5 leaves the tier from height4, unless height6 or a later
                    // height is non-zero and recomputes over all heights.
                    if (height5 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height6 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height7 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                            tier = 8;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height8 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                            tier = 9;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                            tier = 8;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    // The sum of all nine heights is the top threshold. A cut above it uses
                    // ratio10 for the remainder.
                    if (height9 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8 + height9) {
                            tier = 10;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                            tier = 9;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                            tier = 8;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    // Width accumulation for left cut. For example, base 2, height1 6, height2 6,
                    // ratio1 1, berm1 2, ratio2 1.25 and a cut of 10 give tier 2 and 2 + 6 + 2 + 5
                    // = 15.
                    switch (tier) {
                        case 1:
                            slopeWidth = slopeBase + ratio1 * cutFillHeight;
                            break;
                        case 2:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + (cutFillHeight - height1) * ratio2;
                            break;
                        case 3:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + (cutFillHeight - height1 - height2) * ratio3;
                            break;
                        case 4:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                    + (cutFillHeight - height1 - height2 - height3) * ratio4;
                            break;
                        case 5:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + (cutFillHeight - height1 - height2 - height3 - height4) * ratio5;
                            break;
                        case 6:
                            // Tier 6 puts the cut above the first five heights on ratio6, after
                            // five full tiers and their berms.
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + (cutFillHeight - height1 - height2 - height3 - height4 - height5) * ratio6;
                            break;
                        case 7:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6) * ratio7;
                            break;
                        case 8:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7) * ratio8;
                            break;
                        case 9:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8) * ratio9;
                            break;
                        case 10:
                            // Tier 10 sums nine full tiers and berms, and puts the cut above their
                            // total on ratio10.
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                    + height9 * ratio9 + berm9
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8 - height9) * ratio10;
                            break;
                        default:
                            break;
                    }
                } else {
                    // Right cut scan with the shared cutCount bound. Both cut tables must have at
                    // least cutCount + 1 rows for these loops.
                    for (int idx = 1; idx <= cutCount; idx++) {
                        if (curStation >= rightCutStations[idx - 1] && curStation <= rightCutStations[idx]) {
                            // Same linear interpolation as the left cut table, reading only the
                            // rightCut arrays.
                            slopeBase = (rightCutBase[idx] - rightCutBase[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBase[idx - 1];
                            height1 = (rightCutHeight1[idx] - rightCutHeight1[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight1[idx - 1];
                            ratio1 = (rightCutRatio1[idx] - rightCutRatio1[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio1[idx - 1];
                            berm1 = (rightCutBerm1[idx] - rightCutBerm1[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm1[idx - 1];
                            height2 = (rightCutHeight2[idx] - rightCutHeight2[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight2[idx - 1];
                            ratio2 = (rightCutRatio2[idx] - rightCutRatio2[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio2[idx - 1];
                            berm2 = (rightCutBerm2[idx] - rightCutBerm2[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm2[idx - 1];
                            height3 = (rightCutHeight3[idx] - rightCutHeight3[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight3[idx - 1];
                            ratio3 = (rightCutRatio3[idx] - rightCutRatio3[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio3[idx - 1];
                            berm3 = (rightCutBerm3[idx] - rightCutBerm3[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm3[idx - 1];
                            height4 = (rightCutHeight4[idx] - rightCutHeight4[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight4[idx - 1];
                            ratio4 = (rightCutRatio4[idx] - rightCutRatio4[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio4[idx - 1];
                            berm4 = (rightCutBerm4[idx] - rightCutBerm4[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm4[idx - 1];
                            height5 = (rightCutHeight5[idx] - rightCutHeight5[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight5[idx - 1];
                            ratio5 = (rightCutRatio5[idx] - rightCutRatio5[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio5[idx - 1];
                            berm5 = (rightCutBerm5[idx] - rightCutBerm5[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm5[idx - 1];
                            height6 = (rightCutHeight6[idx] - rightCutHeight6[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight6[idx - 1];
                            ratio6 = (rightCutRatio6[idx] - rightCutRatio6[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio6[idx - 1];
                            berm6 = (rightCutBerm6[idx] - rightCutBerm6[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm6[idx - 1];
                            height7 = (rightCutHeight7[idx] - rightCutHeight7[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight7[idx - 1];
                            ratio7 = (rightCutRatio7[idx] - rightCutRatio7[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio7[idx - 1];
                            berm7 = (rightCutBerm7[idx] - rightCutBerm7[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm7[idx - 1];
                            height8 = (rightCutHeight8[idx] - rightCutHeight8[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight8[idx - 1];
                            ratio8 = (rightCutRatio8[idx] - rightCutRatio8[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio8[idx - 1];
                            berm8 = (rightCutBerm8[idx] - rightCutBerm8[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm8[idx - 1];
                            height9 = (rightCutHeight9[idx] - rightCutHeight9[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutHeight9[idx - 1];
                            ratio9 = (rightCutRatio9[idx] - rightCutRatio9[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio9[idx - 1];
                            berm9 = (rightCutBerm9[idx] - rightCutBerm9[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutBerm9[idx - 1];
                            ratio10 = (rightCutRatio10[idx] - rightCutRatio10[idx - 1]) / (rightCutStations[idx] - rightCutStations[idx - 1]) * (curStation - rightCutStations[idx - 1]) + rightCutRatio10[idx - 1];
                        }
                    }
                    // Tier rules identical to the left cut, applied to the right cut heights now
                    // held in the shared fields.
                    int tier = 1;
                    if (height1 != 0.0) {
                        if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height2 != 0.0) {
                        if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height3 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height4 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height5 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height6 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height7 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                            tier = 8;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height8 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                            tier = 9;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                            tier = 8;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    if (height9 != 0.0) {
                        if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8 + height9) {
                            tier = 10;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7 + height8) {
                            tier = 9;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6 + height7) {
                            tier = 8;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5 + height6) {
                            tier = 7;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4 + height5) {
                            tier = 6;
                        } else if (cutFillHeight > height1 + height2 + height3 + height4) {
                            tier = 5;
                        } else if (cutFillHeight > height1 + height2 + height3) {
                            tier = 4;
                        } else if (cutFillHeight > height1 + height2) {
                            tier = 3;
                        } else if (cutFillHeight > height1) {
                            tier = 2;
                        } else {
                            tier = 1;
                        }
                    }
                    // Right cut width. A cut of exactly height1 stays on tier 1 and uses ratio1
                    // throughout, because every threshold test is strictly greater.
                    switch (tier) {
                        case 1:
                            slopeWidth = slopeBase + ratio1 * cutFillHeight;
                            break;
                        case 2:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + (cutFillHeight - height1) * ratio2;
                            break;
                        case 3:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + (cutFillHeight - height1 - height2) * ratio3;
                            break;
                        case 4:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3
                                    + (cutFillHeight - height1 - height2 - height3) * ratio4;
                            break;
                        case 5:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + (cutFillHeight - height1 - height2 - height3 - height4) * ratio5;
                            break;
                        case 6:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + (cutFillHeight - height1 - height2 - height3 - height4 - height5) * ratio6;
                            break;
                        case 7:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6) * ratio7;
                            break;
                        case 8:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7) * ratio8;
                            break;
                        case 9:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8) * ratio9;
                            break;
                        case 10:
                            slopeWidth = slopeBase + height1 * ratio1 + berm1 + height2 * ratio2 + berm2 + height3 * ratio3 + berm3 + height4 * ratio4 + berm4
                                    + height5 * ratio5 + berm5 + height6 * ratio6 + berm6 + height7 * ratio7 + berm7 + height8 * ratio8 + berm8
                                    + height9 * ratio9 + berm9
                                    + (cutFillHeight - height1 - height2 - height3 - height4 - height5 - height6 - height7 - height8 - height9) * ratio10;
                            break;
                        default:
                            break;
                    }
                }
                // Width is rounded before the shift is taken, as on the dy == 0 path.
                slopeWidth = Math.floor((slopeWidth + EPSILON) * 1000.0) / 1000.0;
                // Uses the offset magnitude, so the shift does not depend on side. For example, an
                // offset of -12 with a width of 10.5 gives 1.5.
                double shift = Math.abs(offset) - slopeWidth;
                double roundedShift = Math.floor((shift + EPSILON) * 1000.0) / 1000.0;
                // A negative rounded shift writes 外移 with its magnitude. Zero or more falls
                // through to 内移.
                if (!(roundedShift >= 0.0)) {
                    shiftField.setString(new StringBuffer().append("外移").append(Double.toString(Math.abs(roundedShift))).append("米").toString());
                    // Returning only skips the 内移 write below; the method has no further steps.
                    return;
                }
                // Continuing the example above, a shift of 1.5 reads 内移1.5米.
                shiftField.setString(new StringBuffer().append("内移").append(Double.toString(roundedShift)).append("米").toString());
            }
        }
    }
}
