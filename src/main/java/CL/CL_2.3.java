/*
 * Runs a chain of phone screens for field coordinate work, all driven by one listener,
 * commandAction, that picks a branch from the command and the screen it came from. Screens are
 * built once on first use, kept in Form fields, and usually cleared when shown again. loadPoints
 * turns the station and backsight inputs into originX/originY/backX/backY, either by looking up a
 * point name in the loaded point arrays or by reading typed coordinates. Most calculation branches
 * call loadPoints first and then read those shared fields. Batch stake-out checks chainages
 * against band tables and limitTable before it steps along the route.
 */
package CL;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// Surveying MIDlet: azimuth calculation, stake-out and batch stake-out screens.
public class CL_2 extends MIDlet implements CommandListener {

  private Command exitCommand = new Command("\u9000\u51fa", Command.EXIT, 1);

  private Command okCommand;
  /**
   * One back command is shared by every form, so commandAction tells them apart by the displayable
   * that raised it.
   */
  private Command backCommand = new Command("\u8fd4\u56de", Command.BACK, 1);
  private Command calcCommand = new Command("\u8ba1\u7b97", Command.SCREEN, 1);
  private Command layoutCommand = new Command("\u653e\u6837", Command.SCREEN, 2);
  /**
   * Has the same label as layoutCommand, and both open the same sample screen.
   */
  private Command sampleCommand = new Command("\u653e\u6837", Command.SCREEN, 2);
  private Command nextCommand;
  private Command reverseCommand = new Command("\u53cd\u7b97", Command.SCREEN, 4);
  private Command curveCommand = new Command("\u66f2\u7ebf\u4e0a\u7ed3\u6784\u7269\u653e\u6837", Command.SCREEN, 5);
  private Command coordForwardCommand;
  private Command angleCommand;
  private Command batchCommand;
  private Command batchStakeoutCommand;
  private Command aboutCommand;
  private Command coneSlopeCommand;

  private TextField intersectX;

  private TextField backPointField;

  private TextField mirrorPointNumber;

  private TextField backNoField;

  private TextField mirrorPointX;

  private TextField mirrorPointY;

  private TextField backViewPointX;

  private TextField backViewPointY;

  private TextField azimuthField;

  private TextField backViewDistance;

  private TextField angleInput;

  private TextField centerDistance;

  private TextField includedAngle;

  private TextField angleOutput;

  private TextField distanceOutput;

  private TextField pointXCoordinate;

  private TextField pointYCoordinate;

  private TextField designElevation;
  private TextField inputX;
  private TextField inputY;
  private TextField slopeInputA;
  private TextField slopeEndField;
  private TextField centerWidth;
  private TextField slopeInputD;
  private TextField slopeInputE;
  private TextField slopeHeightField;
  private TextField slopeFallField;
  private TextField slopeBaseField;
  private TextField pointAField;
  private TextField endChainage;
  private TextField pointCField;
  private TextField centerDistance2;
  private TextField angleField;
  private TextField lengthField;
  private TextField routeResultField;
  private TextField curveAngleOutput;
  private TextField curveDistanceOutput;
  private TextField curveStakeXOutput;
  private TextField curveStakeYOutput;
  private TextField curveOffsetOutput;
  private TextField sampleExtraField2;

  private ChoiceGroup directionChoice;
  private ChoiceGroup projectChoice;
  private ChoiceGroup poleChoice;

  private Form projectForm;
  private Form angleForm;
  private Form sampleForm;
  private Form curveForm;
  private Form inverseForm;
  private Form aboutForm;
  private Form forwardForm;
  private Form slopeInputForm;
  private Form slopeCalcForm;
  private Form resectionForm;
  private Form sampleInputForm;
  private Form batchForm;

  private Display display;

  /**
   * Backsight minus station coordinate differences, kept between the azimuth calculation and later
   * use.
   */
  private double deltaX;
  private double deltaY;
  /**
   * Rounded to four decimals and read as a packed degrees.minutes-seconds value when the azimuth
   * text is built.
   */
  private double azimuthDeg;

  private double horizontalDistance;

