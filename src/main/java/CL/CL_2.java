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
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * The same object serves as the MIDlet whose lifecycle the platform drives and as the listener for
 * command events, so command handling can read and write all the fields below directly without
 * passing them around.
 */
public class CL_2 extends MIDlet implements CommandListener {

    // ===== Main Menu Commands =====
    private Command md1Exit = new Command("\u9000\u51fa", Command.EXIT, 1);
    /**
     * These commands share type SCREEN. In MIDP a lower priority number is offered more
     * prominently, so md2Calc (1) comes before md3Layout (2), md4Reverse (4) and md5CurveStructure
     * (5). The gap at 3 is filled by md3Batch, which the constructor creates.
     */
    private Command md2Calc = new Command("\u8ba1\u7b97", Command.SCREEN, 1);
    /**
     * md3Layout and md7Layout have the same label escape, type and priority, but they are separate
     * objects. Code that tests the fired command with == therefore treats them as different
     * commands.
     */
    private Command md3Layout = new Command("\u653e\u6837", Command.SCREEN, 2);
    private Command md4Reverse = new Command("\u53cd\u7b97", Command.SCREEN, 4);
    private Command md5CurveStructure = new Command("\u66f2\u7ebf\u4e0a\u7ed3\u6784\u7269\u653e\u6837", Command.SCREEN, 5);

    // ===== Sub-menu Commands =====
    private Command md6Back = new Command("\u8fd4\u56de", Command.BACK, 1);
    private Command md7Layout = new Command("\u653e\u6837", Command.SCREEN, 2);
    /**
     * Unlike the commands above, these are assigned in the constructor body. Field initializers
     * run first, so these stay null until the body reaches them, which is still before any
     * lifecycle call.
     */
    private Command md10Confirm;
    private Command md14Next;
    private Command btnCoordForward16;
    private Command md17BackIntersection;
    private Command md18NextMileage;
    private Command md3Batch;

    // ===== About =====
    private Command md21About;
    /**
     * md5ConeSlope gets priority 5, the same number as md5CurveStructure. Their relative order on
     * a screen that holds both is left to the device.
     */
    private Command md5ConeSlope;

    // ===== Text Fields =====
    private TextField knownPoint1NameField;
    private TextField knownPoint2NameField;
    private TextField knownPoint1XField;
    private TextField knownPoint1YField;
    private TextField distanceToPoint1Field;
    private TextField knownPoint2XField;
    private TextField knownPoint2YField;
    private TextField distanceToPoint2Field;
    /**
     * The result fields are output-only because their constraint is UNEDITABLE. setString throws
     * IllegalArgumentException when the text is longer than the field's maximum size, so anything
     * written here must fit in 12 characters. For example, "3456789.1234" is exactly 12
     * characters, and one more digit would throw.
     */
    private TextField intersectionXField;
    private TextField intersectionYField;
    private TextField stationPointNameField;
    private TextField backsightPointNameField;
    /**
     * Station and backsight coordinates allow 20 characters, compared with 12 for the known-point
     * coordinates. DECIMAL limits entry to digits, a decimal point and a leading minus sign.
     */
    private TextField stationXField;
    private TextField stationYField;
    private TextField backsightXField;
    private TextField backsightYField;
    private TextField backsightAzimuthField;
    private TextField backsightDistanceField;
    private TextField mileageField;
    private TextField offsetField;
    private TextField angleField;
    private TextField azimuthField;
    private TextField distanceField;
    private TextField resultXField;
    private TextField resultYField;
    private TextField designElevationField;
    private TextField inverseXField;
    private TextField inverseYField;
    private TextField inverseMileageField;
    private TextField inverseOffsetField;
    private TextField measuredElevationField;
    private TextField inverseDesignElevationField;
    private TextField cutFillHeightField;
    private TextField pavementThicknessField;
    /**
     * infoField has an empty label and is read-only. It takes at most 20 characters of status or
     * result text.
     */
    private TextField infoField;
    private TextField structureMileageField;
    private TextField structureAngleField;
    private TextField kFrontField;
    private TextField kBackField;
    private TextField zLeftField;
    private TextField zRightField;
    /**
     * The corner-point and tangent-azimuth outputs allow 100 characters, far more than the
     * single-number fields, so each can hold a longer composed string.
     */
    private TextField leftFrontPointField;
    private TextField rightFrontPointField;
    private TextField leftBackPointField;
    private TextField rightBackPointField;
    private TextField tangentAzimuthField;
    private TextField slopeTopMileageField;
    private TextField slopeTopElevationField;
    private TextField slopeOffsetWidthField;
    private TextField upperLongAxisSlopeField;
    private TextField upperShortAxisSlopeField;
    private TextField upperConeHeightField;
    private TextField conePlatformWidthField;
    private TextField lowerLongAxisSlopeField;
    private TextField lowerShortAxisSlopeField;
    private TextField longAxisDirectionField;
    private TextField shortAxisDirectionField;
    private TextField coneAngleField;
    private TextField coneDistanceField;
    private TextField coneXField;
    private TextField coneYField;
    private TextField batchStartMileageField;
    private TextField batchEndMileageField;
    private TextField batchIntervalField;
    private TextField batchOffsetField;
    private TextField batchAngleField;
    private TextField batchPavementThicknessField;
    private TextField batchExtraField;
    private TextField batchAzimuthField;
    private TextField batchDistanceField;
    private TextField batchXField;
    private TextField batchYField;
    private TextField batchDesignElevationField;
    private TextField extraPavementThicknessField;
    /**
     * Being static, referenceValue is set once when the class loads and is shared by every
     * instance. The constructor does not reset it, so a change made during one run persists until
     * the class is unloaded.
     */
    private static double referenceValue = 96.0;

