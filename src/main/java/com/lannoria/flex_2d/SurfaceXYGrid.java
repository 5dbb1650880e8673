/*
 * Edits and draws a two-dimensional truss model of nodes, elements, loads, springs and materials,
 * kept in 1-based public static arrays whose slot 0 is never filled. onCreate turns request flags
 * left in shared preferences into an empty, loaded or sample model. OurView's background thread
 * then redraws grid, model and results every frame and also drives editing. An icon tap picks a
 * dialog, which is posted to the UI thread through mHandler. The dialog's OK stores its inputs in
 * fields and raises an isOK flag, and the next frame validates it, changes the arrays, saves
 * through saveModel and posts a toast or error dialog.
 */
package com.lannoria.flex_2d;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The activity behind the model editor screen. It is also its own touch listener, so pan, pinch
 * and icon taps all arrive in onTouch. onTouch only records positions and flags; every change to
 * the model is made later by the drawing thread in OurView.run.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Scratch and view-fit values. x, y, dx and dy hold the latest touch position and its step in
     * onTouch, and saveModel reuses x and y. scaleXY is 1 / gridScaleFactor and is refreshed every
     * frame. The min, max and span values are filled only when the view is fitted to the model.
     * maxSpan also feeds the displacement scale, so it stays 0 until a fit with at least one node
     * has run.
     */
    float x, y, dx, dy, scaleXY, maxX, minX, maxY, minY, maxSpan, maxSpanX, maxSpanY;
    /**
     * Screen midpoint of the element being drawn. Its number, length and result labels are placed
     * relative to this point.
     */
    float xcg, ycg;
    /**
     * Finger distance when the second finger goes down and when a finger lifts again. Their ratio
     * becomes zoomRatio when the pinch ends.
     */
    float pinchDistStart = 0.0f;
    float pinchDistStop = 0.0f;
    /**
     * Ratio of the last pinch, clamped to 0.5 to 1.5. Besides being used in the pinch itself,
     * run() applies it once to lineInterval each time the drawing thread starts. Before any pinch
     * it is 1.0, which leaves the spacing unchanged.
     */
    float zoomRatio = 1.0f;
    /**
     * Extra room left around the model when the view is fitted. Both spans are multiplied by 1.2,
     * so along the tighter direction the node box fills about 1 / 1.2, roughly 83 percent, of the
     * model area.
     */
    float marginFactor = 1.2f;
    /**
     * Screen point halfway between the two fingers when the pinch began. When the pinch ends, the
     * origin is shifted so that this point still shows the same model position.
     */
    float zoomCenterX, zoomCenterY;
    /**
     * Largest absolute displacement component over all nodes, in model units. It is only ever
     * raised, never reset, so it holds the biggest value seen since the activity was created.
     * While it is 0, plotDispSF is set to 0 and the deformed shape coincides with the model.
     */
    float maxDisp = 0;
    /**
     * Model units per grid division, read from preference KEY6. A node's screen offset from the
     * origin is its coordinate times scaleXY (1 / gridScaleFactor) times lineInterval. For
     * example, with a factor of 2.0 and 100 pixel spacing, x = 4 lands 200 pixels, two divisions,
     * right of the origin.
     */
    float gridScaleFactor;
    /**
     * Fallback for gridScaleFactor when KEY6 is absent. It is read from KEY7 and is 2.0 if that
     * key is absent too.
     */
    float defaultgridScaleFactor;
    /**
     * User and default displacement exaggeration factors from KEY10 and KEY11, both 20.0 when
     * absent. plotDispSF multiplies by dispSF and divides by the default squared. So with the
     * default in place, doubling dispSF doubles the drawn deflection.
     */
    float dispSF,defaultDispSF;
    /**
     * Set to 1 when a first finger goes down and to 2 when a second one joins. Nothing lowers it
     * when a finger lifts. So after a pinch, panning resumes only with the next first touch.
     */
    int   numOfPointers = 0;
    /**
     * Index of the count entry of the section being parsed while a model file is read. Each
     * section moves it past the entries of the one before.
     */
    int lineNum;
    /**
     * Spacings that would fit the model's x span and y span into the model area. The fit keeps the
     * smaller one so that both directions fit.
     */
    int lineIntervalX, lineIntervalY;
    /**
     * Pixel distance between grid lines, which is the screen size of one grid division. It starts
     * at 100, is refitted by zoom all, and is scaled by pinches and by the zoom icons. The grid
     * arithmetic in run() divides by it, and each of those paths keeps it at 1 or more.
     */
    int lineInterval=100;
    /**
     * lineInterval when the second finger went down. The origin correction at the end of a pinch
     * is measured against this value.
     */
    int lineIntervalOld;
    /**
     * Icon row hit by the last waiting tap: 1 for the upper row, 2 for the lower row.
     */
    int menuRow = 0;
    /**
     * Category chosen in the upper icon row: 1 nodes, 2 elements, 3 loads, 4 springs, 5 materials,
     * 8 settings, 9 the go group. It decides which action icons the lower row shows and how a
     * lower-row tap is read. The value 8 is turned back to 1 as soon as the options screen is
     * launched.
     */
    int menuButtonRow1 = 1;
    /**
     * Action code from the lower row. The tens digit is the category and the units digit the
     * action, so 12 is delete node, 24 copy elements and 53 modify material. 7, 8 and 9 are zoom
     * in, zoom out and zoom all. The menu block in run() acts on it and resets it to 0, and some
     * error paths set it before that block runs.
     */
    int menuButtonRow2 = 0;
    /**
     * Whole-display size in pixels, density, and size in inches, filled in onCreate from the
     * display metrics.
     */
    int displayWidthPixels, displayHeightPixels;
    int displayDensityDpi;
    float displayWidthInches, displayHeightInches;
    /**
     * Set by a touch that both starts and ends below the model area, and by several error dialogs.
     * While true, a frame skips drawing the model. It instead hit-tests the last touch-up position
     * against the icon slots and then clears the flag.
     */
    boolean  isMenuAreaActive;

    /**
     * File name of the model in app-private storage, or of the sample in the assets, taken from
     * preference MODEL_NAME. Like the arrays below it is static, so the data belongs to the class
     * and not to one instance of this activity.
     */
    public static String modelName = "";
    /**
     * Count of filled slots for each part of the model. Each array below is used from index 1 up
     * to its count, so the last node is nodeXY[numNodes]. Nothing past a count is read, saved or
     * drawn.
     */
    public static int numNodes, numTrusses, numLoads, numMatls,numSprings;
    /**
     * Node coordinates in model units; slot i holds node i.
     */
    public static PointF [ ] nodeXY = new PointF[500];
    public static Point [ ] trussIJ = new Point[500];
    public static Point newTrussIJ = new Point();
    /**
     * Material number of each element, a 1-based index into the material arrays.
     */
    public static int [ ] trussMatl = new int[500];
    /**
     * Per-element value entered as delta T, saved and loaded with each element.
     */
    public static float [ ] trussDT = new float[500];
    /**
     * Restraint code per node: 0 free, 1 restrained in X, 2 in Y, 3 in both. Springs use the same
     * 1 and 2 for their direction, and the add-spring check relies on that match.
     */
    public static int [ ] restXY = new int[500];
    /**
     * Node, direction and magnitude of each load. Direction 0 is drawn as a horizontal arrow and 1
     * as a vertical one. A positive magnitude points right or up, a negative one left or down.
     */
    public static int [ ] loadNode = new int[500];
    public static int [ ] loadDir = new int[500];
    public static float [ ] loadMag = new float[500];
    /**
     * Node, direction (1 for X, 2 for Y) and stiffness value of each spring.
     */
    public static int [ ] springNode = new int[500];
    public static int [ ] springDir = new int[500];
    public static float [ ] springMag = new float[500];
    /**
     * Material name, E, A and CTE per material. Slot 1 receives the default material whenever a
     * new model is started.
     */
    public static String [ ] matlName = new String[50];
    public static float [ ] matlE = new float[50];
    public static float [ ] matlA = new float[50];
    public static float [ ] matlCTE = new float[50];
    /* Maximum numbers for model size */
    int maxNodes = 499;
    /**
     * These caps, with maxNodes above, stay one below the array sizes because slot 0 is never
     * used. 499 fits arrays of 500 and 49 fits arrays of 50. Springs are capped at 49 although
     * their arrays hold 500. Each add step raises the count first and lowers it again with a toast
     * when the cap is passed.
     */
    int maxLoads = 499;
    int maxTrusses = 499;
    int maxMatls = 49;
    int maxSprings = 49;

    /**
     * iStart to iStop and jStart to jStop are the grid-line indices covering the visible area in
     * the current frame. newIInc and newJInc are the node-number steps used when elements are
     * copied.
     */
    int iStart, iStop, jStart, jStop, newIInc, newJInc;
    /**
     * Number of the existing element that a copied element matched, shown in the duplicate error.
     */
    int elementDuplicate;
    /**
     * isElementDuplicate reports a clash found while copying elements. The three plot flags come
     * from MODEL_ACTION6 to 8 and choose whether displacements, forces or stresses from Solution
     * are drawn over the model.
     */
    boolean isElementDuplicate, isPlotDisplacements, isPlotForces, isPlotStresses;
    /**
     * Screen-position scratch used while drawing, plus the last touch position. Each move event is
     * turned into a pan step against that last position.
     */
    float locX, locY, ilocX, ilocY, jlocX, jlocY, mLastTouchX, mLastTouchY;
    /**
     * Where the last touch went down and where it lifted. The menu hit test reads only the lift
     * position.
     */
    float  mMenuAreaDownX, mMenuAreaDownY, mMenuAreaUpX, mMenuAreaUpY;
    /**
     * One eighth of an element's screen vector, used to move its labels from the midpoint toward
     * node I.
     */
    float ijdx, ijdy;
    /**
     * Element length in model units, recomputed for each element whose length is labelled.
     */
    float trussL;
    /**
     * End nodes and material of the element being added, changed or copied. Dialogs fill them and
     * the drawing loop reads them.
     */
    int newTrussI, newTrussJ, newTrussMatl;
    /**
     * plotDispSF is the factor applied to displacements when the deformed shape and load arrows
     * are drawn. It is recomputed every frame while displacements are plotted.
     */
    float newTrussDT, plotDispSF;
    /**
     * Node values from the add, move and copy dialogs; newDX and newDY are the step between
     * copies.
     */
    float newX, newY, newDX, newDY;
    /**
     * From here through nodeDuplicate: numbers entered in the dialogs or found by the checks. OK
     * handlers store them on the UI thread and the drawing loop reads them. A blank number field
     * is mostly stored as 0, which the range checks reject, while repeat counts and steps default
     * to 1.
     */
    int trussCopied, trussCopiedIters;
    int nodeCopiedIters;
    int trussDeleted, trussDeletedFrom, trussDeletedTo;
    int nodeMoved, nodeDeleted, nodeCopied, nodeDeletedFrom, nodeDeletedTo;
    int nodeRestrained, nodeLoaded, nodeSpringed;
    int springDeleted, springModified;
    int matlDeleted, trussLoadDeleted, trussModified;
    int loadDeleted, loadModified, modifyMatlID;
    int nodeDuplicate;
    /**
     * Label text and its measured half width, reused for every label drawn in a frame.
     */
    String message;
    float halfMessageWidth;
    /**
     * Widths of the lowest and highest legend labels in a force or stress plot; the scale bar is
     * as wide as the larger one.
     */
    float messageMinWidth, messageMaxWidth;
    /**
     * Sizes of the boxes behind labels and of the node shapes. ovalWidth and ovalHeight are set
     * while nodes are drawn and are then read when restraints, springs and loads are placed. Those
     * shapes therefore use whatever the node drawing last left in them.
     */
    float rectWidth, ovalWidth, ovalHeight, circleRadius;
    /**
     * Load direction from the dialogs: 0 or 1, the position of the checked radio button.
     */
    int newLoadDir;
    /**
     * Spring direction from the dialogs: 1 or 2, the position of the checked radio button plus
     * one.
     */
    int newSpringDir;
    String newMatlName;
    /**
     * canvasWidth and canvasHeight describe the model area. canvasHeight is the canvas height less
     * the 80 dp icon strip, and onTouch compares touch y with it to tell the strip from the model.
     * labelOffset moves element lengths below element numbers.
     */
    int canvasWidth, canvasHeight, labelOffset;
    /**
     * Requests read from preferences in onCreate. The template and sample requests are cleared by
     * the drawing thread after its first full frame.
     */
    boolean isLoadExistingModel, isDeleteExistingModel, isRenameExistingModel, isLoadTemplateModel,isLoadSampleModel, isCreateModel;
    /**
     * Handshake flags, one per input dialog. An OK handler on the UI thread stores its inputs and
     * sets its flag. The drawing loop checks each flag once per frame, clears it, then validates
     * and applies the request. Cancel clears the flag so nothing happens.
     */
    boolean isOK11Pressed, isOK12Pressed, isOK13Pressed, isOK14Pressed, isOK15Pressed, isOK16Pressed;
    boolean isOK21Pressed, isOK22Pressed, isOK23Pressed, isOK24Pressed, isOK25Pressed;
    boolean isOK31Pressed, isOK32Pressed, isOK33Pressed;
    boolean isOK41Pressed, isOK42Pressed, isOK43Pressed;
    boolean isOK51Pressed, isOK52Pressed;
    /**
     * Flags for the error dialogs. Most are set when the error dialog's OK is touched, and the
     * drawing loop reacts to several of them by reopening an input dialog.
     */
    boolean isOK53aPressed, isOK53bPressed, isOK24aErrorPressed, isOK24bErrorPressed;
    boolean isOK11ErrorPressed, isOK12ErrorPressed, isOK13ErrorPressed, isOK14ErrorPressed, isOK16ErrorPressed;
    boolean isOK22ErrorPressed, isOK23ErrorPressed, isOK25ErrorPressed, isOK41ErrorPressed, isOK42ErrorPressed, isOK43ErrorPressed;
    boolean isOK15aErrorPressed, isOK15bErrorPressed, isOK21ErrorPressed, isOK52ErrorPressed, isOK31ErrorPressed, isOK32ErrorPressed, isOK33ErrorPressed;
    /**
     * Display switches mirrored from preference keys KEY1 to KEY17. run() reloads them whenever
     * isViewingOptions is set.
     */
    boolean isViewingOptions, isShowNodeNumbers, isShowNodeCoordinates, isShowNodeRestraints, isShowNodeLoads, isShowNodeDisplacements,
            isShowElementNumbers, isShowElementLengths, isShowElementResults, isShowGridScale, isShowGridLines;
    boolean isShowLoadLabels;
    boolean isShowSprings, isShowSpringValues;
    /**
     * When true, the next frame that draws the model refits the view to all nodes and clears the
     * flag. It is true at start and set again by zoom all.
     */
    boolean  isInitializeOrigin = true;
    /**
     * Ticks from the restraint dialog, combined into a restraint code by the drawing loop.
     */
    boolean isRestXChecked, isRestYChecked;
    /**
     * Validation results kept between the steps of one request inside the drawing loop.
     */
    boolean isNodeOutOfRange, isOutOfRange,isNodeSpringOutOfRange, isNodeRestrainedOutOfRange, isTrussOutOfRange, isNodeLoadOutOfRange, isNodeDuplicate, isNodeConnected;
    boolean  isMatlConnected, isTrussLoadOutOfRange;
    /**
     * Screen offset of the model origin. Screen x is originX plus the scaled x. Screen y is
     * originY + canvasHeight minus the scaled y, so model y grows upward. The starting values put
     * the origin 100 pixels right of the left edge and 100 pixels above the bottom of the model
     * area.
     */
    float originX = 100.0f, originY = -100.0f;
    /**
     * Values from the add-material dialog, copied into the material arrays by the drawing loop.
     */
    float newMatlE, newMatlA, newMatlCTE;
    /**
     * Magnitude of the load or spring being added or changed.
     */
    float newLoadMag, newSpringMag;
    /**
     * Paints used by the drawing thread, all configured once in onCreate except penLabelScale,
     * which run() sets up again every frame.
     */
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
    /**
     * White, gray and black fills and a gray border. They paint the boxes behind labels, the icon
     * strip and the dots on result plots.
     */
    Paint penDrawBkgndRectFill = new Paint();
    Paint penDrawBkgndRectFill2 = new Paint();
    Paint penDrawBkgndRectFill3 = new Paint();
    Paint penDrawBkgndRectBord = new Paint();
    /**
     * The drawing surface; it also owns the drawing thread.
     */
    OurView v;
    /**
     * Midpoint of the pinch, filled by midPoint.
     */
    PointF zoomCenter = new PointF(0.0F,0.0F);
    /**
     * Coordinates from the add and move dialogs. The drawing loop compares them with every node to
     * find duplicates.
     */
    PointF newNodeXY = new PointF();
    /**
     * Created while the activity is constructed on the UI thread, so posted work runs there. The
     * drawing thread uses it for every dialog, toast and screen change that must run on the UI
     * thread.
     */
    Handler mHandler = new Handler();

    /**
     * Reads the request flags and model name that the launching screen left in preferences, and
     * builds, loads or copies the model. It creates OurView as the content view and sets up
     * paints, view options and display metrics. The drawing thread starts later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // enable the back arrow in the title bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE. This one file carries the request flags MODEL_ACTION1 to 9 and
        // the model name as well as the settings KEY1 to KEY50 shared with the other screens.
        SharedPreferences sPref = getApplicationContext().getSharedPreferences("PreferenceFile",0);
        SharedPreferences.Editor sPrefEdit = sPref.edit();
        // Each MODEL_ACTION key is one request: 1 new model, 2 load existing, 3 delete, 4 rename,
        // 5 template, 9 sample. Keys 6 to 8 ask for displacements, forces or stresses from the
        // last solution to be drawn.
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
        // A template also starts from an empty model. Its flag stays set here so that run() can
        // open the template screen after the first frame and clear the flag then.
        if (isCreateModel||isLoadTemplateModel) {
            // start an empty model with the default material and default view options
            if (isCreateModel) {
                // turn off the create-model flag so that it is not applied again
                sPrefEdit.putBoolean("MODEL_ACTION1",false);
                sPrefEdit.apply();
            }
            // Setting the counts alone empties the model. The arrays keep their old contents, but
            // nothing past a count is ever read, saved or drawn.
            numNodes = 0;  // initialize the model counts
            numTrusses = 0;
            numLoads = 0;
            // initialize materials
            numMatls = 1;  // all models automatically have a default material
            numSprings = 0;
            // Slot 1 gets a default material so elements can be added at once. The add-element
            // dialog uses material 1 when its material field is blank.
            matlName[1] = "Default Material - Steel";
            matlE[1] = 30000f;
            matlA[1] = 1.0f;
            matlCTE[1] = 6.0e-6f;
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
            // KEY6 and KEY7 are the grid scale and its default; KEY10 and KEY11 the displacement
            // factor and its default. All of these are read back into fields further down in this
            // method.
            sPrefEdit.putFloat("KEY6", 2.0f);
            sPrefEdit.putFloat("KEY7", 2.0f);
            sPrefEdit.putFloat("KEY10", 20.0f);
            sPrefEdit.putFloat("KEY11", 20.0f);
            sPrefEdit.putString("KEY35", "");
            sPrefEdit.apply();

            // clear all node restraints
            for (int s=0; s<500; s++) {
                // All 500 slots are cleared, not just those up to numNodes. Adding a node does not
                // touch restXY, so a code left in these static arrays by an earlier model would
                // otherwise show up on a new node.
                restXY[s] = 0;
            }
            // Writes the empty model under modelName at once, so the file exists before the first
            // edit.
            saveModel(0);
        }

        if (isLoadExistingModel) {
            // load an existing model that was selected from the Load Model dialog box
            loadExistingModel();
        }

        if (isLoadSampleModel) {
            // load the sample model and then save it
            loadSampleModel();
            // The sample is read from the assets and then written to app storage under the same
            // name. From then on it is an ordinary model file that the loader and saver handle
            // like any other.
            saveModel(0);
        }

        // The view draws from its own thread. setOnTouchListener routes its touches to onTouch in
        // this activity.
        v = new OurView(this);
        v.setOnTouchListener(this);
        setContentView(v);
        // Stroke widths and text sizes come from dimension resources, so they are pixel values
        // already scaled for the screen density.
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
        // Undeformed elements are thick gray lines. The displaced shape and the force and stress
        // plots draw over them with their own paints.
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
        // The default is read first because it is the fallback for the live value: with KEY6
        // missing, gridScaleFactor takes the KEY7 value. The same pairing holds for the
        // displacement factor below.
        defaultgridScaleFactor = sPref.getFloat("KEY7",2.0f);
        gridScaleFactor = sPref.getFloat("KEY6",defaultgridScaleFactor);
        defaultDispSF = sPref.getFloat("KEY11",20.0f);
        dispSF = sPref.getFloat("KEY10",defaultDispSF);
        // Copied into static fields of other screens so they start from the stored values.
        ViewingOptions.emailAddress = sPref.getString("KEY35","");
        MainActivity.languageID = sPref.getString("KEY50","");
        // Applies the stored language before any text is drawn; see setAppLocale.
        setAppLocale(MainActivity.languageID);
        // get the physical size of the display and the density so that drawing can be done
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the size of the whole display. Dividing pixels by dots per inch gives
        // inches, so 1080 pixels at 420 dpi is about 2.57 inches.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidthPixels = metrics.widthPixels;
        displayHeightPixels = metrics.heightPixels;
        displayDensityDpi = metrics.densityDpi;
        displayWidthInches = displayWidthPixels / metrics.xdpi;
        displayHeightInches = displayHeightPixels / metrics.ydpi;

    }

    /**
     * Stops the drawing thread and waits for it, so no frame is drawn while the activity is in the
     * background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        v.pause();

    }

    /**
     * Starts a new drawing thread; the comment inside explains why the options are reread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The drawing thread rereads the viewing options when the screen comes back, for instance
        // from ViewingOptions: the flag set as that screen opens is used up before this one pauses.
        isViewingOptions = true;
        v.resume();
    }


    // Determine the distance between a pair of co-ordinates
    private float spacing(MotionEvent event) {
        // Uses pointers 0 and 1 only, so with three fingers the third is ignored. Fingers at (0,0)
        // and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // Determine the mid-point of a pair of co-ordinates
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the first two pointers. For example, (100,200) and (300,400) give (200,300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Records touch state for the drawing thread: where touches go down and lift, whether a tap
     * landed in the icon strip, pan steps and pinch zoom. It changes no model data. It returns
     * true so the view keeps receiving the rest of each gesture.
     */
    public boolean onTouch(View v, MotionEvent event) {
        //check pointer action, and track continue touch movements
        try {
            // Each event waits 10 ms on the UI thread before it is handled; an interrupt is only
            // printed.
            Thread.sleep(10);
        } catch(InterruptedException ex){
            ex.printStackTrace();
        }
        switch (event.getActionMasked()) {

            // A first finger records both the down point for the icon-strip test and the start
            // point for panning.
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
                if ((mMenuAreaDownY > canvasHeight)&&(mMenuAreaUpY > canvasHeight)) {
                    // menu area is active
                    isMenuAreaActive = true;
                }
                break;
            case (MotionEvent.ACTION_MOVE):
                // Pans only with one finger and while no icon tap is waiting.
                if ((!isMenuAreaActive)&&(numOfPointers == 1)) {
                    //respond to a single touch event by changing the origin of the model;
                    x = event.getX();
                    y = event.getY();
                    //calculate distance from last position
                    dx = x - mLastTouchX;
                    dy = y - mLastTouchY;
                    // Moving the origin by the finger's step shifts every drawn item by the same
                    // number of pixels. A 30 pixel drag to the right adds 30 to originX.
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
                // The start distance, midpoint and spacing are kept so the pinch can be measured
                // and corrected when a finger lifts.
                pinchDistStart = spacing(event);
                midPoint(zoomCenter, event);
                zoomCenterX = zoomCenter.x;
                zoomCenterY = zoomCenter.y;
                lineIntervalOld = lineInterval;
                break;
            // A finger lifting ends the pinch, and the zoom is applied now, in one step, not
            // during the movement.
            case (MotionEvent.ACTION_POINTER_UP):
                pinchDistStop = spacing(event); //  calculate the stop pinch distance
                // limit the zoom ratio to the range 0.5 to 1.5
                zoomRatio = Math.max(pinchDistStop / pinchDistStart, 0.5f);
                zoomRatio = Math.min(zoomRatio, 1.5f);
                // The spacing is truncated to whole pixels, and each pinch changes it by at most a
                // factor of 0.5 to 1.5. For example, 100 * 0.73 gives 73. Like the zoom-out button,
                // a pinch stops at 10 pixels, so the spacing never reaches 0.
                lineInterval = (int) (lineInterval * zoomRatio); //recalculate the spacing between gridlines
                lineInterval = Math.max(10, lineInterval);
                // adjust the origin to account for the zooming so that the correct nodes remain on
                // the screen
                originX = originX
                        + (originX - zoomCenterX) * (lineInterval - lineIntervalOld) / lineIntervalOld;
                // Like the originX step above, this keeps the model point under the pinch midpoint
                // still. With originX 100, midpoint x 300 and spacing going from 100 to 150,
                // originX becomes 100 + (100 - 300) * 50 / 100 = 0. A point 2 divisions right of
                // the origin then moves from 300 to 0 + 2 * 150 = 300. canvasHeight is added
                // because screen y is measured from originY + canvasHeight.
                originY = originY
                        + (originY - zoomCenterY + canvasHeight) * (lineInterval - lineIntervalOld) / lineIntervalOld;
                break;
        }
        return true;
    }

    /**
     * Handles the title-bar back arrow by closing this screen; other items go to the default
     * handling.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // respond to a selection from the menu bar
            case android.R.id.home:  // back button
                finish();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }
  /**
   * Writes the whole model to modelName in app-private storage as text, one value per line with
   * the system line separator. It writes the node count, then x, y and restraint code per node.
   * Next come the load count and node, direction and magnitude per load, then the material count
   * and name, E, A and CTE per material. The element count follows with I, J, material and delta
   * T, and finally the spring count with node, direction and value. Passing 1 also posts a
   * confirmation toast.
   */
  protected void saveModel(int viaSaveOption) {
    String LS = System.getProperty("line.separator");

    // the file closes however the save ends
    try (FileOutputStream fOutStream = openFileOutput(modelName, MODE_PRIVATE)) {
      // MODE_PRIVATE replaces any earlier file, so the file holds exactly the current model and no
      // leftover entries.
      DataOutputStream dOutStream = new DataOutputStream(fOutStream);

      // writeBytes keeps only the low byte of each char. That is enough for the digits, signs,
      // points and exponent letters produced by Integer.toString and Float.toString.
      dOutStream.writeBytes(Integer.toString(numNodes));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numNodes; ++i) {
        x = nodeXY[i].x;
        y = nodeXY[i].y;

        // Float.toString writes enough digits that parsing the text gives back the same float, so
        // saving and loading keeps coordinates exactly; 2.5 is written as 2.5.
        dOutStream.writeBytes(Float.toString(x));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(y));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(restXY[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numLoads));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numLoads; ++i) {
        dOutStream.writeBytes(Integer.toString(loadNode[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(loadDir[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(loadMag[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numMatls));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numMatls; ++i) {
        // The name takes a whole line. A line break inside a name would shift every later offset
        // in the loader. It is written as UTF-8, the text the loader reads.
        dOutStream.write(matlName[i].getBytes(StandardCharsets.UTF_8));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(matlE[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(matlA[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(matlCTE[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numTrusses));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numTrusses; ++i) {
        dOutStream.writeBytes(Integer.toString(trussIJ[i].x));  // node I
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(trussIJ[i].y));  // node J
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(trussMatl[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(trussDT[i]));
        dOutStream.writeBytes(LS);
      }

      dOutStream.writeBytes(Integer.toString(numSprings));
      dOutStream.writeBytes(LS);

      for (int i = 1; i <= numSprings; ++i) {
        dOutStream.writeBytes(Integer.toString(springNode[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Integer.toString(springDir[i]));
        dOutStream.writeBytes(LS);
        dOutStream.writeBytes(Float.toString(springMag[i]));
        dOutStream.writeBytes(LS);
      }

      // Closing inside the try completes the file before the toast below can report the save. The
      // try-with-resources close that follows finds the stream already closed.
      dOutStream.close();
      fOutStream.close();

      // The toast is posted because saveModel is mostly called from the drawing thread, and toasts
      // are shown from the UI thread.
      if (viaSaveOption == 1) {
        mHandler.post(new Runnable() {
          @Override
          public void run() {
            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_model_saved, modelName), Toast.LENGTH_SHORT); 
            toast.setMargin(0f, .2f);
            // The code takes the toast's TextView as the first child of the toast's view and
            // enlarges its text to the toastText size.
            LinearLayout toastLayout = (LinearLayout)toast.getView();
            TextView toastTV = (TextView) toastLayout.getChildAt(0);
            toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText)); 
            toast.show();
          }
        });
      }

    } catch (FileNotFoundException e) {e.printStackTrace();}
    catch (IOException e) {e.printStackTrace();}
  } // saveModel

  /**
   * Reads modelName from app storage into a list of lines, then fills counts and arrays. The
   * offsets are computed from the counts and mirror saveModel's layout exactly. Afterward it posts
   * a loaded toast unless the screen is opening to show results. If the file cannot be read, the
   * screen closes instead.
   */
  protected void loadExistingModel() {

    // Every line is kept as a string so each section can be found by its index before it is
    // parsed.
    List <String> fileContents = new ArrayList<String>(); // stored as strings

    // the file closes however the reading ends
    try (FileInputStream fInStream = openFileInput(modelName)) {
      DataInputStream dataInputStream = new DataInputStream(fInStream);
      // Decoded as UTF-8, the encoding saveModel uses for material names; numbers are plain ASCII
      // either way.
      BufferedReader bReader = new BufferedReader(new InputStreamReader(dataInputStream, StandardCharsets.UTF_8));
      String line;

      while (( line = (bReader.readLine())) != null) { // store everything into fileContents ArrayList
        fileContents.add(line);
      }
      bReader.close();
    } catch (IOException e) {
      // a model that cannot be read is not opened: the screen closes
      e.printStackTrace();
      finish();
      // finish() only schedules the close, so returning here keeps the parsing below from running
      // on the empty list.
      return;
    }

    // Index 0 holds the node count; node i then fills indices 3i-2, 3i-1 and 3i, so node 2 sits at
    // 4, 5 and 6.
    numNodes = Integer.parseInt(fileContents.get(0));   
    for(int i = 1; i <= numNodes; ++i) {
      newX = Float.parseFloat(fileContents.get(3*i-2));
      newY = Float.parseFloat(fileContents.get(3*i-1));
      restXY[i] = Integer.parseInt(fileContents.get(3*i-0)); // restraint code
      nodeXY[i] = new PointF(newX, newY);
    }
    // lineNum is set to the index of the load count, 3 * numNodes + 1, and each later section
    // moves it past the one before. With 2 nodes, 1 load, 1 material and 1 element, the five
    // counts sit at indices 0, 7, 11, 16 and 21.
    numLoads = Integer.parseInt(fileContents.get((lineNum = 3*numNodes+1)));
    for (int i = 1; i <= numLoads; ++i) {
      loadNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      loadDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      loadMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0)); 
    }
    // Jumps over three entries per load plus the load count entry itself; materials then take four
    // entries each.
    numMatls = Integer.parseInt(fileContents.get((lineNum += 3*numLoads+1)));
    for (int i = 1; i <= numMatls; ++i) {
      // The name is the whole entry, spaces included, so it must not contain a line break.
      matlName[i] = fileContents.get(lineNum+4*i-3);
      matlE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-2));
      matlA[i] = Float.parseFloat(fileContents.get(lineNum+4*i-1)); 
      matlCTE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
    }     
    // Jumps over four entries per material plus the material count entry.
    numTrusses = Integer.parseInt(fileContents.get((lineNum += 4*numMatls+1)));
    for (int i = 1; i <= numTrusses; ++i) {
      newTrussI = Integer.parseInt(fileContents.get(lineNum+4*i-3));
      newTrussJ = Integer.parseInt(fileContents.get(lineNum+4*i-2));
      newTrussMatl = Integer.parseInt(fileContents.get(lineNum+4*i-1)); 
      newTrussDT = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
      // A fresh Point is made for each element, so no two slots share one.
      trussIJ[i] = new Point(newTrussI, newTrussJ);
      trussMatl[i] = newTrussMatl;
      trussDT[i] = newTrussDT;
    }    
    // Springs come last. A file with fewer entries than its counts promise ends in
    // IndexOutOfBoundsException from fileContents.get. Text that is not a number ends in
    // NumberFormatException. Neither is caught in this method.
    numSprings = Integer.parseInt(fileContents.get((lineNum += 4*numTrusses+1)));
    for (int i = 1; i <= numSprings; ++i) {
      springNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      springDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      springMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0));   
    }

    // No toast when any plot flag is set, that is, when the screen is reopened to draw solution
    // results.
    if (isPlotDisplacements == false && isPlotForces == false && isPlotStresses == false) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_model_loaded, modelName), Toast.LENGTH_SHORT); 
          toast.setMargin(0f, .2f);
          LinearLayout toastLayout = (LinearLayout)toast.getView();
          TextView toastTV = (TextView) toastLayout.getChildAt(0);
          toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText)); 
          toast.show();
        }
      });
    }
  } // loadExistingModel

  //  load options

  protected void loadSampleModel() { 

    // Same parsing as loadExistingModel, but the text comes from the app's assets under modelName,
    // and the toast reports a sample. Read errors are only printed, and parsing then goes ahead on
    // whatever lines were read.
    List <String> fileContents = new ArrayList<String>(); // stored as strings

    try { // load sample model
      AssetManager am = getAssets();
      InputStream is = am.open(modelName);

      // No charset is named, so the platform default decodes the asset; on Android that default is
      // UTF-8.
      BufferedReader bReader = new BufferedReader(new InputStreamReader(is));
      String line;

      while (( line = (bReader.readLine())) != null) { // store everything into fileContents ArrayList
        fileContents.add(line);
      }
      bReader.close();
    } catch (FileNotFoundException e) {e.printStackTrace();}
    catch (IOException e) {e.printStackTrace();}

    // Offsets are the same as in loadExistingModel, whose comments trace an example file.
    numNodes = Integer.parseInt(fileContents.get(0));   
    for(int i = 1; i <= numNodes; ++i) {
      newX = Float.parseFloat(fileContents.get(3*i-2));
      newY = Float.parseFloat(fileContents.get(3*i-1));
      restXY[i] = Integer.parseInt(fileContents.get(3*i-0)); // restraint code
      nodeXY[i] = new PointF(newX, newY);
    }
    numLoads = Integer.parseInt(fileContents.get((lineNum = 3*numNodes+1)));
    for (int i = 1; i <= numLoads; ++i) {
      loadNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      loadDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      loadMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0)); 
    }
    numMatls = Integer.parseInt(fileContents.get((lineNum += 3*numLoads+1)));
    for (int i = 1; i <= numMatls; ++i) {
      matlName[i] = fileContents.get(lineNum+4*i-3);
      matlE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-2));
      matlA[i] = Float.parseFloat(fileContents.get(lineNum+4*i-1)); 
      matlCTE[i] = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
    }

    numTrusses = Integer.parseInt(fileContents.get((lineNum += 4*numMatls+1)));
    for (int i = 1; i <= numTrusses; ++i) {
      newTrussI = Integer.parseInt(fileContents.get(lineNum+4*i-3));
      newTrussJ = Integer.parseInt(fileContents.get(lineNum+4*i-2));
      newTrussMatl = Integer.parseInt(fileContents.get(lineNum+4*i-1)); 
      newTrussDT = Float.parseFloat(fileContents.get(lineNum+4*i-0));    
      trussIJ[i] = new Point(newTrussI, newTrussJ);
      trussMatl[i] = newTrussMatl;
      trussDT[i] = newTrussDT;
    }    
    numSprings = Integer.parseInt(fileContents.get((lineNum += 4*numTrusses+1)));
    for (int i = 1; i <= numSprings; ++i) {
      springNode[i] = Integer.parseInt(fileContents.get(lineNum+3*i-2));
      springDir[i] = Integer.parseInt(fileContents.get(lineNum+3*i-1)); 
      springMag[i] = Float.parseFloat(fileContents.get(lineNum+3*i-0));   
    }

    if (isPlotDisplacements == false && isPlotForces == false && isPlotStresses == false) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_sample_model_loaded, modelName), Toast.LENGTH_SHORT); 
          toast.setMargin(0f, .2f);
          LinearLayout toastLayout = (LinearLayout)toast.getView();
          TextView toastTV = (TextView) toastLayout.getChildAt(0);
          toastTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText)); 
          toast.show();
        }
      });
    }
  } // loadSampleModel


  //   Input dialogs


  protected void showInputDialog11() { // add node

    // Shows the add-node dialog. OK turns blank coordinates into 0, stores them in newX, newY and
    // newNodeXY, and raises isOK11Pressed. The drawing loop then rejects a duplicate position or
    // appends node numNodes + 1 and saves. Cancel lowers the flag.
    final LayoutInflater inflater = LayoutInflater.from(this);
    // Inflated without a parent because the dialog supplies its own container.
    final View inputDialog11 = inflater.inflate(R.layout.input_node_add, null);
    // The dialog style is applied to the activity before the builder is made from it.
    setTheme(R.style.AlertDialogCustom);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(inputDialog11);
    TextView addNodeTV = inputDialog11.findViewById(R.id.addNodeTV);
    // The title is formatted with numNodes + 1, the number the new node will receive.
    addNodeTV.setText(getString(R.string.add_node, numNodes+1));
    final EditText editText_addNodeX = inputDialog11.findViewById(R.id.editText_addNodeX);
    final EditText editText_addNodeY = inputDialog11.findViewById(R.id.editText_addNodeY);
    editText_addNodeX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    editText_addNodeY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    // setCancelable(false) means only the two buttons close the dialog, so the flag is always
    // either set or cleared.
    alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {

        String inputX = editText_addNodeX.getText().toString();
        String inputY = editText_addNodeY.getText().toString();

        // A blank field means 0; any other text is parsed as a float.
        if (inputX.matches(""))  newX = 0f;
        else {newX = Float.parseFloat(editText_addNodeX.getText().toString());}

        if (inputY.matches(""))  newY = 0f;
        else {newY = Float.parseFloat(editText_addNodeY.getText().toString());}

        // newNodeXY is what the duplicate check compares, and newX and newY are what the node is
        // built from, so both are set.
        newNodeXY.set(newX, newY);

        // Read and cleared by the drawing loop on its next frame.
        isOK11Pressed = true;
      }
    })
      .setNegativeButton(getString(R.string.cancel), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        isOK11Pressed = false;

        dialog.cancel();
      }
    });

    final AlertDialog alertD = alertDialogBuilder.create();
    alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // for keyboard popping up

    alertD.show();    
    // getButton returns the buttons only after show() has created the dialog, so their text size
    // is set here and not on the builder.
    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
  } // showInputDialog11

  /**
   * Shows the delete-node dialog. OK stores the entered number in nodeDeleted, 0 if blank, and
   * raises isOK12Pressed. The drawing loop refuses a number outside 1 to numNodes or a node still
   * used by an element, load or spring. Otherwise it removes the node and renumbers the later
   * ones.
   */
  protected void showInputDialog12() { // delete node

    final LayoutInflater inflater = LayoutInflater.from(this);
    final View inputDialog12 = inflater.inflate(R.layout.input_node_delete, null);
    setTheme(R.style.AlertDialogCustom);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(inputDialog12);

    final EditText editText_deleteNode = inputDialog12.findViewById(R.id.editText_deleteNode);
    // The hint shows the valid range, such as " 1 - 7" with seven nodes.
    final String hint12 = " 1 - " + numNodes;
    editText_deleteNode.setHint(hint12);
    editText_deleteNode.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {

        String deletedNodeID_String = editText_deleteNode.getText().toString();
        if (deletedNodeID_String.matches(""))  nodeDeleted = 0;
        else nodeDeleted = Integer.parseInt(editText_deleteNode.getText().toString());

        isOK12Pressed = true;
      }
    })
      .setNegativeButton(getString(R.string.cancel), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        isOK12Pressed = false;
        dialog.cancel();
      }
    });

    final AlertDialog alertD = alertDialogBuilder.create();
    alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // for keyboard popping up
    alertD.show();    
    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));

  } // showInputDialog12

  /**
   * Shows the move-node dialog. Typing a node number fills in its current coordinates. OK stores
   * the number in nodeMoved and the coordinates in newX, newY and newNodeXY, blanks becoming 0,
   * and raises isOK13Pressed for the drawing loop to check and apply.
   */
  protected void showInputDialog13() { // move node

    final LayoutInflater inflater = LayoutInflater.from(this);
    final View inputDialog13 = inflater.inflate(R.layout.input_node_move, null);
    setTheme(R.style.AlertDialogCustom);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setView(inputDialog13);

    final EditText editText_moveNodeID = inputDialog13.findViewById(R.id.editText_moveNodeID);
    final EditText editText_moveNodeX = inputDialog13.findViewById(R.id.editText_moveNodeX);
    final EditText editText_moveNodeY = inputDialog13.findViewById(R.id.editText_moveNodeY);
    editText_moveNodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    editText_moveNodeX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    editText_moveNodeY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    final String hint13 = " 1 - " + numNodes;
    editText_moveNodeID.setHint(hint13);

    // prefill the current coordinates of the chosen node
    editText_moveNodeID.addTextChangedListener(new TextWatcher() {

      public void onTextChanged(CharSequence s, int start, int before, int count){ }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      public void afterTextChanged(Editable s) {
        // An empty field clears the coordinates. A number from 1 to numNodes shows that node's x
        // and y, while 0 or a larger number clears them, so coordinates of another node never stay
        // shown.
        if (String.valueOf(s).equals("") == false) {

          // Typing also updates nodeMoved, newX and newY. OK reads every field again, so these
          // interim values are replaced before the drawing loop uses them.
          nodeMoved = Integer.parseInt(String.valueOf(s));

          if (nodeMoved == 0 || nodeMoved > numNodes) {
            editText_moveNodeX.setText("");
            editText_moveNodeY.setText("");
          }
          else {
            newX = nodeXY[nodeMoved].x;
            newY = nodeXY[nodeMoved].y;
            // String.valueOf of a float gives the same text as Float.toString, so an unchanged
            // field parses back to exactly the stored value.
            String initialX_String = String.valueOf(newX);
            String initialY_String= String.valueOf(newY);
            editText_moveNodeX.setText(initialX_String);
            editText_moveNodeY.setText(initialY_String);
          }
        }
        else {
          editText_moveNodeX.setText("");
          editText_moveNodeY.setText("");
        }
      }
    });

    alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {

        String movedNodeID_String = editText_moveNodeID.getText().toString();
        String newX_String = editText_moveNodeX.getText().toString();
        String newY_String= editText_moveNodeY.getText().toString();

        // A blank node number becomes 0, which the drawing loop reports as an error.
        if (movedNodeID_String.matches("")) nodeMoved = 0;
        else nodeMoved = Integer.parseInt(editText_moveNodeID.getText().toString());

        if (newX_String.matches("")) newX = 0f;
        else newX = Float.parseFloat(editText_moveNodeX.getText().toString());

        if (newY_String.matches("")) newY = 0f;
        else newY = Float.parseFloat(editText_moveNodeY.getText().toString());

        newNodeXY.set(newX, newY);      

        isOK13Pressed = true;
      }
    })
      .setNegativeButton(getString(R.string.cancel), 
      new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        isOK13Pressed = false;
        dialog.cancel();
      }
    });

    final AlertDialog alertD = alertDialogBuilder.create();
    alertD.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // for keyboard popping up
    alertD.show();    
    alertD.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));
    alertD.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      getResources().getDimension(R.dimen.sp16));

  } // showInputDialog13

    /**
     * Shows the add-load dialog. OK stores the node (0 if blank), the magnitude (0 if blank) and
     * the direction, then raises isOK31Pressed. The drawing loop checks the node number and
     * appends the load as number numLoads + 1.
     */
    protected void showInputDialog31() {

// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_node_load_add, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);
// initialize the user input box and orient forces
        final EditText editText31NodeID = view
                .findViewById(R.id.editText_nodeLoadID);
        final EditText editText31Mag = view
                .findViewById(R.id.editText_nodeLoadMag);
        final RadioGroup radGrp1 = view
                .findViewById(R.id.radio_group1);
        final TextView nodeLoadTV = view
                .findViewById(R.id.nodeLoadTV);
        final TextView nodeLoadMagTV = view
                .findViewById(R.id.nodeLoadMagTV);
        editText31NodeID.setHint(" 1 - " + numNodes);
        // Title formatted with numLoads + 1, the number the new load will receive.
        nodeLoadTV.setText(getString(R.string.add_node_load,
                (numLoads + 1)));
        editText31NodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText31Mag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nodeLoadMagTV.setText(R.string.force);

// set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText31NodeID.getText().toString();
                                String s2 = editText31Mag.getText().toString();

                                if (s1.matches("")){
                                    nodeLoaded = 0;
                                } else {
                                    nodeLoaded =
                                            Integer.parseInt(editText31NodeID.getText().toString());
                                }
                                if (s2.matches("")){
                                    newLoadMag = 0;
                                } else {
                                    newLoadMag =
                                            Float.parseFloat(editText31Mag.getText().toString());
                                }

                                // The direction is the checked button's position in the group, 0
                                // for the first and 1 for the second. Loads are drawn horizontal
                                // for 0 and vertical for 1.
                                int checkedID = radGrp1.getCheckedRadioButtonId();
                                View checkedRadioButton = radGrp1.findViewById(checkedID);
                                newLoadDir = radGrp1.indexOfChild(checkedRadioButton);

                                // The drawing loop picks this up on its next frame; nothing in the
                                // model changes until then.
                                isOK31Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK31Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the delete-load dialog. OK stores the load number in loadDeleted, 0 when blank, and
     * raises isOK32Pressed. The drawing loop closes the gap left by that load, or shows an error
     * when the number is outside 1 to numLoads.
     */
    protected void showInputDialog32() {
// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_node_load_delete, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);
// initialize the AlertDialog textbox
        final EditText editText32LoadID = view.findViewById(R.id.editText_deleteLoad);
        editText32LoadID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The hint shows the valid load numbers.
        editText32LoadID.setHint(" 1 - " + numLoads);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText32LoadID.getText().toString();
                                if (s1.matches("")){
                                    loadDeleted = 0;
                                } else {
                                    loadDeleted = Integer.parseInt(
                                            editText32LoadID.getText().toString());
                                }
                                isOK32Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK32Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the modify-load dialog. A valid load number fills in that load's node, magnitude and
     * direction. OK stores load number, node, magnitude and direction, blank numbers becoming 0,
     * and raises isOK33Pressed. The drawing loop checks both numbers and then overwrites that
     * load.
     */
    protected void showInputDialog33() {

// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_node_load_modify, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);
// initialize the user input box and orient forces
        final EditText editText33LoadID = view
                .findViewById(R.id.editText_modifyLoadID);
        final EditText editText33NodeID = view
                .findViewById(R.id.editText_nodeLoadID);
        final EditText editText33Mag = view
                .findViewById(R.id.editText_nodeLoadMag);
        final TextView nodeLoadMagTV = view
                .findViewById(R.id.nodeLoadMagTV);
        final RadioGroup radGrp1 = view
                .findViewById(R.id.radio_group1);

        editText33LoadID.setHint(" 1 - " + numLoads);
        editText33NodeID.setHint(" 1 - " + numNodes);

        editText33LoadID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText33NodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText33Mag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nodeLoadMagTV.setText(R.string.force);

// When user enters a load ID, display the corresponding
// load in the dialog box
        editText33LoadID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field, 0, or a number above numLoads clears the node and magnitude
                // fields and the direction choice.
                if (!String.valueOf(s).equals("")) {

                    loadModified = Integer.parseInt(String.valueOf(s));

                    if (loadModified != 0 && loadModified <= numLoads) {
                        nodeLoaded = loadNode[loadModified];
                        newLoadMag = loadMag[loadModified];
                        newLoadDir = loadDir[loadModified];

                        editText33NodeID.setText(
                                String.valueOf(nodeLoaded));
                        editText33Mag.setText(
                                String.valueOf(newLoadMag));
                        // Direction 0 checks radioButtonX and 1 checks radioButtonY. These are the
                        // same 0 and 1 that the OK handlers read back from the buttons' positions.
                        if (newLoadDir == 0){
                            radGrp1.check(R.id.radioButtonX);
                        }
                        if (newLoadDir == 1) {
                            radGrp1.check(R.id.radioButtonY);
                        }
                    } else {
                        editText33NodeID.setText("");
                        editText33Mag.setText("");
                        radGrp1.clearCheck();
                    }
                } else {
                    editText33NodeID.setText("");
                    editText33Mag.setText("");
                    radGrp1.clearCheck();
                }
            }
        });