  /**
   * Station (origin) and backsight coordinates. loadPoints resets them to 0 on every call before
   * it fills them.
   */
  private double originX;
  private double originY;
  private double backX;
  private double backY;

  private double baseX;
  /**
   * Copies of initialAngle and initialOffset, made only after the batch inputs pass validation.
   */
  private double baseAngle2;
  private double baseOffset2;
  private double baseAngle3;

  private double stepLength;
  private double pointAX;
  /**
   * The batch end chainage and the running chainage that batchCommand advances by stepLength.
   */
  private double endMileage;
  private double currentMileage;
  private double initialAngle;
  private double initialOffset;
  private double sampleLength;
  private double endX;

  private double endY;
  private boolean lastRun;
  /**
   * Index of the last entry in limitTable, used as the upper bound for batch start and end
   * chainages.
   */
  private int lastStationIndex;
  /**
   * Number of valid entries in the parallel arrays dxdNames, pointXs and pointYs. Point-name
   * lookups scan only this many.
   */
  private int dataCount;
  /**
   * Highest valid index in the band tables. Every loop over them uses <=, so they need rangeCount
   * + 1 entries.
   */
  private int rangeCount;

  private String projectId;

  private String[] projectNames;

  private double[] limitTable;
  /**
   * Parallel arrays: dxdNames[i] names the point whose coordinates are pointXs[i] and pointYs[i].
   */
  private String[] dxdNames;
  private double[] pointXs;
  private double[] pointYs;
  /**
   * For band i, a chainage strictly between bandEndTable[i] and bandStartTable[i] is treated as
   * not existing, and bandShiftTable[i] is subtracted from any raw chainage beyond
   * bandEndTable[i].
   */
  private double[] bandEndTable;
  private double[] bandStartTable;
  private double[] bandShiftTable;

  double alpha;
  double beta;
  double gamma;
  double delta;
  double epsilon;
  double zeta;
  double eta;
  double theta;
  double iota;
  double kappa;
  double lambda;
  double mu;
  double nu;
  double xi;
  double omicron;
  double rho;
  double sigma;
  double tau;
  double upsilon;
  double phi;
  double chi;
  /**
   * Filled from the slope input form when its next command passes the required-field check.
   */
  double slopeTopMileage;
  double slopeTopElevation;
  double slopeCenterWidth;
  double heading;
  double lateralScale;
  double shortAxisGrade;
  double baseLength;
  double slopeFall;
  double slopeBase;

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
      inputStream.read(buffer);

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
   * Builds a titleless error Alert with the given timeout and makes it current. Under MIDP the
   * display goes back to the previous screen when the alert times out.
   */
  private void showAlert(String message, int millis)
{
    Alert alert = new Alert("");
    alert.setType(AlertType.ERROR);
    alert.setTimeout(millis);
    alert.setString(message);
    this.display.setCurrent(alert);
  }

