package com.lannoria.flex_2d;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that collects node, load and element input through modal dialogs. Each
 * showInputDialogNN copies parsed input into instance fields on OK and sets the matching
 * isOKNNPressed flag; Cancel only clears that flag.
 */
public class SurfaceXYGrid extends AppCompatActivity implements
        View.OnTouchListener {
    /**
     * Each flag belongs to the showInputDialog method with the same number. It becomes true after
     * OK, false after Cancel, and keeps its last value while the dialog is open.
     */
    boolean isOK14Pressed = false;
    boolean isOK15Pressed = false;
    boolean isOK16Pressed = false;
    boolean isOK21Pressed = false;
    boolean isOK22Pressed = false;
    boolean isOK31Pressed = false;
    boolean isOK32Pressed = false;
    boolean isOK33Pressed = false;
    boolean isRestXChecked;
    boolean isRestYChecked;

    int newLoadDir;
    int newTrussI;
    int newTrussJ;
    float newTrussDT;
    int newTrussMatl;
    int nodeCopiedIters;
    int nodeDeletedFrom;
    int nodeDeletedTo;
    int nodeLoaded;
    int nodeRestrained;
    int nodeCopied;
    int loadDeleted;
    int loadModified;
    /**
     * These counts are static, so every instance of this activity shares them. The dialogs use
     * them for the hint ranges and for the next-ID labels.
     */
    public static int numNodes = 0;
    public static int numTrusses = 0;
    public static int numLoads = 0;
    public static int numMatls = 0;

    float dx, dy;
    float newDX,newDY;
    float newLoadMag;

    /**
     * Shared by all instances and reused: showInputDialog21 overwrites it in place rather than
     * replacing it.
     */
    public static Point newTrussIJ = new Point();

    /**
     * Parallel arrays indexed by load ID: the same index in loadNode, loadDir and loadMag
     * describes one load. With 500 slots and IDs starting at 1, IDs 1 to 499 fit.
     */
    public static int[] loadNode       = new int[500];
    public static int[] loadDir        = new int[500];
    public static float[] loadMag      = new float[500];


    /**
     * Opens the dialog for adding a load to a node. On OK, nodeLoaded, newLoadMag and newLoadDir
     * are set and isOK31Pressed becomes true.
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
        final EditText editText31NodeID = (EditText) view
                .findViewById(R.id.editText_nodeLoadID);
        final EditText editText31Mag = (EditText) view
                .findViewById(R.id.editText_nodeLoadMag);
        final RadioGroup radGrp1 = view
                .findViewById(R.id.radio_group1);
        final TextView nodeLoadTV = view
                .findViewById(R.id.nodeLoadTV);
        final TextView nodeLoadMagTV = view
                .findViewById(R.id.nodeLoadMagTV);
        // The hint shows the valid range from the current count. With no nodes it reads " 1 - 0".
        editText31NodeID.setHint(" 1 - " + numNodes);
        // The title carries the number the new load would take, one past numLoads.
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

                                // matches("") is true only for a field with no text. An empty node
                                // ID becomes 0 and an empty magnitude becomes 0, while text made
                                // of spaces still goes to the parser.
                                if (s1.matches("")){
                                    nodeLoaded = 0;
                                } else {
                                    nodeLoaded =
                                            Integer.parseInt(editText31NodeID.getText().toString());
                                }
                                isOK31Pressed = true;
                                if (s2.matches("")){
                                    newLoadMag = 0;
                                } else {
                                    newLoadMag =
                                            Float.parseFloat(editText31Mag.getText().toString());
                                }

                                int checkedID = radGrp1.getCheckedRadioButtonId();
                                View checkedRadioButton = radGrp1.findViewById(checkedID);
                                // newLoadDir is the position of the checked button among the
                                // group's children, not its resource ID. The modify dialog maps 0
                                // to radioButtonX and 1 to radioButtonY. With nothing checked, the
                                // ID is -1, findViewById returns null and the index becomes -1.
                                newLoadDir = radGrp1.indexOfChild(checkedRadioButton);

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
                                // setCancelable(false) blocks back-press and outside taps, so this
                                // button and OK are the only ways to close the dialog, and each
                                // sets the flag explicitly.
                                dialog.cancel();
                            }
                        });
// create an alert dialog
        AlertDialog alertD = alertDialogBuilder.create();
        // The soft input mode is set before show() so the keyboard is already up when the dialog
        // first appears.
        alertD.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // show() returns at once without waiting for a button, so none of the result fields are
        // set when this method returns. It must also run before getButton, which returns null
        // until the dialog has been shown.
        alertD.show();
// set textsize for the two coded-in buttons
        alertD.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
        // getDimension already returns pixels, so the size is passed as COMPLEX_UNIT_PX. Passing
        // it as SP would scale it a second time.
        alertD.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Opens the dialog for choosing a load to delete. On OK, loadDeleted holds the typed ID, or 0
     * when the field is empty, and isOK32Pressed is set.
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
        final EditText editText32LoadID = (EditText) view.findViewById(R.id.editText_deleteLoad);
        editText32LoadID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The hint shows the current load range. With no loads it reads " 1 - 0".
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
     * Opens the dialog for editing an existing load. Typing a load ID fills the node, magnitude
     * and direction from loadNode, loadMag and loadDir.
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
        final EditText editText33LoadID = (EditText) view
                .findViewById(R.id.editText_modifyLoadID);
        final EditText editText33NodeID = (EditText) view
                .findViewById(R.id.editText_nodeLoadID);
        final EditText editText33Mag = (EditText) view
                .findViewById(R.id.editText_nodeLoadMag);
        final TextView nodeLoadMagTV = (TextView) view
                .findViewById(R.id.nodeLoadMagTV);
        final RadioGroup radGrp1 = view
                .findViewById(R.id.radio_group1);

        editText33LoadID.setHint(" 1 - " + numLoads);
        // Both ranges come from the current counts, so they match the bounds the watcher checks
        // against numLoads.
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
                // This runs on every keystroke, so typing "12" first looks up load 1 and then load
                // 12.
                if (!String.valueOf(s).equals("")) {

                    loadModified = Integer.parseInt(String.valueOf(s));

                    // Load IDs are 1-based here. An ID of 0, or one above numLoads, clears the
                    // fields instead of reading the arrays, so slot 0 of each array is never read
                    // by this lookup.
                    if (loadModified != 0 && loadModified <= numLoads) {
                        nodeLoaded = loadNode[loadModified];
                        newLoadMag = loadMag[loadModified];
                        newLoadDir = loadDir[loadModified];

                        // These setText calls target the node and magnitude fields, not
                        // editText33LoadID, so they do not re-enter this watcher.
                        editText33NodeID.setText(
                                String.valueOf(nodeLoaded));
                        editText33Mag.setText(
                                String.valueOf(newLoadMag));
                        // Only directions 0 and 1 have a button. Any other value leaves the
                        // group's previous check in place.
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
                            // The values are read back from the fields rather than taken from the
                            // prefill, so edits made after the lookup are what end up in
                            // loadModified, nodeLoaded, newLoadMag and newLoadDir.
                            public void onClick(DialogInterface dialog,
                                                int id) {
// Save inputs if the OK button is pressed
                                String s1 = editText33LoadID.getText().toString();
                                String s2 = editText33NodeID.getText().toString();
                                String s3 = editText33Mag.getText().toString();

                                // An empty load ID gives 0, the same value the watcher treats as
                                // no load.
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
                                isOK33Pressed = true;
                                if (s3.matches("")){
                                    newLoadMag = 0;
                                } else {
                                    newLoadMag =
                                            Float.parseFloat(editText33Mag.getText().toString());
                                }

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
     * Opens the dialog for restraining a node. On OK, nodeRestrained gets the node ID, or 0 if the
     * field is empty, and isOK14Pressed is set.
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
        final EditText editText14NodeID = (EditText) view
                .findViewById(R.id.editText_nodeRestraintID);
        final CheckBox checkBoxX = (CheckBox) view
                .findViewById(R.id.checkBoxX);
        final CheckBox checkBoxY = (CheckBox) view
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

                                // Both boxes are copied as they are, so both restraint flags may
                                // be false together.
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
     * Opens the dialog for copying a node a number of times with fixed X and Y offsets. On OK the
     * four values are stored and isOK15Pressed is set.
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
        final EditText editText15NodeID = (EditText) view
                .findViewById(R.id.editText_copyNodeID);
        final EditText editText15Iters = (EditText) view
                .findViewById(R.id.editText_copyNodeIters);
        final EditText editText15DX = (EditText) view
                .findViewById(R.id.editText_copyNodeDX);
        final EditText editText15DY = (EditText) view
                .findViewById(R.id.editText_copyNodeDY);

        // The hint shows only the source node range. The count and offsets show their defaults
        // from resources.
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

                                // An empty node ID gives 0, as in the other dialogs.
                                if (s1.matches("")){
                                    nodeCopied = 0;
                                } else {
                                    nodeCopied = Integer.parseInt(
                                            editText15NodeID.getText().toString());
                                }
                                // Unlike the IDs, empty fields here fall back to 1: a count of 1
                                // and offsets of 1.0 in both X and Y.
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
     * Opens the dialog for deleting a range of node IDs given as From and To. On OK both are
     * stored and isOK16Pressed is set.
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
        final EditText editText16NodeIDFrom = (EditText) view
                .findViewById(R.id.editText_deleteNodeIDFrom);
        final EditText editText16NodeIDTo = (EditText) view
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

                                // An empty From gives 0.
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
                                    // A To below From is raised to From, so From 5 and To 3 become
                                    // 5 and 5. This runs only when To was typed: an empty To stays
                                    // 0 even when From is larger.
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

        final TextView addElementTV = (TextView) view
                .findViewById(R.id.addElementTV);
        // The title carries the number the new element would take, one past numTrusses.
        addElementTV.setText(getString(R.string.add_element,(numTrusses + 1)));
// initialize the user input boxes
        final EditText editText21I = (EditText) view
                .findViewById(R.id.editText_addElementI);
        final EditText editText21J = (EditText) view
                .findViewById(R.id.editText_addElementJ);
        final EditText editText21Matl = (EditText) view
                .findViewById(R.id.editText_addElementMatl);
        final EditText editText21DT = (EditText) view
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
                                // The pair is stored even when one end is 0 from an empty field.
                                // newTrussIJ is a static Point updated in place, so every holder
                                // of that reference sees the new pair.
                                newTrussIJ.set(newTrussI,newTrussJ);
                                if (Matl.matches("")){
                                    newTrussMatl = 1;
                                } else{
                                    newTrussMatl = Integer.parseInt(
                                            editText21Matl.getText().toString());
                                }
                                // An empty DT gives 0.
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
     * Opens the dialog for choosing an element to delete. An empty field gives 0, and
     * isOK22Pressed is set on OK.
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
        final EditText editText22ElemID = (EditText) view.findViewById(R.id.editText_deleteElement);
        // The hint shows the current element range. With no elements it reads " 1 - 0".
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

}
