/*
 * Loads one road project's design tables from text resources under /SJCS/ plus projectId into
 * parallel array fields, then shifts their stations so that chain breaks no longer leave gaps or
 * overlaps in the numbering. QTCS.txt is read first, and its flags decide how later files are
 * parsed: the method name chooses between building horizontal elements from intersection points
 * and reading them row by row, and two kind numbers choose which columns of a table's last row
 * become its closing entry. DL.txt must be parsed before any table is corrected, because every
 * correction loop walks bandEndTable, bandStartTable and bandShiftTable. Each table fills index 0
 * up to its count, usually with one closing entry after the last row, and the arrays and counts
 * stay as shared state for the rest of the class.
 */
package CL;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps every parsed table as separate arrays tied only by index, so the arrays of one table must
 * be written at the same index for a row to stay consistent; every array must already be large
 * enough for all rows of its file plus the closing entry, because the loader writes to them
 * directly.
 */
public class CL_2 extends MIDlet implements CommandListener {

    /**
     * X of the end point left by the most recent integrateArc call; the loader copies it into
     * startXs right after each call, before the next call can replace it.
     */
    private double xm1;
    /**
     * Y of the end point left by the most recent integrateArc call, copied into startYs right
     * after each call in the same way as xm1.
     */
    private double ym1;
    /**
     * End azimuth from the most recent integrateArc call; it goes through decimalToDms before
     * being stored, so startAzimuths keeps the degrees-minutes-seconds form that dmsToDecimal
     * reads back elsewhere in the loader.
     */
    private double azm1;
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
    private int dtTableKind;
    /**
     * Fourth QTCS line as an integer, or 0 when it reads "未设置"; values 1 to 10 choose the
     * closing-entry columns of the last ZFWF and YFWF rows, and any other value leaves that entry
     * unwritten.
     */
    private int fwTableKind;
    /**
     * Index of the closing element in limitTable and its parallel arrays: 4n+1 after n
     * intersections in the intersection-point branch, or the number of PQX rows in the element
     * branch.
     */
    private int lastIINum;
    /**
     * Index of the last SQX row rather than a row count: rows 0 through curveCount are all data
     * rows and SQX gets no closing entry.
     */
    private int curveCount;
    /**
     * Number of CG rows; the closing entry built from the last row's end columns is stored at
     * index cgRowCount.
     */
    private int cgRowCount;
    /**
     * Index of the last DXD point, so the points run from 0 to dataCount inclusive.
     */
    private int dataCount;
    /**
     * Index of the last chain break, so every correction loop runs j from 0 to rangeCount
     * inclusive; it keeps its earlier value when DL.txt splits into fewer than two lines.
     */
    private int rangeCount;
    /**
     * Number of ZFTF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    private int leftCutCount;
    /**
     * Number of YFTF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    private int rightCutCount;
    /**
     * Number of ZFWF rows; the closing entry sits at this index and is left out of the chain-break
     * correction.
     */
    private int outerCurveCount;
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
     * Station of each intersection point in the intersection-point branch: index 0 is the route
     * start, index PQNum the route end, and each later value follows from the previous curve's end
     * plus the straight that remains.
     */
    private double[] chainStartK;
    /**
     * X coordinate of each point in the intersection-point branch, with the route start at index 0
     * and the end point at index PQNum.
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
    private double[] chainN;
    /**
     * Distance from the intersection point to the curve end on the outgoing side; when stations
     * are chained it is subtracted from the straight distance to the next point.
     */
    private double[] chainO;
    /**
     * Route length from ZH to HY at each intersection, read from column 3; an exact zero is
     * replaced by 0.000001 when read.
     */
    private double[] chainP;
    /**
     * Route length from YH to HZ at each intersection, read from column 4; an exact zero is
     * replaced by 0.000001 when read.
     */
    private double[] chainQ;
    /**
     * Route length from ZH to HZ at each intersection: turn angle in radians times the radius plus
     * half of both spiral lengths.
     */
    private double[] chainR;
    /**
     * Value from column 5 of each intersection row, used as a radius: its absolute value scales
     * the turn angle in the length formula and its reciprocal is passed to integrateArc; its sign
     * is flipped when the route turns the negative way.
     */
    private double[] chainCurvature;
    /**
     * Start station of each horizontal element; the closing entry at lastIINum lies just past the
     * route end.
     */
    private double[] limitTable;
    /**
     * X coordinate at each element start; the closing entry holds 0.
     */
    private double[] startXs;
    /**
     * Y coordinate at each element start; the closing entry holds 0.
     */
    private double[] startYs;
    /**
     * Azimuth at each element start; in the intersection-point branch it is in the
     * degrees-minutes-seconds form of bearing and decimalToDms, in the element branch it is column
     * 4 of the row as read.
     */
    private double[] startAzimuths;
    /**
     * Radius value at each element start: 0 for straights and ZH, the signed chainCurvature for HY
     * and YH.
     */
    private double[] startCurvatures;
    /**
     * Radius value at each element end: the signed chainCurvature for ZH and HY, 0 for YH and HZ.
     */
    private double[] endCurvatures;
    /**
     * Name from column 0 of each DXD row; pointXs and pointYs hold columns 1 and 2 of the same row
     * at the same index.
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
    private double[] sqxValue;
    /**
     * Column 2 of SQX rows, written only for rows 1 to curveCount-1, because the first and last
     * rows are read with two columns.
     */
    private double[] sqxExtra;
    /**
     * Station of each CG row, shifted for chain breaks except at the closing entry.
     */
    private double[] cgStation;
    /**
     * Column 1 of each CG row divided by 100; the closing entry takes column 4 divided by 100.
     */
    private double[] cgPercentA;
    /**
     * Column 2 of each CG row divided by 100; the closing entry takes column 5 divided by 100.
     */
    private double[] cgPercentB;
    /**
     * 0, 1 or 2 from comparing two averages built from each CG row: 0 when equal, 2 when the A
     * side is larger, 1 otherwise.
     */
    private double[] cgSlopeType;
    /**
     * Column 0 of each DL row, then reduced by the sum of all earlier shifts so it sits in the
     * continuous numbering.
     */
    private double[] bandEndTable;
    /**
     * Column 1 of each DL row, reduced in the same way as bandEndTable.
     */
    private double[] bandStartTable;
    /**
     * Magnitude of the start minus magnitude of the end for each DL row, taken from the raw values
     * and not changed afterwards; each correction subtracts it from stations past the break.
     */
    private double[] bandShiftTable;
    /**
     * Column 3 of each CGKD row; the closing entry takes column 7 of the last row instead.
     */
    private double[] cgkdColM;
    private double[] cgkdColN;
    private double[] cgkdColO;
    private double[] cgkdColP;
    private double[] cgkdColQ;
    private double[] cgkdColR;
    /**
     * Station of each CGKD row from column 0; the closing entry takes column 1 of the last row
     * plus 0.001.
     */
    private double[] cgkdStation;
    /**
     * Station from column 0 of each ZFTF row; the other leftCut tables hold columns 1 to 14 of the
     * same row at the same index, in the order the reader assigns them rather than in letter
     * order.
     */
    private double[] leftCutStationTable;
    private double[] leftCutBaseATable;
    private double[] leftCutOffsetATable;
    private double[] leftCutHeightATable;
    private double[] leftCutOffsetBTable;
    private double[] leftCutHeightBTable;
    private double[] leftCutBaseBTable;
    private double[] leftCutSlopeATable;
    private double[] leftCutSlopeBTable;
    private double[] leftCutSlopeCTable;
    private double[] leftCutValueATable;
    private double[] leftCutValueBTable;
    private double[] leftCutValueCTable;
    private double[] leftCutValueDTable;
    private double[] leftCutValueETable;
    /**
     * Station from column 0 of each YFTF row; the other rightCut tables hold columns 1 to 14 with
     * the same column mapping as the leftCut tables.
     */
    private double[] rightCutStationTable;
    private double[] rightCutBaseATable;
    private double[] rightCutOffsetATable;
    private double[] rightCutHeightATable;
    private double[] rightCutOffsetBTable;
    private double[] rightCutHeightBTable;
    private double[] rightCutBaseBTable;
    private double[] rightCutSlopeATable;
    private double[] rightCutSlopeBTable;
    private double[] rightCutSlopeCTable;
    private double[] rightCutValueATable;
    private double[] rightCutValueBTable;
    private double[] rightCutValueCTable;
    private double[] rightCutValueDTable;
    private double[] rightCutValueETable;
    /**
     * Station from column 0 of each ZFWF row; the other outerCurve tables hold columns 1 to 29 of
     * the same row, assigned in an interleaved order that mixes slope, base, offset, height and
     * value columns.
     */
    private double[] outerCurveStationTable;
    private double[] outerCurveBaseATable;
    private double[] outerCurveOffsetATable;
    private double[] outerCurveHeightATable;
    private double[] outerCurveOffsetBTable;
    private double[] outerCurveHeightBTable;
    private double[] outerCurveValueATable;
    private double[] outerCurveValueBTable;
    private double[] outerCurveValueCTable;
    private double[] outerCurveValueDTable;
    private double[] outerCurveValueETable;
    private double[] outerCurveBaseBTable;
    private double[] outerCurveSlopeATable;
    private double[] outerCurveSlopeBTable;
    private double[] outerCurveSlopeCTable;
    private double[] outerCurveSlopeDTable;
    private double[] outerCurveSlopeETable;
    private double[] outerCurveSlopeFTable;
    private double[] outerCurveSlopeGTable;
    private double[] outerCurveSlopeHTable;
    private double[] outerCurveSlopeJTable;
    private double[] outerCurveSlopeITable;
    private double[] outerCurveSlopeKTable;
    private double[] outerCurveSlopeLTable;
    private double[] outerCurveSlopeMTable;
    private double[] outerCurveSlopeNTable;
    private double[] outerCurveSlopeOTable;
    private double[] outerCurveSlopePTable;
    private double[] outerCurveSlopeQTable;
    private double[] outerCurveSlopeRTable;
    /**
     * Station from column 0 of each YFWF row; the innerCurve tables follow the outerCurve mapping
     * except that column 2 goes to SlopeI and column 5 to SlopeJ.
     */
    private double[] innerCurveStationTable;
    private double[] innerCurveBaseATable;
    private double[] innerCurveOffsetATable;
    private double[] innerCurveHeightATable;
    private double[] innerCurveOffsetBTable;
    private double[] innerCurveHeightBTable;
    private double[] innerCurveValueATable;
    private double[] innerCurveValueBTable;
    private double[] innerCurveValueCTable;
    private double[] innerCurveValueDTable;
    private double[] innerCurveValueETable;
    private double[] innerCurveBaseBTable;
    private double[] innerCurveSlopeATable;
    private double[] innerCurveSlopeBTable;
    private double[] innerCurveSlopeCTable;
    private double[] innerCurveSlopeDTable;
    private double[] innerCurveSlopeETable;
    private double[] innerCurveSlopeFTable;
    private double[] innerCurveSlopeGTable;
    private double[] innerCurveSlopeHTable;
    private double[] innerCurveSlopeITable;
    private double[] innerCurveSlopeJTable;
    private double[] innerCurveSlopeKTable;
    private double[] innerCurveSlopeLTable;
    private double[] innerCurveSlopeMTable;
    private double[] innerCurveSlopeNTable;
    private double[] innerCurveSlopeOTable;
    private double[] innerCurveSlopePTable;
    private double[] innerCurveSlopeQTable;
    private double[] innerCurveSlopeRTable;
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
             String[] lineLst = split (qtcsFileContent, "\n");
             
