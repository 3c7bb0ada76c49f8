/*
 * Sets up the state of a MIDP application whose fields are named for coordinates, distances,
 * mileages, azimuths, elevations and slopes. The constructor builds every command, text field and
 * numeric array up front and captures the Display, so each field that startApp relies on already
 * exists when the platform first calls it. startApp then shows the screen returned by
 * createProjectScreen. User actions reach the class through the CommandListener interface. All
 * working data sits in instance fields shared by every screen, so a value entered or computed on
 * one form is still there when another form reads it.
 */
package CL;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The same object serves as the MIDlet whose lifecycle the platform drives and as the listener for
 * command events, so command handling can read and write all the fields below directly without
 * passing them around.
 */
public class CL_2 extends MIDlet implements CommandListener {

    // ===== Main Menu Commands =====
    private Command exitCommand = new Command("\u9000\u51fa", Command.EXIT, 1);
    /**
     * These commands share type SCREEN. In MIDP a lower priority number is offered more
     * prominently, so calcCommand (1) comes before layoutCommand (2), inverseCommand (4) and
     * structureCommand (5). The gap at 3 is filled by batchCommand, which the constructor creates.
     */
    /**
     * The same SCREEN command and BACK command objects are added to nearly every form, so the
     * command alone does not say which form fired it.
     */
    private Command calcCommand = new Command("\u8ba1\u7b97", Command.SCREEN, 1);
    /**
     * layoutCommand and sampleCommand have the same label escape, type and priority, but they are separate
     * objects. Code that tests the fired command with == therefore treats them as different
     * commands.
     */
    private Command layoutCommand = new Command("\u653e\u6837", Command.SCREEN, 2);
    private Command inverseCommand = new Command("\u53cd\u7b97", Command.SCREEN, 4);
    private Command structureCommand = new Command("\u66f2\u7ebf\u4e0a\u7ed3\u6784\u7269\u653e\u6837", Command.SCREEN, 5);

    // ===== Sub-menu Commands =====
  /**
   * One back command is shared by every form, so commandAction tells them apart by the displayable
   * that raised it.
   */
    private Command backCommand = new Command("\u8fd4\u56de", Command.BACK, 1);
  /**
   * Has the same label as layoutCommand, and both open the same stake-out screen.
   */
    private Command sampleCommand = new Command("\u653e\u6837", Command.SCREEN, 2);
    /**
     * Unlike the commands above, these are assigned in the constructor body. Field initializers
     * run first, so these stay null until the body reaches them, which is still before any
     * lifecycle call.
     */
    private Command okCommand;
    /**
     * Added to the cone input form, so it must already hold a Command before getConeInputScreen is
     * first called.
     */
    private Command nextCommand;
    private Command coordForwardCommand;
    private Command resectionCommand;
    private Command nextStationCommand;
    private Command batchCommand;

    // ===== About =====
    private Command aboutCommand;
    /**
     * coneSlopeCommand gets priority 5, the same number as structureCommand. Their relative order
     * on a screen that holds both is left to the device.
     */
    private Command coneSlopeCommand;

    // ===== Text Fields =====
    /**
     * The getters below only append these fields and never construct them, so every field must
     * exist before its form is first built; Form.append rejects a null item with
     * NullPointerException.
     */
    private TextField f_name1;
    private TextField f_name2;
    private TextField f_pointx1;
    private TextField f_pointy1;
    private TextField f_distance1;
    private TextField f_pointx2;
    private TextField f_pointy2;
    private TextField f_distance2;
    /**
     * The result fields are output-only because their constraint is UNEDITABLE. setString throws
     * IllegalArgumentException when the text is longer than the field's maximum size, so anything
     * written here must fit in 12 characters. For example, "3456789.1234" is exactly 12
     * characters, and one more digit would throw.
     */
    private TextField f_pointx;
    private TextField f_pointy;
    private TextField stationNameField;
    private TextField backsightNameField;
    /**
     * Station and backsight coordinates allow 20 characters, compared with 12 for the known-point
     * coordinates. DECIMAL limits entry to digits, a decimal point and a leading minus sign.
     */
    private TextField stationXField;
    private TextField stationYField;
    private TextField backsightXField;
    private TextField backsightYField;
    private TextField azimuthField;
    private TextField backsightDistanceField;
    private TextField stakeStationField;
    private TextField centerDistance;
    private TextField includedAngle;
    private TextField f_azimuth;
    private TextField distanceOutput;
    private TextField pointXCoordinate;
    private TextField pointYCoordinate;
    private TextField designElevation;
    // ---- input / output fields ----
    private TextField inputX;
    private TextField inputY;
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
     * shiftField has an empty label and is read-only. It takes at most 20 characters of status or
     * result text.
     */
    /**
     * Shows 外移 with the magnitude when the rounded shift is negative, and 内移 otherwise; both are
     * followed by 米.
     */
    private TextField shiftField;
	/**
	 * Holds the station value, not a bearing; updateResults parses it as the station to locate.
	 */
    private TextField structureStationField;
	/**
	 * Skew angle between the cross line and the bearing; 0 is read as 90 and negative values are
	 * raised by 180 before use.
	 */
    private TextField structureAngleField;
	/**
	 * Distance from the base point to the forward reference point; it drives the leftFrontField and
	 * rightFrontField results.
	 */
    private TextField frontLengthField;
	/**
	 * Distance from the base point to the rear reference point; it drives the leftBackField and
	 * rightBackField results.
	 */
    private TextField backLengthField;
	/**
	 * Offset length stepped to the left of each reference point, giving the leftFrontField and
	 * leftBackField results.
	 */
    private TextField leftWidthField;
	/**
	 * Offset length stepped to the right of each reference point, giving the rightFrontField and
	 * rightBackField results.
	 */
    private TextField rightWidthField;
    /**
     * The corner-point and tangent-azimuth outputs allow 100 characters, far more than the
     * single-number fields, so each can hold a longer composed string.
     */
	/**
	 * Receives the ahead-left point as labelled azimuth, distance, X and Y text.
	 */
    private TextField leftFrontField;
	/**
	 * Receives the ahead-right point in the same labelled format.
	 */
    private TextField rightFrontField;
	/**
	 * Receives the back-left point in the same labelled format.
	 */
    private TextField leftBackField;
	/**
	 * Receives the back-right point in the same labelled format.
	 */
    private TextField rightBackField;
	/**
	 * Receives pointAzimuth as bare degrees, minutes and seconds with no labels.
	 */
    private TextField tangentAzimuthField;
    private TextField slopeTopStationField;
    private TextField slopeTopElevationField;
    private TextField centerWidth;
    private TextField upperLongSlopeField;
    private TextField upperShortSlopeField;
    private TextField upperConeHeightField;
    private TextField platformWidthField;
    private TextField lowerLongSlopeField;
    private TextField lowerShortSlopeField;
    private TextField longAxisDirection;
    private TextField shortAxisDirection;
    private TextField f_fwdAngle;
    private TextField f_fwdDistance;
    private TextField f_fwdX;
    private TextField f_fwdY;
    private TextField startStationField;
    private TextField endChainage;
    private TextField intervalField;
    private TextField centerDistance2;
    private TextField angleField;
    private TextField batchDepthField;
    private TextField routeResultField;
    private TextField f_stepAzimuth;
    private TextField f_stepDistance;
    private TextField f_stepX;
    private TextField f_stepY;
    private TextField f_stepElevation;
    private TextField stakeDepthField;
    /**
     * Being static, integrationSteps is set once when the class loads and is shared by every
     * instance. The constructor does not reset it, so a change made during one run persists until
     * the class is unloaded.
     */
    // number of Simpson intervals used when integrating along a segment
    /**
     * Number of Simpson panel pairs: 96 gives 192 subintervals of length arcLen/192 and 193 sample
     * points.
     */
    private static double integrationSteps = 96.0;

    // ===== ChoiceGroups =====
	/**
	 * Index 0 stretches the ahead and back lengths along the bearing by the skew; any other index
	 * lays them out as vectors rotated by the skew.
	 */
    /**
     * Reassigned by each getter that shows a form with a choice group, so the calc methods read the
     * selection of the form they were fired from.
     */
    private ChoiceGroup directionChoice;
    private ChoiceGroup projectChoice;
    private ChoiceGroup poleChoice;

    // ===== Forms =====
    private Form projectForm;
    private Form angleForm;
    private Form stakeoutForm;
    private Form f_structform;
    private Form f_inverseform;
    private Form f_aboutform;
    private Form f_forwardform;
    private Form f_coneinputform;
    private Form f_conecalcform;
    private Form f_resectionform;
    private Form batchInputForm;
    private Form batchForm;

    /**
     * Set once in the constructor. Every screen change goes through this Display, so it must be
     * non-null before startApp runs.
     */
    private Display display;
    /** The last form that raised an alert; every alert returns to it, never to another alert. */
    private Displayable alertReturn;

    /**
     * These scalars hold the values parsed from the input forms. As uninitialized instance fields
     * they start at 0.0, so a calculation that reads one before the user has entered anything gets
     * zero, not an error.
     */
  /**
   * Backsight minus station coordinate differences, kept between the azimuth calculation and later
   * use.
   */
    /**
     * Station-to-backsight coordinate difference, filled by calcForward just before the bearing is
     * taken.
     */
    private double deltaX;
    private double deltaY;
  /**
   * Rounded to four decimals and read as a packed degrees.minutes-seconds value when the azimuth
   * text is built.
   */
    private double azimuth;
    private double distance;
  /**
   * Station (origin) and backsight coordinates. loadPoints resets them to 0 on every call before
   * it fills them.
   */
	/**
	 * Every result's azimuth and distance are computed from the result point minus this origin
	 * point.
	 */
    /**
     * Instrument station and backsight coordinates are set outside the code shown and must be
     * valid before calcForward, calcStakeout or calcNextStake run.
     */
    private double originX;
    private double originY;
    private double backX;
    private double backY;
    /**
     * Stepped station after chain-break correction; calcNextStake writes it and passes it to
     * locatePointOnCurve and elevationAt.
     */
    private double chainage;
  /**
   * Copies of initialAngle and initialOffset, made only after the batch inputs pass validation.
   */
    private double stakeAngle;
    private double stakeOffset;
    /**
     * X of the end point left by the most recent integrateArc call; the loader copies it into
     * startXs right after each call, before the next call can replace it.
     */
	/**
	 * pointX, pointY and pointAzimuth are not assigned in updateResults; they are read only after
	 * locatePointOnCurve and loadPoints have run. pointAzimuth is used in degrees and converted with
	 * PI/180.
	 */
    // ---- position tracking ----
    // Reference point and measured point coordinates
    /**
     * Read right after locatePointOnCurve returns, to give the bearing and distance from the station and
     * the displayed stake coordinates.
     */
    private double pointX;
    /**
     * Y of the end point left by the most recent integrateArc call, copied into startYs right
     * after each call in the same way as pointX.
     */
    /**
     * With pointX, the point on the alignment at curStation. The measured point's distance, bearing
     * and offset are all taken relative to it.
     */
    private double pointY;
    /**
     * End azimuth from the most recent integrateArc call; it goes through normalizeAngleDms before
     * being stored, so startAzimuths keeps the degrees-minutes-seconds form that dmsToDecimal
     * reads back elsewhere in the loader.
     */
    /**
     * Tangent azimuth in decimal degrees at the station last passed to locatePointOnCurve,
     * including the segment's turning up to that station.
     */
    private double pointAzimuth;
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
     * segmentIndex starts at 0. Any loop bounded by it does nothing until it is set.
     */
    private int segmentIndex;
    /**
     * Stepping state for calcNextStake: stepLength's sign chooses the direction, endStation is the
     * stop limit, and initialAngle/initialOffset are copied into stakeAngle/stakeOffset on every
     * step.
     */
    private double stepLength;
    private double startStation;
  /**
   * The batch end chainage and the running chainage that nextStationCommand advances by stepLength.
   */
    private double endStation;
    private double currentStation;
    private double initialAngle;
    private double initialOffset;
    /**
     * Pavement depth, subtracted from the rounded design elevation that each step shows.
     */
    private double batchDepth;
    /**
     * With measuredY, the measured point. Only its differences from pointX and pointY are used, so
     * the coordinates can share any origin.
     */
    private double measuredX;
    private double measuredY;
    /**
     * lastRun starts false, and methodName and projectId start null. Code that reads methodName or
     * projectId must allow for null until a value is assigned.
     */
	/**
	 * Reset to false on every update, just before locatePointOnCurve is called.
	 */
    /**
     * When true, each locatePointOnCurve call copies pointAzimuth into curHeading, advances
     * segmentIndex and refreshes the readout; when false it only measures distanceToTarget.
     */
    /**
     * Cleared before every locatePointOnCurve call in calcStakeout and calcNextStake.
     */
    private boolean lastRun;
    /**
     * First QTCS line minus its last character; only the exact text "交点法" (intersection-point
     * method) makes the loader compute elements from PQX intersection rows, and any other text
     * makes it read one element per PQX row.
     */
    private String methodName;
    /**
     * Third QTCS line as an integer, or 0 when that line reads "未设置" (not set); values 1 to 5
     * choose which columns of the last ZFTF and YFTF rows fill the closing entry, and any other
     * value leaves that entry unwritten.
     */
    private int fillTableKind;
    /**
     * Fourth QTCS line as an integer, or 0 when it reads "未设置"; values 1 to 10 choose the
     * closing-entry columns of the last ZFWF and YFWF rows, and any other value leaves that entry
     * unwritten.
     */
    private int cutTableKind;
    /**
     * Index of the closing element in elementStations and its parallel arrays: 4n+1 after n
     * intersections in the intersection-point branch, or the number of PQX rows in the element
     * branch.
     */
  /**
   * Index of the last entry in elementStations, used as the upper bound for batch start and end
   * chainages.
   */
    // ---- row counts ----
    /**
     * Index into elementStations of the entry that caps advances. A step that would reach or pass
     * elementStations[lastElementIndex] is not applied at all, rather than being clipped to it.
     */
    private int lastElementIndex;
    /**
     * Index of the last SQX row rather than a row count: rows 0 through curveCount are all data
     * rows and SQX gets no closing entry.
     */
    /**
     * Only a positive count lets elevationAt supply the design elevation for the target readout.
     * With zero, the design elevation is 0.0 and the target is just the negated depth. The far-out
     * elevationAt call used to choose between fill and cut does not consult this count.
     */
    /**
     * Cut/fill values are computed and shown only when this is above zero.
     */
    private int curveCount;
    /**
     * Number of CG rows; the closing entry built from the last row's end columns is stored at
     * index cgRowCount.
     */
    private int cgRowCount;
    /**
     * Index of the last DXD point, so the points run from 0 to lastPointIndex inclusive.
     */
  /**
   * Number of valid entries in the parallel arrays dxdNames, pointXs and pointYs. Point-name
   * lookups scan only this many.
   */
    /**
     * dxdNames, pointXs and pointYs are parallel arrays of stored point names and coordinates; only the
     * first lastPointIndex entries are searched by calcResection.
     */
    private int lastPointIndex;
    /**
     * Index of the last chain break, so every correction loop runs j from 0 to breakCount
     * inclusive; it keeps its earlier value when DL.txt splits into fewer than two lines.
     */
  /**
   * Highest valid index in the band tables. Every loop over them uses <=, so they need breakCount
   * + 1 entries.
   */
	/**
	 * Both band loops run i from 0 to breakCount inclusive, so each band table needs at least
	 * breakCount + 1 entries or indexing throws.
	 */
    /**
     * The break loops run from 0 through this value inclusive, so the three break arrays need
     * breakCount + 1 entries each. A value of 0 still processes one break, at index 0.
     */
    /**
     * Chain-break loops run from 0 to breakCount inclusive, so breakEndStations, breakStartStations
     * and breakLengths need at least breakCount + 1 entries.
     */
    private int breakCount; // chain break count
    /**
     * Number of ZFTF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    /**
     * Number of interpolation intervals in the left fill table. Rows 0 through leftFillCount are
     * read, so every left fill array needs leftFillCount + 1 entries, and zero intervals means the
     * slope fields keep their earlier values.
     */
    private int leftFillCount;
    /**
     * Number of YFTF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    /**
     * Interval count for the right fill table. As with the left, rows 0 through rightFillCount are
     * read, so each right fill array needs rightFillCount + 1 entries.
     */
    private int rightFillCount;
    /**
     * Number of ZFWF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    /**
     * Interval count shared by both cut tables. The left and right cut scans both stop at this
     * value, so each leftCut and rightCut array needs cutCount + 1 rows, even if one side has
     * fewer distinct stations.
     */
    private int cutCount;
    /**
     * Number of YFWF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    private int yfwfRowCount;
    /**
     * Number of CGKD rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    private int cgkdRowCount;
    /**
     * Folder name under /SJCS/ from which every table file of the project is read; it must be set
     * before loadProjectData runs, since it is concatenated straight into each resource path.
     */
    private String projectId;
    /**
     * Distance from the last located point to (measuredX, measuredY), rewritten on every
     * locatePointOnCurve call.
     */
    private double distanceToTarget;
    /**
     * Holds 20 names, the same length as breakEndStations, breakStartStations and breakLengths.
     * Any index from 0 to 19 is therefore valid in all four, and index 20 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] projectNames;
    /**
     * All of these curve arrays get the same length, 300, so one index in 0..299 is valid in every
     * one of them. Storing a 301st item would throw ArrayIndexOutOfBoundsException.
     */
    /**
     * Station of each intersection point in the intersection-point branch: index 0 is the route
     * start, the last filled index the route end, and each later value follows from the previous
     * curve's end plus the straight that remains.
     */
    private double[] chainStations;
    /**
     * X coordinate of each point in the intersection-point branch, with the route start at index 0
     * and the end point at the last filled index.
     */
    private double[] chainX;
    /**
     * Y coordinate of each point in the intersection-point branch, indexed like chainX.
     */
    private double[] chainY;
    /**
     * Distance from the curve start (ZH) to its intersection point: ZH is placed this far back
     * along the incoming bearing, and its station is the intersection station minus this value.
     */
    private double[] chainTangentIn;
    /**
     * Distance from the intersection point to the curve end on the outgoing side; when stations
     * are chained it is subtracted from the straight distance to the next point.
     */
    private double[] chainTangentOut;
    /**
     * Route length from ZH to HY at each intersection, read from column 3; an exact zero is
     * replaced by 0.000001 when read.
     */
    private double[] chainSpiralIn;
    /**
     * Route length from YH to HZ at each intersection, read from column 4; an exact zero is
     * replaced by 0.000001 when read.
     */
    private double[] chainSpiralOut;
    /**
     * Route length from ZH to HZ at each intersection: turn angle in radians times the radius plus
     * half of both spiral lengths.
     */
    private double[] chainCurveLength;
    /**
     * Value from column 5 of each intersection row, used as a radius: its absolute value scales
     * the turn angle in the length formula and its reciprocal is passed to integrateArc; its sign
     * is flipped when the route turns the negative way.
     */
    private double[] chainRadius;
    /**
     * Start station of each horizontal element; the closing entry at lastElementIndex lies just
     * past the route end.
     */
    // ---- big tables ----
    /**
     * Station list whose entry at lastElementIndex bounds how far curStation may be advanced by
     * the projection step.
     */
    private double[] elementStations;
    /**
     * X coordinate at each element start; the closing entry holds 0.
     */
    /**
     * Segment boundary stations in ascending order; segment i covers [elementStations[i-1],
     * elementStations[i]), so a station equal to the last entry matches no segment.
     */
    private double[] startXs;
    /**
     * Y coordinate at each element start; the closing entry holds 0.
     */
    private double[] startYs;
    /**
     * Azimuth at each element start; in the intersection-point branch it is in the
     * degrees-minutes-seconds form of bearing and normalizeAngleDms, in the element branch it is column
     * 4 of the row as read.
     */
    private double[] startAzimuths; // d.mmss format
    /**
     * Radius value at each element start: 0 for straights and ZH, the signed chainRadius for HY
     * and YH.
     */
    /**
     * A nonzero entry is used as its reciprocal; zero stays zero, giving no curvature at that end.
     */
    private double[] startRadii;
    /**
     * Radius value at each element end: the signed chainRadius for ZH and HY, 0 for YH and HZ.
     */
    private double[] endRadii;
    /**
     * The point arrays also have 300 slots each. dxdNames starts with every entry null, and the
     * numeric arrays start with every entry 0.0.
     */
    /**
     * Name from column 0 of each DXD row; pointXs and pointYs hold columns 1 and 2 of the same row
     * at the same index.
     */
  /**
   * Parallel arrays: dxdNames[i] names the point whose coordinates are pointXs[i] and pointYs[i].
   */
    private String[] dxdNames;
    private double[] pointXs;
    private double[] pointYs;
    /**
     * Station of each SQX row, read from column 0 and then shifted for chain breaks.
     */
    private double[] sqxStation;
    /**
     * Column 1 of each SQX row, stored at the same index as its station.
     */
    private double[] sqxElevation;
    /**
     * Column 2 of SQX rows, written only for rows 1 to curveCount-1, because the first and last
     * rows are read with two columns.
     */
    /**
     * At each interior grade point the vertical curve half-length is |g2 - g1| * sqxRadius / 2; for
     * example g1 = 0.02, g2 = -0.01 and sqxRadius 2000 give 30 m on each side.
     */
    private double[] sqxRadius;
    /**
     * Station of each CG row, shifted for chain breaks except at the closing entry.
     */
    private double[] cgStation;
    /**
     * Column 1 of each CG row divided by 100; the closing entry takes column 4 divided by 100.
     */
    private double[] cgLeftSlope;
    /**
     * Column 0 of each DL row, then reduced by the sum of all earlier shifts so it sits in the
     * continuous numbering.
     */
  /**
   * For band i, a chainage strictly between breakEndStations[i] and breakStartStations[i] is
   * treated as not existing, and breakLengths[i] is subtracted from any raw chainage beyond
   * breakEndStations[i].
   */
	/**
	 * The three band tables are parallel and indexed together: a station strictly between a band's
	 * end and start is reported as nonexistent, and otherwise the band's shift is taken off
	 * stations that lie beyond it.
	 */
    // Chain breaks
    /**
     * Break i covers stations strictly between breakEndStations[i] and breakStartStations[i];
     * breakLengths[i] is subtracted from stations beyond it to turn them into continuous chainage.
     */
    private double[] breakEndStations;
    /**
     * Column 1 of each DL row, reduced in the same way as breakEndStations.
     */
    /**
     * Parallel to breakEndStations and breakLengths by index. A display station inside the window
     * (start − length, end − length] gets length added and turns on the minus sign. One above end
     * gets length added without it.
     */
    private double[] breakStartStations;
    /**
     * Magnitude of the start minus magnitude of the end for each DL row, taken from the raw values
     * and not changed afterwards; each correction subtracts it from stations past the break.
     */
    /**
     * Amount added to the displayed station for each break it affects. Within one iteration both
     * tests can fire, and later breaks are tested against the already shifted value, so the
     * additions accumulate in index order.
     */
    private double[] breakLengths;
    /**
     * Each work array holds 300 doubles, so the 97 of them take 97 × 300 × 8 = 232,800 bytes of
     * element data. The 22 named 300-element double arrays add another 52,800 bytes, for about
     * 285,600 bytes allocated at construction. On a device with a small heap this can throw
     * OutOfMemoryError inside the constructor, before startApp is ever reached.
     */
    /**
     * Column 3 of each CGKD row; the closing entry takes column 7 of the last row instead.
     */
    /**
     * Columns M, N, P and Q are interpolated per station (left width, right width, left and right
     * outer-band lengths); O, halved, is the crown band width and R caps the outer slope.
     */
    private double[] cgkdLeftWidth;
    private double[] cgkdRightWidth;
    private double[] cgkdCrownWidth;
    private double[] cgkdLeftShoulder;
    private double[] cgkdRightShoulder;
    private double[] cgkdShoulderSlope;
    /**
     * Station of each CGKD row from column 0; the closing entry takes column 1 of the last row
     * plus 0.001.
     */
    private double[] cgkdStation;
    /**
     * Station from column 0 of each ZFTF row; the other leftFill tables hold columns 1 to 14 of the
     * same row at the same index.
     */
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
    /**
     * Station from column 0 of each YFTF row; the other rightFill tables hold columns 1 to 14 with
     * the same column mapping as the leftFill tables.
     */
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
    /**
     * Station from column 0 of each ZFWF row; the other leftCut tables hold columns 1 to 29 of
     * the same row: base, then ratio, height and berm for each tier.
     */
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
    /**
     * Station from column 0 of each YFWF row; the rightCut tables follow the leftCut mapping.
     */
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
    /**
     * The fields below have no access modifier. That makes them package-private, so
     * other classes in package CL can read and change them. They start at 0.0 and 0.
     */
    /**
     * Last forward-computed coordinates, kept after calcForward also writes them to the form.
     */
    double forwardX;
    double forwardY;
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
  /**
   * Filled from the slope input form when its next command passes the required-field check.
   */
    double slopeTopStation;
    double slopeTopElevation;
    double slopeOffsetWidth;
    double heading;
    double upperLongSlope;
    double upperShortSlope;
    double platformWidth;
    double lowerLongSlope;
    double lowerShortSlope;
    int transitionType;         // cross-slope interpolation: 0 = linear, 1 = cubic

