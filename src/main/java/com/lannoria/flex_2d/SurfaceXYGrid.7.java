package com.lannoria.flex_2d;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {
    public static int numLoads;
    public static int numMatls;
    public static int numNodes;
    public static int numSprings;
    public static int numTrusses;
    public static PointF[] nodeXY = new PointF[500];
    public static Point[] trussIJ = new Point[500];
    public static int[] trussMatl = new int[500];
    public static float[] trussDT = new float[500];

    public static int[] restXY = new int[500];
    public static int[] loadNode = new int[500];
    public static int[] loadDir = new int[500];
    public static float[] loadMag = new float[500];
    public static int[] springNode = new int[500];
    public static int[] springDir = new int[500];
    public static float[] springMag = new float[500];

    public static String[] matlName = new String[50];
    public static float[] matlE = new float[50];
    public static float[] matlA = new float[50];
    public static float[] matlCTE = new float[50];

    int canvasHeight;
    int canvasWidth;
    float circleRadius;
    float defaultDispSF;
    float defaultgridScaleFactor;
    float dispSF;
    int elementDuplicate;
    float gridScaleFactor;
    float halfMessageWidth;
    int iStart;
    int iStop;
    float ijdx;
    float ijdy;
    float ilocX;
    float ilocY;
    boolean isElementDuplicate;
    boolean isLoadSampleModel;
    boolean isLoadTemplateModel;
    boolean isMatlConnected;
    boolean isMenuAreaActive;
    boolean isNodeConnected;
    boolean isNodeDuplicate;
    boolean isNodeLoadOutOfRange;
    boolean isNodeOutOfRange;
    boolean isNodeRestrainedOutOfRange;
    boolean isNodeSpringOutOfRange;
    boolean isOK11ErrorPressed;
    boolean isOK11Pressed;
    boolean isOK12ErrorPressed;
    boolean isOK12Pressed;
    boolean isOK13ErrorPressed;
    boolean isOK13Pressed;
    boolean isOK14ErrorPressed;
    boolean isOK14Pressed;
    boolean isOK15Pressed;
    boolean isOK15aErrorPressed;
    boolean isOK15bErrorPressed;
    boolean isOK16ErrorPressed;
    boolean isOK16Pressed;
    boolean isOK21Pressed;
    boolean isOK22ErrorPressed;
    boolean isOK22Pressed;
    boolean isOK23Pressed;
    boolean isOK24Pressed;
    boolean isOK24aErrorPressed;
    boolean isOK24bErrorPressed;
    boolean isOK25ErrorPressed;
    boolean isOK25Pressed;
    boolean isOK31ErrorPressed;
    boolean isOK31Pressed;
    boolean isOK32ErrorPressed;
    boolean isOK32Pressed;
    boolean isOK33ErrorPressed;
    boolean isOK33Pressed;
    boolean isOK41ErrorPressed;
    boolean isOK41Pressed;
    boolean isOK42ErrorPressed;
    boolean isOK42Pressed;
    boolean isOK43Pressed;
    boolean isOK51Pressed;
    boolean isOK52ErrorPressed;
    boolean isOK52Pressed;
    boolean isOK53aPressed;
    boolean isOK53bPressed;
    boolean isOutOfRange;
    boolean isPlotDisplacements;
    boolean isPlotForces;
    boolean isPlotStresses;
    boolean isRestXChecked;
    boolean isRestYChecked;
    boolean isShowElementLengths;
    boolean isShowElementNumbers;
    boolean isShowElementResults;
    boolean isShowGridLines;
    boolean isShowGridScale;
    boolean isShowLoadLabels;
    boolean isShowNodeCoordinates;
    boolean isShowNodeDisplacements;
    boolean isShowNodeLoads;
    boolean isShowNodeNumbers;
    boolean isShowNodeRestraints;
    boolean isShowSpringValues;
    boolean isShowSprings;
    boolean isTrussOutOfRange;
    boolean isViewingOptions;
    int jStart;
    int jStop;
    float jlocX;
    float jlocY;
    int labelOffset;
    int lineIntervalX;
    int lineIntervalY;
    int loadDeleted;
    int loadModified;
    float locX;
    float locY;
    float mMenuAreaUpX;
    float mMenuAreaUpY;
    int matlDeleted;
    float maxSpan;
    float maxSpanX;
    float maxSpanY;
    float maxX;
    float maxY;
    String message;
    float messageMaxWidth;
    float messageMinWidth;
    float minX;
    float minY;
    int modifyMatlID;
    float newDX;
    float newDY;
    int newIInc;
    int newJInc;
    int newLoadDir;
    float newLoadMag;
    float newMatlA;
    float newMatlCTE;
    float newMatlE;
    String newMatlName;
    int newSpringDir;
    float newSpringMag;
    float newTrussDT;
    int newTrussI;
    int newTrussJ;
    int newTrussMatl;
    float newX;
    float newY;
    int nodeCopied;
    int nodeCopiedIters;
    int nodeDeleted;
    int nodeDeletedFrom;
    int nodeDeletedTo;
    int nodeDuplicate;
    int nodeLoaded;
    int nodeMoved;

    // Extended SurfaceView class that shows model in graphics drawing
    public class OurView extends SurfaceView implements Runnable {
        Thread t = null;
        boolean isItOK = false;

        public OurView(Context context) {
            super(context);
        }

        @Override
        public void run() {
            SharedPreferences sharedPre = getApplicationContext().getSharedPreferences("PreferenceFile", 0);
            SharedPreferences.Editor editor = sharedPre.edit();

            lineInterval = (int) (lineInterval*zoomRatio);

            while (isItOK){
                if (!holder.getSurface().isValid()) {
                    continue;
                }
                scaleXY = 1/ gridScaleFactor;

                if (isPlotDisplacements) {
                    for (int i = 1; i <= numNodes; i++) {
                        if (Math.abs(Solution.uvDisp[i][1]) > maxDisp) {
                            maxDisp = (float) Math.abs(Solution.uvDisp[i][1]);
                        }
                    }
                    for (int i = 1; i <= numNodes; i++) {
                        if (Math.abs(Solution.uvDisp[i][2]) > maxDisp) {
                            maxDisp = (float) Math.abs(Solution.uvDisp[i][2]);
                        }
                    }
                }

                Canvas canvas = holder.lockCanvas();

                canvasHeight = (int) (canvas.getHeight() - getResources().getDimension(R.dimen.dp80));
                canvasWidth = canvas.getWidth();
                penLabelScale.setTextSize(getResources().getDimension(R.dimen.sp12));
                penLabelScale.setColor(Color.BLACK);
                penLabelScale.setFakeBoldText(true);
                penLabelScale.setTextAlign(Paint.Align.CENTER);

                if (!isMenuAreaActive) {

                    if (isInitializeOrigin) {
                        isInitializeOrigin = false;
                        if (numNodes == 0) {
                            originX = 100;
                            originY = -100;
                        } else {
                            maxX = -1000000;
                            maxY = -1000000;
                            minX = 1000000;
                            minY = 1000000;
                            for (int i = 1; i <= numNodes; i++) {
                                maxX = Math.max(maxX, nodeXY[i].x);
                                maxY = Math.max(maxY, nodeXY[i].y);
                                minX = Math.min(minX, nodeXY[i].x);
                                minY = Math.min(minY, nodeXY[i].y);
                            }
                            maxSpanX = (maxX - minX) * marginFactor;
                            maxSpanY = (maxY - minY) * marginFactor;
                            maxSpan = Math.max(maxSpanX, maxSpanY);
                            lineIntervalX = (int) (canvasWidth / (maxSpanX * scaleXY));
                            lineIntervalY = (int) (canvasHeight / (maxSpanY * scaleXY));
                            lineInterval = Math.min(lineIntervalX, lineIntervalY);
                            originX = canvasWidth / 2.0f - (maxX + minX) / 2 * scaleXY * lineInterval;
                            originY = -canvasHeight / 2.0f + (maxY + minY) / 2 * scaleXY * lineInterval;
                        }
                    }


                    // Canvas
                    canvas.drawColor(Color.rgb(255, 255, 190));

                    // Gridlines for canvas
                    int iSpan = canvasHeight / lineInterval + 2;
                    int jSpan = canvasWidth / lineInterval + 2;
                    iStart = -(int) originX / lineInterval;
                    iStop = iStart + jSpan;
                    jStart = (int) originY / lineInterval;
                    jStop = jStart + iSpan;
                    for (int i = iStart; i < iStop; i++) {
                        if (i != 0 && isShowGridLines) {
                            canvas.drawLine(originX + i * lineInterval, 0, originX + i * lineInterval, canvasHeight, penDrawGrid);
                        }
                        if (i == 0) {
                            canvas.drawLine(originX + i * lineInterval, getResources().getDimension(R.dimen.dp15), originX + i * lineInterval, canvasHeight - getResources().getDimension(R.dimen.dp12), penDrawAxes);
//Y axis labels
                            canvas.drawText("Y", originX + i * lineInterval, penLabelAxes.getTextSize(), penLabelAxes);
                            canvas.drawText("Y", originX + i * lineInterval, canvasHeight - getResources().getDimension(R.dimen.dp2), penLabelAxes);
                        }
                    }
                    for (int j = jStart; j < jStop; j++) {
                        if (j != 0 && isShowGridLines) {
                            canvas.drawLine(0, originY + canvasHeight - j * lineInterval, canvasWidth, originY + canvasHeight - j * lineInterval, penDrawGrid);
                        }
                        if (j == 0) {
                            canvas.drawLine(penLabelAxes.getTextSize(), originY + canvasHeight - j * lineInterval, canvasWidth - penLabelAxes.getTextSize(), originY + canvasHeight - j * lineInterval, penDrawAxes);
//X axis labels
                            canvas.drawText("X", getResources().getDimension(R.dimen.dp4), originY + canvasHeight - j * lineInterval + getResources().getDimension(R.dimen.dp4), penLabelAxes);
                            canvas.drawText("X", canvasWidth - getResources().getDimension(R.dimen.dp5), originY + canvasHeight - j * lineInterval + getResources().getDimension(R.dimen.dp4), penLabelAxes);
                        }
                    }


                    // Draw elements (trusses)
                    for (int i = 1; i <= numTrusses; i++) {
                        int iLoc = trussIJ[i].x;
                        int jLoc = trussIJ[i].y;
                        ilocX = originX + nodeXY[iLoc].x * scaleXY * lineInterval;
                        ilocY = originY - nodeXY[iLoc].y * scaleXY * lineInterval + canvasHeight;
                        jlocX = originX + nodeXY[jLoc].x * scaleXY * lineInterval;
                        jlocY = originY - nodeXY[jLoc].y * scaleXY * lineInterval + canvasHeight;
                        xcg = (ilocX + jlocX) / 2;
                        ycg = (ilocY + jlocY) / 2;
                        ijdx = (jlocX - ilocX) / 8;
                        ijdy = (jlocY - ilocY) / 8;
                        canvas.drawLine(ilocX, ilocY, jlocX, jlocY, penDrawElements);
//Element #' label
                        if (isShowElementNumbers) {
                            rectWidth = getResources().getDimension(R.dimen.dp8);
                            if (i >= 10)
                                rectWidth = getResources().getDimension(R.dimen.dp11);
                            if (i >= 100)
                                rectWidth = getResources().getDimension(R.dimen.dp14);
                            if (i >= 1000)
                                rectWidth = getResources().getDimension(R.dimen.dp17);


                            canvas.drawRect(xcg - rectWidth - ijdx, ycg - getResources().getDimension(R.dimen.dp8) - ijdy, xcg + rectWidth - ijdx, ycg + getResources().getDimension(R.dimen.dp9) - ijdy, penDrawBkgndRectFill);
                            canvas.drawRect(xcg - rectWidth - ijdx, ycg - getResources().getDimension(R.dimen.dp8) - ijdy, xcg + rectWidth - ijdx, ycg + getResources().getDimension(R.dimen.dp9) - ijdy, penDrawBkgndRectBord);
                            canvas.drawText(String.format("%d", i), xcg - ijdx, ycg + getResources().getDimension(R.dimen.dp5) - ijdy, penLabelElements);
                        }

//Element length label
                        if (isShowElementLengths) {
                            if (isShowElementNumbers == true) {
                                labelOffset = (int) getResources().getDimension(R.dimen.dp20);
                            }
                            if (isShowElementNumbers == false) {
                                labelOffset = 0;
                            }
                            trussL = (float) Math.sqrt((nodeXY[jLoc].x - nodeXY[iLoc].x) * (nodeXY[jLoc].x - nodeXY[iLoc].x) +
                                    (nodeXY[jLoc].y - nodeXY[iLoc].y) * (nodeXY[jLoc].y - nodeXY[iLoc].y));
                            message = String.format("%.2f", trussL);
                            halfMessageWidth = penLabelNodesXY.measureText(message, 0, message.length()) / 2;
                            canvas.drawRect(xcg - halfMessageWidth - ijdx, ycg + labelOffset - getResources().getDimension(R.dimen.dp10) - ijdy, xcg + halfMessageWidth - ijdx, ycg + labelOffset + getResources().getDimension(R.dimen.dp2) - ijdy, penDrawBkgndRectFill);
                            canvas.drawText(message, xcg - ijdx, ycg + labelOffset - ijdy, penLabelNodesXY);
                        }
                    }
                    // Draw node restraints
                    circleRadius = getResources().getDimension(R.dimen.dp5);
                    if (isShowNodeRestraints) {
                        for (int i = 1; i <= numNodes; i++) {
                            if (isPlotDisplacements) {
                                locX = (float) (originX + (nodeXY[i].x + Solution.uvDisp[i][1]) * scaleXY * lineInterval);
                                locY = (float) (originY - (nodeXY[i].y + Solution.uvDisp[i][2]) * scaleXY * lineInterval + canvasHeight);
                            } else {
                                locX = originX + nodeXY[i].x * scaleXY * lineInterval;
                                locY = originY - nodeXY[i].y * scaleXY * lineInterval + canvasHeight;
                            }

                            if (i >= 1) {
                                ovalWidth = getResources().getDimension(R.dimen.dp10);
                            }
                            if (i >= 10) {
                                ovalWidth = getResources().getDimension(R.dimen.dp14);
                            }
                            if (i >= 100) {
                                ovalWidth = getResources().getDimension(R.dimen.dp18);
                            }

                            if (restXY[i] == 1) {
                                if (isShowNodeNumbers == false) {
                                    canvas.drawBitmap(r_x, locX - r_x_bmWidth - circleRadius, locY - r_x_bmHeight / 2.0f, null);
                                }
                                if (isShowNodeNumbers == true) {
                                    canvas.drawBitmap(r_x, locX - r_x_bmWidth - ovalWidth, locY - r_x_bmHeight / 2.0f, null);
                                }
                            } else if (restXY[i] == 2) {
                                if (isShowNodeNumbers == false) {
                                    canvas.drawBitmap(r_y, locX - r_y_bmWidth / 2.0f, locY + circleRadius, null);
                                }
                                if (isShowNodeNumbers == true) {
                                    canvas.drawBitmap(r_y, locX - r_y_bmWidth / 2.0f, locY + ovalHeight, null);
                                }
                            } else if (restXY[i] == 3) {
                                canvas.drawBitmap(r_xy, locX - r_xy_bmWidth / 2.0f, locY + ovalHeight, null);
                            }
                        }
                    }
                    // Plot displacements on canvas
                    if (isPlotDisplacements) {
                        editor.putBoolean("MODEL_ACTION6", false);
                        editor.apply();
                        if (maxDisp > 0.0f) {
                            plotDispSF = maxSpan * dispSF / (defaultDispSF * defaultDispSF * maxDisp); // Adjustment of displacement scaling factor relative to max span of grid and max displacement
                        }
                        if (maxDisp == 0.0f) {
                            plotDispSF = 0.0f;
                        }

                        for (int i = 1; i <= numTrusses; i++) {
                            int iLoc = trussIJ[i].x;
                            int jLoc = trussIJ[i].y;
                            ilocX = (float) (originX + (nodeXY[iLoc].x + Solution.uvDisp[iLoc][1] * plotDispSF) * scaleXY * lineInterval);
                            ilocY = (float) (originY - (nodeXY[iLoc].y + Solution.uvDisp[iLoc][2] * plotDispSF) * scaleXY * lineInterval + canvasHeight);
                            jlocX = (float) (originX + (nodeXY[jLoc].x + Solution.uvDisp[jLoc][1] * plotDispSF) * scaleXY * lineInterval);
                            jlocY = (float) (originY - (nodeXY[jLoc].y + Solution.uvDisp[jLoc][2] * plotDispSF) * scaleXY * lineInterval + canvasHeight);
                            canvas.drawLine(ilocX, ilocY, jlocX, jlocY, penDrawDisplacements);

                            canvas.drawCircle(ilocX, ilocY, getResources().getDimension(R.dimen.dp5), penDrawDispNodes);//NODE 1 or I
                            canvas.drawCircle(jlocX, jlocY, getResources().getDimension(R.dimen.dp5), penDrawDispNodes);//NODE 2 or J
                        }

                        isShowNodeDisplacements = sharedPre.getBoolean("KEY12", true);
                        if (isShowNodeDisplacements) {
                            for (int i = 1; i <= numNodes; i++) {
                                locX = (float) (originX + (nodeXY[i].x + Solution.uvDisp[i][1] * plotDispSF) * scaleXY * lineInterval);
                                locY = (float) (originY - (nodeXY[i].y + Solution.uvDisp[i][2] * plotDispSF) * scaleXY * lineInterval + canvasHeight);
                                message = String.format("(%.3f,%.3f)", Solution.uvDisp[i][1], Solution.uvDisp[i][2]);
                                halfMessageWidth = penLabelNodesXY.measureText(message, 0, message.length()) / 2;
                                canvas.drawRect(locX - halfMessageWidth, locY + getResources().getDimension(R.dimen.dp5), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp19), penDrawBkgndRectFill);
                                canvas.drawText(message, locX, locY + getResources().getDimension(R.dimen.dp15), penLabelNodesXY);
                            }
                        }
//Displacements title label
                        locX = canvasWidth / 2.0f;
                        locY = canvasHeight - getResources().getDimension(R.dimen.dp10);
                        message = getString(R.string.displacements);
                        halfMessageWidth = penLabelScale.measureText(message, 0, message.length()) / 2;
                        canvas.drawRect(locX - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp8), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp8), penDrawBkgndRectFill);
                        canvas.drawRect(locX - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp8), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp8), penDrawBkgndRectBord);
                        canvas.drawText(message, locX, locY + getResources().getDimension(R.dimen.dp4), penLabelScale);
                    }
                    // Draw springs
                    if (isShowSprings) {
                        for (int i = 1; i <= numSprings; i++) {
                            message = String.format("#%d = %.2f", i, springMag[i]);
                            halfMessageWidth = penLabelLoadsHorz.measureText(message, 0, message.length()) / 2;
                            locX = originX + nodeXY[springNode[i]].x * scaleXY * lineInterval;
                            locY = originY - nodeXY[springNode[i]].y * scaleXY * lineInterval + canvasHeight;
                            if (springDir[i] == 1) {
                                if (!isShowNodeNumbers) {
                                    canvas.drawBitmap(s_x, locX - s_x_bmWidth - circleRadius, locY - s_x_bmHeight / 2.0f, null);
                                    if (isShowSpringValues) {
                                        canvas.drawRect(locX - circleRadius - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp15), locX - circleRadius + halfMessageWidth, locY - getResources().getDimension(R.dimen.dp28), penDrawBkgndRectFill);
                                        canvas.drawText(message, locX - circleRadius - halfMessageWidth, locY - s_x_bmHeight / 2.0f, penLabelLoadsHorz);
                                    }
                                }
                                if (isShowNodeNumbers) {
                                    canvas.drawBitmap(s_x, locX - s_x_bmWidth - ovalWidth / 2, locY - s_x_bmHeight / 2.0f, null);
                                    if (isShowSpringValues) {
                                        canvas.drawRect(locX - ovalWidth / 2 - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp15), locX - ovalWidth / 2 + halfMessageWidth, locY - getResources().getDimension(R.dimen.dp28), penDrawBkgndRectFill);
                                        canvas.drawText(message, locX - ovalWidth / 2 - halfMessageWidth, locY - s_x_bmHeight / 2.0f, penLabelLoadsHorz);
                                    }
                                }
                            } else if (springDir[i] == 2) {
                                if (!isShowNodeNumbers) {
                                    canvas.drawBitmap(s_y, locX - s_y_bmWidth / 2.0f, locY + circleRadius, null);
                                    if (isShowSpringValues) {
                                        canvas.drawRect(locX - halfMessageWidth, locY + circleRadius + s_y_bmHeight - getResources().getDimension(R.dimen.dp1), locX + halfMessageWidth, locY + circleRadius + s_y_bmHeight + getResources().getDimension(R.dimen.dp12), penDrawBkgndRectFill);
                                        canvas.drawText(message, locX, locY + circleRadius + s_y_bmHeight + getResources().getDimension(R.dimen.dp10), penLabelLoadsVert);
                                    }
                                }
                                if (isShowNodeNumbers) {
                                    canvas.drawBitmap(s_y, locX - s_y_bmWidth / 2.0f, locY + ovalHeight, null);
                                    if (isShowSpringValues) {
                                        canvas.drawRect(locX - halfMessageWidth, locY + ovalHeight + s_y_bmHeight - getResources().getDimension(R.dimen.dp1), locX + halfMessageWidth, locY + ovalHeight + s_y_bmHeight + getResources().getDimension(R.dimen.dp12), penDrawBkgndRectFill);
                                        canvas.drawText(message, locX, locY + ovalHeight + s_y_bmHeight + getResources().getDimension(R.dimen.dp10), penLabelLoadsVert);
                                    }
                                }
                            }
                        }
                    }


                    // Draw nodes
                    for (int i = 1; i <= numNodes; i++) {
                        locX = originX + nodeXY[i].x * scaleXY * lineInterval;
                        locY = originY - nodeXY[i].y * scaleXY * lineInterval + canvasHeight;
                        if (isShowNodeNumbers == false) {
                            ovalHeight = getResources().getDimension(R.dimen.dp4);
                            canvas.drawCircle(locX, locY, circleRadius, penDrawNodes);
                            ovalWidth = getResources().getDimension(R.dimen.dp4);
                        }

                        if (isShowNodeNumbers == true) {
                            ovalHeight = getResources().getDimension(R.dimen.dp10);
                            ovalWidth = getResources().getDimension(R.dimen.dp10);
                            if (i >= 10) {
                                ovalWidth = getResources().getDimension(R.dimen.dp14);
                            }
                            if (i >= 100) {
                                ovalWidth = getResources().getDimension(R.dimen.dp18);
                            }
                            if (i >= 1000) {
                                ovalWidth = getResources().getDimension(R.dimen.dp22);
                            }

                            canvas.drawOval(locX - ovalWidth, locY + ovalHeight, locX + ovalWidth, locY - ovalHeight, penDrawNodes);
                            canvas.drawText(String.format("%d", i), locX, locY + getResources().getDimension(R.dimen.dp5), penLabelNodes);
                        }

//Node coordinates label
                        if (isShowNodeCoordinates) {
                            message = String.format("(%.3f,%.3f)", nodeXY[i].x, nodeXY[i].y);
                            halfMessageWidth = penLabelNodesXY.measureText(message, 0, message.length()) / 2;
                            canvas.drawRect(locX - halfMessageWidth, locY + getResources().getDimension(R.dimen.dp6), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp19), penDrawBkgndRectFill);
                            canvas.drawText(message, locX, locY + getResources().getDimension(R.dimen.dp17), penLabelNodesXY);
                        }
                    }

                    // Draw node loads
                    if (isShowNodeLoads) {
                        for (int i = 1; i <= numLoads; i++) {
                            message = String.format("#%1$s = %2$s", i, loadMag[i]);
                            halfMessageWidth = penLabelLoadsVert.measureText(message, 0, message.length()) / 2;
                            if (isPlotDisplacements) {
                                locX = (float) (originX + (nodeXY[loadNode[i]].x + Solution.uvDisp[loadNode[i]][1] * plotDispSF) * scaleXY * lineInterval);
                                locY = (float) (originY - (nodeXY[loadNode[i]].y + Solution.uvDisp[loadNode[i]][2] * plotDispSF) * scaleXY * lineInterval + canvasHeight);
                            } else {
                                locX = originX + nodeXY[loadNode[i]].x * scaleXY * lineInterval;
                                locY = originY - nodeXY[loadNode[i]].y * scaleXY * lineInterval + canvasHeight;
                            }

                            if (loadDir[i] == 1) {
                                if (loadMag[i] > 0.0f) {
                                    if (isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_up, locX - arr_up_bmWidth / 2.0f, locY - arr_up_bmHeight - getResources().getDimension(R.dimen.dp10), null);
                                    }
                                    if (!isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_up, locX - arr_up_bmWidth / 2.0f, locY - arr_up_bmHeight - getResources().getDimension(R.dimen.dp5), null);
                                    }
                                } else if (loadMag[i] < 0.0f) {
                                    if (isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_dn, locX - arr_up_bmWidth / 2.0f, locY - arr_up_bmHeight + getResources().getDimension(R.dimen.dp5), null);
                                    }
                                    if (!isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_dn, locX - arr_up_bmWidth / 2.0f, locY - arr_up_bmHeight + getResources().getDimension(R.dimen.dp10), null);
                                    }
                                }
                                if (isShowLoadLabels) {
                                    canvas.drawRect(locX - halfMessageWidth, locY - ovalWidth - getResources().getDimension(R.dimen.dp55), locX + halfMessageWidth, locY - ovalWidth - getResources().getDimension(R.dimen.dp36), penDrawBkgndRectFill);
                                    canvas.drawText(message, locX, locY - ovalWidth - getResources().getDimension(R.dimen.dp40), penLabelLoadsVert);
                                }
                            } else if (loadDir[i] == 0) {
                                if (loadMag[i] > 0.0f) {
                                    if (isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_rt, locX + ovalWidth, locY - arr_rt_bmHeight / 2.0f, null);
                                    }
                                    if (!isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_rt, locX + ovalWidth, locY - arr_rt_bmHeight / 2.0f, null);
                                    }
                                } else if (loadMag[i] < 0.0f) {
                                    if (isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_lf, locX + ovalWidth - getResources().getDimension(R.dimen.dp15), locY - arr_rt_bmHeight / 2.0f, null);
                                    }
                                    if (!isShowNodeNumbers) {
                                        canvas.drawBitmap(arr_lf, locX + ovalWidth - getResources().getDimension(R.dimen.dp15), locY - arr_rt_bmHeight / 2.0f, null);
                                    }
                                }
                                if (isShowLoadLabels) {
                                    canvas.drawRect(locX + ovalWidth, locY - getResources().getDimension(R.dimen.dp22), locX + ovalWidth + halfMessageWidth * 2, locY - getResources().getDimension(R.dimen.dp6), penDrawBkgndRectFill);
                                    canvas.drawText(message, locX + ovalWidth, locY - getResources().getDimension(R.dimen.dp10), penLabelLoadsHorz);
                                }
                            }
                        }
                    }
                    if (isLoadTemplateModel) {
                        isLoadTemplateModel = false;
                        editor.putBoolean("MODEL_ACTION5", false);
                        editor.apply();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(getApplicationContext(), LoadTemplate.class);
                                startActivity(intent);
                            }
                        });
                    }
                    if (isLoadSampleModel) {
                        isLoadSampleModel = false;
                        editor.putBoolean("MODEL_ACTION9", false);
                        editor.apply();
                    }

                    if (isPlotForces || isPlotStresses) {
                        // Plot forces or stresses on elements

                        float[] rgbMax = {240, 1, 1};
                        int rgbMaxTemp;
                        final Paint plotDrawScale = new Paint();
                        final Paint plotDrawForces = new Paint();
                        plotDrawForces.setStrokeWidth(getResources().getDimension(R.dimen.dp8));
                        plotDrawForces.setStyle(Paint.Style.STROKE);
                        final Paint plotDrawLegend = new Paint();
                        plotDrawLegend.setTextSize(getResources().getDimension(R.dimen.sp14));
                        plotDrawLegend.setFakeBoldText(true);
                        plotDrawLegend.setTextAlign(Paint.Align.CENTER);

                        double forceMax = -1000000;
                        double forceMin = 1000000;
                        if (isPlotForces) {
                            editor.putBoolean("MODEL_ACTION7", false);
                            for (int i = 1; i <= numTrusses; i++) {
                                forceMax = Math.max(forceMax, Solution.forceP[i]);
                                forceMin = Math.min(forceMin, Solution.forceP[i]);
                            }
                        } else if (isPlotStresses) {
                            editor.putBoolean("MODEL_ACTION8", false);
                            for (int i = 1; i <= numTrusses; i++) {
                                forceMax = Math.max(forceMax, Solution.stressPoA[i]);
                                forceMin = Math.min(forceMin, Solution.stressPoA[i]);
                            }
                        }
                        editor.apply();

                        String messageScaleMax = String.format(" %.0f ", forceMax);
                        String messageScaleMin = String.format(" %.0f ", forceMin);
                        messageMaxWidth = penLabelScale.measureText(messageScaleMax, 0, messageScaleMax.length());
                        messageMinWidth = penLabelScale.measureText(messageScaleMin, 0, messageScaleMin.length());
                        float legendWidth = Math.max(messageMaxWidth, messageMinWidth);
                        for (int i = 1; i <= numTrusses; i++) {
                            int iLoc = trussIJ[i].x;
                            int jLoc = trussIJ[i].y;
                            ilocX = originX + nodeXY[iLoc].x * scaleXY * lineInterval;
                            ilocY = originY - nodeXY[iLoc].y * scaleXY * lineInterval + canvasHeight;
                            jlocX = originX + nodeXY[jLoc].x * scaleXY * lineInterval;
                            jlocY = originY - nodeXY[jLoc].y * scaleXY * lineInterval + canvasHeight;
                            if (isPlotForces) {
                                rgbMax[0] = (float) (240 * (forceMax - Solution.forceP[i]) / (forceMax - forceMin));
                            }
                            if (isPlotStresses) {
                                rgbMax[0] = (float) (240 * (forceMax - Solution.stressPoA[i]) / (forceMax - forceMin));
                            }

                            rgbMaxTemp = Color.HSVToColor(rgbMax);
                            plotDrawForces.setColor(rgbMaxTemp);
                            canvas.drawLine(ilocX, ilocY, jlocX, jlocY, plotDrawForces);
                            canvas.drawCircle(ilocX, ilocY, circleRadius, penDrawBlackNodes);//NODE 1 or I
                            canvas.drawCircle(jlocX, jlocY, circleRadius, penDrawBlackNodes);//NODE 2 or J

                            rgbMaxTemp = Color.HSVToColor(rgbMax);
                            plotDrawLegend.setColor(rgbMaxTemp);
                            isShowElementResults = sharedPre.getBoolean("KEY13", true);
                            if (isShowElementResults) {
                                ilocX = originX + nodeXY[iLoc].x * scaleXY * lineInterval;
                                ilocY = originY - nodeXY[iLoc].y * scaleXY * lineInterval + canvasHeight;
                                jlocX = originX + nodeXY[jLoc].x * scaleXY * lineInterval;
                                jlocY = originY - nodeXY[jLoc].y * scaleXY * lineInterval + canvasHeight;
                                xcg = (ilocX + jlocX) / 2;
                                ycg = (ilocY + jlocY) / 2;
                                if (isPlotForces) {
                                    message = String.format("%.0f", Solution.forceP[i]);
                                }
                                if (isPlotStresses) {
                                    message = String.format("%.0f", Solution.stressPoA[i]);
                                }
                                halfMessageWidth = plotDrawLegend.measureText(message, 0, message.length()) / 2;
                                rectWidth = halfMessageWidth;
                                canvas.drawRect(xcg - rectWidth, ycg - getResources().getDimension(R.dimen.dp8), xcg + rectWidth, ycg + getResources().getDimension(R.dimen.dp8), penDrawBkgndRectFill);
                                canvas.drawText(message, xcg, ycg + getResources().getDimension(R.dimen.dp5), plotDrawLegend);
                            }
                        }
                        // Color scale bar along the right edge
                        float sWidth = canvasWidth - legendWidth;
                        float sHeightI = canvasHeight;
                        float increment = canvasHeight / 240.0f;
                        float iIncrement = 0;
                        rgbMax[0] = 240;
                        for (float i = 240; i >= 1; i--) {
                            int temp = Color.HSVToColor(rgbMax);
                            plotDrawScale.setColor(temp);
                            canvas.drawRect(sWidth, sHeightI - iIncrement, sWidth + legendWidth, sHeightI - iIncrement - increment, plotDrawScale);
                            iIncrement += increment;
                            rgbMax[0] -= 1;
                        }
                        canvas.drawLine(canvasWidth - legendWidth, canvasHeight, canvasWidth - legendWidth, 0, penDrawVertLine);


                        double x = (forceMax - forceMin) / 6;
                        float h = (canvasHeight - getResources().getDimension(R.dimen.dp15)) / 6;

                        locX = canvasWidth;
                        locY = canvasHeight - getResources().getDimension(R.dimen.dp2);
                        for (int i = 1; i <= 7; i++) {
                            message = String.format(" %.0f ", forceMin);
                            canvas.drawText(message, locX, locY, penLabelForces);
                            locY -= h;
                            forceMin += x;
                        }


                        locX = canvasWidth / 2.0f;
                        locY = canvasHeight - getResources().getDimension(R.dimen.dp10);
                        if (isPlotForces) {
                            message = getString(R.string.forces);
                        }
                        if (isPlotStresses) {
                            message = getString(R.string.stresses);
                        }
                        halfMessageWidth = penLabelScale.measureText(message, 0, message.length()) / 2;
                        canvas.drawRect(locX - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp8), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp8), penDrawBkgndRectFill);
                        canvas.drawRect(locX - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp8), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp8), penDrawBkgndRectBord);
                        canvas.drawText(message, locX, locY + getResources().getDimension(R.dimen.dp4), penLabelScale);
                    }


                    // Display grid scale
                    if (isShowGridScale) {
                        locX = canvasWidth / 2;
                        locY = getResources().getDimension(R.dimen.dp22);
                        message = getString(R.string.scale_grid_div_length, gridScaleFactor);
                        halfMessageWidth = penLabelScale.measureText(message, 0, message.length()) / 2;
                        canvas.drawRect(locX - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp9), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp9), penDrawBkgndRectFill);
                        canvas.drawRect(locX - halfMessageWidth, locY - getResources().getDimension(R.dimen.dp9), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp9), penDrawBkgndRectBord);
                        canvas.drawText(message, locX, locY + getResources().getDimension(R.dimen.dp4), penLabelScale);
                    }

                }