             // Only the first four QTCS lines are read; a file that splits into fewer than four
             // lines throws ArrayIndexOutOfBoundsException here before any table is loaded.
             methodName = lineLst[0].substring(0,lineLst[0].length()-1);
             
             // 第二行读入但不使用
             lineLst[1].substring(0,lineLst[1].length()-1);
             
             // A value other than "未设置" must be a plain integer, or Integer.parseInt throws
             // NumberFormatException and stops the whole load; 0 then means that no dtTableKind
             // case matches.
             String str=lineLst[2].substring(0,lineLst[2].length()-1);
             if(str.equals("未设置")){
                 dtTableKind=0;
             }
             else{
                 dtTableKind =Integer.parseInt(str);
             }
             // The fourth line follows the same rule and becomes fwTableKind, which only the ZFWF
             // and YFWF readers consult.
             str=lineLst[3].substring(0,lineLst[3].length()-1);
             if(str.equals("未设置")){
                 fwTableKind=0;
             }
             else{
                 fwTableKind =Integer.parseInt(str);
             }
             int lastLineIdx=0;
             
             // DXD rows are name, X, Y. The body runs only when the split yields at least two
             // lines, so a one-line file leaves dataCount and the point arrays as they were.
             String dxdFileContent= readTextResource("/SJCS/"+ projectId +"/DXD.txt");
             dxdFileContent = dxdFileContent.substring(1,dxdFileContent.length()-1);   
             lineLst = split (dxdFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 // Walks back past trailing lines that contain no comma, such as an empty final
                 // line, so lastLineIdx lands on the last data row; if no line contains a comma
                 // the index reaches -1 and the array access throws.
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // dataCount is the last index, not a count, which is why the loop below uses <=
                 // and runs once for every row.
                 dataCount=lastLineIdx;
                 for (int i = 0; i <= dataCount; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     dxdNames[i] = strAry2[0];
                     pointXs[i] = Double.parseDouble(strAry2[1]);
                     pointYs[i] = Double.parseDouble(strAry2[2]);
                 }
             }
             // DL rows give each break's end and start stations; all rows must be parsed and their
             // shifts computed from raw values before the cumulative pass below rewrites end and
             // start.
             String dlFileContent= readTextResource("/SJCS/"+ projectId +"/DL.txt");
             dlFileContent = dlFileContent.substring(1,dlFileContent.length()-1);   
             lineLst = split (dlFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 rangeCount=lastLineIdx;
                 for (int i = 0; i <= rangeCount; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     bandEndTable[i] = Double.parseDouble(strAry2[0]);
                     bandStartTable[i] = Double.parseDouble(strAry2[1]);
                     // Example: row (1000, 1050) gives shift 50, while a row whose start has the
                     // smaller magnitude, such as (2050, 2000), gives shift -50.
                     bandShiftTable[i] = Math.abs(bandStartTable[i]) - Math.abs(bandEndTable[i]);
                 }
                 // Moves every later break into the continuous numbering by subtracting all
                 // earlier shifts. Example: rows (1000, 1050) and (2000, 2020) give shifts 50 and
                 // 20; row 1 becomes (1950, 1970) and row 0 stays (1000, 1050), while the shifts
                 // stay raw.
                 for (int i = 1; i <= rangeCount; i++) {
                     for (int j = i; j >= 1; j--) {
                         bandEndTable[i] = bandEndTable[i] - bandShiftTable[j - 1];
                         bandStartTable[i] = bandStartTable[i] - bandShiftTable[j - 1];
                     }
                 }
             }
             
             // PQX has no line-count guard: a one-line file is still parsed, and a file with no
             // comma line throws during the walk back below.
             String pqxFileContent= readTextResource("/SJCS/"+ projectId +"/PQX.txt");
             pqxFileContent = pqxFileContent.substring(1,pqxFileContent.length()-1);   
             lineLst = split (pqxFileContent, "\n");
             // lastLineIdx ends on the last PQX line that has a comma; in the intersection branch
             // that line is the route end, in the element branch the last element row.
             lastLineIdx=lineLst.length-1;
             while(lineLst[lastLineIdx].indexOf(",")==-1){
                 lastLineIdx=lastLineIdx-1;    
             }
             