    // ===== ChoiceGroups =====
    private ChoiceGroup optionChoice;
    private ChoiceGroup modeChoice;
    private ChoiceGroup typeChoice;

    // ===== Forms =====
    private Form homeForm;
    private Form calculationForm;
    private Form layoutForm;
    private Form reverseForm;
    private Form structureForm;
    private Form coneSlopeForm;
    private Form batchForm;
    private Form resectionForm;
    private Form intersectionForm;
    private Form stationSetupForm;
    private Form resultForm;
    private Form aboutForm;

    /**
     * Set once in the constructor. Every screen change goes through this Display, so it must be
     * non-null before startApp runs.
     */
    private Display display;

    /**
     * These scalars hold the values parsed from the input forms. As uninitialized instance fields
     * they start at 0.0, so a calculation that reads one before the user has entered anything gets
     * zero, not an error.
     */
    private double knownX1;
    private double knownY1;
    private double knownDistance1;
    private double knownX2;
    private double knownY2;
    private double knownDistance2;
    private double stationX;
    private double stationY;
    private double backsightX;
    private double backsightY;
    private double mileage;
    private double offset;
    private double angle;
    private double pavementThickness;
    private double measuredElevation;
    private double designElevation;
    /**
     * curveCount starts at 0. Any loop bounded by it does nothing until it is set.
     */
    private int curveCount;
    private double slopeTopMileage;
    private double slopeTopElevation;
    private double slopeOffsetWidth;
    private double upperLongAxisSlope;
    private double upperShortAxisSlope;
    private double upperConeHeight;
    private double conePlatformWidth;
    private double lowerLongAxisSlope;
    private double lowerShortAxisSlope;
    /**
     * calculated starts false, and pointName and lineName start null. Code that reads pointName or
     * lineName must allow for null until a value is assigned.
     */
    private boolean calculated;
    private String pointName;
    private int selectedIndex;
    private int pointCount;
    private int batchCount;
    private int batchIndex;
    private int resultIndex;
    private int rowIndex;
    private int columnIndex;
    private int menuStyle;
    private int pageIndex;
    private int stepIndex;
    private int loopIndex;
    private int recordCount;
    private String lineName;
    private double startMileage;
    /**
     * Holds 20 names, the same length as controlPointX, controlPointY and controlPointElevation.
     * Any index from 0 to 19 is therefore valid in all four, and index 20 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] controlPointNames;
    /**
     * All of these curve arrays get the same length, 300, so one index in 0..299 is valid in every
     * one of them. Storing a 301st item would throw ArrayIndexOutOfBoundsException.
     */
    private double[] intersectionMileage;
    private double[] intersectionX;
    private double[] intersectionY;
    private double[] deflectionAngle;
    private double[] radius;
    private double[] spiralIn;
    private double[] spiralOut;
    private double[] tangentIn;
    private double[] tangentOut;
    private double[] curveLength;
    private double[] externalDistance;
    private double[] zhMileage;
    private double[] hyMileage;
    private double[] yhMileage;
    private double[] hzMileage;
    /**
     * The point arrays also have 300 slots each. pointNames starts with every entry null, and the
     * numeric arrays start with every entry 0.0.
     */
    private String[] pointNames;
    private double[] pointMileage;
    private double[] pointOffset;
    private double[] pointAngle;
    private double[] pointX;
    private double[] pointY;
    private double[] pointAzimuth;
    private double[] pointDistance;
    private double[] controlPointX;
    private double[] controlPointY;
    private double[] controlPointElevation;
    /**
     * Each work array holds 300 doubles, so the 97 of them take 97 × 300 × 8 = 232,800 bytes of
     * element data. The 22 named 300-element double arrays add another 52,800 bytes, for about
     * 285,600 bytes allocated at construction. On a device with a small heap this can throw
     * OutOfMemoryError inside the constructor, before startApp is ever reached.
     */
    private double[] workArray01;
    private double[] workArray02;
    private double[] workArray03;
    private double[] workArray04;
    private double[] workArray05;
    private double[] workArray06;
    private double[] workArray07;
    private double[] workArray08;
    private double[] workArray09;
    private double[] workArray10;
    private double[] workArray11;
    private double[] workArray12;
    private double[] workArray13;
    private double[] workArray14;
    private double[] workArray15;
    private double[] workArray16;
    private double[] workArray17;
    private double[] workArray18;
    private double[] workArray19;
    private double[] workArray20;
    private double[] workArray21;
    private double[] workArray22;
    private double[] workArray23;
    private double[] workArray24;
    private double[] workArray25;
    private double[] workArray26;
    private double[] workArray27;
    private double[] workArray28;
    private double[] workArray29;
    private double[] workArray30;
    private double[] workArray31;
    private double[] workArray32;
    private double[] workArray33;
    private double[] workArray34;
    private double[] workArray35;
    private double[] workArray36;
    private double[] workArray37;
    private double[] workArray38;
    private double[] workArray39;
    private double[] workArray40;
    private double[] workArray41;
    private double[] workArray42;
    private double[] workArray43;
    private double[] workArray44;
    private double[] workArray45;
    private double[] workArray46;
    private double[] workArray47;
    private double[] workArray48;
    private double[] workArray49;
    private double[] workArray50;
    private double[] workArray51;
    private double[] workArray52;
    private double[] workArray53;
    private double[] workArray54;
    private double[] workArray55;
    private double[] workArray56;
    private double[] workArray57;
    private double[] workArray58;
    private double[] workArray59;
    private double[] workArray60;
    private double[] workArray61;
    private double[] workArray62;
    private double[] workArray63;
    private double[] workArray64;
    private double[] workArray65;
    private double[] workArray66;
    private double[] workArray67;
    private double[] workArray68;
    private double[] workArray69;
    private double[] workArray70;
    private double[] workArray71;
    private double[] workArray72;
    private double[] workArray73;
    private double[] workArray74;
    private double[] workArray75;
    private double[] workArray76;
    private double[] workArray77;
    private double[] workArray78;
    private double[] workArray79;
    private double[] workArray80;
    private double[] workArray81;
    private double[] workArray82;
    private double[] workArray83;
    private double[] workArray84;
    private double[] workArray85;
    private double[] workArray86;
    private double[] workArray87;
    private double[] workArray88;
    private double[] workArray89;
    private double[] workArray90;
    private double[] workArray91;
    private double[] workArray92;
    private double[] workArray93;
    private double[] workArray94;
    private double[] workArray95;
    private double[] workArray96;
    private double[] workArray97;
    /**
     * The temp fields and tempIndex have no access modifier. That makes them package-private, so
     * other classes in package CL can read and change them. They start at 0.0 and 0.
     */
    double temp01;
    double temp02;
    double temp03;
    double temp04;
    double temp05;
    double temp06;
    double temp07;
    double temp08;
    double temp09;
    double temp10;
    double temp11;
    double temp12;
    double temp13;
    double temp14;
    double temp15;
    double temp16;
    double temp17;
    double temp18;
    double temp19;
    double temp20;
    double temp21;
    double temp22;
    double temp23;
    double temp24;
    double temp25;
    double temp26;
    double temp27;
    double temp28;
    double temp29;
    double temp30;
    double temp31;
    double temp32;
    double temp33;
    double temp34;
    double temp35;
    double temp36;
    double temp37;
    double temp38;
    double temp39;
    double temp40;
    double temp41;
    double temp42;
    int tempIndex;