//Menu area
                canvas.drawRect(0, canvasHeight + getResources().getDimension(R.dimen.dp80), canvasWidth, canvasHeight, penDrawBkgndRectFill2);

                float oneIconWidth = but_node.getWidth();
                float ol = getResources().getDimension(R.dimen.dp1);
                float twoIconWidth = oneIconWidth + ol;
                float threeIconWidth = oneIconWidth + twoIconWidth;
                float fourIconWidth = oneIconWidth + threeIconWidth;
                float fiveIconWidth = oneIconWidth + fourIconWidth;
                float sixIconWidth = oneIconWidth + fiveIconWidth;
                float sevenIconWidth = oneIconWidth + sixIconWidth;
                float eightIconWidth = oneIconWidth + sevenIconWidth;
                float nineIconWidth = oneIconWidth + eightIconWidth;
                float tenIconWidth = oneIconWidth + nineIconWidth;
                float height0 = canvasHeight;
                float height1 = canvasHeight + getResources().getDimension(R.dimen.dp40);

//First icon row
                canvas.drawBitmap(but_node, ol, height0, null);
                canvas.drawBitmap(but_elem1d, twoIconWidth, height0, null);
                canvas.drawBitmap(but_node_load, threeIconWidth, height0, null);
                canvas.drawBitmap(but_spring, fourIconWidth, height0, null);
                canvas.drawBitmap(but_matl, fiveIconWidth, height0, null);
                canvas.drawBitmap(but_settings, eightIconWidth, height0, null);
                canvas.drawBitmap(but_go, nineIconWidth, height0, null);
