/*
 * Road-survey calculator for a phone. It builds its input forms on first use, reads numbers from
 * their text fields through parseField, and writes answers back into the same or other fields as
 * text. Coordinates go through calcAzimuth and calcDistance, with bearings stored in the packed
 * degree-minute-second form produced by toDms. Results are rounded to whole seconds or to three
 * decimals. Stakeout and stepping share some state that must be in place before they run: the
 * station and backsight coordinates, the chain-break table and the preset step values. They also
 * depend on locatePoint filling pointX and pointY. cg_type always points at the choice group of
 * whichever form was built most recently.
 */
package app.dortalor;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * 曲线放样计算程序
 */
public class CurveOffsetMidlet extends MIDlet implements CommandListener {

    /**
     * The same SCREEN command and BACK command objects are added to nearly every form, so the
     * command alone does not say which form fired it.
     */
    private Command js_command = new Command("\u8ba1\u7b97", Command.SCREEN, 1);
    private Command fs_command = new Command("\u8fd4\u56de", Command.BACK, 1);
    /**
     * Added to the cone input form, so it must already hold a Command before getConeInputScreen is
     * first called.
     */
    private Command nextCommand;

    /**
     * The getters below only append these fields and never construct them, so every field must
     * exist before its form is first built; Form.append rejects a null item with
     * NullPointerException.
     */
    private TextField f_xdh1;
    private TextField f_xdh2;
    private TextField f_pointx1;
    private TextField f_pointy1;
    private TextField f_distance1;
    private TextField f_pointx2;
    private TextField f_pointy2;
    private TextField f_distance2;
    private TextField f_pointx;
    private TextField f_pointy;
    private TextField f_station;
    private TextField f_offset;
    private TextField f_offsetAngle;
    private TextField f_azimuth;
    private TextField f_distance;
    private TextField f_stakeX;
    private TextField f_stakeY;
    private TextField f_cutFill;
    private TextField f_inverseX;
    private TextField f_inverseY;
    private TextField f_lineStartX;
    private TextField f_lineStartY;
    private TextField f_inverseStation;
    private TextField f_lineEndX;
    private TextField f_lineEndY;
    private TextField f_inverseOffset;
    private TextField f_inverseAzimuth;
    private TextField f_structStation;
    private TextField f_structSkew;
    private TextField f_structLeftLength;
    private TextField f_structRightLength;
    private TextField f_structWidth;
    private TextField f_structLeftX;
    private TextField f_structLeftY;
    private TextField f_structRightX;
    private TextField f_structRightY;
    private TextField f_structCenterX;
    private TextField f_structCenterY;
    private TextField f_coneStation;
    private TextField f_coneOffset;
    private TextField f_coneAngle;
    private TextField f_coneHeight;
    private TextField f_coneLongSlope;
    private TextField f_coneShortSlope;
    private TextField f_coneLongRadius;
    private TextField f_coneShortRadius;
    private TextField f_coneInterval;
    private TextField f_coneRadius;
    private TextField f_coneHeightDiff;
    private TextField f_fwdAngle;
    private TextField f_fwdDistance;
    private TextField f_fwdX;
    private TextField f_fwdY;
    private TextField f_stepAzimuth;
    private TextField f_stepDistance;
    private TextField f_stepX;
    private TextField f_stepY;
    private TextField f_stepCutFill;
    private TextField f_groundElevation;
    /**
     * Reassigned by each getter that builds a choice group, so the calc methods read the selection
     * of whichever of those forms was created last.
     */
    private ChoiceGroup cg_type;
    private Form f_structform;
    private Form f_inverseform;
    private Form f_aboutform;
    private Form f_forwardform;
    private Form f_coneinputform;
    private Form f_conecalcform;
    private Form f_resectionform;
    /**
     * Station-to-backsight coordinate difference, filled by calcForward just before the bearing is
     * taken.
     */
    private double deltaX;
    private double deltaY;
    private double azimuth;
    private double distance;
    /**
     * Instrument station and backsight coordinates are set outside the code shown and must be
     * valid before calcForward, calcStakeout or calcNextStake run.
     */
    private double stationX;
    private double stationY;
    private double backsightX;
    private double backsightY;
    /**
     * Stepped station after chain-break correction; calcNextStake writes it and passes it to
     * locatePoint and designElevation.
     */
    private double chainage;
    private double stakeAngle;
    private double stakeOffset;
    /**
     * Read right after locatePoint returns, to give the bearing and distance from the station and
     * the displayed stake coordinates.
     */
    private double pointX;
    private double pointY;
    /**
     * Stepping state for calcNextStake: stepLength's sign chooses the direction, endStation is the
     * stop limit, and presetAngle/presetOffset are copied into stakeAngle/stakeOffset on every
     * step.
     */
    private double stepLength;
    private double endStation;
    private double currentStation;
    private double presetAngle;
    private double presetOffset;
    /**
     * Subtracted from the rounded design elevation to give the stepped cut/fill value.
     */
    private double referenceElevation;
    /**
     * Cleared before every locatePoint call in calcStakeout and calcNextStake.
     */
    private boolean located;
    /**
     * Cut/fill values are computed and shown only when this is above zero.
     */
    private int verticalCurveCount;
    /**
     * dxdnum, dxdx and dxdy are parallel arrays of stored point names and coordinates; only the
     * first dxdcount entries are searched by calcResection.
     */
    private int dxdcount;
    /**
     * Chain-break loops run from 0 to breakCount inclusive, so starts, ends and delta need at
     * least breakCount + 1 entries.
     */
    private int breakCount;
    private String[] dxdnum;
    private double[] dxdx;
    private double[] dxdy;
    /**
     * Break i covers stations strictly between starts[i] and ends[i]; delta[i] is subtracted from
     * stations beyond it to turn them into continuous chainage.
     */
    private double[] starts;
    private double[] ends;
    private double[] delta;
    /**
     * Last forward-computed coordinates, kept after calcForward also writes them to the form.
     */
    double forwardX;
    double forwardY;
    double theta;
    double phi;
    double psi;
    double omega;
    double lambda;
    double mu;
    double nu;
    double xi;
    double rho;
    double sigma;
    double tau;
    double kappa;
    double eta;