    /**
     * The platform runs the constructor once, before the first startApp. Everything the lifecycle
     * methods touch, except the forms and choice groups, is created here, so moving an allocation
     * out of this body risks a NullPointerException later.
     */
    public CL_2() {
        // The priorities, from 10 to 21, push these commands behind the main-menu commands, which
        // use 1 to 5.
        okCommand = new Command("\u786e\u5b9a", Command.SCREEN, 10);
        nextCommand = new Command("\u4e0b\u4e00\u6b65", Command.SCREEN, 14);
        coordForwardCommand = new Command("\u5750\u6807\u6b63\u7b97", Command.SCREEN, 16);
        resectionCommand = new Command("\u540e\u65b9\u4ea4\u4f1a", Command.SCREEN, 17);
        nextStationCommand = new Command("\u4e0b\u4e00\u4e2a\u91cc\u7a0b", Command.SCREEN, 18);
        // batchCommand uses priority 3, which places it between layoutCommand (2) and
        // inverseCommand (4) when they share a screen.
        batchCommand = new Command("\u6279\u91cf\u653e\u6837\u8ba1\u7b97", Command.SCREEN, 3);
        aboutCommand = new Command("\u5173\u4e8e", Command.SCREEN, 21);
        coneSlopeCommand = new Command("\u9525\u5761\u653e\u6837", Command.SCREEN, 5);

        // Point-name fields use ANY, so letters are allowed, and they are capped at 12 characters.
        // The device stops input at the maximum size.
        f_name1 = new TextField("\u5df2\u77e5\u70b91\u70b9\u53f7", "", 12, TextField.ANY);
        f_name2 = new TextField("\u5df2\u77e5\u70b92\u70b9\u53f7", "", 12, TextField.ANY);
        f_pointx1 = new TextField("\u5df2\u77e5\u70b91X\u5750\u6807", "", 12, TextField.DECIMAL);
        f_pointy1 = new TextField("\u5df2\u77e5\u70b91Y\u5750\u6807", "", 12, TextField.DECIMAL);
        // Distance entries are limited to 7 characters. For example, "1234.56" fits exactly, and
        // "12345.67" cannot be typed.
        f_distance1 = new TextField("\u8ddd\u79bb", "", 7, TextField.DECIMAL);
        f_pointx2 = new TextField("\u5df2\u77e5\u70b92X\u5750\u6807", "", 12, TextField.DECIMAL);
        f_pointy2 = new TextField("\u5df2\u77e5\u70b92Y\u5750\u6807", "", 12, TextField.DECIMAL);
        f_distance2 = new TextField("\u8ddd\u79bb", "", 7, TextField.DECIMAL);
        // Read-only display of computed values. Writing a string longer than 12 characters here
        // throws IllegalArgumentException.
        f_pointx = new TextField("\u4ea4\u4f1a\u70b9X\u5750\u6807", "", 12, TextField.UNEDITABLE);
        f_pointy = new TextField("\u4ea4\u4f1a\u70b9Y\u5750\u6807", "", 12, TextField.UNEDITABLE);
        stationNameField = new TextField("\u7f6e\u955c\u70b9\u70b9\u53f7", "", 12, TextField.ANY);
        backsightNameField = new TextField("\u540e\u89c6\u70b9\u70b9\u53f7", "", 12, TextField.ANY);
        stationXField = new TextField("\u7f6e\u955c\u70b9X\u5750\u6807", "", 20, TextField.DECIMAL);
        stationYField = new TextField("\u7f6e\u955c\u70b9Y\u5750\u6807", "", 20, TextField.DECIMAL);
        backsightXField = new TextField("\u540e\u89c6\u70b9X\u5750\u6807", "", 20, TextField.DECIMAL);
        backsightYField = new TextField("\u540e\u89c6\u70b9Y\u5750\u6807", "", 20, TextField.DECIMAL);
        // The backsight distance output allows 30 characters, more than the other results, so a
        // longer formatted value fits without an exception.
        azimuthField = new TextField("\u540e\u89c6\u65b9\u4f4d\u89d2", "", 20, TextField.UNEDITABLE);
        backsightDistanceField = new TextField("\u540e\u89c6\u8ddd\u79bb", "", 30, TextField.UNEDITABLE);
        stakeStationField = new TextField("\u91cc\u7a0b", "", 12, TextField.DECIMAL);
        // Offset and angle inputs take up to 10 characters. Because DECIMAL accepts a leading
        // minus, negative values can be entered.
        centerDistance = new TextField("\u8ddd\u4e2d", "", 10, TextField.DECIMAL);
        includedAngle = new TextField("\u5939\u89d2", "", 10, TextField.DECIMAL);
        f_azimuth = new TextField("\u65b9\u4f4d\u89d2", "", 20, TextField.UNEDITABLE);
        distanceOutput = new TextField("\u8ddd\u79bb ", "", 20, TextField.UNEDITABLE);
        pointXCoordinate = new TextField("X\u5750\u6807", "", 20, TextField.UNEDITABLE);
        pointYCoordinate = new TextField("Y\u5750\u6807", "", 20, TextField.UNEDITABLE);
        designElevation = new TextField("\u8bbe\u8ba1\u9ad8\u7a0b", "", 20, TextField.UNEDITABLE);
        inputX = new TextField("X\u5750\u6807", "", 20, TextField.DECIMAL);
        inputY = new TextField("Y\u5750\u6807", "", 20, TextField.DECIMAL);
        stationField = new TextField("\u53cd\u7b97\u91cc\u7a0b", "", 12, TextField.UNEDITABLE);
        offsetField = new TextField("\u53cd\u7b97\u8ddd\u4e2d", "", 12, TextField.UNEDITABLE);
        measuredElevationField = new TextField("\u5b9e\u6d4b\u9ad8\u7a0b", "", 20, TextField.DECIMAL);
        targetElevationField = new TextField("\u8bbe\u8ba1\u9ad8\u7a0b", "", 20, TextField.UNEDITABLE);
        cutFillField = new TextField("\u586b\u6316\u9ad8\u5ea6", "", 20, TextField.UNEDITABLE);
        // Pavement thickness is limited to 8 characters. There is a separate field with the same
        // label for the batch screen and another for stakeDepthField, because one Item
        // cannot be shown on two forms at once.
        depthField = new TextField("\u8def\u9762\u539a\u5ea6", "", 8, TextField.DECIMAL);
        shiftField = new TextField("", "", 20, TextField.UNEDITABLE);
        structureStationField = new TextField("\u91cc\u7a0b", "", 12, TextField.DECIMAL);
        structureAngleField = new TextField("\u5939\u89d2", "", 10, TextField.DECIMAL);
        frontLengthField = new TextField("K\u524d", "", 10, TextField.DECIMAL);
        backLengthField = new TextField("K\u540e", "", 10, TextField.DECIMAL);
        leftWidthField = new TextField("Z\u5de6", "", 10, TextField.DECIMAL);
        rightWidthField = new TextField("Z\u53f3", "", 10, TextField.DECIMAL);
        // These outputs allow 100 characters, which leaves room for composed text such as a pair
        // of coordinates in one field.
        leftFrontField = new TextField("\u5de6\u524d\u70b9", "", 100, TextField.UNEDITABLE);
        rightFrontField = new TextField("\u53f3\u524d\u70b9", "", 100, TextField.UNEDITABLE);
        leftBackField = new TextField("\u5de6\u540e\u70b9", "", 100, TextField.UNEDITABLE);
        rightBackField = new TextField("\u53f3\u540e\u70b9", "", 100, TextField.UNEDITABLE);
        tangentAzimuthField = new TextField("\u5207\u7ebf\u65b9\u4f4d\u89d2", "", 100, TextField.UNEDITABLE);
        slopeTopStationField = new TextField("\u5761\u9876\u91cc\u7a0b", "", 20, TextField.DECIMAL);
        slopeTopElevationField = new TextField("\u5761\u9876\u9ad8\u7a0b", "", 20, TextField.DECIMAL);
        centerWidth = new TextField("\u8ddd\u4e2d\u5bbd\u5ea6", "", 8, TextField.DECIMAL);
        // Slope and cone-height inputs are limited to 6 characters. For example, "12.345" uses all
        // six, while "1.5" leaves room to spare.
        upperLongSlopeField = new TextField("\u4e0a\u6bb5\u957f\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        upperShortSlopeField = new TextField("\u4e0a\u6bb5\u77ed\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        upperConeHeightField = new TextField("\u4e0a\u6bb5\u9525\u5761\u9ad8\u5ea6", "", 6, TextField.DECIMAL);
        platformWidthField = new TextField("\u9525\u5761\u5e73\u53f0\u5bbd\u5ea6", "", 6, TextField.DECIMAL);
        lowerLongSlopeField = new TextField("\u4e0b\u6bb5\u957f\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        lowerShortSlopeField = new TextField("\u4e0b\u6bb5\u77ed\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        // The direction outputs differ in size: the long-axis direction allows 12 characters and
        // the short-axis direction allows 50.
        longAxisDirection = new TextField("\u957f\u8f74\u65b9\u5411", "", 12, TextField.UNEDITABLE);
        shortAxisDirection = new TextField("\u77ed\u8f74\u65b9\u5411", "", 50, TextField.UNEDITABLE);
        // DECIMAL accepts a leading minus sign, so the angle can be typed as a negative as
        // well as a positive number.
        f_fwdAngle = new TextField("\u5939\u89d2(\u9006\u65f6\u9488\u4e3a\u8d1f\uff0c\u987a\u65f6\u9488\u4e3a\u6b63)", "", 12, TextField.DECIMAL);
        f_fwdDistance = new TextField("\u8ddd\u79bb", "", 12, TextField.DECIMAL);
        f_fwdX = new TextField("X\u5750\u6807", "", 20, TextField.UNEDITABLE);
        f_fwdY = new TextField("Y\u5750\u6807", "", 20, TextField.UNEDITABLE);
        // The batch inputs are separate instances from the single-point fields so that the batch
        // form can hold its own copies. The start and end mileages allow 20 characters, compared
        // with 12 for stakeStationField.
        startStationField = new TextField("\u5f00\u59cb\u91cc\u7a0b", "", 20, TextField.DECIMAL);
        endChainage = new TextField("\u7ed3\u675f\u91cc\u7a0b", "", 20, TextField.DECIMAL);
        intervalField = new TextField("\u95f4\u8ddd", "", 12, TextField.DECIMAL);
        centerDistance2 = new TextField("\u8ddd\u4e2d", "", 10, TextField.DECIMAL);
        angleField = new TextField("\u5939\u89d2", "", 10, TextField.DECIMAL);
        batchDepthField = new TextField("\u8def\u9762\u539a\u5ea6", "", 8, TextField.DECIMAL);
        f_stepAzimuth = new TextField("\u65b9\u4f4d\u89d2", "", 20, TextField.UNEDITABLE);
        f_stepDistance = new TextField("\u8ddd\u79bb ", "", 20, TextField.UNEDITABLE);
        f_stepX = new TextField("X\u5750\u6807", "", 20, TextField.UNEDITABLE);
        f_stepY = new TextField("Y\u5750\u6807", "", 20, TextField.UNEDITABLE);
        f_stepElevation = new TextField("\u8bbe\u8ba1\u9ad8\u7a0b", "", 20, TextField.UNEDITABLE);
        // This is a third text field sharing the pavement-thickness label. Keeping separate
        // instances avoids the IllegalStateException that appending an Item already owned by
        // another form would raise.
        stakeDepthField = new TextField("\u8def\u9762\u539a\u5ea6", "", 8, TextField.DECIMAL);

        projectNames = new String[20];
        // Allocating at full size up front means no array ever grows. Any code that fills these
        // arrays must stop at index 299.
        chainStations = new double[300];
        chainX = new double[300];
        chainY = new double[300];
        chainTangentIn = new double[300];
        chainTangentOut = new double[300];
        chainSpiralIn = new double[300];
        chainSpiralOut = new double[300];
        chainCurveLength = new double[300];
        chainRadius = new double[300];
        elementStations = new double[300];
        startXs = new double[300];
        startYs = new double[300];
        startAzimuths = new double[300];
        startRadii = new double[300];
        endRadii = new double[300];
        dxdNames = new String[300];
        pointXs = new double[300];
        pointYs = new double[300];
        sqxStation = new double[300];
        sqxElevation = new double[300];
        sqxRadius = new double[300];
        cgStation = new double[300];
        cgLeftSlope = new double[300];
        cgRightSlope = new double[300];
        cgSlopeType = new double[300];
        // The control-point coordinate arrays have 20 slots, matching projectNames. Index 19
        // is the last valid one.
        breakEndStations = new double[20];
        breakStartStations = new double[20];
        breakLengths = new double[20];
        // Every work array is allocated here at 300 elements, so indexing never needs a null check
        // after construction. It does still need the 0..299 bound check.
        cgkdLeftWidth = new double[300];
        cgkdRightWidth = new double[300];
        cgkdCrownWidth = new double[300];
        cgkdLeftShoulder = new double[300];
        cgkdRightShoulder = new double[300];
        cgkdShoulderSlope = new double[300];
        cgkdStation = new double[300];
        leftFillStations = new double[300];
        leftFillBase = new double[300];
        leftFillBerm1 = new double[300];
        leftFillBerm2 = new double[300];
        leftFillBerm3 = new double[300];
        leftFillBerm4 = new double[300];
        leftFillHeight1 = new double[300];
        leftFillHeight2 = new double[300];
        leftFillHeight3 = new double[300];
        leftFillHeight4 = new double[300];
        leftFillRatio1 = new double[300];
        leftFillRatio2 = new double[300];
        leftFillRatio3 = new double[300];
        leftFillRatio4 = new double[300];
        leftFillRatio5 = new double[300];
        rightFillStations = new double[300];
        rightFillBase = new double[300];
        rightFillBerm1 = new double[300];
        rightFillBerm2 = new double[300];
        rightFillBerm3 = new double[300];
        rightFillBerm4 = new double[300];
        rightFillHeight1 = new double[300];
        rightFillHeight2 = new double[300];
        rightFillHeight3 = new double[300];
        rightFillHeight4 = new double[300];
        rightFillRatio1 = new double[300];
        rightFillRatio2 = new double[300];
        rightFillRatio3 = new double[300];
        rightFillRatio4 = new double[300];
        rightFillRatio5 = new double[300];
        leftCutStations = new double[300];
        leftCutBase = new double[300];
        leftCutBerm1 = new double[300];
        leftCutBerm2 = new double[300];
        leftCutBerm3 = new double[300];
        leftCutBerm4 = new double[300];
        leftCutBerm5 = new double[300];
        leftCutBerm6 = new double[300];
        leftCutBerm7 = new double[300];
        leftCutBerm8 = new double[300];
        leftCutBerm9 = new double[300];
        leftCutHeight1 = new double[300];
        leftCutHeight2 = new double[300];
        leftCutHeight3 = new double[300];
        leftCutHeight4 = new double[300];
        leftCutHeight5 = new double[300];
        leftCutHeight6 = new double[300];
        leftCutHeight7 = new double[300];
        leftCutHeight8 = new double[300];
        leftCutHeight9 = new double[300];
        leftCutRatio1 = new double[300];
        leftCutRatio2 = new double[300];
        leftCutRatio3 = new double[300];
        leftCutRatio4 = new double[300];
        leftCutRatio5 = new double[300];
        leftCutRatio6 = new double[300];
        leftCutRatio7 = new double[300];
        leftCutRatio8 = new double[300];
        leftCutRatio9 = new double[300];
        leftCutRatio10 = new double[300];
        rightCutStations = new double[300];
        rightCutBase = new double[300];
        rightCutBerm1 = new double[300];
        rightCutBerm2 = new double[300];
        rightCutBerm3 = new double[300];
        rightCutBerm4 = new double[300];
        rightCutBerm5 = new double[300];
        rightCutBerm6 = new double[300];
        rightCutBerm7 = new double[300];
        rightCutBerm8 = new double[300];
        rightCutBerm9 = new double[300];
        rightCutHeight1 = new double[300];
        rightCutHeight2 = new double[300];
        rightCutHeight3 = new double[300];
        rightCutHeight4 = new double[300];
        rightCutHeight5 = new double[300];
        rightCutHeight6 = new double[300];
        rightCutHeight7 = new double[300];
        rightCutHeight8 = new double[300];
        rightCutHeight9 = new double[300];
        rightCutRatio1 = new double[300];
        rightCutRatio2 = new double[300];
        rightCutRatio3 = new double[300];
        rightCutRatio4 = new double[300];
        rightCutRatio5 = new double[300];
        rightCutRatio6 = new double[300];
        rightCutRatio7 = new double[300];
        rightCutRatio8 = new double[300];
        rightCutRatio9 = new double[300];
        rightCutRatio10 = new double[300];

        // Display.getDisplay returns the single Display belonging to this MIDlet. Storing it here
        // lets startApp and any later code switch screens without looking it up again.
        display = Display.getDisplay(this);
    }

    /**
     * The platform calls startApp on the first start and again on each resume after a pause. Every
     * call makes createProjectScreen's result the current screen, so a resumed session shows that
     * screen rather than whichever form was current before the pause.
     */
    protected void startApp() {
        display.setCurrent(createProjectScreen());
    }

/*
 * Loads one road project's design tables from text resources under /SJCS/ plus projectId into
 * parallel array fields, then shifts their stations so that chain breaks no longer leave gaps or
 * overlaps in the numbering. QTCS.txt is read first, and its flags decide how later files are
 * parsed: the method name chooses between building horizontal elements from intersection points and
 * reading them row by row, and two kind numbers choose which columns of a table's last row become
 * its closing entry. DL.txt must be parsed before any table is corrected, because every correction
 * loop walks breakEndStations, breakStartStations and breakLengths. Each table fills index 0 up to
 * its count, usually with one closing entry after the last row, and the arrays and counts stay as
 * shared state for the rest of the class.
 */
/**
 * Keeps every parsed table as separate arrays tied only by index, so the arrays of one table must
 * be written at the same index for a row to stay consistent; every array must already be large
 * enough for all rows of its file plus the closing entry, because the loader writes to them
 * directly.
 */
    /**
     * Column 2 of each CG row divided by 100; the closing entry takes column 5 divided by 100.
     */
    private double[] cgRightSlope;
    /**
     * 0, 1 or 2 from comparing two averages built from each CG row: 0 when equal, 2 when the A
     * side is larger, 1 otherwise.
     */
    /**
     * For the left side, slopeA is used outside the break only when this is at most -1 and slopeA
     * is below the cap; for the right side it must be at least 1.
     */
    private double[] cgSlopeType;
    double computedX;
    double computedY;
    double computedZ;

    // 读入工程数据文件，并按断链数据校正各表桩号
    private void loadProjectData() {
            // Every resource below goes through the same steps: read the whole text, drop its
            // first and last character, split on newlines; QTCS lines then also lose their last
            // character, so the text compared with "未设置" or "交点法" must match exactly once that
            // character is gone.
            String qtcsFileContent = readTextResource("/SJCS/"+ projectId +"/QTCS.txt");
             qtcsFileContent = qtcsFileContent.substring(1,qtcsFileContent.length()-1);
             String[] fileLines = split (qtcsFileContent, "\n");
             
             // Only the first four QTCS lines are read; a file that splits into fewer than four
             // lines throws ArrayIndexOutOfBoundsException here before any table is loaded.
             methodName = fileLines[0].substring(0,fileLines[0].length()-1);
             
             // 第二行读入但不使用
             fileLines[1].substring(0,fileLines[1].length()-1);
             
             // A value other than "未设置" must be a plain integer, or Integer.parseInt throws
             // NumberFormatException and stops the whole load; 0 then means that no fillTableKind
             // case matches.
             String str=fileLines[2].substring(0,fileLines[2].length()-1);
             if(str.equals("未设置")){
                 fillTableKind=0;
             }
             else{
                 fillTableKind =Integer.parseInt(str);
             }
             // The fourth line follows the same rule and becomes cutTableKind, which only the ZFWF
             // and YFWF readers consult.
             str=fileLines[3].substring(0,fileLines[3].length()-1);
             if(str.equals("未设置")){
                 cutTableKind=0;
             }
             else{
                 cutTableKind =Integer.parseInt(str);
             }
             int lastLineIdx=0;
             
             // DXD rows are name, X, Y. The body runs only when the split yields at least two
             // lines, so a one-line file leaves lastPointIndex and the point arrays as they were.
             String dxdFileContent= readTextResource("/SJCS/"+ projectId +"/DXD.txt");
             dxdFileContent = dxdFileContent.substring(1,dxdFileContent.length()-1);   
             fileLines = split (dxdFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 // Walks back past trailing lines that contain no comma, such as an empty final
                 // line, so lastLineIdx lands on the last data row; if no line contains a comma
                 // the index reaches -1 and the array access throws.
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // lastPointIndex is the last index, not a count, which is why the loop below uses
                 // <= and runs once for every row.
                 lastPointIndex=lastLineIdx;
                 for (int i = 0; i <= lastPointIndex; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     dxdNames[i] = cells[0];
                     pointXs[i] = Double.parseDouble(cells[1]);
                     pointYs[i] = Double.parseDouble(cells[2]);
                 }
             }
             // DL rows give each break's end and start stations; all rows must be parsed and their
             // shifts computed from raw values before the cumulative pass below rewrites end and
             // start.
             String dlFileContent= readTextResource("/SJCS/"+ projectId +"/DL.txt");
             dlFileContent = dlFileContent.substring(1,dlFileContent.length()-1);   
             fileLines = split (dlFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 breakCount=lastLineIdx;
                 for (int i = 0; i <= breakCount; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     breakEndStations[i] = Double.parseDouble(cells[0]);
                     breakStartStations[i] = Double.parseDouble(cells[1]);
                     // Example: row (1000, 1050) gives shift 50, while a row whose start has the
                     // smaller magnitude, such as (2050, 2000), gives shift -50.
                     breakLengths[i] = Math.abs(breakStartStations[i]) - Math.abs(breakEndStations[i]);
                 }
                 // Moves every later break into the continuous numbering by subtracting all
                 // earlier shifts. Example: rows (1000, 1050) and (2000, 2020) give shifts 50 and
                 // 20; row 1 becomes (1950, 1970) and row 0 stays (1000, 1050), while the shifts
                 // stay raw.
                 for (int i = 1; i <= breakCount; i++) {
                     for (int j = i; j >= 1; j--) {
                         breakEndStations[i] = breakEndStations[i] - breakLengths[j - 1];
                         breakStartStations[i] = breakStartStations[i] - breakLengths[j - 1];
                     }
                 }
             }
             
             // PQX has no line-count guard: a one-line file is still parsed, and a file with no
             // comma line throws during the walk back below.
             String pqxFileContent= readTextResource("/SJCS/"+ projectId +"/PQX.txt");
             pqxFileContent = pqxFileContent.substring(1,pqxFileContent.length()-1);   
             fileLines = split (pqxFileContent, "\n");
             // lastLineIdx ends on the last PQX line that has a comma; in the intersection branch
             // that line is the route end, in the element branch the last element row.
             lastLineIdx=fileLines.length-1;
             while(fileLines[lastLineIdx].indexOf(",")==-1){
                 lastLineIdx=lastLineIdx-1;    
             }
             
             //交点法
             if(methodName.equals("交点法")){       
                 // endRow is the index of the end row, so rows 1 to endRow-1 are intersection
                 // points; at least one is needed, because the closing azimuth later reads index
                 // endRow-2.
                 int endRow=lastLineIdx;
                 String rowText = fileLines[0]; 
                 String[] cells = split (rowText, ",");
               
                 //起点
                 elementStations[0] = Double.parseDouble(cells[0]);
                 // The start row gives station, X and Y in columns 0 to 2, and these seed both the
                 // first element and chain point 0.
                 startXs[0] = Double.parseDouble(cells[1]);
                 startYs[0] = Double.parseDouble(cells[2]);
                 // Element 0 is a straight from the start point, so both its radius values are 0.
                 startRadii[0] = 0;
                 endRadii[0] = 0;
               
                 //交点，也作为起点
                 chainStations[0] = elementStations[0];
                 // Chain point 0 repeats the start point, so station chaining and the first leg's
                 // bearing can use index 0 like any other point.
                 chainX[0] = startXs[0];
                 chainY[0] = startYs[0];
             
                 //终点
                 rowText= fileLines[endRow]; 
                 cells = split (rowText, ",");
                 // The end row carries X and Y in columns 0 and 1, unlike intersection rows, which
                 // keep them in columns 1 and 2 after a leading column that is not read.
                 chainX[endRow] = Double.parseDouble(cells[0]);
                 chainY[endRow] = Double.parseDouble(cells[1]);
             
                
                 //交点
                 for (int i = 1; i <= endRow-1; i++) {
                     rowText= fileLines[i]; 
                     cells = split (rowText, ",");
                     // Columns 1 to 5 of an intersection row give X, Y, chainSpiralIn,
                     // chainSpiralOut and chainRadius; column 0 is skipped.
                     chainX[i] = Double.parseDouble(cells[1]);
                     chainY[i] = Double.parseDouble(cells[2]);
                     chainSpiralIn[i] = Double.parseDouble(cells[3]);
                     chainSpiralOut[i] = Double.parseDouble(cells[4]);
                     // An exact zero spiral length becomes 0.000001 because some later series terms
                     // divide by powers of chainSpiralIn and chainSpiralOut, and a nudged length
                     // keeps them finite.
                     if(chainSpiralIn[i]==0){
                         chainSpiralIn[i]=0.000001;
                     }
                     if (chainSpiralOut[i]==0){
                         chainSpiralOut[i]=0.000001;
                     }
                     chainRadius[i] = Double.parseDouble(cells[5]);
                 }
                 //起点方位角
                 startAzimuths[0] = bearing(chainX[1] - startXs[0], chainY[1]  - startYs[0]);
                  
                 //判断ZH点的曲线变向
                 double turn1 = dmsToDecimal(bearing(chainX[2] - chainX[1], chainY[2]  - chainY[1])) - dmsToDecimal(bearing(chainX[1] - chainX[0], chainY[1]  - chainY[0]));
                 // Turn angle is outgoing minus incoming bearing, in decimal degrees, brought into
                 // -180..180. Example: incoming 30 and outgoing 350 give 320, which becomes -40.
                 if (turn1 > 180) {
                     turn1 = turn1 - 360;
                 }
                 if (turn1 < -180) {
                     turn1 = turn1 + 360;
                 }
                 // A negative turn flips the sign of chainRadius[1]; with -40 the radius becomes
                 // negative and absTurn1 is 40, so every later use where only the size matters
                 // takes Math.abs.
                 if (turn1 < 0 || turn1 > 180) {
                     chainRadius[1] = -chainRadius[1];
                 }

                 // absTurn1 is the unsigned turn in degrees; above 90 the series for shiftIn1,
                 // shiftOut1, tangentExtraIn1 and tangentExtraOut1 use six terms, otherwise two.
                 double absTurn1 = Math.abs(turn1);
                 double shiftIn1, shiftOut1;
                 if (absTurn1 > 90) {
                     // shiftIn1 is built from chainSpiralIn and the radius, shiftOut1 the same
                     // series from chainSpiralOut, so unequal spiral lengths give different values
                     // for the two sides.
                     shiftIn1 = chainSpiralIn[1] * chainSpiralIn[1] / (24 * Math.abs(chainRadius[1])) - MathUtil.pow(chainSpiralIn[1], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[1]), 3)) + MathUtil.pow(chainSpiralIn[1], 6) / (506880 * MathUtil.pow(Math.abs(chainRadius[1]), 5)) - MathUtil.pow(chainSpiralIn[1], 8) / (154828800 * MathUtil.pow(Math.abs(chainRadius[1]), 7)) + MathUtil.pow(chainSpiralIn[1], 10) / (70601932800d * MathUtil.pow(Math.abs(chainRadius[1]), 9)) - MathUtil.pow(chainSpiralIn[1], 12) / (1.8802409469999998E12 * MathUtil.pow(Math.abs(chainRadius[1]), 11));
                     shiftOut1 = chainSpiralOut[1] * chainSpiralOut[1] / (24 * Math.abs(chainRadius[1])) - MathUtil.pow(chainSpiralOut[1], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[1]), 3)) + MathUtil.pow(chainSpiralOut[1], 6) / (506880 * MathUtil.pow(Math.abs(chainRadius[1]), 5)) - MathUtil.pow(chainSpiralOut[1], 8) / (154828800 * MathUtil.pow(Math.abs(chainRadius[1]), 7)) + MathUtil.pow(chainSpiralOut[1], 10) / (70601932800d * MathUtil.pow(Math.abs(chainRadius[1]), 9)) - MathUtil.pow(chainSpiralOut[1], 12) / (1.8802409469999998E12 * MathUtil.pow(Math.abs(chainRadius[1]), 11));
                 } else {
                     shiftIn1 = chainSpiralIn[1] * chainSpiralIn[1] / (24 * Math.abs(chainRadius[1])) - MathUtil.pow(chainSpiralIn[1], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[1]), 3));
                     shiftOut1 = chainSpiralOut[1] * chainSpiralOut[1] / (24 * Math.abs(chainRadius[1])) - MathUtil.pow(chainSpiralOut[1], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[1]), 3));
                 }
                 double tangentExtraIn1, tangentExtraOut1;
                 if (absTurn1 > 90) {
                     tangentExtraIn1 = chainSpiralIn[1] / 2 - MathUtil.pow(chainSpiralIn[1], 3) / (240 * Math.abs(chainRadius[1]) * Math.abs(chainRadius[1])) + MathUtil.pow(chainSpiralIn[1], 5) / (34560 * MathUtil.pow(Math.abs(chainRadius[1]), 4)) - MathUtil.pow(chainSpiralIn[1], 7) / (8386560 * MathUtil.pow(Math.abs(chainRadius[1]), 6)) + MathUtil.pow(chainSpiralIn[1], 9) / (3158507520d * MathUtil.pow(Math.abs(chainRadius[1]), 8)) - MathUtil.pow(chainSpiralIn[1], 11) / (1716741734000d * MathUtil.pow(Math.abs(chainRadius[1]), 10));
                     tangentExtraOut1 = chainSpiralOut[1] / 2 - MathUtil.pow(chainSpiralOut[1], 3) / (240 * Math.abs(chainRadius[1]) * Math.abs(chainRadius[1])) + MathUtil.pow(chainSpiralOut[1], 5) / (34560 * MathUtil.pow(Math.abs(chainRadius[1]), 4)) - MathUtil.pow(chainSpiralOut[1], 7) / (8386560 * MathUtil.pow(Math.abs(chainRadius[1]), 6)) + MathUtil.pow(chainSpiralOut[1], 9) / (3158507520d * MathUtil.pow(Math.abs(chainRadius[1]), 8)) - MathUtil.pow(chainSpiralOut[1], 11) / (1716741734000d * MathUtil.pow(Math.abs(chainRadius[1]), 10));
                 } else {
                     // The two-term forms of tangentExtraIn1 and tangentExtraOut1 apply for turns
                     // of 90 degrees or less; they use the same chainSpiralIn or chainSpiralOut as
                     // the first pair.
                     tangentExtraIn1 = chainSpiralIn[1] / 2 - MathUtil.pow(chainSpiralIn[1], 3) / (240 * Math.abs(chainRadius[1]) * Math.abs(chainRadius[1]));
                     tangentExtraOut1 = chainSpiralOut[1] / 2 - MathUtil.pow(chainSpiralOut[1], 3) / (240 * Math.abs(chainRadius[1]) * Math.abs(chainRadius[1]));
                 }
                 // chainTangentIn is the entry side's shift plus the other side's shift projected
                 // through cos and sin of the turn. With equal spirals, shift p and term m it
                 // reduces to (R+p)(1-cos a)/sin a + m, that is (R+p)·tan(a/2) + m; a turn of 0
                 // makes sin zero and the result infinite or NaN.
                 chainTangentIn[1] = (Math.abs(chainRadius[1]) + shiftOut1 - (Math.abs(chainRadius[1]) + shiftIn1) * Math.cos(absTurn1 * Math.PI / 180)) / Math.sin(absTurn1 * Math.PI / 180) + tangentExtraIn1;
                 // chainTangentOut mirrors chainTangentIn with the two spirals swapped, giving the
                 // distance from the intersection to the curve end on the exit side.
                 chainTangentOut[1] = (Math.abs(chainRadius[1]) + shiftIn1 - (Math.abs(chainRadius[1]) + shiftOut1) * Math.cos(absTurn1 * Math.PI / 180)) / Math.sin(absTurn1 * Math.PI / 180) + tangentExtraOut1;
                 //曲线全长
                 chainCurveLength[1] = Math.PI / 180 * absTurn1 * Math.abs(chainRadius[1]) + (chainSpiralIn[1] + chainSpiralOut[1]) / 2;
                 // The first intersection's station is the start station plus the straight
                 // distance to it, since the route begins on a straight with no curve before it.
                 chainStations[1]=chainStations[0]+calcDistance(chainX[1] - chainX[0], chainY[1] - chainY[0]);
                 //判断第i个交点的曲线变向
                 for (int i = 2; i <= endRow - 1; i++) {
                     // Each further intersection repeats the turn, sign and series steps used for
                     // the first one, with points i-1 and i+1 as neighbours; for i = endRow-1 the
                     // next neighbour is the end point.
                     double turnAngle = dmsToDecimal(bearing(chainX[i + 1] - chainX[i], chainY[i + 1] - chainY[i])) - dmsToDecimal(bearing(chainX[i] - chainX[i - 1], chainY[i] - chainY[i - 1]));
                     if (turnAngle > 180) {
                         turnAngle = turnAngle - 360;
                     }
                     if (turnAngle < -180) {
                         turnAngle = turnAngle + 360;
                     }
                     if (turnAngle < 0 || turnAngle > 180) {
                         chainRadius[i] = -chainRadius[i];
                     }

                     double absTurnAngle = Math.abs(turnAngle);
                     double shiftOut, shiftIn;
                     if (absTurnAngle > 90) {
                         shiftIn = chainSpiralIn[i] * chainSpiralIn[i] / (24 * Math.abs(chainRadius[i])) - MathUtil.pow(chainSpiralIn[i], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[i]), 3)) + MathUtil.pow(chainSpiralIn[i], 6) / (506880 * MathUtil.pow(Math.abs(chainRadius[i]), 5)) - MathUtil.pow(chainSpiralIn[i], 8) / (154828800 * MathUtil.pow(Math.abs(chainRadius[i]), 7)) + MathUtil.pow(chainSpiralIn[i], 10) / (70601932800d * MathUtil.pow(Math.abs(chainRadius[i]), 9)) - MathUtil.pow(chainSpiralIn[i], 12) / (1.8802409469999998E12 * MathUtil.pow(Math.abs(chainRadius[i]), 11));
                         shiftOut = chainSpiralOut[i] * chainSpiralOut[i] / (24 * Math.abs(chainRadius[i])) - MathUtil.pow(chainSpiralOut[i], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[i]), 3)) + MathUtil.pow(chainSpiralOut[i], 6) / (506880 * MathUtil.pow(Math.abs(chainRadius[i]), 5)) - MathUtil.pow(chainSpiralOut[i], 8) / (154828800 * MathUtil.pow(Math.abs(chainRadius[i]), 7)) + MathUtil.pow(chainSpiralOut[i], 10) / (70601932800d * MathUtil.pow(Math.abs(chainRadius[i]), 9)) - MathUtil.pow(chainSpiralOut[i], 12) / (1.8802409469999998E12 * MathUtil.pow(Math.abs(chainRadius[i]), 11));
                     } else {
                         shiftIn = chainSpiralIn[i] * chainSpiralIn[i] / (24 * Math.abs(chainRadius[i])) - MathUtil.pow(chainSpiralIn[i], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[i]), 3));
                         shiftOut = chainSpiralOut[i] * chainSpiralOut[i] / (24 * Math.abs(chainRadius[i])) - MathUtil.pow(chainSpiralOut[i], 4) / (2688 * MathUtil.pow(Math.abs(chainRadius[i]), 3));
                     }
                     double tangentExtraIn, tangentExtraOut;
                     if (absTurnAngle > 90) {
                         tangentExtraIn = chainSpiralIn[i] / 2 - MathUtil.pow(chainSpiralIn[i], 3) / (240 * Math.abs(chainRadius[i]) * Math.abs(chainRadius[i])) + MathUtil.pow(chainSpiralIn[i], 5) / (34560 * MathUtil.pow(Math.abs(chainRadius[i]), 4)) - MathUtil.pow(chainSpiralIn[i], 7) / (8386560 * MathUtil.pow(Math.abs(chainRadius[i]), 6)) + MathUtil.pow(chainSpiralIn[i], 9) / (3158507520d * MathUtil.pow(Math.abs(chainRadius[i]), 8)) - MathUtil.pow(chainSpiralIn[i], 11) / (1716741734000d * MathUtil.pow(Math.abs(chainRadius[i]), 10));
                         tangentExtraOut = chainSpiralOut[i] / 2 - MathUtil.pow(chainSpiralOut[i], 3) / (240 * Math.abs(chainRadius[i]) * Math.abs(chainRadius[i])) + MathUtil.pow(chainSpiralOut[i], 5) / (34560 * MathUtil.pow(Math.abs(chainRadius[i]), 4)) - MathUtil.pow(chainSpiralOut[i], 7) / (8386560 * MathUtil.pow(Math.abs(chainRadius[i]), 6)) + MathUtil.pow(chainSpiralOut[i], 9) / (3158507520d * MathUtil.pow(Math.abs(chainRadius[i]), 8)) - MathUtil.pow(chainSpiralOut[i], 11) / (1716741734000d * MathUtil.pow(Math.abs(chainRadius[i]), 10));
                     } else {
                         tangentExtraIn = chainSpiralIn[i] / 2 - MathUtil.pow(chainSpiralIn[i], 3) / (240 * Math.abs(chainRadius[i]) * Math.abs(chainRadius[i]));
                         tangentExtraOut = chainSpiralOut[i] / 2 - MathUtil.pow(chainSpiralOut[i], 3) / (240 * Math.abs(chainRadius[i]) * Math.abs(chainRadius[i]));
                     }
                     chainTangentIn[i] = (Math.abs(chainRadius[i]) + shiftOut - (Math.abs(chainRadius[i]) + shiftIn) * Math.cos(absTurnAngle * Math.PI / 180)) / Math.sin(absTurnAngle * Math.PI / 180) + tangentExtraIn;
                     chainTangentOut[i] = (Math.abs(chainRadius[i]) + shiftIn - (Math.abs(chainRadius[i]) + shiftOut) * Math.cos(absTurnAngle * Math.PI / 180)) / Math.sin(absTurnAngle * Math.PI / 180) + tangentExtraOut;
                     //曲线全长
                     chainCurveLength[i] = Math.PI / 180 * absTurnAngle * Math.abs(chainRadius[i]) + (chainSpiralIn[i] + chainSpiralOut[i]) / 2;
                     // Chains stations: previous curve start (station - tangent in), plus its
                     // length, plus the straight left after its tangent out. Example: station
                     // 1000, tangent in 120, length 230, distance 500, tangent out 115 give
                     // 1000 - 120 + 230 + 385 = 1495.
                     chainStations[i]=chainStations[i-1]-chainTangentIn[i-1]+chainCurveLength[i-1]+(calcDistance(chainX[i] - chainX[i-1], chainY[i] - chainY[i-1])-chainTangentOut[i-1]);
                 }
                
                 // The end point gets its station by the same chaining from the last intersection,
                 // which is why the end row was read into chainX and chainY at endRow earlier.
                 chainStations[endRow]=chainStations[endRow-1]-chainTangentIn[endRow-1]+chainCurveLength[endRow-1]+(calcDistance(chainX[endRow] - chainX[endRow-1], chainY[endRow] - chainY[endRow-1])-chainTangentOut[endRow-1]);
                
                 // 线路要素
                 int elementIndex = 1;
               
                 // 第一缓和曲线起点 (ZH)
                 for (int i = 1; i <= endRow-1; i++) {
                     // Elements are stored four per intersection, ZH, HY, YH and HZ of
                     // intersection i at 4i-3, 4i-2, 4i-1 and 4i; each of the four loops starts at
                     // its own offset and steps by 4. ZH lies N before the intersection station.
                     elementStations[elementIndex] = chainStations[i]-chainTangentIn[i];
                     startAzimuths[elementIndex] = bearing(chainX[i] - chainX[i - 1], chainY[i] - chainY[i - 1]);
                     // Steps back N from the intersection along the incoming bearing turned by 180
                     // degrees, which puts ZH on the incoming straight.
                     startXs[elementIndex] = Math.cos((dmsToDecimal(startAzimuths[elementIndex]) + 180) * Math.PI / 180) * chainTangentIn[i] + chainX[i];
                     startYs[elementIndex] = Math.sin((dmsToDecimal(startAzimuths[elementIndex]) + 180) * Math.PI / 180) * chainTangentIn[i] + chainY[i];
                     startRadii[elementIndex] = 0;
                     // ZH starts straight and ends at the signed radius, so the element starting
                     // at ZH is the first spiral.
                     endRadii[elementIndex] = chainRadius[i];
                     elementIndex = elementIndex + 4;
                 }              
                 // 圆曲线起点 (HY)
                 elementIndex = 2;
                  for (int i = 1; i <= endRow-1; i++) {
                      // HY station is ZH plus the first spiral length; this loop reads ZH entries
                      // written by the previous loop, so the four loops must run in this order.
                      elementStations[elementIndex] = elementStations[elementIndex - 1] + chainSpiralIn[i];
                      // Integrates the first spiral from the ZH point and azimuth over
                      // chainSpiralIn, with the reciprocal going from 0 to 1/chainRadius; the
                      // result is read from pointX, pointY and pointAzimuth below before the next
                      // call replaces them.
                      integrateArc(chainSpiralIn[i], 0, 1 / chainRadius[i], startAzimuths[elementIndex - 1], startXs[elementIndex - 1], startYs[elementIndex - 1], chainSpiralIn[i]);
                      startAzimuths[elementIndex] = normalizeAngleDms(pointAzimuth);
                      startRadii[elementIndex] = chainRadius[i];
                      endRadii[elementIndex] = chainRadius[i];
                      startXs[elementIndex] = pointX;
                      startYs[elementIndex] = pointY;
                      elementIndex = elementIndex + 4;
                  }
               
                 // 第二缓和曲线起点 (YH)
                 elementIndex = 3;
                 for (int i = 1; i <= endRow-1; i++) {
                     // YH station is ZH, two entries back, plus total length minus the second
                     // spiral. Example: ZH 880, length 230 and Q 60 give 1050.
                     elementStations[elementIndex] = elementStations[elementIndex - 2] + (chainCurveLength[i] - chainSpiralOut[i]);
                     // The circular arc from HY has constant reciprocal 1/chainRadius over the
                     // length chainCurveLength - chainSpiralOut - chainSpiralIn.
                     integrateArc(chainCurveLength[i] - chainSpiralOut[i] - chainSpiralIn[i], 1 / chainRadius[i], 1 / chainRadius[i], startAzimuths[elementIndex - 1], startXs[elementIndex - 1], startYs[elementIndex - 1], chainCurveLength[i] - chainSpiralOut[i] - chainSpiralIn[i]);
                     startAzimuths[elementIndex] = normalizeAngleDms(pointAzimuth);
                     startRadii[elementIndex] = chainRadius[i];
                     endRadii[elementIndex] = 0;
                     startXs[elementIndex] = pointX;
                     startYs[elementIndex] = pointY;
                     elementIndex = elementIndex + 4;
                 }
                 // 直线起点 (HZ)
                 elementIndex = 4;
                 for (int i = 1; i <= endRow-1; i++) {
                     // HZ station is ZH plus the total length; with ZH 880 and length 230 that is
                     // 1110, and with P 60 the same curve has HY 940 and YH 1050, so the four
                     // stations rise in order.
                     elementStations[elementIndex] = chainStations[i]-chainTangentIn[i] + chainCurveLength[i];
                     // Integrates the second spiral from YH over chainSpiralOut, with the
                     // reciprocal going from 1/chainRadius back to 0, so HZ starts straight.
                     integrateArc(chainSpiralOut[i], 1 / chainRadius[i], 0, startAzimuths[elementIndex - 1], startXs[elementIndex - 1], startYs[elementIndex - 1], chainSpiralOut[i]);
                     startAzimuths[elementIndex] = normalizeAngleDms(pointAzimuth);
                     startRadii[elementIndex] = 0;
                     endRadii[elementIndex] = 0;
                     startXs[elementIndex] = pointX;
                     startYs[elementIndex] = pointY;
                     elementIndex = elementIndex + 4;
                 }
               
                 // 终点
                 lastElementIndex=elementIndex-3;
                 // The closing station is the end station plus 0.01, so it lies strictly beyond
                 // the last real station; its coordinates and radius values are 0.
                 elementStations[lastElementIndex] = chainStations[endRow] + 0.01;
                 startXs[lastElementIndex] = 0;
                 startYs[lastElementIndex] = 0;
                 startRadii[lastElementIndex] = 0;
                 endRadii[lastElementIndex] = 0;
                 // The closing azimuth is the bearing of the leg from point endRow-2 to point
                 // endRow-1; with a single intersection that is the leg from the start point.
                 startAzimuths[lastElementIndex] = bearing(chainX[endRow-1] - chainX[endRow - 2], chainY[endRow-1] - chainY[endRow - 2]);
             }else{
                 // In the element branch each PQX row up to the last comma line is one element, so
                 // lastElementIndex equals the row count and the closing entry goes one past the
                 // last row.
                 lastElementIndex=lastLineIdx+1;    
                 //校正前的importdata            
                 for (int i = 0; i <= lastElementIndex-1; i++) {         
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     // Column 0 is the element start station, columns 2 to 6 give X, Y, azimuth
                     // and both radius values, and column 1 is read only from the last row.
                     elementStations[i] = Double.parseDouble(cells[0]);
                     startXs[i] = Double.parseDouble(cells[2]);
                     startYs[i] = Double.parseDouble(cells[3]);
                     startAzimuths[i] = Double.parseDouble(cells[4]);
                     startRadii[i] = Double.parseDouble(cells[5]);
                     endRadii[i] = Double.parseDouble(cells[6]);                    
                 }
                
                 //终点
                 String rowText= fileLines[lastElementIndex-1];
                 String[] cells = split (rowText, ",");
                 // The closing station is the last row's column 1 plus 0.0001; its coordinates,
                 // azimuth and radius values are 0.
                 elementStations[lastElementIndex] = Double.parseDouble(cells[1])+0.0001;
                 startXs[lastElementIndex] = 0;
                 startYs[lastElementIndex] = 0;
                 startAzimuths[lastElementIndex] =0;              
                 startRadii[lastElementIndex] = 0;
                 endRadii[lastElementIndex] = 0;  
                 //校正                               
                 for (int i = 0; i <=lastElementIndex; i++) {
                     // Only this branch corrects elementStations for chain breaks, and the loop
                     // includes the closing entry; stations from the intersection branch stay as
                     // computed.
                     for (int j = 0; j <= breakCount; j++) {
                         // For each break in turn, a station strictly inside the gap between its
                         // end and start only raises an alert and is left unchanged for that
                         // break.
                         if (elementStations[i] > breakEndStations[j] && elementStations[i] < breakStartStations[j]) {
                             // The same alert text, "桩号不存在，请检查断链数据！" (station does not exist,
                             // check chain-break data), is raised by every table's correction
                             // loop.
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (elementStations[i] >= breakStartStations[j] && breakLengths[j]> 0|| elementStations[i] > breakEndStations[j] && breakLengths[j] < 0) {
                             // The condition groups as (at or past start with a positive shift) or
                             // (past end with a negative shift). The station changes inside the
                             // loop, so later breaks see the shifted value. Example: breaks (1000,
                             // 1050, 50) and (1950, 1970, 20): 1500 becomes 1450; 2100 becomes
                             // 2050, then 2030.
                             elementStations[i] = elementStations[i] - breakLengths[j];
                         }
                     }
                     // Stations still negative get a second pass: each break whose start is not
                     // above the station's magnitude subtracts its shift again. Example: -1100
                     // with the breaks above passes the first loop unchanged, then becomes -1150
                     // at break 0; 1150 is below 1970, so break 1 leaves it.
                     if (elementStations[i] < 0) {
                         for (int j = 0; j <= breakCount; j++) {
                             if (Math.abs(elementStations[i]) >=breakStartStations[j]) {
                                 elementStations[i] = elementStations[i] - breakLengths[j];
                             }   
                         }                     
                     }
                 }
             }
             
            
             // SQX rows carry station and value, with a third column only on rows between the
             // first and last; a file that splits into fewer than two lines is skipped.
             String sqxFileContent= readTextResource("/SJCS/"+ projectId +"/SQX.txt");
             sqxFileContent = sqxFileContent.substring(1,sqxFileContent.length()-1);   
             fileLines = split (sqxFileContent, "\n");
             
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 curveCount=lastLineIdx;
                 //起点
                 String rowText = fileLines[0]; 
                 String[] cells = split (rowText, ",");
                 sqxStation[0] = Double.parseDouble(cells[0]);
                 sqxElevation[0] = Double.parseDouble(cells[1]);
                 
                 // The last row is read with two columns, like the first, before the middle rows
                 // fill indices 1 to curveCount-1.
                 rowText = fileLines[curveCount]; 
                 cells = split (rowText, ",");
                 sqxStation[curveCount] = Double.parseDouble(cells[0]);
                 sqxElevation[curveCount] = Double.parseDouble(cells[1]);
                
                 for (int i = 1; i < curveCount; i++) {
                     rowText = fileLines[i]; 
                     cells = split (rowText, ",");
                     sqxStation[i] = Double.parseDouble(cells[0]);
                     sqxElevation[i] = Double.parseDouble(cells[1]);
                     sqxRadius[i] = Double.parseDouble(cells[2]);  
                 }
                 //校正
                 for (int i = 0; i <=curveCount; i++) {
                     // The correction here includes index curveCount, because that index is the
                     // last data row rather than a closing entry.
                     for (int j = 0; j <= breakCount; j++) {
                         if (sqxStation[i] > breakEndStations[j] && sqxStation[i] < breakStartStations[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (sqxStation[i] >= breakStartStations[j] && breakLengths[j]> 0|| sqxStation[i] > breakEndStations[j] && breakLengths[j] < 0) {
                             sqxStation[i] = sqxStation[i] - breakLengths[j];
                         }
                     }
                     if (sqxStation[i] < 0) {
                         for (int j = 0; j <= breakCount; j++) {
                             if (Math.abs(sqxStation[i]) >=breakStartStations[j]) {
                                 sqxStation[i] = sqxStation[i] - breakLengths[j];
                             }   
                         }                     
                     }
                 }
               
                   
             }
             
             
             // CG rows give station and two percentages in columns 0 to 2, and columns 3 to 5 of
             // the last row also supply the closing entry.
             String cgFileContent= readTextResource("/SJCS/"+ projectId +"/CG.txt");
             cgFileContent = cgFileContent.substring(1,cgFileContent.length()-1);   
             fileLines = split (cgFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // cgRowCount is a real count, one more than the last index, so the read loop
                 // stops at cgRowCount-1 and the closing entry lands at cgRowCount.
                 cgRowCount=lastLineIdx+1;
                 
                 for (int i = 0; i <= cgRowCount - 1; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     cgStation[i] = Double.parseDouble(cells[0]);
                     // Columns 1 and 2 are stored divided by 100, so 2.0 in the file becomes 0.02.
                     cgLeftSlope[i] = Double.parseDouble(cells[1]) / 100;
                     cgRightSlope[i] = Double.parseDouble(cells[2]) / 100;
                     
                     // Compares (stored A + raw column 4)/2 with (stored B + raw column 5)/2 using
                     // exact double equality. Example: A 2, B 2, column 4 3, column 5 1 give
                     // (0.02+3)/2 = 1.51 against 0.51, so type 2.
                     if ((cgLeftSlope[i] + Double.parseDouble(cells[4])) / 2 == (cgRightSlope[i] + Double.parseDouble(cells[5])) / 2) {
                         cgSlopeType[i] = 0;
                                      
                     }else if ((cgLeftSlope[i] + Double.parseDouble(cells[4])) / 2 > (cgRightSlope[i] + Double.parseDouble(cells[5])) / 2) {
                         cgSlopeType[i] = 2;
                     } else {
                         cgSlopeType[i] = 1;  
                     } 
                 }
                 String rowText = fileLines[cgRowCount - 1]; 
                 String[] cells = split (rowText, ",");
                 // The closing entry takes the last row's column 3 plus 0.0001 as station and
                 // columns 4 and 5, divided by 100, as percentages.
                 cgStation[cgRowCount] = Double.parseDouble(cells[3]) + 0.0001;
                 cgLeftSlope[cgRowCount] = Double.parseDouble(cells[4]) / 100;
                 cgRightSlope[cgRowCount] = Double.parseDouble(cells[5]) / 100;
                
                 // Here each stored percentage comes from the same column it is averaged with.
                 // Example: columns 3 and 1 give (0.03+3)/2 = 1.515 against (0.01+1)/2 = 0.505, so
                 // type 2.
                 if ((cgLeftSlope[cgRowCount] + Double.parseDouble(cells[4])) / 2 == (cgRightSlope[cgRowCount] + Double.parseDouble(cells[5])) / 2) {
                     cgSlopeType[cgRowCount] = 0;
                                    
                 }else if ((cgLeftSlope[cgRowCount] + Double.parseDouble(cells[4])) / 2 > (cgRightSlope[cgRowCount] + Double.parseDouble(cells[5])) / 2) {
                     cgSlopeType[cgRowCount] = 2;
                 } else {
                     cgSlopeType[cgRowCount] = 1;
                                    
                 } 
                 
                 // Correction stops before cgRowCount, so the closing entry keeps its raw station.
                 for (int i = 0; i < cgRowCount; i++) {
                     for (int j = 0; j <= breakCount; j++) {
                         if (cgStation[i] > breakEndStations[j] && cgStation[i] < breakStartStations[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);              
                         }else if (cgStation[i] >= breakStartStations[j] && breakLengths[j]> 0|| cgStation[i] > breakEndStations[j] && breakLengths[j] < 0) {
                             cgStation[i] = cgStation[i] - breakLengths[j];
                         }
                     }
                     if (cgStation[i] < 0) {
                         for (int j = 0; j <= breakCount; j++) {
                             if (Math.abs(cgStation[i]) >=breakStartStations[j]) {
                                 cgStation[i] = cgStation[i] - breakLengths[j];
                             }   
                         }                     
                     }
                 }
               
               
             }
             
             // CGKD rows use column 0 as station, columns 2 to 6 and 11 per row; the closing entry
             // instead uses column 1 as station, column 2 again, and columns 7 to 10 in place of 3
             // to 6.
             String cgkdFileContent= readTextResource("/SJCS/"+ projectId +"/CGKD.txt");
             cgkdFileContent = cgkdFileContent.substring(1,cgkdFileContent.length()-1);   
             fileLines = split (cgkdFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // cgkdRowCount is a real count, one more than the last index, so k below equals
                 // it and the closing entry lands one past the last row.
                 cgkdRowCount=lastLineIdx+1;
                 for (int i = 0; i <= this.cgkdRowCount - 1; i++) {
                     
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     cgkdStation[i] = Double.parseDouble(cells[0]);
                     cgkdCrownWidth[i] = Double.parseDouble(cells[2]);
                     cgkdLeftWidth[i] = Double.parseDouble(cells[3]);
                     cgkdRightWidth[i] = Double.parseDouble(cells[4]);
                     cgkdLeftShoulder[i] = Double.parseDouble(cells[5]);
                     cgkdRightShoulder[i] = Double.parseDouble(cells[6]);
                     // Column 11 is divided by 100 both for rows and for the closing entry, so 3
                     // in the file becomes 0.03.
                     cgkdShoulderSlope[i] = Double.parseDouble(cells[11]) / 100;
                    
                 }
                 int k=lastLineIdx+1;
                 String rowText = fileLines[k - 1]; 
                 String[] cells = split (rowText, ",");
                 // The closing station is column 1 of the last row plus 0.001, just above that
                 // row's end station.
                 cgkdStation[k] = Double.parseDouble(cells[1]) + 0.001;
                 cgkdCrownWidth[k] = Double.parseDouble(cells[2]);
                 cgkdLeftWidth[k] = Double.parseDouble(cells[7]);
                 cgkdRightWidth[k] = Double.parseDouble(cells[8]);
                 cgkdLeftShoulder[k] = Double.parseDouble(cells[9]);
                 cgkdRightShoulder[k] = Double.parseDouble(cells[10]);
                 cgkdShoulderSlope[k] = Double.parseDouble(cells[11]) / 100;
                
                 
                 // As with CG, the correction covers rows 0 to cgkdRowCount-1 and leaves the
                 // closing entry at its raw station.
                 for (int i = 0; i < this.cgkdRowCount; i++) {
                     for (int j = 0; j <= breakCount; j++) {
                         if (cgkdStation[i] > breakEndStations[j] && cgkdStation[i] < breakStartStations[j]) {
                             showAlert("桩号不存在，请检查断链数据！", 2000);                         
                         }else if (cgkdStation[i] >= breakStartStations[j] && breakLengths[j]> 0|| cgkdStation[i] > breakEndStations[j] && breakLengths[j] < 0) {
                             cgkdStation[i] = cgkdStation[i] - breakLengths[j];
                         }
                     }
                     if (cgkdStation[i] < 0) {
                         for (int j = 0; j <= breakCount; j++) {
                             if (Math.abs(cgkdStation[i]) >=breakStartStations[j]) {
                                 cgkdStation[i] = cgkdStation[i] - breakLengths[j];
                             }   
                         }                     
                     }
                 }
               
               
             }
             
             // ZFTF rows have 15 columns (0 to 14) read into the leftFill tables; the columns that
             // fill the closing entry depend on fillTableKind.
             String zftfFileContent= readTextResource("/SJCS/"+ projectId +"/ZFTF.txt");
             zftfFileContent = zftfFileContent.substring(1,zftfFileContent.length()-1);   
             fileLines = split (zftfFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // leftFillCount is a real count, so the read loop stops at leftFillCount-1 and k
                 // below equals it.
                 leftFillCount=lastLineIdx+1;
                 for (int i = 0; i <= leftFillCount - 1; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     leftFillStations[i] = Double.parseDouble(cells[0]);
                     leftFillBase[i] = Double.parseDouble(cells[1]);
                     leftFillRatio1[i] = Double.parseDouble(cells[2]);
                     leftFillHeight1[i] = Double.parseDouble(cells[3]);
                     leftFillBerm1[i] = Double.parseDouble(cells[4]);
                     leftFillRatio2[i] = Double.parseDouble(cells[5]);
                     leftFillHeight2[i] = Double.parseDouble(cells[6]);
                     leftFillBerm2[i] = Double.parseDouble(cells[7]);
                     leftFillRatio3[i] = Double.parseDouble(cells[8]);
                     leftFillHeight3[i] = Double.parseDouble(cells[9]);
                     leftFillBerm3[i] = Double.parseDouble(cells[10]);
                     leftFillRatio4[i] = Double.parseDouble(cells[11]);
                     leftFillHeight4[i] = Double.parseDouble(cells[12]);
                     leftFillBerm4[i] = Double.parseDouble(cells[13]);
                     leftFillRatio5[i] = Double.parseDouble(cells[14]);
                     
                 }
                 int k=lastLineIdx+1;
                 String rowText = fileLines[k - 1]; 
                 String[] cells = split (rowText, ",");
                 
                 // Kind k from 1 to 5 reads 3k values starting at column 3k of the last row into
                 // the first 3k tables in per-row order. Example: kind 2 reads columns 6 to 11
                 // into station, BaseA, ValueA, BaseB, OffsetA and ValueB; 0 or other values write
                 // nothing.
                 switch(fillTableKind){
                    case 5:
                         // Kind 5 reads columns 15 to 29, filling all 15 tables; the station gets
                         // the +0.001 that every kind adds.
                         leftFillStations[k] = Double.parseDouble(cells[15]) + 0.001;
                         leftFillBase[k] = Double.parseDouble(cells[16]);
                         leftFillRatio1[k] = Double.parseDouble(cells[17]);
                         leftFillHeight1[k] = Double.parseDouble(cells[18]);
                         leftFillBerm1[k] = Double.parseDouble(cells[19]);
                         leftFillRatio2[k] = Double.parseDouble(cells[20]);
                         leftFillHeight2[k] = Double.parseDouble(cells[21]);
                         leftFillBerm2[k] = Double.parseDouble(cells[22]);
                         leftFillRatio3[k] = Double.parseDouble(cells[23]);
                         leftFillHeight3[k] = Double.parseDouble(cells[24]);
                         leftFillBerm3[k] = Double.parseDouble(cells[25]);
                         leftFillRatio4[k] = Double.parseDouble(cells[26]);
                         leftFillHeight4[k] = Double.parseDouble(cells[27]);
                         leftFillBerm4[k] = Double.parseDouble(cells[28]);
                         leftFillRatio5[k] = Double.parseDouble(cells[29]);
                        break;            
                    case 1:
                         leftFillStations[k] = Double.parseDouble(cells[3]) + 0.001;
                         leftFillBase[k] = Double.parseDouble(cells[4]);
                         leftFillRatio1[k] = Double.parseDouble(cells[5]);
                        break;
                    case 2:
                         leftFillStations[k] = Double.parseDouble(cells[6]) + 0.001;
                         leftFillBase[k] = Double.parseDouble(cells[7]);
                         leftFillRatio1[k] = Double.parseDouble(cells[8]);
                         leftFillHeight1[k] = Double.parseDouble(cells[9]);
                         leftFillBerm1[k] = Double.parseDouble(cells[10]);
                         leftFillRatio2[k] = Double.parseDouble(cells[11]);
                        break;
                    case 3:
                         leftFillStations[k] = Double.parseDouble(cells[9]) + 0.001;
                         leftFillBase[k] = Double.parseDouble(cells[10]);
                         leftFillRatio1[k] = Double.parseDouble(cells[11]);
                         leftFillHeight1[k] = Double.parseDouble(cells[12]);
                         leftFillBerm1[k] = Double.parseDouble(cells[13]);
                         leftFillRatio2[k] = Double.parseDouble(cells[14]);
                         leftFillHeight2[k] = Double.parseDouble(cells[15]);
                         leftFillBerm2[k] = Double.parseDouble(cells[16]);
                         leftFillRatio3[k] = Double.parseDouble(cells[17]);
                        break;
                    case 4:
                         leftFillStations[k] = Double.parseDouble(cells[12]) + 0.001;
                         leftFillBase[k] = Double.parseDouble(cells[13]);
                         leftFillRatio1[k] = Double.parseDouble(cells[14]);
                         leftFillHeight1[k] = Double.parseDouble(cells[15]);
                         leftFillBerm1[k] = Double.parseDouble(cells[16]);
                         leftFillRatio2[k] = Double.parseDouble(cells[17]);
                         leftFillHeight2[k] = Double.parseDouble(cells[18]);
                         leftFillBerm2[k] = Double.parseDouble(cells[19]);
                         leftFillRatio3[k] = Double.parseDouble(cells[20]);
                         leftFillHeight3[k] = Double.parseDouble(cells[21]);
                         leftFillBerm3[k] = Double.parseDouble(cells[22]);
                         leftFillRatio4[k] = Double.parseDouble(cells[23]);
                        break;
                     default:
                     
                     break;  
                 }
               
                 // The correction covers rows 0 to leftFillCount-1, so the closing entry keeps its
                 // raw station.
                 for (int i = 0; i < leftFillCount; i++) {
                     for (int j = 0; j <= breakCount; j++) {
                         if (leftFillStations[i] > breakEndStations[j] && leftFillStations[i] < breakStartStations[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (leftFillStations[i] >= breakStartStations[j] && breakLengths[j]> 0|| leftFillStations[i] > breakEndStations[j] && breakLengths[j] < 0) {
                             leftFillStations[i] = leftFillStations[i] - breakLengths[j];
                         }
                     }
                     if (leftFillStations[i] < 0) {
                         for (int j = 0; j <= breakCount; j++) {
                             if (Math.abs(leftFillStations[i]) >=breakStartStations[j]) {
                                 leftFillStations[i] = leftFillStations[i] - breakLengths[j];
                             }   
                         }                     
                     }
                 }
               
             }
             
             
             // YFTF mirrors ZFTF for the rightFill tables, with the same 15 columns per row and the
             // same fillTableKind switch for the closing entry.
             String yftfFileContent= readTextResource("/SJCS/"+ projectId +"/YFTF.txt");
             yftfFileContent = yftfFileContent.substring(1,yftfFileContent.length()-1);   
             fileLines = split (yftfFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // rightFillCount is a real count, one more than the last index, so k below equals
                 // it.
                 rightFillCount=lastLineIdx+1;
                 for (int i = 0; i <= rightFillCount - 1; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     rightFillStations[i] = Double.parseDouble(cells[0]);
                     rightFillBase[i] = Double.parseDouble(cells[1]);
                     rightFillRatio1[i] = Double.parseDouble(cells[2]);
                     rightFillHeight1[i] = Double.parseDouble(cells[3]);
                     rightFillBerm1[i] = Double.parseDouble(cells[4]);
                     rightFillRatio2[i] = Double.parseDouble(cells[5]);
                     rightFillHeight2[i] = Double.parseDouble(cells[6]);
                     rightFillBerm2[i] = Double.parseDouble(cells[7]);
                     rightFillRatio3[i] = Double.parseDouble(cells[8]);
                     rightFillHeight3[i] = Double.parseDouble(cells[9]);
                     rightFillBerm3[i] = Double.parseDouble(cells[10]);
                     rightFillRatio4[i] = Double.parseDouble(cells[11]);
                     rightFillHeight4[i] = Double.parseDouble(cells[12]);
                     rightFillBerm4[i] = Double.parseDouble(cells[13]);
                     rightFillRatio5[i] = Double.parseDouble(cells[14]);
                     
                 }
                 int k=lastLineIdx+1;
                 String rowText = fileLines[k - 1]; 
                 String[] cells = split (rowText, ",");
                 
                 // Same rule as the left side: kind k starts at column 3k and reads 3k values.
                 // Example: kind 3 reads columns 9 to 17 into the first nine rightFill tables.
                 switch(fillTableKind){
                    case 5:
                         rightFillStations[k] = Double.parseDouble(cells[15]) + 0.001;
                         rightFillBase[k] = Double.parseDouble(cells[16]);
                         rightFillRatio1[k] = Double.parseDouble(cells[17]);
                         rightFillHeight1[k] = Double.parseDouble(cells[18]);
                         rightFillBerm1[k] = Double.parseDouble(cells[19]);
                         rightFillRatio2[k] = Double.parseDouble(cells[20]);
                         rightFillHeight2[k] = Double.parseDouble(cells[21]);
                         rightFillBerm2[k] = Double.parseDouble(cells[22]);
                         rightFillRatio3[k] = Double.parseDouble(cells[23]);
                         rightFillHeight3[k] = Double.parseDouble(cells[24]);
                         rightFillBerm3[k] = Double.parseDouble(cells[25]);
                         rightFillRatio4[k] = Double.parseDouble(cells[26]);
                         rightFillHeight4[k] = Double.parseDouble(cells[27]);
                         rightFillBerm4[k] = Double.parseDouble(cells[28]);
                         rightFillRatio5[k] = Double.parseDouble(cells[29]);
                        break;            
                    case 1:
                         rightFillStations[k] = Double.parseDouble(cells[3]) + 0.001;
                         rightFillBase[k] = Double.parseDouble(cells[4]);
                         rightFillRatio1[k] = Double.parseDouble(cells[5]);
                        break;
                    case 2:
                         rightFillStations[k] = Double.parseDouble(cells[6]) + 0.001;
                         rightFillBase[k] = Double.parseDouble(cells[7]);
                         rightFillRatio1[k] = Double.parseDouble(cells[8]);
                         rightFillHeight1[k] = Double.parseDouble(cells[9]);
                         rightFillBerm1[k] = Double.parseDouble(cells[10]);
                         rightFillRatio2[k] = Double.parseDouble(cells[11]);
                        break;
                    case 3:
                         rightFillStations[k] = Double.parseDouble(cells[9]) + 0.001;
                         rightFillBase[k] = Double.parseDouble(cells[10]);
                         rightFillRatio1[k] = Double.parseDouble(cells[11]);
                         rightFillHeight1[k] = Double.parseDouble(cells[12]);
                         rightFillBerm1[k] = Double.parseDouble(cells[13]);
                         rightFillRatio2[k] = Double.parseDouble(cells[14]);
                         rightFillHeight2[k] = Double.parseDouble(cells[15]);
                         rightFillBerm2[k] = Double.parseDouble(cells[16]);
                         rightFillRatio3[k] = Double.parseDouble(cells[17]);
                        break;
                    case 4:
                         rightFillStations[k] = Double.parseDouble(cells[12]) + 0.001;
                         rightFillBase[k] = Double.parseDouble(cells[13]);
                         rightFillRatio1[k] = Double.parseDouble(cells[14]);
                         rightFillHeight1[k] = Double.parseDouble(cells[15]);
                         rightFillBerm1[k] = Double.parseDouble(cells[16]);
                         rightFillRatio2[k] = Double.parseDouble(cells[17]);
                         rightFillHeight2[k] = Double.parseDouble(cells[18]);
                         rightFillBerm2[k] = Double.parseDouble(cells[19]);
                         rightFillRatio3[k] = Double.parseDouble(cells[20]);
                         rightFillHeight3[k] = Double.parseDouble(cells[21]);
                         rightFillBerm3[k] = Double.parseDouble(cells[22]);
                         rightFillRatio4[k] = Double.parseDouble(cells[23]);
                        break;
                     default:
                     
                     break;  
                 }

             // This correction loop sits inside the row-count check, so nothing is corrected when
             // YFTF is skipped, and the closing entry is left out.
             for (int i = 0; i < rightFillCount; i++) {
                 for (int j = 0; j <= breakCount; j++) {
                     if (rightFillStations[i] > breakEndStations[j] && rightFillStations[i] < breakStartStations[j]) {
                         showAlert("桩号不存在，请检查断链数据！",2000);
                     }else if (rightFillStations[i] >= breakStartStations[j] && breakLengths[j]> 0|| rightFillStations[i] > breakEndStations[j] && breakLengths[j] < 0) {
                         rightFillStations[i] = rightFillStations[i] - breakLengths[j];
                     }
                 }
                 if (rightFillStations[i] < 0) {
                     for (int j = 0; j <= breakCount; j++) {
                         if (Math.abs(rightFillStations[i]) >=breakStartStations[j]) {
                             rightFillStations[i] = rightFillStations[i] - breakLengths[j];
                         }   
                     }                     
                 }
             }
               
             }
             
            
             // ZFWF rows have 30 columns mapped to the leftCut tables: the base, then the ratio,
             // height and berm of each tier.
             String zfwfFileContent= readTextResource("/SJCS/"+ projectId +"/ZFWF.txt");
             zfwfFileContent = zfwfFileContent.substring(1,zfwfFileContent.length()-1);   
             fileLines = split (zfwfFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // cutCount is a real count, one more than the last index, so k below
                 // equals it.
                 cutCount=lastLineIdx+1;
                 for (int i = 0; i <= cutCount - 1; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     leftCutStations[i] = Double.parseDouble(cells[0]);
                     leftCutBase[i] = Double.parseDouble(cells[1]);
                     leftCutRatio1[i] = Double.parseDouble(cells[2]);
                     leftCutHeight1[i] = Double.parseDouble(cells[3]);
                     leftCutBerm1[i] = Double.parseDouble(cells[4]);
                     leftCutRatio2[i] = Double.parseDouble(cells[5]);
                     leftCutHeight2[i] = Double.parseDouble(cells[6]);
                     leftCutBerm2[i] = Double.parseDouble(cells[7]);
                     leftCutRatio3[i] = Double.parseDouble(cells[8]);
                     leftCutHeight3[i] = Double.parseDouble(cells[9]);
                     leftCutBerm3[i] = Double.parseDouble(cells[10]);
                     leftCutRatio4[i] = Double.parseDouble(cells[11]);
                     leftCutHeight4[i] = Double.parseDouble(cells[12]);
                     leftCutBerm4[i] = Double.parseDouble(cells[13]);
                     leftCutRatio5[i] = Double.parseDouble(cells[14]);
                     leftCutHeight5[i] = Double.parseDouble(cells[15]);
                     leftCutBerm5[i] = Double.parseDouble(cells[16]);
                     leftCutRatio6[i] = Double.parseDouble(cells[17]);
                     leftCutHeight6[i] = Double.parseDouble(cells[18]);
                     leftCutBerm6[i] = Double.parseDouble(cells[19]);
                     leftCutRatio7[i] = Double.parseDouble(cells[20]);
                     leftCutHeight7[i] = Double.parseDouble(cells[21]);
                     leftCutBerm7[i] = Double.parseDouble(cells[22]);
                     leftCutRatio8[i] = Double.parseDouble(cells[23]);
                     leftCutHeight8[i] = Double.parseDouble(cells[24]);
                     leftCutBerm8[i] = Double.parseDouble(cells[25]);
                     leftCutRatio9[i] = Double.parseDouble(cells[26]);
                     leftCutHeight9[i] = Double.parseDouble(cells[27]);
                     leftCutBerm9[i] = Double.parseDouble(cells[28]);
                     leftCutRatio10[i] = Double.parseDouble(cells[29]);
                 }
                 int k=lastLineIdx+1;          
                 String rowText = fileLines[k - 1]; 
                 String[] cells = split (rowText, ",");
                 
                 // cutTableKind k from 1 to 10 reads 3k values starting at column 3k into the first
                 // 3k tables in per-row order. Example: kind 4 reads columns 12 to 23, ending with
                 // SlopeL; 0 or other values write nothing.
                 switch(cutTableKind){
                    case 10:
                         // Kind 10 reads columns 30 to 59, so the last row needs at least 60
                         // columns, or the split array is indexed out of range.
                         leftCutStations[k] = Double.parseDouble(cells[30]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[31]);
                         leftCutRatio1[k] = Double.parseDouble(cells[32]);
                         leftCutHeight1[k] = Double.parseDouble(cells[33]);
                         leftCutBerm1[k] = Double.parseDouble(cells[34]);
                         leftCutRatio2[k] = Double.parseDouble(cells[35]);
                         leftCutHeight2[k] = Double.parseDouble(cells[36]);
                         leftCutBerm2[k] = Double.parseDouble(cells[37]);
                         leftCutRatio3[k] = Double.parseDouble(cells[38]);
                         leftCutHeight3[k] = Double.parseDouble(cells[39]);
                         leftCutBerm3[k] = Double.parseDouble(cells[40]);
                         leftCutRatio4[k] = Double.parseDouble(cells[41]);
                         leftCutHeight4[k] = Double.parseDouble(cells[42]);
                         leftCutBerm4[k] = Double.parseDouble(cells[43]);
                         leftCutRatio5[k] = Double.parseDouble(cells[44]);
                         leftCutHeight5[k] = Double.parseDouble(cells[45]);
                         leftCutBerm5[k] = Double.parseDouble(cells[46]);
                         leftCutRatio6[k] = Double.parseDouble(cells[47]);
                         leftCutHeight6[k] = Double.parseDouble(cells[48]);
                         leftCutBerm6[k] = Double.parseDouble(cells[49]);
                         leftCutRatio7[k] = Double.parseDouble(cells[50]);
                         leftCutHeight7[k] = Double.parseDouble(cells[51]);
                         leftCutBerm7[k] = Double.parseDouble(cells[52]);
                         leftCutRatio8[k] = Double.parseDouble(cells[53]);
                         leftCutHeight8[k] = Double.parseDouble(cells[54]);
                         leftCutBerm8[k] = Double.parseDouble(cells[55]);
                         leftCutRatio9[k] = Double.parseDouble(cells[56]);
                         leftCutHeight9[k] = Double.parseDouble(cells[57]);
                         leftCutBerm9[k] = Double.parseDouble(cells[58]);
                         leftCutRatio10[k] = Double.parseDouble(cells[59]);
                        break;
                    
                    case 9:
                         leftCutStations[k] = Double.parseDouble(cells[27]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[28]);
                         leftCutRatio1[k] = Double.parseDouble(cells[29]);
                         leftCutHeight1[k] = Double.parseDouble(cells[30]);
                         leftCutBerm1[k] = Double.parseDouble(cells[31]);
                         leftCutRatio2[k] = Double.parseDouble(cells[32]);
                         leftCutHeight2[k] = Double.parseDouble(cells[33]);
                         leftCutBerm2[k] = Double.parseDouble(cells[34]);
                         leftCutRatio3[k] = Double.parseDouble(cells[35]);
                         leftCutHeight3[k] = Double.parseDouble(cells[36]);
                         leftCutBerm3[k] = Double.parseDouble(cells[37]);
                         leftCutRatio4[k] = Double.parseDouble(cells[38]);
                         leftCutHeight4[k] = Double.parseDouble(cells[39]);
                         leftCutBerm4[k] = Double.parseDouble(cells[40]);
                         leftCutRatio5[k] = Double.parseDouble(cells[41]);
                         leftCutHeight5[k] = Double.parseDouble(cells[42]);
                         leftCutBerm5[k] = Double.parseDouble(cells[43]);
                         leftCutRatio6[k] = Double.parseDouble(cells[44]);
                         leftCutHeight6[k] = Double.parseDouble(cells[45]);
                         leftCutBerm6[k] = Double.parseDouble(cells[46]);
                         leftCutRatio7[k] = Double.parseDouble(cells[47]);
                         leftCutHeight7[k] = Double.parseDouble(cells[48]);
                         leftCutBerm7[k] = Double.parseDouble(cells[49]);
                         leftCutRatio8[k] = Double.parseDouble(cells[50]);
                         leftCutHeight8[k] = Double.parseDouble(cells[51]);
                         leftCutBerm8[k] = Double.parseDouble(cells[52]);
                         leftCutRatio9[k] = Double.parseDouble(cells[53]);
                     break;
                     
                    case 8:
                         leftCutStations[k] = Double.parseDouble(cells[24]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[25]);
                         leftCutRatio1[k] = Double.parseDouble(cells[26]);
                         leftCutHeight1[k] = Double.parseDouble(cells[27]);
                         leftCutBerm1[k] = Double.parseDouble(cells[28]);
                         leftCutRatio2[k] = Double.parseDouble(cells[29]);
                         leftCutHeight2[k] = Double.parseDouble(cells[30]);
                         leftCutBerm2[k] = Double.parseDouble(cells[31]);
                         leftCutRatio3[k] = Double.parseDouble(cells[32]);
                         leftCutHeight3[k] = Double.parseDouble(cells[33]);
                         leftCutBerm3[k] = Double.parseDouble(cells[34]);
                         leftCutRatio4[k] = Double.parseDouble(cells[35]);
                         leftCutHeight4[k] = Double.parseDouble(cells[36]);
                         leftCutBerm4[k] = Double.parseDouble(cells[37]);
                         leftCutRatio5[k] = Double.parseDouble(cells[38]);
                         leftCutHeight5[k] = Double.parseDouble(cells[39]);
                         leftCutBerm5[k] = Double.parseDouble(cells[40]);
                         leftCutRatio6[k] = Double.parseDouble(cells[41]);
                         leftCutHeight6[k] = Double.parseDouble(cells[42]);
                         leftCutBerm6[k] = Double.parseDouble(cells[43]);
                         leftCutRatio7[k] = Double.parseDouble(cells[44]);
                         leftCutHeight7[k] = Double.parseDouble(cells[45]);
                         leftCutBerm7[k] = Double.parseDouble(cells[46]);
                         leftCutRatio8[k] = Double.parseDouble(cells[47]);
                     break;
                     
                    case 7:
                         leftCutStations[k] = Double.parseDouble(cells[21]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[22]);
                         leftCutRatio1[k] = Double.parseDouble(cells[23]);
                         leftCutHeight1[k] = Double.parseDouble(cells[24]);
                         leftCutBerm1[k] = Double.parseDouble(cells[25]);
                         leftCutRatio2[k] = Double.parseDouble(cells[26]);
                         leftCutHeight2[k] = Double.parseDouble(cells[27]);
                         leftCutBerm2[k] = Double.parseDouble(cells[28]);
                         leftCutRatio3[k] = Double.parseDouble(cells[29]);
                         leftCutHeight3[k] = Double.parseDouble(cells[30]);
                         leftCutBerm3[k] = Double.parseDouble(cells[31]);
                         leftCutRatio4[k] = Double.parseDouble(cells[32]);
                         leftCutHeight4[k] = Double.parseDouble(cells[33]);
                         leftCutBerm4[k] = Double.parseDouble(cells[34]);
                         leftCutRatio5[k] = Double.parseDouble(cells[35]);
                         leftCutHeight5[k] = Double.parseDouble(cells[36]);
                         leftCutBerm5[k] = Double.parseDouble(cells[37]);
                         leftCutRatio6[k] = Double.parseDouble(cells[38]);
                         leftCutHeight6[k] = Double.parseDouble(cells[39]);
                         leftCutBerm6[k] = Double.parseDouble(cells[40]);
                         leftCutRatio7[k] = Double.parseDouble(cells[41]);
                     break;
                     
                    case 6:
                         leftCutStations[k] = Double.parseDouble(cells[18]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[19]);
                         leftCutRatio1[k] = Double.parseDouble(cells[20]);
                         leftCutHeight1[k] = Double.parseDouble(cells[21]);
                         leftCutBerm1[k] = Double.parseDouble(cells[22]);
                         leftCutRatio2[k] = Double.parseDouble(cells[23]);
                         leftCutHeight2[k] = Double.parseDouble(cells[24]);
                         leftCutBerm2[k] = Double.parseDouble(cells[25]);
                         leftCutRatio3[k] = Double.parseDouble(cells[26]);
                         leftCutHeight3[k] = Double.parseDouble(cells[27]);
                         leftCutBerm3[k] = Double.parseDouble(cells[28]);
                         leftCutRatio4[k] = Double.parseDouble(cells[29]);
                         leftCutHeight4[k] = Double.parseDouble(cells[30]);
                         leftCutBerm4[k] = Double.parseDouble(cells[31]);
                         leftCutRatio5[k] = Double.parseDouble(cells[32]);
                         leftCutHeight5[k] = Double.parseDouble(cells[33]);
                         leftCutBerm5[k] = Double.parseDouble(cells[34]);
                         leftCutRatio6[k] = Double.parseDouble(cells[35]);
                     break;
                     
                    case 5:
                         leftCutStations[k] = Double.parseDouble(cells[15]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[16]);
                         leftCutRatio1[k] = Double.parseDouble(cells[17]);
                         leftCutHeight1[k] = Double.parseDouble(cells[18]);
                         leftCutBerm1[k] = Double.parseDouble(cells[19]);
                         leftCutRatio2[k] = Double.parseDouble(cells[20]);
                         leftCutHeight2[k] = Double.parseDouble(cells[21]);
                         leftCutBerm2[k] = Double.parseDouble(cells[22]);
                         leftCutRatio3[k] = Double.parseDouble(cells[23]);
                         leftCutHeight3[k] = Double.parseDouble(cells[24]);
                         leftCutBerm3[k] = Double.parseDouble(cells[25]);
                         leftCutRatio4[k] = Double.parseDouble(cells[26]);
                         leftCutHeight4[k] = Double.parseDouble(cells[27]);
                         leftCutBerm4[k] = Double.parseDouble(cells[28]);
                         leftCutRatio5[k] = Double.parseDouble(cells[29]);
                     break;
         
                     case 4:
                         leftCutStations[k] = Double.parseDouble(cells[12]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[13]);
                         leftCutRatio1[k] = Double.parseDouble(cells[14]);
                         leftCutHeight1[k] = Double.parseDouble(cells[15]);
                         leftCutBerm1[k] = Double.parseDouble(cells[16]);
                         leftCutRatio2[k] = Double.parseDouble(cells[17]);
                         leftCutHeight2[k] = Double.parseDouble(cells[18]);
                         leftCutBerm2[k] = Double.parseDouble(cells[19]);
                         leftCutRatio3[k] = Double.parseDouble(cells[20]);
                         leftCutHeight3[k] = Double.parseDouble(cells[21]);
                         leftCutBerm3[k] = Double.parseDouble(cells[22]);
                         leftCutRatio4[k] = Double.parseDouble(cells[23]);
                     break;
         
                    case 3:
                         leftCutStations[k] = Double.parseDouble(cells[9]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[10]);
                         leftCutRatio1[k] = Double.parseDouble(cells[11]);
                         leftCutHeight1[k] = Double.parseDouble(cells[12]);
                         leftCutBerm1[k] = Double.parseDouble(cells[13]);
                         leftCutRatio2[k] = Double.parseDouble(cells[14]);
                         leftCutHeight2[k] = Double.parseDouble(cells[15]);
                         leftCutBerm2[k] = Double.parseDouble(cells[16]);
                         leftCutRatio3[k] = Double.parseDouble(cells[17]);
                     break;
         
                     case 2:
                         leftCutStations[k] = Double.parseDouble(cells[6]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[7]);
                         leftCutRatio1[k] = Double.parseDouble(cells[8]);
                         leftCutHeight1[k] = Double.parseDouble(cells[9]);
                         leftCutBerm1[k] = Double.parseDouble(cells[10]);
                         leftCutRatio2[k] = Double.parseDouble(cells[11]);
                     break;
         
                     // Kind 1 reads columns 3 to 5 into station, BaseA and SlopeJ, the same order
                     // as per-row columns 0 to 2.
                     case 1:
                         leftCutStations[k] = Double.parseDouble(cells[3]) + 0.001;
                         leftCutBase[k] = Double.parseDouble(cells[4]);
                         leftCutRatio1[k] = Double.parseDouble(cells[5]);
                     break;
                     default:
                     
                 break;  
                 }
               
               
                  // The correction covers rows 0 to cutCount-1, so the closing entry keeps
                  // its raw station.
                  for (int i = 0; i < cutCount; i++) {
                      for (int j = 0; j <= breakCount; j++) {
                          if (leftCutStations[i] > breakEndStations[j] && leftCutStations[i] < breakStartStations[j]) {
                              showAlert("桩号不存在，请检查断链数据！",2000);
                          }else if (leftCutStations[i] >= breakStartStations[j] && breakLengths[j]> 0|| leftCutStations[i] > breakEndStations[j] && breakLengths[j] < 0) {
                              leftCutStations[i] = leftCutStations[i] - breakLengths[j];
                          }
                      }
                      if (leftCutStations[i] < 0) {
                          for (int j = 0; j <= breakCount; j++) {
                              if (Math.abs(leftCutStations[i]) >=breakStartStations[j]) {
                                  leftCutStations[i] = leftCutStations[i] - breakLengths[j];
                              }   
                          }                     
                      }
                  }
               
               
             }
             
             
             // YFWF fills the rightCut tables with the same 30-column layout as ZFWF.
             String yfwfFileContent= readTextResource("/SJCS/"+ projectId +"/YFWF.txt");
             yfwfFileContent = yfwfFileContent.substring(1,yfwfFileContent.length()-1);   
             fileLines = split (yfwfFileContent, "\n");
             lastLineIdx=fileLines.length-1;
             if(lastLineIdx>0){
                 while(fileLines[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // yfwfRowCount is a real count, one more than the last index, so k below equals
                 // it.
                 yfwfRowCount=lastLineIdx+1;
                 for (int i = 0; i <= yfwfRowCount - 1; i++) {
                     String rowText = fileLines[i]; 
                     String[] cells = split (rowText, ",");
                     rightCutStations[i] = Double.parseDouble(cells[0]);
                     rightCutBase[i] = Double.parseDouble(cells[1]);
                     rightCutRatio1[i] = Double.parseDouble(cells[2]);
                     rightCutHeight1[i] = Double.parseDouble(cells[3]);
                     rightCutBerm1[i] = Double.parseDouble(cells[4]);
                     rightCutRatio2[i] = Double.parseDouble(cells[5]);
                     rightCutHeight2[i] = Double.parseDouble(cells[6]);
                     rightCutBerm2[i] = Double.parseDouble(cells[7]);
                     rightCutRatio3[i] = Double.parseDouble(cells[8]);
                     rightCutHeight3[i] = Double.parseDouble(cells[9]);
                     rightCutBerm3[i] = Double.parseDouble(cells[10]);
                     rightCutRatio4[i] = Double.parseDouble(cells[11]);
                     rightCutHeight4[i] = Double.parseDouble(cells[12]);
                     rightCutBerm4[i] = Double.parseDouble(cells[13]);
                     rightCutRatio5[i] = Double.parseDouble(cells[14]);
                     rightCutHeight5[i] = Double.parseDouble(cells[15]);
                     rightCutBerm5[i] = Double.parseDouble(cells[16]);
                     rightCutRatio6[i] = Double.parseDouble(cells[17]);
                     rightCutHeight6[i] = Double.parseDouble(cells[18]);
                     rightCutBerm6[i] = Double.parseDouble(cells[19]);
                     rightCutRatio7[i] = Double.parseDouble(cells[20]);
                     rightCutHeight7[i] = Double.parseDouble(cells[21]);
                     rightCutBerm7[i] = Double.parseDouble(cells[22]);
                     rightCutRatio8[i] = Double.parseDouble(cells[23]);
                     rightCutHeight8[i] = Double.parseDouble(cells[24]);
                     rightCutBerm8[i] = Double.parseDouble(cells[25]);
                     rightCutRatio9[i] = Double.parseDouble(cells[26]);
                     rightCutHeight9[i] = Double.parseDouble(cells[27]);
                     rightCutBerm9[i] = Double.parseDouble(cells[28]);
                     rightCutRatio10[i] = Double.parseDouble(cells[29]);
                     
                 }
                 int k=lastLineIdx+1;                      
                 String rowText = fileLines[k - 1]; 
                 String[] cells = split (rowText, ",");
                 
                 switch(cutTableKind){
                    case 10:
                         rightCutStations[k] = Double.parseDouble(cells[30]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[31]);
                         rightCutRatio1[k] = Double.parseDouble(cells[32]);
                         rightCutHeight1[k] = Double.parseDouble(cells[33]);
                         rightCutBerm1[k] = Double.parseDouble(cells[34]);
                         rightCutRatio2[k] = Double.parseDouble(cells[35]);
                         rightCutHeight2[k] = Double.parseDouble(cells[36]);
                         rightCutBerm2[k] = Double.parseDouble(cells[37]);
                         rightCutRatio3[k] = Double.parseDouble(cells[38]);
                         rightCutHeight3[k] = Double.parseDouble(cells[39]);
                         rightCutBerm3[k] = Double.parseDouble(cells[40]);
                         rightCutRatio4[k] = Double.parseDouble(cells[41]);
                         rightCutHeight4[k] = Double.parseDouble(cells[42]);
                         rightCutBerm4[k] = Double.parseDouble(cells[43]);
                         rightCutRatio5[k] = Double.parseDouble(cells[44]);
                         rightCutHeight5[k] = Double.parseDouble(cells[45]);
                         rightCutBerm5[k] = Double.parseDouble(cells[46]);
                         rightCutRatio6[k] = Double.parseDouble(cells[47]);
                         rightCutHeight6[k] = Double.parseDouble(cells[48]);
                         rightCutBerm6[k] = Double.parseDouble(cells[49]);
                         rightCutRatio7[k] = Double.parseDouble(cells[50]);
                         rightCutHeight7[k] = Double.parseDouble(cells[51]);
                         rightCutBerm7[k] = Double.parseDouble(cells[52]);
                         rightCutRatio8[k] = Double.parseDouble(cells[53]);
                         rightCutHeight8[k] = Double.parseDouble(cells[54]);
                         rightCutBerm8[k] = Double.parseDouble(cells[55]);
                         rightCutRatio9[k] = Double.parseDouble(cells[56]);
                         rightCutHeight9[k] = Double.parseDouble(cells[57]);
                         rightCutBerm9[k] = Double.parseDouble(cells[58]);
                         rightCutRatio10[k] = Double.parseDouble(cells[59]);
                        break;
            
                    case 9:
                         rightCutStations[k] = Double.parseDouble(cells[27]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[28]);
                         rightCutRatio1[k] = Double.parseDouble(cells[29]);
                         rightCutHeight1[k] = Double.parseDouble(cells[30]);
                         rightCutBerm1[k] = Double.parseDouble(cells[31]);
                         rightCutRatio2[k] = Double.parseDouble(cells[32]);
                         rightCutHeight2[k] = Double.parseDouble(cells[33]);
                         rightCutBerm2[k] = Double.parseDouble(cells[34]);
                         rightCutRatio3[k] = Double.parseDouble(cells[35]);
                         rightCutHeight3[k] = Double.parseDouble(cells[36]);
                         rightCutBerm3[k] = Double.parseDouble(cells[37]);
                         rightCutRatio4[k] = Double.parseDouble(cells[38]);
                         rightCutHeight4[k] = Double.parseDouble(cells[39]);
                         rightCutBerm4[k] = Double.parseDouble(cells[40]);
                         rightCutRatio5[k] = Double.parseDouble(cells[41]);
                         rightCutHeight5[k] = Double.parseDouble(cells[42]);
                         rightCutBerm5[k] = Double.parseDouble(cells[43]);
                         rightCutRatio6[k] = Double.parseDouble(cells[44]);
                         rightCutHeight6[k] = Double.parseDouble(cells[45]);
                         rightCutBerm6[k] = Double.parseDouble(cells[46]);
                         rightCutRatio7[k] = Double.parseDouble(cells[47]);
                         rightCutHeight7[k] = Double.parseDouble(cells[48]);
                         rightCutBerm7[k] = Double.parseDouble(cells[49]);
                         rightCutRatio8[k] = Double.parseDouble(cells[50]);
                         rightCutHeight8[k] = Double.parseDouble(cells[51]);
                         rightCutBerm8[k] = Double.parseDouble(cells[52]);
                         rightCutRatio9[k] = Double.parseDouble(cells[53]);
                     break;
                     
                    case 8:
                         rightCutStations[k] = Double.parseDouble(cells[24]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[25]);
                         rightCutRatio1[k] = Double.parseDouble(cells[26]);
                         rightCutHeight1[k] = Double.parseDouble(cells[27]);
                         rightCutBerm1[k] = Double.parseDouble(cells[28]);
                         rightCutRatio2[k] = Double.parseDouble(cells[29]);
                         rightCutHeight2[k] = Double.parseDouble(cells[30]);
                         rightCutBerm2[k] = Double.parseDouble(cells[31]);
                         rightCutRatio3[k] = Double.parseDouble(cells[32]);
                         rightCutHeight3[k] = Double.parseDouble(cells[33]);
                         rightCutBerm3[k] = Double.parseDouble(cells[34]);
                         rightCutRatio4[k] = Double.parseDouble(cells[35]);
                         rightCutHeight4[k] = Double.parseDouble(cells[36]);
                         rightCutBerm4[k] = Double.parseDouble(cells[37]);
                         rightCutRatio5[k] = Double.parseDouble(cells[38]);
                         rightCutHeight5[k] = Double.parseDouble(cells[39]);
                         rightCutBerm5[k] = Double.parseDouble(cells[40]);
                         rightCutRatio6[k] = Double.parseDouble(cells[41]);
                         rightCutHeight6[k] = Double.parseDouble(cells[42]);
                         rightCutBerm6[k] = Double.parseDouble(cells[43]);
                         rightCutRatio7[k] = Double.parseDouble(cells[44]);
                         rightCutHeight7[k] = Double.parseDouble(cells[45]);
                         rightCutBerm7[k] = Double.parseDouble(cells[46]);
                         rightCutRatio8[k] = Double.parseDouble(cells[47]);
                     break;
                     
                    case 7:
                         rightCutStations[k] = Double.parseDouble(cells[21]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[22]);
                         rightCutRatio1[k] = Double.parseDouble(cells[23]);
                         rightCutHeight1[k] = Double.parseDouble(cells[24]);
                         rightCutBerm1[k] = Double.parseDouble(cells[25]);
                         rightCutRatio2[k] = Double.parseDouble(cells[26]);
                         rightCutHeight2[k] = Double.parseDouble(cells[27]);
                         rightCutBerm2[k] = Double.parseDouble(cells[28]);
                         rightCutRatio3[k] = Double.parseDouble(cells[29]);
                         rightCutHeight3[k] = Double.parseDouble(cells[30]);
                         rightCutBerm3[k] = Double.parseDouble(cells[31]);
                         rightCutRatio4[k] = Double.parseDouble(cells[32]);
                         rightCutHeight4[k] = Double.parseDouble(cells[33]);
                         rightCutBerm4[k] = Double.parseDouble(cells[34]);
                         rightCutRatio5[k] = Double.parseDouble(cells[35]);
                         rightCutHeight5[k] = Double.parseDouble(cells[36]);
                         rightCutBerm5[k] = Double.parseDouble(cells[37]);
                         rightCutRatio6[k] = Double.parseDouble(cells[38]);
                         rightCutHeight6[k] = Double.parseDouble(cells[39]);
                         rightCutBerm6[k] = Double.parseDouble(cells[40]);
                         rightCutRatio7[k] = Double.parseDouble(cells[41]);
                     break;
                     
                    case 6:
                        rightCutStations[k] = Double.parseDouble(cells[18]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[19]);
                         rightCutRatio1[k] = Double.parseDouble(cells[20]);
                         rightCutHeight1[k] = Double.parseDouble(cells[21]);
                         rightCutBerm1[k] = Double.parseDouble(cells[22]);
                         rightCutRatio2[k] = Double.parseDouble(cells[23]);
                         rightCutHeight2[k] = Double.parseDouble(cells[24]);
                         rightCutBerm2[k] = Double.parseDouble(cells[25]);
                         rightCutRatio3[k] = Double.parseDouble(cells[26]);
                         rightCutHeight3[k] = Double.parseDouble(cells[27]);
                         rightCutBerm3[k] = Double.parseDouble(cells[28]);
                         rightCutRatio4[k] = Double.parseDouble(cells[29]);
                         rightCutHeight4[k] = Double.parseDouble(cells[30]);
                         rightCutBerm4[k] = Double.parseDouble(cells[31]);
                         rightCutRatio5[k] = Double.parseDouble(cells[32]);
                         rightCutHeight5[k] = Double.parseDouble(cells[33]);
                         rightCutBerm5[k] = Double.parseDouble(cells[34]);
                         rightCutRatio6[k] = Double.parseDouble(cells[35]);
                     break;
                     
                    case 5:
                       rightCutStations[k] = Double.parseDouble(cells[15]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[16]);
                         rightCutRatio1[k] = Double.parseDouble(cells[17]);
                         rightCutHeight1[k] = Double.parseDouble(cells[18]);
                         rightCutBerm1[k] = Double.parseDouble(cells[19]);
                         rightCutRatio2[k] = Double.parseDouble(cells[20]);
                         rightCutHeight2[k] = Double.parseDouble(cells[21]);
                         rightCutBerm2[k] = Double.parseDouble(cells[22]);
                         rightCutRatio3[k] = Double.parseDouble(cells[23]);
                         rightCutHeight3[k] = Double.parseDouble(cells[24]);
                         rightCutBerm3[k] = Double.parseDouble(cells[25]);
                         rightCutRatio4[k] = Double.parseDouble(cells[26]);
                         rightCutHeight4[k] = Double.parseDouble(cells[27]);
                         rightCutBerm4[k] = Double.parseDouble(cells[28]);
                         rightCutRatio5[k] = Double.parseDouble(cells[29]);
                     break;
         
                     case 4:
                        rightCutStations[k] = Double.parseDouble(cells[12]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[13]);
                         rightCutRatio1[k] = Double.parseDouble(cells[14]);
                         rightCutHeight1[k] = Double.parseDouble(cells[15]);
                         rightCutBerm1[k] = Double.parseDouble(cells[16]);
                         rightCutRatio2[k] = Double.parseDouble(cells[17]);
                         rightCutHeight2[k] = Double.parseDouble(cells[18]);
                         rightCutBerm2[k] = Double.parseDouble(cells[19]);
                         rightCutRatio3[k] = Double.parseDouble(cells[20]);
                         rightCutHeight3[k] = Double.parseDouble(cells[21]);
                         rightCutBerm3[k] = Double.parseDouble(cells[22]);
                         rightCutRatio4[k] = Double.parseDouble(cells[23]);
                     break;
         
                    case 3:
                   rightCutStations[k] = Double.parseDouble(cells[9]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[10]);
                         rightCutRatio1[k] = Double.parseDouble(cells[11]);
                         rightCutHeight1[k] = Double.parseDouble(cells[12]);
                         rightCutBerm1[k] = Double.parseDouble(cells[13]);
                         rightCutRatio2[k] = Double.parseDouble(cells[14]);
                         rightCutHeight2[k] = Double.parseDouble(cells[15]);
                         rightCutBerm2[k] = Double.parseDouble(cells[16]);
                         rightCutRatio3[k] = Double.parseDouble(cells[17]);
                     break;
         
                     case 2:
                         rightCutStations[k] = Double.parseDouble(cells[6]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[7]);
                         rightCutRatio1[k] = Double.parseDouble(cells[8]);
                         rightCutHeight1[k] = Double.parseDouble(cells[9]);
                         rightCutBerm1[k] = Double.parseDouble(cells[10]);
                         rightCutRatio2[k] = Double.parseDouble(cells[11]);
                     break;
         
                     case 1:
                         rightCutStations[k] = Double.parseDouble(cells[3]) + 0.001;
                         rightCutBase[k] = Double.parseDouble(cells[4]);
                         rightCutRatio1[k] = Double.parseDouble(cells[5]);
                     break;
                     default:
                     
                 break;  
                 }
               
                 // The correction covers rows 0 to yfwfRowCount-1; YFWF is the last table loaded,
                 // so every field this loader sets is in place once this loop ends.
                 for (int i = 0; i < yfwfRowCount; i++) {
                     for (int j = 0; j <= breakCount; j++) {
                         if (rightCutStations[i] > breakEndStations[j] && rightCutStations[i] < breakStartStations[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (rightCutStations[i] >= breakStartStations[j] && breakLengths[j]> 0|| rightCutStations[i] > breakEndStations[j] && breakLengths[j] < 0) {
                             rightCutStations[i] = rightCutStations[i] - breakLengths[j];
                         }
                     }
                     if (rightCutStations[i] < 0) {
                         for (int j = 0; j <= breakCount; j++) {
                             if (Math.abs(rightCutStations[i]) >=breakStartStations[j]) {
                                 rightCutStations[i] = rightCutStations[i] - breakLengths[j];
                             }   
                         }                     
                     }
                 }
              }
        }

/*
 * Runs a chain of phone screens for field coordinate work, all driven by one listener,
 * commandAction, that picks a branch from the command and the screen it came from. Screens are
 * built once on first use, kept in Form fields, and usually cleared when shown again. loadPoints
 * turns the station and backsight inputs into originX/originY/backX/backY, either by looking up a
 * point name in the loaded point arrays or by reading typed coordinates. Most calculation branches
 * call loadPoints first and then read those shared fields. Batch stake-out checks chainages
 * against band tables and elementStations before it steps along the route.
 */
// Surveying MIDlet: azimuth calculation, stake-out and batch stake-out screens.

  /**
   * Splits on every occurrence of delim and returns the pieces in order, with an empty string for
   * an empty piece. For example, ("12.5", ".") adds "12" at t=2, sets l to 3, finds no more
   * matches, and then adds substring(3) = "5". With no match at all, the whole source becomes the
   * single element.
   */
  private static String[] split(String source, String delim)
{
    int i = 0;
    Vector parts = new Vector();

    String[] result = null;
    int l = 0;int t = source.indexOf(delim, l);

    while ((t < source.length()) && (t != -1)) {
      parts.addElement(source.substring(l, t));
      l = t + delim.length();
      t = source.indexOf(delim, l);
    }

    // The text after the last match is always added, so a trailing delimiter gives a final empty
    // element: "a." gives ["a", ""].
    parts.addElement(source.substring(l + 1 - delim.length()));

    result = new String[parts.size()];

    while (i < result.length) {
      result[i] = ((String)parts.elementAt(i));
      i++;
    }

    return result;
  }

  // Decodes the resource as little-endian 16-bit characters.
  private String readTextResource(String resourceName)
{
    InputStream inputStream = null;
    byte[] buffer = new byte[10240];
    String text = "";
    int pos = 0;

    try
    {
      inputStream = getClass().getResourceAsStream(resourceName);
      // A read may return fewer bytes than are left, so it is repeated until the buffer is full
      // or the stream ends.
      int count = 0, n;
      while (count < buffer.length && (n = inputStream.read(buffer, count, buffer.length - count)) > 0) {
        count += n;
      }

      inputStream.close();
      StringBuffer result = new StringBuffer("");

      while (pos < buffer.length) {
        // Java bytes are signed, so adding 256 maps, for example, -1 back to 255 before the bytes
        // are combined. The buffer length is even, so pos never passes the end.
        int lo = buffer[(pos++)];
        if (lo < 0) lo += 256;
        int hi = buffer[(pos++)];
        if (hi < 0) hi += 256;
        // Low byte first: the bytes 0x41 and 0x00 give lo=65 and hi=0, which is the character 'A'.
        char c = (char)(lo + (hi << 8));
        result.append(c);
      }
      text = result.toString();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return text;
  }

  /**
   * Builds a titleless error Alert with the given timeout and makes it current. When it is
   * dismissed or times out, the display goes back to the form that was current when the command
   * ran, also when a second alert follows the first.
   */
  private void showAlert(String message, int millis)
{
    Alert alert = new Alert("");
    alert.setType(AlertType.ERROR);
    alert.setTimeout(millis);
    alert.setString(message);
    if (!(this.display.getCurrent() instanceof Alert)) this.alertReturn = this.display.getCurrent();
    this.display.setCurrent(alert, this.alertReturn);
  }

  /**
   * Resolves the station from stationNameField or from the typed stationXField and stationYField,
   * and the backsight from backsightNameField or from the typed backsightXField and
   * backsightYField. It then writes the values it used back into the coordinate fields.
   */
  private void loadPoints()
{
    this.originX = 0.0D;
    this.originY = 0.0D;
    this.backX = 0.0D;
    this.backY = 0.0D;

    String stationName = this.stationNameField.getString();

    // An empty point name means the coordinates typed into the form are used as they are.
    if (stationName.equals(""))
    {
      this.originX = parseField(this.stationXField);
      this.originY = parseField(this.stationYField);
    }
    else {
      stationName = this.stationNameField.getString();
      // The scan does not stop at the first match, so with duplicate names the last matching index
      // wins.
      for (int i = 0; i < this.lastPointIndex; i++) {
        if (stationName.equals(this.dxdNames[i]))
        {
          this.originX = this.pointXs[i];
          this.originY = this.pointYs[i];
        }
      }
      // originX still being 0 after the scan is the only test for a name that was not found. The
      // alert is shown, but the method still goes on with 0.
      if (this.originX == 0.0D) {
        showAlert("\u6ca1\u6709\u8fd9\u4e2a\u70b9\u53f7\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u76f4\u63a5\u8f93\u5165\u5750\u6807", 3000);
      }

    }

    String backsightName = this.backsightNameField.getString();
    if (backsightName.equals(""))
    {
      this.backX = parseField(this.backsightXField);
      this.backY = parseField(this.backsightYField);
    }
    else {
      backsightName = this.backsightNameField.getString();
      for (int i = 0; i < this.lastPointIndex; i++) {
        if (backsightName.equals(this.dxdNames[i]))
        {
          this.backX = this.pointXs[i];
          this.backY = this.pointYs[i];
        }
      }

      if (this.backX == 0.0D) {
        showAlert("\u6ca1\u6709\u8fd9\u4e2a\u70b9\u53f7\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u76f4\u63a5\u8f93\u5165\u5750\u6807", 3000);
      }

    }

    // Writing the resolved values back lets the user see the coordinates that a point name looked
    // up, and later screens read the same fields.
    this.stationXField.setString(Double.toString(this.originX));
    this.stationYField.setString(Double.toString(this.originY));
    this.backsightXField.setString(Double.toString(this.backX));
    this.backsightYField.setString(Double.toString(this.backY));
  }

  /**
   * One if/else chain in which the first matching branch wins. The order matters because several
   * commands (back, calc, next) are tested together with the displayable they came from.
   */
  public void commandAction(Command command, Displayable displayable)
{
    if (command == this.exitCommand)
    {
      // MIDP requires notifyDestroyed after the MIDlet's own cleanup so the application manager
      // knows it has ended.
      destroyApp(false);
      notifyDestroyed();
    } else {
      if ((command == this.okCommand) && (displayable == this.projectForm))
      {
        // The selected project name is stored before loadProjectData runs, and then the angle
        // screen is shown, cleared if it already existed.
        this.projectId = this.projectNames[this.projectChoice.getSelectedIndex()];
        loadProjectData();
        this.display.setCurrent(createAngleScreen());
      } else {
        if (command == this.batchCommand) {
          this.display.setCurrent(createBatchInputScreen());
        }
        else {
          if ((command == this.backCommand) && (displayable == this.batchInputForm)) {
            this.display.setCurrent(this.angleForm);
          }
          else if ((command == this.nextCommand) && (displayable == this.batchInputForm))
          {
            // Reads the batch inputs: step, pavement depth, start and end chainage. The running
            // chainage starts at the raw start value.
            this.stepLength = parseField(this.intervalField);
            this.batchDepth = parseField(this.batchDepthField);
            this.startStation = parseField(this.startStationField);
            this.endStation = parseField(this.endChainage);
            this.currentStation = this.startStation;
            int sideIndex = this.poleChoice.getSelectedIndex();
            this.initialOffset = parseField(this.centerDistance2);
            int breakIndex = 0;
            double angle = parseField(this.angleField);
            // A non-zero typed angle always overrides the choice. Otherwise index 0 forces both
            // the angle and the offset to 0, index 1 gives 270 and index 2 gives 90.
            if (angle != 0.0D) {
            	this.initialAngle = angle;
            }
            else if (sideIndex == 0)
            {
              this.initialAngle = 0.0D;
              this.initialOffset = 0.0D;
            } else if (sideIndex == 1)
            {
              this.initialAngle = 270.0D;
            } else if (sideIndex == 2)
            {
              this.initialAngle = 90.0D;
            }
            // Keeps the raw start and end chainages, because startStation and endStation are about
            // to be overwritten with shifted values.
            double rawStart = this.startStation;
            double rawEnd = this.endStation;
            // Only warns when the start or end falls inside a band gap. Processing goes on either
            // way.
            for (breakIndex = 0; breakIndex <= this.breakCount; breakIndex++) {
              if ((this.startStation > this.breakEndStations[breakIndex]) && (this.startStation < this.breakStartStations[breakIndex]))
              {
                showAlert("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
              }
              if ((this.endStation > this.breakEndStations[breakIndex]) && (this.endStation < this.breakStartStations[breakIndex]))
              {
                showAlert("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
              }
            }

            this.startStation = rawStart;
            this.endStation = rawEnd;
            // Turns the raw chainage into a continuous one by removing the shift of every band it
            // lies beyond. For example, with breakEndStations[0]=1000 and breakLengths[0]=50, a raw
            // start of 1200 becomes 1150.
            for (breakIndex = 0; breakIndex <= this.breakCount; breakIndex++) {
              if (rawStart > this.breakEndStations[breakIndex]) {
                this.startStation -= this.breakLengths[breakIndex];
              }
              if (rawEnd > this.breakEndStations[breakIndex]) {
                this.endStation -= this.breakLengths[breakIndex];
              }
            }
            // A negative start uses absolute values instead. Each subtraction changes rawStart or
            // rawEnd before the next band is tested, and the results replace the values computed
            // above.
            if (rawStart < 0.0D) {
              for (breakIndex = 0; breakIndex <= this.breakCount; breakIndex++) {
                if (Math.abs(rawStart) > this.breakEndStations[breakIndex]) {
                  rawStart = Math.abs(rawStart) - this.breakLengths[breakIndex];
                }
                if ((Math.abs(rawStart) > this.breakStartStations[breakIndex]) && (Math.abs(rawStart) <= this.breakEndStations[breakIndex]))
                {
                  rawStart = Math.abs(rawStart) - this.breakLengths[breakIndex];
                }

                if (Math.abs(rawEnd) > this.breakEndStations[breakIndex])
                {
                  rawEnd = Math.abs(rawEnd) - this.breakLengths[breakIndex];
                }
                if ((Math.abs(rawEnd) > this.breakStartStations[breakIndex]) && (Math.abs(rawEnd) <= this.breakEndStations[breakIndex]))
                {
                  rawEnd = Math.abs(rawEnd) - this.breakLengths[breakIndex];
                }
              }
              this.startStation = rawStart;
              this.endStation = rawEnd;
            }

            // Checks run in this order: empty inputs and a step of 0 first, then the start and end
            // against elementStations[0] and elementStations[lastElementIndex]. Only when all pass
            // are the base angle and offset copied and the batch screen opened.
            if ((this.intervalField.getString().equals("")) || (this.stepLength == 0.0D) || (this.startStationField.getString().equals("")) || (this.endChainage.getString().equals("")))
            {
              showAlert("\u8bf7\u8f93\u5165\u5b8c\u6574\u6570\u636e\uff01", 2000);
            }
            else if (this.startStation < this.elementStations[0])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u8d77\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            } else if (this.startStation > this.elementStations[this.lastElementIndex])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u8d77\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            }
            else if (this.endStation < this.elementStations[0])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u7ec8\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            } else if (this.endStation > this.elementStations[this.lastElementIndex])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u7ec8\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            }
            else {
              this.stakeAngle = this.initialAngle;
              this.stakeOffset = this.initialOffset;
              loadPoints();
              this.display.setCurrent(createBatchScreen());
            }
          } else if ((command == this.backCommand) && (displayable == this.batchForm))
          {
            this.display.setCurrent(this.batchInputForm);
          } else if ((command == this.nextStationCommand) && (displayable == this.batchForm))
          {
            // Advances by one step and keeps stepping while the chainage lies inside a gap. For
            // example, step 20, chainage 990 and gap (1000, 1050) give 1010, then 1030, then 1050,
            // which is not below 1050, so the loop ends. 下一步 refuses a step of 0, which would
            // never leave a gap.
            this.currentStation += this.stepLength;
            for (int i = 0; i <= this.breakCount; i++) {
              while ((this.currentStation > this.breakEndStations[i]) && (this.currentStation < this.breakStartStations[i]))
              {
                this.currentStation += this.stepLength;
              }
            }
            // The label is picked by exact equality with 270, 90 or 0, and any other angle uses
            // the generic form with stakeAngle. createBatchScreen builds the same strings, so the
            // two must stay in step.
            if (this.initialAngle == 270.0D)
              this.routeResultField.setString(Double.toString(this.currentStation) + "\u5de6" + Double.toString(this.initialOffset) + "\u7c73");
            else if (this.initialAngle == 90.0D)
              this.routeResultField.setString(Double.toString(this.currentStation) + "\u53f3" + Double.toString(this.initialOffset) + "\u7c73");
            else if (this.initialAngle == 0.0D) {
              this.routeResultField.setString(Double.toString(this.currentStation) + "\u4e2d");
            }
            else {
              this.routeResultField.setString(Double.toString(this.currentStation) + "\u5939\u89d2" + Double.toString(this.stakeAngle) + "\u5ea6" + Double.toString(this.initialOffset) + "\u7c73");
            }

            calcNextStake();
          }
          else if ((command == this.calcCommand) && (displayable == this.angleForm))
          {
            loadPoints();
            this.deltaX = (this.backX - this.originX);
            this.deltaY = (this.backY - this.originY);

            // Adding 5e-5 and flooring after scaling by 10000 rounds to four decimals. For
            // example, 123.45678 becomes 1234568.3, which floors to 1234568 and gives 123.4568.
            double angle = (calcAzimuth(this.deltaX, this.deltaY) + 5.0E-005D) * 10000.0D;
            angle = Math.floor(angle) / 10000.0D;
            this.azimuth = angle;

            // Rounded to three decimals the same way: add half a unit, scale, floor, and scale
            // back.
            double dist = (calcDistance(this.deltaX, this.deltaY) + 0.0005D) * 1000.0D;
            dist = Math.floor(dist) / 1000.0D;
            this.distance = dist;

            // The tiny bias stops products such as 0.4559*100 from landing just below 45 and
            // flooring one unit too low.
            this.azimuth += 1.0E-010D;
            // Despite its name, angleSec holds whole degrees. The value is split as packed
            // DDD.MMSS: 123.4559 gives 123, 45 and 59.
            double angleSec = Math.floor(this.azimuth);
            double angleMin = Math.floor((this.azimuth - angleSec) * 100.0D);
            double angleSec1 = Math.floor(this.azimuth * 10000.0D - angleSec * 10000.0D - angleMin * 100.0D);

            // Carries exactly 60 upward. For example, 12.5960 gives 59 minutes and 60 seconds,
            // then 60 minutes and 0 seconds, and finally 13 degrees with 0 minutes. Only the exact
            // value 60 is carried.
            if (angleSec1 == 60.0D) {
              angleSec1 = 0.0D;
              angleMin += 1.0D;

              if (angleMin == 60.0D)
              {
                angleMin = 0.0D;
                angleSec += 1.0D;
              }
            } else if (angleMin == 60.0D)
            {
              angleMin = 0.0D;
              angleSec += 1.0D;
            }

            // Only values above 360 wrap, so exactly 360 stays as it is.
            if (angleSec > 360.0D) {
              angleSec -= 360.0D;
            }

            String angleSStr = Double.toString(angleSec);
            String angleMStr = Double.toString(angleMin);
            String angleS1Str = Double.toString(angleSec1);
            // Double.toString gives text such as "123.0", and taking element 0 of the split on "."
            // keeps just the integer digits.
            String[] degreeParts = split(angleSStr, ".");
            String[] minuteParts = split(angleMStr, ".");
            String[] secondParts = split(angleS1Str, ".");
            // Pads single-digit minutes and seconds with a leading zero. When both are below 10,
            // the third setString overwrites the first two, so 5 minutes 7 seconds shows as 05 and
            // 07.
            if ((angleSec1 < 10.0D) || (angleMin < 10.0D)) {
              if (angleSec1 < 10.0D) {
                this.azimuthField.setString(degreeParts[0] + "\u5ea6" + minuteParts[0] + "\u5206" + "0" + secondParts[0] + "\u79d2");
              }
              if (angleMin < 10.0D) this.azimuthField.setString(degreeParts[0] + "\u5ea6" + "0" + minuteParts[0] + "\u5206" + secondParts[0] + "\u79d2");
              if ((angleSec1 < 10.0D) && (angleMin < 10.0D))
                this.azimuthField.setString(degreeParts[0] + "\u5ea6" + "0" + minuteParts[0] + "\u5206" + "0" + secondParts[0] + "\u79d2");
            }
            else {
              this.azimuthField.setString(degreeParts[0] + "\u5ea6" + minuteParts[0] + "\u5206" + secondParts[0] + "\u79d2");
            }

            this.backsightDistanceField.setString(Double.toString(this.distance));
          }
          else if (command == this.layoutCommand)
          {
            this.display.setCurrent(createStakeoutScreen());
          } else if ((command == this.backCommand) && (displayable == this.stakeoutForm))
          {
            this.display.setCurrent(this.angleForm);
          } else if ((command == this.calcCommand) && (displayable == this.stakeoutForm))
          {
            // loadPoints runs first so the two compute methods see the current station and
            // backsight values.
            loadPoints();
            calcStakeout();
            calcElevation();
          }
          else if (command == this.inverseCommand) {
            this.display.setCurrent(getInverseScreen());
          } else if ((command == this.backCommand) && (displayable == this.f_inverseform))
          {
            this.display.setCurrent(this.angleForm);
          } else if ((command == this.calcCommand) && (displayable == this.f_inverseform))
          {
            // The target coordinates are parsed into measuredX and measuredY before findNearestSegment
            // runs.
            this.measuredX = parseField(this.inputX);
            this.measuredY = parseField(this.inputY);
            findNearestSegment();
          } else if (command == this.aboutCommand) {
            this.display.setCurrent(getAboutScreen());
          } else if ((command == this.backCommand) && (displayable == this.f_aboutform))
          {
            this.display.setCurrent(this.angleForm);
          }
          else if (command == this.structureCommand)
          {
            this.display.setCurrent(getStructScreen());
          }
          else if ((command == this.backCommand) && (displayable == this.f_structform))
          {
            this.display.setCurrent(this.angleForm);
          }
          else if ((command == this.calcCommand) && (displayable == this.f_structform))
          {
            loadPoints();

            updateResults();
          } else if (command == this.sampleCommand)
          {
            this.display.setCurrent(createStakeoutScreen());
          } else if (command == this.coordForwardCommand)
          {
            this.display.setCurrent(getForwardScreen());
          } else if ((command == this.backCommand) && (displayable == this.f_forwardform))
          {
            this.display.setCurrent(this.angleForm);
          } else if ((command == this.calcCommand) && (displayable == this.f_forwardform))
          {
            loadPoints();

            // A station equal to the backsight gives a zero-length backsight with no direction, so
            // only an alert is shown.
            if ((this.originX == this.backX) && (this.originY == this.backY))
            {
              showAlert("\u6d4b\u7ad9\u70b9\u548c\u540e\u89c6\u70b9\u8f93\u5165\u6709\u8bef!", 2000);
            }
            else {
              calcForward();
            }
          }
          else if ((command == this.backCommand) && (displayable == this.angleForm))
          {
            this.display.setCurrent(this.projectForm);
          }
          else if (command == this.coneSlopeCommand)
          {
            this.display.setCurrent(getConeInputScreen());
          } else if ((command == this.backCommand) && (displayable == this.f_coneinputform))
          {
            this.display.setCurrent(this.angleForm);
          }
          else if ((command == this.nextCommand) && (displayable == this.f_coneinputform))
          {
            this.slopeTopStation = parseField(this.slopeTopStationField);
            this.slopeTopElevation = parseField(this.slopeTopElevationField);
            this.slopeOffsetWidth = parseField(this.centerWidth);
            this.upperLongSlope = parseField(this.upperLongSlopeField);
            this.upperShortSlope = parseField(this.upperShortSlopeField);
            this.platformWidth = parseField(this.platformWidthField);
            this.lowerLongSlope = parseField(this.lowerLongSlopeField);
            this.lowerShortSlope = parseField(this.lowerShortSlopeField);
            this.chainage = this.slopeTopStation;
            this.stakeAngle = 0.0D;
            this.stakeOffset = 0.0D;
            this.lastRun = false;
            locatePointOnCurve(this.chainage, this.stakeAngle, this.stakeOffset);
            // heading takes the tangent azimuth that locatePointOnCurve leaves in pointAzimuth for
            // the slope-top station, located with a zero base angle and offset and lastRun cleared.
            this.heading = this.pointAzimuth;
            // The five required values are checked only for being exactly 0, so a real input of 0
            // is rejected as missing too.
            if ((this.slopeTopStation == 0.0D) || (this.slopeTopElevation == 0.0D) || (this.slopeOffsetWidth == 0.0D) || (this.upperLongSlope == 0.0D) || (this.upperShortSlope == 0.0D))
            {
              showAlert("\u5761\u9876\u91cc\u7a0b,\u9ad8\u7a0b\uff0c\u8ddd\u4e2d\u5bbd\u5ea6\u4ee5\u53ca\u4e0a\u6bb5\u9525\u5761\u957f\u77ed\u8f74\u5761\u5ea6\u5fc5\u987b\u8f93\u5165\uff01", 1000);
            }
            else this.display.setCurrent(getConeCalcScreen());

          }
          else if ((command == this.backCommand) && (displayable == this.f_conecalcform))
          {
            this.display.setCurrent(getConeInputScreen());
          } else if ((command == this.calcCommand) && (displayable == this.f_conecalcform))
          {
            reportOffsetResult();
          } else if (command == this.resectionCommand)
          {
            this.display.setCurrent(getResectionScreen());
          } else if ((command == this.calcCommand) && (displayable == this.f_resectionform))
          {
            calcResection();
          } else {
            // Any command that no earlier branch handled, other than back from the resection form,
            // is ignored.
            if ((command != this.backCommand) || (displayable != this.f_resectionform)) {
              return;
            }

            // When f_pointx holds a non-zero value, it and f_pointy are copied into the
            // station X/Y fields, so the resection result carries over to the angle form.
            double stationX = parseField(this.f_pointx);
            if (stationX != 0.0D) {
              double stationY = parseField(this.f_pointy);
              this.stationXField.setString(Double.toString(stationX));
              this.stationYField.setString(Double.toString(stationY));
            }
            this.display.setCurrent(this.angleForm);
          }
        }
      }
    }
  }

  /**
   * Built only once. Reads the project list resource and drops the first and last characters of
   * the decoded text before splitting it into lines.
   */
  private Screen createProjectScreen()
{
    if (this.projectForm == null) {
      this.projectForm = new Form("\u8f7b\u677e\u5de5\u7a0b\u6d4b\u91cf\u7cfb\u7edf\u624b\u673a\u7248");

      String projectListText = readTextResource("/SJCS/XMMC.txt");
      projectListText = projectListText.substring(1, projectListText.length() - 1);
      String[] projectTitles = split(projectListText, "\n");

      // title has one entry fewer than the split lines, so the last line never becomes a choice.
      String[] title = new String[projectTitles.length - 1];

      for (int i = 0; i <= title.length - 1; i++) {
        // projectNames[i] is the line without its final character, while the choice shows the
        // whole line. projectNames must already hold at least title.length entries.
        this.projectNames[i] = projectTitles[i].substring(0, projectTitles[i].length() - 1);
        title[i] = projectTitles[i];
      }

      this.projectForm.addCommand(this.exitCommand);
      this.projectForm.addCommand(this.okCommand);

      // An EXCLUSIVE choice, so exactly one project is selected for the OK branch to read.
      this.projectChoice = new ChoiceGroup("\u9009\u62e9\u9879\u76ee", Choice.EXCLUSIVE, title, null);

      this.projectForm.append(this.projectChoice);
      this.projectForm.setCommandListener(this);
    }
    return this.projectForm;
  }

  /**
   * The first call builds the form and attaches every feature command. Later calls clear the eight
   * input and result fields, so coming back through project selection starts blank. The back
   * branches elsewhere show angleForm directly and keep its contents.
   */
  private Screen createAngleScreen()
{
    if (this.angleForm == null) {
      this.angleForm = new Form("\u8ba1\u7b97\u65b9\u4f4d\u89d2");
      this.angleForm.addCommand(this.backCommand);
      this.angleForm.addCommand(this.calcCommand);
      this.angleForm.addCommand(this.layoutCommand);
      this.angleForm.addCommand(this.inverseCommand);
      this.angleForm.addCommand(this.structureCommand);
      this.angleForm.addCommand(this.coneSlopeCommand);
      this.angleForm.addCommand(this.coordForwardCommand);
      this.angleForm.addCommand(this.resectionCommand);
      this.angleForm.addCommand(this.batchCommand);
      this.angleForm.addCommand(this.aboutCommand);
      this.angleForm.append(this.stationNameField);
      this.angleForm.append(this.backsightNameField);
      this.angleForm.append(this.stationXField);
      this.angleForm.append(this.stationYField);
      this.angleForm.append(this.backsightXField);
      this.angleForm.append(this.backsightYField);
      this.angleForm.append(this.azimuthField);
      this.angleForm.append(this.backsightDistanceField);
      this.angleForm.setCommandListener(this);
    } else {
      this.stationNameField.setString("");
      this.backsightNameField.setString("");
      this.stationXField.setString("");
      this.stationYField.setString("");
      this.backsightXField.setString("");
      this.backsightYField.setString("");
      this.azimuthField.setString("");
      this.backsightDistanceField.setString("");
    }
    return this.angleForm;
  }

  /**
   * Built once and never cleared, so the previous batch inputs stay filled in when the screen is
   * reopened.
   */
  private Screen createBatchInputScreen()
{
    if (this.batchInputForm == null) {
      this.batchInputForm = new Form("\u653e\u6837");
      this.batchInputForm.addCommand(this.backCommand);
      this.batchInputForm.addCommand(this.nextCommand);
      this.batchInputForm.append(this.startStationField);
      this.batchInputForm.append(this.endChainage);
      this.batchInputForm.append(this.intervalField);

      String[] dirLabels = { "\u4e2d\u6869", "\u5de6\u8fb9\u6869", "\u53f3\u8fb9\u6869" };

      // Its selected index (0, 1 or 2) is read as poleChoice in the next branch of commandAction.
      this.poleChoice = new ChoiceGroup("\u4e2d\u8fb9\u6869", Choice.POPUP, dirLabels, null);

      this.batchInputForm.append(this.poleChoice);

      this.batchInputForm.append(this.angleField);
      this.batchInputForm.append(this.centerDistance2);
      this.batchInputForm.append(this.batchDepthField);
      this.batchInputForm.setCommandListener(this);
    }
    return this.batchInputForm;
  }

  /**
   * routeResultField is created only on the first build. Later calls reuse the form, refresh the
   * label text for the current chainage and recompute the results.
   */
  private Screen createBatchScreen()
{
    if (this.batchForm == null) {
      this.batchForm = new Form("\u6279\u91cf\u653e\u6837");
      this.batchForm.addCommand(this.backCommand);
      this.batchForm.addCommand(this.nextStationCommand);
      if (this.initialAngle == 270.0D) {
        // The chainage label is display-only, and its maximum size is 40 characters.
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentStation) + "\u5de6" + Double.toString(this.initialOffset) + "\u7c73", 40, TextField.UNEDITABLE);
      }
      else if (this.initialAngle == 90.0D) {
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentStation) + "\u53f3" + Double.toString(this.initialOffset) + "\u7c73", 40, TextField.UNEDITABLE);
      }
      else if (this.initialAngle == 0.0D) {
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentStation) + "\u4e2d", 40, TextField.UNEDITABLE);
      }
      else
      {
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentStation) + "\u5939\u89d2" + Double.toString(this.stakeAngle) + "\u5ea6" + Double.toString(this.initialOffset) + "\u7c73", 40, TextField.UNEDITABLE);
      }

      this.batchForm.append(this.routeResultField);
      this.batchForm.append(this.f_stepAzimuth);
      this.batchForm.append(this.f_stepDistance);
      this.batchForm.append(this.f_stepElevation);
      this.batchForm.append(this.f_stepX);
      this.batchForm.append(this.f_stepY);

      calcNextStake();
      this.batchForm.setCommandListener(this);
    } else {
      if (this.initialAngle == 270.0D)
        this.routeResultField.setString(Double.toString(this.currentStation) + "\u5de6" + Double.toString(this.initialOffset) + "\u7c73");
      else if (this.initialAngle == 90.0D)
        this.routeResultField.setString(Double.toString(this.currentStation) + "\u53f3" + Double.toString(this.initialOffset) + "\u7c73");
      else if (this.initialAngle == 0.0D) {
        this.routeResultField.setString(Double.toString(this.currentStation) + "\u4e2d");
      }
      else {
        this.routeResultField.setString(Double.toString(this.currentStation) + "\u5939\u89d2" + Double.toString(this.stakeAngle) + "\u5ea6" + Double.toString(this.initialOffset) + "\u7c73");
      }

      calcNextStake();
    }
    return this.batchForm;
  }

  /**
   * The first call builds the form with a POPUP direction choice. Later calls clear every input
   * and output field, but the direction selection keeps its last value.
   */
  private Screen createStakeoutScreen()
{
    if (this.stakeoutForm == null) {
      this.stakeoutForm = new Form("\u653e\u6837");
      this.stakeoutForm.addCommand(this.backCommand);
      this.stakeoutForm.addCommand(this.calcCommand);
      this.stakeoutForm.append(this.stakeStationField);

      String[] dirLabels = { "\u4e2d\u6869", "\u5de6\u8fb9\u6869", "\u53f3\u8fb9\u6869" };

      this.directionChoice = new ChoiceGroup("\u4e2d\u8fb9\u6869", Choice.POPUP, dirLabels, null);

      this.stakeoutForm.append(this.directionChoice);

      this.stakeoutForm.append(this.includedAngle);
      this.stakeoutForm.append(this.centerDistance);
      this.stakeoutForm.append(this.f_azimuth);
      this.stakeoutForm.append(this.distanceOutput);
      this.stakeoutForm.append(this.pointXCoordinate);
      this.stakeoutForm.append(this.pointYCoordinate);
      this.stakeoutForm.append(this.designElevation);
      this.stakeoutForm.append(this.stakeDepthField);
      this.stakeoutForm.setCommandListener(this);
    } else {
      this.directionChoice = (ChoiceGroup) this.stakeoutForm.get(1);
      this.stakeStationField.setString("");
      this.includedAngle.setString("");
      this.centerDistance.setString("");
      this.f_azimuth.setString("");
      this.distanceOutput.setString("");
      this.pointXCoordinate.setString("");
      this.pointYCoordinate.setString("");
      this.designElevation.setString("");
      this.stakeDepthField.setString("");
    }
    return this.stakeoutForm;
  }

