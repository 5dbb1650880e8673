package com.lannoria.flex_2d;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Every dialog method here returns as soon as show() is called, before the user answers, so
 * results reach the caller only through fields and the isOK flags set in the button handlers.
 * Counts and data arrays are static, so all instances of this activity share them. Data is
 * addressed by 1-based IDs, so the highest usable ID is 499 for springs and 49 for materials.
 */
public class SurfaceXYGrid extends AppCompatActivity
        implements View.OnTouchListener {

    /**
     * These counts are the highest valid 1-based IDs. The range checks and hints in the dialogs
     * below read them.
     */
    public static int numMatls;
    public static int numSprings;
    public static int numNodes;
    boolean isOK11ErrorPressed;
    boolean isOK13ErrorPressed;
    boolean isMenuAreaActive;

    // GEOMETRIC DATA
    // Nodes
    int nodeDeleted;
    /**
     * Each of these holds the node number placed into the message of the matching error dialog.
     */
    int nodeDuplicate;
    int nodeLoaded;
    int nodeMoved;

    // Springs
    int springModified;

    /**
     * Indexed by spring ID from 1 to numSprings. springDir holds 1 for X and 2 for Y, as read back
     * by showInputDialog43.
     */
    public static int[] springNode = new int[500];
    public static int[] springDir = new int[500];
    public static float[] springMag = new float[500];
    float newSpringMag;
    int newSpringDir;
    int nodeSpringed;

    // Loads
    int loadDeleted;

    // MATERIALS CHARACTERISTICS
    public static String[] matlName = new String[50];
    /**
     * Indexed by material ID from 1 to numMatls, in step with matlName. E, A and CTE become 1.0
     * for any field left blank in the add and modify dialogs.
     */
    public static float[] matlE = new float[50];
    public static float[] matlA = new float[50];
    public static float[] matlCTE = new float[50];

    String newMatlName;
    float newMatlE;
    float newMatlA;
    float newMatlCTE;
    int matlDeleted;
    int modifyMatlID;

    boolean isOK31ErrorPressed;
    boolean isOK32ErrorPressed;
    boolean isOK43Pressed;
    boolean isOK51Pressed;
    boolean isOK52Pressed;
    boolean isOK53aPressed;
    boolean isOK53bPressed;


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
        // The builder takes its dialog theme from this context, so the style is set before the
        // builder is created.
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder43 =
                new AlertDialog.Builder(this);
        alertDialogBuilder43.setView(input_spring_modify);
        EditText editText43SpringID = (EditText) input_spring_modify.findViewById(R.id.editText_modifySpringID);
        EditText editText43NodeID = (EditText) input_spring_modify.findViewById(R.id.editText_nodeSpringID);
        EditText editText43Mag = (EditText) input_spring_modify.findViewById(R.id.editText_nodeSpringMag);
        RadioGroup radio_group = (RadioGroup) input_spring_modify.findViewById(R.id.radio_group1);
        editText43SpringID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText43NodeID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText43Mag.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The hint shows the valid range, e.g. " 1 - 12" with 12 springs. It reads numSprings when
        // the dialog opens and does not follow later changes.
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
                    // The watcher writes springModified, nodeSpringed, newSpringMag and
                    // newSpringDir on every keystroke, before either button is touched. After
                    // "Cancel" these fields may still hold the last spring shown, so callers must
                    // check isOK43Pressed before using them. Typing "12" fires once with "1" and
                    // again with "12", so spring 1 is shown briefly before spring 12.
                    springModified = Integer.parseInt(String.valueOf(s));
                    // ID 0 and IDs above numSprings clear the other fields instead of reading a
                    // slot outside the current springs.
                    if (springModified != 0 && springModified <= numSprings) {
                        nodeSpringed = springNode[springModified];
                        newSpringMag = springMag[springModified];
                        newSpringDir = springDir[springModified];
                        editText43NodeID.setText(String.valueOf(nodeSpringed));
                        editText43Mag.setText(String.valueOf(newSpringMag));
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

        // Back presses and outside touches cannot dismiss the dialog, so it closes only through OK
        // or Cancel, and isOK43Pressed is set by one of them.
        alertDialogBuilder43
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                String hold43SpringID = editText43SpringID.getText().toString();
                                String hold43NodeID = editText43NodeID.getText().toString();
                                String hold43Mag = editText43Mag.getText().toString();
                                // Empty fields give 0, which the watcher's range check treats as
                                // no spring. A value typed into the node or magnitude field after
                                // the auto-fill replaces the stored one, because every field is
                                // read again here.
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
                                isOK43Pressed = true;
                                if (hold43Mag.matches("")) {
                                    newSpringMag = 0.0f;
                                }
                                else {
                                    newSpringMag = Float.parseFloat(editText43Mag.getText().toString());
                                }
                                // Direction is the 1-based position of the checked radio button.
                                int radioId = radio_group.getCheckedRadioButtonId();
                                View radioButton = radio_group.findViewById(radioId);
                                // Direction is stored as the checked button's 1-based child
                                // position. It matches the watcher's 1 = X and 2 = Y only while
                                // radioButtonX is the first child of the group and radioButtonY
                                // the second. With no button checked the ID is -1 and no view is
                                // found, so indexOfChild gives -1 and newSpringDir becomes 0. That
                                // matches the 0 stored for the other empty fields.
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
        // Opens the soft keyboard together with the dialog so a number can be typed at once.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        // getButton() returns the buttons only once show() has built them, so the sizing must come
        // after show(). getDimension() already returns pixels, hence COMPLEX_UNIT_PX; passing the
        // sp unit instead would scale the size a second time.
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
        final EditText editText51MatlName = (EditText) input_matl_add.findViewById(R.id.editText_addMatlName);
        final EditText editText51MatlE = (EditText) input_matl_add.findViewById(R.id.editText_addMatlE);
        final EditText editText51MatlA = (EditText) input_matl_add.findViewById(R.id.editText_addMatlA);
        final EditText editText51MatlCTE = (EditText) input_matl_add.findViewById(R.id.editText_addMatlCTE);
        final TextView addMatlTV = (TextView) input_matl_add.findViewById(R.id.addMatlTV);
        editText51MatlName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText51MatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText51MatlA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText51MatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The title shows the number the new material will take, numMatls + 1, e.g. 4 when three
        // exist. This method itself adds nothing to the material arrays.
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
                                // Each of the four new values is assigned on every OK, so none
                                // keeps a value from an earlier call. Blank fields fall back to
                                // the material_name string and 1.0.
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
        final EditText editText52MatlID = (EditText) input_matl_delete.findViewById(R.id.editText_deleteMatl);
        final TextView hold52MatlName = (TextView) input_matl_delete.findViewById(R.id.deleteMatlNameTV);
        editText52MatlID.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The hint reads numMatls when the dialog opens, e.g. " 1 - 3" with three materials.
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
                    // As in showInputDialog43, matlDeleted is overwritten while the user types, so
                    // it can change even when the dialog ends with "Cancel". Only isOK52Pressed
                    // tells whether the value was confirmed.
                    matlDeleted = Integer.parseInt(String.valueOf(s));
                    // ID 0 and IDs above numMatls clear the name instead of reading a slot outside
                    // the current materials.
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
                                int numberMatlID;
                                // An empty entry gives 0, which lies outside the 1-based material
                                // IDs, so callers can read 0 as no choice.
                                if (hold52MatlID.matches("")) {
                                    matlDeleted = 0;
                                }
                                else {
                                    numberMatlID = Integer.parseInt(editText52MatlID.getText().toString());
                                    matlDeleted = numberMatlID;
                                }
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
        final RadioGroup radioButtons = (RadioGroup) input_matl_modify.findViewById(R.id.radio_group1);
        //The number of material radio buttons depends on the
        //   number of materials entered in Material Add.
        //   Each button's ID is its material number.
        int counter = 0;
        // Buttons are created at runtime because their number follows numMatls. With numMatls at 0
        // the loop adds none.
        for (int numb=1; numb<=numMatls; numb++) {
            counter = counter + 1;
            RadioButton radioButton_i = new RadioButton(this);
            // Each button's ID is its material number, since counter always equals numb.
            // getCheckedRadioButtonId() in the OK handler therefore yields the 1-based material
            // index directly, and changing these IDs would change what modifyMatlID means.
            radioButton_i.setId(counter);
            radioButton_i.setText("# " + Integer.toString(numb) + ": " + matlName[numb]);
            // Only the first button starts checked, so whenever at least one material exists, OK
            // returns an ID from 1 to numMatls.
            radioButton_i.setChecked(counter == 1);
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
                                // This value becomes the index used by showInputDialog53b, so that
                                // dialog should follow only an OK touched here.
                                modifyMatlID = radioButtons.getCheckedRadioButtonId();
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
        final TextView modifyMatlTV = (TextView) input_matl_modify_execute.findViewById(R.id.modifyMatlTV);
        final EditText editText53MatlName = (EditText) input_matl_modify_execute.findViewById(R.id.editText_modifyMatlName);
        final EditText editText53MatlE = (EditText) input_matl_modify_execute.findViewById(R.id.editText_modifyMatlE);
        final EditText editText53MatlA = (EditText) input_matl_modify_execute.findViewById(R.id.editText_modifyMatlA);
        final EditText editText53MatlCTE = (EditText) input_matl_modify_execute.findViewById(R.id.editText_modifyMatlCTE);
        editText53MatlName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText53MatlE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText53MatlA.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText53MatlCTE.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // modifyMatlID must lie between 1 and numMatls, and below 50, before this dialog opens. It
        // is used as an array index here and in the OK handler without a range check.
        modifyMatlTV.setText(getString(R.string.modify_material,modifyMatlID));
        editText53MatlName.setText(matlName[modifyMatlID]);
        // Float.toString writes large values in exponent form, e.g. 2.9E7f shows as "2.9E7".
        // Float.parseFloat reads that form back, so a field left untouched keeps its value on OK.
        editText53MatlE.setText(Float.toString(matlE[modifyMatlID]));
        editText53MatlA.setText(Float.toString(matlA[modifyMatlID]));
        editText53MatlCTE.setText(Float.toString(matlCTE[modifyMatlID]));
        alertDialogBuilder53b
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Values go straight into the material arrays on OK, unlike
                                // showInputDialog51, which only fills the newMatl fields. "Cancel"
                                // therefore leaves material modifyMatlID unchanged, and blank
                                // fields become "MyMaterial" or 1.0.
                                String hold53MatlName = editText53MatlName.getText().toString();
                                String hold53MatlE = editText53MatlE.getText().toString();
                                String hold53MatlA = editText53MatlA.getText().toString();
                                String hold53MatlCTE = editText53MatlCTE.getText().toString();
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
        final TextView errorAddNodeTV1 = (TextView) error_input_node_add.findViewById(R.id.errorAddNodeTV1);
        errorAddNodeTV1.setText(getString(R.string.error_duplicate_node,nodeDuplicate));
        // Only a positive button exists and the dialog cannot be cancelled, so the one way out
        // sets isOK11ErrorPressed.
        errorDialogBuilder11
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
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
        final TextView errorDeleteNodeTV1 = (TextView) error_input_node_delete.findViewById(R.id.errorDeleteNodeTV1);
        errorDeleteNodeTV1.setText(getString(R.string.error_node,nodeDeleted));
        errorDialogBuilder12
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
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
        final TextView errorMoveNodeTV1 = (TextView) error_input_node_move.findViewById(R.id.errorMoveNodeTV1);
        errorMoveNodeTV1.setText(getString(R.string.error_move_node,nodeMoved));
        // Only a positive button exists and the dialog cannot be cancelled, so closing it always
        // sets isOK13ErrorPressed.
        errorDialogBuilder13
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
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
        final TextView errorNodeLoadTV1 = (TextView) error_input_node_load_add.findViewById(R.id.errorNodeLoadTV1);
        errorNodeLoadTV1.setText(getString(R.string.error_node_load,nodeLoaded));
        // Only a positive button exists and the dialog cannot be cancelled, so closing it always
        // sets isOK31ErrorPressed.
        errorDialogBuilder31
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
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
        final TextView errorDeleteLoadTV1 = (TextView) error_input_node_load_delete.findViewById(R.id.errorDeleteLoadTV1);
        errorDeleteLoadTV1.setText(getString(R.string.error_node_load,loadDeleted));
        errorDialogBuilder32
                .setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Besides acknowledging the error, this turns the menu area back
                                // on. The other error dialogs here leave isMenuAreaActive as it
                                // is.
                                isOK32ErrorPressed = true;
                                isMenuAreaActive = true;
                                return;
                            }
                        });
        // Create alert dialog
        final AlertDialog errorDialog = errorDialogBuilder32.create();
        errorDialog.show();
        errorDialog.getButton(Dialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

}