             //交点法
             if(methodName.equals("交点法")){       
                 // PQNum is the index of the end row, so rows 1 to PQNum-1 are intersection
                 // points; at least one is needed, because the closing azimuth later reads index
                 // PQNum-2.
                 int PQNum=lastLineIdx;
                 String xydmc = lineLst[0]; 
                 String[] strAry2 = split (xydmc, ",");
               
                 //起点
                 limitTable[0] = Double.parseDouble(strAry2[0]);
                 // The start row gives station, X and Y in columns 0 to 2, and these seed both the
                 // first element and chain point 0.
                 startXs[0] = Double.parseDouble(strAry2[1]);
                 startYs[0] = Double.parseDouble(strAry2[2]);
                 // Element 0 is a straight from the start point, so both its radius values are 0.
                 startCurvatures[0] = 0;
                 endCurvatures[0] = 0;
               
                 //交点，也作为起点
                 chainStartK[0] = limitTable[0];
                 // Chain point 0 repeats the start point, so station chaining and the first leg's
                 // bearing can use index 0 like any other point.
                 chainX[0] = startXs[0];
                 chainY[0] = startYs[0];
             
                 //终点
                 xydmc= lineLst[PQNum]; 
                 strAry2 = split (xydmc, ",");
                 // The end row carries X and Y in columns 0 and 1, unlike intersection rows, which
                 // keep them in columns 1 and 2 after a leading column that is not read.
                 chainX[PQNum] = Double.parseDouble(strAry2[0]);
                 chainY[PQNum] = Double.parseDouble(strAry2[1]);
             
                
                 //交点
                 for (int i = 1; i <= PQNum-1; i++) {
                     xydmc= lineLst[i]; 
                     strAry2 = split (xydmc, ",");
                     // Columns 1 to 5 of an intersection row give X, Y, chainP, chainQ and
                     // chainCurvature; column 0 is skipped.
                     chainX[i] = Double.parseDouble(strAry2[1]);
                     chainY[i] = Double.parseDouble(strAry2[2]);
                     chainP[i] = Double.parseDouble(strAry2[3]);
                     chainQ[i] = Double.parseDouble(strAry2[4]);
                     // An exact zero spiral length becomes 0.000001 because some later series
                     // terms divide by powers of chainP and chainQ, and a nudged length keeps them
                     // finite.
                     if(chainP[i]==0){
                         chainP[i]=0.000001;
                     }
                     if (chainQ[i]==0){
                         chainQ[i]=0.000001;
                     }
                     chainCurvature[i] = Double.parseDouble(strAry2[5]);
                 }
                 //起点方位角
                 startAzimuths[0] = bearing(chainX[1] - startXs[0], chainY[1]  - startYs[0]);
                  
                 //判断ZH点的曲线变向
                 double a1 = dmsToDecimal(bearing(chainX[2] - chainX[1], chainY[2]  - chainY[1])) - dmsToDecimal(bearing(chainX[1] - chainX[0], chainY[1]  - chainY[0]));
                 // Turn angle is outgoing minus incoming bearing, in decimal degrees, brought into
                 // -180..180. Example: incoming 30 and outgoing 350 give 320, which becomes -40.
                 if (a1 > 180) {
                     a1 = a1 - 360;
                 }
                 if (a1 < -180) {
                     a1 = a1 + 360;
                 }
                 // A negative turn flips the sign of chainCurvature[1]; with -40 the radius
                 // becomes negative and a2 is 40, so every later use where only the size matters
                 // takes Math.abs.
                 if (a1 < 0 || a1 > 180) {
                     chainCurvature[1] = -chainCurvature[1];
                 }

                 // a2 is the unsigned turn in degrees; above 90 the series for xp1, yqq91, xp5 and
                 // yqqn5 use six terms, otherwise two.
                 double a2 = Math.abs(a1);
                 double xp1, yqq91;
                 if (a2 > 90) {
                     // xp1 is built from chainP and the radius, yqq91 the same series from chainQ,
                     // so unequal spiral lengths give different values for the two sides.
                     xp1 = chainP[1] * chainP[1] / (24 * Math.abs(chainCurvature[1])) - MathHelper.PowerMath(chainP[1], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 3)) + MathHelper.PowerMath(chainP[1], 6) / (506880 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 5)) - MathHelper.PowerMath(chainP[1], 8) / (154828800 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 7)) + MathHelper.PowerMath(chainP[1], 10) / (70601932800d * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 9)) - MathHelper.PowerMath(chainP[1], 12) / (1.8802409469999998E12 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 11));
                     yqq91 = chainQ[1] * chainQ[1] / (24 * Math.abs(chainCurvature[1])) - MathHelper.PowerMath(chainQ[1], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 3)) + MathHelper.PowerMath(chainQ[1], 6) / (506880 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 5)) - MathHelper.PowerMath(chainQ[1], 8) / (154828800 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 7)) + MathHelper.PowerMath(chainQ[1], 10) / (70601932800d * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 9)) - MathHelper.PowerMath(chainQ[1], 12) / (1.8802409469999998E12 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 11));
                 } else {
                     xp1 = chainP[1] * chainP[1] / (24 * Math.abs(chainCurvature[1])) - MathHelper.PowerMath(chainP[1], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 3));
                     yqq91 = chainQ[1] * chainQ[1] / (24 * Math.abs(chainCurvature[1])) - MathHelper.PowerMath(chainQ[1], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[1]), 3));
                 }
                 double xp5, yqqn5;
                 if (a2 > 90) {
                     xp5 = chainP[1] / 2 - MathHelper.PowerMath(chainP[1], 3) / (240 * Math.abs(chainCurvature[1]) * Math.abs(chainCurvature[1])) + MathHelper.PowerMath(chainP[1], 5) / (34560 * MathHelper.PowerMath(chainP[1], 4)) - MathHelper.PowerMath(chainP[1], 7) / (8386560 * MathHelper.PowerMath(chainP[1], 6)) + MathHelper.PowerMath(chainP[1], 9) / (3158507520d * MathHelper.PowerMath(chainP[1], 8)) - MathHelper.PowerMath(chainP[1], 11) / (1716741734000d * MathHelper.PowerMath(chainP[1], 10));
                     yqqn5 = chainQ[1] / 2 - MathHelper.PowerMath(chainQ[1], 3) / (240 * Math.abs(chainCurvature[1]) * Math.abs(chainCurvature[1])) + MathHelper.PowerMath(chainQ[1], 5) / (34560 * MathHelper.PowerMath(chainQ[1], 4)) - MathHelper.PowerMath(chainQ[1], 7) / (8386560 * MathHelper.PowerMath(chainQ[1], 6)) + MathHelper.PowerMath(chainQ[1], 9) / (3158507520d * MathHelper.PowerMath(chainQ[1], 8)) - MathHelper.PowerMath(chainQ[1], 11) / (1716741734000d * MathHelper.PowerMath(chainQ[1], 10));
                 } else {
                     // The two-term forms of xp5 and yqqn5 apply for turns of 90 degrees or less;
                     // they use the same chainP or chainQ as the first pair.
                     xp5 = chainP[1] / 2 - MathHelper.PowerMath(chainP[1], 3) / (240 * Math.abs(chainCurvature[1]) * Math.abs(chainCurvature[1]));
                     yqqn5 = chainQ[1] / 2 - MathHelper.PowerMath(chainQ[1], 3) / (240 * Math.abs(chainCurvature[1]) * Math.abs(chainCurvature[1]));
                 }
                 // chainN is the entry side's shift plus the other side's shift projected through
                 // cos and sin of the turn. With equal spirals, shift p and term m it reduces to
                 // (R+p)(1-cos a)/sin a + m, that is (R+p)·tan(a/2) + m; a turn of 0 makes sin
                 // zero and the result infinite or NaN.
                 chainN[1] = (Math.abs(chainCurvature[1]) + yqq91 - (Math.abs(chainCurvature[1]) + xp1) * Math.cos(a2 * Math.PI / 180)) / Math.sin(a2 * Math.PI / 180) + xp5;
                 // chainO mirrors chainN with the two spirals swapped, giving the distance from
                 // the intersection to the curve end on the exit side.
                 chainO[1] = (Math.abs(chainCurvature[1]) + xp1 - (Math.abs(chainCurvature[1]) + yqq91) * Math.cos(a2 * Math.PI / 180)) / Math.sin(a2 * Math.PI / 180) + yqqn5;
                 //曲线全长
                 chainR[1] = Math.PI / 180 * a2 * Math.abs(chainCurvature[1]) + (chainP[1] + chainQ[1]) / 2;
                 // The first intersection's station is the start station plus the straight
                 // distance to it, since the route begins on a straight with no curve before it.
                 chainStartK[1]=chainStartK[0]+distance(chainX[1] - chainX[0], chainY[1] - chainY[0]);
                 //判断第i个交点的曲线变向
                 for (int i = 2; i <= PQNum - 1; i++) {
                     // Each further intersection repeats the turn, sign and series steps used for
                     // the first one, with points i-1 and i+1 as neighbours; for i = PQNum-1 the
                     // next neighbour is the end point.
                     double a3 = dmsToDecimal(bearing(chainX[i + 1] - chainX[i], chainY[i + 1] - chainY[i])) - dmsToDecimal(bearing(chainX[i] - chainX[i - 1], chainY[i] - chainY[i - 1]));
                     if (a3 > 180) {
                         a3 = a3 - 360;
                     }
                     if (a3 < -180) {
                         a3 = a3 + 360;
                     }
                     if (a3 < 0 || a3 > 180) {
                         chainCurvature[i] = -chainCurvature[i];
                     }

                     double a4 = Math.abs(a3);
                     double yqq91m, xp1m;
                     if (a4 > 90) {
                         xp1m = chainP[i] * chainP[i] / (24 * Math.abs(chainCurvature[i])) - MathHelper.PowerMath(chainP[i], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 3)) + MathHelper.PowerMath(chainP[i], 6) / (506880 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 5)) - MathHelper.PowerMath(chainP[i], 8) / (154828800 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 7)) + MathHelper.PowerMath(chainP[i], 10) / (70601932800d * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 9)) - MathHelper.PowerMath(chainP[i], 12) / (1.8802409469999998E12 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 11));
                         yqq91m = chainQ[i] * chainQ[i] / (24 * Math.abs(chainCurvature[i])) - MathHelper.PowerMath(chainQ[i], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 3)) + MathHelper.PowerMath(chainQ[i], 6) / (506880 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 5)) - MathHelper.PowerMath(chainQ[i], 8) / (154828800 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 7)) + MathHelper.PowerMath(chainQ[i], 10) / (70601932800d * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 9)) - MathHelper.PowerMath(chainQ[i], 12) / (1.8802409469999998E12 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 11));
                     } else {
                         xp1m = chainP[i] * chainP[i] / (24 * Math.abs(chainCurvature[i])) - MathHelper.PowerMath(chainP[i], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 3));
                         yqq91m = chainQ[i] * chainQ[i] / (24 * Math.abs(chainCurvature[i])) - MathHelper.PowerMath(chainQ[i], 4) / (2688 * MathHelper.PowerMath(Math.abs(chainCurvature[i]), 3));
                     }
                     double xp5m, yqqn5m;
                     if (a4 > 90) {
                         xp5m = chainP[i] / 2 - MathHelper.PowerMath(chainP[i], 3) / (240 * Math.abs(chainCurvature[i]) * Math.abs(chainCurvature[i])) + MathHelper.PowerMath(chainP[i], 5) / (34560 * MathHelper.PowerMath(chainP[i], 4)) - MathHelper.PowerMath(chainP[i], 7) / (8386560 * MathHelper.PowerMath(chainP[i], 6)) + MathHelper.PowerMath(chainP[i], 9) / (3158507520d * MathHelper.PowerMath(chainP[i], 8)) - MathHelper.PowerMath(chainP[i], 11) / (1716741734000d * MathHelper.PowerMath(chainP[i], 10));
                         yqqn5m = chainQ[i] / 2 - MathHelper.PowerMath(chainQ[i], 3) / (240 * Math.abs(chainCurvature[i]) * Math.abs(chainCurvature[i])) + MathHelper.PowerMath(chainQ[i], 5) / (34560 * MathHelper.PowerMath(chainQ[i], 4)) - MathHelper.PowerMath(chainQ[i], 7) / (8386560 * MathHelper.PowerMath(chainQ[i], 6)) + MathHelper.PowerMath(chainQ[i], 9) / (3158507520d * MathHelper.PowerMath(chainQ[i], 8)) - MathHelper.PowerMath(chainQ[i], 11) / (1716741734000d * MathHelper.PowerMath(chainQ[i], 10));
                     } else {
                         xp5m = chainP[i] / 2 - MathHelper.PowerMath(chainP[i], 3) / (240 * Math.abs(chainCurvature[i]) * Math.abs(chainCurvature[i]));
                         yqqn5m = chainQ[i] / 2 - MathHelper.PowerMath(chainQ[i], 3) / (240 * Math.abs(chainCurvature[i]) * Math.abs(chainCurvature[i]));
                     }
                     chainN[i] = (Math.abs(chainCurvature[i]) + yqq91m - (Math.abs(chainCurvature[i]) + xp1m) * Math.cos(a4 * Math.PI / 180)) / Math.sin(a4 * Math.PI / 180) + xp5m;
                     chainO[i] = (Math.abs(chainCurvature[i]) + xp1m - (Math.abs(chainCurvature[i]) + yqq91m) * Math.cos(a4 * Math.PI / 180)) / Math.sin(a4 * Math.PI / 180) + yqqn5m;
                     //曲线全长
                     chainR[i] = Math.PI / 180 * a4 * Math.abs(chainCurvature[i]) + (chainP[i] + chainQ[i]) / 2;
                     // Chains stations: previous curve start (K - N), plus its length, plus the
                     // straight left after its exit distance O. Example: K 1000, N 120, length
                     // 230, distance 500, O 115 give 1000 - 120 + 230 + 385 = 1495.
                     chainStartK[i]=chainStartK[i-1]-chainN[i-1]+chainR[i-1]+(distance(chainX[i] - chainX[i-1], chainY[i] - chainY[i-1])-chainO[i-1]);
                 }
                
                 // The end point gets its station by the same chaining from the last intersection,
                 // which is why the end row was read into chainX and chainY at PQNum earlier.
                 chainStartK[PQNum]=chainStartK[PQNum-1]-chainN[PQNum-1]+chainR[PQNum-1]+(distance(chainX[PQNum] - chainX[PQNum-1], chainY[PQNum] - chainY[PQNum-1])-chainO[PQNum-1]);
                
                 // 线路要素
                 int IINum = 1;
               
                 // 第一缓和曲线起点 (ZH)
                 for (int i = 1; i <= PQNum-1; i++) {
                     // Elements are stored four per intersection, ZH, HY, YH and HZ of
                     // intersection i at 4i-3, 4i-2, 4i-1 and 4i; each of the four loops starts at
                     // its own offset and steps by 4. ZH lies N before the intersection station.
                     limitTable[IINum] = chainStartK[i]-chainN[i];
                     startAzimuths[IINum] = bearing(chainX[i] - chainX[i - 1], chainY[i] - chainY[i - 1]);
                     // Steps back N from the intersection along the incoming bearing turned by 180
                     // degrees, which puts ZH on the incoming straight.
                     startXs[IINum] = Math.cos((dmsToDecimal(startAzimuths[IINum]) + 180) * Math.PI / 180) * chainN[i] + chainX[i];
                     startYs[IINum] = Math.sin((dmsToDecimal(startAzimuths[IINum]) + 180) * Math.PI / 180) * chainN[i] + chainY[i];
                     startCurvatures[IINum] = 0;
                     // ZH starts straight and ends at the signed radius, so the element starting
                     // at ZH is the first spiral.
                     endCurvatures[IINum] = chainCurvature[i];
                     IINum = IINum + 4;
                 }              
                 // 圆曲线起点 (HY)
                 IINum = 2;
                  for (int i = 1; i <= PQNum-1; i++) {
                      // HY station is ZH plus the first spiral length; this loop reads ZH entries
                      // written by the previous loop, so the four loops must run in this order.
                      limitTable[IINum] = limitTable[IINum - 1] + chainP[i];
                      // Integrates the first spiral from the ZH point and azimuth over chainP,
                      // with the reciprocal going from 0 to 1/chainCurvature; the result is read
                      // from xm1, ym1 and azm1 below before the next call replaces them.
                      integrateArc(chainP[i], 0, 1 / chainCurvature[i], startAzimuths[IINum - 1], startXs[IINum - 1], startYs[IINum - 1], chainP[i]);
                      startAzimuths[IINum] = decimalToDms(azm1);
                      startCurvatures[IINum] = chainCurvature[i];
                      endCurvatures[IINum] = chainCurvature[i];
                      startXs[IINum] = xm1;
                      startYs[IINum] = ym1;
                      IINum = IINum + 4;
                  }
               
                 // 第二缓和曲线起点 (YH)
                 IINum = 3;
                 for (int i = 1; i <= PQNum-1; i++) {
                     // YH station is ZH, two entries back, plus total length minus the second
                     // spiral. Example: ZH 880, length 230 and Q 60 give 1050.
                     limitTable[IINum] = limitTable[IINum - 2] + (chainR[i] - chainQ[i]);
                     // The circular arc from HY has constant reciprocal 1/chainCurvature over the
                     // length chainR - chainQ - chainP.
                     integrateArc(chainR[i] - chainQ[i] - chainP[i], 1 / chainCurvature[i], 1 / chainCurvature[i], startAzimuths[IINum - 1], startXs[IINum - 1], startYs[IINum - 1], chainR[i] - chainQ[i] - chainP[i]);
                     startAzimuths[IINum] = decimalToDms(azm1);
                     startCurvatures[IINum] = chainCurvature[i];
                     endCurvatures[IINum] = 0;
                     startXs[IINum] = xm1;
                     startYs[IINum] = ym1;
                     IINum = IINum + 4;
                 }
                 // 直线起点 (HZ)
                 IINum = 4;
                 for (int i = 1; i <= PQNum-1; i++) {
                     // HZ station is ZH plus the total length; with ZH 880 and length 230 that is
                     // 1110, and with P 60 the same curve has HY 940 and YH 1050, so the four
                     // stations rise in order.
                     limitTable[IINum] = chainStartK[i]-chainN[i] + chainR[i];
                     // Integrates the second spiral from YH over chainQ, with the reciprocal going
                     // from 1/chainCurvature back to 0, so HZ starts straight.
                     integrateArc(chainQ[i], 1 / chainCurvature[i], 0, startAzimuths[IINum - 1], startXs[IINum - 1], startYs[IINum - 1], chainQ[i]);
                     startAzimuths[IINum] = decimalToDms(azm1);
                     startCurvatures[IINum] = 0;
                     endCurvatures[IINum] = 0;
                     startXs[IINum] = xm1;
                     startYs[IINum] = ym1;
                     IINum = IINum + 4;
                 }
               
                 // 终点
                 lastIINum=IINum-3;
                 // The closing station is the end station plus 0.01, so it lies strictly beyond
                 // the last real station; its coordinates and radius values are 0.
                 limitTable[lastIINum] = chainStartK[PQNum] + 0.01;
                 startXs[lastIINum] = 0;
                 startYs[lastIINum] = 0;
                 startCurvatures[lastIINum] = 0;
                 endCurvatures[lastIINum] = 0;
                 // The closing azimuth is the bearing of the leg from point PQNum-2 to point
                 // PQNum-1; with a single intersection that is the leg from the start point.
                 startAzimuths[lastIINum] = bearing(chainX[PQNum-1] - chainX[PQNum - 2], chainY[PQNum-1] - chainY[PQNum - 2]);
             }else{
                 // In the element branch each PQX row up to the last comma line is one element, so
                 // lastIINum equals the row count and the closing entry goes one past the last
                 // row.
                 lastIINum=lastLineIdx+1;    
                 //校正前的importdata            
                 for (int i = 0; i <= lastIINum-1; i++) {         
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     // Column 0 is the element start station, columns 2 to 6 give X, Y, azimuth
                     // and both radius values, and column 1 is read only from the last row.
                     limitTable[i] = Double.parseDouble(strAry2[0]);
                     startXs[i] = Double.parseDouble(strAry2[2]);
                     startYs[i] = Double.parseDouble(strAry2[3]);
                     startAzimuths[i] = Double.parseDouble(strAry2[4]);
                     startCurvatures[i] = Double.parseDouble(strAry2[5]);
                     endCurvatures[i] = Double.parseDouble(strAry2[6]);                    
                 }
                
                 //终点
                 String xydmc= lineLst[lastIINum-1];
                 String[] strAry2 = split (xydmc, ",");
                 // The closing station is the last row's column 1 plus 0.0001; its coordinates,
                 // azimuth and radius values are 0.
                 limitTable[lastIINum] = Double.parseDouble(strAry2[1])+0.0001;
                 startXs[lastIINum] = 0;
                 startYs[lastIINum] = 0;
                 startAzimuths[lastIINum] =0;              
                 startCurvatures[lastIINum] = 0;
                 endCurvatures[lastIINum] = 0;  
                 //校正                               
                 for (int i = 0; i <=lastIINum; i++) {
                     // Only this branch corrects limitTable for chain breaks, and the loop
                     // includes the closing entry; stations from the intersection branch stay as
                     // computed.
                     for (int j = 0; j <= rangeCount; j++) {
                         // For each break in turn, a station strictly inside the gap between its
                         // end and start only raises an alert and is left unchanged for that
                         // break.
                         if (limitTable[i] > bandEndTable[j] && limitTable[i] < bandStartTable[j]) {
                             // The same alert text, "桩号不存在，请检查断链数据！" (station does not exist,
                             // check chain-break data), is raised by every table's correction
                             // loop.
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (limitTable[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| limitTable[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                             // The condition groups as (at or past start with a positive shift) or
                             // (past end with a negative shift). The station changes inside the
                             // loop, so later breaks see the shifted value. Example: breaks (1000,
                             // 1050, 50) and (1950, 1970, 20): 1500 becomes 1450; 2100 becomes
                             // 2050, then 2030.
                             limitTable[i] = limitTable[i] - bandShiftTable[j];
                         }
                     }
                     // Stations still negative get a second pass: each break whose start is not
                     // above the station's magnitude subtracts its shift again. Example: -1100
                     // with the breaks above passes the first loop unchanged, then becomes -1150
                     // at break 0; 1150 is below 1970, so break 1 leaves it.
                     if (limitTable[i] < 0) {
                         for (int j = 0; j <= rangeCount; j++) {
                             if (Math.abs(limitTable[i]) >=bandStartTable[j]) {
                                 limitTable[i] = limitTable[i] - bandShiftTable[j];
                             }   
                         }                     
                     }
                 }
             }
             
            
             // SQX rows carry station and value, with a third column only on rows between the
             // first and last; a file that splits into fewer than two lines is skipped.
             String sqxFileContent= readTextResource("/SJCS/"+ projectId +"/SQX.txt");
             sqxFileContent = sqxFileContent.substring(1,sqxFileContent.length()-1);   
             lineLst = split (sqxFileContent, "\n");
             
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 curveCount=lastLineIdx;
                 //起点
                 String xydmc = lineLst[0]; 
                 String[] strAry2 = split (xydmc, ",");
                 sqxStation[0] = Double.parseDouble(strAry2[0]);
                 sqxValue[0] = Double.parseDouble(strAry2[1]);
                 
                 // The last row is read with two columns, like the first, before the middle rows
                 // fill indices 1 to curveCount-1.
                 xydmc = lineLst[curveCount]; 
                 strAry2 = split (xydmc, ",");
                 sqxStation[curveCount] = Double.parseDouble(strAry2[0]);
                 sqxValue[curveCount] = Double.parseDouble(strAry2[1]);
                
                 for (int i = 1; i < curveCount; i++) {
                     xydmc = lineLst[i]; 
                     strAry2 = split (xydmc, ",");
                     sqxStation[i] = Double.parseDouble(strAry2[0]);
                     sqxValue[i] = Double.parseDouble(strAry2[1]);
                     sqxExtra[i] = Double.parseDouble(strAry2[2]);  
                 }
                 //校正
                 for (int i = 0; i <=curveCount; i++) {
                     // The correction here includes index curveCount, because that index is the
                     // last data row rather than a closing entry.
                     for (int j = 0; j <= rangeCount; j++) {
                         if (sqxStation[i] > bandEndTable[j] && sqxStation[i] < bandStartTable[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (sqxStation[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| sqxStation[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                             sqxStation[i] = sqxStation[i] - bandShiftTable[j];
                         }
                     }
                     if (sqxStation[i] < 0) {
                         for (int j = 0; j <= rangeCount; j++) {
                             if (Math.abs(sqxStation[i]) >=bandStartTable[j]) {
                                 sqxStation[i] = sqxStation[i] - bandShiftTable[j];
                             }   
                         }                     
                     }
                 }
               
                   
             }
             
             
             // CG rows give station and two percentages in columns 0 to 2, and columns 3 to 5 of
             // the last row also supply the closing entry.
             String cgFileContent= readTextResource("/SJCS/"+ projectId +"/CG.txt");
             cgFileContent = cgFileContent.substring(1,cgFileContent.length()-1);   
             lineLst = split (cgFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // cgRowCount is a real count, one more than the last index, so the read loop
                 // stops at cgRowCount-1 and the closing entry lands at cgRowCount.
                 cgRowCount=lastLineIdx+1;
                 
                 for (int i = 0; i <= cgRowCount - 1; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     cgStation[i] = Double.parseDouble(strAry2[0]);
                     // Columns 1 and 2 are stored divided by 100, so 2.0 in the file becomes 0.02.
                     cgPercentA[i] = Double.parseDouble(strAry2[1]) / 100;
                     cgPercentB[i] = Double.parseDouble(strAry2[2]) / 100;
                     
                     // Compares (stored A + raw column 4)/2 with (stored B + raw column 5)/2 using
                     // exact double equality. Example: A 2, B 2, column 4 3, column 5 1 give
                     // (0.02+3)/2 = 1.51 against 0.51, so type 2.
                     if ((cgPercentA[i] + Double.parseDouble(strAry2[4])) / 2 == (cgPercentB[i] + Double.parseDouble(strAry2[5])) / 2) {
                         cgSlopeType[i] = 0;
                                      
                     }else if ((cgPercentA[i] + Double.parseDouble(strAry2[4])) / 2 > (cgPercentB[i] + Double.parseDouble(strAry2[5])) / 2) {
                         cgSlopeType[i] = 2;
                     } else {
                         cgSlopeType[i] = 1;  
                     } 
                 }
                 String xydmc = lineLst[cgRowCount - 1]; 
                 String[] strAry2 = split (xydmc, ",");
                 // The closing entry takes the last row's column 3 plus 0.0001 as station and
                 // columns 4 and 5, divided by 100, as percentages.
                 cgStation[cgRowCount] = Double.parseDouble(strAry2[3]) + 0.0001;
                 cgPercentA[cgRowCount] = Double.parseDouble(strAry2[4]) / 100;
                 cgPercentB[cgRowCount] = Double.parseDouble(strAry2[5]) / 100;
                
                 // Here each stored percentage comes from the same column it is averaged with.
                 // Example: columns 3 and 1 give (0.03+3)/2 = 1.515 against (0.01+1)/2 = 0.505, so
                 // type 2.
                 if ((cgPercentA[cgRowCount] + Double.parseDouble(strAry2[4])) / 2 == (cgPercentB[cgRowCount] + Double.parseDouble(strAry2[5])) / 2) {
                     cgSlopeType[cgRowCount] = 0;
                                    
                 }else if ((cgPercentA[cgRowCount] + Double.parseDouble(strAry2[4])) / 2 > (cgPercentB[cgRowCount] + Double.parseDouble(strAry2[5])) / 2) {
                     cgSlopeType[cgRowCount] = 2;
                 } else {
                     cgSlopeType[cgRowCount] = 1;
                                    
                 } 
                 
                 // Correction stops before cgRowCount, so the closing entry keeps its raw station.
                 for (int i = 0; i < cgRowCount; i++) {
                     for (int j = 0; j <= rangeCount; j++) {
                         if (cgStation[i] > bandEndTable[j] && cgStation[i] < bandStartTable[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);              
                         }else if (cgStation[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| cgStation[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                             cgStation[i] = cgStation[i] - bandShiftTable[j];
                         }
                     }
                     if (cgStation[i] < 0) {
                         for (int j = 0; j <= rangeCount; j++) {
                             if (Math.abs(cgStation[i]) >=bandStartTable[j]) {
                                 cgStation[i] = cgStation[i] - bandShiftTable[j];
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
             lineLst = split (cgkdFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // cgkdRowCount is a real count, one more than the last index, so k below equals
                 // it and the closing entry lands one past the last row.
                 cgkdRowCount=lastLineIdx+1;
                 for (int i = 0; i <= this.cgkdRowCount - 1; i++) {
                     
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     cgkdStation[i] = Double.parseDouble(strAry2[0]);
                     cgkdColO[i] = Double.parseDouble(strAry2[2]);
                     cgkdColM[i] = Double.parseDouble(strAry2[3]);
                     cgkdColN[i] = Double.parseDouble(strAry2[4]);
                     cgkdColP[i] = Double.parseDouble(strAry2[5]);
                     cgkdColQ[i] = Double.parseDouble(strAry2[6]);
                     // Column 11 is divided by 100 both for rows and for the closing entry, so 3
                     // in the file becomes 0.03.
                     cgkdColR[i] = Double.parseDouble(strAry2[11]) / 100;
                    
                 }
                 int k=lastLineIdx+1;
                 String xydmc = lineLst[k - 1]; 
                 String[] strAry2 = split (xydmc, ",");
                 // The closing station is column 1 of the last row plus 0.001, just above that
                 // row's end station.
                 cgkdStation[k] = Double.parseDouble(strAry2[1]) + 0.001;
                 cgkdColO[k] = Double.parseDouble(strAry2[2]);
                 cgkdColM[k] = Double.parseDouble(strAry2[7]);
                 cgkdColN[k] = Double.parseDouble(strAry2[8]);
                 cgkdColP[k] = Double.parseDouble(strAry2[9]);
                 cgkdColQ[k] = Double.parseDouble(strAry2[10]);
                 cgkdColR[k] = Double.parseDouble(strAry2[11]) / 100;
                
                 
                 // As with CG, the correction covers rows 0 to cgkdRowCount-1 and leaves the
                 // closing entry at its raw station.
                 for (int i = 0; i < this.cgkdRowCount; i++) {
                     for (int j = 0; j <= rangeCount; j++) {
                         if (cgkdStation[i] > bandEndTable[j] && cgkdStation[i] < bandStartTable[j]) {
                             showAlert("桩号不存在，请检查断链数据！", 2000);                         
                         }else if (cgkdStation[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| cgkdStation[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                             cgkdStation[i] = cgkdStation[i] - bandShiftTable[j];
                         }
                     }
                     if (cgkdStation[i] < 0) {
                         for (int j = 0; j <= rangeCount; j++) {
                             if (Math.abs(cgkdStation[i]) >=bandStartTable[j]) {
                                 cgkdStation[i] = cgkdStation[i] - bandShiftTable[j];
                             }   
                         }                     
                     }
                 }
               
               
             }
             
             // ZFTF rows have 15 columns (0 to 14) read into the leftCut tables; the columns that
             // fill the closing entry depend on dtTableKind.
             String zftfFileContent= readTextResource("/SJCS/"+ projectId +"/ZFTF.txt");
             zftfFileContent = zftfFileContent.substring(1,zftfFileContent.length()-1);   
             lineLst = split (zftfFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // leftCutCount is a real count, so the read loop stops at leftCutCount-1 and k
                 // below equals it.
                 leftCutCount=lastLineIdx+1;
                 for (int i = 0; i <= leftCutCount - 1; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     leftCutStationTable[i] = Double.parseDouble(strAry2[0]);
                     leftCutBaseATable[i] = Double.parseDouble(strAry2[1]);
                     leftCutValueATable[i] = Double.parseDouble(strAry2[2]);
                     leftCutBaseBTable[i] = Double.parseDouble(strAry2[3]);
                     leftCutOffsetATable[i] = Double.parseDouble(strAry2[4]);
                     leftCutValueBTable[i] = Double.parseDouble(strAry2[5]);
                     leftCutSlopeATable[i] = Double.parseDouble(strAry2[6]);
                     leftCutHeightATable[i] = Double.parseDouble(strAry2[7]);
                     leftCutValueCTable[i] = Double.parseDouble(strAry2[8]);
                     leftCutSlopeBTable[i] = Double.parseDouble(strAry2[9]);
                     leftCutOffsetBTable[i] = Double.parseDouble(strAry2[10]);
                     leftCutValueDTable[i] = Double.parseDouble(strAry2[11]);
                     leftCutSlopeCTable[i] = Double.parseDouble(strAry2[12]);
                     leftCutHeightBTable[i] = Double.parseDouble(strAry2[13]);
                     leftCutValueETable[i] = Double.parseDouble(strAry2[14]);
                     
                 }
                 int k=lastLineIdx+1;
                 String xydmc = lineLst[k - 1]; 
                 String[] strAry2 = split (xydmc, ",");
                 
                 // Kind k from 1 to 5 reads 3k values starting at column 3k of the last row into
                 // the first 3k tables in per-row order. Example: kind 2 reads columns 6 to 11
                 // into station, BaseA, ValueA, BaseB, OffsetA and ValueB; 0 or other values write
                 // nothing.
                 switch(dtTableKind){
                    case 5:
                         // Kind 5 reads columns 15 to 29, filling all 15 tables; the station gets
                         // the +0.001 that every kind adds.
                         leftCutStationTable[k] = Double.parseDouble(strAry2[15]) + 0.001;
                         leftCutBaseATable[k] = Double.parseDouble(strAry2[16]);
                         leftCutValueATable[k] = Double.parseDouble(strAry2[17]);
                         leftCutBaseBTable[k] = Double.parseDouble(strAry2[18]);
                         leftCutOffsetATable[k] = Double.parseDouble(strAry2[19]);
                         leftCutValueBTable[k] = Double.parseDouble(strAry2[20]);
                         leftCutSlopeATable[k] = Double.parseDouble(strAry2[21]);
                         leftCutHeightATable[k] = Double.parseDouble(strAry2[22]);
                         leftCutValueCTable[k] = Double.parseDouble(strAry2[23]);
                         leftCutSlopeBTable[k] = Double.parseDouble(strAry2[24]);
                         leftCutOffsetBTable[k] = Double.parseDouble(strAry2[25]);
                         leftCutValueDTable[k] = Double.parseDouble(strAry2[26]);
                         leftCutSlopeCTable[k] = Double.parseDouble(strAry2[27]);
                         leftCutHeightBTable[k] = Double.parseDouble(strAry2[28]);
                         leftCutValueETable[k] = Double.parseDouble(strAry2[29]);
                        break;            
                    case 1:
                         leftCutStationTable[k] = Double.parseDouble(strAry2[3]) + 0.001;
                         leftCutBaseATable[k] = Double.parseDouble(strAry2[4]);
                         leftCutValueATable[k] = Double.parseDouble(strAry2[5]);
                        break;
                    case 2:
                         leftCutStationTable[k] = Double.parseDouble(strAry2[6]) + 0.001;
                         leftCutBaseATable[k] = Double.parseDouble(strAry2[7]);
                         leftCutValueATable[k] = Double.parseDouble(strAry2[8]);
                         leftCutBaseBTable[k] = Double.parseDouble(strAry2[9]);
                         leftCutOffsetATable[k] = Double.parseDouble(strAry2[10]);
                         leftCutValueBTable[k] = Double.parseDouble(strAry2[11]);
                        break;
                    case 3:
                         leftCutStationTable[k] = Double.parseDouble(strAry2[9]) + 0.001;
                         leftCutBaseATable[k] = Double.parseDouble(strAry2[10]);
                         leftCutValueATable[k] = Double.parseDouble(strAry2[11]);
                         leftCutBaseBTable[k] = Double.parseDouble(strAry2[12]);
                         leftCutOffsetATable[k] = Double.parseDouble(strAry2[13]);
                         leftCutValueBTable[k] = Double.parseDouble(strAry2[14]);
                         leftCutSlopeATable[k] = Double.parseDouble(strAry2[15]);
                         leftCutHeightATable[k] = Double.parseDouble(strAry2[16]);
                         leftCutValueCTable[k] = Double.parseDouble(strAry2[17]);
                        break;
                    case 4:
                         leftCutStationTable[k] = Double.parseDouble(strAry2[12]) + 0.001;
                         leftCutBaseATable[k] = Double.parseDouble(strAry2[13]);
                         leftCutValueATable[k] = Double.parseDouble(strAry2[14]);
                         leftCutBaseBTable[k] = Double.parseDouble(strAry2[15]);
                         leftCutOffsetATable[k] = Double.parseDouble(strAry2[16]);
                         leftCutValueBTable[k] = Double.parseDouble(strAry2[17]);
                         leftCutSlopeATable[k] = Double.parseDouble(strAry2[18]);
                         leftCutHeightATable[k] = Double.parseDouble(strAry2[19]);
                         leftCutValueCTable[k] = Double.parseDouble(strAry2[20]);
                         leftCutSlopeBTable[k] = Double.parseDouble(strAry2[21]);
                         leftCutOffsetBTable[k] = Double.parseDouble(strAry2[22]);
                         leftCutValueDTable[k] = Double.parseDouble(strAry2[23]);
                        break;
                     default:
                     
                     break;  
                 }
               
                 // The correction covers rows 0 to leftCutCount-1, so the closing entry keeps its
                 // raw station.
                 for (int i = 0; i < leftCutCount; i++) {
                     for (int j = 0; j <= rangeCount; j++) {
                         if (leftCutStationTable[i] > bandEndTable[j] && leftCutStationTable[i] < bandStartTable[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (leftCutStationTable[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| leftCutStationTable[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                             leftCutStationTable[i] = leftCutStationTable[i] - bandShiftTable[j];
                         }
                     }
                     if (leftCutStationTable[i] < 0) {
                         for (int j = 0; j <= rangeCount; j++) {
                             if (Math.abs(leftCutStationTable[i]) >=bandStartTable[j]) {
                                 leftCutStationTable[i] = leftCutStationTable[i] - bandShiftTable[j];
                             }   
                         }                     
                     }
                 }
               
             }
             
             
             // YFTF mirrors ZFTF for the rightCut tables, with the same 15 columns per row and the
             // same dtTableKind switch for the closing entry.
             String yftfFileContent= readTextResource("/SJCS/"+ projectId +"/YFTF.txt");
             yftfFileContent = yftfFileContent.substring(1,yftfFileContent.length()-1);   
             lineLst = split (yftfFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // rightCutCount is a real count, one more than the last index, so k below equals
                 // it.
                 rightCutCount=lastLineIdx+1;
                 for (int i = 0; i <= rightCutCount - 1; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     rightCutStationTable[i] = Double.parseDouble(strAry2[0]);
                     rightCutBaseATable[i] = Double.parseDouble(strAry2[1]);
                     rightCutValueATable[i] = Double.parseDouble(strAry2[2]);
                     rightCutBaseBTable[i] = Double.parseDouble(strAry2[3]);
                     rightCutOffsetATable[i] = Double.parseDouble(strAry2[4]);
                     rightCutValueBTable[i] = Double.parseDouble(strAry2[5]);
                     rightCutSlopeATable[i] = Double.parseDouble(strAry2[6]);
                     rightCutHeightATable[i] = Double.parseDouble(strAry2[7]);
                     rightCutValueCTable[i] = Double.parseDouble(strAry2[8]);
                     rightCutSlopeBTable[i] = Double.parseDouble(strAry2[9]);
                     rightCutOffsetBTable[i] = Double.parseDouble(strAry2[10]);
                     rightCutValueDTable[i] = Double.parseDouble(strAry2[11]);
                     rightCutSlopeCTable[i] = Double.parseDouble(strAry2[12]);
                     rightCutHeightBTable[i] = Double.parseDouble(strAry2[13]);
                     rightCutValueETable[i] = Double.parseDouble(strAry2[14]);
                     
                 }
                 int k=lastLineIdx+1;
                 String xydmc = lineLst[k - 1]; 
                 String[] strAry2 = split (xydmc, ",");
                 
                 // Same rule as the left side: kind k starts at column 3k and reads 3k values.
                 // Example: kind 3 reads columns 9 to 17 into the first nine rightCut tables.
                 switch(dtTableKind){
                    case 5:
                         rightCutStationTable[k] = Double.parseDouble(strAry2[15]) + 0.001;
                         rightCutBaseATable[k] = Double.parseDouble(strAry2[16]);
                         rightCutValueATable[k] = Double.parseDouble(strAry2[17]);
                         rightCutBaseBTable[k] = Double.parseDouble(strAry2[18]);
                         rightCutOffsetATable[k] = Double.parseDouble(strAry2[19]);
                         rightCutValueBTable[k] = Double.parseDouble(strAry2[20]);
                         rightCutSlopeATable[k] = Double.parseDouble(strAry2[21]);
                         rightCutHeightATable[k] = Double.parseDouble(strAry2[22]);
                         rightCutValueCTable[k] = Double.parseDouble(strAry2[23]);
                         rightCutSlopeBTable[k] = Double.parseDouble(strAry2[24]);
                         rightCutOffsetBTable[k] = Double.parseDouble(strAry2[25]);
                         rightCutValueDTable[k] = Double.parseDouble(strAry2[26]);
                         rightCutSlopeCTable[k] = Double.parseDouble(strAry2[27]);
                         rightCutHeightBTable[k] = Double.parseDouble(strAry2[28]);
                         rightCutValueETable[k] = Double.parseDouble(strAry2[29]);
                        break;            
                    case 1:
                         rightCutStationTable[k] = Double.parseDouble(strAry2[3]) + 0.001;
                         rightCutBaseATable[k] = Double.parseDouble(strAry2[4]);
                         rightCutValueATable[k] = Double.parseDouble(strAry2[5]);
                        break;
                    case 2:
                         rightCutStationTable[k] = Double.parseDouble(strAry2[6]) + 0.001;
                         rightCutBaseATable[k] = Double.parseDouble(strAry2[7]);
                         rightCutValueATable[k] = Double.parseDouble(strAry2[8]);
                         rightCutBaseBTable[k] = Double.parseDouble(strAry2[9]);
                         rightCutOffsetATable[k] = Double.parseDouble(strAry2[10]);
                         rightCutValueBTable[k] = Double.parseDouble(strAry2[11]);
                        break;
                    case 3:
                         rightCutStationTable[k] = Double.parseDouble(strAry2[9]) + 0.001;
                         rightCutBaseATable[k] = Double.parseDouble(strAry2[10]);
                         rightCutValueATable[k] = Double.parseDouble(strAry2[11]);
                         rightCutBaseBTable[k] = Double.parseDouble(strAry2[12]);
                         rightCutOffsetATable[k] = Double.parseDouble(strAry2[13]);
                         rightCutValueBTable[k] = Double.parseDouble(strAry2[14]);
                         rightCutSlopeATable[k] = Double.parseDouble(strAry2[15]);
                         rightCutHeightATable[k] = Double.parseDouble(strAry2[16]);
                         rightCutValueCTable[k] = Double.parseDouble(strAry2[17]);
                        break;
                    case 4:
                         rightCutStationTable[k] = Double.parseDouble(strAry2[12]) + 0.001;
                         rightCutBaseATable[k] = Double.parseDouble(strAry2[13]);
                         rightCutValueATable[k] = Double.parseDouble(strAry2[14]);
                         rightCutBaseBTable[k] = Double.parseDouble(strAry2[15]);
                         rightCutOffsetATable[k] = Double.parseDouble(strAry2[16]);
                         rightCutValueBTable[k] = Double.parseDouble(strAry2[17]);
                         rightCutSlopeATable[k] = Double.parseDouble(strAry2[18]);
                         rightCutHeightATable[k] = Double.parseDouble(strAry2[19]);
                         rightCutValueCTable[k] = Double.parseDouble(strAry2[20]);
                         rightCutSlopeBTable[k] = Double.parseDouble(strAry2[21]);
                         rightCutOffsetBTable[k] = Double.parseDouble(strAry2[22]);
                         rightCutValueDTable[k] = Double.parseDouble(strAry2[23]);
                        break;
                     default:
                     
                     break;  
                 }

             // This correction loop sits inside the row-count check, so nothing is corrected when
             // YFTF is skipped, and the closing entry is left out.
             for (int i = 0; i < rightCutCount; i++) {
                 for (int j = 0; j <= rangeCount; j++) {
                     if (rightCutStationTable[i] > bandEndTable[j] && rightCutStationTable[i] < bandStartTable[j]) {
                         showAlert("桩号不存在，请检查断链数据！",2000);
                     }else if (rightCutStationTable[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| rightCutStationTable[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                         rightCutStationTable[i] = rightCutStationTable[i] - bandShiftTable[j];
                     }
                 }
                 if (rightCutStationTable[i] < 0) {
                     for (int j = 0; j <= rangeCount; j++) {
                         if (Math.abs(rightCutStationTable[i]) >=bandStartTable[j]) {
                             rightCutStationTable[i] = rightCutStationTable[i] - bandShiftTable[j];
                         }   
                     }                     
                 }
             }
               
             }
             
            
             // ZFWF rows have 30 columns mapped to the outerCurve tables in an interleaved order,
             // such as column 2 to SlopeJ, 5 to SlopeI and 8 to SlopeK.
             String zfwfFileContent= readTextResource("/SJCS/"+ projectId +"/ZFWF.txt");
             zfwfFileContent = zfwfFileContent.substring(1,zfwfFileContent.length()-1);   
             lineLst = split (zfwfFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // outerCurveCount is a real count, one more than the last index, so k below
                 // equals it.
                 outerCurveCount=lastLineIdx+1;
                 for (int i = 0; i <= outerCurveCount - 1; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     outerCurveStationTable[i] = Double.parseDouble(strAry2[0]);
                     outerCurveBaseATable[i] = Double.parseDouble(strAry2[1]);
                     outerCurveSlopeJTable[i] = Double.parseDouble(strAry2[2]);
                     outerCurveBaseBTable[i] = Double.parseDouble(strAry2[3]);
                     outerCurveOffsetATable[i] = Double.parseDouble(strAry2[4]);
                     outerCurveSlopeITable[i] = Double.parseDouble(strAry2[5]);
                     outerCurveSlopeATable[i] = Double.parseDouble(strAry2[6]);
                     outerCurveHeightATable[i] = Double.parseDouble(strAry2[7]);
                     outerCurveSlopeKTable[i] = Double.parseDouble(strAry2[8]);
                     outerCurveSlopeBTable[i] = Double.parseDouble(strAry2[9]);
                     outerCurveOffsetBTable[i] = Double.parseDouble(strAry2[10]);
                     outerCurveSlopeLTable[i] = Double.parseDouble(strAry2[11]);
                     outerCurveSlopeCTable[i] = Double.parseDouble(strAry2[12]);
                     outerCurveHeightBTable[i] = Double.parseDouble(strAry2[13]);
                     outerCurveSlopeMTable[i] = Double.parseDouble(strAry2[14]);
                     outerCurveSlopeDTable[i] = Double.parseDouble(strAry2[15]);
                     outerCurveValueATable[i] = Double.parseDouble(strAry2[16]);
                     outerCurveSlopeNTable[i] = Double.parseDouble(strAry2[17]);
                     outerCurveSlopeETable[i] = Double.parseDouble(strAry2[18]);
                     outerCurveValueBTable[i] = Double.parseDouble(strAry2[19]);
                     outerCurveSlopeOTable[i] = Double.parseDouble(strAry2[20]);
                     outerCurveSlopeFTable[i] = Double.parseDouble(strAry2[21]);
                     outerCurveValueCTable[i] = Double.parseDouble(strAry2[22]);
                     outerCurveSlopePTable[i] = Double.parseDouble(strAry2[23]);
                     outerCurveSlopeGTable[i] = Double.parseDouble(strAry2[24]);
                     outerCurveValueDTable[i] = Double.parseDouble(strAry2[25]);
                     outerCurveSlopeQTable[i] = Double.parseDouble(strAry2[26]);
                     outerCurveSlopeHTable[i] = Double.parseDouble(strAry2[27]);
                     outerCurveValueETable[i] = Double.parseDouble(strAry2[28]);
                     outerCurveSlopeRTable[i] = Double.parseDouble(strAry2[29]);
                 }
                 int k=lastLineIdx+1;          
                 String xydmc = lineLst[k - 1]; 
                 String[] strAry2 = split (xydmc, ",");
                 
                 // fwTableKind k from 1 to 10 reads 3k values starting at column 3k into the first
                 // 3k tables in per-row order. Example: kind 4 reads columns 12 to 23, ending with
                 // SlopeL; 0 or other values write nothing.
                 switch(fwTableKind){
                    case 10:
                         // Kind 10 reads columns 30 to 59, so the last row needs at least 60
                         // columns, or the split array is indexed out of range.
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[30]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[31]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[32]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[33]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[34]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[35]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[36]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[37]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[38]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[39]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[40]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[41]);
                         outerCurveSlopeCTable[k] = Double.parseDouble(strAry2[42]);
                         outerCurveHeightBTable[k] = Double.parseDouble(strAry2[43]);
                         outerCurveSlopeMTable[k] = Double.parseDouble(strAry2[44]);
                         outerCurveSlopeDTable[k] = Double.parseDouble(strAry2[45]);
                         outerCurveValueATable[k] = Double.parseDouble(strAry2[46]);
                         outerCurveSlopeNTable[k] = Double.parseDouble(strAry2[47]);
                         outerCurveSlopeETable[k] = Double.parseDouble(strAry2[48]);
                         outerCurveValueBTable[k] = Double.parseDouble(strAry2[49]);
                         outerCurveSlopeOTable[k] = Double.parseDouble(strAry2[50]);
                         outerCurveSlopeFTable[k] = Double.parseDouble(strAry2[51]);
                         outerCurveValueCTable[k] = Double.parseDouble(strAry2[52]);
                         outerCurveSlopePTable[k] = Double.parseDouble(strAry2[53]);
                         outerCurveSlopeGTable[k] = Double.parseDouble(strAry2[54]);
                         outerCurveValueDTable[k] = Double.parseDouble(strAry2[55]);
                         outerCurveSlopeQTable[k] = Double.parseDouble(strAry2[56]);
                         outerCurveSlopeHTable[k] = Double.parseDouble(strAry2[57]);
                         outerCurveValueETable[k] = Double.parseDouble(strAry2[58]);
                         outerCurveSlopeRTable[k] = Double.parseDouble(strAry2[59]);
                        break;
                    
                    case 9:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[27]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[28]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[29]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[30]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[31]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[32]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[33]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[34]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[35]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[36]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[37]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[38]);
                         outerCurveSlopeCTable[k] = Double.parseDouble(strAry2[39]);
                         outerCurveHeightBTable[k] = Double.parseDouble(strAry2[40]);
                         outerCurveSlopeMTable[k] = Double.parseDouble(strAry2[41]);
                         outerCurveSlopeDTable[k] = Double.parseDouble(strAry2[42]);
                         outerCurveValueATable[k] = Double.parseDouble(strAry2[43]);
                         outerCurveSlopeNTable[k] = Double.parseDouble(strAry2[44]);
                         outerCurveSlopeETable[k] = Double.parseDouble(strAry2[45]);
                         outerCurveValueBTable[k] = Double.parseDouble(strAry2[46]);
                         outerCurveSlopeOTable[k] = Double.parseDouble(strAry2[47]);
                         outerCurveSlopeFTable[k] = Double.parseDouble(strAry2[48]);
                         outerCurveValueCTable[k] = Double.parseDouble(strAry2[49]);
                         outerCurveSlopePTable[k] = Double.parseDouble(strAry2[50]);
                         outerCurveSlopeGTable[k] = Double.parseDouble(strAry2[51]);
                         outerCurveValueDTable[k] = Double.parseDouble(strAry2[52]);
                         outerCurveSlopeQTable[k] = Double.parseDouble(strAry2[53]);
                     break;
                     
                    case 8:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[24]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[25]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[26]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[27]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[28]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[29]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[30]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[31]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[32]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[33]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[34]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[35]);
                         outerCurveSlopeCTable[k] = Double.parseDouble(strAry2[36]);
                         outerCurveHeightBTable[k] = Double.parseDouble(strAry2[37]);
                         outerCurveSlopeMTable[k] = Double.parseDouble(strAry2[38]);
                         outerCurveSlopeDTable[k] = Double.parseDouble(strAry2[39]);
                         outerCurveValueATable[k] = Double.parseDouble(strAry2[40]);
                         outerCurveSlopeNTable[k] = Double.parseDouble(strAry2[41]);
                         outerCurveSlopeETable[k] = Double.parseDouble(strAry2[42]);
                         outerCurveValueBTable[k] = Double.parseDouble(strAry2[43]);
                         outerCurveSlopeOTable[k] = Double.parseDouble(strAry2[44]);
                         outerCurveSlopeFTable[k] = Double.parseDouble(strAry2[45]);
                         outerCurveValueCTable[k] = Double.parseDouble(strAry2[46]);
                         outerCurveSlopePTable[k] = Double.parseDouble(strAry2[47]);
                     break;
                     
                    case 7:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[21]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[22]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[23]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[24]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[25]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[26]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[27]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[28]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[29]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[30]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[31]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[32]);
                         outerCurveSlopeCTable[k] = Double.parseDouble(strAry2[33]);
                         outerCurveHeightBTable[k] = Double.parseDouble(strAry2[34]);
                         outerCurveSlopeMTable[k] = Double.parseDouble(strAry2[35]);
                         outerCurveSlopeDTable[k] = Double.parseDouble(strAry2[36]);
                         outerCurveValueATable[k] = Double.parseDouble(strAry2[37]);
                         outerCurveSlopeNTable[k] = Double.parseDouble(strAry2[38]);
                         outerCurveSlopeETable[k] = Double.parseDouble(strAry2[39]);
                         outerCurveValueBTable[k] = Double.parseDouble(strAry2[40]);
                         outerCurveSlopeOTable[k] = Double.parseDouble(strAry2[41]);
                     break;
                     
                    case 6:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[18]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[19]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[20]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[21]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[22]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[23]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[24]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[25]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[26]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[27]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[28]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[29]);
                         outerCurveSlopeCTable[k] = Double.parseDouble(strAry2[30]);
                         outerCurveHeightBTable[k] = Double.parseDouble(strAry2[31]);
                         outerCurveSlopeMTable[k] = Double.parseDouble(strAry2[32]);
                         outerCurveSlopeDTable[k] = Double.parseDouble(strAry2[33]);
                         outerCurveValueATable[k] = Double.parseDouble(strAry2[34]);
                         outerCurveSlopeNTable[k] = Double.parseDouble(strAry2[35]);
                     break;
                     
                    case 5:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[15]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[16]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[17]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[18]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[19]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[20]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[21]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[22]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[23]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[24]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[25]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[26]);
                         outerCurveSlopeCTable[k] = Double.parseDouble(strAry2[27]);
                         outerCurveHeightBTable[k] = Double.parseDouble(strAry2[28]);
                         outerCurveSlopeMTable[k] = Double.parseDouble(strAry2[29]);
                     break;
         
                     case 4:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[12]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[13]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[14]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[15]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[16]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[17]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[18]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[19]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[20]);
                         outerCurveSlopeBTable[k] = Double.parseDouble(strAry2[21]);
                         outerCurveOffsetBTable[k] = Double.parseDouble(strAry2[22]);
                         outerCurveSlopeLTable[k] = Double.parseDouble(strAry2[23]);
                     break;
         
                    case 3:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[9]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[10]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[11]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[12]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[13]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[14]);
                         outerCurveSlopeATable[k] = Double.parseDouble(strAry2[15]);
                         outerCurveHeightATable[k] = Double.parseDouble(strAry2[16]);
                         outerCurveSlopeKTable[k] = Double.parseDouble(strAry2[17]);
                     break;
         
                     case 2:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[6]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[7]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[8]);
                         outerCurveBaseBTable[k] = Double.parseDouble(strAry2[9]);
                         outerCurveOffsetATable[k] = Double.parseDouble(strAry2[10]);
                         outerCurveSlopeITable[k] = Double.parseDouble(strAry2[11]);
                     break;
         
                     // Kind 1 reads columns 3 to 5 into station, BaseA and SlopeJ, the same order
                     // as per-row columns 0 to 2.
                     case 1:
                         outerCurveStationTable[k] = Double.parseDouble(strAry2[3]) + 0.001;
                         outerCurveBaseATable[k] = Double.parseDouble(strAry2[4]);
                         outerCurveSlopeJTable[k] = Double.parseDouble(strAry2[5]);
                     break;
                     default:
                     
                 break;  
                 }
               
               
                  // The correction covers rows 0 to outerCurveCount-1, so the closing entry keeps
                  // its raw station.
                  for (int i = 0; i < outerCurveCount; i++) {
                      for (int j = 0; j <= rangeCount; j++) {
                          if (outerCurveStationTable[i] > bandEndTable[j] && outerCurveStationTable[i] < bandStartTable[j]) {
                              showAlert("桩号不存在，请检查断链数据！",2000);
                          }else if (outerCurveStationTable[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| outerCurveStationTable[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                              outerCurveStationTable[i] = outerCurveStationTable[i] - bandShiftTable[j];
                          }
                      }
                      if (outerCurveStationTable[i] < 0) {
                          for (int j = 0; j <= rangeCount; j++) {
                              if (Math.abs(outerCurveStationTable[i]) >=bandStartTable[j]) {
                                  outerCurveStationTable[i] = outerCurveStationTable[i] - bandShiftTable[j];
                              }   
                          }                     
                      }
                  }
               
               
             }
             
             
             // YFWF fills the innerCurve tables with the same 30-column layout as ZFWF, except
             // that column 2 goes to SlopeI and column 5 to SlopeJ.
             String yfwfFileContent= readTextResource("/SJCS/"+ projectId +"/YFWF.txt");
             yfwfFileContent = yfwfFileContent.substring(1,yfwfFileContent.length()-1);   
             lineLst = split (yfwfFileContent, "\n");
             lastLineIdx=lineLst.length-1;
             if(lastLineIdx>0){
                 while(lineLst[lastLineIdx].indexOf(",")==-1){
                     lastLineIdx=lastLineIdx-1;
                 }
                 // yfwfRowCount is a real count, one more than the last index, so k below equals
                 // it.
                 yfwfRowCount=lastLineIdx+1;
                 for (int i = 0; i <= yfwfRowCount - 1; i++) {
                     String xydmc = lineLst[i]; 
                     String[] strAry2 = split (xydmc, ",");
                     innerCurveStationTable[i] = Double.parseDouble(strAry2[0]);
                     innerCurveBaseATable[i] = Double.parseDouble(strAry2[1]);
                     innerCurveSlopeITable[i] = Double.parseDouble(strAry2[2]);
                     innerCurveBaseBTable[i] = Double.parseDouble(strAry2[3]);
                     innerCurveOffsetATable[i] = Double.parseDouble(strAry2[4]);
                     innerCurveSlopeJTable[i] = Double.parseDouble(strAry2[5]);
                     innerCurveSlopeATable[i] = Double.parseDouble(strAry2[6]);
                     innerCurveHeightATable[i] = Double.parseDouble(strAry2[7]);
                     innerCurveSlopeKTable[i] = Double.parseDouble(strAry2[8]);
                     innerCurveSlopeBTable[i] = Double.parseDouble(strAry2[9]);
                     innerCurveOffsetBTable[i] = Double.parseDouble(strAry2[10]);
                     innerCurveSlopeLTable[i] = Double.parseDouble(strAry2[11]);
                     innerCurveSlopeCTable[i] = Double.parseDouble(strAry2[12]);
                     innerCurveHeightBTable[i] = Double.parseDouble(strAry2[13]);
                     innerCurveSlopeMTable[i] = Double.parseDouble(strAry2[14]);
                     innerCurveSlopeDTable[i] = Double.parseDouble(strAry2[15]);
                     innerCurveValueATable[i] = Double.parseDouble(strAry2[16]);
                     innerCurveSlopeNTable[i] = Double.parseDouble(strAry2[17]);
                     innerCurveSlopeETable[i] = Double.parseDouble(strAry2[18]);
                     innerCurveValueBTable[i] = Double.parseDouble(strAry2[19]);
                     innerCurveSlopeOTable[i] = Double.parseDouble(strAry2[20]);
                     innerCurveSlopeFTable[i] = Double.parseDouble(strAry2[21]);
                     innerCurveValueCTable[i] = Double.parseDouble(strAry2[22]);
                     innerCurveSlopePTable[i] = Double.parseDouble(strAry2[23]);
                     innerCurveSlopeGTable[i] = Double.parseDouble(strAry2[24]);
                     innerCurveValueDTable[i] = Double.parseDouble(strAry2[25]);
                     innerCurveSlopeQTable[i] = Double.parseDouble(strAry2[26]);
                     innerCurveSlopeHTable[i] = Double.parseDouble(strAry2[27]);
                     innerCurveValueETable[i] = Double.parseDouble(strAry2[28]);
                     innerCurveSlopeRTable[i] = Double.parseDouble(strAry2[29]);
                     
                 }
                 int k=lastLineIdx+1;                      
                 String xydmc = lineLst[k - 1]; 
                 String[] strAry2 = split (xydmc, ",");
                 
                 switch(fwTableKind){
                    case 10:
                         innerCurveStationTable[k] = Double.parseDouble(strAry2[30]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[31]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[32]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[33]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[34]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[35]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[36]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[37]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[38]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[39]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[40]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[41]);
                         innerCurveSlopeCTable[k] = Double.parseDouble(strAry2[42]);
                         innerCurveHeightBTable[k] = Double.parseDouble(strAry2[43]);
                         innerCurveSlopeMTable[k] = Double.parseDouble(strAry2[44]);
                         innerCurveSlopeDTable[k] = Double.parseDouble(strAry2[45]);
                         innerCurveValueATable[k] = Double.parseDouble(strAry2[46]);
                         innerCurveSlopeNTable[k] = Double.parseDouble(strAry2[47]);
                         innerCurveSlopeETable[k] = Double.parseDouble(strAry2[48]);
                         innerCurveValueBTable[k] = Double.parseDouble(strAry2[49]);
                         innerCurveSlopeOTable[k] = Double.parseDouble(strAry2[50]);
                         innerCurveSlopeFTable[k] = Double.parseDouble(strAry2[51]);
                         innerCurveValueCTable[k] = Double.parseDouble(strAry2[52]);
                         innerCurveSlopePTable[k] = Double.parseDouble(strAry2[53]);
                         innerCurveSlopeGTable[k] = Double.parseDouble(strAry2[54]);
                         innerCurveValueDTable[k] = Double.parseDouble(strAry2[55]);
                         innerCurveSlopeQTable[k] = Double.parseDouble(strAry2[56]);
                         innerCurveSlopeHTable[k] = Double.parseDouble(strAry2[57]);
                         innerCurveValueETable[k] = Double.parseDouble(strAry2[58]);
                         innerCurveSlopeRTable[k] = Double.parseDouble(strAry2[59]);
                        break;
            
                    case 9:
                         innerCurveStationTable[k] = Double.parseDouble(strAry2[27]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[28]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[29]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[30]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[31]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[32]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[33]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[34]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[35]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[36]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[37]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[38]);
                         innerCurveSlopeCTable[k] = Double.parseDouble(strAry2[39]);
                         innerCurveHeightBTable[k] = Double.parseDouble(strAry2[40]);
                         innerCurveSlopeMTable[k] = Double.parseDouble(strAry2[41]);
                         innerCurveSlopeDTable[k] = Double.parseDouble(strAry2[42]);
                         innerCurveValueATable[k] = Double.parseDouble(strAry2[43]);
                         innerCurveSlopeNTable[k] = Double.parseDouble(strAry2[44]);
                         innerCurveSlopeETable[k] = Double.parseDouble(strAry2[45]);
                         innerCurveValueBTable[k] = Double.parseDouble(strAry2[46]);
                         innerCurveSlopeOTable[k] = Double.parseDouble(strAry2[47]);
                         innerCurveSlopeFTable[k] = Double.parseDouble(strAry2[48]);
                         innerCurveValueCTable[k] = Double.parseDouble(strAry2[49]);
                         innerCurveSlopePTable[k] = Double.parseDouble(strAry2[50]);
                         innerCurveSlopeGTable[k] = Double.parseDouble(strAry2[51]);
                         innerCurveValueDTable[k] = Double.parseDouble(strAry2[52]);
                         innerCurveSlopeQTable[k] = Double.parseDouble(strAry2[53]);
                     break;
                     
                    case 8:
                         innerCurveStationTable[k] = Double.parseDouble(strAry2[24]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[25]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[26]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[27]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[28]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[29]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[30]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[31]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[32]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[33]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[34]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[35]);
                         innerCurveSlopeCTable[k] = Double.parseDouble(strAry2[36]);
                         innerCurveHeightBTable[k] = Double.parseDouble(strAry2[37]);
                         innerCurveSlopeMTable[k] = Double.parseDouble(strAry2[38]);
                         innerCurveSlopeDTable[k] = Double.parseDouble(strAry2[39]);
                         innerCurveValueATable[k] = Double.parseDouble(strAry2[40]);
                         innerCurveSlopeNTable[k] = Double.parseDouble(strAry2[41]);
                         innerCurveSlopeETable[k] = Double.parseDouble(strAry2[42]);
                         innerCurveValueBTable[k] = Double.parseDouble(strAry2[43]);
                         innerCurveSlopeOTable[k] = Double.parseDouble(strAry2[44]);
                         innerCurveSlopeFTable[k] = Double.parseDouble(strAry2[45]);
                         innerCurveValueCTable[k] = Double.parseDouble(strAry2[46]);
                         innerCurveSlopePTable[k] = Double.parseDouble(strAry2[47]);
                     break;
                     
                    case 7:
                         innerCurveStationTable[k] = Double.parseDouble(strAry2[21]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[22]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[23]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[24]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[25]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[26]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[27]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[28]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[29]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[30]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[31]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[32]);
                         innerCurveSlopeCTable[k] = Double.parseDouble(strAry2[33]);
                         innerCurveHeightBTable[k] = Double.parseDouble(strAry2[34]);
                         innerCurveSlopeMTable[k] = Double.parseDouble(strAry2[35]);
                         innerCurveSlopeDTable[k] = Double.parseDouble(strAry2[36]);
                         innerCurveValueATable[k] = Double.parseDouble(strAry2[37]);
                         innerCurveSlopeNTable[k] = Double.parseDouble(strAry2[38]);
                         innerCurveSlopeETable[k] = Double.parseDouble(strAry2[39]);
                         innerCurveValueBTable[k] = Double.parseDouble(strAry2[40]);
                         innerCurveSlopeOTable[k] = Double.parseDouble(strAry2[41]);
                     break;
                     
                    case 6:
                        innerCurveStationTable[k] = Double.parseDouble(strAry2[18]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[19]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[20]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[21]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[22]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[23]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[24]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[25]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[26]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[27]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[28]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[29]);
                         innerCurveSlopeCTable[k] = Double.parseDouble(strAry2[30]);
                         innerCurveHeightBTable[k] = Double.parseDouble(strAry2[31]);
                         innerCurveSlopeMTable[k] = Double.parseDouble(strAry2[32]);
                         innerCurveSlopeDTable[k] = Double.parseDouble(strAry2[33]);
                         innerCurveValueATable[k] = Double.parseDouble(strAry2[34]);
                         innerCurveSlopeNTable[k] = Double.parseDouble(strAry2[35]);
                     break;
                     
                    case 5:
                       innerCurveStationTable[k] = Double.parseDouble(strAry2[15]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[16]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[17]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[18]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[19]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[20]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[21]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[22]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[23]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[24]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[25]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[26]);
                         innerCurveSlopeCTable[k] = Double.parseDouble(strAry2[27]);
                         innerCurveHeightBTable[k] = Double.parseDouble(strAry2[28]);
                         innerCurveSlopeMTable[k] = Double.parseDouble(strAry2[29]);
                     break;
         
                     case 4:
                        innerCurveStationTable[k] = Double.parseDouble(strAry2[12]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[13]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[14]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[15]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[16]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[17]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[18]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[19]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[20]);
                         innerCurveSlopeBTable[k] = Double.parseDouble(strAry2[21]);
                         innerCurveOffsetBTable[k] = Double.parseDouble(strAry2[22]);
                         innerCurveSlopeLTable[k] = Double.parseDouble(strAry2[23]);
                     break;
         
                    case 3:
                   innerCurveStationTable[k] = Double.parseDouble(strAry2[9]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[10]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[11]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[12]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[13]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[14]);
                         innerCurveSlopeATable[k] = Double.parseDouble(strAry2[15]);
                         innerCurveHeightATable[k] = Double.parseDouble(strAry2[16]);
                         innerCurveSlopeKTable[k] = Double.parseDouble(strAry2[17]);
                     break;
         
                     case 2:
                         innerCurveStationTable[k] = Double.parseDouble(strAry2[6]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[7]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[8]);
                         innerCurveBaseBTable[k] = Double.parseDouble(strAry2[9]);
                         innerCurveOffsetATable[k] = Double.parseDouble(strAry2[10]);
                         innerCurveSlopeJTable[k] = Double.parseDouble(strAry2[11]);
                     break;
         
                     case 1:
                         innerCurveStationTable[k] = Double.parseDouble(strAry2[3]) + 0.001;
                         innerCurveBaseATable[k] = Double.parseDouble(strAry2[4]);
                         innerCurveSlopeITable[k] = Double.parseDouble(strAry2[5]);
                     break;
                     default:
                     
                 break;  
                 }
               
                 // The correction covers rows 0 to yfwfRowCount-1; YFWF is the last table loaded,
                 // so every field this loader sets is in place once this loop ends.
                 for (int i = 0; i < yfwfRowCount; i++) {
                     for (int j = 0; j <= rangeCount; j++) {
                         if (innerCurveStationTable[i] > bandEndTable[j] && innerCurveStationTable[i] < bandStartTable[j]) {
                             showAlert("桩号不存在，请检查断链数据！",2000);
                         }else if (innerCurveStationTable[i] >= bandStartTable[j] && bandShiftTable[j]> 0|| innerCurveStationTable[i] > bandEndTable[j] && bandShiftTable[j] < 0) {
                             innerCurveStationTable[i] = innerCurveStationTable[i] - bandShiftTable[j];
                         }
                     }
                     if (innerCurveStationTable[i] < 0) {
                         for (int j = 0; j <= rangeCount; j++) {
                             if (Math.abs(innerCurveStationTable[i]) >=bandStartTable[j]) {
                                 innerCurveStationTable[i] = innerCurveStationTable[i] - bandShiftTable[j];
                             }   
                         }                     
                     }
                 }
              }
        }
}
