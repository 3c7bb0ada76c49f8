/*
 * Converts a station entered on a MIDlet form into four offset points on a skewed cross line and
 * shows each point's azimuth and distance from an origin point. updateResults first corrects the
 * station against chain-break bands held in three parallel tables. It then calls
 * locatePointOnCurve and loadPoints, and afterwards reads the base point baseX2/baseY and its
 * bearing baseAngle3 from fields. From that base it builds a reference point ahead and one behind,
 * steps left and right from each along the skewed line, and runs every point through the same
 * rounding and degree-minute-second formatting before writing it to a result field. It finishes by
 * writing baseAngle3 itself in degrees, minutes and seconds.
 */
package CL;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The form's text fields act as both inputs and outputs: in updateResults, bearingField,
 * curveInputB, curveInputC, backLengthField, curveInputE and curveInputF are parsed as numbers,
 * while curveInputG to curveInputK are only written.
 */
public class CL_2 extends MIDlet implements CommandListener {

	/**
	 * Holds the station value, not a bearing; updateResults parses it as the station to locate.
	 */
	private TextField bearingField;
	/**
	 * Skew angle between the cross line and the bearing; 0 is read as 90 and negative values are
	 * raised by 180 before use.
	 */
	private TextField curveInputB;
	/**
	 * Distance from the base point to the forward reference point; it drives the curveInputG and
	 * curveInputH results.
	 */
	private TextField curveInputC;
	/**
	 * Distance from the base point to the rear reference point; it drives the curveInputI and
	 * curveInputJ results.
	 */
	private TextField backLengthField;
	/**
	 * Offset length stepped to the left of each reference point, giving the curveInputG and
	 * curveInputI results.
	 */
	private TextField curveInputE;
	/**
	 * Offset length stepped to the right of each reference point, giving the curveInputH and
	 * curveInputJ results.
	 */
	private TextField curveInputF;
	/**
	 * Receives the ahead-left point as labelled azimuth, distance, X and Y text.
	 */
	private TextField curveInputG;
	/**
	 * Receives the ahead-right point in the same labelled format.
	 */
	private TextField curveInputH;
	/**
	 * Receives the back-left point in the same labelled format.
	 */
	private TextField curveInputI;
	/**
	 * Receives the back-right point in the same labelled format.
	 */
	private TextField curveInputJ;
	/**
	 * Receives baseAngle3 as bare degrees, minutes and seconds with no labels.
	 */
	private TextField curveInputK;
	/**
	 * Index 0 stretches the ahead and back lengths along the bearing by the skew; any other index
	 * lays them out as vectors rotated by the skew.
	 */
	private ChoiceGroup directionChoice;

	/**
	 * Every result's azimuth and distance are computed from the result point minus this origin
	 * point.
	 */
	private double originX;
	private double originY;
	/**
	 * baseX2, baseY and baseAngle3 are not assigned in updateResults; they are read only after
	 * locatePointOnCurve and loadPoints have run. baseAngle3 is used in degrees and converted with
	 * PI/180.
	 */
	private double baseX2;
	private double baseY;
	private double baseAngle3;
	/**
	 * Reset to false on every update, just before locatePointOnCurve is called.
	 */
	private boolean lastRun;
	/**
	 * Both band loops run i from 0 to rangeCount inclusive, so each band table needs at least
	 * rangeCount + 1 entries or indexing throws.
	 */
	private int rangeCount;
	/**
	 * The three band tables are parallel and indexed together: a station strictly between a band's
	 * end and start is reported as nonexistent, and otherwise the band's shift is taken off
	 * stations that lie beyond it.
	 */
	private double[] bandEndTable;
	private double[] bandStartTable;
	private double[] bandShiftTable;
	double baseOffset;
	double baseAngle;
	double inclination;
	double scratchS;
	double segmentSlope6;