    /**
     * Builds the structure form once and wires it to this listener; every later call keeps the
     * form but empties its text fields so each visit starts blank.
     */
    private Screen getStructScreen() {
        if (f_structform == null) {
            f_structform = new Form("\u66f2\u7ebf\u4e0a\u7ed3\u6784\u7269\u653e\u6837");
            f_structform.addCommand(fs_command);
            f_structform.addCommand(js_command);
            f_structform.append(f_structStation);
            String[] skewTypes = {"\u659c\u4ea4\u659c\u505a", "\u659c\u4ea4\u6b63\u505a"};
            // Choice type 4 is Choice.POPUP, a drop-down with one selection; building the form
            // also makes cg_type point at this group.
            cg_type = new ChoiceGroup("\u659c\u4ea4\u7c7b\u578b", 4, skewTypes, null);
            f_structform.append(cg_type);
            f_structform.append(f_structSkew);
            f_structform.append(f_structLeftLength);
            f_structform.append(f_structRightLength);
            f_structform.append(f_structWidth);
            f_structform.append(f_structLeftX);
            f_structform.append(f_structLeftY);
            f_structform.append(f_structRightX);
            f_structform.append(f_structRightY);
            f_structform.append(f_structCenterX);
            f_structform.append(f_structCenterY);
            f_structform.setCommandListener(this);
        } else {
            // The choice group is left as is on reuse, so the last chosen skew type survives while
            // the numbers are cleared.
            f_structStation.setString("");
            f_structSkew.setString("");
            f_structLeftLength.setString("");
            f_structRightLength.setString("");
            f_structWidth.setString("");
            f_structLeftX.setString("");
            f_structLeftY.setString("");
            f_structRightX.setString("");
            f_structRightY.setString("");
            f_structCenterX.setString("");
            f_structCenterY.setString("");
        }
        return f_structform;
    }

