package com.lannoria.flex_2d;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that shows the model on an OurView and pans and pinch-zooms it by changing originX,
 * originY and the grid spacing lineInterval.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    float x, y, dx, dy, scaleXY, maxX, minX, maxY, minY, maxSpan, maxSpanX, maxSpanY;
    float xcg, ycg;
    float pinchDistStart = (float) 0.0;
    float pinchDistStop = (float) 0.0;
    float zoomRatio = 1.0f;
    float marginFactor = 1.2f;
    float zoomCenterX, zoomCenterY;
    float maxDisp = 0;
    float gridScaleFactor;
    float defaultgridScaleFactor;
    float dispSF,defaultDispSF;
    int   numOfPointers = 0;
    int lineNum;
    int lineIntervalX, lineIntervalY;
    int lineInterval=100;
    int lineIntervalOld;
    int menuRow = 0;
    int menuButtonRow1 = 1;
    int menuButtonRow2 = 0;
    int displayWidthPixels, displayHeightPixels;
    int displayDensityDpi;
    float displayWidthInches, displayHeightInches;
    boolean  isMenuAreaActive;

    public static String modelName = "";
    public static int numNodes, numTrusses, numLoads, numMatls,numSprings;
    /**
     * The model lives in static arrays, so it survives recreation of this activity and is shared
     * with other classes for the life of the process. Materials are numbered from 1, since the
     * default material sits at index 1 when numMatls is 1. maxNodes, maxLoads, maxTrusses and
     * maxMatls are each one less than their array length, which leaves room for that numbering.
     */
    public static PointF [ ] nodeXY = new PointF[500];
    public static Point [ ] trussIJ = new Point[500];
    public static Point newTrussIJ = new Point();
    public static int [ ] trussMatl = new int[500];
    public static float [ ] trussDT = new float[500];
    public static int [ ] restXY = new int[500];
    public static int [ ] loadNode = new int[500];
    public static int [ ] loadDir = new int[500];
    public static float [ ] loadMag = new float[500];
    public static int [ ] springNode = new int[500];
    public static int [ ] springDir = new int[500];
    public static float [ ] springMag = new float[500];
    public static String [ ] matlName = new String[50];
    public static float [ ] matlE = new float[50];
    public static float [ ] matlA = new float[50];
    public static float [ ] matlCTE = new float[50];
    /* Maximum numbers for model size */
    int maxNodes = 499;
    int maxLoads = 499;
    int maxTrusses = 499;
    int maxMatls = 49;
    int maxSprings = 49;

    int iStart, iStop, jStart, jStop, newIInc, newJInc;
    int elementDuplicate;
    boolean isElementDuplicate, isPlotDisplacements, isPlotForces, isPlotStresses;
    float locX, locY, ilocX, ilocY, jlocX, jlocY, mLastTouchX, mLastTouchY;
    float  mMenuAreaDownX, mMenuAreaDownY, mMenuAreaUpX, mMenuAreaUpY;
    float ijdx, ijdy;
    float trussL;
    int newTrussI, newTrussJ, newTrussMatl;
    float newTrussDT, plotDispSF;
    float newX, newY, newDX, newDY;
    int trussCopied, trussCopiedIters;
    int nodeCopiedIters;
    int trussDeleted, trussDeletedFrom, trussDeletedTo;
    int nodeMoved, nodeDeleted, nodeCopied, nodeDeletedFrom, nodeDeletedTo;
    int nodeRestrained, nodeLoaded, nodeSpringed;
    int springDeleted, springModified;
    int matlDeleted, trussLoadDeleted, trussModified;
    int loadDeleted, loadModified, modifyMatlID;
    int nodeDuplicate;
    String message;
    float halfMessageWidth;
    float messageMinWidth, messageMaxWidth;
    float rectWidth, ovalWidth, ovalHeight, circleRadius;
    int newLoadDir;
    int newSpringDir;
    String newMatlName;
    int canvasWidth, canvasHeight, labelOffset;
    boolean isLoadExistingModel, isDeleteExistingModel, isRenameExistingModel, isLoadTemplateModel,isLoadSampleModel, isCreateModel;
    boolean isOK11Pressed, isOK12Pressed, isOK13Pressed, isOK14Pressed, isOK15Pressed, isOK16Pressed;
    boolean isOK21Pressed, isOK22Pressed, isOK23Pressed, isOK24Pressed, isOK25Pressed;
    boolean isOK31Pressed, isOK32Pressed, isOK33Pressed;
    boolean isOK41Pressed, isOK42Pressed, isOK43Pressed;
    boolean isOK51Pressed, isOK52Pressed;
    boolean isOK53aPressed, isOK53bPressed, isOK24aErrorPressed, isOK24bErrorPressed;
    boolean isOK11ErrorPressed, isOK12ErrorPressed, isOK13ErrorPressed, isOK14ErrorPressed, isOK16ErrorPressed;
    boolean isOK22ErrorPressed, isOK23ErrorPressed, isOK25ErrorPressed, isOK41ErrorPressed, isOK42ErrorPressed, isOK43ErrorPressed;
    boolean isOK15aErrorPressed, isOK15bErrorPressed, isOK21ErrorPressed, isOK52ErrorPressed, isOK31ErrorPressed, isOK32ErrorPressed, isOK33ErrorPressed;
    boolean isViewingOptions, isShowNodeNumbers, isShowNodeCoordinates, isShowNodeRestraints, isShowNodeLoads, isShowNodeDisplacements,
            isShowElementNumbers, isShowElementLengths, isShowElementResults, isShowGridScale, isShowGridLines;
    boolean isShowLoadLabels;
    boolean isShowSprings, isShowSpringValues;
    boolean  isInitializeOrigin = true;
    boolean isRestXChecked, isRestYChecked;
    boolean isNodeOutOfRange, isOutOfRange,isNodeSpringOutOfRange, isNodeRestrainedOutOfRange, isTrussOutOfRange, isNodeLoadOutOfRange, isNodeDuplicate, isNodeConnected;
    boolean  isMatlConnected, isTrussLoadOutOfRange;
    float originX = (float) 100.0, originY = (float) -100.0;
    float newMatlE, newMatlA, newMatlCTE;
    float newLoadMag, newSpringMag;
    Paint penDrawAxes = new Paint();
    Paint penDrawGrid = new Paint();
    Paint penDrawElements = new Paint();
    Paint penDrawNodes = new Paint();
    Paint penDrawBlackNodes = new Paint();
    Paint penDrawDisplacements = new Paint();
    Paint penDrawDispNodes = new Paint();
    Paint penDrawVertLine = new Paint();
    Paint penLabelAxes = new Paint();
    Paint penLabelElements = new Paint();
    Paint penLabelNodes = new Paint();
    Paint penLabelNodesXY = new Paint();
    Paint penLabelForces = new Paint();
    Paint penLabelLoadsHorz = new Paint();
    Paint penLabelLoadsVert = new Paint();
    Paint penLabelScale = new Paint();
    Paint penDrawBkgndRectFill = new Paint();
    Paint penDrawBkgndRectFill2 = new Paint();
    Paint penDrawBkgndRectFill3 = new Paint();
    Paint penDrawBkgndRectBord = new Paint();
    OurView v;
    PointF zoomCenter = new PointF(0.0F,0.0F);
    PointF newNodeXY = new PointF();
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // enable the back arrow in the title bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE; every key in this activity lives in this one file.
        SharedPreferences sPref = getApplicationContext().getSharedPreferences("PreferenceFile",0);
        SharedPreferences.Editor sPrefEdit = sPref.edit();
        isCreateModel = sPref.getBoolean("MODEL_ACTION1",false);
        isLoadExistingModel = sPref.getBoolean("MODEL_ACTION2",false);
        isDeleteExistingModel = sPref.getBoolean("MODEL_ACTION3",false);
        isRenameExistingModel = sPref.getBoolean("MODEL_ACTION4",false);
        isLoadTemplateModel = sPref.getBoolean("MODEL_ACTION5",false);
        isLoadSampleModel = sPref.getBoolean("MODEL_ACTION9",false);
        isPlotDisplacements = sPref.getBoolean("MODEL_ACTION6",false);
        isPlotForces = sPref.getBoolean("MODEL_ACTION7",false);
        isPlotStresses = sPref.getBoolean("MODEL_ACTION8",false);
        modelName= sPref.getString("MODEL_NAME","");
        // A template start resets the model exactly as a new model does, but only the create flag
        // is cleared afterwards.
        if (isCreateModel||isLoadTemplateModel) {
            // start an empty model with the default material and default view options
            if (isCreateModel) {
                // turn off the create-model flag so that it is not applied again
                sPrefEdit.putBoolean("MODEL_ACTION1",false);
                sPrefEdit.apply();
            }
            numNodes = 0;  // initialize the model counts
            numTrusses = 0;
            numLoads = 0;
            // initialize materials
            numMatls = 1;  // all models automatically have a default material
            numSprings = 0;
            matlName[1] = "Default Material - Steel";
            matlE[1] = 30000f;
            matlA[1] = 1.0f;
            matlCTE[1] = 6.0e-6f;
            // These values are written so that the reads further down find them. The fallback
            // defaults used in those reads differ from these for several keys, so they only matter
            // when a key was never written.
            sPrefEdit.putBoolean("KEY1", true);  // put the default view options in the shared preference file
            sPrefEdit.putBoolean("KEY2", false);
            sPrefEdit.putBoolean("KEY3", true);
            sPrefEdit.putBoolean("KEY16",false);
            sPrefEdit.putBoolean("KEY9", true);
            sPrefEdit.putBoolean("KEY12", true);
            sPrefEdit.putBoolean("KEY14", true);
            sPrefEdit.putBoolean("KEY15", false);
            sPrefEdit.putBoolean("KEY4", true);
            sPrefEdit.putBoolean("KEY17", false);
            sPrefEdit.putBoolean("KEY13", false);
            sPrefEdit.putBoolean("KEY5", true);
            sPrefEdit.putBoolean("KEY8", true);
            sPrefEdit.putFloat("KEY6", 2.0f);
            sPrefEdit.putFloat("KEY7", 2.0f);
            sPrefEdit.putFloat("KEY10", 20.0f);
            sPrefEdit.putFloat("KEY11", 20.0f);
            sPrefEdit.putString("KEY35", "");
            sPrefEdit.apply();

            // clear all node restraints
            for (int s=0; s<500; s++) {
                restXY[s] = 0;
            }
            saveModel(0);
        }

        // If no load flag is set and the model is not created, the static arrays keep whatever
        // model was already in memory.
        if (isLoadExistingModel) {
            // load an existing model that was selected from the Load Model dialog box
            loadExistingModel();
        }

        if (isLoadSampleModel) {
            // load the sample model and then save it
            loadSampleModel();
            saveModel(0);
        }

        v = new OurView(this);
        v.setOnTouchListener(this);
        setContentView(v);
        penDrawGrid.setColor(Color.GRAY);
        penDrawGrid.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        penDrawGrid.setStyle(Paint.Style.STROKE);
        penLabelElements.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelElements.setColor(Color.BLACK);
        penLabelElements.setFakeBoldText(true);
        penLabelElements.setTextAlign(Paint.Align.CENTER);
        penDrawDisplacements.setColor(Color.RED);
        penDrawDisplacements.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        penDrawDisplacements.setStyle(Paint.Style.STROKE);
        penDrawDispNodes.setColor(Color.RED);
        penDrawDispNodes.setStyle(Paint.Style.FILL);
        penDrawAxes.setColor(Color.RED);
        penDrawAxes.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        penDrawAxes.setStyle(Paint.Style.STROKE);
        penDrawNodes.setColor(Color.BLUE);
        penDrawNodes.setStyle(Paint.Style.FILL);
        penDrawBlackNodes.setColor(Color.BLACK);
        penDrawBlackNodes.setStyle(Paint.Style.FILL);
        penDrawVertLine.setColor(Color.BLACK);
        penDrawVertLine.setStrokeWidth(getResources().getDimension(R.dimen.dp1));
        penDrawVertLine.setStyle(Paint.Style.STROKE);
        penLabelAxes.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelAxes.setColor(Color.RED);
        penLabelAxes.setFakeBoldText(true);
        penLabelAxes.setTextAlign(Paint.Align.CENTER);
        penLabelNodes.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelNodes.setColor(Color.WHITE);
        penLabelNodes.setFakeBoldText(true);
        penLabelNodes.setTextAlign(Paint.Align.CENTER);
        penLabelForces.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelForces.setColor(Color.WHITE);
        penLabelForces.setFakeBoldText(true);
        penLabelForces.setTextAlign(Paint.Align.RIGHT);
        penLabelNodesXY.setTextSize(getResources().getDimension(R.dimen.sp10));
        penLabelNodesXY.setColor(Color.BLACK);
        penLabelNodesXY.setFakeBoldText(true);
        penLabelNodesXY.setTextAlign(Paint.Align.CENTER);
        penLabelLoadsHorz.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelLoadsHorz.setColor(Color.RED);
        penLabelLoadsHorz.setFakeBoldText(true);
        penLabelLoadsHorz.setTextAlign(Paint.Align.LEFT);
        penLabelLoadsVert.setTextSize(getResources().getDimension(R.dimen.sp12));
        penLabelLoadsVert.setColor(Color.RED);
        penLabelLoadsVert.setFakeBoldText(true);
        penLabelLoadsVert.setTextAlign(Paint.Align.CENTER);
        penDrawElements.setColor(Color.GRAY);
        penDrawElements.setStrokeWidth(getResources().getDimension(R.dimen.dp4));
        penDrawElements.setStyle(Paint.Style.STROKE);
        penDrawBkgndRectFill.setColor(Color.WHITE);
        penDrawBkgndRectFill.setStyle(Paint.Style.FILL);
        penDrawBkgndRectFill2.setColor(Color.GRAY);
        penDrawBkgndRectFill2.setStyle(Paint.Style.FILL);
        penDrawBkgndRectFill3.setColor(Color.BLACK);
        penDrawBkgndRectFill3.setStyle(Paint.Style.FILL);
        penDrawBkgndRectBord.setColor(Color.GRAY);
        penDrawBkgndRectBord.setStrokeWidth(getResources().getDimension(R.dimen.dp2));
        penDrawBkgndRectBord.setStyle(Paint.Style.STROKE);

        // get the information about what to include in the view and set booleans accordingly
        isShowNodeNumbers = sPref.getBoolean("KEY1",true);
        isShowNodeCoordinates = sPref.getBoolean("KEY2",true);
        isShowNodeLoads = sPref.getBoolean("KEY3",true);
        isShowLoadLabels = sPref.getBoolean("KEY16",true);
        isShowNodeRestraints = sPref.getBoolean("KEY9",true);
        isShowNodeDisplacements = sPref.getBoolean("KEY12",true);
        isShowSprings = sPref.getBoolean("KEY14",true);
        isShowSpringValues = sPref.getBoolean("KEY15",true);
        isShowElementNumbers = sPref.getBoolean("KEY4",true);
        isShowElementLengths = sPref.getBoolean("KEY17",true);
        isShowElementResults = sPref.getBoolean("KEY13",true);
        isShowGridScale = sPref.getBoolean("KEY5",true);
        isShowGridLines = sPref.getBoolean("KEY8",true);
        // Read the default scale first, because it is the fallback for the current scale on the
        // next line; the same order holds for the displacement scale below.
        defaultgridScaleFactor = sPref.getFloat("KEY7",2.0f);
        gridScaleFactor = sPref.getFloat("KEY6",defaultgridScaleFactor);
        defaultDispSF = sPref.getFloat("KEY11",20.0f);
        dispSF = sPref.getFloat("KEY10",defaultDispSF);
        ViewingOptions.emailAddress = sPref.getString("KEY35","");
        MainActivity.languageID = sPref.getString("KEY50","");
        setAppLocale(MainActivity.languageID);
        // get the physical size of the display and the density so that drawing can be done
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidthPixels = metrics.widthPixels;
        displayHeightPixels = metrics.heightPixels;
        displayDensityDpi = metrics.densityDpi;
        // Pixels divided by dots per inch gives the physical size; for example, 1080 px at 420 dpi
        // is about 2.57 in.
        displayWidthInches = displayWidthPixels / metrics.xdpi;
        displayHeightInches = displayHeightPixels / metrics.ydpi;

    }

    @Override
    protected void onPause() {
        super.onPause();
        v.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        v.resume();
    }


    // Determine the distance between a pair of co-ordinates
    private float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so the event must carry at least two pointers. It is only
        // called for pointer-down and pointer-up events.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Determine the mid-point of a pair of co-ordinates
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        // Writes into the supplied point instead of returning a new one.
        point.set(x / 2, y / 2);
    }

    public boolean onTouch(View v, MotionEvent event) {
        //check pointer action, and track continue touch movements
        try {
            // Every touch event pauses the calling thread for about 10 ms before it is handled.
            Thread.sleep(10);
        } catch(InterruptedException ex){
            ex.printStackTrace();
        }
        switch (event.getActionMasked()) {

            case (MotionEvent.ACTION_DOWN):
                // save the touch down x-y co-ordinates
                mMenuAreaDownX = event.getX();
                mMenuAreaDownY = event.getY();
                numOfPointers = 1;
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;
            case (MotionEvent.ACTION_UP):
                // touch is released; activate the menu area if the touch began and ended below the canvas
                mMenuAreaUpX = event.getX();
                mMenuAreaUpY = event.getY();
                // Both the press and the release must lie below the canvas, so a drag that starts
                // on the drawing and ends in the menu area does not activate the menu.
                if ((mMenuAreaDownY > canvasHeight)&&(mMenuAreaUpY > canvasHeight)) {
                    // menu area is active
                    isMenuAreaActive = true;
                }
                break;
            case (MotionEvent.ACTION_MOVE):
                // numOfPointers goes back to 1 only on ACTION_DOWN, so after a pinch the remaining
                // finger does not pan until a new gesture starts. Panning is also off while
                // isMenuAreaActive is set; this handler only ever sets that flag.
                if ((!isMenuAreaActive)&&(numOfPointers == 1)) {
                    //respond to a single touch event by changing the origin of the model;
                    x = event.getX();
                    y = event.getY();
                    //calculate distance from last position
                    dx = x - mLastTouchX;
                    dy = y - mLastTouchY;
                    // Screen y grows downward, so dragging down increases originY.
                    originX = originX + dx;
                    originY = originY + dy;
                    //update last position
                    mLastTouchX = x;
                    mLastTouchY = y;
                }
                break;
            case (MotionEvent.ACTION_POINTER_DOWN):
                //respond to a second touch event
                numOfPointers = 2;
                pinchDistStart = spacing(event);
                midPoint(zoomCenter, event);
                zoomCenterX = zoomCenter.x;
                zoomCenterY = zoomCenter.y;
                // Record the spacing in effect before the pinch; the origin correction on
                // ACTION_POINTER_UP needs both the old and the new value.
                lineIntervalOld = lineInterval;
                break;
            case (MotionEvent.ACTION_POINTER_UP):
                // An ACTION_POINTER_UP event still contains the pointer being lifted, so indices 0
                // and 1 are both valid here.
                pinchDistStop = spacing(event); //  calculate the stop pinch distance
                // limit the zoom ratio to the range 0.5 to 1.5
                zoomRatio = Math.max(pinchDistStop / pinchDistStart, (float) 0.5);
                zoomRatio = Math.min(zoomRatio, (float) 1.5);
                // The spacing is truncated to whole pixels, and each pinch changes it by at most a
                // factor of 0.5 to 1.5. For example, 100 * 0.73 gives 73.
                lineInterval = (int) (lineInterval * zoomRatio); //recalculate the spacing between gridlines
                // adjust the origin to account for the zooming so that the correct nodes remain on
                // the screen
                originX = originX
                        + (originX - zoomCenterX) * (lineInterval - lineIntervalOld) / lineIntervalOld;
                originY = originY
                        + (originY - zoomCenterY + canvasHeight) * (lineInterval - lineIntervalOld) / lineIntervalOld;
                break;
        }
        // Returning true claims the gesture, so the view keeps receiving the MOVE and UP events
        // that follow the DOWN.
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // respond to a selection from the menu bar
            case android.R.id.home:  // back button
                finish();
                return true;
        }
        // Items other than the back arrow fall through to the default handling.
        return (super.onOptionsItemSelected(item));
    }
}