	// Computes four offset points from the entered station and writes their bearing,
	// distance and coordinates to the result fields, then the base bearing in degrees,
	// minutes and seconds.
	private void updateResults() {
		// These start at 0 and are passed by value into locatePointOnCurve, so that call cannot
		// change them; they are reused later for the ahead and back reference points.
		double refY = 0.0;
		double refX = 0.0;
		// All six inputs are parsed again on every call, so the results always reflect the current
		// form contents.
		double station = parseField(bearingField);
		double aheadLength = parseField(curveInputC);
		double backLength = parseField(backLengthField);
		double leftOffset = parseField(curveInputE);
		double rightOffset = parseField(curveInputF);
		double skewAngle = parseField(curveInputB);

		// Examples: 0 becomes 90, -30 becomes 150, and 45 stays 45. A value stays negative only if
		// it was entered below -180, so the skewAngle < 0 branches below apply only to such
		// entries.
		skewAngle = skewAngle == 0.0 ? 90.0 : (skewAngle < 0.0 ? (skewAngle + 180.0) : skewAngle);
		// The correction works on the station's magnitude; the sign matters only in the second
		// pass below.
		double abs = Math.abs(station);
		// Example: with end 1000, start 1050 and shift 50, station 1020 triggers the alert, while
		// 1100 becomes 1050. With end 2000 and shift -20, station 2100 becomes 2120.
		for (int i = 0; i <= rangeCount; i++) {
			if (station > bandEndTable[i] && station < bandStartTable[i]) {
				// The alert does not stop processing: the loop continues and all points are still
				// computed from the uncorrected magnitude.
				showAlert("桩号不存在，请检查断链数据！", 2000);
			} else if ((station >= bandStartTable[i] && bandShiftTable[i] > 0)
					|| (station > bandEndTable[i] && bandShiftTable[i] < 0)) {
				abs -= bandShiftTable[i];
			}
		}
		// For a negative station, a second pass subtracts the shift of every band whose start is
		// at or below the magnitude, in addition to anything the first pass removed.
		if (station < 0) {
			for (int i = 0; i <= rangeCount; i++) {
				if (Math.abs(station) >= bandStartTable[i]) {
					abs -= bandShiftTable[i];
				}
			}
		}
		// lastRun must be cleared and the two calls made in this order before any base field is
		// read below.
		lastRun = false;
		locatePointOnCurve(abs, refY, refX);
		loadPoints();
		int mode = directionChoice.getSelectedIndex();
		// Ahead point in stretched mode: the length along the bearing is aheadLength divided by
		// cos(90 - skew). If the converted skew is 30, cos 60 = 0.5, so the point lies at twice
		// aheadLength.
		if (mode == 0) {
			refX = baseX2 + Math.cos((baseAngle3 * Math.PI) / 180.0)
					* (aheadLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
							/ 180.0)));
			refY = baseY
					+ Math.sin((baseAngle3 * Math.PI) / 180.0)
							* (aheadLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
									/ 180.0)));
			double x2, y2;
			// Left direction: with a converted skew of 90, the else branch gives baseAngle3 - 90.
			// The right side below uses baseAngle3 + 90, so left and right lie on opposite ends of
			// the same cross line.
			if (skewAngle < 0.0) {
				x2 = refX
						+ Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
			} else {
				x2 = refX
						+ Math.cos(((baseAngle3
								- (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 - (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
			}
			// The azimuth and distance are taken from the origin to the offset point, not from the
			// base point.
			double angle_output = azimuth(x2 - originX, y2 - originY);
			double s_output = distance(x2 - originX, y2 - originY);
			// Half-up rounding: the angle is kept to four decimals and the distance to three. For
			// example, 45.12346 becomes 45.1235.
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			// Coordinates are cut to three decimals before display.
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			// The angle is handled as packed D.MMSS. The tiny nudge keeps floor from losing a unit
			// to binary error: 123.4507 gives 123 degrees, 45 minutes and 7 seconds, where
			// 1234506.999 would otherwise yield 6.
			double dd = angle_output + 0.0000000001;
			double dms_output_d = Math.floor(dd);
			double dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			double dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			// Only a value of exactly 60 is carried, first from seconds into minutes and then from
			// minutes into degrees.
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			// Degrees above 360 wrap down by 360; exactly 360 is left as is.
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}

			// Double.toString of a whole double ends in ".0", so taking the part before the point
			// gives the integer text.
			String dd2 = Double.toString(dms_output_d);
			String df = Double.toString(dms_output_f);
			String dm = Double.toString(dms_output_m);
			String[] dd3 = split(dd2, ".");
			String[] df3 = split(df, ".");
			String[] dm3 = split(dm, ".");
			// Zero padding: later setString calls overwrite earlier ones, so the last matching
			// case wins. With 5 minutes and 7 seconds all three run, and the final text reads 05
			// minutes 07 seconds.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputG.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputG.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputG.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputG.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Right direction: baseAngle3 plus the converted skew, opposite to the left step
			// above.
			if (skewAngle > 0.0) {
				x2 = refX
						+ Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
			} else {
				x2 = refX
						+ Math.cos(((baseAngle3
								+ (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 + (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
			}
			// The ahead-right point goes through the same rounding and formatting steps as the
			// ahead-left point.
			angle_output = azimuth(x2 - originX, y2 - originY);
			s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			dd = angle_output + 0.0000000001;
			dms_output_d = Math.floor(dd);
			dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			dd2 = Double.toString(dms_output_d);
			df = Double.toString(dms_output_f);
			dm = Double.toString(dms_output_m);
			dd3 = split(dd2, ".");
			df3 = split(df, ".");
			dm3 = split(dm, ".");
			// The same overwrite-based padding as curveInputG applies here.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputH.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputH.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputH.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputH.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Rear reference point: the bearing is reversed by adding 180 and backLength is
			// stretched by the same skew factor as the ahead length.
			refX = baseX2 + Math.cos((((baseAngle3 + 180.0) * Math.PI) / 180.0))
					* (backLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
							/ 180.0)));
			refY = baseY
					+ Math.sin((((baseAngle3 + 180.0) * Math.PI) / 180.0))
							* (backLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
									/ 180.0)));
			// Left step from the rear reference point, using the same two direction cases as
			// ahead.
			if (skewAngle < 0.0) {
				x2 = refX
						+ Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
			} else {
				x2 = refX
						+ Math.cos(((baseAngle3
								- (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 - (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
			}
			// The back-left point uses the same origin-relative azimuth, rounding and D.MMSS
			// split.
			angle_output = azimuth(x2 - originX, y2 - originY);
			s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			dd = angle_output + 0.0000000001;
			dms_output_d = Math.floor(dd);
			dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			dd2 = Double.toString(dms_output_d);
			df = Double.toString(dms_output_f);
			dm = Double.toString(dms_output_m);
			dd3 = split(dd2, ".");
			df3 = split(df, ".");
			dm3 = split(dm, ".");
			// The same overwrite-based padding applies to curveInputI.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputI.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputI.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputI.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputI.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}
			// Right step from the rear reference point.
			if (skewAngle > 0.0) {
				x2 = refX
						+ Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
			} else {
				x2 = refX
						+ Math.cos(((baseAngle3
								+ (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((baseAngle3 + (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
			}
			// The back-right point uses the same rounding and D.MMSS split as the other points.
			angle_output = azimuth(x2 - originX, y2 - originY);
			s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			dd = angle_output + 0.0000000001;
			dms_output_d = Math.floor(dd);
			dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			dd2 = Double.toString(dms_output_d);
			df = Double.toString(dms_output_f);
			dm = Double.toString(dms_output_m);
			dd3 = split(dd2, ".");
			df3 = split(df, ".");
			dm3 = split(dm, ".");
			// The same overwrite-based padding applies to curveInputJ.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputJ.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputJ.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputJ.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputJ.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}
		} else {
			// Rotated mode: refX and refY here form a vector relative to the base point, not an
			// absolute position. It has length aheadLength, pointing along the bearing turned by
			// -(90 - skew); a converted skew of 90 points straight along the bearing.
			refX = aheadLength
					* Math.cos(((baseAngle3 - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			refY = aheadLength
					* Math.sin(((baseAngle3 - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			double x2, y2;
			if (skewAngle < 0.0) {
				// The point is the offset step plus the reference vector plus the base point,
				// added in a single expression.
				x2 = Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refY + baseY;
			} else {
				x2 = Math.cos(((baseAngle3
						- (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* leftOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 - (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* leftOffset + refY + baseY;
			}
			// From here the point is rounded and formatted exactly as in stretched mode.
			double angle_output = azimuth(x2 - originX, y2 - originY);
			double s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			double dd = angle_output + 0.0000000001;
			double dms_output_d = Math.floor(dd);
			double dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			double dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			String dd2 = Double.toString(dms_output_d);
			String df = Double.toString(dms_output_f);
			String dm = Double.toString(dms_output_m);
			String[] dd3 = split(dd2, ".");
			String[] df3 = split(df, ".");
			String[] dm3 = split(dm, ".");
			// Overwrite-based padding as in stretched mode; the last matching case wins.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputG.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputG.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputG.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputG.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Right step plus the ahead reference vector plus the base point.
			if (skewAngle > 0.0) {
				x2 = Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refY + baseY;
			} else {
				x2 = Math.cos(((baseAngle3
						+ (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* rightOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 + (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* rightOffset + refY + baseY;
			}
			// The ahead-right point in rotated mode uses the same rounding and D.MMSS split.
			angle_output = azimuth(x2 - originX, y2 - originY);
			s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			dd = angle_output + 0.0000000001;
			dms_output_d = Math.floor(dd);
			dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			dd2 = Double.toString(dms_output_d);
			df = Double.toString(dms_output_f);
			dm = Double.toString(dms_output_m);
			dd3 = split(dd2, ".");
			df3 = split(df, ".");
			dm3 = split(dm, ".");
			// The same padding overwrite applies to curveInputH.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputH.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputH.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputH.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputH.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Rear vector: length backLength, along the reversed bearing turned by the same -(90 -
			// skew).
			refX = backLength
					* Math.cos(((baseAngle3
							+ 180.0 - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			refY = backLength
					* Math.sin(((baseAngle3
							+ 180.0 - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			// Left step plus the rear vector plus the base point.
			if (skewAngle < 0.0) {
				x2 = Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refY + baseY;
			} else {
				x2 = Math.cos(((baseAngle3
						- (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* leftOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 - (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* leftOffset + refY + baseY;
			}
			// The back-left point in rotated mode uses the same rounding and split.
			angle_output = azimuth(x2 - originX, y2 - originY);
			s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			dd = angle_output + 0.0000000001;
			dms_output_d = Math.floor(dd);
			dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			dd2 = Double.toString(dms_output_d);
			df = Double.toString(dms_output_f);
			dm = Double.toString(dms_output_m);
			dd3 = split(dd2, ".");
			df3 = split(df, ".");
			dm3 = split(dm, ".");
			// The same padding overwrite applies to curveInputI.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputI.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputI.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputI.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputI.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}
			// Right step plus the rear vector plus the base point.
			if (skewAngle > 0.0) {
				x2 = Math.cos(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refY + baseY;
			} else {
				x2 = Math.cos(((baseAngle3
						+ (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* rightOffset + refX + baseX2;
				y2 = Math.sin(((baseAngle3 + (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* rightOffset + refY + baseY;
			}
			// The back-right point in rotated mode uses the same rounding and split.
			angle_output = azimuth(x2 - originX, y2 - originY);
			s_output = distance(x2 - originX, y2 - originY);
			angle_output = (Math.floor((angle_output + 0.00005) * 10000)) / 10000;
			s_output = (Math.floor((s_output + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.00005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			dd = angle_output + 0.0000000001;
			dms_output_d = Math.floor(dd);
			dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
			dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
					- dms_output_f * 100);
			if (dms_output_m == 60) {
				dms_output_m = 0;
				dms_output_f = dms_output_f + 1;
			}
			if (dms_output_f == 60) {
				dms_output_f = 0;
				dms_output_d = dms_output_d + 1;
			}
			if (dms_output_d > 360) {
				dms_output_d = dms_output_d - 360;
			}
			dd2 = Double.toString(dms_output_d);
			df = Double.toString(dms_output_f);
			dm = Double.toString(dms_output_m);
			dd3 = split(dd2, ".");
			df3 = split(df, ".");
			dm3 = split(dm, ".");
			// The same padding overwrite applies to curveInputJ.
			if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
				curveInputJ.setString("方位角:" + dd3[0] + "度" + df3[0] + "分"
						+ dm3[0] + "秒" + "," + "距离:"
						+ Double.toString(s_output) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (dms_output_m < 10) {
					curveInputJ.setString("方位角:" + dd3[0] + "度" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_f < 10) {
					curveInputJ.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (dms_output_m < 10 && dms_output_f < 10) {
					curveInputJ.setString("方位角:" + dd3[0] + "度" + "0" + df3[0]
							+ "分" + "0" + dm3[0] + "秒" + "," + "距离:"
							+ Double.toString(s_output) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}

			}
		}
		// The result of formatDms is split as packed D.MMSS like the point azimuths, but without
		// the 1e-10 nudge used there.
		double dd = formatDms(baseAngle3);
		double dms_output_d = Math.floor(dd);
		double dms_output_f = ((Math.floor((dd - dms_output_d) * 100)));
		double dms_output_m = Math.floor(dd * 10000 - dms_output_d * 10000
				- dms_output_f * 100);
		// The same exact-60 carries and 360 wrap as for the point azimuths.
		if (dms_output_m == 60) {
			dms_output_m = 0;
			dms_output_f = dms_output_f + 1;
		}
		if (dms_output_f == 60) {
			dms_output_f = 0;
			dms_output_d = dms_output_d + 1;
		}
		if (dms_output_d > 360) {
			dms_output_d = dms_output_d - 360;
		}
		// Integer text is taken from before the point, as in the result strings above.
		String dd2 = Double.toString(dms_output_d);
		String df = Double.toString(dms_output_f);
		String dm = Double.toString(dms_output_m);
		String[] dd3 = split(dd2, ".");
		String[] df3 = split(df, ".");
		String[] dm3 = split(dm, ".");
		// The same padding overwrite as the result fields, but written without the azimuth label
		// or any distance or coordinates.
		if (!(dms_output_m < 10) && !(dms_output_f < 10)) {
			curveInputK.setString(dd3[0] + "度" + df3[0] + "分" + dm3[0] + "秒");
		} else {
			if (dms_output_m < 10) {
				curveInputK.setString(dd3[0] + "度" + df3[0] + "分" + "0" + dm3[0]
						+ "秒");
			}
			if (dms_output_f < 10) {
				curveInputK.setString(dd3[0] + "度" + "0" + df3[0] + "分" + dm3[0]
						+ "秒");
			}
			if (dms_output_m < 10 && dms_output_f < 10) {
				curveInputK.setString(dd3[0] + "度" + "0" + df3[0] + "分" + "0"
						+ dm3[0] + "秒");
			}
		}
	}

}