    /**
     * Built once; later calls return the same form with all nine text fields emptied.
     */
    private Screen getInverseScreen() {
        if (f_inverseform == null) {
            f_inverseform = new Form("\u53cd\u7b97");
            f_inverseform.addCommand(fs_command);
            f_inverseform.addCommand(js_command);
            f_inverseform.append(f_inverseX);
            f_inverseform.append(f_inverseY);
            f_inverseform.append(f_inverseStation);
            f_inverseform.append(f_inverseOffset);
            f_inverseform.append(f_lineStartX);
            f_inverseform.append(f_lineStartY);
            f_inverseform.append(f_lineEndX);
            f_inverseform.append(f_lineEndY);
            f_inverseform.append(f_inverseAzimuth);
            f_inverseform.setCommandListener(this);
        } else {
            f_inverseX.setString("");
            f_inverseY.setString("");
            f_lineStartX.setString("");
            f_lineStartY.setString("");
            f_lineEndX.setString("");
            f_lineEndY.setString("");
            f_inverseStation.setString("");
            f_inverseAzimuth.setString("");
            f_inverseOffset.setString("");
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
            cg_type = new ChoiceGroup("\u65b9\u5411", 1, directions, null);
            f_resectionform.append(cg_type);
            // Each known point has a point-number field followed by its X, Y and measured
            // distance; a typed number overrides the typed coordinates in calcResection.
            f_resectionform.append(f_xdh1);
            f_resectionform.append(f_pointx1);
            f_resectionform.append(f_pointy1);
            f_resectionform.append(f_distance1);
            f_resectionform.append(f_xdh2);
            f_resectionform.append(f_pointx2);
            f_resectionform.append(f_pointy2);
            f_resectionform.append(f_distance2);
            // f_pointx and f_pointy are output fields that calcResection fills with the result.
            f_resectionform.append(f_pointx);
            f_resectionform.append(f_pointy);
            f_resectionform.addCommand(js_command);
            f_resectionform.addCommand(fs_command);
            f_resectionform.setCommandListener(this);
        } else {
            f_xdh1.setString("");
            f_xdh2.setString("");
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
            f_aboutform.addCommand(fs_command);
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
            f_coneinputform.addCommand(fs_command);
            f_coneinputform.addCommand(nextCommand);
            f_coneinputform.append(f_coneStation);
            f_coneinputform.append(f_coneOffset);
            f_coneinputform.append(f_coneAngle);
            f_coneinputform.append(f_coneHeight);
            f_coneinputform.append(f_coneLongSlope);
            f_coneinputform.append(f_coneShortSlope);
            f_coneinputform.append(f_coneLongRadius);
            f_coneinputform.append(f_coneShortRadius);
            f_coneinputform.append(f_coneInterval);
            f_coneinputform.setCommandListener(this);
        }
        return f_coneinputform;
    }