//Second icon row
                canvas.drawBitmap(but_zoom_in, sevenIconWidth, height1, null);
                canvas.drawBitmap(but_zoom_out, eightIconWidth, height1, null);
                canvas.drawBitmap(but_zoom_all, nineIconWidth, height1, null);
                if (menuButtonRow1 == 1) {
                    canvas.drawBitmap(but_node_on, ol, height0, null);
                    canvas.drawBitmap(but_node_add, ol, height1, null);
                    canvas.drawBitmap(but_node_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_node_modify, threeIconWidth, height1, null);
                    canvas.drawBitmap(but_node_rests, fourIconWidth, height1, null);
                    canvas.drawBitmap(but_node_add_many, fiveIconWidth, height1, null);
                    canvas.drawBitmap(but_node_delete_many, sixIconWidth, height1, null);
                } else if (menuButtonRow1 == 2) {
                    canvas.drawBitmap(but_elem1d_on, twoIconWidth, height0, null);
                    canvas.drawBitmap(but_elem1d_add, ol, height1, null);
                    canvas.drawBitmap(but_elem1d_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_elem1d_modify, threeIconWidth, height1, null);
                    canvas.drawBitmap(but_elem1d_add_many, fourIconWidth, height1, null);
                    canvas.drawBitmap(but_elem1d_delete_many, fiveIconWidth, height1, null);
                } else if (menuButtonRow1 == 3) {
                    canvas.drawBitmap(but_node_load_on, threeIconWidth, height0, null);
                    canvas.drawBitmap(but_node_load_add, ol, height1, null);
                    canvas.drawBitmap(but_node_load_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_node_load_modify, threeIconWidth, height1, null);
                } else if (menuButtonRow1 == 4) {
                    canvas.drawBitmap(but_spring_on, fourIconWidth, height0, null);
                    canvas.drawBitmap(but_spring_add, ol, height1, null);
                    canvas.drawBitmap(but_spring_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_spring_modify, threeIconWidth, height1, null);

                } else if (menuButtonRow1 == 5) {
                    canvas.drawBitmap(but_matl_on, fiveIconWidth, height0, null);
                    canvas.drawBitmap(but_matl_add, ol, height1, null);
                    canvas.drawBitmap(but_matl_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_matl_modify, threeIconWidth, height1, null);
                } else if (menuButtonRow1 == 9) {
                    canvas.drawBitmap(but_go_on, nineIconWidth, height0, null);
                    canvas.drawBitmap(but_text_file, ol, height1, null);
                    canvas.drawBitmap(but_save, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_solve_execute, threeIconWidth, height1, null);
                }


                if (isOK11Pressed) {
                    isOK11Pressed = false;

                    isNodeDuplicate = false;
                    for (int i = 1; i <= numNodes; i++) {
                        if (newNodeXY.x == nodeXY[i].x && newNodeXY.y == nodeXY[i].y) {
                            isNodeDuplicate = true;
                            isOK11ErrorPressed = false;
                            nodeDuplicate = i;
                        }
                    }
                    if (isNodeDuplicate) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog11();
                            }
                        });
                    } else {
                        numNodes++;
                        if (numNodes <= maxNodes) {
                            nodeXY[numNodes] = new PointF(newX, newY);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_addded, numNodes), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        } else if (numNodes > maxNodes) {
                            numNodes = numNodes - 1;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_nodes_exceeded, Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                        }
                    }
                }
                if (isOK11ErrorPressed) {
                    isOK11ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 11;
                }


                if (isOK12Pressed) {
                    isOK12Pressed = false;

                    isNodeConnected = false;
                    for (int i = 1; i <= numTrusses; i++) {
                        if (trussIJ[i].x == nodeDeleted || trussIJ[i].y == nodeDeleted) {
                            isNodeConnected = true;
                        }
                    }
                    if ((nodeDeleted == 0) || (nodeDeleted > numNodes) || (isNodeConnected)) {
                        isOK12ErrorPressed = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog12();
                            }
                        });
                    } else {
                        restXY[nodeDeleted] = 0;
                        for (int i = nodeDeleted; i < numNodes; i++) {
                            nodeXY[i] = nodeXY[i + 1];
                            restXY[i] = restXY[i + 1];
                        }
                        numNodes = numNodes - 1;

                        for (int i = 1; i <= numTrusses; i++) {
                            if (trussIJ[i].x > nodeDeleted) {
                                trussIJ[i].x = trussIJ[i].x - 1;
                            }
                            if (trussIJ[i].y > nodeDeleted) {
                                trussIJ[i].y = trussIJ[i].y - 1;
                            }
                        }

                        for (int i = 1; i <= numLoads; i++) {
                            if (loadNode[i] > nodeDeleted) {
                                loadNode[i] = loadNode[i] - 1;
                            }
                        }

                        for (int i = 1; i <= numSprings; i++) {
                            if (springNode[i] > nodeDeleted) {
                                springNode[i] = springNode[i] - 1;
                            }
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_deleted, nodeDeleted), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }


                if (isOK13Pressed) {
                    isOK13Pressed = false;
                    isNodeOutOfRange = false;
                    if ((nodeMoved == 0) || (nodeMoved > numNodes)) {
                        isNodeOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog13();
                            }
                        });
                    } else {
                        isNodeDuplicate = false;
                        for (int i = 1; i <= numNodes; i++) {
                            if (newNodeXY.x == nodeXY[i].x && newNodeXY.y == nodeXY[i].y) {
                                isNodeDuplicate = true;
                                isOK13ErrorPressed = false;
                                nodeDuplicate = i;
                            }
                        }
                    }
                    if (isNodeDuplicate) {
                        isNodeDuplicate = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog11();
                            }
                        });
                    } else {
                        if ((isOK13ErrorPressed == false) && (isNodeOutOfRange == false)) {
                            nodeXY[nodeMoved] = new PointF(newX, newY);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_moved, nodeMoved), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        }
                    }
                }
                if (isOK13ErrorPressed) {
                    isOK13ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 13;
                }


                if (isOK31Pressed) {
                    isOK31Pressed = false;
                    isNodeOutOfRange = false;
                    if ((nodeLoaded == 0) || (nodeLoaded > numNodes)) {
                        isNodeOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog31();
                            }
                        });
                    } else {
                        numLoads++;
                        if (numLoads > maxLoads) {
                            numLoads = numLoads - 1;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_loads_exceeded, Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                        } else {
                            loadNode[numLoads] = nodeLoaded;
                            loadDir[numLoads] = newLoadDir;
                            loadMag[numLoads] = newLoadMag;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_load_addded, numLoads), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        }
                    }
                }
                if (isOK31ErrorPressed) {
                    isOK31ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 31;
                }

                if (isOK32Pressed) {
                    isOK32Pressed = false;
                    if ((loadDeleted == 0) || (loadDeleted > numLoads)) {
                        isOK32ErrorPressed = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog32();
                            }
                        });
                    } else {
                        for (int i = loadDeleted; i < numLoads; i++) {
                            loadNode[i] = loadNode[i + 1];
                            loadDir[i] = loadDir[i + 1];
                            loadMag[i] = loadMag[i + 1];
                        }
                        numLoads = numLoads - 1;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_load_deleted, loadDeleted), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }

                if (isOK33Pressed) {
                    isOK33Pressed = false;
                    isNodeLoadOutOfRange = false;
                    if ((nodeLoaded == 0) || (nodeLoaded > numNodes)) {
                        isNodeLoadOutOfRange = true;
                    }
                    if ((loadModified == 0) || (loadModified > numLoads)) {
                        isNodeLoadOutOfRange = true;
                    }

                    if (isNodeLoadOutOfRange) {
                        isNodeLoadOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog33();
                            }
                        });
                    } else {
                        loadNode[loadModified] = nodeLoaded;
                        loadDir[loadModified] = newLoadDir;
                        loadMag[loadModified] = newLoadMag;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_load_modified, loadModified), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }
                if (isOK33ErrorPressed) {
                    isOK33ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 33;
                }