// set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText33LoadID.getText().toString();
                                String s2 = editText33NodeID.getText().toString();
                                String s3 = editText33Mag.getText().toString();

                                if (s1.matches("")){
                                    loadModified = 0;
                                } else {
                                    loadModified =
                                            Integer.parseInt(editText33LoadID.getText().toString());
                                }
                                if (s2.matches("")){
                                    nodeLoaded = 0;
                                } else {
                                    nodeLoaded =
                                            Integer.parseInt(editText33NodeID.getText().toString());
                                }
                                if (s3.matches("")){
                                    newLoadMag = 0;
                                } else {
                                    newLoadMag =
                                            Float.parseFloat(editText33Mag.getText().toString());
                                }

                                // Read from the checked button's position as in the add dialog, so
                                // the same codes come back.
                                int checkedID = radGrp1.getCheckedRadioButtonId();
                                View checkedRadioButton = radGrp1.findViewById(checkedID);
                                newLoadDir = radGrp1.indexOfChild(checkedRadioButton);

                                isOK33Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK33Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the restraint dialog. OK stores the node number (0 if blank) and whether X and Y are
     * ticked, then raises isOK14Pressed. The drawing loop turns the two ticks into restraint code
     * 0, 1, 2 or 3, so leaving both unticked removes any restraint. The boxes open unticked
     * whatever the node's current code.
     */
    protected void showInputDialog14() {

// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_node_restraint, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);
// initialize the user input box and restraint checkboxes
        final EditText editText14NodeID = view
                .findViewById(R.id.editText_nodeRestraintID);
        final CheckBox checkBoxX = view
                .findViewById(R.id.checkBoxX);
        final CheckBox checkBoxY = view
                .findViewById(R.id.checkBoxY);

        editText14NodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        editText14NodeID.setHint(" 1 - " + numNodes);
// set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText14NodeID.getText().toString();

                                if (s1.matches("")){
                                    nodeRestrained = 0;
                                } else {
                                    nodeRestrained =
                                            Integer.parseInt(editText14NodeID.getText().toString());
                                }

                                // The ticks are kept as two flags; the drawing loop combines them
                                // into one code.
                                isRestXChecked = checkBoxX.isChecked();
                                isRestYChecked = checkBoxY.isChecked();

                                isOK14Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK14Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the copy-node dialog. OK stores the node to copy, the number of copies (1 if blank)
     * and the step in x and y (1.0 each if blank), then raises isOK15Pressed. The drawing loop
     * places copy i at the node's position plus i times the step. For example, a node at (0,0)
     * copied 3 times with step (2,0) gives (2,0), (4,0) and (6,0).
     */
    protected void showInputDialog15() {
// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_node_add_many, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);
        final TextView copyNodeDXTV = view
                .findViewById(R.id.copyNodeDXTV);
        final TextView copyNodeDYTV = view
                .findViewById(R.id.copyNodeDYTV);
// set the offset labels and initialize the user input boxes
        copyNodeDXTV.setText(R.string.dx);
        copyNodeDYTV.setText(R.string.dy);
        final EditText editText15NodeID = view
                .findViewById(R.id.editText_copyNodeID);
        final EditText editText15Iters = view
                .findViewById(R.id.editText_copyNodeIters);
        final EditText editText15DX = view
                .findViewById(R.id.editText_copyNodeDX);
        final EditText editText15DY = view
                .findViewById(R.id.editText_copyNodeDY);

        editText15NodeID.setHint("1 - " + numNodes);
        editText15Iters.setHint(R.string.def_one3);
        editText15DX.setHint(R.string.def_one);
        editText15DY.setHint(R.string.def_one);

        editText15NodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText15Iters.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText15DX.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText15DY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
// set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText15NodeID.getText().toString();
                                String s2 = editText15Iters.getText().toString();
                                String s3 = editText15DX.getText().toString();
                                String s4 = editText15DY.getText().toString();

                                // A blank source number becomes 0, which the drawing loop reports
                                // as node not found.
                                if (s1.matches("")){
                                    nodeCopied = 0;
                                } else {
                                    nodeCopied = Integer.parseInt(
                                            editText15NodeID.getText().toString());
                                }
                                // Blank counts and steps default to 1 rather than 0, so a blank
                                // form still makes one copy one unit away in x and in y.
                                if (s2.matches("")){
                                    nodeCopiedIters = 1;
                                } else {
                                    nodeCopiedIters = Integer.parseInt(
                                            editText15Iters.getText().toString());
                                }
                                if (s3.matches("")){
                                    newDX = 1.0f;
                                } else {
                                    newDX = Float.parseFloat(
                                            editText15DX.getText().toString());
                                }
                                if (s4.matches("")){
                                    newDY = 1.0f;
                                } else {
                                    newDY = Float.parseFloat(
                                            editText15DY.getText().toString());
                                }

                                isOK15Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK15Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the dialog for deleting a range of nodes. OK stores the first and last numbers in
     * nodeDeletedFrom and nodeDeletedTo and raises isOK16Pressed. The drawing loop deletes from
     * the last number down to the first and stops at the first node it cannot delete.
     */
    protected void showInputDialog16() {
// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_node_delete_many, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);
// initialize the user input boxes
        final EditText editText16NodeIDFrom = view
                .findViewById(R.id.editText_deleteNodeIDFrom);
        final EditText editText16NodeIDTo = view
                .findViewById(R.id.editText_deleteNodeIDTo);

        editText16NodeIDFrom.setHint("1 - " + numNodes);
        editText16NodeIDTo.setHint("1 - " + numNodes);

        editText16NodeIDFrom.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText16NodeIDTo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
// set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText16NodeIDFrom.getText().toString();
                                String s2 = editText16NodeIDTo.getText().toString();

                                if (s1.matches("")){
                                    nodeDeletedFrom = 0;
                                } else {
                                    nodeDeletedFrom = Integer.parseInt(
                                            editText16NodeIDFrom.getText().toString());
                                }
                                if (s2.matches("")){
                                    nodeDeletedTo = 0;
                                } else {
                                    nodeDeletedTo = Integer.parseInt(
                                            editText16NodeIDTo.getText().toString());
                                    // A last number below the first is raised to it, so 5 to 3
                                    // deletes only node 5. A blank last number stays 0, so the
                                    // drawing loop's countdown from 0 deletes nothing when the
                                    // first number is 1 or more.
                                    if (nodeDeletedTo<nodeDeletedFrom){
                                        nodeDeletedTo = nodeDeletedFrom;
                                    }
                                }

                                isOK16Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK16Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    protected void showInputDialog21() {

// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_element_add, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);

        final TextView addElementTV = view
                .findViewById(R.id.addElementTV);
        // Title formatted with numTrusses + 1, the number the new element will receive.
        addElementTV.setText(getString(R.string.add_element,(numTrusses + 1)));
// initialize the user input boxes
        final EditText editText21I = view
                .findViewById(R.id.editText_addElementI);
        final EditText editText21J = view
                .findViewById(R.id.editText_addElementJ);
        final EditText editText21Matl = view
                .findViewById(R.id.editText_addElementMatl);
        final EditText editText21DT = view
                .findViewById(R.id.editText_addElementDT);

        editText21I.setHint(" 1 - " + numNodes);
        editText21J.setHint(" 1 - " + numNodes);
        editText21Matl.setHint(" 1 - " + numMatls);
        editText21DT.setHint(R.string.def_zero);

        editText21I.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText21J.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText21Matl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText21DT.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

// set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String I = editText21I.getText().toString();
                                String J = editText21J.getText().toString();
                                String Matl = editText21Matl.getText().toString();
                                String DT = editText21DT.getText().toString();

                                if (I.matches("")){
                                    newTrussI = 0;
                                } else {
                                    newTrussI = Integer.parseInt(
                                            editText21I.getText().toString());
                                }
                                if (J.matches("")){
                                    newTrussJ = 0;
                                } else {
                                    newTrussJ = Integer.parseInt(
                                            editText21J.getText().toString());
                                }
                                // newTrussIJ is kept in step with newTrussI and newTrussJ; the
                                // drawing loop builds the element from the separate values.
                                newTrussIJ.set(newTrussI,newTrussJ);
                                if (Matl.matches("")){
                                    // A blank material means material 1, the default material
                                    // every new model starts with.
                                    newTrussMatl = 1;
                                } else{
                                    newTrussMatl = Integer.parseInt(
                                            editText21Matl.getText().toString());
                                }
                                if (DT.matches("")){
                                    newTrussDT = 0;
                                } else{
                                    newTrussDT = Float.parseFloat(
                                            editText21DT.getText().toString());
                                }

                                isOK21Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK21Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();

// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the delete-element dialog. OK stores the element number in trussDeleted, 0 when blank,
     * and raises isOK22Pressed. The drawing loop then moves later elements down one slot or shows
     * an error.
     */
    protected void showInputDialog22() {
// get the layout inflater and inflate the dialog layout
        View view = LayoutInflater.from(this)
                .inflate(R.layout.input_element_delete, null);

// apply the AlertDialogCustom style
        this.setTheme(R.style.AlertDialogCustom);
// initialize an AlertDialog.Builder
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(this);
// set the inflated layout to the alertdialog builder
        alertDialogBuilder.setView(view);


// initialize the AlertDialog textbox
        final EditText editText22ElemID = view.findViewById(R.id.editText_deleteElement);
        // The hint shows the valid element numbers.
        editText22ElemID.setHint(" 1 - " + numTrusses);
        editText22ElemID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText22ElemID.getText().toString();
                                if (s1.matches("")){
                                    trussDeleted = 0;
                                } else {
                                    trussDeleted = Integer.parseInt(
                                            editText22ElemID.getText().toString());
                                }
                                isOK22Pressed = true;
                            }
                        })
                .setNegativeButton(this.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
// if this button is clicked, don't save the data
// and instead close the dialog box
                                isOK22Pressed = false;
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * This method shows the input dialog for the modify truss element option. Entering an
     * element ID fills the other fields with that element's current I, J, material and
     * delta T values. When OK is pressed, the entered values are stored in trussModified,
     * newTrussI, newTrussJ, newTrussIJ, newTrussMatl and newTrussDT.
     */
    protected void showInputDialog23() {
        View v23
                = LayoutInflater
                .from(SurfaceXYGrid.this)
                .inflate(R.layout.input_element_modify, null);

        // Set custom style for the dialog
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);

        final AlertDialog.Builder adb23 = new AlertDialog.Builder(SurfaceXYGrid.this);

        adb23.setView(v23);

        // Obtain references to the widgets in the input dialog
        TextView modifyElementTV = v23.findViewById(R.id.modifyElementTV);
        modifyElementTV.setText(R.string.modify_truss_element);
        final EditText editTextID = v23.findViewById(R.id.editText_modifyElementID);
        final EditText editTextI = v23.findViewById(R.id.editText_modifyElementI);
        final EditText editTextJ = v23.findViewById(R.id.editText_modifyElementJ);
        final EditText editTextMatl = v23.findViewById(R.id.editText_modifyElementMatl);
        final EditText editTextDT = v23.findViewById(R.id.editText_modifyElementDT);

        // Set single-line hints
        editTextID.setHint(" 1 - " + numTrusses);
        editTextI.setHint(" 1 - " + numNodes);
        editTextJ.setHint(" 1 - " + numNodes);
        editTextMatl.setHint(" 1 - " + numMatls);
        editTextDT.setHint(R.string.def_zero);

        // Center single-line input and hints
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextI.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextJ.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextMatl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextDT.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set a change listener on the truss ID, to display old I, J, matl. and delta T
        editTextID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trussIDString = String.valueOf(s);
                // Only a number from 1 to numTrusses fills the fields. Empty, 0 or too large
                // clears all four, so no values from another element remain.
                if (!trussIDString.equals("")) {
                    trussModified = Integer.parseInt(String.valueOf(s));
                    if (trussModified == 0 || trussModified > numTrusses) {
                        editTextI.setText("");
                        editTextJ.setText("");
                        editTextMatl.setText("");
                        editTextDT.setText("");
                    } // end if
                    else {
                        // Typing also copies the element's values into the shared fields. OK reads
                        // every field again before the drawing loop uses them.
                        newTrussI = trussIJ[trussModified].x;
                        newTrussJ = trussIJ[trussModified].y;
                        newTrussMatl = trussMatl[trussModified];
                        newTrussDT = trussDT[trussModified];
                        editTextI.setText(String.valueOf(newTrussI));
                        editTextJ.setText(String.valueOf(newTrussJ));
                        editTextMatl.setText(String.valueOf(newTrussMatl));
                        editTextDT.setText(String.valueOf(newTrussDT));
                    } // end else
                } // end if

                else {
                    editTextI.setText("");
                    editTextJ.setText("");
                    editTextMatl.setText("");
                    editTextDT.setText("");
                } // end else
            } // end afterTextChanged

        });  // end textChangedListener for trussID

        // Assemble the buttons and the input fields
        adb23.setCancelable(false)
                .setPositiveButton(
                        getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {

                                // Get input from the input fields
                                String trussModifyID = editTextID.getText().toString();
                                String modifyI = editTextI.getText().toString();
                                String modifyJ = editTextJ.getText().toString();
                                String modifyMatl = editTextMatl.getText().toString();
                                String modifyDT = editTextDT.getText().toString();

                                // Check for blanks and assign default values where needed
                                if (trussModifyID.matches(""))
                                    trussModified = 0;
                                else trussModified =
                                        Integer.parseInt(editTextID.getText().toString());
                                if (modifyI.matches(""))
                                    newTrussI = 0;
                                else newTrussI =
                                        Integer.parseInt(editTextI.getText().toString());
                                if (modifyJ.matches(""))
                                    newTrussJ = 0;
                                else newTrussJ =
                                        Integer.parseInt(editTextJ.getText().toString());
                                newTrussIJ.set(newTrussI, newTrussJ);
                                // Unlike the add dialog, a blank material here becomes 0, which
                                // the drawing loop rejects, so the material field must stay filled
                                // in.
                                if (modifyMatl.matches(""))
                                    newTrussMatl = 0;
                                else newTrussMatl =
                                        Integer.parseInt(editTextMatl.getText().toString());
                                if (modifyDT.matches(""))
                                    newTrussDT = 0f;
                                else newTrussDT =
                                        Float.parseFloat(editTextDT.getText().toString());

                                // The drawing loop checks element, nodes and material together and
                                // replaces the element's end nodes with a new Point.
                                isOK23Pressed = true; // dialog was OK'ed
                            } // end onClick
                        } // end positive button OnClickListener
                ) // end positive button
                .setNegativeButton(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                // reset flag so that OK on this dialog is cancelled
                                isOK23Pressed = false;
                                dialog.cancel();
                            } // end onClick method
                        } // end OnClickListener
                ); // end negative button

        // Create and show the AlertDialog
        AlertDialog aDialog23 = adb23.create();
        aDialog23.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aDialog23.show();

        // Set the text size on the OK and Cancel buttons
        aDialog23.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));
        aDialog23.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));

    } // end showInputDialog23 method

    /**
     * This method shows the input dialog for adding a series of truss elements copied from
     * an existing one. Entering an element ID fills the material and delta T fields with
     * that element's current values. When OK is pressed, new values are set for the
     * following data members: trussCopied, trussCopiedIters, newIInc, newJInc,
     * newTrussMatl and newTrussDT.
     */
    protected void showInputDialog24() {
        View v24
                = LayoutInflater
                .from(SurfaceXYGrid.this)
                .inflate(R.layout.input_element_add_many, null);

        // Set custom style for the dialog
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);

        final AlertDialog.Builder adb24 = new AlertDialog.Builder(SurfaceXYGrid.this);

        adb24.setView(v24);

        // Obtain references to the widgets in the input dialog
        final EditText editTextID = v24.findViewById(R.id.editText_copyElementID);
        final EditText editTextIters
                = v24.findViewById(R.id.editText_copyElementIters);
        final EditText editTextIInc
                = v24.findViewById(R.id.editText_copyElementIInc);
        final EditText editTextJInc
                = v24.findViewById(R.id.editText_copyElementJInc);
        final EditText editTextMatl
                = v24.findViewById(R.id.editText_copyElementMatl);
        final EditText editTextDT
                = v24.findViewById(R.id.editText_copyElementDT);

        // Set single-line hints
        editTextID.setHint("1 - " + numTrusses);
        editTextIters.setHint(R.string.def_one3);
        editTextIInc.setHint(R.string.def_one3);
        editTextJInc.setHint(R.string.def_one3);
        editTextMatl.setHint("1 - " + numMatls);
        editTextDT.setHint(R.string.def_zero);

        // Center single-line input and hints
        editTextID.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextIters.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextIInc.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextJInc.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextMatl.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextDT.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);


        // Set a change listener on the truss ID, to display old matl. and delta T
        editTextID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trussIDString = String.valueOf(s);
                if (!trussIDString.equals("")) {
                    // Only material and delta T are filled from the chosen element; a number
                    // outside 1 to numTrusses clears them.
                    trussCopied = Integer.parseInt(String.valueOf(s));
                    if (trussCopied == 0 || trussCopied > numTrusses) {
                        editTextMatl.setText("");
                        editTextDT.setText("");
                    } // end if
                    else {
                        newTrussMatl = trussMatl[trussCopied];
                        newTrussDT = trussDT[trussCopied];
                        editTextMatl.setText(String.valueOf(newTrussMatl));
                        editTextDT.setText(String.valueOf(newTrussDT));
                    } // end else
                } // end if

                else {
                    editTextMatl.setText("");
                    editTextDT.setText("");
                } // end else
            } // end afterTextChanged

        });  // end textChangedListener for trussID

        // Assemble the buttons and input fields
        adb24.setCancelable(false)
                .setPositiveButton(
                        getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {

                                // Get input from the input fields
                                String trussCopyID = editTextID.getText().toString();
                                String trussCopyIters = editTextIters.getText().toString();
                                String trussCopyIInc = editTextIInc.getText().toString();
                                String trussCopyJInc = editTextJInc.getText().toString();
                                String trussCopyMatl = editTextMatl.getText().toString();
                                String trussCopyDT = editTextDT.getText().toString();

                                // Check for blanks and assign default values where needed
                                if (trussCopyID.matches(""))
                                    trussCopied = 0;
                                else trussCopied =
                                        Integer.parseInt(editTextID.getText().toString());
                                // Blank repeat count and node steps default to 1. Copying an
                                // element from node 1 to node 2 with every default gives one new
                                // element from 2 to 3.
                                if (trussCopyIters.matches(""))
                                    trussCopiedIters = 1;
                                else trussCopiedIters =
                                        Integer.parseInt(editTextIters.getText().toString());
                                if (trussCopyIInc.matches(""))
                                    newIInc = 1;
                                else newIInc =
                                        Integer.parseInt(editTextIInc.getText().toString());
                                if (trussCopyJInc.matches(""))
                                    newJInc = 1;
                                else newJInc =
                                        Integer.parseInt(editTextJInc.getText().toString());
                                // A blank material becomes 0, which makes every copy fail the
                                // drawing loop's material check.
                                if (trussCopyMatl.matches(""))
                                    newTrussMatl = 0;
                                else newTrussMatl =
                                        Integer.parseInt(editTextMatl.getText().toString());
                                if (trussCopyDT.matches(""))
                                    newTrussDT = 0f;
                                else newTrussDT =
                                        Float.parseFloat(editTextDT.getText().toString());

                                // The drawing loop builds the copies one by one and stops adding
                                // at the first one that is out of range or duplicates an element.
                                isOK24Pressed = true; // dialog was OK'ed
                            } // end onClick method
                        } // end positive button OnClickListener
                ) // end setPositiveButton
                .setNegativeButton(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                // reset flag so that OK on this dialog is cancelled
                                isOK24Pressed = false;
                                dialog.cancel();
                            } // end onClick method
                        } // end negative button OnClickListener
                ); // end negative button

        // Create and show the AlertDialog
        AlertDialog aDialog24 = adb24.create();
        aDialog24.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aDialog24.show();

        // Set the text size on the OK and Cancel buttons
        aDialog24.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));
        aDialog24.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));

    } // end showInputDialog24 method

    /**
     * This method shows the input dialog for deleting a series of truss elements. When OK
     * is pressed, new values are set for the following data members: trussDeletedFrom and
     * trussDeletedTo. If trussDeletedTo is entered and is smaller than trussDeletedFrom,
     * it is set to trussDeletedFrom.
     */
    protected void showInputDialog25() {
        View v25
                = LayoutInflater
                .from(SurfaceXYGrid.this)
                .inflate(R.layout.input_element_delete_many, null);

        // Set custom style for the dialog
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);

        final AlertDialog.Builder adb25 = new AlertDialog.Builder(SurfaceXYGrid.this);

        adb25.setView(v25);

        // Obtain references to the input fields
        final EditText editTextIDFrom
                = v25.findViewById(R.id.editText_deleteElementIDFrom);
        final EditText editTextIDTo
                = v25.findViewById(R.id.editText_deleteElementIDTo);

        // Set single-line hints
        editTextIDFrom.setHint("1 - " + numTrusses);
        editTextIDTo.setHint("1 - " + numTrusses);

        // Center single-line input and hints
        editTextIDFrom.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextIDTo.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);

        // Assemble the buttons and input fields
        adb25.setCancelable(false)
                .setPositiveButton(
                        getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {

                                // Get input from the input fields
                                String trussDeleteIDFrom = editTextIDFrom.getText().toString();
                                String trussDeleteIDTo = editTextIDTo.getText().toString();

                                // Check for blanks and assign default values where needed
                                if (trussDeleteIDFrom.matches(""))
                                    trussDeletedFrom = 0;
                                else trussDeletedFrom =
                                        Integer.parseInt(editTextIDFrom.getText().toString());
                                // A blank last number stays 0, so the countdown in the drawing
                                // loop deletes nothing when the first number is 1 or more.
                                if (trussDeleteIDTo.matches(""))
                                    trussDeletedTo = 0;
                                else {
                                    trussDeletedTo =
                                            Integer.parseInt(editTextIDTo.getText().toString());
                                    if (trussDeletedTo < trussDeletedFrom)
                                        trussDeletedTo = trussDeletedFrom;
                                } // end inner else

                                // The drawing loop deletes from the last number down so the
                                // numbers still to be deleted do not shift.
                                isOK25Pressed = true; // dialog was OK'ed
                            } // end onClick method
                        } // end positive button OnClickListener
                ) // end setPositiveButton
                .setNegativeButton(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                isOK25Pressed = false;
                                dialog.cancel();
                            } // end onClick method
                        } // end negative button OnClickListener
                ); // end setNegativeButton

        // Create and show the AlertDialog
        AlertDialog aDialog25 = adb25.create();
        aDialog25.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aDialog25.show();

        // Set the text size on the OK and Cancel buttons
        aDialog25.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));
        aDialog25.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));

    } // end showInputDialog25 method

    /**
     * This method shows the input dialog for the add a node spring option. When OK is
     * pressed, the node ID, spring magnitude and radio button direction entered or
     * selected by the user are stored in nodeSpringed, newSpringMag and newSpringDir.
     */
    protected void showInputDialog41() {
        View v41
                = LayoutInflater
                .from(SurfaceXYGrid.this)
                .inflate(R.layout.input_spring_add, null);

        // Set custom style for the dialog
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);

        final AlertDialog.Builder adb41 = new AlertDialog.Builder(SurfaceXYGrid.this);

        adb41.setView(v41);

        // Obtain references to the fields in the input dialog
        final EditText editTextID = v41.findViewById(R.id.editText_nodeSpringID);
        final EditText editTextMag = v41.findViewById(R.id.editText_nodeSpringMag);
        final RadioGroup rg = v41.findViewById(R.id.radio_group1);
        TextView addSpringTV = v41.findViewById(R.id.nodeSpringTV);

        // Center single-line input and hints
        editTextID.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);
        editTextMag.setTextAlignment(
                View.TEXT_ALIGNMENT_CENTER);

        // Set a hint on the node ID
        editTextID.setHint(" 1 - " + numNodes);

        // Set the title for the input dialog
        addSpringTV.setText(getString(
                R.string.add_spring, (numSprings + 1)));

        // Assemble the buttons and input fields
        adb41.setCancelable(false)
                .setPositiveButton(
                        getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {

                                // Get input from the input fields
                                String nodeSpringIDString = editTextID.getText().toString();
                                String nodeSpringMagString = editTextMag.getText().toString();

                                // Check for blanks and assign default values where needed
                                if (nodeSpringIDString.matches(""))
                                    nodeSpringed = 0;
                                else nodeSpringed =
                                        Integer.parseInt(editTextID.getText().toString());
                                if (nodeSpringMagString.matches(""))
                                    newSpringMag = 0f;
                                else newSpringMag =
                                        Float.parseFloat(editTextMag.getText().toString());

                                // Determine which radio button is checked
                                int getRadioButtonID = rg.getCheckedRadioButtonId();
                                View radioButton = rg.findViewById(getRadioButtonID);
                                // The direction is the checked button's position plus one, 1 for
                                // the first and 2 for the second. Those are the values restXY uses
                                // for X and Y, so the drawing loop can reject a spring along a
                                // direction the node is already restrained in.
                                newSpringDir = rg.indexOfChild(radioButton) + 1;

                                isOK41Pressed = true; // dialog was OK'ed
                            } // end onClick method
                        } // end positive button OnClickListener
                ) // end setPositiveButton
                .setNegativeButton(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                isOK41Pressed = false;
                                dialog.cancel();
                            } // end onClick method
                        } // end negative button OnClickListener
                ); // end setNegativeButton

        // Create and show the AlertDialog
        AlertDialog aDialog41 = adb41.create();
        aDialog41.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aDialog41.show();

        // Set the text size on the OK and Cancel buttons
        aDialog41.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));
        aDialog41.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));

    } // end showInputDialog41 method

    /**
     * This method shows the input dialog for the delete a node spring option. When OK is
     * pressed, the entered spring ID is stored in springDeleted.
     */
    protected void showInputDialog42() {
        View v42
                = LayoutInflater
                .from(SurfaceXYGrid.this)
                .inflate(R.layout.input_spring_delete, null);

        // Set custom style for the dialog
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);

        final AlertDialog.Builder adb42 = new AlertDialog.Builder(SurfaceXYGrid.this);

        adb42.setView(v42);

        // Obtain references to the input fields
        final EditText editTextID = v42.findViewById(R.id.editText_deleteSpring);

        // Center single-line input and hints
        editTextID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set a hint on the spring ID
        editTextID.setHint(" 1 - " + numSprings);

        // Assemble the buttons and input fields
        adb42.setCancelable(false)
                .setPositiveButton(
                        getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {

                                // Get input from the input fields
                                String springDeletedString = editTextID.getText().toString();

                                // Check for blank and assign default value
                                if (springDeletedString.matches(""))
                                    springDeleted = 0;
                                else springDeleted =
                                        Integer.parseInt(editTextID.getText().toString());

                                isOK42Pressed = true; // dialog was OK'ed
                            } // end onClick method
                        } // end setPositiveButton OnClickListener
                ) // end setPositiveButton
                .setNegativeButton(
                        getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                isOK42Pressed = false;
                                dialog.cancel();
                            } // end onClick method
                        } // end OnClickListener
                ); // end negative button

        // Create and show the AlertDialog
        AlertDialog aDialog42 = adb42.create();
        aDialog42.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        aDialog42.show();

        // Set the text size on the OK and Cancel buttons
        aDialog42.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));
        aDialog42.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));

    } // end showInputDialog42 method

    ////////////////////////////////////////// INPUT 4 ////////////////////////////////////////////
    // Method name: showInputDialog43
    // Purpose: This input dialog modifies an existing spring.
    //    The user enters the ID of the spring to be modified; the node that contains
    //    the spring, the magnitude of the spring and the direction of the spring
    //    (along the X-axis, or along the Y-axis) are then filled in from the stored spring data.
    //    If the user touches "OK", springModified, nodeSpringed, newSpringMag and newSpringDir
    //    are updated and isOK43Pressed is set.  If the user touches "CANCEL", isOK43Pressed
    //    is cleared.
    protected void showInputDialog43() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates input_spring_modify.xml into an input dialog box.
        final View input_spring_modify =
                layoutInflater.inflate(R.layout.input_spring_modify, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder43 =
                new AlertDialog.Builder(this);
        alertDialogBuilder43.setView(input_spring_modify);
        // These locals are not declared final but are never reassigned, so the listeners below may
        // capture them.
        EditText editText43SpringID = input_spring_modify.findViewById(R.id.editText_modifySpringID);
        EditText editText43NodeID = input_spring_modify.findViewById(R.id.editText_nodeSpringID);
        EditText editText43Mag = input_spring_modify.findViewById(R.id.editText_nodeSpringMag);
        RadioGroup radio_group = input_spring_modify.findViewById(R.id.radio_group1);
        editText43SpringID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText43NodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText43Mag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText43SpringID.setHint(" 1 - " + numSprings);
        editText43NodeID.setHint(" 1 - " + numNodes);

        // This creates a Text Watcher that processes the entered spring ID to ensure it
        // exists in the provided arrays.  If it does, it reads the corresponding spring data
        // from the arrays and creates filler text for the other fields.
        editText43SpringID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The other fields are cleared when the entry is empty or out of range.
                if (String.valueOf(s).equals("")) {
                    editText43NodeID.setText("");
                    editText43Mag.setText("");
                    radio_group.clearCheck();
                }
                else {
                    springModified = Integer.parseInt(String.valueOf(s));
                    if (springModified != 0 && springModified <= numSprings) {
                        nodeSpringed = springNode[springModified];
                        newSpringMag = springMag[springModified];
                        newSpringDir = springDir[springModified];
                        editText43NodeID.setText(String.valueOf(nodeSpringed));
                        editText43Mag.setText(String.valueOf(newSpringMag));
                        // Spring direction 1 checks radioButtonX and 2 checks radioButtonY. The OK
                        // handler reads the same 1 and 2 back as position plus one.
                        if (newSpringDir == 1) {
                            radio_group.check(R.id.radioButtonX);
                        }
                        if (newSpringDir == 2) {
                            radio_group.check(R.id.radioButtonY);
                        }
                    }
                    else {
                        editText43NodeID.setText("");
                        editText43Mag.setText("");
                        radio_group.clearCheck();
                    }
                }
            }
        });

        alertDialogBuilder43
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                String hold43SpringID = editText43SpringID.getText().toString();
                                String hold43NodeID = editText43NodeID.getText().toString();
                                String hold43Mag = editText43Mag.getText().toString();
                                if (hold43SpringID.matches("")) {
                                    springModified = 0;
                                    }
                                else {
                                    springModified = Integer.parseInt(editText43SpringID.getText().toString());
                                }
                                if (hold43NodeID.matches("")) {
                                    nodeSpringed = 0;
                                }
                                else {
                                    nodeSpringed = Integer.parseInt(editText43NodeID.getText().toString());
                                }
                                if (hold43Mag.matches("")) {
                                    newSpringMag = 0.0f;
                                }
                                else {
                                    newSpringMag = Float.parseFloat(editText43Mag.getText().toString());
                                }
                                // Direction is the 1-based position of the checked radio button.
                                int radioId = radio_group.getCheckedRadioButtonId();
                                View radioButton = radio_group.findViewById(radioId);
                                newSpringDir = radio_group.indexOfChild(radioButton) + 1;
                                isOK43Pressed = true;
                                return;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                isOK43Pressed = false;
                                dialog.cancel();
                            }
                        });
        // Create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder43.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// INPUT 5 ////////////////////////////////////////////
    // Method name: showInputDialog51
    // Purpose:
    //    Within this dialog box, the user inputs the name, E, A and CTE
    //    of a new structural material, or simply touches "Cancel" to do nothing.
    //    If the user touches "OK", newMatlName, newMatlE, newMatlA and newMatlCTE
    //    are updated and isOK51Pressed is set.  If the user touches "Cancel",
    //    isOK51Pressed is cleared.
    protected void showInputDialog51() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates input_matl_add.xml into an input dialog box.
        final View input_matl_add =
                layoutInflater.inflate(R.layout.input_matl_add, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder51 =
                new AlertDialog.Builder(this);
        alertDialogBuilder51.setView(input_matl_add);
        final EditText editText51MatlName = input_matl_add.findViewById(R.id.editText_addMatlName);
        final EditText editText51MatlE = input_matl_add.findViewById(R.id.editText_addMatlE);
        final EditText editText51MatlA = input_matl_add.findViewById(R.id.editText_addMatlA);
        final EditText editText51MatlCTE = input_matl_add.findViewById(R.id.editText_addMatlCTE);
        final TextView addMatlTV = input_matl_add.findViewById(R.id.addMatlTV);
        editText51MatlName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText51MatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText51MatlA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText51MatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Title formatted with numMatls + 1, the number the new material will receive.
        addMatlTV.setText(getString(R.string.add_material,numMatls+1));

        // The following takes the user's inputs, using the default name
        // and 1 for any field that is left blank.

        alertDialogBuilder51
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                String hold51MatlName = editText51MatlName.getText().toString();
                                String hold51MatlE = editText51MatlE.getText().toString();
                                String hold51MatlA = editText51MatlA.getText().toString();
                                String hold51MatlCTE = editText51MatlCTE.getText().toString();
                                if (hold51MatlName.matches("")) {
                                    newMatlName =  getString(R.string.material_name);
                                }
                                else {
                                    newMatlName = editText51MatlName.getText().toString();
                                }
                                if (hold51MatlE.matches("")) {
                                    newMatlE = 1.0f;
                                }
                                else {
                                    newMatlE = Float.parseFloat(editText51MatlE.getText().toString());
                                }
                                if (hold51MatlA.matches("")) {
                                    newMatlA = 1.0f;
                                }
                                else {
                                    newMatlA = Float.parseFloat(editText51MatlA.getText().toString());
                                }
                                if (hold51MatlCTE.matches("")) {
                                    newMatlCTE = 1.0f;
                                }
                                else {
                                    newMatlCTE = Float.parseFloat(editText51MatlCTE.getText().toString());
                                }

                                // The drawing loop appends the material, or posts a toast when 49
                                // materials already exist.
                                isOK51Pressed = true;
                                return;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                isOK51Pressed = false;
                                dialog.cancel();
                            }
                        });
        // Create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder51.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// INPUT 52 ////////////////////////////////////////////
    // Method name: showInputDialog52
    // Purpose:
    //    Within this dialog box, the user inputs the number of
    //    the material to be deleted, or simply touches "Cancel" to do nothing.  If the
    //    user touches "OK", matlDeleted is updated and isOK52Pressed is set.
    //    If the user touches "Cancel", isOK52Pressed is cleared.
    protected void showInputDialog52() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates input_matl_delete.xml into an input dialog box.
        final View input_matl_delete =
                layoutInflater.inflate(R.layout.input_matl_delete, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder52 =
                new AlertDialog.Builder(this);
        alertDialogBuilder52.setView(input_matl_delete);
        final EditText editText52MatlID = input_matl_delete.findViewById(R.id.editText_deleteMatl);
        final TextView hold52MatlName = input_matl_delete.findViewById(R.id.deleteMatlNameTV);
        editText52MatlID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The hint shows the valid material numbers.
        editText52MatlID.setHint(" 1 - " + numMatls);
        hold52MatlName.setTextColor(Color.BLACK);
        hold52MatlName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // This creates a Text Watcher that processes the entered material number to ensure it
        // exists in the provided arrays.  If it does, it reads the corresponding material name
        // from the arrays and shows it in the TextView.
        editText52MatlID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is cleared when the entry is empty or out of range.
                if (String.valueOf(s).equals("")) {
                    hold52MatlName.setText("");
                }
                else {
                    // Typing also sets matlDeleted so the name below can be shown; OK reads the
                    // field again.
                    matlDeleted = Integer.parseInt(String.valueOf(s));
                    if (matlDeleted != 0 && matlDeleted <= numMatls) {
                        hold52MatlName.setText(matlName[matlDeleted]);
                    }
                    else {
                        hold52MatlName.setText("");
                    }
                }
            }
        });
        alertDialogBuilder52
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                String hold52MatlID = editText52MatlID.getText().toString();
                                if (hold52MatlID.matches("")) {
                                    matlDeleted = 0;
                                }
                                else {
                                    matlDeleted = Integer.parseInt(editText52MatlID.getText().toString());
                                }
                                // The drawing loop refuses a material that any element still uses,
                                // so only materials no element refers to can be deleted.
                                isOK52Pressed = true;
                                return;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                isOK52Pressed = false;
                                dialog.cancel();
                            }
                        });
        // Create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder52.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// INPUT 53A ////////////////////////////////////////////
    // Method name: showInputDialog53a
    // Purpose:
    //    The user is given the choice of which material to modify, or
    //    simply touches "Cancel" to do nothing.  If the user touches "OK",
    //    modifyMatlID is updated and isOK53aPressed is set.  If the user touches
    //    "Cancel", isOK53aPressed is cleared.
    protected void showInputDialog53a() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates input_matl_modify.xml into an input dialog box.
        final View input_matl_modify =
                layoutInflater.inflate(R.layout.input_matl_modify, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder53a =
                new AlertDialog.Builder(this);
        alertDialogBuilder53a.setView(input_matl_modify);
        final RadioGroup radioButtons = input_matl_modify.findViewById(R.id.radio_group1);
        //The number of material radio buttons depends on the
        //   number of materials entered in Material Add.
        //   Each button's ID is its material number.
        // Buttons are created at runtime because their number follows numMatls. With numMatls at 0
        // the loop adds none.
        for (int numb=1; numb<=numMatls; numb++) {
            RadioButton radioButton_i = new RadioButton(this);
            // Each button's ID is its material number, so getCheckedRadioButtonId() in the OK
            // handler yields the 1-based material index directly, and changing these IDs would
            // change what modifyMatlID means.
            radioButton_i.setId(numb);
            radioButton_i.setText("# " + Integer.toString(numb) + ": " + matlName[numb]);
            // The first material starts checked, so OK always returns a number from 1 to numMatls.
            radioButton_i.setChecked(numb == 1);
            radioButton_i.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp4),
                    getResources().getDimensionPixelOffset(R.dimen.dp2),
                    getResources().getDimensionPixelOffset(R.dimen.dp4),
                    getResources().getDimensionPixelOffset(R.dimen.dp2));
            radioButton_i.setButtonDrawable(R.drawable.custom_radio_button);
            radioButton_i.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp18));
            radioButton_i.setHeight(getResources().getDimensionPixelOffset(R.dimen.dp40));
            radioButtons.addView(radioButton_i);
        }

        alertDialogBuilder53a
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                modifyMatlID = radioButtons.getCheckedRadioButtonId();
                                // The drawing loop answers this flag by posting showInputDialog53b
                                // for the chosen material.
                                isOK53aPressed = true;
                                return;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                isOK53aPressed = false;
                                dialog.cancel();
                            }
                        });
        // Create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder53a.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// INPUT 53B ////////////////////////////////////////////
    // Method name: showInputDialog53b
    // Purpose:
    //    The user inputs modifications to material modifyMatlID.
    //    If the user touches "OK", the material arrays are updated and
    //    isOK53bPressed is set.  If the user touches "Cancel",
    //    isOK53bPressed is cleared.
    protected void showInputDialog53b() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates input_matl_modify_execute.xml into an input dialog box.
        final View input_matl_modify_execute =
                layoutInflater.inflate(R.layout.input_matl_modify_execute, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder53b =
                new AlertDialog.Builder(this);
        alertDialogBuilder53b.setView(input_matl_modify_execute);
        final TextView modifyMatlTV = input_matl_modify_execute.findViewById(R.id.modifyMatlTV);
        final EditText editText53MatlName = input_matl_modify_execute.findViewById(R.id.editText_modifyMatlName);
        final EditText editText53MatlE = input_matl_modify_execute.findViewById(R.id.editText_modifyMatlE);
        final EditText editText53MatlA = input_matl_modify_execute.findViewById(R.id.editText_modifyMatlA);
        final EditText editText53MatlCTE = input_matl_modify_execute.findViewById(R.id.editText_modifyMatlCTE);
        editText53MatlName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText53MatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText53MatlA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText53MatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The fields open with the stored values of material modifyMatlID, so pressing OK without
        // edits writes back the same values.
        modifyMatlTV.setText(getString(R.string.modify_material,modifyMatlID));
        editText53MatlName.setText(matlName[modifyMatlID]);
        editText53MatlE.setText(Float.toString(matlE[modifyMatlID]));
        editText53MatlA.setText(Float.toString(matlA[modifyMatlID]));
        editText53MatlCTE.setText(Float.toString(matlCTE[modifyMatlID]));
        alertDialogBuilder53b
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                String hold53MatlName = editText53MatlName.getText().toString();
                                String hold53MatlE = editText53MatlE.getText().toString();
                                String hold53MatlA = editText53MatlA.getText().toString();
                                String hold53MatlCTE = editText53MatlCTE.getText().toString();
                                // Unlike the other dialogs, OK here writes straight into the
                                // material arrays; the drawing loop only posts the toast and saves
                                // the file.
                                if (hold53MatlName.matches("")) {
                                    matlName[modifyMatlID] = "MyMaterial";
                                }
                                else {
                                    matlName[modifyMatlID] = editText53MatlName.getText().toString();
                                }
                                if (hold53MatlE.matches("")) {
                                    matlE[modifyMatlID] = 1.0f;
                                }
                                else {
                                    matlE[modifyMatlID] = Float.parseFloat(editText53MatlE.getText().toString());
                                }
                                if (hold53MatlA.matches("")) {
                                    matlA[modifyMatlID] = 1.0f;
                                }
                                else {
                                    matlA[modifyMatlID] = Float.parseFloat(editText53MatlA.getText().toString());
                                }
                                if (hold53MatlCTE.matches("")) {
                                    matlCTE[modifyMatlID] = 1.0f;
                                }
                                else {
                                    matlCTE[modifyMatlID] = Float.parseFloat(editText53MatlCTE.getText().toString());
                                }
                                isOK53bPressed = true;
                                return;
                            }
                        })
                .setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                isOK53bPressed = false;
                                dialog.cancel();
                            }
                        });
        // Create alert dialog
        final AlertDialog alertDialog = alertDialogBuilder53b.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        alertDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(Dialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// ERROR 1-1 ////////////////////////////////////////////
    // Method name: showErrorDialog11
    // Purpose:
    //    The user is advised that node nodeDuplicate already exists.
    //    When the user touches "OK", isOK11ErrorPressed is set.
    protected void showErrorDialog11() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates error_input_node_add.xml into an ErrorDialog box.
        final View error_input_node_add =
                layoutInflater.inflate(R.layout.error_input_node_add, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder errorDialogBuilder11 =
                new AlertDialog.Builder(this);
        errorDialogBuilder11.setView(error_input_node_add);
        final TextView errorAddNodeTV1 = error_input_node_add.findViewById(R.id.errorAddNodeTV1);
        errorAddNodeTV1.setText(getString(R.string.error_duplicate_node,nodeDuplicate));
        errorDialogBuilder11
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // The drawing loop answers this flag by running the icon-menu step
                                // in the same pass, as its comment there describes, which reopens
                                // an input dialog.
                                isOK11ErrorPressed = true;
                                return;
                            }
                        });
        // Create alert dialog
        final AlertDialog errorDialog = errorDialogBuilder11.create();
        errorDialog.show();
        errorDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// ERROR 1-2 ////////////////////////////////////////////
    // Method name: showErrorDialog12
    // Purpose:
    //    The user is advised of an error with node nodeDeleted.
    //    When the user touches "OK", isOK11ErrorPressed is set.
    protected void showErrorDialog12() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates error_input_node_delete.xml into an ErrorDialog box.
        final View error_input_node_delete =
                layoutInflater.inflate(R.layout.error_input_node_delete, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder errorDialogBuilder12 =
                new AlertDialog.Builder(this);
        errorDialogBuilder12.setView(error_input_node_delete);
        final TextView errorDeleteNodeTV1 = error_input_node_delete.findViewById(R.id.errorDeleteNodeTV1);
        errorDeleteNodeTV1.setText(getString(R.string.error_node,nodeDeleted));
        errorDialogBuilder12
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Sets the same flag as the add-node error, so the drawing loop's
                                // response to that flag follows here as well.
                                isOK11ErrorPressed = true;
                                return;
                            }
                        });
        // Create alert dialog
        final AlertDialog errorDialog = errorDialogBuilder12.create();
        errorDialog.show();
        errorDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// ERROR 1-3 ////////////////////////////////////////////
    // Method name: showErrorDialog13
    // Purpose:
    //    The user is advised of an error moving node nodeMoved.
    //    When the user touches "OK", isOK13ErrorPressed is set.
    protected void showErrorDialog13() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates error_input_node_move.xml into an ErrorDialog box.
        final View error_input_node_move =
                layoutInflater.inflate(R.layout.error_input_node_move, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder errorDialogBuilder13 =
                new AlertDialog.Builder(this);
        errorDialogBuilder13.setView(error_input_node_move);
        final TextView errorMoveNodeTV1 = error_input_node_move.findViewById(R.id.errorMoveNodeTV1);
        errorMoveNodeTV1.setText(getString(R.string.error_move_node,nodeMoved));
        errorDialogBuilder13
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // The drawing loop answers by running the icon-menu step again,
                                // which reopens an input dialog.
                                isOK13ErrorPressed = true;

                                return;
                            }
                        });
        // Create alert dialog
        final AlertDialog errorDialog = errorDialogBuilder13.create();
        errorDialog.show();
        errorDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// ERROR 3-1 ////////////////////////////////////////////
    // Method name: showErrorDialog31
    // Purpose:
    //    The user is advised of an error with the load at node nodeLoaded.
    //    When the user touches "OK", isOK31ErrorPressed is set.
    protected void showErrorDialog31() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates error_input_node_load_add.xml into an ErrorDialog box.
        final View error_input_node_load_add =
                layoutInflater.inflate(R.layout.error_input_node_load_add, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder errorDialogBuilder31 =
                new AlertDialog.Builder(this);
        errorDialogBuilder31.setView(error_input_node_load_add);
        final TextView errorNodeLoadTV1 = error_input_node_load_add.findViewById(R.id.errorNodeLoadTV1);
        errorNodeLoadTV1.setText(getString(R.string.error_node_load,nodeLoaded));
        errorDialogBuilder31
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // The drawing loop answers by running the icon-menu step again,
                                // which reopens an input dialog.
                                isOK31ErrorPressed = true;
                                return;
                            }
                        });
        // Create alert dialog
        final AlertDialog errorDialog = errorDialogBuilder31.create();
        errorDialog.show();
        errorDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    ////////////////////////////////////////// ERROR 3-2 ////////////////////////////////////////////
    // Method name: showErrorDialog32
    // Purpose:
    //   The user is advised of an error with the load loadDeleted selected for deletion.
    //   When the user touches "OK", isOK32ErrorPressed and
    //   isMenuAreaActive are set.
    protected void showErrorDialog32() {
        LayoutInflater layoutInflater =
                LayoutInflater.from(this);
        // The following inflates error_input_node_load_delete.xml into an ErrorDialog box.
        final View error_input_node_load_delete =
                layoutInflater.inflate(R.layout.error_input_node_load_delete, null);
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder errorDialogBuilder32 =
                new AlertDialog.Builder(this);
        errorDialogBuilder32.setView(error_input_node_load_delete);
        final TextView errorDeleteLoadTV1 = error_input_node_load_delete.findViewById(R.id.errorDeleteLoadTV1);
        errorDeleteLoadTV1.setText(getString(R.string.error_node_load,loadDeleted));
        errorDialogBuilder32
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                isOK32ErrorPressed = true;
                                // Setting isMenuAreaActive directly makes the next frame repeat
                                // the hit test on the last touch-up position, so the icon tapped
                                // last acts again.
                                isMenuAreaActive = true;
                                return;
                            }
                        });
        // Create alert dialog
        final AlertDialog errorDialog = errorDialogBuilder32.create();
        errorDialog.show();
        errorDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Reports a rejected load change, showing the entered load and node numbers. OK raises
     * isOK33ErrorPressed, which the drawing loop answers by reopening an input dialog.
     */
    protected void showErrorDialog33() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_load_modified, null);

        TextView errorModifyLoadTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorModifyLoadTV1 = alertLayout.findViewById(R.id.errorModifyLoadTV1);
        // The message is built here from fixed English words plus the two numbers, not from a
        // string resource.
        String tempErrorLoadNodeS = "ERROR\nLoad / Node\n" + loadModified + " / " + nodeLoaded;
        errorModifyLoadTV1.setText(tempErrorLoadNodeS);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK33ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }


    // ERROR DIALOG
    protected void showErrorDialog14() {

        // Reports a restraint request for a node outside 1 to numNodes. OK raises
        // isOK14ErrorPressed, which the drawing loop answers by reopening an input dialog.
        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_restraint, null);

        TextView errorRestrainNodeTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorRestrainNodeTV1 = alertLayout.findViewById(R.id.errorRestrainNodeTV1);
        String tempErrorRestrantS = getString(R.string.error_restraint_node,
                nodeRestrained);
        errorRestrainNodeTV1.setText(tempErrorRestrantS);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK14ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports that the node to copy does not exist. OK raises isOK15aErrorPressed, which the
     * drawing loop answers by reopening an input dialog.
     */
    protected void showErrorDialog15a() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_add_many, null);

        TextView errorCopyNodeTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorCopyNodeTV1 = alertLayout.findViewById(R.id.errorCopyNodeTV1);
        String tempNodeCopied = getString(R.string.error_copy_node,
                nodeCopied);
        errorCopyNodeTV1.setText(tempNodeCopied);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK15aErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports that a copy would land within 0.001 of node nodeDuplicate in both x and y. OK only
     * sets isOK15bErrorPressed.
     */
    protected void showErrorDialog15b() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_add_many_b, null);

        TextView errorCopyNodeTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorCopyNodeTV1 = alertLayout.findViewById(R.id.errorCopyNodeTV1);
        String tempNodeDuplicate = getString(R.string.error_duplicate_node,
                nodeDuplicate);
        errorCopyNodeTV1.setText(tempNodeDuplicate);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK15bErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports the node at which a range delete stopped, because it is out of range or still used.
     * Nodes above it in the range are already deleted and saved by then.
     */
    protected void showErrorDialog16() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_delete_many, null);

        TextView errorDeleteNodeManyTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorDeleteNodeManyTV1 = alertLayout.findViewById(R.id.errorDeleteNodeManyTV1);
        String tempNodeDeleted = getString(R.string.error_node,
                nodeDeleted);
        errorDeleteNodeManyTV1.setText(tempNodeDeleted);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK16ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports the rejected I, J and material of a new element. OK also sets isMenuAreaActive
     * directly, so the next frame replays the last icon tap and reopens the dialog.
     */
    protected void showErrorDialog21() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_element_add, null);

        TextView errorAddElementTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorAddElementTV1 = alertLayout.findViewById(R.id.errorAddElementTV1);
        String tempErrorNewTrussS = getString(R.string.error_inode_jnode_material,
                newTrussI, newTrussJ, newTrussMatl);
        errorAddElementTV1.setText(tempErrorNewTrussS);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK21ErrorPressed = true;
                        isMenuAreaActive = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports an element number outside 1 to numTrusses. OK sets isMenuAreaActive so the last icon
     * tap is replayed.
     */
    protected void showErrorDialog22() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_element_delete, null);

        TextView errorDeleteElementTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorDeleteElementTV1 = alertLayout.findViewById(R.id.errorDeleteElementTV1);
        String tempTrussDeleted = getString(R.string.error_element,
                trussDeleted);
        errorDeleteElementTV1.setText(tempTrussDeleted);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK22ErrorPressed = true;
                        isMenuAreaActive = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports a rejected element change with its number, end nodes and material. OK sets
     * isMenuAreaActive so the last icon tap is replayed.
     */
    protected void showErrorDialog23() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_element_modify, null);

        TextView errorModifyElementTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorModifyElementTV1 = alertLayout.findViewById(R.id.errorModifyElementTV1);
        String tempTrussModifyS = getString(R.string.error_element_inode_jnode_material,
                trussModified, newTrussI, newTrussJ, newTrussMatl);
        errorModifyElementTV1.setText(tempTrussModifyS);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK23ErrorPressed = true;
                        isMenuAreaActive = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports an element copy whose source is missing or whose copy falls outside the nodes or
     * materials. OK raises isOK24aErrorPressed, which the drawing loop answers by reopening an
     * input dialog.
     */
    protected void showErrorDialog24a() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_element_add_many, null);

        TextView errorCopyElementTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorCopyElementTV1 = alertLayout.findViewById(R.id.errorCopyElementTV1);
        String tempTrussCopied = getString(R.string.error_copy_element,
                trussCopied);
        errorCopyElementTV1.setText(tempTrussCopied);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK24aErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Shows trussDeleted, the element at which a range delete stopped. Elements above it in the
     * range are already gone.
     */
    protected void showErrorDialog25() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_element_delete_many, null);

        TextView errorDeleteElementManyTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorDeleteElementManyTV1 = alertLayout.findViewById(R.id.errorDeleteElementManyTV1);
        String tempTrussDeleted = getString(R.string.error_element,
                trussDeleted);
        errorDeleteElementManyTV1.setText(tempTrussDeleted);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK25ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    protected void showErrorDialog24b() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_element_add_many_b, null);

        TextView errorCopyElementTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorCopyElementTV1 = alertLayout.findViewById(R.id.errorCopyElementTV1);
        String tempTrussDuplicate = getString(R.string.error_duplicate_element,
                elementDuplicate);
        errorCopyElementTV1.setText(tempTrussDuplicate);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK24bErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports a rejected spring at node nodeSpringed: node out of range, or already restrained in
     * the spring's direction or in both.
     */
    protected void showErrorDialog41() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_spring_add, null);

        TextView errorAddSpringTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorAddSpringTV1 = alertLayout.findViewById(R.id.errorAddSpringTV1);
        String tempErrorNewSpringS = getString(R.string.error_spring_node,
                nodeSpringed);
        errorAddSpringTV1.setText(tempErrorNewSpringS);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK41ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports a spring number outside 1 to numSprings. OK sets isMenuAreaActive so the last icon
     * tap is replayed.
     */
    protected void showErrorDialog42() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_spring_delete, null);

        TextView errorDeleteSpringTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorDeleteSpringTV1 = alertLayout.findViewById(R.id.errorDeleteSpringTV1);
        String tempSpringDeleted = getString(R.string.error_spring,
                springDeleted);
        errorDeleteSpringTV1.setText(tempSpringDeleted);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK42ErrorPressed = true;
                        isMenuAreaActive = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Shows the spring and node numbers of a rejected spring change.
     */
    protected void showErrorDialog43() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_spring_modified, null);

        TextView errorModifySpringTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorModifySpringTV1 = alertLayout.findViewById(R.id.errorModifySpringTV1);
        String tempSpringModified = getString(R.string.error_load_node2,
                springModified, nodeSpringed);
        errorModifySpringTV1.setText(tempSpringModified);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK43ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Reports a material that is out of range or still used by an element. OK sets
     * isMenuAreaActive so the last icon tap is replayed.
     */
    protected void showErrorDialog52() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_matl_delete, null);

        TextView errorDeleteMatlTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorDeleteMatlTV1 = alertLayout.findViewById(R.id.errorDeleteMatlTV1);
        String tempMatlDeleted = getString(R.string.error_material,
                matlDeleted);
        errorDeleteMatlTV1.setText(tempMatlDeleted);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK52ErrorPressed = true;
                        isMenuAreaActive = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    // For change Locale
    public void setAppLocale(String lang) {
        // Switches this activity's resources to the given language code, lower-cased, so strings
        // looked up afterwards come in that language.
        Resources res = getResources();

        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // Configuration.setLocale exists from API 17, JELLY_BEAN_MR1; older versions only have the
        // public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(new Locale(lang.toLowerCase()));
        } else {
            conf.locale = new Locale(lang.toLowerCase());
        }
        // Applies the changed configuration to these resources in place, keeping the current
        // display metrics.
        res.updateConfiguration(conf, dm);
    }


    //Our View (Surface) Class
    public  class OurView extends SurfaceView implements Runnable {

        // Thread
        Thread t = null;
        /**
         * The surface draws from its own thread: resume() starts run(), which loops while this
         * flag is true, and pause() clears it and waits. volatile lets the drawing thread see the
         * UI thread's change and leave its loop.
         */
        volatile boolean isItOK = false;

        //  Constructor
        public OurView(Context context) {
            // The bitmaps and sizes below are field initializers, which run right after this super
            // call, so getResources() already has its context.
            super(context);
        }

            // All IMAGES USED FOR CANVAS ONDRAW
            Bitmap arr_up = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up);
            /**
             * Every arrow, icon, restraint and spring image is decoded once per view, not once per
             * frame.
             */
            Bitmap arr_dn = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_down);
            Bitmap arr_rt = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_right);
            Bitmap arr_lf = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_left);

            Bitmap but_node =  BitmapFactory.decodeResource(getResources(), R.drawable.button_node);
            Bitmap but_node_on =  BitmapFactory.decodeResource(getResources(), R.drawable.button_node_on);
            Bitmap but_node_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_add);
            Bitmap but_node_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_delete);
            Bitmap but_node_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_modify);
            Bitmap but_node_add_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_add_many);
            Bitmap but_node_delete_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_delete_many);
            Bitmap but_node_load = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load);
            Bitmap but_node_load_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_on);
            Bitmap but_node_load_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_add);
            Bitmap but_node_load_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_delete);
            Bitmap but_node_load_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_load_modify);
            Bitmap but_node_rests = BitmapFactory.decodeResource(getResources(), R.drawable.button_node_restraints);

            Bitmap but_elem1d = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d);
            Bitmap but_elem1d_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_on);
            Bitmap but_elem1d_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_add);
            Bitmap but_elem1d_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_delete);
            Bitmap but_elem1d_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_modify);
            Bitmap but_elem1d_add_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_add_many);
            Bitmap but_elem1d_delete_many = BitmapFactory.decodeResource(getResources(), R.drawable.button_elem1d_delete_many);

            Bitmap but_matl = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl);
            Bitmap but_matl_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_on);
            Bitmap but_matl_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_add);
            Bitmap but_matl_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_delete);
            Bitmap but_matl_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_matl_modify);

            Bitmap but_spring = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring);
            Bitmap but_spring_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_on);
            Bitmap but_spring_add = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_add);
            Bitmap but_spring_delete = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_delete);
            Bitmap but_spring_modify = BitmapFactory.decodeResource(getResources(), R.drawable.button_spring_modify);

            Bitmap but_solve_execute = BitmapFactory.decodeResource(getResources(), R.drawable.button_solve_execute);
            Bitmap but_text_file = BitmapFactory.decodeResource(getResources(), R.drawable.button_text_file);

            Bitmap but_go = BitmapFactory.decodeResource(getResources(), R.drawable.button_go);
            Bitmap but_go_on = BitmapFactory.decodeResource(getResources(), R.drawable.button_go_on);

            Bitmap but_settings = BitmapFactory.decodeResource(getResources(), R.drawable.button_settings);
            Bitmap but_save = BitmapFactory.decodeResource(getResources(), R.drawable.button_save);
            Bitmap but_zoom_in = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_in);
            Bitmap but_zoom_out = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_out);
            Bitmap but_zoom_all = BitmapFactory.decodeResource(getResources(), R.drawable.button_zoom_all);

            Bitmap r_x = BitmapFactory.decodeResource(getResources(), R.drawable.rest_x);
            Bitmap r_y = BitmapFactory.decodeResource(getResources(), R.drawable.rest_y);
            Bitmap r_xy = BitmapFactory.decodeResource(getResources(), R.drawable.rest_xy);
            Bitmap s_x = BitmapFactory.decodeResource(getResources(), R.drawable.spring_x);
            Bitmap s_y = BitmapFactory.decodeResource(getResources(), R.drawable.spring_y);

            // WIDTH AND HEIGHT
            int arr_up_bmWidth = arr_up.getWidth();
            /**
             * Image sizes used to centre arrows, restraints and springs on their nodes.
             */
            int arr_up_bmHeight = arr_up.getHeight();
            int arr_rt_bmWidth = arr_rt.getWidth();
            int arr_rt_bmHeight = arr_rt.getHeight();

            int r_x_bmWidth = r_x.getWidth();
            int r_x_bmHeight = r_x.getHeight();
            int r_y_bmWidth = r_y.getWidth();
            int r_y_bmHeight = r_y.getHeight();
            int r_xy_bmWidth = r_xy.getWidth();
            int r_xy_bmHeight = r_xy.getHeight();

            int s_x_bmWidth = s_x.getWidth();
            int s_x_bmHeight = s_x.getHeight();
            int s_y_bmWidth = s_y.getWidth();
            int s_y_bmHeight = s_y.getHeight();

            // Surface Holder
            SurfaceHolder holder = getHolder();

        /**
         * The frame loop. Each pass draws the model area unless a tap is waiting, then draws the
         * icon strip. It then handles one step of every pending request: dialog flags, error
         * flags, option reloads and finally the waiting tap. It runs until pause() clears isItOK,
         * skipping passes while the surface is not valid.
         */
        @Override
        public void run() {
            // Used to clear the one-shot template, sample and plot requests once they have been
            // acted on.
            SharedPreferences sharedPre = getApplicationContext().getSharedPreferences("PreferenceFile", 0);
            SharedPreferences.Editor editor = sharedPre.edit();

            // truncated to whole pixels but never to 0, which the grid below divides by
            lineInterval = Math.max(1, (int) (lineInterval*zoomRatio));

            // Checked once per pass, so pause() takes effect when the pass in progress ends.
            while (isItOK){
                // lockCanvas is only used once the surface is valid; until then passes are
                // skipped.
                if (!holder.getSurface().isValid()) {
                    continue;
                }
                // Recomputed each pass because the options screen can change gridScaleFactor.
                scaleXY = 1/ gridScaleFactor;

                // Columns 1 and 2 of Solution.uvDisp are added to each node's x and y. The largest
                // absolute value of either column becomes maxDisp.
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

                // Everything drawn until unlockCanvasAndPost appears together as one frame.
                Canvas canvas = holder.lockCanvas();

                // The bottom 80 dp hold two icon rows of 40 dp each; canvasHeight is the height of
                // the model area above them.
                canvasHeight = (int) (canvas.getHeight() - getResources().getDimension(R.dimen.dp80));
                canvasWidth = canvas.getWidth();
                penLabelScale.setTextSize(getResources().getDimension(R.dimen.sp12));
                penLabelScale.setColor(Color.BLACK);
                penLabelScale.setFakeBoldText(true);
                penLabelScale.setTextAlign(Paint.Align.CENTER);

                // While a tap waits to be handled, this pass draws no model, only the icon strip.
                if (!isMenuAreaActive) {

                    if (isInitializeOrigin) {
                        isInitializeOrigin = false;
                        // With no nodes, the origin returns to its starting place, 100 pixels in
                        // from the left and from the bottom.
                        if (numNodes == 0) {
                            originX = 100;
                            originY = -100;
                        } else {
                            // Start values far outside the expected coordinates, so the first node
                            // replaces them.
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
                            // Fit example: nodes spanning x 0 to 10 and y 0 to 5, with
                            // gridScaleFactor 2 (scaleXY 0.5), on a 1000 by 1500 area. The spans
                            // are 12 and 6, and the candidate spacings are (int)(1000 / 6) = 166
                            // and (int)(1500 / 3) = 500, so lineInterval becomes 166.
                            maxSpanX = (maxX - minX) * marginFactor;
                            maxSpanY = (maxY - minY) * marginFactor;
                            maxSpan = Math.max(maxSpanX, maxSpanY);
                            // A zero span divides to float infinity, which the int cast turns into
                            // Integer.MAX_VALUE, so the other direction decides. With a single
                            // node both candidates are that maximum.
                            lineIntervalX = (int) (canvasWidth / (maxSpanX * scaleXY));
                            lineIntervalY = (int) (canvasHeight / (maxSpanY * scaleXY));
                            // at least 1 pixel, for a model wider than the canvas at that spacing
                            lineInterval = Math.max(1, Math.min(lineIntervalX, lineIntervalY));
                            // Centres the middle of the node box. In the example, originX = 500 -
                            // 5 * 0.5 * 166 = 85 and originY = -750 + 2.5 * 0.5 * 166 = -542.5,
                            // which puts model point (5, 2.5) at screen (500, 750).
                            originX = canvasWidth / 2.0f - (maxX + minX) / 2 * scaleXY * lineInterval;
                            originY = -canvasHeight / 2.0f + (maxY + minY) / 2 * scaleXY * lineInterval;
                        }
                    }


                    // Canvas
                    canvas.drawColor(Color.rgb(255, 255, 190));

                    // Gridlines for canvas
                    int iSpan = canvasHeight / lineInterval + 2;
                    // Grid lines sit at originX + i * lineInterval and at originY + canvasHeight -
                    // j * lineInterval. Each range starts within one line of the left or top edge
                    // and counts two more lines than fit. With originX 250, spacing 100 and width
                    // 1080, i runs from -250 / 100 = -2 to 9, lines at x 50 to 1150.
                    int jSpan = canvasWidth / lineInterval + 2;
                    iStart = -(int) originX / lineInterval;
                    iStop = iStart + jSpan;
                    jStart = (int) originY / lineInterval;
                    jStop = jStart + iSpan;
                    for (int i = iStart; i < iStop; i++) {
                        // Index 0 is the model axis and is drawn with the axis paint, its letter
                        // at both ends. Other lines are drawn only when grid lines are switched
                        // on.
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
                            // The x axis is shortened by one text size at each end to leave room
                            // for the X letters.
                            canvas.drawLine(penLabelAxes.getTextSize(), originY + canvasHeight - j * lineInterval, canvasWidth - penLabelAxes.getTextSize(), originY + canvasHeight - j * lineInterval, penDrawAxes);
//X axis labels
                            canvas.drawText("X", getResources().getDimension(R.dimen.dp4), originY + canvasHeight - j * lineInterval + getResources().getDimension(R.dimen.dp4), penLabelAxes);
                            canvas.drawText("X", canvasWidth - getResources().getDimension(R.dimen.dp5), originY + canvasHeight - j * lineInterval + getResources().getDimension(R.dimen.dp4), penLabelAxes);
                        }
                    }


                    // Draw elements (trusses)
                    for (int i = 1; i <= numTrusses; i++) {
                        // End points come straight from the node array, so an element follows its
                        // nodes whenever they move.
                        int iLoc = trussIJ[i].x;
                        int jLoc = trussIJ[i].y;
                        ilocX = originX + nodeXY[iLoc].x * scaleXY * lineInterval;
                        ilocY = originY - nodeXY[iLoc].y * scaleXY * lineInterval + canvasHeight;
                        jlocX = originX + nodeXY[jLoc].x * scaleXY * lineInterval;
                        jlocY = originY - nodeXY[jLoc].y * scaleXY * lineInterval + canvasHeight;
                        xcg = (ilocX + jlocX) / 2;
                        ycg = (ilocY + jlocY) / 2;
                        // Labels sit at the midpoint less one eighth of the element vector, three
                        // eighths of the way from node I. An element from screen x 0 to 80 has its
                        // label at 40 - 10 = 30.
                        ijdx = (jlocX - ilocX) / 8;
                        ijdy = (jlocY - ilocY) / 8;
                        canvas.drawLine(ilocX, ilocY, jlocX, jlocY, penDrawElements);
//Element #' label
                        if (isShowElementNumbers) {
                            // The label box widens with the digits of the element number: 1 to 9,
                            // 10 to 99, 100 to 999, and 1000 and above.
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
                            // Lengths go 20 dp below the number when numbers are shown, otherwise
                            // in the number's place.
                            if (isShowElementNumbers == true) {
                                labelOffset = (int) getResources().getDimension(R.dimen.dp20);
                            }
                            if (isShowElementNumbers == false) {
                                labelOffset = 0;
                            }
                            // Length in model units from the node coordinates; nodes (0,0) and
                            // (3,4) give 5.00.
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
                            // With displacements plotted, the restraint moves with its node by the
                            // displacement itself, without the plotDispSF factor.
                            if (isPlotDisplacements) {
                                locX = (float) (originX + (nodeXY[i].x + Solution.uvDisp[i][1]) * scaleXY * lineInterval);
                                locY = (float) (originY - (nodeXY[i].y + Solution.uvDisp[i][2]) * scaleXY * lineInterval + canvasHeight);
                            } else {
                                locX = originX + nodeXY[i].x * scaleXY * lineInterval;
                                locY = originY - nodeXY[i].y * scaleXY * lineInterval + canvasHeight;
                            }

                            // Half widths of the number oval for this node's digits; restraint
                            // images are moved by them to clear the oval.
                            if (i >= 1) {
                                ovalWidth = getResources().getDimension(R.dimen.dp10);
                            }
                            if (i >= 10) {
                                ovalWidth = getResources().getDimension(R.dimen.dp14);
                            }
                            if (i >= 100) {
                                ovalWidth = getResources().getDimension(R.dimen.dp18);
                            }

                            // Code 1 puts the X image left of the node, 2 the Y image below it,
                            // and 3 the combined image below it. ovalHeight still holds what the
                            // node loop set in the previous frame, 0 before the first.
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
                        // Cleared at once so only this opening of the screen asks for
                        // displacements; the plot keeps drawing every frame while the field stays
                        // true.
                        editor.putBoolean("MODEL_ACTION6", false);
                        editor.apply();
                        if (maxDisp > 0.0f) {
                            // The largest displacement is drawn as maxSpan * dispSF /
                            // defaultDispSF squared model units. With dispSF at its default 20,
                            // that is a twentieth of the model span. For example, span 12 and
                            // maxDisp 0.05 give plotDispSF 12 * 20 / (400 * 0.05) = 12, drawn as
                            // 0.6 units.
                            plotDispSF = maxSpan * dispSF / (defaultDispSF * defaultDispSF * maxDisp); // Adjustment of displacement scaling factor relative to max span of grid and max displacement
                        }
                        if (maxDisp == 0.0f) {
                            plotDispSF = 0.0f;
                        }

                        // The displaced shape is drawn in red over the undeformed elements, with a
                        // dot at each end.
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

                        // Reread from preferences every frame instead of from the cached switch.
                        isShowNodeDisplacements = sharedPre.getBoolean("KEY12", true);
                        if (isShowNodeDisplacements) {
                            for (int i = 1; i <= numNodes; i++) {
                                locX = (float) (originX + (nodeXY[i].x + Solution.uvDisp[i][1] * plotDispSF) * scaleXY * lineInterval);
                                locY = (float) (originY - (nodeXY[i].y + Solution.uvDisp[i][2] * plotDispSF) * scaleXY * lineInterval + canvasHeight);
                                // Labels show the unscaled displacements to three decimals, placed
                                // at the exaggerated position.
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
                        // Each spring is labelled with its number and value to two decimals, such
                        // as "#2 = 150.00".
                        for (int i = 1; i <= numSprings; i++) {
                            message = String.format("#%d = %.2f", i, springMag[i]);
                            halfMessageWidth = penLabelLoadsHorz.measureText(message, 0, message.length()) / 2;
                            locX = originX + nodeXY[springNode[i]].x * scaleXY * lineInterval;
                            locY = originY - nodeXY[springNode[i]].y * scaleXY * lineInterval + canvasHeight;
                            // Direction 1 draws the X image left of the node and 2 the Y image
                            // below it. With node numbers shown, the image and label are moved by
                            // the oval size instead of the dot radius.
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
                        // Nodes are drawn after elements, restraints and springs so they sit on
                        // top of them.
                        locX = originX + nodeXY[i].x * scaleXY * lineInterval;
                        locY = originY - nodeXY[i].y * scaleXY * lineInterval + canvasHeight;
                        // Without numbers a node is a plain dot, and the oval sizes are set small.
                        // The load arrows below use those sizes to clear the node.
                        if (isShowNodeNumbers == false) {
                            ovalHeight = getResources().getDimension(R.dimen.dp4);
                            canvas.drawCircle(locX, locY, circleRadius, penDrawNodes);
                            ovalWidth = getResources().getDimension(R.dimen.dp4);
                        }

                        // With numbers the oval widens with the digits: 10 dp for 1 to 9, 14 for
                        // 10 to 99, 18 for 100 to 999, 22 beyond.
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
                            // Coordinates to three decimals, such as "(2.000,3.500)", on a white
                            // box under the node.
                            message = String.format("(%.3f,%.3f)", nodeXY[i].x, nodeXY[i].y);
                            halfMessageWidth = penLabelNodesXY.measureText(message, 0, message.length()) / 2;
                            canvas.drawRect(locX - halfMessageWidth, locY + getResources().getDimension(R.dimen.dp6), locX + halfMessageWidth, locY + getResources().getDimension(R.dimen.dp19), penDrawBkgndRectFill);
                            canvas.drawText(message, locX, locY + getResources().getDimension(R.dimen.dp17), penLabelNodesXY);
                        }
                    }

                    // Draw node loads
                    if (isShowNodeLoads) {
                        for (int i = 1; i <= numLoads; i++) {
                            // %s prints the float as String.valueOf does, so load 1 of -10 shows
                            // "#1 = -10.0".
                            message = String.format("#%1$s = %2$s", i, loadMag[i]);
                            halfMessageWidth = penLabelLoadsVert.measureText(message, 0, message.length()) / 2;
                            // When displacements are plotted the arrow follows the displaced node,
                            // scaled by plotDispSF like the deformed shape.
                            if (isPlotDisplacements) {
                                locX = (float) (originX + (nodeXY[loadNode[i]].x + Solution.uvDisp[loadNode[i]][1] * plotDispSF) * scaleXY * lineInterval);
                                locY = (float) (originY - (nodeXY[loadNode[i]].y + Solution.uvDisp[loadNode[i]][2] * plotDispSF) * scaleXY * lineInterval + canvasHeight);
                            } else {
                                locX = originX + nodeXY[loadNode[i]].x * scaleXY * lineInterval;
                                locY = originY - nodeXY[loadNode[i]].y * scaleXY * lineInterval + canvasHeight;
                            }

                            // Direction 1 is vertical: an up arrow above the node for a positive
                            // value, a down arrow for a negative one. Direction 0 is horizontal: a
                            // right arrow for positive, a left arrow for negative. A zero value
                            // draws no arrow, only the label.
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
                                    // ovalWidth here is whatever the node loop left, the size for
                                    // the highest node number, so every vertical label sits at the
                                    // same offset.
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
                    // A template request finishes on the first full frame. The flag is cleared in
                    // the field and in preferences, and LoadTemplate is started from the UI
                    // thread.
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
                    // The sample was loaded and saved in onCreate; only the one-shot request is
                    // cleared here.
                    if (isLoadSampleModel) {
                        isLoadSampleModel = false;
                        editor.putBoolean("MODEL_ACTION9", false);
                        editor.apply();
                    }

                    // Elements are coloured by result from hue 240, blue, at the minimum to hue 0,
                    // red, at the maximum. A matching scale bar runs along the right edge.
                    if (isPlotForces || isPlotStresses) {
                        // Plot forces or stresses on elements

                        float[] hsv = {240, 1, 1};
                        int plotColor;
                        final Paint plotDrawScale = new Paint();
                        final Paint plotDrawForces = new Paint();
                        plotDrawForces.setStrokeWidth(getResources().getDimension(R.dimen.dp8));
                        plotDrawForces.setStyle(Paint.Style.STROKE);
                        final Paint plotDrawLegend = new Paint();
                        plotDrawLegend.setTextSize(getResources().getDimension(R.dimen.sp14));
                        plotDrawLegend.setFakeBoldText(true);
                        plotDrawLegend.setTextAlign(Paint.Align.CENTER);

                        // Start values that any real result replaces.
                        double forceMax = -Double.MAX_VALUE;
                        double forceMin = Double.MAX_VALUE;
                        if (isPlotForces) {
                            // The one-shot request is cleared in preferences; the plot keeps
                            // drawing while the field stays true.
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

                        // The legend column is as wide as the wider of the minimum and maximum
                        // labels.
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
                                // Hue = 240 * (max - value) / (max - min). With max 100 and min
                                // -100, a value of 0 gives 120, green.
                                hsv[0] = (float) (240 * (forceMax - Solution.forceP[i]) / (forceMax - forceMin));
                            }
                            if (isPlotStresses) {
                                hsv[0] = (float) (240 * (forceMax - Solution.stressPoA[i]) / (forceMax - forceMin));
                            }
                            // equal results all take the top colour of the scale
                            if (forceMax == forceMin) {
                                hsv[0] = 0;
                            }

                            plotColor = Color.HSVToColor(hsv);
                            plotDrawForces.setColor(plotColor);
                            canvas.drawLine(ilocX, ilocY, jlocX, jlocY, plotDrawForces);
                            canvas.drawCircle(ilocX, ilocY, circleRadius, penDrawBlackNodes);//NODE 1 or I
                            canvas.drawCircle(jlocX, jlocY, circleRadius, penDrawBlackNodes);//NODE 2 or J

                            plotColor = Color.HSVToColor(hsv);
                            plotDrawLegend.setColor(plotColor);
                            // Reread from preferences for every element.
                            isShowElementResults = sharedPre.getBoolean("KEY13", true);
                            if (isShowElementResults) {
                                ilocX = originX + nodeXY[iLoc].x * scaleXY * lineInterval;
                                ilocY = originY - nodeXY[iLoc].y * scaleXY * lineInterval + canvasHeight;
                                jlocX = originX + nodeXY[jLoc].x * scaleXY * lineInterval;
                                jlocY = originY - nodeXY[jLoc].y * scaleXY * lineInterval + canvasHeight;
                                xcg = (ilocX + jlocX) / 2;
                                ycg = (ilocY + jlocY) / 2;
                                // Result labels are rounded to whole numbers.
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
                        hsv[0] = 240;
                        for (float i = 240; i >= 1; i--) {
                            int scaleColor = Color.HSVToColor(hsv);
                            plotDrawScale.setColor(scaleColor);
                            canvas.drawRect(sWidth, sHeightI - iIncrement, sWidth + legendWidth, sHeightI - iIncrement - increment, plotDrawScale);
                            iIncrement += increment;
                            hsv[0] -= 1;
                        }
                        canvas.drawLine(canvasWidth - legendWidth, canvasHeight, canvasWidth - legendWidth, 0, penDrawVertLine);


                        // Seven labels run from min at the bottom to max at the top, one sixth of
                        // the range apart. Min -120 and max 120 give -120, -80, -40, 0, 40, 80,
                        // 120. forceMin is stepped in place because it is local to this frame.
                        double scaleStep = (forceMax - forceMin) / 6;
                        float scaleRowHeight = (canvasHeight - getResources().getDimension(R.dimen.dp15)) / 6;

                        locX = canvasWidth;
                        locY = canvasHeight - getResources().getDimension(R.dimen.dp2);
                        for (int i = 1; i <= 7; i++) {
                            message = String.format(" %.0f ", forceMin);
                            // Right-aligned on the right edge by penLabelForces.
                            canvas.drawText(message, locX, locY, penLabelForces);
                            locY -= scaleRowHeight;
                            forceMin += scaleStep;
                        }


                        // Title centred at the bottom of the model area, naming forces or
                        // stresses.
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
                        // Scale label centred at the top, formatted with gridScaleFactor, the
                        // model length of one grid division.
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

                // Icon slot n starts at (n - 1) icon widths plus 1 dp. With 100 pixel icons and 1
                // dp of 3 pixels, slots start at 3, 103, 203 and so on. The names give where each
                // slot starts, and the tap hit test below reuses the same edges.
                float oneIconWidth = but_node.getWidth();
                float iconOffset = getResources().getDimension(R.dimen.dp1);
                float twoIconWidth = oneIconWidth + iconOffset;
                float threeIconWidth = oneIconWidth + twoIconWidth;
                float fourIconWidth = oneIconWidth + threeIconWidth;
                float fiveIconWidth = oneIconWidth + fourIconWidth;
                float sixIconWidth = oneIconWidth + fiveIconWidth;
                float sevenIconWidth = oneIconWidth + sixIconWidth;
                float eightIconWidth = oneIconWidth + sevenIconWidth;
                float nineIconWidth = oneIconWidth + eightIconWidth;
                float tenIconWidth = oneIconWidth + nineIconWidth;
                // The upper row is at the top of the strip, the lower row 40 dp further down.
                float height0 = canvasHeight;
                float height1 = canvasHeight + getResources().getDimension(R.dimen.dp40);

//First icon row
                canvas.drawBitmap(but_node, iconOffset, height0, null);
                // Upper row: nodes, elements, loads, springs and materials in slots 1 to 5,
                // settings in slot 8 and the go icon in slot 9; slots 6 and 7 stay empty.
                canvas.drawBitmap(but_elem1d, twoIconWidth, height0, null);
                canvas.drawBitmap(but_node_load, threeIconWidth, height0, null);
                canvas.drawBitmap(but_spring, fourIconWidth, height0, null);
                canvas.drawBitmap(but_matl, fiveIconWidth, height0, null);
                canvas.drawBitmap(but_settings, eightIconWidth, height0, null);
                canvas.drawBitmap(but_go, nineIconWidth, height0, null);
//Second icon row
                canvas.drawBitmap(but_zoom_in, sevenIconWidth, height1, null);
                // Zoom in, out and all always occupy slots 7, 8 and 9 of the lower row, whatever
                // category is chosen.
                canvas.drawBitmap(but_zoom_out, eightIconWidth, height1, null);
                canvas.drawBitmap(but_zoom_all, nineIconWidth, height1, null);
                // The chosen category's icon is redrawn in its highlighted form, and its actions
                // fill the lower row from slot 1.
                if (menuButtonRow1 == 1) {
                    canvas.drawBitmap(but_node_on, iconOffset, height0, null);
                    canvas.drawBitmap(but_node_add, iconOffset, height1, null);
                    canvas.drawBitmap(but_node_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_node_modify, threeIconWidth, height1, null);
                    canvas.drawBitmap(but_node_rests, fourIconWidth, height1, null);
                    canvas.drawBitmap(but_node_add_many, fiveIconWidth, height1, null);
                    canvas.drawBitmap(but_node_delete_many, sixIconWidth, height1, null);
                } else if (menuButtonRow1 == 2) {
                    canvas.drawBitmap(but_elem1d_on, twoIconWidth, height0, null);
                    canvas.drawBitmap(but_elem1d_add, iconOffset, height1, null);
                    canvas.drawBitmap(but_elem1d_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_elem1d_modify, threeIconWidth, height1, null);
                    canvas.drawBitmap(but_elem1d_add_many, fourIconWidth, height1, null);
                    canvas.drawBitmap(but_elem1d_delete_many, fiveIconWidth, height1, null);
                } else if (menuButtonRow1 == 3) {
                    canvas.drawBitmap(but_node_load_on, threeIconWidth, height0, null);
                    canvas.drawBitmap(but_node_load_add, iconOffset, height1, null);
                    canvas.drawBitmap(but_node_load_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_node_load_modify, threeIconWidth, height1, null);
                } else if (menuButtonRow1 == 4) {
                    canvas.drawBitmap(but_spring_on, fourIconWidth, height0, null);
                    canvas.drawBitmap(but_spring_add, iconOffset, height1, null);
                    canvas.drawBitmap(but_spring_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_spring_modify, threeIconWidth, height1, null);

                } else if (menuButtonRow1 == 5) {
                    canvas.drawBitmap(but_matl_on, fiveIconWidth, height0, null);
                    canvas.drawBitmap(but_matl_add, iconOffset, height1, null);
                    canvas.drawBitmap(but_matl_delete, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_matl_modify, threeIconWidth, height1, null);
                } else if (menuButtonRow1 == 9) {
                    canvas.drawBitmap(but_go_on, nineIconWidth, height0, null);
                    canvas.drawBitmap(but_text_file, iconOffset, height1, null);
                    canvas.drawBitmap(but_save, twoIconWidth, height1, null);
                    canvas.drawBitmap(but_solve_execute, threeIconWidth, height1, null);
                }


                // Add node: an exact match of both coordinates with any node is a duplicate and
                // shows error 11. Otherwise the count is raised first and lowered again if it
                // passed maxNodes, so at 499 nodes the next one is refused with a toast.
                if (isOK11Pressed) {
                    isOK11Pressed = false;

                    isNodeDuplicate = false;
                    for (int i = 1; i <= numNodes; i++) {
                        if (newNodeXY.x == nodeXY[i].x && newNodeXY.y == nodeXY[i].y) {
                            isNodeDuplicate = true;
                            // Cleared here so that only the error dialog's OK sets it again.
                            isOK11ErrorPressed = false;
                            nodeDuplicate = i;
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
                            // Every change that succeeds is saved to the model file at once.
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
                // Answer to the duplicate-node error and to the delete-node error, which sets this
                // same flag. The menu step later in this same pass runs with code 11. That step
                // repeats the hit test on the last touch-up position, so the icon tapped last acts
                // again; code 11 stands only if that position hits no icon.
                if (isOK11ErrorPressed) {
                    isOK11ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 11;
                }


                // Delete node: a node is kept while any element, load or spring refers to it, or
                // when its number is outside 1 to numNodes.
                if (isOK12Pressed) {
                    isOK12Pressed = false;

                    isNodeConnected = false;
                    for (int i = 1; i <= numTrusses; i++) {
                        if (trussIJ[i].x == nodeDeleted || trussIJ[i].y == nodeDeleted) {
                            isNodeConnected = true;
                        }
                    }
                    // a load or a spring on the node holds it as an element does
                    for (int i = 1; i <= numLoads; i++) {
                        if (loadNode[i] == nodeDeleted) {
                            isNodeConnected = true;
                        }
                    }
                    for (int i = 1; i <= numSprings; i++) {
                        if (springNode[i] == nodeDeleted) {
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
                        // For the highest node no shift happens, so this line alone clears its
                        // restraint code.
                        restXY[nodeDeleted] = 0;
                        // Later nodes move down one slot, taking their restraint codes with them.
                        for (int i = nodeDeleted; i < numNodes; i++) {
                            nodeXY[i] = nodeXY[i + 1];
                            restXY[i] = restXY[i + 1];
                        }
                        numNodes = numNodes - 1;

                        // Every reference above the deleted number drops by one so it still names
                        // the same node. Deleting node 3 of 5 turns an element from 4 to 5 into
                        // one from 3 to 4.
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


                // Move node: the number must be in 1 to numNodes, and the new position must match
                // no node. That includes the moved node itself, so re-entering its current
                // coordinates counts as a duplicate.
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
                    // A duplicate shows the add-node duplicate message, naming the node already at
                    // that position.
                    if (isNodeDuplicate) {
                        isNodeDuplicate = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog11();
                            }
                        });
                    } else {
                        // Applies only when no duplicate was found and the number was in range; a
                        // new PointF replaces the old one.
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
                // Reopens an input dialog after the move error, the same way as after the add-node
                // error.
                if (isOK13ErrorPressed) {
                    isOK13ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 13;
                }


                // Add load: only the node number is checked. The count is raised, then lowered
                // again with a toast if it passed maxLoads.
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
                // The same reopening step, after the add-load error.
                if (isOK31ErrorPressed) {
                    isOK31ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 31;
                }

                // Delete load: out-of-range numbers show an error, otherwise later loads move down
                // one slot. Node numbers do not change, so nothing else needs renumbering.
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

                // Modify load: both the load number and the new node must be in range, and the
                // load is then overwritten in place.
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
                // The same reopening step, after the modify-load error.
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
                        // The code comes from the ticks: none gives 0, X alone 1, Y alone 2, both
                        // 3. The later ifs overwrite the earlier ones, so with both ticked the
                        // result is 3.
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
                // The same reopening step, after the restraint error.
                if (isOK14ErrorPressed) {
                    isOK14ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 14;
                }

                // Copy node: copy i sits at the source position plus i times the step. A copy
                // within 0.001 of any node in both x and y is a duplicate, including copies made
                // earlier in this request. Once one is found, no further copies are added, and the
                // toast and save are skipped.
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
                // Only the copy step can leave this set here: the add and move steps clear
                // isNodeDuplicate themselves before this point.
                if (isNodeDuplicate) {
                    isNodeDuplicate = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog15b();
                        }
                    });
                }
                // The same reopening step, after the copy-source error.
                if (isOK15aErrorPressed) {
                    isOK15aErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 15;
                }
                // Deletes a range of nodes from the last number down, so deleting one node never
                // renumbers another still to be deleted; 3 to 5 removes nodes 5, 4 and 3 in that
                // order. The checks and shifts are those of a single delete. The first node that
                // fails stops the loop after error 16 is posted.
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
                        for (int i = 1; i <= numLoads; i++) {
                            if (loadNode[i] == nodeDeleted) {
                                isNodeConnected = true;
                            }
                        }
                        for (int i = 1; i <= numSprings; i++) {
                            if (springNode[i] == nodeDeleted) {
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
                    // z ends one below the last node deleted, so nodeDeletedTo - z is the count. A
                    // full run over 3 to 5 ends with z at 2 and reports 3; stopping at node 4
                    // reports 1.
                    final int finalZ = z;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_node_deleted_many, nodeDeletedTo - finalZ), Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                    // Saved in every case, including when nothing was deleted.
                    saveModel(0);
                }

                // Add element: both ends must be existing, different nodes, the model must have at
                // least two nodes, and the material must exist. The count is raised, then lowered
                // again with a toast if it passed maxTrusses.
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


                // Modify element: the same checks as adding, plus the element number; the slot
                // gets a new Point.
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
                // Shows the duplicate-element error, naming the element matched.
                if (isElementDuplicate) {
                    isElementDuplicate = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorDialog24b();
                        }
                    });
                }
                // The same reopening step, after the copy-elements error.
                if (isOK24aErrorPressed) {
                    isOK24aErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 24;
                }


                // Deletes a range of elements from the last number down, so no element still to be
                // deleted is renumbered. The first out-of-range number stops the loop after error
                // 25 is posted.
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
                    // e ends one below the last element deleted, so trussDeletedTo - e is the
                    // count, as with nodes.
                    final int finalE = e;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(SurfaceXYGrid.this, getString(R.string.toast_element_deleted_many, trussDeletedTo - finalE), Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            TextView v = (TextView) ((LinearLayout) toast.getView()).getChildAt(0);
                            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                    saveModel(0);
                }

                // Add spring: the node must exist and must not already be restrained in the
                // spring's direction or in both. Direction codes 1 and 2 match restraint codes 1
                // and 2, so a node with restraint 1 (X) accepts a Y spring but not an X spring.
                // Springs are capped at maxSprings, 49.
                if (isOK41Pressed) {
                    isOK41Pressed = false;
                    isNodeOutOfRange = false;
                    if ((nodeSpringed == 0) || (nodeSpringed > numNodes) || (newSpringDir == restXY[nodeSpringed]) || (restXY[nodeSpringed] == 3)) {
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
                // The same reopening step, after the add-spring error.
                if (isOK41ErrorPressed) {
                    isOK41ErrorPressed = false;
                    isMenuAreaActive = true;
                    menuButtonRow2 = 41;
                }

                // Delete spring: later springs move down one slot; node numbers do not change.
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


                // Modify spring: the spring and node numbers must be in range, and the spring is
                // then overwritten in place.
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

                // Add material: appended unless 49 materials already exist.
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


                // Delete material: refused while any element uses it. Afterwards later materials
                // move down one slot, and every element material number above the deleted one
                // drops by one. So each element keeps its material: deleting 2 turns material 3
                // into 2.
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

                // Modifying a material takes two dialogs. Once the choice is made, the value
                // dialog is posted for the chosen number.
                if (isOK53aPressed) {
                    isOK53aPressed = false;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showInputDialog53b();
                        }
                    });
                }
                // The second dialog already wrote the values into the arrays; this step only
                // reports and saves them.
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

                // Reloads every display switch and scale from preferences. It is set when the
                // screen resumes and when the settings icon opens the options screen.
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


                // Handles the waiting tap. The touch-up y picks the row: above height1 the upper
                // row, below it the lower row. In the upper row the x picks a category by slot. In
                // the lower row it picks an action of the current category, or a zoom icon in
                // slots 7 to 9. The comparisons are strict, so an x exactly on a slot edge matches
                // no slot.
                if (isMenuAreaActive) {
                    isMenuAreaActive = false;
                    if (mMenuAreaUpY < height1) {
                        menuRow = 1;
                    }
                    if (mMenuAreaUpY > height1) {
                        menuRow = 2;
                    }

                    // Slots 6 and 7 of the upper row set nothing; slot 8 is settings and slot 9
                    // the go icon.
                    if (menuRow == 1) {
                        if (mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth) {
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

                            // Node actions, slots 1 to 6: add 11, delete 12, move 13, restraints
                            // 14, copy 15, delete range 16.
                            if (menuRow == 2 && menuButtonRow1 == 1) {
                                if(mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth)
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

                            // Element actions, slots 1 to 5: add 21, delete 22, modify 23, copy
                            // 24, delete range 25.
                            if (menuRow == 2 && menuButtonRow1 == 2) {
                                if(mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth)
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

                            // Load actions, slots 1 to 3: add 31, delete 32, modify 33.
                            if (menuRow == 2 && menuButtonRow1 == 3) {
                                if(mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth)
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

                            // Spring actions, slots 1 to 3: add 41, delete 42, modify 43.
                            if (menuRow == 2 && menuButtonRow1 == 4) {
                                if(mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth)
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

                            // Material actions, slots 1 to 3: add 51, delete 52, modify 53.
                            if (menuRow == 2 && menuButtonRow1 == 5) {
                                if(mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth)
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
                                if(mMenuAreaUpX > iconOffset && mMenuAreaUpX < twoIconWidth)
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
                            // The zoom icons work under every category and override any action
                            // code set above for the same x.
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
                                // Each code is cleared before its dialog is posted, so one tap
                                // opens one dialog. Dialogs are posted because they must be
                                // created on the UI thread, not on this drawing thread.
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
                                // Actions on existing nodes need at least one node; otherwise a
                                // toast explains instead.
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
                                // Actions on existing loads need at least one load; otherwise a
                                // toast explains instead.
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
                                // Actions on existing elements need at least one element;
                                // otherwise a toast explains instead.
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
                                // Actions on existing springs need at least one spring; otherwise
                                // a toast explains instead.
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
                                // With no materials, a toast replaces the delete and modify
                                // dialogs.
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
                                // The model is written out before the next screen starts.
                                saveModel(0);
                                Intent intent = new Intent(getApplicationContext(), ViewModelFile.class);
                                startActivity(intent);
                            }
                            if (menuButtonRow2 == 92) {
                                menuButtonRow2 = 0;
                                // Saves only, passing 1 so the confirmation toast appears.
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
                                // Zoom in by 10 percent, truncated, so 100 becomes 110; the
                                // spacing is capped at 1000 pixels. At 9 pixels or less the
                                // truncation gives back the same value, so 5 stays 5.
                                lineInterval = (int) (lineInterval * 1.1);
                                lineInterval = Math.min(1000, lineInterval);
                            }
                            if (menuButtonRow2 == 8) {
                                menuButtonRow2 = 0;
                                // Zoom out by 10 percent but not below 10, so 100 becomes 90 and
                                // 10 gives 9, raised back to 10. The origin is kept, so both zoom
                                // icons scale about the model origin rather than about the centre
                                // of the screen.
                                lineInterval = (int) (lineInterval * 0.9);
                                lineInterval = Math.max(10, lineInterval);
                            }

                            if (menuButtonRow2 == 9) {
                                menuButtonRow2 = 0;
                                // Zoom all: the next frame that draws the model refits it to all
                                // nodes.
                                isInitializeOrigin = true;
                            }


                            if (menuButtonRow1 == 8)//Settings icon
                            {
                                // Reset to nodes so the lower row shows valid actions when the
                                // screen returns. isViewingOptions makes the loop reread the
                                // options at that point.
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

        /**
         * Stops the drawing thread and waits for it to finish its current pass, so no more frames
         * are drawn after this returns. An interrupt while waiting is only printed.
         */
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
            // Dropped so that resume() makes a new one, because a finished Thread cannot be
            // started again.
            t = null;
        }
        /**
         * Starts a fresh drawing thread; onResume calls it and onPause calls pause() to stop it.
         */
        public void resume()
        {
            isItOK = true;
            t = new Thread(this);
            t.start();
        }
    }
}
