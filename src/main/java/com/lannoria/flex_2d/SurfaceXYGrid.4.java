package com.lannoria.flex_2d;

import android.content.DialogInterface;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity holding the grid model counts and the input dialogs that edit truss elements and node
 * springs. Each dialog only stores the user's entries in fields and raises an OK flag. Applying
 * the values is left to whoever reads the fields.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    // Input data members set from the input dialogs
    int springDeleted, nodeSpringed, trussCopied, trussCopiedIters, newIInc, newJInc,
            trussDeletedFrom, trussDeletedTo, trussModified, newSpringDir;
    /**
     * Shared static model state. Truss arrays are read at indexes 1..numTrusses, because the ID
     * watchers reject 0 and anything above numTrusses. Capacity is fixed at 500 slots.
     */
    public static int numNodes, numTrusses, numMatls, numSprings;
    public static Point[] trussIJ = new Point[500];
    public static Point newTrussIJ = new Point();
    public static int[] trussMatl = new int[500];
    public static float[] trussDT = new float[500];
    float x, y;
    /**
     * Each flag is true only after its dialog's OK button ran. It stays at its previous value
     * until that dialog is closed by a button.
     */
    boolean isOK16Pressed, isOK23Pressed, isOK24Pressed, isOK25Pressed,
            isOK41Pressed, isOK42Pressed;
    /**
     * Both the modify and copy dialogs write newTrussMatl and newTrussDT. Values left by one
     * dialog are overwritten when the other runs.
     */
    int newTrussI, newTrussJ, newTrussMatl;
    float newTrussDT;
    float newSpringMag;

    /**
     * This method shows the input dialog for the modify truss element option. Entering an
     * element ID fills the other fields with that element's current I, J, material and
     * delta T values. When OK is pressed, the entered values are stored in trussModified,
     * newTrussI, newTrussJ, newTrussIJ, newTrussMatl and newTrussDT.
     */
    protected void showInputDialog23() {
        // Inflated with no parent because the builder supplies the dialog's container through
        // setView.
        View v23
                = LayoutInflater
                .from(SurfaceXYGrid.this)
                .inflate(R.layout.input_element_modify, null);

        // Set custom style for the dialog
        SurfaceXYGrid.this.setTheme(R.style.AlertDialogCustom);

        // The theme is set on the activity before the builder is made. The builder picks up the
        // context's theme when it is constructed.
        final AlertDialog.Builder adb23 = new AlertDialog.Builder(SurfaceXYGrid.this);

        adb23.setView(v23);

        // Obtain references to the widgets in the input dialog
        TextView modifyElementTV = (TextView) v23.findViewById(R.id.modifyElementTV);
        modifyElementTV.setText(R.string.modify_truss_element);
        final EditText editTextID = (EditText) v23.findViewById(R.id.editText_modifyElementID);
        final EditText editTextI = (EditText) v23.findViewById(R.id.editText_modifyElementI);
        final EditText editTextJ = (EditText) v23.findViewById(R.id.editText_modifyElementJ);
        final EditText editTextMatl = (EditText) v23.findViewById(R.id.editText_modifyElementMatl);
        final EditText editTextDT = (EditText) v23.findViewById(R.id.editText_modifyElementDT);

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
                // Runs on every edit of the ID field, including partial entries. For example,
                // typing "12" triggers it first for "1" and then for "12".
                String trussIDString = String.valueOf(s);
                // A blank ID clears the other fields in the else branch below. This keeps a
                // previous element's values from staying on screen.
                if (!trussIDString.equals("")) {
                    trussModified = Integer.parseInt(String.valueOf(s));
                    // IDs are 1-based. Zero or anything above numTrusses clears the fields instead
                    // of reading an unused array slot.
                    if (trussModified == 0 || trussModified > numTrusses) {
                        editTextI.setText("");
                        editTextJ.setText("");
                        editTextMatl.setText("");
                        editTextDT.setText("");
                    } // end if
                    else {
                        // Loads the current values into the fields as editable defaults. The OK
                        // handler parses the fields again, so any edits the user makes afterwards
                        // take precedence.
                        newTrussI = trussIJ[trussModified].x;
                        newTrussJ = trussIJ[trussModified].y;
                        newTrussMatl = trussMatl[trussModified];
                        newTrussDT = trussDT[trussModified];
                        // The watcher is attached only to the ID field. Setting text here does not
                        // trigger it again.
                        editTextI.setText(String.valueOf(newTrussI));
                        editTextJ.setText(String.valueOf(newTrussJ));
                        editTextMatl.setText(String.valueOf(newTrussMatl));
                        // A float prints with a decimal point, for example 0.0 or 12.5.
                        // Float.parseFloat reads that form back on OK.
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
                                if (modifyMatl.matches(""))
                                    newTrussMatl = 0;
                                else newTrussMatl =
                                        Integer.parseInt(editTextMatl.getText().toString());
                                if (modifyDT.matches(""))
                                    newTrussDT = 0f;
                                else newTrussDT =
                                        Float.parseFloat(editTextDT.getText().toString());

                                // The flag is raised last, after every field has been stored.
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
        // The window is configured after create and before show, so the keyboard opens as the
        // dialog appears.
        aDialog23.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // show returns at once without waiting for a button. The fields and flags change later,
        // inside the button listeners.
        aDialog23.show();

        // Set the text size on the OK and Cancel buttons
        aDialog23.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.sp16));
        // getButton is used only after show because the buttons are built when the dialog is
        // shown. The dimension is already in pixels, so it is applied as PX to avoid scaling it a
        // second time.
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
        final EditText editTextID = (EditText) v24.findViewById(R.id.editText_copyElementID);
        final EditText editTextIters
                = (EditText) v24.findViewById(R.id.editText_copyElementIters);
        final EditText editTextIInc
                = (EditText) v24.findViewById(R.id.editText_copyElementIInc);
        final EditText editTextJInc
                = (EditText) v24.findViewById(R.id.editText_copyElementJInc);
        final EditText editTextMatl
                = (EditText) v24.findViewById(R.id.editText_copyElementMatl);
        final EditText editTextDT
                = (EditText) v24.findViewById(R.id.editText_copyElementDT);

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
                    // Sets trussCopied as the user types. On OK it is parsed again from the field,
                    // so a blank field still ends as 0.
                    trussCopied = Integer.parseInt(String.valueOf(s));
                    // Only material and delta T are prefilled. The iteration count and node
                    // increments have no per-element value to show.
                    if (trussCopied == 0 || trussCopied > numTrusses) {
                        editTextMatl.setText("");
                        editTextDT.setText("");
                    } // end if
                    else {
                        // The material and delta T values are also stored immediately. Blank
                        // fields on OK still reset them to 0 and 0f.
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
                                String newIndI = editTextIInc.getText().toString();
                                String newIndJ = editTextJInc.getText().toString();
                                String trussCopyMatl = editTextMatl.getText().toString();
                                String trussCopyDT = editTextDT.getText().toString();

                                // Check for blanks and assign default values where needed
                                if (trussCopyID.matches(""))
                                    trussCopied = 0;
                                else trussCopied =
                                        Integer.parseInt(editTextID.getText().toString());
                                // Blank iteration count and increments default to 1. With no input
                                // this gives one copy whose nodes are each shifted by one.
                                if (trussCopyIters.matches(""))
                                    trussCopiedIters = 1;
                                else trussCopiedIters =
                                        Integer.parseInt(editTextIters.getText().toString());
                                if (newIndI.matches(""))
                                    newIInc = 1;
                                else newIInc =
                                        Integer.parseInt(editTextIInc.getText().toString());
                                if (newIndJ.matches(""))
                                    newJInc = 1;
                                else newJInc =
                                        Integer.parseInt(editTextJInc.getText().toString());
                                // A blank material gives 0, outside the 1..numMatls hint range.
                                if (trussCopyMatl.matches(""))
                                    newTrussMatl = 0;
                                else newTrussMatl =
                                        Integer.parseInt(editTextMatl.getText().toString());
                                if (trussCopyDT.matches(""))
                                    newTrussDT = 0f;
                                else newTrussDT =
                                        Float.parseFloat(editTextDT.getText().toString());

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
                = (EditText) v25.findViewById(R.id.editText_deleteElementIDFrom);
        final EditText editTextIDTo
                = (EditText) v25.findViewById(R.id.editText_deleteElementIDTo);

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
                                // A blank upper ID stays 0 and is not compared with the lower ID.
                                if (trussDeleteIDTo.matches(""))
                                    trussDeletedTo = 0;
                                else {
                                    trussDeletedTo =
                                            Integer.parseInt(editTextIDTo.getText().toString());
                                    // Keeps the range from running backwards. For example, From 7
                                    // and To 3 become 7 to 7.
                                    if (trussDeletedTo < trussDeletedFrom)
                                        trussDeletedTo = trussDeletedFrom;
                                } // end inner else

                                // Flag raised after both bounds are final, including the clamped
                                // upper bound.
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
                                isOK16Pressed = false;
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
        final EditText editTextID = (EditText) v41.findViewById(R.id.editText_nodeSpringID);
        final EditText editTextMag = (EditText) v41.findViewById(R.id.editText_nodeSpringMag);
        final RadioGroup rg = (RadioGroup) v41.findViewById(R.id.radio_group1);
        TextView addSpringTV = (TextView) v41.findViewById(R.id.nodeSpringTV);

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
                                isOK41Pressed = true;
                                // A blank magnitude defaults to 0f.
                                if (nodeSpringMagString.matches(""))
                                    newSpringMag = 0f;
                                else newSpringMag =
                                        Float.parseFloat(editTextMag.getText().toString());

                                // Determine which radio button is checked
                                int getRadioButtonID = rg.getCheckedRadioButtonId();
                                View radioButton = rg.findViewById(getRadioButtonID);
                                // Directions are 1-based child positions, so the third child gives
                                // 3. indexOfChild counts every child of the group, so the value
                                // follows the order of children in the layout.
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
        final EditText editTextID = (EditText) v42.findViewById(R.id.editText_deleteSpring);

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

                                // Raised after springDeleted is stored, so a reader that sees the
                                // flag also sees the ID.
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

} // end of SurfaceXYGrid class