//Node restraints
                if (isOK14Pressed) {
                    isOK14Pressed = false;
                    isNodeRestrainedOutOfRange = false;
                    if ((nodeRestrained == 0) || (nodeRestrained > numNodes)) {
                        isNodeRestrainedOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog14();
                            }
                        });
                    } else {
                        if (isRestXChecked == false && isRestYChecked == false) {
                            restXY[nodeRestrained] = 0;
                        }
                        if (isRestXChecked == true) {
                            restXY[nodeRestrained] = 1;
                        }
                        if (isRestYChecked == true) {
                            restXY[nodeRestrained] = 2;
                        }
                        if (isRestXChecked == true && isRestYChecked == true) {
                            restXY[nodeRestrained] = 3;
                        }
                        if (isRestXChecked == false && isRestYChecked == false) {
                            restXY[nodeRestrained] = 0;
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_restraints_changed, nodeRestrained), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }
                if (isOK14ErrorPressed) {
                    isOK14ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 14;
                }

                if (isOK15Pressed) {
                    isOK15Pressed = false;
                    isNodeOutOfRange = false;
                    if ((nodeCopied == 0) || (nodeCopied > numNodes)) {
                        isNodeOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog15a();
                            }
                        });
                    } else {
                        isNodeDuplicate = false;

                        double rOriginal = Math.sqrt(nodeXY[nodeCopied].x * nodeXY[nodeCopied].x + nodeXY[nodeCopied].y * nodeXY[nodeCopied].y);
                        double aOriginal = Math.atan2(nodeXY[nodeCopied].y, nodeXY[nodeCopied].x);

                        for (int i = 1; i <= nodeCopiedIters; i++) {
                            newX = nodeXY[nodeCopied].x + newDX * i;
                            newY = nodeXY[nodeCopied].y + newDY * i;
                            for (int j = 1; j <= numNodes; j++) {
                                if ((Math.abs(newX - nodeXY[j].x) < 0.001f) && (Math.abs(newY - nodeXY[j].y) < 0.001f)) {
                                    isNodeDuplicate = true;
                                    isOK15bErrorPressed = false;
                                    nodeDuplicate = j;
                                }
                            }
                            if (!isNodeDuplicate) {
                                numNodes++;
                                if (numNodes <= maxNodes) {
                                    nodeXY[numNodes] = new PointF(newX, newY);
                                } else {
                                    numNodes = numNodes - 1;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_nodes_exceeded, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }
                        }
                        if (!isNodeDuplicate) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_copied, nodeCopied), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        }
                    }
                }
                if (isNodeDuplicate) {
                    isNodeDuplicate = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog15b();
                        }
                    });
                }
                if (isOK15aErrorPressed) {
                    isOK15aErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 13;
                }
                if (isOK16Pressed) {
                    isOK16Pressed = false;

                    isNodeConnected = false;
                    int z;
                    for (z = nodeDeletedTo; z >= nodeDeletedFrom; z--) {
                        nodeDeleted = z;
                        for (int i = 1; i <= numTrusses; i++) {
                            if (trussIJ[i].x == nodeDeleted || trussIJ[i].y == nodeDeleted) {
                                isNodeConnected = true;
                            }
                        }
                        if ((nodeDeleted == 0) || (nodeDeleted > numNodes) || (isNodeConnected)) {
                            isOK16ErrorPressed = true;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog16();
                                }
                            });
                            break;
                        } else {
                            restXY[nodeDeleted] = 0;
                            for (int i = nodeDeleted; i < numNodes; i++) {
                                nodeXY[i] = nodeXY[i + 1];
                                restXY[i] = restXY[i + 1];
                            }
                            numNodes = numNodes - 1;

                            for (int i = 1; i <= numTrusses; i++) {
                                if (trussIJ[i].x > nodeDeleted) {
                                    trussIJ[i].x = trussIJ[i].x - 1;
                                }
                                if (trussIJ[i].y > nodeDeleted) {
                                    trussIJ[i].y = trussIJ[i].y - 1;
                                }
                            }

                            for (int i = 1; i <= numLoads; i++) {
                                if (loadNode[i] > nodeDeleted) {
                                    loadNode[i] = loadNode[i] - 1;
                                }
                            }

                            for (int i = 1; i <= numSprings; i++) {
                                if (springNode[i] > nodeDeleted) {
                                    springNode[i] = springNode[i] - 1;
                                }
                            }
                        }
                    }
                    final int finalZ = z;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_deleted_many, nodeDeletedTo - finalZ - 1), Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                    saveModel(0);
                }

                if (isOK21Pressed) {
                    isOK21Pressed = false;
                    isOutOfRange = false;
                    if ((newTrussI == 0) || (newTrussI > numNodes) || (newTrussJ == 0) || (newTrussJ > numNodes) || (numNodes < 2) || (newTrussMatl == 0) || (newTrussMatl > numMatls) || (newTrussI == newTrussJ)) {
                        isOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog21();
                            }
                        });
                    } else {
                        numTrusses++;
                        if (numTrusses > maxTrusses) {
                            numTrusses = numTrusses - 1;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_trusses_exceeded, Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                        } else {
                            trussIJ[numTrusses] = new Point(newTrussI, newTrussJ);
                            trussMatl[numTrusses] = newTrussMatl;
                            trussDT[numTrusses] = newTrussDT;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_truss_addded, numTrusses), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        }
                    }
                }


                if (isOK22Pressed) {
                    isOK22Pressed = false;
                    if ((trussDeleted == 0) || (trussDeleted > numTrusses)) {
                        isOK22ErrorPressed = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog22();
                            }
                        });
                    } else {
                        for (int i = trussDeleted; i < numTrusses; i++) {
                            trussIJ[i].x = trussIJ[i + 1].x;
                            trussIJ[i].y = trussIJ[i + 1].y;
                            trussMatl[i] = trussMatl[i + 1];
                            trussDT[i] = trussDT[i + 1];
                        }
                        numTrusses = numTrusses - 1;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_element_deleted, trussDeleted), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }


                if (isOK23Pressed) {
                    isOK23Pressed = false;
                    isOutOfRange = false;
                    if ((newTrussI == 0) || (newTrussI > numNodes) || (newTrussJ == 0) || (newTrussJ > numNodes) || (newTrussMatl == 0) || (newTrussMatl > numMatls) || (newTrussI == newTrussJ) || (trussModified == 0) || (trussModified > numTrusses)) {
                        isOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog23();
                            }
                        });
                    } else {
                        trussIJ[trussModified] = new Point(newTrussI, newTrussJ);
                        trussMatl[trussModified] = newTrussMatl;
                        trussDT[trussModified] = newTrussDT;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_truss_modified, trussModified), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }

                if (isOK24Pressed) {
                    isOK24Pressed = false;
                    if ((trussCopied == 0) || (trussCopied > numTrusses)) {
                        isTrussOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog24a();
                            }
                        });
                    } //Copy element and move
                    else {
                        isElementDuplicate = false;
                        isNodeOutOfRange = false;
                        for (int i = 1; i <= trussCopiedIters; i++) {
                            newTrussI = trussIJ[trussCopied].x + newIInc * i;
                            newTrussJ = trussIJ[trussCopied].y + newJInc * i;

                            if ((newTrussI == 0) || (newTrussI > numNodes) || (newTrussJ == 0) || (newTrussJ > numNodes) || (numNodes < 2) || (newTrussMatl == 0) || (newTrussMatl > numMatls) || (newTrussI == newTrussJ)) {
                                isNodeOutOfRange = true;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showErrorDialog24a();
                                    }
                                });
                            }
                            for (int g = 1; g <= numTrusses; g++) {
                                if (newTrussI == trussIJ[g].x && newTrussJ == trussIJ[g].y && isElementDuplicate == false) {
                                    isElementDuplicate = true;
                                    isOK24bErrorPressed = false;
                                    elementDuplicate = g;
                                }
                            }
                            if ((isElementDuplicate == false) && (isNodeOutOfRange == false)) {
                                numTrusses++;
                                trussIJ[numTrusses] = new Point(newTrussI, newTrussJ);
                                trussMatl[numTrusses] = newTrussMatl;
                                trussDT[numTrusses] = newTrussDT;
                                if (numTrusses > maxTrusses) {
                                    numTrusses = numTrusses - 1;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_trusses_exceeded_copy_term, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }
                        }
                        if ((isElementDuplicate == false) && (isNodeOutOfRange == false)) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_truss_copied, trussCopied), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        }
                    }
                }
                if (isElementDuplicate) {
                    isElementDuplicate = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog24b();
                        }
                    });
                }
                if (isOK24aErrorPressed) {
                    isOK24aErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 24;
                }


                if (isOK25Pressed) {
                    isOK25Pressed = false;
                    int e;
                    for (e = trussDeletedTo; e >= trussDeletedFrom; e--) {
                        trussDeleted = e;
                        if ((trussDeleted == 0) || (trussDeleted > numTrusses)) {
                            isOK25ErrorPressed = true;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog25();
                                }
                            });
                            break;
                        } //Delete element and move up
                        else {
                            for (int i = trussDeleted; i < numTrusses; i++) {
                                trussIJ[i].x = trussIJ[i + 1].x;
                                trussIJ[i].y = trussIJ[i + 1].y;
                                trussMatl[i] = trussMatl[i + 1];
                                trussDT[i] = trussDT[i + 1];
                            }
                            numTrusses = numTrusses - 1;
                        }
                    }
                    final int finalE = e;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_element_deleted_many, trussDeletedTo - finalE - 1), Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                    saveModel(0);
                }

                if (isOK41Pressed) {
                    isOK41Pressed = false;
                    isNodeOutOfRange = false;
                    if ((nodeSpringed == 0) || (nodeSpringed > numNodes) || (newSpringDir == restXY[nodeSpringed]) || (restXY[nodeSpringed] == 4)) {
                        isNodeOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog41();
                            }
                        });
                    } else {
                        numSprings++;
                        if (numSprings > maxSprings) {
                            numSprings = numSprings - 1;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_springs_exceeded, Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                        } else {
                            springNode[numSprings] = nodeSpringed;
                            springDir[numSprings] = newSpringDir;
                            springMag[numSprings] = newSpringMag;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_spring_addded, numSprings), Toast.LENGTH_SHORT);
                                    toast.setMargin(0.0f, 0.2f);
                                    TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                    v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                            saveModel(0);
                        }
                    }
                }
                if (isOK41ErrorPressed) {
                    isOK41ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 41;
                }

                if (isOK42Pressed) {
                    isOK42Pressed = false;
                    if ((springDeleted == 0) || (springDeleted > numSprings)) {
                        isOK42ErrorPressed = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog42();
                            }
                        });
                    } else {
                        for (int i = springDeleted; i < numSprings; i++) {
                            springNode[i] = springNode[i + 1];
                            springDir[i] = springDir[i + 1];
                            springMag[i] = springMag[i + 1];
                        }
                        numSprings = numSprings - 1;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_spring_deleted, springDeleted), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }


                if (isOK43Pressed) {
                    isOK43Pressed = false;
                    isNodeSpringOutOfRange = false;
                    if ((nodeSpringed == 0) || (nodeSpringed > numNodes) || (springModified == 0) || (springModified > numSprings)) {
                        isNodeSpringOutOfRange = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog43();
                            }
                        });
                    } else {
                        springNode[springModified] = nodeSpringed;
                        springDir[springModified] = newSpringDir;
                        springMag[springModified] = newSpringMag;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_spring_modified, springModified), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }
                if (isOK33ErrorPressed) {
                    isOK33ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 33;
                }

                if (isOK51Pressed) {
                    isOK51Pressed = false;
                    numMatls++;
                    if (numMatls > maxMatls) {
                        numMatls = numMatls - 1;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_max_materials_exceeded, Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                    } else {
                        matlName[numMatls] = newMatlName;
                        matlE[numMatls] = newMatlE;
                        matlA[numMatls] = newMatlA;
                        matlCTE[numMatls] = newMatlCTE;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_material_addded, numMatls), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }


                if (isOK52Pressed) {
                    isOK52Pressed = false;
                    isMatlConnected = false;
                    for (int i = 1; i <= numTrusses; i++) {
                        if (trussMatl[i] == matlDeleted) {
                            isMatlConnected = true;
                        }
                    }
                    if ((matlDeleted == 0) || (matlDeleted > numMatls) || (isMatlConnected)) {
                        isOK52ErrorPressed = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog52();
                            }
                        });
                    } else {
                        for (int i = matlDeleted; i < numMatls; i++) {
                            matlName[i] = matlName[i + 1];
                            matlE[i] = matlE[i + 1];
                            matlA[i] = matlA[i + 1];
                            matlCTE[i] = matlCTE[i + 1];
                        }
                        numMatls = numMatls - 1;

                        for (int i = 1; i <= numTrusses; i++) {
                            if (trussMatl[i] > matlDeleted) {
                                trussMatl[i] = trussMatl[i] - 1;
                            }
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_material_deleted, matlDeleted), Toast.LENGTH_SHORT);
                                toast.setMargin(0.0f, 0.2f);
                                TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                toast.show();
                            }
                        });
                        saveModel(0);
                    }
                }

                if (isOK53aPressed) {
                    isOK53aPressed = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showInputDialog53b();
                        }
                    });
                }
                if (isOK53bPressed) {
                    isOK53bPressed = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_material_modified, modifyMatlID), Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                    saveModel(0);
                }

                if (isViewingOptions) {
                    isViewingOptions = false;
                    isShowNodeNumbers = sharedPre.getBoolean("KEY1", true);
                    isShowNodeCoordinates = sharedPre.getBoolean("KEY2", true);
                    isShowNodeLoads = sharedPre.getBoolean("KEY3", true);
                    isShowLoadLabels = sharedPre.getBoolean("KEY16", true);
                    isShowNodeRestraints = sharedPre.getBoolean("KEY9", true);
                    isShowSprings = sharedPre.getBoolean("KEY14", true);
                    isShowSpringValues = sharedPre.getBoolean("KEY15", true);
                    isShowNodeDisplacements = sharedPre.getBoolean("KEY12", true);
                    isShowElementNumbers = sharedPre.getBoolean("KEY4", true);
                    isShowElementLengths = sharedPre.getBoolean("KEY17", true);
                    isShowElementResults = sharedPre.getBoolean("KEY13", true);
                    isShowGridScale = sharedPre.getBoolean("KEY5", true);
                    isShowGridLines = sharedPre.getBoolean("KEY8", true);
                    defaultgridScaleFactor = sharedPre.getFloat("KEY7", 2.0f);
                    gridScaleFactor = sharedPre.getFloat("KEY6", defaultgridScaleFactor);
                    defaultDispSF = sharedPre.getFloat("KEY11", 20.0f);
                    dispSF = sharedPre.getFloat("KEY10", defaultDispSF);
                    ViewingOptions.emailAddress = sharedPre.getString("KEY35", "");
                    MainActivity.languageID = sharedPre.getString("KEY50", "");
                }


                if (isMenuAreaActive) {
                    isMenuAreaActive = false;
                    if (mMenuAreaUpY < height1) {
                        menuRow = 1;
                    }
                    if (mMenuAreaUpY > height1) {
                        menuRow = 2;
                    }

                    if (menuRow == 1) {
                        if (mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth) {
                            menuButtonRow1 = 1;
                        }
                        if (mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth) {
                            menuButtonRow1 = 2;
                        }
                        if (mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth) {
                            menuButtonRow1 = 3;
                        }
                        if (mMenuAreaUpX > fourIconWidth && mMenuAreaUpX < fiveIconWidth) {
                            menuButtonRow1 = 4;
                        }
                        if (mMenuAreaUpX > fiveIconWidth && mMenuAreaUpX < sixIconWidth) {
                            menuButtonRow1 = 5;
                        }


                        if (mMenuAreaUpX > eightIconWidth && mMenuAreaUpX < nineIconWidth) {
                            menuButtonRow1 = 8;
                        }
                        if (mMenuAreaUpX > nineIconWidth && mMenuAreaUpX < tenIconWidth) {
                            menuButtonRow1 = 9;
                        }
                    }

                            if (menuRow == 2 && menuButtonRow1 == 1) {
                                if(mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth)
                                {
                                    menuButtonRow2 = 11;
                                }
                                if(mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth)
                                {
                                    menuButtonRow2 = 12;
                                }
                                if(mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth)
                                {
                                    menuButtonRow2 = 13;
                                }
                                if(mMenuAreaUpX > fourIconWidth && mMenuAreaUpX < fiveIconWidth)
                                {
                                    menuButtonRow2 = 14;
                                }
                                if(mMenuAreaUpX > fiveIconWidth && mMenuAreaUpX < sixIconWidth)
                                {
                                    menuButtonRow2 = 15;
                                }
                                if(mMenuAreaUpX > sixIconWidth && mMenuAreaUpX < sevenIconWidth)
                                {
                                    menuButtonRow2 = 16;
                                }
                            }

                            if (menuRow == 2 && menuButtonRow1 == 2) {
                                if(mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth)
                                {
                                    menuButtonRow2 = 21;
                                }
                                if(mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth)
                                {
                                    menuButtonRow2 = 22;
                                }
                                if(mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth)
                                {
                                    menuButtonRow2 = 23;
                                }
                                if(mMenuAreaUpX > fourIconWidth && mMenuAreaUpX < fiveIconWidth)
                                {
                                    menuButtonRow2 = 24;
                                }
                                if(mMenuAreaUpX > fiveIconWidth && mMenuAreaUpX < sixIconWidth)
                                {
                                    menuButtonRow2 = 25;
                                }
                            }

                            if (menuRow == 2 && menuButtonRow1 == 3) {
                                if(mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth)
                                {
                                    menuButtonRow2 = 31;
                                }
                                if(mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth)
                                {
                                    menuButtonRow2 = 32;
                                }
                                if(mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth)
                                {
                                    menuButtonRow2 = 33;
                                }
                            }

                            if (menuRow == 2 && menuButtonRow1 == 4) {
                                if(mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth)
                                {
                                    menuButtonRow2 = 41;
                                }
                                if(mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth)
                                {
                                    menuButtonRow2 = 42;
                                }
                                if(mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth)
                                {
                                    menuButtonRow2 = 43;
                                }
                            }

                            if (menuRow == 2 && menuButtonRow1 == 5) {
                                if(mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth)
                                {
                                    menuButtonRow2 = 51;
                                }
                                if(mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth)
                                {
                                    menuButtonRow2 = 52;
                                }
                                if(mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth)
                                {
                                    menuButtonRow2 = 53;
                                }
                            }

//Menu row 2 start
                            if (menuRow == 2 && menuButtonRow1 == 9) {
                                if(mMenuAreaUpX > ol && mMenuAreaUpX < twoIconWidth)
                                {
                                    menuButtonRow2 = 91;
                                }
                                if(mMenuAreaUpX > twoIconWidth && mMenuAreaUpX < threeIconWidth)
                                {
                                    menuButtonRow2 = 92;
                                }
                                if(mMenuAreaUpX > threeIconWidth && mMenuAreaUpX < fourIconWidth)
                                {
                                    menuButtonRow2 = 93;
                                }
                            }
                            if (menuRow == 2) {
                                if(mMenuAreaUpX > sevenIconWidth && mMenuAreaUpX < eightIconWidth)
                                {
                                    menuButtonRow2 = 7;
                                }
                                if(mMenuAreaUpX > eightIconWidth && mMenuAreaUpX < nineIconWidth)
                                {
                                    menuButtonRow2 = 8;
                                }
                                if(mMenuAreaUpX > nineIconWidth && mMenuAreaUpX < tenIconWidth)
                                {
                                    menuButtonRow2 = 9;
                                }
                            }
//Menu row 2 end

//Show dialogs dependent on icons selected
                            if (menuButtonRow2 == 11) {
                                menuButtonRow2 = 0;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputDialog11();
                                    }
                                });
                            }
                            if (menuButtonRow2 == 12) {
                                menuButtonRow2 = 0;
                                if (numNodes > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog12();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }
                            if (menuButtonRow2 == 13) {
                                menuButtonRow2 = 0;
                                if (numNodes > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog13();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_move, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }
                            if (menuButtonRow2 == 31) {
                                menuButtonRow2 = 0;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputDialog31();
                                    }
                                });
                            }
                            if (menuButtonRow2 == 32) {
                                menuButtonRow2 = 0;
                                if (numLoads > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog32();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_node_loads_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }
                            if (menuButtonRow2 == 33) {
                                menuButtonRow2 = 0;
                                if (numLoads > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog33();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_node_loads_modify, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 14) {
                                menuButtonRow2 = 0;
                                if (numNodes > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog14();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_restrain, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 15) {
                                menuButtonRow2 = 0;
                                if (numNodes > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog15();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_copy, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 16) {
                                menuButtonRow2 = 0;
                                if (numNodes > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog16();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_nodes_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 21) {
                                menuButtonRow2 = 0;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputDialog21();
                                    }
                                });
                            }

                            if (menuButtonRow2 == 22) {
                                menuButtonRow2 = 0;
                                if (numTrusses > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog22();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_trusses_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 23) {
                                menuButtonRow2 = 0;
                                if (numTrusses > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog23();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_trusses_modify, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 24) {
                                menuButtonRow2 = 0;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputDialog24();
                                    }
                                });
                            }

                            if (menuButtonRow2 == 25) {
                                menuButtonRow2 = 0;
                                if (numTrusses > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog25();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_trusses_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 41) {
                                menuButtonRow2 = 0;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputDialog41();
                                    }
                                });
                            }

                            if (menuButtonRow2 == 42) {
                                menuButtonRow2 = 0;
                                if (numSprings > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog42();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_springs_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 43) {
                                menuButtonRow2 = 0;
                                if (numSprings > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog43();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_springs_modify, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 51) {
                                menuButtonRow2 = 0;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInputDialog51();
                                    }
                                });
                            }

                            if (menuButtonRow2 == 52) {
                                menuButtonRow2 = 0;
                                if (numMatls > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog52();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_materials_delete, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

                            if (menuButtonRow2 == 53) {
                                menuButtonRow2 = 0;
                                if (numMatls > 0) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showInputDialog53a();
                                        }
                                    });
                                } else {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast toast = Toast.makeText(SurfaceXYGrid.this, R.string.toast_no_materials_modify, Toast.LENGTH_SHORT);
                                            toast.setMargin(0.0f, 0.2f);
                                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                            toast.show();
                                        }
                                    });
                                }
                            }