    /**
     * Second cone step; it places the same inverse X, Y and station field objects used by the
     * inverse form, and it keeps their contents between visits.
     */
    private Screen getConeCalcScreen() {
        if (f_conecalcform == null) {
            f_conecalcform = new Form("\u8ba1\u7b97\u9525\u5761");
            f_conecalcform.append(f_inverseX);
            f_conecalcform.append(f_inverseY);
            f_conecalcform.append(f_inverseStation);
            f_conecalcform.append(f_coneRadius);
            f_conecalcform.append(f_coneHeightDiff);
            f_conecalcform.addCommand(fs_command);
            f_conecalcform.addCommand(js_command);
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
            f_forwardform.addCommand(fs_command);
            f_forwardform.addCommand(js_command);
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

    // Azimuth of the vector (dx, dy) in degrees, 0..360, passed through toDms.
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
            angle = 90.0 * (1.0 - dx / Math.abs(dx)) + MathUtil.atan(dy / dx) * 180.0 / 3.141592653589793;
        }
        // Only the positive-dx case can go negative, e.g. dx = 1, dy = -1 gives -45, which becomes
        // 315.
        if (angle < 0.0) {
            angle += 360.0;
        }
        // The decimal-degree bearing is measured from the X axis toward Y, which matches
        // calcForward using cos for X and sin for Y.
        return toDms(angle);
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
        deltaX = backsightX - stationX;
        deltaY = backsightY - stationY;
        // Adding 5e-05 before flooring at four decimals rounds the packed bearing half-up to whole
        // seconds.
        azimuth = Math.floor((calcAzimuth(deltaX, deltaY) + 5e-05) * 10000.0) / 10000.0;
        // The typed angle gets the same toDegrees conversion as the bearing, so both are in the
        // same units before they are added.
        double turn = toDegrees(angle);
        // Adding 0.0005 and flooring at three decimals rounds half-up to the millimetre, e.g.
        // 12.3456 becomes 12.346.
        forwardX = Math.floor((stationX + Math.cos((toDegrees(azimuth) + turn) * 3.141592653589793 / 180.0) * length + 0.0005) * 1000.0) / 1000.0;
        forwardY = Math.floor((stationY + Math.sin((toDegrees(azimuth) + turn) * 3.141592653589793 / 180.0) * length + 0.0005) * 1000.0) / 1000.0;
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
        if ((firstInput = f_xdh1.getString()).equals("")) {
            x1 = parseField(f_pointx1);
            y1 = parseField(f_pointy1);
        } else {
            // look the point number up among the stored traverse points
            String firstName = f_xdh1.getString();
            // The search does not stop at a match, so if a name appears twice the last entry wins.
            for (int i = 0; i < dxdcount; i++) {
                if (firstName.equals(dxdnum[i])) {
                    x1 = dxdx[i];
                    y1 = dxdy[i];
                }
            }
            // An X still at zero is treated as a failed lookup and shows a message, but the
            // calculation below still runs with the values it has.
            if (x1 == 0.0) {
                showMessage("\u6ca1\u6709\u8fd9\u4e2a\u70b9\u53f7\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u76f4\u63a5\u8f93\u5165\u5750\u6807",
                        3000);
            }
        }
        String secondInput;
        if ((secondInput = f_xdh2.getString()).equals("")) {
            x2 = parseField(f_pointx2);
            y2 = parseField(f_pointy2);
        } else {
            String secondName = f_xdh2.getString();
            for (int i = 0; i < dxdcount; i++) {
                if (secondName.equals(dxdnum[i])) {
                    x2 = dxdx[i];
                    y2 = dxdy[i];
                }
            }
            if (x2 == 0.0) {
                showMessage("\u6ca1\u6709\u8fd9\u4e2a\u70b9\u53f7\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\u6216\u76f4\u63a5\u8f93\u5165\u5750\u6807",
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
        if ((selectedIndex = cg_type.getSelectedIndex()) == 0) {
            double dx = x2 - x1;
            double dy = y2 - y1;
            double baseAngle = toDegrees(calcAzimuth(dx, dy));
            double baseLength;
            // cos A = (b^2 + d1^2 - d2^2) / (2 b d1). Example: points (0,0) and (10,0) with d1 =
            // d2 = 7.071 give (100 + 50 - 50) / 141.42 = 0.7071, so A = 45 degrees.
            double apexAngle = MathUtil.acos(((baseLength = calcDistance(dx, dy)) * baseLength + dist1 * dist1 - dist2 * dist2) / (2.0 * baseLength * dist1)) * 180.0 / 3.141592653589793;
            // Adding A to the base bearing swings the first distance to one side: in the example,
            // bearing 0 + 45 gives (5, 5).
            resultX = Math.cos((baseAngle + apexAngle) * 3.141592653589793 / 180.0) * dist1 + x1;
            resultY = Math.sin((baseAngle + apexAngle) * 3.141592653589793 / 180.0) * dist1 + y1;
        } else {
            double dx = x2 - x1;
            double dy = y2 - y1;
            double baseAngle = toDegrees(calcAzimuth(dx, dy));
            double baseLength;
            double apexAngle = MathUtil.acos(((baseLength = calcDistance(dx, dy)) * baseLength + dist1 * dist1 - dist2 * dist2) / (2.0 * baseLength * dist1)) * 180.0 / 3.141592653589793;
            // Subtracting A puts the point on the other side of the base line; the same example
            // gives (5, -5).
            resultX = Math.cos((baseAngle - apexAngle) * 3.141592653589793 / 180.0) * dist1 + x1;
            resultY = Math.sin((baseAngle - apexAngle) * 3.141592653589793 / 180.0) * dist1 + y1;
        }
        // Both result coordinates are rounded half-up to three decimals before display.
        f_pointx.setString(Double.toString(Math.floor((resultX + 0.0005) * 1000.0) / 1000.0));
        f_pointy.setString(Double.toString(Math.floor((resultY + 0.0005) * 1000.0) / 1000.0));
    }

    /**
     * Stakes one point: the station and offset are corrected for chain breaks, located through
     * locatePoint, and shown as bearing, distance and coordinates from the station.
     */
    private void calcStakeout() {
        double x = 0.0;
        double angle = 0.0;
        double y = 0.0;
        double z = 0.0;
        double station;
        double chain = Math.abs(station = parseField(f_station));
        int selectedIndex = cg_type.getSelectedIndex();
        double offset = parseField(f_offset);
        double inputAngle;
        // A typed non-zero angle overrides the choice group. Otherwise index 0 forces angle and
        // offset to zero, index 1 uses 270 and index 2 uses 90.
        if ((inputAngle = parseField(f_offsetAngle)) != 0.0) {
            angle = inputAngle;
        } else if (selectedIndex == 0) {
            angle = 0.0;
            offset = 0.0;
        } else if (selectedIndex == 1) {
            angle = 270.0;
        } else if (selectedIndex == 2) {
            angle = 90.0;
        }
        double angleDeg = toDegrees(angle);
        // correct the station for chain breaks
        for (int i = 0; i <= breakCount; i++) {
            // A station strictly inside a break does not exist on the ground; a message is shown
            // and the loop continues. Example: break 1000 to 1020.
            if (chain > starts[i] && chain < ends[i]) {
                showMessage("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
            } else if (chain >= ends[i] && delta[i] > 0.0 || chain > starts[i] && delta[i] < 0.0) {
                chain -= delta[i];
            }
        }
        // For a typed negative station, every break whose end the absolute value has reached
        // subtracts its delta once more.
        if (station < 0.0) {
            for (int i = 0; i <= breakCount; i++) {
                if (Math.abs(station) >= ends[i]) {
                    chain -= delta[i];
                }
            }
        }
        located = false;
        locatePoint(chain, angleDeg, offset);
        // The bearing and distance run from the instrument station to the located point and are
        // rounded to whole seconds and to millimetres.
        azimuth = Math.floor((calcAzimuth(pointX - stationX, pointY - stationY) + 5e-05) * 10000.0) / 10000.0;
        distance = Math.floor((calcDistance(pointX - stationX, pointY - stationY) + 0.0005) * 1000.0) / 1000.0;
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
        f_distance.setString(Double.toString(distance));
        f_stakeX.setString(Double.toString(pointX));
        f_stakeY.setString(Double.toString(pointY));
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
        double chain = Math.abs(station = parseField(f_station));
        int selectedIndex = cg_type.getSelectedIndex();
        double offset = parseField(f_offset);
        // The offset angle field is parsed, which throws on bad text, but its value is not used
        // here.
        parseField(f_offsetAngle);
        // Index 0 (centre line) zeroes the offset and index 1 negates it; the same side gets a
        // negative offset in calcNextStake when the angle is 270.
        if (selectedIndex == 0) {
            offset = 0.0;
        } else if (selectedIndex == 1) {
            offset = -offset;
        }
        // correct the station for chain breaks
        for (int i = 0; i <= breakCount; i++) {
            if (chain > starts[i] && chain < ends[i]) {
                showMessage("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
            } else if (chain >= ends[i] && delta[i] > 0.0 || chain > starts[i] && delta[i] < 0.0) {
                chain -= delta[i];
            }
        }
        // A negative station subtracts each passed break's delta a second time, as in
        // calcStakeout.
        if (station < 0.0) {
            for (int i = 0; i <= breakCount; i++) {
                if (Math.abs(station) >= ends[i]) {
                    chain -= delta[i];
                }
            }
        }
        if (verticalCurveCount > 0) {
            double height = 0.0;
            double ground = parseField(f_groundElevation);
            // Design elevation rounded to millimetres minus the typed ground level. Example:
            // design 105.2346 gives 105.235; with ground 104.9 the result is about 0.335, positive
            // when the design lies above the ground.
            double cutFill = Math.floor((designElevation(chain, offset) + 0.0005) * 1000.0) / 1000.0 - ground;
            f_cutFill.setString(Double.toString(cutFill));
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
            while (currentStation > starts[i] && currentStation < ends[i]) {
                currentStation += stepLength;
            }
        }
        chainage = currentStation;
        // Every break whose start lies behind the station subtracts its delta, so 1050 becomes
        // chainage 1030 when delta is 20.
        for (int i = 0; i <= breakCount; i++) {
            if (currentStation > starts[i]) {
                chainage -= delta[i];
            }
        }
        // For negative stations, currentStation itself is replaced by its absolute value less the
        // passed deltas, and chainage follows it.
        if (currentStation < 0.0) {
            for (int i = 0; i <= breakCount; i++) {
                if (Math.abs(currentStation) > starts[i]) {
                    currentStation = Math.abs(currentStation) - delta[i];
                }
                if (Math.abs(currentStation) > ends[i] && Math.abs(currentStation) <= starts[i]) {
                    currentStation = Math.abs(currentStation) - delta[i];
                }
            }
            chainage = currentStation;
        }
        // A negative step walks backward, so stepping stops once chainage falls below endStation.
        if (stepLength < 0.0) {
            if (chainage < endStation) {
                showMessage("\u5df2\u5230\u8fbe\u7ec8\u70b9\u91cc\u7a0b\uff01", 2000);
                return;
            }
            // Preset angle and offset are recopied on each step because the offset may be negated
            // below for design-elevation use.
            located = false;
            stakeAngle = presetAngle;
            stakeOffset = presetOffset;
            locatePoint(chainage, stakeAngle, stakeOffset);
            azimuth = Math.floor((calcAzimuth(pointX - stationX, pointY - stationY) + 5e-05) * 10000.0) / 10000.0;
            distance = Math.floor((calcDistance(pointX - stationX, pointY - stationY) + 0.0005) * 1000.0) / 1000.0;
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
            if (verticalCurveCount > 0) {
                // Rounded design elevation minus referenceElevation, shown only when
                // vertical-curve data exists.
                f_stepCutFill.setString(Double.toString(Math.floor((designElevation(chainage, stakeOffset) + 0.0005) * 1000.0) / 1000.0 - referenceElevation));
            }
            return;
        }
        // A forward step stops once chainage passes endStation; the message is shown and no fields
        // are updated.
        if (chainage > endStation) {
            showMessage("\u5df2\u5230\u8fbe\u7ec8\u70b9\u91cc\u7a0b\uff01", 2000);
            return;
        }
        // Same locate, format and cut/fill sequence as the backward branch, for forward stepping.
        located = false;
        stakeAngle = presetAngle;
        stakeOffset = presetOffset;
        locatePoint(chainage, stakeAngle, stakeOffset);
        azimuth = Math.floor((calcAzimuth(pointX - stationX, pointY - stationY) + 5e-05) * 10000.0) / 10000.0;
        distance = Math.floor((calcDistance(pointX - stationX, pointY - stationY) + 0.0005) * 1000.0) / 1000.0;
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
        // The negated offset stays in stakeOffset only until the next call recopies presetOffset.
        if (stakeAngle == 270.0) {
            stakeOffset = -stakeOffset;
        }
        if (verticalCurveCount > 0) {
            f_stepCutFill.setString(Double.toString(Math.floor((designElevation(chainage, stakeOffset) + 0.0005) * 1000.0) / 1000.0 - referenceElevation));
        }
    }
}