    /**
     * The platform runs the constructor once, before the first startApp. Everything the lifecycle
     * methods touch, except the forms and choice groups, is created here, so moving an allocation
     * out of this body risks a NullPointerException later.
     */
    public CL_2() {
        new Command("\u4fee\u6539", 1, 8);
        // Type 1 is Command.SCREEN. The priorities, from 10 to 21, push these commands behind the
        // main-menu commands, which use 1 to 5.
        md10Confirm = new Command("\u786e\u5b9a", 1, 10);
        new Command("\u53d6\u6d88", 1, 11);
        md14Next = new Command("\u4e0b\u4e00\u6b65", 1, 14);
        new Command("\u5b8c\u6210", 1, 15);
        btnCoordForward16 = new Command("\u5750\u6807\u6b63\u7b97", 1, 16);
        md17BackIntersection = new Command("\u540e\u65b9\u4ea4\u4f1a", 1, 17);
        md18NextMileage = new Command("\u4e0b\u4e00\u4e2a\u91cc\u7a0b", 1, 18);
        // md3Batch uses priority 3, which places it between md3Layout (2) and md4Reverse (4) when
        // they share a screen.
        md3Batch = new Command("\u6279\u91cf\u653e\u6837\u8ba1\u7b97", 1, 3);
        md21About = new Command("\u5173\u4e8e", 1, 21);
        md5ConeSlope = new Command("\u9525\u5761\u653e\u6837", 1, 5);

        // Point-name fields use ANY, so letters are allowed, and they are capped at 12 characters.
        // The device stops input at the maximum size.
        knownPoint1NameField = new TextField("\u5df2\u77e5\u70b91\u70b9\u53f7", "", 12, TextField.ANY);
        knownPoint2NameField = new TextField("\u5df2\u77e5\u70b92\u70b9\u53f7", "", 12, TextField.ANY);
        knownPoint1XField = new TextField("\u5df2\u77e5\u70b91X\u5750\u6807", "", 12, TextField.DECIMAL);
        knownPoint1YField = new TextField("\u5df2\u77e5\u70b91Y\u5750\u6807", "", 12, TextField.DECIMAL);
        // Distance entries are limited to 7 characters. For example, "1234.56" fits exactly, and
        // "12345.67" cannot be typed.
        distanceToPoint1Field = new TextField("\u8ddd\u79bb", "", 7, TextField.DECIMAL);
        knownPoint2XField = new TextField("\u5df2\u77e5\u70b92X\u5750\u6807", "", 12, TextField.DECIMAL);
        knownPoint2YField = new TextField("\u5df2\u77e5\u70b92Y\u5750\u6807", "", 12, TextField.DECIMAL);
        distanceToPoint2Field = new TextField("\u8ddd\u79bb", "", 7, TextField.DECIMAL);
        // Read-only display of computed values. Writing a string longer than 12 characters here
        // throws IllegalArgumentException.
        intersectionXField = new TextField("\u4ea4\u4f1a\u70b9X\u5750\u6807", "", 12, TextField.UNEDITABLE);
        intersectionYField = new TextField("\u4ea4\u4f1a\u70b9Y\u5750\u6807", "", 12, TextField.UNEDITABLE);
        stationPointNameField = new TextField("\u7f6e\u955c\u70b9\u70b9\u53f7", "", 12, TextField.ANY);
        backsightPointNameField = new TextField("\u540e\u89c6\u70b9\u70b9\u53f7", "", 12, TextField.ANY);
        stationXField = new TextField("\u7f6e\u955c\u70b9X\u5750\u6807", "", 20, TextField.DECIMAL);
        stationYField = new TextField("\u7f6e\u955c\u70b9Y\u5750\u6807", "", 20, TextField.DECIMAL);
        backsightXField = new TextField("\u540e\u89c6\u70b9X\u5750\u6807", "", 20, TextField.DECIMAL);
        backsightYField = new TextField("\u540e\u89c6\u70b9Y\u5750\u6807", "", 20, TextField.DECIMAL);
        // The backsight distance output allows 30 characters, more than the other results, so a
        // longer formatted value fits without an exception.
        backsightAzimuthField = new TextField("\u540e\u89c6\u65b9\u4f4d\u89d2", "", 20, TextField.UNEDITABLE);
        backsightDistanceField = new TextField("\u540e\u89c6\u8ddd\u79bb", "", 30, TextField.UNEDITABLE);
        mileageField = new TextField("\u91cc\u7a0b", "", 12, TextField.DECIMAL);
        // Offset and angle inputs take up to 10 characters. Because DECIMAL accepts a leading
        // minus, negative values can be entered.
        offsetField = new TextField("\u8ddd\u4e2d", "", 10, TextField.DECIMAL);
        angleField = new TextField("\u5939\u89d2", "", 10, TextField.DECIMAL);
        azimuthField = new TextField("\u65b9\u4f4d\u89d2", "", 20, TextField.UNEDITABLE);
        distanceField = new TextField("\u8ddd\u79bb ", "", 20, TextField.UNEDITABLE);
        resultXField = new TextField("X\u5750\u6807", "", 20, TextField.UNEDITABLE);
        resultYField = new TextField("Y\u5750\u6807", "", 20, TextField.UNEDITABLE);
        designElevationField = new TextField("\u8bbe\u8ba1\u9ad8\u7a0b", "", 20, TextField.UNEDITABLE);
        inverseXField = new TextField("X\u5750\u6807", "", 20, TextField.DECIMAL);
        inverseYField = new TextField("Y\u5750\u6807", "", 20, TextField.DECIMAL);
        inverseMileageField = new TextField("\u53cd\u7b97\u91cc\u7a0b", "", 12, TextField.UNEDITABLE);
        inverseOffsetField = new TextField("\u53cd\u7b97\u8ddd\u4e2d", "", 12, TextField.UNEDITABLE);
        measuredElevationField = new TextField("\u5b9e\u6d4b\u9ad8\u7a0b", "", 20, TextField.DECIMAL);
        inverseDesignElevationField = new TextField("\u8bbe\u8ba1\u9ad8\u7a0b", "", 20, TextField.UNEDITABLE);
        cutFillHeightField = new TextField("\u586b\u6316\u9ad8\u5ea6", "", 20, TextField.UNEDITABLE);
        // Pavement thickness is limited to 8 characters. There is a separate field with the same
        // label for the batch screen and another for extraPavementThicknessField, because one Item
        // cannot be shown on two forms at once.
        pavementThicknessField = new TextField("\u8def\u9762\u539a\u5ea6", "", 8, TextField.DECIMAL);
        infoField = new TextField("", "", 20, TextField.UNEDITABLE);
        structureMileageField = new TextField("\u91cc\u7a0b", "", 12, TextField.DECIMAL);
        structureAngleField = new TextField("\u5939\u89d2", "", 10, TextField.DECIMAL);
        kFrontField = new TextField("K\u524d", "", 10, TextField.DECIMAL);
        kBackField = new TextField("K\u540e", "", 10, TextField.DECIMAL);
        zLeftField = new TextField("Z\u5de6", "", 10, TextField.DECIMAL);
        zRightField = new TextField("Z\u53f3", "", 10, TextField.DECIMAL);
        // These outputs allow 100 characters, which leaves room for composed text such as a pair
        // of coordinates in one field.
        leftFrontPointField = new TextField("\u5de6\u524d\u70b9", "", 100, TextField.UNEDITABLE);
        rightFrontPointField = new TextField("\u53f3\u524d\u70b9", "", 100, TextField.UNEDITABLE);
        leftBackPointField = new TextField("\u5de6\u540e\u70b9", "", 100, TextField.UNEDITABLE);
        rightBackPointField = new TextField("\u53f3\u540e\u70b9", "", 100, TextField.UNEDITABLE);
        tangentAzimuthField = new TextField("\u5207\u7ebf\u65b9\u4f4d\u89d2", "", 100, TextField.UNEDITABLE);
        slopeTopMileageField = new TextField("\u5761\u9876\u91cc\u7a0b", "", 20, TextField.DECIMAL);
        slopeTopElevationField = new TextField("\u5761\u9876\u9ad8\u7a0b", "", 20, TextField.DECIMAL);
        slopeOffsetWidthField = new TextField("\u8ddd\u4e2d\u5bbd\u5ea6", "", 8, TextField.DECIMAL);
        // Slope and cone-height inputs are limited to 6 characters. For example, "12.345" uses all
        // six, while "1.5" leaves room to spare.
        upperLongAxisSlopeField = new TextField("\u4e0a\u6bb5\u957f\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        upperShortAxisSlopeField = new TextField("\u4e0a\u6bb5\u77ed\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        upperConeHeightField = new TextField("\u4e0a\u6bb5\u9525\u5761\u9ad8\u5ea6", "", 6, TextField.DECIMAL);
        conePlatformWidthField = new TextField("\u9525\u5761\u5e73\u53f0\u5bbd\u5ea6", "", 6, TextField.DECIMAL);
        lowerLongAxisSlopeField = new TextField("\u4e0b\u6bb5\u957f\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        lowerShortAxisSlopeField = new TextField("\u4e0b\u6bb5\u77ed\u8f74\u5761\u5ea6", "", 6, TextField.DECIMAL);
        // The direction outputs differ in size: the long-axis direction allows 12 characters and
        // the short-axis direction allows 50.
        longAxisDirectionField = new TextField("\u957f\u8f74\u65b9\u5411", "", 12, TextField.UNEDITABLE);
        shortAxisDirectionField = new TextField("\u77ed\u8f74\u65b9\u5411", "", 50, TextField.UNEDITABLE);
        // DECIMAL accepts a leading minus sign, so the cone angle can be typed as a negative as
        // well as a positive number.
        coneAngleField = new TextField("\u5939\u89d2(\u9006\u65f6\u9488\u4e3a\u8d1f\uff0c\u987a\u65f6\u9488\u4e3a\u6b63)", "", 12, TextField.DECIMAL);
        coneDistanceField = new TextField("\u8ddd\u79bb", "", 12, TextField.DECIMAL);
        coneXField = new TextField("X\u5750\u6807", "", 20, TextField.UNEDITABLE);
        coneYField = new TextField("Y\u5750\u6807", "", 20, TextField.UNEDITABLE);
        // The batch inputs are separate instances from the single-point fields so that the batch
        // form can hold its own copies. The start and end mileages allow 20 characters, compared
        // with 12 for mileageField.
        batchStartMileageField = new TextField("\u5f00\u59cb\u91cc\u7a0b", "", 20, TextField.DECIMAL);
        batchEndMileageField = new TextField("\u7ed3\u675f\u91cc\u7a0b", "", 20, TextField.DECIMAL);
        batchIntervalField = new TextField("\u95f4\u8ddd", "", 12, TextField.DECIMAL);
        batchOffsetField = new TextField("\u8ddd\u4e2d", "", 10, TextField.DECIMAL);
        batchAngleField = new TextField("\u5939\u89d2", "", 10, TextField.DECIMAL);
        batchPavementThicknessField = new TextField("\u8def\u9762\u539a\u5ea6", "", 8, TextField.DECIMAL);
        batchAzimuthField = new TextField("\u65b9\u4f4d\u89d2", "", 20, TextField.UNEDITABLE);
        batchDistanceField = new TextField("\u8ddd\u79bb ", "", 20, TextField.UNEDITABLE);
        batchXField = new TextField("X\u5750\u6807", "", 20, TextField.UNEDITABLE);
        batchYField = new TextField("Y\u5750\u6807", "", 20, TextField.UNEDITABLE);
        batchDesignElevationField = new TextField("\u8bbe\u8ba1\u9ad8\u7a0b", "", 20, TextField.UNEDITABLE);
        // This is a third text field sharing the pavement-thickness label. Keeping separate
        // instances avoids the IllegalStateException that appending an Item already owned by
        // another form would raise.
        extraPavementThicknessField = new TextField("\u8def\u9762\u539a\u5ea6", "", 8, TextField.DECIMAL);
        new TextField("\u5bfc\u7ebf\u70b9\u540d", "", 12, TextField.ANY);
        new TextField("\u7ebf\u8def\u540d\u79f0", "", 40, TextField.ANY);

        controlPointNames = new String[20];
        // Allocating at full size up front means no array ever grows. Any code that fills these
        // arrays must stop at index 299.
        intersectionMileage = new double[300];
        intersectionX = new double[300];
        intersectionY = new double[300];
        deflectionAngle = new double[300];
        radius = new double[300];
        spiralIn = new double[300];
        spiralOut = new double[300];
        tangentIn = new double[300];
        tangentOut = new double[300];
        curveLength = new double[300];
        externalDistance = new double[300];
        zhMileage = new double[300];
        hyMileage = new double[300];
        yhMileage = new double[300];
        hzMileage = new double[300];
        pointNames = new String[300];
        pointMileage = new double[300];
        pointOffset = new double[300];
        pointAngle = new double[300];
        pointX = new double[300];
        pointY = new double[300];
        pointAzimuth = new double[300];
        pointDistance = new double[300];
        // The control-point coordinate arrays have 20 slots, matching controlPointNames. Index 19
        // is the last valid one.
        controlPointX = new double[20];
        controlPointY = new double[20];
        controlPointElevation = new double[20];
        // Every work array is allocated here at 300 elements, so indexing never needs a null check
        // after construction. It does still need the 0..299 bound check.
        workArray01 = new double[300];
        workArray02 = new double[300];
        workArray03 = new double[300];
        workArray04 = new double[300];
        workArray05 = new double[300];
        workArray06 = new double[300];
        workArray07 = new double[300];
        workArray08 = new double[300];
        workArray09 = new double[300];
        workArray10 = new double[300];
        workArray11 = new double[300];
        workArray12 = new double[300];
        workArray13 = new double[300];
        workArray14 = new double[300];
        workArray15 = new double[300];
        workArray16 = new double[300];
        workArray17 = new double[300];
        workArray18 = new double[300];
        workArray19 = new double[300];
        workArray20 = new double[300];
        workArray21 = new double[300];
        workArray22 = new double[300];
        workArray23 = new double[300];
        workArray24 = new double[300];
        workArray25 = new double[300];
        workArray26 = new double[300];
        workArray27 = new double[300];
        workArray28 = new double[300];
        workArray29 = new double[300];
        workArray30 = new double[300];
        workArray31 = new double[300];
        workArray32 = new double[300];
        workArray33 = new double[300];
        workArray34 = new double[300];
        workArray35 = new double[300];
        workArray36 = new double[300];
        workArray37 = new double[300];
        workArray38 = new double[300];
        workArray39 = new double[300];
        workArray40 = new double[300];
        workArray41 = new double[300];
        workArray42 = new double[300];
        workArray43 = new double[300];
        workArray44 = new double[300];
        workArray45 = new double[300];
        workArray46 = new double[300];
        workArray47 = new double[300];
        workArray48 = new double[300];
        workArray49 = new double[300];
        workArray50 = new double[300];
        workArray51 = new double[300];
        workArray52 = new double[300];
        workArray53 = new double[300];
        workArray54 = new double[300];
        workArray55 = new double[300];
        workArray56 = new double[300];
        workArray57 = new double[300];
        workArray58 = new double[300];
        workArray59 = new double[300];
        workArray60 = new double[300];
        workArray61 = new double[300];
        workArray62 = new double[300];
        workArray63 = new double[300];
        workArray64 = new double[300];
        workArray65 = new double[300];
        workArray66 = new double[300];
        workArray67 = new double[300];
        workArray68 = new double[300];
        workArray69 = new double[300];
        workArray70 = new double[300];
        workArray71 = new double[300];
        workArray72 = new double[300];
        workArray73 = new double[300];
        workArray74 = new double[300];
        workArray75 = new double[300];
        workArray76 = new double[300];
        workArray77 = new double[300];
        workArray78 = new double[300];
        workArray79 = new double[300];
        workArray80 = new double[300];
        workArray81 = new double[300];
        workArray82 = new double[300];
        workArray83 = new double[300];
        workArray84 = new double[300];
        workArray85 = new double[300];
        workArray86 = new double[300];
        workArray87 = new double[300];
        workArray88 = new double[300];
        workArray89 = new double[300];
        workArray90 = new double[300];
        workArray91 = new double[300];
        workArray92 = new double[300];
        workArray93 = new double[300];
        workArray94 = new double[300];
        workArray95 = new double[300];
        workArray96 = new double[300];
        workArray97 = new double[300];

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

}