// Menu row 2 functions for go icon
                            if (menuButtonRow2 == 91) {
                                menuButtonRow2 = 0;
                                saveModel(0);
                                Intent intent = new Intent(getApplicationContext(), ViewModelFile.class);
                                startActivity(intent);
                            }
                            if (menuButtonRow2 == 92) {
                                menuButtonRow2 = 0;
                                saveModel(1);
                            }
                            if (menuButtonRow2 == 93) {
                                menuButtonRow2 = 0;
                                saveModel(0);
                                Intent intent = new Intent(getApplicationContext(), Solution.class);
                                startActivity(intent);
                            }

                            if (menuButtonRow2 == 7) {
                                menuButtonRow2 = 0;
                                lineInterval = (int) (lineInterval * 1.1);
                                lineInterval = Math.min(1000, lineInterval);
                            }
                            if (menuButtonRow2 == 8) {
                                menuButtonRow2 = 0;
                                lineInterval = (int) (lineInterval * 0.9);
                                lineInterval = Math.max(10, lineInterval);
                            }

                            if (menuButtonRow2 == 9) {
                                menuButtonRow2 = 0;
                                isInitializeOrigin = true;
                            }


                            if (menuButtonRow1 == 8)//Settings icon
                            {
                                menuButtonRow1 = 1;
                                isViewingOptions = true;
                                Intent intent = new Intent(getApplicationContext(), ViewingOptions.class);
                                startActivity(intent);
                            }
                        }
//End of if is menu area active

                        holder.unlockCanvasAndPost(canvas);
                    }
                }

        public void pause()
        {
            isItOK = false;
            try
            {
                t.join();
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            t = null;
        }
        public void resume()
        {
            isItOK = true;
            t = new Thread(this);
            t.start();
        }
    }
}