/*
 * Converts a station entered on a MIDlet form into four offset points on a skewed cross line and
 * shows each point's azimuth and distance from an origin point. updateResults first corrects the
 * station against chain-break bands held in three parallel tables. It then calls locatePointOnCurve
 * and loadPoints, and afterwards reads the base point pointX/pointY and its bearing pointAzimuth
 * from fields. From that base it builds a reference point ahead and one behind, steps left and
 * right from each along the skewed line, and runs every point through the same rounding and
 * degree-minute-second formatting before writing it to a result field. It finishes by writing
 * pointAzimuth itself in degrees, minutes and seconds.
 */
/**
 * The form's text fields act as both inputs and outputs: in updateResults, structureStationField,
 * structureAngleField, frontLengthField, backLengthField, leftWidthField and rightWidthField are
 * parsed as numbers, while leftFrontField to tangentAzimuthField are only written.
 */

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
		double station = parseField(structureStationField);
		double aheadLength = parseField(frontLengthField);
		double backLength = parseField(backLengthField);
		double leftOffset = parseField(leftWidthField);
		double rightOffset = parseField(rightWidthField);
		double skewAngle = parseField(structureAngleField);

		// Examples: 0 becomes 90, -30 becomes 150, and 45 stays 45. A value stays negative only if
		// it was entered below -180, so the skewAngle < 0 branches below apply only to such
		// entries.
		skewAngle = skewAngle == 0.0 ? 90.0 : (skewAngle < 0.0 ? (skewAngle + 180.0) : skewAngle);
		// The correction works on the station's magnitude; the sign matters only in the second
		// pass below.
		double abs = Math.abs(station);
		// Example: with end 1000, start 1050 and shift 50, station 1020 triggers the alert, while
		// 1100 becomes 1050. With end 2000 and shift -20, station 2100 becomes 2120.
		for (int i = 0; i <= breakCount; i++) {
			if (station > breakEndStations[i] && station < breakStartStations[i]) {
				// The alert does not stop processing: the loop continues and all points are still
				// computed from the uncorrected magnitude.
				showAlert("桩号不存在，请检查断链数据！", 2000);
			} else if ((station >= breakStartStations[i] && breakLengths[i] > 0)
					|| (station > breakEndStations[i] && breakLengths[i] < 0)) {
				abs -= breakLengths[i];
			}
		}
		// For a negative station, a second pass subtracts the shift of every band whose start is
		// at or below the magnitude, in addition to anything the first pass removed.
		if (station < 0) {
			for (int i = 0; i <= breakCount; i++) {
				if (Math.abs(station) >= breakStartStations[i]) {
					abs -= breakLengths[i];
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
			refX = pointX + Math.cos((pointAzimuth * Math.PI) / 180.0)
					* (aheadLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
							/ 180.0)));
			refY = pointY
					+ Math.sin((pointAzimuth * Math.PI) / 180.0)
							* (aheadLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
									/ 180.0)));
			double x2, y2;
			// Left direction: with a converted skew of 90, the else branch gives pointAzimuth - 90.
			// The right side below uses pointAzimuth + 90, so left and right lie on opposite ends of
			// the same cross line.
			if (skewAngle < 0.0) {
				x2 = refX
						+ Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
			} else {
				x2 = refX
						+ Math.cos(((pointAzimuth
								- (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth - (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
			}
			// The azimuth and distance are taken from the origin to the offset point, not from the
			// base point.
			double azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			double distanceValue = calcDistance(x2 - originX, y2 - originY);
			// Half-up rounding: the angle is kept to four decimals and the distance to three. For
			// example, 45.12346 becomes 45.1235.
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			// Coordinates are rounded to three decimals before display.
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			// The angle is handled as packed D.MMSS. The tiny nudge keeps floor from losing a unit
			// to binary error: 123.4507 gives 123 degrees, 45 minutes and 7 seconds, where
			// 1234506.999 would otherwise yield 6.
			double nudgedAzimuth = azimuthValue + 0.0000000001;
			double wholeDegrees = Math.floor(nudgedAzimuth);
			double wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			double wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			// Only a value of exactly 60 is carried, first from seconds into minutes and then from
			// minutes into degrees.
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			// Degrees above 360 wrap down by 360; exactly 360 is left as is.
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}

			// Double.toString of a whole double ends in ".0", so taking the part before the point
			// gives the integer text.
			String degreesText = Double.toString(wholeDegrees);
			String minutesText = Double.toString(wholeMinutes);
			String secondsText = Double.toString(wholeSeconds);
			String[] degreesSplit = split(degreesText, ".");
			String[] minutesSplit = split(minutesText, ".");
			String[] secondsSplit = split(secondsText, ".");
			// Zero padding: later setString calls overwrite earlier ones, so the last matching
			// case wins. With 5 minutes and 7 seconds all three run, and the final text reads 05
			// minutes 07 seconds.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Right direction: pointAzimuth plus the converted skew, opposite to the left step
			// above.
			if (skewAngle > 0.0) {
				x2 = refX
						+ Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
			} else {
				x2 = refX
						+ Math.cos(((pointAzimuth
								+ (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth + (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
			}
			// The ahead-right point goes through the same rounding and formatting steps as the
			// ahead-left point.
			azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			nudgedAzimuth = azimuthValue + 0.0000000001;
			wholeDegrees = Math.floor(nudgedAzimuth);
			wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			degreesText = Double.toString(wholeDegrees);
			minutesText = Double.toString(wholeMinutes);
			secondsText = Double.toString(wholeSeconds);
			degreesSplit = split(degreesText, ".");
			minutesSplit = split(minutesText, ".");
			secondsSplit = split(secondsText, ".");
			// The same overwrite-based padding as leftFrontField applies here.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Rear reference point: the bearing is reversed by adding 180 and backLength is
			// stretched by the same skew factor as the ahead length.
			refX = pointX + Math.cos((((pointAzimuth + 180.0) * Math.PI) / 180.0))
					* (backLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
							/ 180.0)));
			refY = pointY
					+ Math.sin((((pointAzimuth + 180.0) * Math.PI) / 180.0))
							* (backLength / (Math.cos(((90.0 - dmsToDecimal(skewAngle)) * Math.PI)
									/ 180.0)));
			// Left step from the rear reference point, using the same two direction cases as
			// ahead.
			if (skewAngle < 0.0) {
				x2 = refX
						+ Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* leftOffset;
			} else {
				x2 = refX
						+ Math.cos(((pointAzimuth
								- (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth - (180.0 - dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* leftOffset;
			}
			// The back-left point uses the same origin-relative azimuth, rounding and D.MMSS
			// split.
			azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			nudgedAzimuth = azimuthValue + 0.0000000001;
			wholeDegrees = Math.floor(nudgedAzimuth);
			wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			degreesText = Double.toString(wholeDegrees);
			minutesText = Double.toString(wholeMinutes);
			secondsText = Double.toString(wholeSeconds);
			degreesSplit = split(degreesText, ".");
			minutesSplit = split(minutesText, ".");
			secondsSplit = split(secondsText, ".");
			// The same overwrite-based padding applies to leftBackField.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				leftBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					leftBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					leftBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					leftBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}
			// Right step from the rear reference point.
			if (skewAngle > 0.0) {
				x2 = refX
						+ Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
								/ 180.0)
						* rightOffset;
			} else {
				x2 = refX
						+ Math.cos(((pointAzimuth
								+ (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
				y2 = refY
						+ Math.sin(((pointAzimuth + (180.0 + dmsToDecimal(skewAngle)))
								* Math.PI)
								/ 180.0)
						* rightOffset;
			}
			// The back-right point uses the same rounding and D.MMSS split as the other points.
			azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			nudgedAzimuth = azimuthValue + 0.0000000001;
			wholeDegrees = Math.floor(nudgedAzimuth);
			wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			degreesText = Double.toString(wholeDegrees);
			minutesText = Double.toString(wholeMinutes);
			secondsText = Double.toString(wholeSeconds);
			degreesSplit = split(degreesText, ".");
			minutesSplit = split(minutesText, ".");
			secondsSplit = split(secondsText, ".");
			// The same overwrite-based padding applies to rightBackField.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				rightBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					rightBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					rightBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					rightBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}
		} else {
			// Rotated mode: refX and refY here form a vector relative to the base point, not an
			// absolute position. It has length aheadLength, pointing along the bearing turned by
			// -(90 - skew); a converted skew of 90 points straight along the bearing.
			refX = aheadLength
					* Math.cos(((pointAzimuth - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			refY = aheadLength
					* Math.sin(((pointAzimuth - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			double x2, y2;
			if (skewAngle < 0.0) {
				// The point is the offset step plus the reference vector plus the base point,
				// added in a single expression.
				x2 = Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refY + pointY;
			} else {
				x2 = Math.cos(((pointAzimuth
						- (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* leftOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth - (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* leftOffset + refY + pointY;
			}
			// From here the point is rounded and formatted exactly as in stretched mode.
			double azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			double distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			double nudgedAzimuth = azimuthValue + 0.0000000001;
			double wholeDegrees = Math.floor(nudgedAzimuth);
			double wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			double wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			String degreesText = Double.toString(wholeDegrees);
			String minutesText = Double.toString(wholeMinutes);
			String secondsText = Double.toString(wholeSeconds);
			String[] degreesSplit = split(degreesText, ".");
			String[] minutesSplit = split(minutesText, ".");
			String[] secondsSplit = split(secondsText, ".");
			// Overwrite-based padding as in stretched mode; the last matching case wins.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					leftFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Right step plus the ahead reference vector plus the base point.
			if (skewAngle > 0.0) {
				x2 = Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refY + pointY;
			} else {
				x2 = Math.cos(((pointAzimuth
						+ (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* rightOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth + (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* rightOffset + refY + pointY;
			}
			// The ahead-right point in rotated mode uses the same rounding and D.MMSS split.
			azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			nudgedAzimuth = azimuthValue + 0.0000000001;
			wholeDegrees = Math.floor(nudgedAzimuth);
			wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			degreesText = Double.toString(wholeDegrees);
			minutesText = Double.toString(wholeMinutes);
			secondsText = Double.toString(wholeSeconds);
			degreesSplit = split(degreesText, ".");
			minutesSplit = split(minutesText, ".");
			secondsSplit = split(secondsText, ".");
			// The same padding overwrite applies to rightFrontField.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					rightFrontField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}

			// Rear vector: length backLength, along the reversed bearing turned by the same -(90 -
			// skew).
			refX = backLength
					* Math.cos(((pointAzimuth
							+ 180.0 - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			refY = backLength
					* Math.sin(((pointAzimuth
							+ 180.0 - (90.0 - dmsToDecimal(skewAngle))) * Math.PI)
							/ 180.0);
			// Left step plus the rear vector plus the base point.
			if (skewAngle < 0.0) {
				x2 = Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* leftOffset + refY + pointY;
			} else {
				x2 = Math.cos(((pointAzimuth
						- (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* leftOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth - (180.0 - dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* leftOffset + refY + pointY;
			}
			// The back-left point in rotated mode uses the same rounding and split.
			azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			nudgedAzimuth = azimuthValue + 0.0000000001;
			wholeDegrees = Math.floor(nudgedAzimuth);
			wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			degreesText = Double.toString(wholeDegrees);
			minutesText = Double.toString(wholeMinutes);
			secondsText = Double.toString(wholeSeconds);
			degreesSplit = split(degreesText, ".");
			minutesSplit = split(minutesText, ".");
			secondsSplit = split(secondsText, ".");
			// The same padding overwrite applies to leftBackField.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				leftBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					leftBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					leftBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					leftBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
			}
			// Right step plus the rear vector plus the base point.
			if (skewAngle > 0.0) {
				x2 = Math.cos(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth + dmsToDecimal(skewAngle)) * Math.PI)
						/ 180.0)
						* rightOffset + refY + pointY;
			} else {
				x2 = Math.cos(((pointAzimuth
						+ (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI)
						/ 180.0)
						* rightOffset + refX + pointX;
				y2 = Math.sin(((pointAzimuth + (180.0 + dmsToDecimal(skewAngle)))
						* Math.PI) / 180.0)
						* rightOffset + refY + pointY;
			}
			// The back-right point in rotated mode uses the same rounding and split.
			azimuthValue = calcAzimuth(x2 - originX, y2 - originY);
			distanceValue = calcDistance(x2 - originX, y2 - originY);
			azimuthValue = (Math.floor((azimuthValue + 0.00005) * 10000)) / 10000;
			distanceValue = (Math.floor((distanceValue + 0.0005) * 1000)) / 1000;
			x2 = (Math.floor((x2 + 0.0005) * 1000)) / 1000;
			y2 = (Math.floor((y2 + 0.0005) * 1000)) / 1000;
			nudgedAzimuth = azimuthValue + 0.0000000001;
			wholeDegrees = Math.floor(nudgedAzimuth);
			wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
			wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
					- wholeMinutes * 100);
			if (wholeSeconds == 60) {
				wholeSeconds = 0;
				wholeMinutes = wholeMinutes + 1;
			}
			if (wholeMinutes == 60) {
				wholeMinutes = 0;
				wholeDegrees = wholeDegrees + 1;
			}
			if (wholeDegrees > 360) {
				wholeDegrees = wholeDegrees - 360;
			}
			degreesText = Double.toString(wholeDegrees);
			minutesText = Double.toString(wholeMinutes);
			secondsText = Double.toString(wholeSeconds);
			degreesSplit = split(degreesText, ".");
			minutesSplit = split(minutesText, ".");
			secondsSplit = split(secondsText, ".");
			// The same padding overwrite applies to rightBackField.
			if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
				rightBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0] + "分"
						+ secondsSplit[0] + "秒" + "," + "距离:"
						+ Double.toString(distanceValue) + "," + "X坐标:"
						+ Double.toString(x2) + "," + "Y坐标:"
						+ Double.toString(y2));
			} else {
				if (wholeSeconds < 10) {
					rightBackField.setString("方位角:" + degreesSplit[0] + "度" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeMinutes < 10) {
					rightBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}
				if (wholeSeconds < 10 && wholeMinutes < 10) {
					rightBackField.setString("方位角:" + degreesSplit[0] + "度" + "0" + minutesSplit[0]
							+ "分" + "0" + secondsSplit[0] + "秒" + "," + "距离:"
							+ Double.toString(distanceValue) + "," + "X坐标:"
							+ Double.toString(x2) + "," + "Y坐标:"
							+ Double.toString(y2));
				}

			}
		}
		// The result of formatDms is split as packed D.MMSS like the point azimuths, with the same
		// 1e-10 nudge.
		double nudgedAzimuth = formatDms(pointAzimuth) + 0.0000000001;
		double wholeDegrees = Math.floor(nudgedAzimuth);
		double wholeMinutes = ((Math.floor((nudgedAzimuth - wholeDegrees) * 100)));
		double wholeSeconds = Math.floor(nudgedAzimuth * 10000 - wholeDegrees * 10000
				- wholeMinutes * 100);
		// The same exact-60 carries and 360 wrap as for the point azimuths.
		if (wholeSeconds == 60) {
			wholeSeconds = 0;
			wholeMinutes = wholeMinutes + 1;
		}
		if (wholeMinutes == 60) {
			wholeMinutes = 0;
			wholeDegrees = wholeDegrees + 1;
		}
		if (wholeDegrees > 360) {
			wholeDegrees = wholeDegrees - 360;
		}
		// Integer text is taken from before the point, as in the result strings above.
		String degreesText = Double.toString(wholeDegrees);
		String minutesText = Double.toString(wholeMinutes);
		String secondsText = Double.toString(wholeSeconds);
		String[] degreesSplit = split(degreesText, ".");
		String[] minutesSplit = split(minutesText, ".");
		String[] secondsSplit = split(secondsText, ".");
		// The same padding overwrite as the result fields, but written without the azimuth label
		// or any distance or coordinates.
		if (!(wholeSeconds < 10) && !(wholeMinutes < 10)) {
			tangentAzimuthField.setString(degreesSplit[0] + "度" + minutesSplit[0] + "分" + secondsSplit[0] + "秒");
		} else {
			if (wholeSeconds < 10) {
				tangentAzimuthField.setString(degreesSplit[0] + "度" + minutesSplit[0] + "分" + "0" + secondsSplit[0]
						+ "秒");
			}
			if (wholeMinutes < 10) {
				tangentAzimuthField.setString(degreesSplit[0] + "度" + "0" + minutesSplit[0] + "分" + secondsSplit[0]
						+ "秒");
			}
			if (wholeSeconds < 10 && wholeMinutes < 10) {
				tangentAzimuthField.setString(degreesSplit[0] + "度" + "0" + minutesSplit[0] + "分" + "0"
						+ secondsSplit[0] + "秒");
			}
		}
	}

/*
 * Works out highway alignment geometry for a MIDlet form. It integrates a plan segment whose
 * curvature varies linearly with station to get coordinates and azimuth, and builds design
 * elevation from profile grade points with vertical curves plus interpolated cross-slope tables.
 * It also turns a measured point into move-along and move-across instructions. locatePointOnCurve
 * writes pointX, pointY, pointAzimuth and distanceToTarget, which findNearestSegment and
 * reportOffsetResult read afterwards. findNearestSegment clears lastRun while probing so those
 * probe calls only measure distance, then sets it so later calls update the readout.
 */
/**
 * 路线坐标、高程与放样偏移计算。
 */

    /** Reports how far the measured point has to move along and across the alignment. */
    private void reportOffsetResult() {
        // Expects pointX, pointY and heading to describe the station slopeTopStation before it
        // runs; the measured point is compared with that station's cross-section.
        double x = parseField(inputX);
        double y = parseField(inputY);
        double measuredElevation = parseField(measuredElevationField);
        double upperConeHeight = parseField(upperConeHeightField);

        // -- point 50 m behind the current station (heading - 180) --
        double referenceStation = slopeTopStation - 50.0;
        // The reference point lies 50 m back along the reversed heading, at station
        // slopeTopStation - 50, so a measured point exactly at (pointX, pointY) projects to station
        // slopeTopStation with zero offset.
        double referenceX = pointX + 50.0 * Math.cos(Math.PI * (heading - 180.0) / 180.0);
        double referenceY = pointY + 50.0 * Math.sin(Math.PI * (heading - 180.0) / 180.0);

        double dx = x - referenceX;
        double dy = y - referenceY;
        double dist = Math.sqrt(dx * dx + dy * dy);

        double stationVal, lateralOffset;
        // With dy zero the bearing is skipped: the station is taken as the reference station and
        // the whole distance as the lateral offset.
        if (dy == 0.0) {
            stationVal = Math.floor((referenceStation + 0.0005) * 1000.0) / 1000.0;
            lateralOffset = Math.floor((dist + 0.0005) * 1000.0) / 1000.0;
        } else {
            double bearing;
            // dx < 0 adds 180 degrees to the arctangent and dx > 0 adds nothing; dx zero gives +90
            // or -90 from the sign of dy.
            if (dx == 0.0) bearing = 90.0 * dy / Math.abs(dy);
            else bearing = 90.0 * (1.0 - dx / Math.abs(dx)) + MathUtil.atan(dy / dx) * 180.0 / Math.PI;
            if (bearing < 0.0) bearing += 360.0;

            // Projects the point onto the heading: the cosine part adds to the station and the
            // sine part is the signed lateral offset.
            stationVal = referenceStation + dist * Math.cos(Math.PI * (bearing - heading) / 180.0);
            lateralOffset = dist * Math.sin(Math.PI * (bearing - heading) / 180.0);

            // Rounds half up to the millimetre: 12.3456 becomes 12.346, and -0.0004 becomes 0.0.
            stationVal = Math.floor((stationVal + 0.0005) * 1000.0) / 1000.0;
            lateralOffset = Math.floor((lateralOffset + 0.0005) * 1000.0) / 1000.0;
        }

        // -- station offset from slopeTopStation --
        double stDiff = stationVal - slopeTopStation;
        stDiff = Math.floor((stDiff + 0.0005) * 1000.0) / 1000.0;

        // A point behind the target station only reports how far to move forward; the lateral
        // message here uses the rounded difference and no station correction is applied.
        if (stDiff < 0.0) {
            shortAxisDirection.setString("里程增大" + Double.toString(Math.abs(stDiff)) + "米");
            // Two-tier section: when the drop slopeTopElevation - measuredElevation reaches
            // upperConeHeight, the width is upperConeHeight * upperLongSlope + platformWidth +
            // remaining drop * lowerLongSlope + slopeOffsetWidth. With drop 6, upperConeHeight 4,
            // upperLongSlope 1.5, platformWidth 2, lowerLongSlope 1 and slopeOffsetWidth 3 that is
            // 13, so |lateralOffset| 12 gives "外移1.0米".
            if (upperConeHeight != 0.0 && !(slopeTopElevation - measuredElevation < upperConeHeight)) {
                double horizDiff = Math.abs(lateralOffset) - (upperConeHeight * upperLongSlope + platformWidth + (slopeTopElevation - measuredElevation - upperConeHeight) * lowerLongSlope + slopeOffsetWidth);
                horizDiff = Math.floor((horizDiff + 0.0005) * 1000.0) / 1000.0;
                if (horizDiff < 0.0) {
                    longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
                    return;
                }
                longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
                return;
            }
            // Single-tier width: drop * upperLongSlope + slopeOffsetWidth.
            double horizDiff = Math.abs(lateralOffset) - ((slopeTopElevation - measuredElevation) * upperLongSlope + slopeOffsetWidth);
            horizDiff = Math.floor((horizDiff + 0.0005) * 1000.0) / 1000.0;
            if (horizDiff < 0.0) {
                longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
                return;
            }
            longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
            return;
        }
        if (upperConeHeight != 0.0 && !(slopeTopElevation - measuredElevation < upperConeHeight)) {
            double horizDiff = Math.abs(lateralOffset) - (upperConeHeight * upperLongSlope + platformWidth + (slopeTopElevation - measuredElevation - upperConeHeight) * lowerLongSlope + slopeOffsetWidth);
            horizDiff = Math.floor((horizDiff + 0.0005) * 1000.0) / 1000.0;
            if (horizDiff < 0.0) {
                longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
            } else {
                longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
            }
            // Measured offset as a fraction of the target width; above 1 the point is outside the
            // width and the square-root correction below cannot be taken.
            double ratio = Math.abs(lateralOffset) / (upperConeHeight * upperLongSlope + platformWidth + (slopeTopElevation - measuredElevation - upperConeHeight) * lowerLongSlope + slopeOffsetWidth);
            if (ratio > 1.0) {
                shortAxisDirection.setString("需先内移后才可计算出里程方向");
                return;
            }
            // Subtracts the along-line length scaled by sqrt(1 - ratio^2), full at the centreline
            // and zero at the edge; for length 6 and ratio 0.6 the correction is 4.8 m.
            double totalStDiff = stationVal - (upperConeHeight * upperShortSlope + platformWidth + (slopeTopElevation - measuredElevation - upperConeHeight) * lowerShortSlope) * Math.sqrt(1.0 - MathUtil.pow(ratio, 2.0)) - slopeTopStation;
            double displayStDiff = Math.floor((totalStDiff + 0.0005) * 1000.0) / 1000.0;
            if (displayStDiff < 0.0) {
                shortAxisDirection.setString("里程增大" + Double.toString(Math.abs(displayStDiff)) + "米");
                return;
            }
            shortAxisDirection.setString("里程减小" + Double.toString(displayStDiff) + "米");
            return;
        }
        double horizDiff = Math.abs(lateralOffset) - ((slopeTopElevation - measuredElevation) * upperLongSlope + slopeOffsetWidth);
        horizDiff = Math.floor((horizDiff + 0.0005) * 1000.0) / 1000.0;
        if (horizDiff < 0.0) {
            longAxisDirection.setString("外移" + Double.toString(Math.abs(horizDiff)) + "米");
        } else {
            longAxisDirection.setString("内移" + Double.toString(horizDiff) + "米");
        }
        // Same ratio check as above, but against the single-tier width.
        double ratio = Math.abs(lateralOffset) / ((slopeTopElevation - measuredElevation) * upperLongSlope + slopeOffsetWidth);
        if (ratio > 1.0) {
            shortAxisDirection.setString("需先内移后才可计算出里程方向");
            return;
        }
        // Single-tier correction: drop times upperShortSlope, scaled by the same sqrt(1 - ratio^2)
        // factor.
        double totalStDiff = stationVal - (slopeTopElevation - measuredElevation) * upperShortSlope * Math.sqrt(1.0 - MathUtil.pow(ratio, 2.0)) - slopeTopStation;
        double displayStDiff = Math.floor((totalStDiff + 0.0005) * 1000.0) / 1000.0;
        if (displayStDiff < 0.0) {
            shortAxisDirection.setString("里程增大" + Double.toString(Math.abs(displayStDiff)) + "米");
            return;
        }
        shortAxisDirection.setString("里程减小" + Double.toString(displayStDiff) + "米");
    }

    /** Returns the design elevation at the given station and signed lateral offset. */
    private double elevationAt(double station, double side) {
        // Elevation is built in three steps: section widths are interpolated from the cgkd rows,
        // profile elevation comes from the grade points, then cross-slope is added beyond the
        // crown band. Widths and slopes stay zero when no row brackets the station.
        double leftWidth = 0, rightWidth = 0, crownHalfWidth = 0, shoulderSlope = 0, leftShoulder = 0, rightShoulder = 0;
        double absS = Math.abs(side);

        // -- find the cross-section widths for the station --
        for (int i = 1; i <= cgkdRowCount; i++) {
            // Row i covers [cgkdStation[i-1], cgkdStation[i]); for example station 150 between
            // rows at 100 (left width 10) and 200 (left width 12) gives 11. The crown width and the
            // shoulder slope come from row i without interpolation.
            if (station >= cgkdStation[i - 1] && station < cgkdStation[i]) {
                leftWidth = (cgkdLeftWidth[i] - cgkdLeftWidth[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdLeftWidth[i - 1];
                rightWidth = (cgkdRightWidth[i] - cgkdRightWidth[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdRightWidth[i - 1];
                leftShoulder = (cgkdLeftShoulder[i] - cgkdLeftShoulder[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdLeftShoulder[i - 1];
                rightShoulder = (cgkdRightShoulder[i] - cgkdRightShoulder[i - 1]) / (cgkdStation[i] - cgkdStation[i - 1]) * (station - cgkdStation[i - 1]) + cgkdRightShoulder[i - 1];
                crownHalfWidth = cgkdCrownWidth[i] / 2.0;
                shoulderSlope = cgkdShoulderSlope[i];
            }
        }
        // Offsets past the left or right edge are clamped to that edge, so points outside the
        // section take the edge elevation.
        double leftOffset = (absS > leftWidth) ? leftWidth : absS;
        double rightOffset = (absS > rightWidth) ? rightWidth : absS;

        // -- profile elevation at the station (grade lines with vertical curves) --
        double designLevel = 0;
        // Walks the grade points until the station falls before or inside the vertical curve at
        // point j; otherwise it moves to the next point.
        int j = 1;
        while (j <= curveCount) {
            double slope1, slope2, halfLength;
            slope1 = (sqxElevation[j] - sqxElevation[j - 1]) / (sqxStation[j] - sqxStation[j - 1]);
            slope2 = (sqxElevation[j + 1] - sqxElevation[j]) / (sqxStation[j + 1] - sqxStation[j]);
            halfLength = Math.abs((slope2 - slope1) * sqxRadius[j] / 2.0);
            // Before the curve start (point j minus the half-length) the station lies on the
            // straight grade from point j-1.
            if (station <= sqxStation[j] - halfLength) {
                designLevel = (station - sqxStation[j - 1]) * slope1 + sqxElevation[j - 1];
                break;
            }
            if (station <= sqxStation[j] + halfLength) {
                // Inside the curve, elevation is the curve-start value plus g1 times the distance
                // in plus (g2 - g1) times distance squared over 4 times the half-length, a
                // parabola matching both grades.
                designLevel = sqxElevation[j] - slope1 * halfLength + slope1 * (station - (sqxStation[j] - halfLength)) + (slope2 - slope1) * (station - (sqxStation[j] - halfLength)) * (station - (sqxStation[j] - halfLength)) / (2.0 * halfLength) / 2.0;
                break;
            }
            j++;
        }
        {
            double slope1, slope2, halfLength;
            // Past the end of the last vertical curve, the last straight grade overrides whatever
            // the loop found.
            slope1 = (sqxElevation[curveCount - 1] - sqxElevation[curveCount - 2]) / (sqxStation[curveCount - 1] - sqxStation[curveCount - 2]);
            slope2 = (sqxElevation[curveCount] - sqxElevation[curveCount - 1]) / (sqxStation[curveCount] - sqxStation[curveCount - 1]);
            halfLength = Math.abs((slope2 - slope1) * sqxRadius[curveCount - 1] / 2.0);
            if (station >= sqxStation[curveCount - 1] + halfLength) {
                designLevel = (station - sqxStation[curveCount - 1]) * slope2 + sqxElevation[curveCount - 1];
            }
        }

        // Within half the crown width of the centreline no cross-slope is added.
        if (Math.abs(side) <= crownHalfWidth)
            return designLevel;

        // Type 0 interpolates the cross slope linearly between rows; type 1 eases it with 3t^2 -
        // 2t^3, flat at both row ends and exactly halfway at t = 0.5.
        if (transitionType == 0) {
            for (int i = 1; i <= cgRowCount; i++) {
                if (station >= cgStation[i - 1] && station < cgStation[i]) {
                    if (side < 0) {
                        double slopeA = (cgLeftSlope[i] - cgLeftSlope[i - 1]) / (cgStation[i] - cgStation[i - 1]) * (station - cgStation[i - 1]) + cgLeftSlope[i - 1];
                        double slopeB = (cgSlopeType[i - 1] > -1.0 || !(slopeA < shoulderSlope)) ? shoulderSlope : slopeA;
                        // Past the break at leftWidth - leftShoulder, slopeA covers from the crown
                        // band to the break and slopeB covers the rest. With crown 1.5, width 11,
                        // band 2 and clamped offset 10.5, that is 7.5 m at slopeA and 1.5 m at
                        // slopeB.
                        if (leftOffset > leftWidth - leftShoulder)
                            designLevel = designLevel + slopeA * (leftWidth - crownHalfWidth - leftShoulder) + (leftOffset - (leftWidth - leftShoulder)) * slopeB;
                        else
                            designLevel += slopeA * (leftOffset - crownHalfWidth);
                    } else {
                        double slopeA = (cgRightSlope[i] - cgRightSlope[i - 1]) / (cgStation[i] - cgStation[i - 1]) * (station - cgStation[i - 1]) + cgRightSlope[i - 1];
                        double slopeB = (cgSlopeType[i - 1] < 1.0 || !(slopeA < shoulderSlope)) ? shoulderSlope : slopeA;
                        // Right side mirrors the left, using rightWidth and rightShoulder in
                        // place of leftWidth and leftShoulder.
                        if (rightOffset > rightWidth - rightShoulder)
                            designLevel = designLevel + slopeA * (rightWidth - crownHalfWidth - rightShoulder) + (rightOffset - (rightWidth - rightShoulder)) * slopeB;
                        else
                            designLevel += slopeA * (rightOffset - crownHalfWidth);
                    }
                }
            }
        } else if (transitionType == 1) {
            for (int i = 1; i <= cgRowCount; i++) {
                if (station >= cgStation[i - 1] && station < cgStation[i]) {
                    if (side < 0) {
                        // The cubic form evaluates to cgLeftSlope[i-1] at the row start and to
                        // cgLeftSlope[i] at the row end.
                        double slopeA = (cgLeftSlope[i] - cgLeftSlope[i - 1]) * MathUtil.pow(station - cgStation[i - 1], 2.0) / MathUtil.pow(cgStation[i] - cgStation[i - 1], 3.0) * (3.0 * (cgStation[i] - cgStation[i - 1]) - 2.0 * (station - cgStation[i - 1])) + cgLeftSlope[i - 1];
                        double slopeB = (cgSlopeType[i - 1] > -1.0 || !(slopeA < shoulderSlope)) ? shoulderSlope : slopeA;
                        if (leftOffset > leftWidth - leftShoulder)
                            designLevel = designLevel + slopeA * (leftWidth - crownHalfWidth - leftShoulder) + (leftOffset - (leftWidth - leftShoulder)) * slopeB;
                        else
                            designLevel += slopeA * (leftOffset - crownHalfWidth);
                    } else {
                        double slopeA = (cgRightSlope[i] - cgRightSlope[i - 1]) * MathUtil.pow(station - cgStation[i - 1], 2.0) / MathUtil.pow(cgStation[i] - cgStation[i - 1], 3.0) * (3.0 * (cgStation[i] - cgStation[i - 1]) - 2.0 * (station - cgStation[i - 1])) + cgRightSlope[i - 1];
                        double slopeB = (cgSlopeType[i - 1] < 1.0 || !(slopeA < shoulderSlope)) ? shoulderSlope : slopeA;
                        if (rightOffset > rightWidth - rightShoulder)
                            designLevel = designLevel + slopeA * (rightWidth - crownHalfWidth - rightShoulder) + (rightOffset - (rightWidth - rightShoulder)) * slopeB;
                        else
                            designLevel += slopeA * (rightOffset - crownHalfWidth);
                    }
                }
            }
        }
        return designLevel;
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
        for (int i = 1; i <= lastElementIndex; i++) {
            if (station >= elementStations[i - 1] && station < elementStations[i]) {
                double c1 = (startRadii[i - 1] != 0.0) ? 1.0 / startRadii[i - 1] : startRadii[i - 1];
                double c2 = (endRadii[i - 1] != 0.0) ? 1.0 / endRadii[i - 1] : endRadii[i - 1];
                double j = integrationSteps;
                double seg = station - elementStations[i - 1];
                // Curvature is taken to change linearly over the segment, so curvDelta is the
                // change between its start and the station.
                double curvDelta = (c2 - c1) / (elementStations[i] - elementStations[i - 1]) * seg;
                // End azimuth is start + (2*c1 + curvDelta) * seg / 2 radians, written as ×90/π;
                // c1 = 0.001, curvDelta 0 and seg 100 turn the line about 5.73 degrees.
                pointAzimuth = dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta) * seg * 90.0 / Math.PI;
                pointX = 0; pointY = 0;
                double sumEvenX = 0, sumEvenY = 0;
                // Simpson's rule: interval midpoints weighted 4
                while (j > 0) {
                    // Angle at fraction u = (2j-1)/(2*integrationSteps) of the way in, using the curvature
                    // reached there.
                    pointX += Math.cos(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * (2.0 * j - 1.0) / (2.0 * integrationSteps)) * (seg / 2.0) * (2.0 * j - 1.0) / (2.0 * integrationSteps) * 180.0 / Math.PI) / 180.0);
                    pointY += Math.sin(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * (2.0 * j - 1.0) / (2.0 * integrationSteps)) * (seg / 2.0) * (2.0 * j - 1.0) / (2.0 * integrationSteps) * 180.0 / Math.PI) / 180.0);
                    j -= 1.0;
                }
                // interior interval ends weighted 2
                double k = integrationSteps - 1.0;
                while (k > 0) {
                    sumEvenX += Math.cos(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * k / integrationSteps) * (seg / 2.0) * (k / integrationSteps) * 180.0 / Math.PI) / 180.0);
                    sumEvenY += Math.sin(Math.PI * (dmsToDecimal(startAzimuths[i - 1]) + (c1 * 2.0 + curvDelta * k / integrationSteps) * (seg / 2.0) * (k / integrationSteps) * 180.0 / Math.PI) / 180.0);
                    k -= 1.0;
                }
                // Simpson's sum: h/6 times (start + 4·midpoints + 2·interior ends + end) with h =
                // seg/integrationSteps, giving the combined factor seg/(6*integrationSteps).
                pointX = startXs[i - 1] + seg / (6.0 * integrationSteps) * (Math.cos(Math.PI * dmsToDecimal(startAzimuths[i - 1]) / 180.0) + 4.0 * pointX + 2.0 * sumEvenX + Math.cos(Math.PI * pointAzimuth / 180.0));
                pointY = startYs[i - 1] + seg / (6.0 * integrationSteps) * (Math.sin(Math.PI * dmsToDecimal(startAzimuths[i - 1]) / 180.0) + 4.0 * pointY + 2.0 * sumEvenY + Math.sin(Math.PI * pointAzimuth / 180.0));
                // Then moves by distance in the direction deflection relative to the local
                // tangent.
                pointX += Math.cos(Math.PI * (deflection + pointAzimuth) / 180.0) * distance;
                pointY += Math.sin(Math.PI * (deflection + pointAzimuth) / 180.0) * distance;
                // Coordinates are rounded to the millimetre before distanceToTarget is measured.
                pointX = Math.floor((pointX + 0.0005) * 1000.0) / 1000.0;
                pointY = Math.floor((pointY + 0.0005) * 1000.0) / 1000.0;
            }
        }
        distanceToTarget = Math.sqrt((pointX - measuredX) * (pointX - measuredX) + (pointY - measuredY) * (pointY - measuredY));
        if (lastRun) {
            curHeading = pointAzimuth;
            segmentIndex++;
            updateReadout();
        }
    }

    /** Finds the segment whose midpoint lies closest to the target point (measuredX, measuredY). */
    private void findNearestSegment() {
        // Cleared first so each probe below only measures distance and does not touch segmentIndex
        // or the readout.
        lastRun = false;
        // No segment is chosen yet, so a search where none qualifies starts from the first row.
        segmentIndex = 0;
        // Segments whose midpoint is 100000 m or more from the target can never be chosen.
        double best = 100000.0;
        for (int i = 1; i <= lastElementIndex; i++) {
            double dx0 = measuredX - startXs[i - 1], dy0 = measuredY - startYs[i - 1];
            double dx1 = measuredX - startXs[i], dy1 = measuredY - startYs[i];
            // Azimuth from the segment start to the target in decimal degrees, with the same
            // quadrant shift as the bearing in reportOffsetResult.
            double az0 = (dx0 == 0.0) ? 90 * sign(dy0) : MathUtil.atan(dy0 / dx0) * 180.0 / Math.PI + (90 * (1 - sign(dx0)));
            double az1 = (dx1 == 0.0) ? 90 * sign(dy1) : MathUtil.atan(dy1 / dx1) * 180.0 / Math.PI + (90 * (1 - sign(dx1)));
            // A segment qualifies if it is longer than 0.01, the target lies ahead of its start
            // tangent (cos ≥ 0) and behind its end tangent (cos ≤ 0); startAzimuths[i] is read, so
            // the tables need lastElementIndex + 1 entries.
            if (elementStations[i] - elementStations[i - 1] > 0.01
                    && Math.cos(Math.PI * (az0 - dmsToDecimal(startAzimuths[i - 1])) / 180.0) >= 0.0
                    && Math.cos(Math.PI * (az1 - dmsToDecimal(startAzimuths[i])) / 180.0) <= 0.0) {
                // lastRun is false here, so this only updates distanceToTarget
                locatePointOnCurve((elementStations[i] - elementStations[i - 1]) / 2.0 + elementStations[i - 1], 0.0, 0.0);
                if (best > distanceToTarget) {
                    best = distanceToTarget;
                    segmentIndex = i;
                }
            }
        }
        // Without a chosen segment the search restarts from the first row of the tables.
        if (segmentIndex > 0) {
            pointX = startXs[segmentIndex - 1];
            pointY = startYs[segmentIndex - 1];
            curStation = elementStations[segmentIndex - 1];
            curHeading = dmsToDecimal(startAzimuths[segmentIndex - 1]);
        } else {
            pointX = startXs[0];
            pointY = startYs[0];
            curStation = elementStations[0];
            curHeading = dmsToDecimal(startAzimuths[0]);
        }
        // Set before the readout so that later locatePointOnCurve calls report their results.
        lastRun = true;
        updateReadout();
    }

/*
 * Turns a surveyed point into alignment readouts: station and offset, target elevation, cut or
 * fill, and how far the point sits inside or outside the designed side slope, each written into a
 * form field. The reference point, heading and running station set before the call are combined
 * with the measured point. Elevations come from elevationAt, and slope geometry comes from
 * station-keyed tables interpolated into shared fields. When the point is not yet square to the
 * alignment, the advanced station goes to locatePointOnCurve instead. Every shown number is
 * rounded to three decimals by adding EPSILON and flooring.
 */
/**
 * Holds the readout fields, the alignment position of the current reference point, and the
 * chain-break and slope tables as parallel arrays. The arrays are only read here, never resized,
 * so whatever fills them must make each table at least one row longer than its count field. The
 * slope parameters below are instance fields, not locals, so values interpolated on one call
 * survive into the next whenever no table interval contains the station.
 */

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

    // Refreshes the station, offset, elevation, cut/fill and slope shift readouts for the measured point.
    private void updateReadout() {
        // Set to 1.0 by a break loop when the station falls inside a break's shifted window, which
        // adds a leading minus to the station readout. It starts at 0.0 on every call and is never
        // reset during a call.
        double negativeFlag = 0.0;
        double dx = measuredX - pointX;
        double dy = measuredY - pointY;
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
            for (int idx = 0; idx <= breakCount; idx++) {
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
                bearing = 90.0 * (1.0 - dx / Math.abs(dx)) + MathUtil.atan(dy / dx) * 180.0 / Math.PI;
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
            // elementStations[lastElementIndex]. curStation then stays put, while the offset below
            // is still taken from the same geometry.
            if (curStation + distance * cosAngle < elementStations[lastElementIndex]) {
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
                for (int idx = 0; idx <= breakCount; idx++) {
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

/*
 * Road-survey calculator for a phone. It builds its input forms on first use, reads numbers from
 * their text fields through parseField, and writes answers back into the same or other fields as
 * text. Coordinates go through calcAzimuth and calcDistance, with bearings stored in the packed
 * degree-minute-second form produced by normalizeAngleDms. Results are rounded to whole seconds or to three
 * decimals. Stakeout and stepping share some state that must be in place before they run: the
 * station and backsight coordinates, the chain-break table and the preset step values. They also
 * depend on locatePointOnCurve filling pointX and pointY. directionChoice always points at the choice group of
 * whichever form was shown most recently.
 */
/**
 * 曲线放样计算程序
 */

    /**
     * Builds the structure form once and wires it to this listener; every later call keeps the
     * form but empties its text fields so each visit starts blank.
     */
    private Screen getStructScreen() {
        if (f_structform == null) {
            f_structform = new Form("\u66f2\u7ebf\u4e0a\u7ed3\u6784\u7269\u653e\u6837");
            f_structform.addCommand(backCommand);
            f_structform.addCommand(calcCommand);
            f_structform.append(structureStationField);
            String[] skewTypes = {"\u659c\u4ea4\u659c\u505a", "\u659c\u4ea4\u6b63\u505a"};
            // A drop-down with one selection; building the form also makes directionChoice point at this
            // group.
            directionChoice = new ChoiceGroup("\u659c\u4ea4\u7c7b\u578b", Choice.POPUP, skewTypes, null);
            f_structform.append(directionChoice);
            f_structform.append(structureAngleField);
            f_structform.append(frontLengthField);
            f_structform.append(backLengthField);
            f_structform.append(leftWidthField);
            f_structform.append(rightWidthField);
            f_structform.append(leftFrontField);
            f_structform.append(rightFrontField);
            f_structform.append(leftBackField);
            f_structform.append(rightBackField);
            f_structform.append(tangentAzimuthField);
            f_structform.setCommandListener(this);
        } else {
            directionChoice = (ChoiceGroup) f_structform.get(1);
            // The choice group is left as is on reuse, so the last chosen skew type survives while
            // the numbers are cleared.
            structureStationField.setString("");
            structureAngleField.setString("");
            frontLengthField.setString("");
            backLengthField.setString("");
            leftWidthField.setString("");
            rightWidthField.setString("");
            leftFrontField.setString("");
            rightFrontField.setString("");
            leftBackField.setString("");
            rightBackField.setString("");
            tangentAzimuthField.setString("");
        }
        return f_structform;
    }

    /**
     * Built once; later calls return the same form with all nine text fields emptied. An Item
     * belongs to one form at a time, so a cone calc form that holds the shared X, Y and elevation
     * fields is emptied and dropped first, to be built again when it is next shown.
     */
    private Screen getInverseScreen() {
        if (f_conecalcform != null) {
            f_conecalcform.deleteAll();
            f_conecalcform = null;
        }
        if (f_inverseform == null) {
            f_inverseform = new Form("\u53cd\u7b97");
            f_inverseform.addCommand(backCommand);
            f_inverseform.addCommand(calcCommand);
            f_inverseform.append(inputX);
            f_inverseform.append(inputY);
            f_inverseform.append(measuredElevationField);
            f_inverseform.append(depthField);
            f_inverseform.append(stationField);
            f_inverseform.append(offsetField);
            f_inverseform.append(targetElevationField);
            f_inverseform.append(cutFillField);
            f_inverseform.append(shiftField);
            f_inverseform.setCommandListener(this);
        } else {
            inputX.setString("");
            inputY.setString("");
            stationField.setString("");
            offsetField.setString("");
            targetElevationField.setString("");
            cutFillField.setString("");
            measuredElevationField.setString("");
            shiftField.setString("");
            depthField.setString("");
        }
        return f_inverseform;
    }

    /**
     * Built once with an Choice.EXCLUSIVE (type 1) group of two direction options; the index
     * chosen decides which side of the base line calcResection places the point.
     */
    private Screen getResectionScreen() {
        if (f_resectionform == null) {
            f_resectionform = new Form("\u540e\u65b9\u4ea4\u4f1a");
            String[] directions = {"\u987a\u65f6\u9488", "\u9006\u65f6\u9488"};
            directionChoice = new ChoiceGroup("\u65b9\u5411", Choice.EXCLUSIVE, directions, null);
            f_resectionform.append(directionChoice);
            // Each known point has a point-number field followed by its X, Y and measured
            // distance; a typed number overrides the typed coordinates in calcResection.
            f_resectionform.append(f_name1);
            f_resectionform.append(f_pointx1);
            f_resectionform.append(f_pointy1);
            f_resectionform.append(f_distance1);
            f_resectionform.append(f_name2);
            f_resectionform.append(f_pointx2);
            f_resectionform.append(f_pointy2);
            f_resectionform.append(f_distance2);
            // f_pointx and f_pointy are output fields that calcResection fills with the result.
            f_resectionform.append(f_pointx);
            f_resectionform.append(f_pointy);
            f_resectionform.addCommand(calcCommand);
            f_resectionform.addCommand(backCommand);
            f_resectionform.setCommandListener(this);
        } else {
            directionChoice = (ChoiceGroup) f_resectionform.get(0);
            f_name1.setString("");
            f_name2.setString("");
            f_pointx1.setString("");
            f_pointy1.setString("");
            f_distance1.setString("");
            f_pointx2.setString("");
            f_pointy2.setString("");
            f_distance2.setString("");
            f_pointx.setString("");
            f_pointy.setString("");
        }
        return f_resectionform;
    }

    /**
     * Static information form with only a back command; unlike the input forms it is never cleared
     * because it has no inputs.
     */
    private Screen getAboutScreen() {
        if (f_aboutform == null) {
            f_aboutform = new Form("\u5173\u4e8e");
            f_aboutform.append("\u8f7b\u677e\u5de5\u7a0b\u6d4b\u91cf\u7cfb\u7edf\u624b\u673a\u7248");
            StringItem versionItem = new StringItem("\u7248\u672c\uff1a\u3000", "V1.7");
            f_aboutform.append(versionItem);
            StringItem authorItem = new StringItem("\u4f5c\u8005\uff1a\u3000", "\u5f20\u4e09");
            f_aboutform.append(authorItem);
            StringItem companyItem = new StringItem("\u516c\u53f8\uff1a\u3000",
                    "\u793a\u4f8b\u516c\u53f8");
            f_aboutform.append(companyItem);
            StringItem qqItem = new StringItem("Q  Q\uff1a\u3000", "10000000");
            f_aboutform.append(qqItem);
            StringItem mailItem = new StringItem("\u90ae\u7bb1\uff1a\u3000", "author@mail.example");
            f_aboutform.append(mailItem);
            f_aboutform.addCommand(backCommand);
            f_aboutform.setCommandListener(this);
        }
        return f_aboutform;
    }

    /**
     * Cone-slope input form; its fields are not cleared on reuse, so earlier parameters stay for
     * the next visit.
     */
    private Screen getConeInputScreen() {
        if (f_coneinputform == null) {
            f_coneinputform = new Form("\u8f93\u5165\u9525\u5761\u53c2\u6570");
            f_coneinputform.addCommand(backCommand);
            f_coneinputform.addCommand(nextCommand);
            f_coneinputform.append(slopeTopStationField);
            f_coneinputform.append(slopeTopElevationField);
            f_coneinputform.append(centerWidth);
            f_coneinputform.append(upperLongSlopeField);
            f_coneinputform.append(upperShortSlopeField);
            f_coneinputform.append(upperConeHeightField);
            f_coneinputform.append(platformWidthField);
            f_coneinputform.append(lowerLongSlopeField);
            f_coneinputform.append(lowerShortSlopeField);
            f_coneinputform.setCommandListener(this);
        }
        return f_coneinputform;
    }

    /**
     * Second cone step; it places the same inverse X, Y and station field objects used by the
     * inverse form, and it keeps their contents between visits. Those fields are first taken back
     * from an inverse form, which is emptied and dropped to be built again when it is next shown.
     */
    private Screen getConeCalcScreen() {
        if (f_inverseform != null) {
            f_inverseform.deleteAll();
            f_inverseform = null;
        }
        if (f_conecalcform == null) {
            f_conecalcform = new Form("\u8ba1\u7b97\u9525\u5761");
            f_conecalcform.append(inputX);
            f_conecalcform.append(inputY);
            f_conecalcform.append(measuredElevationField);
            f_conecalcform.append(longAxisDirection);
            f_conecalcform.append(shortAxisDirection);
            f_conecalcform.addCommand(backCommand);
            f_conecalcform.addCommand(calcCommand);
            f_conecalcform.setCommandListener(this);
        }
        return f_conecalcform;
    }

    /**
     * Forward-calculation form: angle and distance are inputs and X/Y are outputs; all four are
     * cleared when the form is shown again.
     */
    private Screen getForwardScreen() {
        if (f_forwardform == null) {
            f_forwardform = new Form("\u5750\u6807\u6b63\u7b97");
            f_forwardform.append(f_fwdAngle);
            f_forwardform.append(f_fwdDistance);
            f_forwardform.append(f_fwdX);
            f_forwardform.append(f_fwdY);
            f_forwardform.addCommand(backCommand);
            f_forwardform.addCommand(calcCommand);
            f_forwardform.setCommandListener(this);
        } else {
            f_fwdAngle.setString("");
            f_fwdDistance.setString("");
            f_fwdX.setString("");
            f_fwdY.setString("");
        }
        return f_forwardform;
    }

    /**
     * Both lifecycle callbacks do nothing, so nothing is saved or released on pause or exit.
     */
    protected void destroyApp(boolean unconditional) {}

    protected void pauseApp() {}

    // An empty field counts as zero.
    private static double parseField(TextField field) {
        String text;
        double value;
        // Any other non-numeric text makes Double.parseDouble throw NumberFormatException, which
        // is not caught here.
        if ((text = field.getString()).length() == 0) {
            value = 0.0;
        } else {
            value = Double.parseDouble(text);
        }
        return value;
    }

    // Azimuth of the vector (dx, dy) in degrees, 0..360, passed through normalizeAngleDms.
    private double calcAzimuth(double dx, double dy) {
        double angle;
        // With dx zero, dy/|dy| gives the sign of dy: positive dy gives 90 and negative dy gives
        // -90, which the wrap below turns into 270.
        if (dx == 0.0) {
            angle = 90.0 * (dy / Math.abs(dy));
        } else {
            // 90 * (1 - sign(dx)) adds 0 for positive dx and 180 for negative dx, putting atan's
            // -90..90 result into the right half. Example: dx = -1, dy = 1 gives 180 + (-45) =
            // 135.
            angle = 90.0 * (1.0 - dx / Math.abs(dx)) + MathUtil.atan(dy / dx) * 180.0 / Math.PI;
        }
        // Only the positive-dx case can go negative, e.g. dx = 1, dy = -1 gives -45, which becomes
        // 315.
        if (angle < 0.0) {
            angle += 360.0;
        }
        // The decimal-degree bearing is measured from the X axis toward Y, which matches
        // calcForward using cos for X and sin for Y.
        return normalizeAngleDms(angle);
    }

    private static double calcDistance(double dx, double dy) {
        // Straight-line length of the vector, e.g. (3, 4) gives 5.
        return Math.sqrt(dx * dx + dy * dy);
    }

    private void calcForward() {
        // Forward calculation: the typed angle is turned from the station-to-backsight bearing,
        // and the typed distance is laid off from the station along the new direction.
        double angle = parseField(f_fwdAngle);
        double length = parseField(f_fwdDistance);
        deltaX = backX - originX;
        deltaY = backY - originY;
        // Adding 5e-05 before flooring at four decimals rounds the packed bearing half-up to whole
        // seconds.
        azimuth = Math.floor((calcAzimuth(deltaX, deltaY) + 5e-05) * 10000.0) / 10000.0;
        // The typed angle gets the same dmsToDecimal conversion as the bearing, so both are in the
        // same units before they are added.
        double turn = dmsToDecimal(angle);
        // Adding 0.0005 and flooring at three decimals rounds half-up to the millimetre, e.g.
        // 12.3456 becomes 12.346.
        forwardX = Math.floor((originX + Math.cos((dmsToDecimal(azimuth) + turn) * Math.PI / 180.0) * length + 0.0005) * 1000.0) / 1000.0;
        forwardY = Math.floor((originY + Math.sin((dmsToDecimal(azimuth) + turn) * Math.PI / 180.0) * length + 0.0005) * 1000.0) / 1000.0;
        f_fwdX.setString(Double.toString(forwardX));
        f_fwdY.setString(Double.toString(forwardY));
    }

    private void calcResection() {
        double x1 = 0.0;
        double y1 = 0.0;
        double x2 = 0.0;
        double y2 = 0.0;
        String firstInput;
        // An empty point-number field means the typed X and Y are used; otherwise the number is
        // looked up among the stored points.
        if ((firstInput = f_name1.getString()).equals("")) {
            x1 = parseField(f_pointx1);
            y1 = parseField(f_pointy1);
        } else {
            // look the point number up among the stored traverse points
            String firstName = f_name1.getString();
            // The search does not stop at a match, so if a name appears twice the last entry wins.
            for (int i = 0; i < lastPointIndex; i++) {
                if (firstName.equals(dxdNames[i])) {
                    x1 = pointXs[i];
                    y1 = pointYs[i];
                }
            }
            // An X still at zero is treated as a failed lookup and shows a message, but the
            // calculation below still runs with the values it has.
            if (x1 == 0.0) {
                showAlert("\u6ca1\u6709\u8fd9\u4e2a\u70b9\u53f7\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u76f4\u63a5\u8f93\u5165\u5750\u6807",
                        3000);
            }
        }
        String secondInput;
        if ((secondInput = f_name2.getString()).equals("")) {
            x2 = parseField(f_pointx2);
            y2 = parseField(f_pointy2);
        } else {
            String secondName = f_name2.getString();
            for (int i = 0; i < lastPointIndex; i++) {
                if (secondName.equals(dxdNames[i])) {
                    x2 = pointXs[i];
                    y2 = pointYs[i];
                }
            }
            if (x2 == 0.0) {
                showAlert("\u6ca1\u6709\u8fd9\u4e2a\u70b9\u53f7\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u76f4\u63a5\u8f93\u5165\u5750\u6807",
                        3000);
            }
        }
        // The coordinates actually used, whether typed or looked up, are written back so the user
        // sees them.
        f_pointx1.setString(Double.toString(x1));
        f_pointy1.setString(Double.toString(y1));
        f_pointx2.setString(Double.toString(x2));
        f_pointy2.setString(Double.toString(y2));
        // dist1 and dist2 are the distances from the first and second known point to the unknown
        // point.
        double dist1 = parseField(f_distance1);
        double dist2 = parseField(f_distance2);
        int selectedIndex;
        double resultX;
        double resultY;
        // angle at the first point from the law of cosines, turned one way or the other
        if ((selectedIndex = directionChoice.getSelectedIndex()) == 0) {
            double dx = x2 - x1;
            double dy = y2 - y1;
            double baseAngle = dmsToDecimal(calcAzimuth(dx, dy));
            double baseLength;
            // cos A = (b^2 + d1^2 - d2^2) / (2 b d1). Example: points (0,0) and (10,0) with d1 =
            // d2 = 7.071 give (100 + 50 - 50) / 141.42 = 0.7071, so A = 45 degrees.
            double apexAngle = MathUtil.acos(((baseLength = calcDistance(dx, dy)) * baseLength + dist1 * dist1 - dist2 * dist2) / (2.0 * baseLength * dist1)) * 180.0 / Math.PI;
            // Adding A to the base bearing swings the first distance to one side: in the example,
            // bearing 0 + 45 gives (5, 5).
            resultX = Math.cos((baseAngle + apexAngle) * Math.PI / 180.0) * dist1 + x1;
            resultY = Math.sin((baseAngle + apexAngle) * Math.PI / 180.0) * dist1 + y1;
        } else {
            double dx = x2 - x1;
            double dy = y2 - y1;
            double baseAngle = dmsToDecimal(calcAzimuth(dx, dy));
            double baseLength;
            double apexAngle = MathUtil.acos(((baseLength = calcDistance(dx, dy)) * baseLength + dist1 * dist1 - dist2 * dist2) / (2.0 * baseLength * dist1)) * 180.0 / Math.PI;
            // Subtracting A puts the point on the other side of the base line; the same example
            // gives (5, -5).
            resultX = Math.cos((baseAngle - apexAngle) * Math.PI / 180.0) * dist1 + x1;
            resultY = Math.sin((baseAngle - apexAngle) * Math.PI / 180.0) * dist1 + y1;
        }
        // Both result coordinates are rounded half-up to three decimals before display.
        f_pointx.setString(Double.toString(Math.floor((resultX + 0.0005) * 1000.0) / 1000.0));
        f_pointy.setString(Double.toString(Math.floor((resultY + 0.0005) * 1000.0) / 1000.0));
    }

    /**
     * Stakes one point: the station and offset are corrected for chain breaks, located through
     * locatePointOnCurve, and shown as bearing, distance and coordinates from the station.
     */
    private void calcStakeout() {
        double x = 0.0;
        double angle = 0.0;
        double y = 0.0;
        double z = 0.0;
        double station;
        double chain = Math.abs(station = parseField(stakeStationField));
        int selectedIndex = directionChoice.getSelectedIndex();
        double offset = parseField(centerDistance);
        double inputAngle;
        // A typed non-zero angle overrides the choice group. Otherwise index 0 forces angle and
        // offset to zero, index 1 uses 270 and index 2 uses 90.
        if ((inputAngle = parseField(includedAngle)) != 0.0) {
            angle = inputAngle;
        } else if (selectedIndex == 0) {
            angle = 0.0;
            offset = 0.0;
        } else if (selectedIndex == 1) {
            angle = 270.0;
        } else if (selectedIndex == 2) {
            angle = 90.0;
        }
        double angleDeg = dmsToDecimal(angle);
        // correct the station for chain breaks
        for (int i = 0; i <= breakCount; i++) {
            // A station strictly inside a break does not exist on the ground; a message is shown
            // and the loop continues. Example: break 1000 to 1020.
            if (chain > breakEndStations[i] && chain < breakStartStations[i]) {
                showAlert("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
            } else if (chain >= breakStartStations[i] && breakLengths[i] > 0.0 || chain > breakEndStations[i] && breakLengths[i] < 0.0) {
                chain -= breakLengths[i];
            }
        }
        // For a typed negative station, every break whose end the absolute value has reached
        // subtracts its breakLengths once more.
        if (station < 0.0) {
            for (int i = 0; i <= breakCount; i++) {
                if (Math.abs(station) >= breakStartStations[i]) {
                    chain -= breakLengths[i];
                }
            }
        }
        lastRun = false;
        locatePointOnCurve(chain, angleDeg, offset);
        // The bearing and distance run from the instrument station to the located point and are
        // rounded to whole seconds and to millimetres.
        azimuth = Math.floor((calcAzimuth(pointX - originX, pointY - originY) + 5e-05) * 10000.0) / 10000.0;
        distance = Math.floor((calcDistance(pointX - originX, pointY - originY) + 0.0005) * 1000.0) / 1000.0;
        double degValue = 0.0;
        double minValue = 0.0;
        double secValue = 0.0;
        // split the d.mmss azimuth into degrees, minutes and seconds
        azimuth += 1e-10;
        double deg = Math.floor(azimuth);
        double min = Math.floor((azimuth - deg) * 100.0);
        double sec;
        // Seconds come from the third and fourth decimals, e.g. 123.4507 gives 123, 45 and 7. A
        // rounded 60 carries into the minutes, and 60 minutes carry into the degrees.
        if ((sec = Math.floor(azimuth * 10000.0 - deg * 10000.0 - min * 100.0)) == 60.0) {
            sec = 0.0;
            min += 1.0;
        }
        if (min == 60.0) {
            min = 0.0;
            deg += 1.0;
        }
        // Only values above 360 wrap; exactly 360 is shown unchanged.
        if (deg > 360.0) {
            deg -= 360.0;
        }
        String degText = Double.toString(deg);
        String minText = Double.toString(min);
        String secText = Double.toString(sec);
        // Double.toString gives text like "45.0"; splitting at the dot keeps just the whole-number
        // part for display.
        String[] degParts = split(degText, ".");
        String[] minParts = split(minText, ".");
        String[] secParts = split(secText, ".");
        // Minutes and seconds below 10 get a leading zero. When both are below 10, the last write
        // pads both and replaces the earlier single-padded text.
        if (!(sec < 10.0) && !(min < 10.0)) {
            f_azimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append(minParts[0]).append("\u5206")
                    .append(secParts[0]).append("\u79d2").toString());
        } else {
            if (sec < 10.0) {
                f_azimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append(minParts[0]).append("\u5206")
                        .append("0").append(secParts[0]).append("\u79d2").toString());
            }
            if (min < 10.0) {
                f_azimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append("0").append(minParts[0])
                        .append("\u5206").append(secParts[0]).append("\u79d2").toString());
            }
            if (sec < 10.0 && min < 10.0) {
                f_azimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append("0").append(minParts[0])
                        .append("\u5206").append("0").append(secParts[0]).append("\u79d2").toString());
            }
        }
        // Distance and stake coordinates are shown as the rounded and located values, not re-read
        // from the form.
        distanceOutput.setString(Double.toString(distance));
        pointXCoordinate.setString(Double.toString(pointX));
        pointYCoordinate.setString(Double.toString(pointY));
    }

    /**
     * Computes cut/fill for a typed station and offset, using the same chain-break correction as
     * calcStakeout.
     */
    private void calcElevation() {
        double x = 0.0;
        double y = 0.0;
        double z = 0.0;
        double station;
        double chain = Math.abs(station = parseField(stakeStationField));
        int selectedIndex = directionChoice.getSelectedIndex();
        double offset = parseField(centerDistance);
        // The offset angle field is parsed, which throws on bad text, but its value is not used
        // here.
        parseField(includedAngle);
        // Index 0 (centre line) zeroes the offset and index 1 negates it; the same side gets a
        // negative offset in calcNextStake when the angle is 270.
        if (selectedIndex == 0) {
            offset = 0.0;
        } else if (selectedIndex == 1) {
            offset = -offset;
        }
        // correct the station for chain breaks
        for (int i = 0; i <= breakCount; i++) {
            if (chain > breakEndStations[i] && chain < breakStartStations[i]) {
                showAlert("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
            } else if (chain >= breakStartStations[i] && breakLengths[i] > 0.0 || chain > breakEndStations[i] && breakLengths[i] < 0.0) {
                chain -= breakLengths[i];
            }
        }
        // A negative station subtracts each passed break's breakLengths a second time, as in
        // calcStakeout.
        if (station < 0.0) {
            for (int i = 0; i <= breakCount; i++) {
                if (Math.abs(station) >= breakStartStations[i]) {
                    chain -= breakLengths[i];
                }
            }
        }
        if (curveCount > 0) {
            double height = 0.0;
            double ground = parseField(stakeDepthField);
            // Design elevation rounded to millimetres minus the typed ground level. Example:
            // design 105.2346 gives 105.235; with ground 104.9 the result is about 0.335, positive
            // when the design lies above the ground.
            double cutFill = Math.floor((elevationAt(chain, offset) + 0.0005) * 1000.0) / 1000.0 - ground;
            designElevation.setString(Double.toString(cutFill));
        }
    }

    /**
     * Stakes the point at currentStation without advancing it. The step must be added elsewhere
     * between calls, and the stop test uses stepLength's sign to pick the direction.
     */
    private void calcNextStake() {
        // skip stations that fall inside a chain break
        for (int i = 0; i <= breakCount; i++) {
            // A station inside a break is pushed on by whole steps until it clears the break, e.g.
            // 1010 with step 20 becomes 1030 for break 1000 to 1020.
            while (currentStation > breakEndStations[i] && currentStation < breakStartStations[i]) {
                currentStation += stepLength;
            }
        }
        chainage = currentStation;
        // Every break whose start lies behind the station subtracts its breakLengths, so 1050
        // becomes chainage 1030 when breakLengths is 20.
        for (int i = 0; i <= breakCount; i++) {
            if (currentStation > breakEndStations[i]) {
                chainage -= breakLengths[i];
            }
        }
        // For negative stations, currentStation itself is replaced by its absolute value less the
        // passed deltas, and chainage follows it.
        if (currentStation < 0.0) {
            for (int i = 0; i <= breakCount; i++) {
                if (Math.abs(currentStation) > breakEndStations[i]) {
                    currentStation = Math.abs(currentStation) - breakLengths[i];
                }
                if (Math.abs(currentStation) > breakStartStations[i] && Math.abs(currentStation) <= breakEndStations[i]) {
                    currentStation = Math.abs(currentStation) - breakLengths[i];
                }
            }
            chainage = currentStation;
        }
        // A negative step walks backward, so stepping stops once chainage falls below endStation.
        if (stepLength < 0.0) {
            if (chainage < endStation) {
                showAlert("\u5df2\u5230\u8fbe\u7ec8\u70b9\u91cc\u7a0b\uff01", 2000);
                return;
            }
            // Preset angle and offset are recopied on each step because the offset may be negated
            // below for design-elevation use.
            lastRun = false;
            stakeAngle = initialAngle;
            stakeOffset = initialOffset;
            locatePointOnCurve(chainage, stakeAngle, stakeOffset);
            azimuth = Math.floor((calcAzimuth(pointX - originX, pointY - originY) + 5e-05) * 10000.0) / 10000.0;
            distance = Math.floor((calcDistance(pointX - originX, pointY - originY) + 0.0005) * 1000.0) / 1000.0;
            double degValue = 0.0;
            double minValue = 0.0;
            double secValue = 0.0;
            // The same whole-second split and zero padding as calcStakeout, written to the
            // stepping fields.
            azimuth += 1e-10;
            double deg = Math.floor(azimuth);
            double min = Math.floor((azimuth - deg) * 100.0);
            double sec;
            if ((sec = Math.floor(azimuth * 10000.0 - deg * 10000.0 - min * 100.0)) == 60.0) {
                sec = 0.0;
                min += 1.0;
            }
            if (min == 60.0) {
                min = 0.0;
                deg += 1.0;
            }
            if (deg > 360.0) {
                deg -= 360.0;
            }
            String degText = Double.toString(deg);
            String minText = Double.toString(min);
            String secText = Double.toString(sec);
            String[] degParts = split(degText, ".");
            String[] minParts = split(minText, ".");
            String[] secParts = split(secText, ".");
            if (!(sec < 10.0) && !(min < 10.0)) {
                f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append(minParts[0]).append("\u5206")
                        .append(secParts[0]).append("\u79d2").toString());
            } else {
                if (sec < 10.0) {
                    f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append(minParts[0]).append("\u5206")
                            .append("0").append(secParts[0]).append("\u79d2").toString());
                }
                if (min < 10.0) {
                    f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append("0").append(minParts[0])
                            .append("\u5206").append(secParts[0]).append("\u79d2").toString());
                }
                if (sec < 10.0 && min < 10.0) {
                    f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append("0").append(minParts[0])
                            .append("\u5206").append("0").append(secParts[0]).append("\u79d2").toString());
                }
            }
            f_stepDistance.setString(Double.toString(distance));
            f_stepX.setString(Double.toString(pointX));
            f_stepY.setString(Double.toString(pointY));
            // An angle of 270 is the side that calcElevation treats as negative, so the offset is
            // negated before the design-elevation lookup.
            if (stakeAngle == 270.0) {
                stakeOffset = -stakeOffset;
            }
            if (curveCount > 0) {
                // Rounded design elevation minus batchDepth, shown only when
                // vertical-curve data exists.
                f_stepElevation.setString(Double.toString(Math.floor((elevationAt(chainage, stakeOffset) + 0.0005) * 1000.0) / 1000.0 - batchDepth));
            }
            return;
        }
        // A forward step stops once chainage passes endStation; the message is shown and no fields
        // are updated.
        if (chainage > endStation) {
            showAlert("\u5df2\u5230\u8fbe\u7ec8\u70b9\u91cc\u7a0b\uff01", 2000);
            return;
        }
        // Same locate, format and cut/fill sequence as the backward branch, for forward stepping.
        lastRun = false;
        stakeAngle = initialAngle;
        stakeOffset = initialOffset;
        locatePointOnCurve(chainage, stakeAngle, stakeOffset);
        azimuth = Math.floor((calcAzimuth(pointX - originX, pointY - originY) + 5e-05) * 10000.0) / 10000.0;
        distance = Math.floor((calcDistance(pointX - originX, pointY - originY) + 0.0005) * 1000.0) / 1000.0;
        double degValue = 0.0;
        double minValue = 0.0;
        double secValue = 0.0;
        azimuth += 1e-10;
        double deg = Math.floor(azimuth);
        double min = Math.floor((azimuth - deg) * 100.0);
        double sec;
        if ((sec = Math.floor(azimuth * 10000.0 - deg * 10000.0 - min * 100.0)) == 60.0) {
            sec = 0.0;
            min += 1.0;
        }
        if (min == 60.0) {
            min = 0.0;
            deg += 1.0;
        }
        if (deg > 360.0) {
            deg -= 360.0;
        }
        String degText = Double.toString(deg);
        String minText = Double.toString(min);
        String secText = Double.toString(sec);
        String[] degParts = split(degText, ".");
        String[] minParts = split(minText, ".");
        String[] secParts = split(secText, ".");
        if (!(sec < 10.0) && !(min < 10.0)) {
            f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append(minParts[0]).append("\u5206")
                    .append(secParts[0]).append("\u79d2").toString());
        } else {
            if (sec < 10.0) {
                f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append(minParts[0]).append("\u5206")
                        .append("0").append(secParts[0]).append("\u79d2").toString());
            }
            if (min < 10.0) {
                f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append("0").append(minParts[0])
                        .append("\u5206").append(secParts[0]).append("\u79d2").toString());
            }
            if (sec < 10.0 && min < 10.0) {
                f_stepAzimuth.setString(new StringBuffer().append(degParts[0]).append("\u5ea6").append("0").append(minParts[0])
                        .append("\u5206").append("0").append(secParts[0]).append("\u79d2").toString());
            }
        }
        f_stepDistance.setString(Double.toString(distance));
        f_stepX.setString(Double.toString(pointX));
        f_stepY.setString(Double.toString(pointY));
        // The negated offset stays in stakeOffset only until the next call recopies initialOffset.
        if (stakeAngle == 270.0) {
            stakeOffset = -stakeOffset;
        }
        if (curveCount > 0) {
            f_stepElevation.setString(Double.toString(Math.floor((elevationAt(chainage, stakeOffset) + 0.0005) * 1000.0) / 1000.0 - batchDepth));
        }
    }

/*
 * Computes points along a curve whose curvature changes linearly with length, and gives the
 * direction between two points as an angle. integrateArc writes its results into pointX, pointY and
 * pointAzimuth rather than returning them, so callers read those fields right after each call.
 */

    double firstValue;
    double secondValue;
    double thirdValue;

    /**
     * Integrates a curve with linearly changing curvature by Simpson's rule.
     * Leaves the end point in pointX/pointY and the end direction (degrees) in pointAzimuth.
     */
    private void integrateArc(double arcLen, double startCurvature, double endCurvature, double startAzimuth,
            double startX, double startY, double totalLen) {
        double remaining = integrationSteps;

        // Curvature change reached at arcLen: startCurvature and endCurvature act as curvatures at length 0 and at
        // totalLen.
        double curvatureChange = (endCurvature - startCurvature) / totalLen * arcLen;
        // End direction is the integral of curvature, startCurvature*L + c*L/2 radians, written as (c +
        // 2*startCurvature)*L/2 and converted to degrees.
        pointAzimuth = dmsToDecimal(startAzimuth) + (curvatureChange + 2.0 * startCurvature) * arcLen * 90.0 / Math.PI;

        // pointX and pointY first serve as accumulators for the weight-4 sums, then are overwritten
        // with the end point.
        pointX = 0.0;
        pointY = 0.0;
        double evenSumX = 0.0;
        double evenSumY = 0.0;
        // odd sample points, weight 4
        for (; remaining > 0.0; remaining -= 1.0) {
            pointX += Math.cos((dmsToDecimal(startAzimuth)
                    + (curvatureChange * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) + 2.0 * startCurvature)
                    * (arcLen / 2.0) * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
            pointY += Math.sin((dmsToDecimal(startAzimuth)
                    + (curvatureChange * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) + 2.0 * startCurvature)
                    * (arcLen / 2.0) * (2.0 * remaining - 1.0) / (2.0 * integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
        }
        // inner even sample points, weight 2
        for (double i = integrationSteps - 1.0; i > 0.0; i -= 1.0) {
            evenSumX += Math.cos((dmsToDecimal(startAzimuth)
                    + (curvatureChange * i / integrationSteps + 2.0 * startCurvature) * (arcLen / 2.0)
                    * (i / integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
            evenSumY += Math.sin((dmsToDecimal(startAzimuth)
                    + (curvatureChange * i / integrationSteps + 2.0 * startCurvature) * (arcLen / 2.0)
                    * (i / integrationSteps) * 180.0 / Math.PI)
                    * Math.PI / 180.0);
        }

        // Simpson's factor h/3 with h = arcLen/(2*steps). The endpoint samples use the start
        // direction and the end pointAzimuth.
        pointX = startX + arcLen / (6.0 * integrationSteps) * (
            Math.cos(dmsToDecimal(startAzimuth) * Math.PI / 180.0)
        + 4.0 * pointX
        + 2.0 * evenSumX
        + Math.cos(pointAzimuth * Math.PI / 180.0)
        );

        pointY = startY + arcLen / (6.0 * integrationSteps) * (
            Math.sin(dmsToDecimal(startAzimuth) * Math.PI / 180.0)
        + 4.0 * pointY
        + 2.0 * evenSumY
        + Math.sin(pointAzimuth * Math.PI / 180.0)
        );
    }

    private double bearing(double dx, double dy) {
        double degrees = 0.0;
        if (dy != 0.0 || dx < 0.0) {
            if (dx == 0.0) {
                // A zero first component gives straight up (90) or down (-90, later 270).
                degrees += 90 * (dy / Math.abs(dy));
            } else {
                // A negative first component adds 180: for (-1, 1), 180 + (-45) = 135.
                degrees += 90 * (1 - (dx / Math.abs(dx))) + MathUtil.atan(dy / dx) * 180 / Math.PI;
            }
            if (degrees < 0.0) {
                degrees += 360.0;
            }
        }
        return normalizeAngleDms(degrees);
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