  /**
   * Resolves the station from mirrorPointNumber or from the typed mirrorPointX/Y, and the
   * backsight from backNoField or from the typed backViewPointX/Y. It then writes the values it
   * used back into the coordinate fields.
   */
  private void loadPoints()
{
    this.originX = 0.0D;
    this.originY = 0.0D;
    this.backX = 0.0D;
    this.backY = 0.0D;

    String duiC = this.mirrorPointNumber.getString();

    // An empty point name means the coordinates typed into the form are used as they are.
    if (duiC.equals(""))
    {
      this.originX = parseField(this.mirrorPointX);
      this.originY = parseField(this.mirrorPointY);
    }
    else {
      duiC = this.mirrorPointNumber.getString();
      // The scan does not stop at the first match, so with duplicate names the last matching index
      // wins.
      for (int i = 0; i < this.dataCount; i++) {
        if (duiC.equals(this.dxdNames[i]))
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

    String hougS = this.backNoField.getString();
    if (hougS.equals(""))
    {
      this.backX = parseField(this.backViewPointX);
      this.backY = parseField(this.backViewPointY);
    }
    else {
      hougS = this.backNoField.getString();
      for (int i = 0; i < this.dataCount; i++) {
        if (hougS.equals(this.dxdNames[i]))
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
    this.mirrorPointX.setString(Double.toString(this.originX));
    this.mirrorPointY.setString(Double.toString(this.originY));
    this.backViewPointX.setString(Double.toString(this.backX));
    this.backViewPointY.setString(Double.toString(this.backY));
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
        if (command == this.batchStakeoutCommand) {
          this.display.setCurrent(createSampleInputScreen());
        }
        else {
          if ((command == this.backCommand) && (displayable == this.sampleInputForm)) {
            this.display.setCurrent(this.angleForm);
          }
          else if ((command == this.nextCommand) && (displayable == this.sampleInputForm))
          {
            // Reads the batch inputs: step, extra length, start and end chainage. The running
            // chainage starts at the raw start value.
            this.stepLength = parseField(this.pointCField);
            this.sampleLength = parseField(this.lengthField);
            this.pointAX = parseField(this.pointAField);
            this.endMileage = parseField(this.endChainage);
            this.currentMileage = this.pointAX;
            int sum = this.poleChoice.getSelectedIndex();
            this.initialOffset = parseField(this.centerDistance2);
            int direction = 0;
            double angle = parseField(this.angleField);
            // A non-zero typed angle always overrides the choice. Otherwise index 0 forces both
            // the angle and the offset to 0, index 1 gives 270 and index 2 gives 90.
            if (angle != 0.0D) {
            	this.initialAngle = angle;
            }
            else if (sum == 0)
            {
              this.initialAngle = 0.0D;
              this.initialOffset = 0.0D;
            } else if (sum == 1)
            {
              this.initialAngle = 270.0D;
            } else if (sum == 2)
            {
              this.initialAngle = 90.0D;
            }
            // Keeps the raw start and end chainages, because pointAX and endMileage are about to
            // be overwritten with shifted values.
            double length = this.pointAX;
            double widen = this.endMileage;
            // Only warns when the start or end falls inside a band gap. Processing goes on either
            // way.
            for (direction = 0; direction <= this.rangeCount; direction++) {
              if ((this.pointAX > this.bandEndTable[direction]) && (this.pointAX < this.bandStartTable[direction]))
              {
                showAlert("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
              }
              if ((this.endMileage > this.bandEndTable[direction]) && (this.endMileage < this.bandStartTable[direction]))
              {
                showAlert("\u6869\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u68c0\u67e5\u65ad\u94fe\u6570\u636e\uff01", 2000);
              }
            }

            this.pointAX = length;
            this.endMileage = widen;
            // Turns the raw chainage into a continuous one by removing the shift of every band it
            // lies beyond. For example, with bandEndTable[0]=1000 and bandShiftTable[0]=50, a raw
            // start of 1200 becomes 1150.
            for (direction = 0; direction <= this.rangeCount; direction++) {
              if (length > this.bandEndTable[direction]) {
                this.pointAX -= this.bandShiftTable[direction];
              }
              if (widen > this.bandEndTable[direction]) {
                this.endMileage -= this.bandShiftTable[direction];
              }
            }
            // A negative start uses absolute values instead. Each subtraction changes length or
            // widen before the next band is tested, and the results replace the values computed
            // above.
            if (length < 0.0D) {
              for (direction = 0; direction <= this.rangeCount; direction++) {
                if (Math.abs(length) > this.bandEndTable[direction]) {
                  length = Math.abs(length) - this.bandShiftTable[direction];
                }
                if ((Math.abs(length) > this.bandStartTable[direction]) && (Math.abs(length) <= this.bandEndTable[direction]))
                {
                  length = Math.abs(length) - this.bandShiftTable[direction];
                }

                if (Math.abs(widen) > this.bandEndTable[direction])
                {
                  widen = Math.abs(widen) - this.bandShiftTable[direction];
                }
                if ((Math.abs(widen) > this.bandStartTable[direction]) && (Math.abs(widen) <= this.bandEndTable[direction]))
                {
                  widen = Math.abs(widen) - this.bandShiftTable[direction];
                }
              }
              this.pointAX = length;
              this.endMileage = widen;
            }

            // Checks run in this order: empty inputs first, then the start and end against
            // limitTable[0] and limitTable[lastStationIndex]. Only when all pass are the base
            // angle and offset copied and the batch screen opened.
            if ((this.pointCField.getString().equals("")) || (this.pointAField.getString().equals("")) || (this.endChainage.getString().equals("")))
            {
              showAlert("\u8bf7\u8f93\u5165\u5b8c\u6574\u6570\u636e\uff01", 2000);
            }
            else if (this.pointAX < this.limitTable[0])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u8d77\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            } else if (this.pointAX > this.limitTable[this.lastStationIndex])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u8d77\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            }
            else if (this.endMileage < this.limitTable[0])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u7ec8\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            } else if (this.endMileage > this.limitTable[this.lastStationIndex])
            {
              showAlert("\u6279\u91cf\u653e\u6837\u7ec8\u70b9\u8d85\u51fa\u8ba1\u7b97\u8303\u56f4\uff01", 2000);
            }
            else {
              this.baseAngle2 = this.initialAngle;
              this.baseOffset2 = this.initialOffset;
              loadPoints();
              this.display.setCurrent(createBatchScreen());
            }
          } else if ((command == this.backCommand) && (displayable == this.batchForm))
          {
            this.display.setCurrent(this.sampleInputForm);
          } else if ((command == this.batchCommand) && (displayable == this.batchForm))
          {
            // Advances by one step and keeps stepping while the chainage lies inside a gap. For
            // example, step 20, chainage 990 and gap (1000, 1050) give 1010, then 1030, then 1050,
            // which is not below 1050, so the loop ends. stepLength must be positive here, or a
            // chainage inside a gap never leaves the loop.
            this.currentMileage += this.stepLength;
            for (int i = 0; i <= this.rangeCount; i++) {
              while ((this.currentMileage > this.bandEndTable[i]) && (this.currentMileage < this.bandStartTable[i]))
              {
                this.currentMileage += this.stepLength;
              }
            }
            // The label is picked by exact equality with 270, 90 or 0, and any other angle uses
            // the generic form with baseAngle2. createBatchScreen builds the same strings, so the
            // two must stay in step.
            if (this.initialAngle == 270.0D)
              this.routeResultField.setString(Double.toString(this.currentMileage) + "\u5de6" + Double.toString(this.initialOffset) + "\u7c73");
            else if (this.initialAngle == 90.0D)
              this.routeResultField.setString(Double.toString(this.currentMileage) + "\u53f3" + Double.toString(this.initialOffset) + "\u7c73");
            else if (this.initialAngle == 0.0D) {
              this.routeResultField.setString(Double.toString(this.currentMileage) + "\u4e2d");
            }
            else {
              this.routeResultField.setString(Double.toString(this.currentMileage) + "\u5939\u89d2" + Double.toString(this.baseAngle2) + "\u5ea6" + Double.toString(this.initialOffset) + "\u7c73");
            }

            updateResults();
          }
          else if ((command == this.calcCommand) && (displayable == this.angleForm))
          {
            loadPoints();
            this.deltaX = (this.backX - this.originX);
            this.deltaY = (this.backY - this.originY);

            // Adding 5e-5 and flooring after scaling by 10000 rounds to four decimals. For
            // example, 123.45678 becomes 1234568.3, which floors to 1234568 and gives 123.4568.
            double angle = (azimuth(this.deltaX, this.deltaY) + 5.0E-005D) * 10000.0D;
            angle = Math.floor(angle) / 10000.0D;
            this.azimuthDeg = angle;

            // Rounded to three decimals the same way: add half a unit, scale, floor, and scale
            // back.
            double dist = (distance(this.deltaX, this.deltaY) + 0.0005D) * 1000.0D;
            dist = Math.floor(dist) / 1000.0D;
            this.horizontalDistance = dist;

            // The tiny bias stops products such as 0.4559*100 from landing just below 45 and
            // flooring one unit too low.
            this.azimuthDeg += 1.0E-010D;
            // Despite its name, angleSec holds whole degrees. The value is split as packed
            // DDD.MMSS: 123.4559 gives 123, 45 and 59.
            double angleSec = Math.floor(this.azimuthDeg);
            double angleMin = Math.floor((this.azimuthDeg - angleSec) * 100.0D);
            double angleSec1 = Math.floor(this.azimuthDeg * 10000.0D - angleSec * 10000.0D - angleMin * 100.0D);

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

            this.backViewDistance.setString(Double.toString(this.horizontalDistance));
          }
          else if (command == this.layoutCommand)
          {
            this.display.setCurrent(createSampleScreen());
          } else if ((command == this.backCommand) && (displayable == this.sampleForm))
          {
            this.display.setCurrent(this.angleForm);
          } else if ((command == this.calcCommand) && (displayable == this.sampleForm))
          {
            // loadPoints runs first so the two compute methods see the current station and
            // backsight values.
            loadPoints();
            computeDeflectionOutput();
            computeOffsetOutput();
          }
          else if (command == this.reverseCommand) {
            this.display.setCurrent(buildInverseScreen());
          } else if ((command == this.backCommand) && (displayable == this.inverseForm))
          {
            this.display.setCurrent(this.angleForm);
          } else if ((command == this.calcCommand) && (displayable == this.inverseForm))
          {
            // The target coordinates are parsed into endX and endY before computeInverse runs.
            this.endX = parseField(this.inputX);
            this.endY = parseField(this.inputY);
            computeInverse();
          } else if (command == this.aboutCommand) {
            this.display.setCurrent(buildAboutScreen());
          } else if ((command == this.backCommand) && (displayable == this.aboutForm))
          {
            this.display.setCurrent(this.angleForm);
          }
          else if (command == this.curveCommand)
          {
            this.display.setCurrent(buildCurveScreen());
          }
          else if ((command == this.backCommand) && (displayable == this.curveForm))
          {
            this.display.setCurrent(this.angleForm);
          }
          else if ((command == this.calcCommand) && (displayable == this.curveForm))
          {
            loadPoints();

            computeForward();
          } else if (command == this.sampleCommand)
          {
            this.display.setCurrent(createSampleScreen());
          } else if (command == this.coordForwardCommand)
          {
            this.display.setCurrent(buildForwardScreen());
          } else if ((command == this.backCommand) && (displayable == this.forwardForm))
          {
            this.display.setCurrent(this.angleForm);
          } else if ((command == this.calcCommand) && (displayable == this.forwardForm))
          {
            loadPoints();

            // A station equal to the backsight gives a zero-length backsight with no direction, so
            // only an alert is shown.
            if ((this.originX == this.backX) && (this.originY == this.backY))
            {
              showAlert("\u6d4b\u7ad9\u70b9\u548c\u540e\u89c6\u70b9\u8f93\u5165\u6709\u8bef!", 2000);
            }
            else {
              computeStakeOut();
            }
          }
          else if ((command == this.backCommand) && (displayable == this.angleForm))
          {
            this.display.setCurrent(this.projectForm);
          }
          else if (command == this.coneSlopeCommand)
          {
            this.display.setCurrent(buildSlopeInputScreen());
          } else if ((command == this.backCommand) && (displayable == this.slopeInputForm))
          {
            this.display.setCurrent(this.angleForm);
          }
          else if ((command == this.nextCommand) && (displayable == this.slopeInputForm))
          {
            this.slopeTopMileage = parseField(this.slopeInputA);
            this.slopeTopElevation = parseField(this.slopeEndField);
            this.slopeCenterWidth = parseField(this.centerWidth);
            this.lateralScale = parseField(this.slopeInputD);
            this.shortAxisGrade = parseField(this.slopeInputE);
            this.baseLength = parseField(this.slopeHeightField);
            this.slopeFall = parseField(this.slopeFallField);
            this.slopeBase = parseField(this.slopeBaseField);
            this.baseX = this.slopeTopMileage;
            this.baseAngle2 = 0.0D;
            this.baseOffset2 = 0.0D;
            this.lastRun = false;
            // heading takes whatever baseAngle3 holds at this moment, and the slope run starts
            // again from a zero base angle and offset with lastRun cleared.
            this.heading = this.baseAngle3;
            // The five required values are checked only for being exactly 0, so a real input of 0
            // is rejected as missing too.
            if ((this.slopeTopMileage == 0.0D) || (this.slopeTopElevation == 0.0D) || (this.slopeCenterWidth == 0.0D) || (this.lateralScale == 0.0D) || (this.shortAxisGrade == 0.0D))
            {
              showAlert("\u5761\u9876\u91cc\u7a0b,\u9ad8\u7a0b\uff0c\u8ddd\u4e2d\u5bbd\u5ea6\u4ee5\u53ca\u4e0a\u6bb5\u9525\u5761\u957f\u77ed\u8f74\u5761\u5ea6\u5fc5\u987b\u8f93\u5165\uff01", 1000);
            }
            else this.display.setCurrent(buildSlopeCalcScreen());

          }
          else if ((command == this.backCommand) && (displayable == this.slopeCalcForm))
          {
            this.display.setCurrent(buildSlopeInputScreen());
          } else if ((command == this.calcCommand) && (displayable == this.slopeCalcForm))
          {
            computeSlopeStakeOut();
          } else if (command == this.angleCommand)
          {
            this.display.setCurrent(buildResectionScreen());
          } else if ((command == this.calcCommand) && (displayable == this.resectionForm))
          {
            computeResection();
          } else {
            // Any command that no earlier branch handled, other than back from the resection form,
            // is ignored.
            if ((command != this.backCommand) || (displayable != this.resectionForm)) {
              return;
            }

            // When intersectX holds a non-zero value, it and backPointField are copied into the
            // station X/Y fields, so the resection result carries over to the angle form.
            double stationX = parseField(this.intersectX);
            if (stationX != 0.0D) {
              double stationY = parseField(this.backPointField);
              this.mirrorPointX.setString(Double.toString(stationX));
              this.mirrorPointY.setString(Double.toString(stationY));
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

      String Content = readTextResource("/SJCS/XMMC.txt");
      Content = Content.substring(1, Content.length() - 1);
      String[] projectTitles = split(Content, "\n");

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

      // Choice type 1 is Choice.EXCLUSIVE, so exactly one project is selected for the OK branch to
      // read.
      this.projectChoice = new ChoiceGroup("\u9009\u62e9\u9879\u76ee", 1, title, null);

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
      this.angleForm.addCommand(this.reverseCommand);
      this.angleForm.addCommand(this.curveCommand);
      this.angleForm.addCommand(this.coneSlopeCommand);
      this.angleForm.addCommand(this.coordForwardCommand);
      this.angleForm.addCommand(this.angleCommand);
      this.angleForm.addCommand(this.batchStakeoutCommand);
      this.angleForm.addCommand(this.aboutCommand);
      this.angleForm.append(this.mirrorPointNumber);
      this.angleForm.append(this.backNoField);
      this.angleForm.append(this.mirrorPointX);
      this.angleForm.append(this.mirrorPointY);
      this.angleForm.append(this.backViewPointX);
      this.angleForm.append(this.backViewPointY);
      this.angleForm.append(this.azimuthField);
      this.angleForm.append(this.backViewDistance);
      this.angleForm.setCommandListener(this);
    } else {
      this.mirrorPointNumber.setString("");
      this.backNoField.setString("");
      this.mirrorPointX.setString("");
      this.mirrorPointY.setString("");
      this.backViewPointX.setString("");
      this.backViewPointY.setString("");
      this.azimuthField.setString("");
      this.backViewDistance.setString("");
    }
    return this.angleForm;
  }

  /**
   * Built once and never cleared, so the previous batch inputs stay filled in when the screen is
   * reopened.
   */
  private Screen createSampleInputScreen()
{
    if (this.sampleInputForm == null) {
      this.sampleInputForm = new Form("\u653e\u6837");
      this.sampleInputForm.addCommand(this.backCommand);
      this.sampleInputForm.addCommand(this.nextCommand);
      this.sampleInputForm.append(this.pointAField);
      this.sampleInputForm.append(this.endChainage);
      this.sampleInputForm.append(this.pointCField);

      String[] dirLabels = { "\u4e2d\u6869", "\u5de6\u8fb9\u6869", "\u53f3\u8fb9\u6869" };

      // Choice type 4 is Choice.POPUP. Its selected index (0, 1 or 2) is read as poleChoice in the
      // next branch of commandAction.
      this.poleChoice = new ChoiceGroup("\u4e2d\u8fb9\u6869", 4, dirLabels, null);

      this.sampleInputForm.append(this.poleChoice);

      this.sampleInputForm.append(this.angleField);
      this.sampleInputForm.append(this.centerDistance2);
      this.sampleInputForm.append(this.lengthField);
      this.sampleInputForm.setCommandListener(this);
    }
    return this.sampleInputForm;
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
      this.batchForm.addCommand(this.batchCommand);
      if (this.initialAngle == 270.0D) {
        // Constraint 131072 is TextField.UNEDITABLE, so the chainage label is display-only, and
        // its maximum size is 40 characters.
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentMileage) + "\u5de6" + Double.toString(this.initialOffset) + "\u7c73", 40, 131072);
      }
      else if (this.initialAngle == 90.0D) {
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentMileage) + "\u53f3" + Double.toString(this.initialOffset) + "\u7c73", 40, 131072);
      }
      else if (this.initialAngle == 0.0D) {
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentMileage) + "\u4e2d", 40, 131072);
      }
      else
      {
        this.routeResultField = new TextField("\u91cc\u7a0b", Double.toString(this.currentMileage) + "\u5939\u89d2" + Double.toString(this.baseAngle2) + "\u5ea6" + Double.toString(this.initialOffset) + "\u7c73", 40, 131072);
      }

      this.batchForm.append(this.routeResultField);
      this.batchForm.append(this.curveAngleOutput);
      this.batchForm.append(this.curveDistanceOutput);
      this.batchForm.append(this.curveOffsetOutput);
      this.batchForm.append(this.curveStakeXOutput);
      this.batchForm.append(this.curveStakeYOutput);

      updateResults();
      this.batchForm.setCommandListener(this);
    } else {
      if (this.initialAngle == 270.0D)
        this.routeResultField.setString(Double.toString(this.currentMileage) + "\u5de6" + Double.toString(this.initialOffset) + "\u7c73");
      else if (this.initialAngle == 90.0D)
        this.routeResultField.setString(Double.toString(this.currentMileage) + "\u53f3" + Double.toString(this.initialOffset) + "\u7c73");
      else if (this.initialAngle == 0.0D) {
        this.routeResultField.setString(Double.toString(this.currentMileage) + "\u4e2d");
      }
      else {
        this.routeResultField.setString(Double.toString(this.currentMileage) + "\u5939\u89d2" + Double.toString(this.baseAngle2) + "\u5ea6" + Double.toString(this.initialOffset) + "\u7c73");
      }

      updateResults();
    }
    return this.batchForm;
  }

  /**
   * The first call builds the form with a POPUP direction choice. Later calls clear every input
   * and output field, but the direction selection keeps its last value.
   */
  private Screen createSampleScreen()
{
    if (this.sampleForm == null) {
      this.sampleForm = new Form("\u653e\u6837");
      this.sampleForm.addCommand(this.backCommand);
      this.sampleForm.addCommand(this.calcCommand);
      this.sampleForm.append(this.angleInput);

      String[] dirLabels = { "\u4e2d\u6869", "\u5de6\u8fb9\u6869", "\u53f3\u8fb9\u6869" };

      this.directionChoice = new ChoiceGroup("\u4e2d\u8fb9\u6869", 4, dirLabels, null);

      this.sampleForm.append(this.directionChoice);

      this.sampleForm.append(this.includedAngle);
      this.sampleForm.append(this.centerDistance);
      this.sampleForm.append(this.angleOutput);
      this.sampleForm.append(this.distanceOutput);
      this.sampleForm.append(this.pointXCoordinate);
      this.sampleForm.append(this.pointYCoordinate);
      this.sampleForm.append(this.designElevation);
      this.sampleForm.append(this.sampleExtraField2);
      this.sampleForm.setCommandListener(this);
    } else {
      this.angleInput.setString("");
      this.includedAngle.setString("");
      this.centerDistance.setString("");
      this.angleOutput.setString("");
      this.distanceOutput.setString("");
      this.pointXCoordinate.setString("");
      this.pointYCoordinate.setString("");
      this.designElevation.setString("");
      this.sampleExtraField2.setString("");
    }
    return this.sampleForm;
  }
}
