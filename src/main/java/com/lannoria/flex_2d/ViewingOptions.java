package com.lannoria.flex_2d;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Screen for the drawing's display options. Each check box, scale factor, the file sharing email
 * address and the language are kept in the "PreferenceFile" shared preferences. The "KEYn" strings
 * must match wherever they are read and written. Their numbers are not in sequence with the check
 * boxes.
 */
public class ViewingOptions extends AppCompatActivity {

    /**
     * These thirteen flags are filled only in onCreate, from preferences. Check box clicks do not
     * update them.
     */
    public boolean showNodeNumbers; //A boolean for whether or not to show node numbers
    public boolean showNodeCoordinates; //A boolean for whether or not to show node coordinates
    public boolean showNodeLoads; //A boolean for whether or not to show node loads
    public boolean showLoadLabels; //A boolean for whether or not to show load labels
    public boolean showNodeRestraints; //A boolean for whether or not to show node restraints
    public boolean showNodeDisplacements; //A boolean for whether or not to show node displacements
    public boolean showSprings; //A boolean for whether or not to show the springs
    public boolean showSpringValues; //A boolean for whether or not to show the springs spring constants
    public boolean showElementNumbers; //A boolean for whether or not to show the element numbers
    public boolean showElementLengths; //A boolean for whether or not to show the element lengths
    public boolean showElementResults; //A boolean for whether or not to show element results
    public boolean showGridScale; //A boolean for whether or not to show grid scale
    public boolean showGridLines; //A boolean for whether or not to show grid lines

    public float gridScaleFactor; //The grid scale factor
    /**
     * Used when the stored grid scale factor is missing and when the dialog's field is left empty.
     */
    public float defaultgridScaleFactor = 2.0f; //The default grid scale factor
    public float dispSF; //The displacement/coordinate scale factor
    /**
     * Used when the stored displacement scale factor is missing and when the dialog's field is
     * left empty.
     */
    public float defaultDispSF = 20.0f; //The default displacement/coordinate scale factor

    /**
     * Static, so the value is shared by every instance and outlives this activity within the
     * process. It is loaded from KEY35 in onCreate.
     */
    public static String emailAddress = ""; //The email address used for file sharing

    private CheckBox showNodeNumbersCB; //A check box to show node numbers
    private CheckBox showNodeCoordinatesCB; //A check box to show node coordinates
    private CheckBox showNodeLoadsCB; //A check box to show node loads
    private CheckBox showLoadLabelsCB; //A check box to show load labels
    private CheckBox showNodeRestraintsCB; //A check box to show node restraints
    private CheckBox showNodeDisplacementsCB; //A check box to show node displacements
    private CheckBox showSpringsCB; //A check box to show springs
    private CheckBox showSpringValuesCB; //A check box to show spring constants
    private CheckBox showElementNumbersCB; //A check box to show the element numbers
    private CheckBox showElementLengthsCB; //A check box to show the element lengths
    private CheckBox showElementResultsCB; //A check box to show element results
    private CheckBox showGridScaleCB; //A check box to show the grid scale
    private CheckBox showGridLinesCB; //A check box to show the grid lines


    @Override
    public boolean onOptionsItemSelected(MenuItem item) { //Going back
        switch (item.getItemId()) { //Set up a switch statement
            // Returning true consumes the event. Any other item goes to the superclass.
            case android.R.id.home: //The back button was pressed
                finish(); //Return to the previous activity
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { //Runs when the activity is created
        // The up arrow comes back through onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Show the up/back action button at the top of the screen
        super.onCreate(savedInstanceState); //Call the super method
        //The user's language
        if (MainActivity.languageID.equals("en")) { //The user chose English as the language
            // Both layouts need the same view ids, because the lookups below do not depend on
            // which layout was set.
            setContentView(R.layout.activity_viewing_options_en); //Set the content view
        } //Closes the if statement
        if (MainActivity.languageID.equals("es")) { //The user chose Spanish as the language
            setContentView(R.layout.activity_viewing_options_es); //Set the content view
        } //Closes the if statement

        // The language button is bound to R.id.button7, not button4. The id must match that view in
        // both layouts.
        Button gridScaleButton = findViewById(R.id.button1); //Set matching pairs for layout views and fields in the Java code
        Button dispScaleButton = findViewById(R.id.button2);
        Button emailButton = findViewById(R.id.button3);
        Button languageButton = findViewById(R.id.button7);
        showNodeNumbersCB = findViewById(R.id.checkBox1); //Identify the check box
        showNodeCoordinatesCB = findViewById(R.id.checkBox2); //Identify the check box
        showNodeLoadsCB = findViewById(R.id.checkBox3); //Identify the check box
        showLoadLabelsCB = findViewById(R.id.checkBox4); //Identify the check box
        showNodeRestraintsCB = findViewById(R.id.checkBox5); //Identify the check box
        showNodeDisplacementsCB = findViewById(R.id.checkBox6); //Identify the check box
        showSpringsCB = findViewById(R.id.checkBox7); //Identify the check box
        showSpringValuesCB = findViewById(R.id.checkBox8); //Identify the check box
        showElementNumbersCB = findViewById(R.id.checkBox9); //Identify the check box
        showElementLengthsCB = findViewById(R.id.checkBox10); //Identify the check box
        showElementResultsCB = findViewById(R.id.checkBox11); //Identify the check box
        showGridScaleCB = findViewById(R.id.checkBox12); //Identify the check box
        showGridLinesCB = findViewById(R.id.checkBox13); //Identify the check box

        // Mode 0 is MODE_PRIVATE. Every dialog below opens this same file, so all of them share
        // one store with these keys.
        final SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("PreferenceFile", 0); //Declare a shared preferences object

        //The default values
        showNodeNumbers = myPrefs.getBoolean("KEY1", true); //Obtain the node numbers value
        showNodeNumbersCB.setChecked(showNodeNumbers); //Set the check box as ticked or not
        showNodeCoordinates = myPrefs.getBoolean("KEY2", true); //Obtain the node coordinates value
        showNodeCoordinatesCB.setChecked(showNodeCoordinates); //Set the check box as ticked or not
        showNodeLoads = myPrefs.getBoolean("KEY3", true); //Obtain the node loads value
        showNodeLoadsCB.setChecked(showNodeLoads); //Set the check box as ticked or not
        showLoadLabels = myPrefs.getBoolean("KEY16", true); //Obtain the load labels value
        showLoadLabelsCB.setChecked(showLoadLabels); //Set the check box as ticked or not
        showNodeRestraints = myPrefs.getBoolean("KEY9", true); //Obtain the node restraints value
        showNodeRestraintsCB.setChecked(showNodeRestraints); //Set the check box as ticked or not
        showNodeDisplacements = myPrefs.getBoolean("KEY12", true); //Obtain the node displacements value
        showNodeDisplacementsCB.setChecked(showNodeDisplacements); //Set the check box as ticked or not
        showSprings = myPrefs.getBoolean("KEY14", true); //Obtain the elastic boundary conditions value
        showSpringsCB.setChecked(showSprings); //Set the check box as ticked or not
        showSpringValues = myPrefs.getBoolean("KEY15", true); //Obtain the springs flag value
        showSpringValuesCB.setChecked(showSpringValues); //Set the check box as ticked or not
        showElementNumbers = myPrefs.getBoolean("KEY4", true); //Obtain the element numbers value
        showElementNumbersCB.setChecked(showElementNumbers); //Set the check box as ticked or not
        showElementLengths = myPrefs.getBoolean("KEY17", true); //Obtain the element lengths value
        showElementLengthsCB.setChecked(showElementLengths); //Set the check box as ticked or not
        showElementResults = myPrefs.getBoolean("KEY13", true); //Obtain the element results value
        showElementResultsCB.setChecked(showElementResults); //Set the check box as ticked or not
        showGridScale = myPrefs.getBoolean("KEY5", true); //Obtain the showGridScale value
        showGridScaleCB.setChecked(showGridScale); //Set the check box as ticked or not
        showGridLines = myPrefs.getBoolean("KEY8", true); //Obtain the showGridLines value
        showGridLinesCB.setChecked(showGridLines); //Set the check box as ticked or not
        // Defaults when nothing is stored: 2.0 for the grid scale factor and 20.0 for the
        // displacement scale factor.
        gridScaleFactor = myPrefs.getFloat("KEY6", defaultgridScaleFactor); //Obtain the grid scale factor
        dispSF = myPrefs.getFloat("KEY10", defaultDispSF); //Obtain the displacement scale factor
        emailAddress = myPrefs.getString("KEY35", ""); //Obtain the email address
        // This runs after the layout was chosen above, so the layout language comes from the value
        // MainActivity already held, not from this read.
        MainActivity.languageID = myPrefs.getString("KEY50", ""); //Obtain the language ID



        // One editor is shared by onCreate and every check box listener below. Each apply()
        // updates the in-memory preferences at once and writes the file in the background.
        final SharedPreferences.Editor editor = myPrefs.edit(); //Declare a shared preferences object editor
        //Perform action on the button click
        gridScaleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { //The button was pressed
                showInputDialog1(); //Show an input dialog for the grid scale factor
            } //Closes the onClick method
        });

        dispScaleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { //The button was pressed
                showInputDialog2(); //Show an input dialog for the displacement scale factor
            } //Closes the onClick method
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { //The button was pressed
                showInputDialog6(); //Show an input dialog for the file sharing email address
            } //Closes the onClick method
        });

        languageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { //The button was pressed
                showInputDialog7(); //Show an input dialog for the language
            } //Closes the onClick method
        });

        showNodeNumbersCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                // Only the stored preference changes on a click. The public show fields keep the
                // values read in onCreate, and other screens have to read the key again to see the
                // change. All thirteen listeners follow this pattern.
                if (showNodeNumbersCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY1", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY1", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showNodeCoordinatesCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showNodeCoordinatesCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY2", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY2", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showNodeLoadsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showNodeLoadsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY3", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY3", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showLoadLabelsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showLoadLabelsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY16", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY16", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showNodeRestraintsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showNodeRestraintsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY9", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY9", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showNodeDisplacementsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showNodeDisplacementsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY12", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY12", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showSpringsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showSpringsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY14", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY14", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showSpringValuesCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showSpringValuesCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY15", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY15", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showElementNumbersCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showElementNumbersCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY4", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY4", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showElementLengthsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showElementLengthsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY17", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY17", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showElementResultsCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showElementResultsCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY13", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY13", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showGridScaleCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showGridScaleCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY5", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY5", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        showGridLinesCB.setOnClickListener(new View.OnClickListener() { //Checks if the check box has been ticked
            @Override
            public void onClick(View arg0) { //The check box has been clicked
                if (showGridLinesCB.isChecked()) { //The check box is checked
                    editor.putBoolean("KEY8", true); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the if statement
                else { //The check box is not checked
                    editor.putBoolean("KEY8", false); //Store the setting in a key-value pair
                    editor.apply(); //Apply the change
                } //Closes the else statement
            } //Closes the onClick method
        }); //Closes setOnClickListener method

        //The editor remembers the check box settings
        if(showNodeNumbersCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY1", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY1", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showNodeCoordinatesCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY2", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY2", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showNodeLoadsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY3", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY3", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showLoadLabelsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY16", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY16", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showNodeRestraintsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY9", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY9", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showNodeDisplacementsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY12", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY12", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showSpringsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY14", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY14", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showSpringValuesCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY15", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY15", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showElementNumbersCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY4", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY4", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showElementLengthsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY17", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY17", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showElementResultsCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY13", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY13", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showGridScaleCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY5", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY5", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        if(showGridLinesCB.isChecked()) { //The check box is checked
            editor.putBoolean("KEY8", true); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the if statement
        else { //The check box is not checked
            editor.putBoolean("KEY8", false); //Store the setting in a key-value pair
            editor.apply(); //Apply the change
        } //Closes the else statement

        // The current and default scale factors are stored together. KEY7 and KEY11 always get the
        // defaults declared in this class.
        editor.putFloat("KEY6", gridScaleFactor); //Remember the grid scale factor
        editor.putFloat("KEY7", defaultgridScaleFactor); //Remember the default grid scale factor
        editor.putFloat("KEY10", dispSF); //Remember the displacement scale factor
        editor.putFloat("KEY11", defaultDispSF); //Remember the default displacement scale factor
        editor.putString("KEY35", emailAddress); //Remember the file sharing email address
        // The language code read at the top of onCreate is written back, so KEY50 always exists
        // after this screen has opened.
        editor.putString("KEY50", MainActivity.languageID); //Remember the the user's language


        editor.apply(); //Apply the change
    } //Closes the onCreate method

    /**
     * Asks for the grid scale factor. On OK it sets gridScaleFactor and stores it under KEY6.
     * Cancel leaves both unchanged.
     */
    protected void showInputDialog1() { //Create a dialog box to get the grid scale factor

        //Declare a shared preferences object
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("PreferenceFile", 0); //Declare a shared preferences object
        final SharedPreferences.Editor editor = myPrefs.edit(); //Declare a shared preferences object editor

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this); //Get the layout inflater
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_grid_scalefactor, null); //The view here is the input_grid_scalefactor layout

        //Set the theme
        setTheme(R.style.AlertDialogCustom); //Set the theme

        AlertDialog.Builder builder = new AlertDialog.Builder(this); //Set up an alert dialog builder
        builder.setView(promptView); //Add the view to the builder

        final EditText edittext = promptView.findViewById(R.id.edittext); //Set up an edit text variable
        //Align the text
        edittext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); //Align the text
        edittext.setHintTextColor(Color.parseColor("#bbbbbb")); //Set the hint text color
        // The hint shows the current and default values, for example 2.0 and 2.0 on first use.
        edittext.setHint(getString(R.string.hint_grid_scale_factor, gridScaleFactor, defaultgridScaleFactor)); //Set the hint text for the edit text

        // setup a dialog window
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() { //The OK button
            @Override
            public void onClick(DialogInterface dialog, int which) { //The alert dialog user response handler for the button with text OK
                // An empty field, or one holding no number such as a lone decimal point, takes the
                // default; only a number goes to parseFloat.
                if (!edittext.getText().toString().matches(LoadTemplate.DECIMAL)) { //No input is given for the grid scale factor
                    gridScaleFactor = defaultgridScaleFactor; //The grid scale factor is equal to the default
                } //Closes the if statement
                else { //A numeric value is given for the grid scale factor
                    // The parsed value is stored as typed, with no range applied, so zero or a
                    // negative number is kept.
                    gridScaleFactor = Float.parseFloat(edittext.getText().toString()); //Assign the value for the grid scale factor from the user input
                } //Closes the else statement
                editor.putFloat("KEY6", gridScaleFactor); //Remember the grid scale factor
                editor.apply(); //Apply the change

            } //Closes the onClick method
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() { //The cancel button
            public void onClick(DialogInterface dialog, int id) { //The alert dialog user response handler for the button with text Cancel
                dialog.cancel(); //The dialog closes
            } //Closes the onClick method
        }); //Closes dialog interface

        AlertDialog alert = builder.create(); //Create the alert dialog
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //Show the keyboard
        alert.show(); //Show the alert dialog
        //Set the size of the buttons
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the positive button text
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the negative button text
    }//Closes the showInputDialog1 method

    /**
     * Asks for the displacement scale factor. It follows the same rules as the grid dialog, but
     * uses dispSF, defaultDispSF and KEY10.
     */
    protected void showInputDialog2() { //Create a dialog box to get the displacement scale factor

        //Declare a shared preferences object
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("PreferenceFile", 0); //Declare a shared preferences object
        final SharedPreferences.Editor editor = myPrefs.edit(); //Declare a shared preferences object editor

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this); //Get the layout inflater
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_disp_scalefactor, null); //The view here is the input_disp_scalefactor layout

        //Set the theme
        setTheme(R.style.AlertDialogCustom); //Set the theme

        AlertDialog.Builder builder = new AlertDialog.Builder(this); //Set up an alert dialog builder
        builder.setView(promptView); //Add the view to the builder

        final EditText edittext = promptView.findViewById(R.id.edittext); //Set up an edit text variable
        //Align the text
        edittext.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); //Align the text
        edittext.setHintTextColor(Color.parseColor("#bbbbbb")); //Set the hint text color
        // The hint shows the current and default values, for example 20.0 and 20.0 on first use.
        edittext.setHint(getString(R.string.hint_disp_scale_factor, dispSF, defaultDispSF)); //Set the hint text for the edit text

        // setup a dialog window
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() { //The OK button
            @Override
            public void onClick(DialogInterface dialog, int which) { //The alert dialog user response handler for the button with text OK
                // An empty field, or one holding no number, falls back to the default of 20.0.
                // Only a number is passed to parseFloat.
                if (!edittext.getText().toString().matches(LoadTemplate.DECIMAL)) { //No input is given for the displacement scale factor
                    dispSF = defaultDispSF; //The displacement scale factor is equal to the default
                } //Closes the if statement
                else { //A numeric value is given for the displacement scale factor
                    dispSF = Float.parseFloat(edittext.getText().toString()); //Assign the value for the displacement scale factor from the user input
                } //Closes the else statement
                editor.putFloat("KEY10", dispSF); //Remember the displacement scale factor
                editor.apply(); //Apply the change
            } //Closes the onClick method
        }) //Closes the setPositiveButton method
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() { //The cancel button
                    public void onClick(DialogInterface dialog, int id) { //The alert dialog user response handler for the button with text Cancel
                        dialog.cancel(); //The dialog closes
                    } //Closes the onClick method
                }); //Closes dialog interface

        AlertDialog alert = builder.create(); //Create the alert dialog
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //Show the keyboard
        alert.show(); //Show the alert dialog
        //Set the size of the buttons
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the positive button text
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the negative button text
    }//Closes the showInputDialog2 method

    /**
     * Asks for the file sharing email address and stores it under KEY35 on OK. No format check is
     * made on the text.
     */
    protected void showInputDialog6() { //Create a dialog box to get the file sharing email address

        //Declare a shared preferences object
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("PreferenceFile", 0); //Declare a shared preferences object
        final SharedPreferences.Editor editor = myPrefs.edit(); //Declare a shared preferences object editor

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this); //Get the layout inflater
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_file_sharing, null); //The view here is the input_file_sharing layout

        //Set the theme
        setTheme(R.style.AlertDialogCustom); //Set the theme

        AlertDialog.Builder builder = new AlertDialog.Builder(this); //Set up an alert dialog builder
        builder.setView(promptView); //Add the view to the builder

        final EditText edittextEmail = promptView.findViewById(R.id.editText_email); //Set up an edit text variable
        //Align the text
        edittextEmail.setTextAlignment(View.TEXT_ALIGNMENT_CENTER); //Align the text
        // The field is pre-filled with the stored address, so pressing OK without editing keeps
        // it. Clearing the field and pressing OK stores an empty address.
        if (!emailAddress.equals("")) { //There is a remembered email address
            edittextEmail.setText(emailAddress); //Set the text
        } //Closes the if statement

        // setup a dialog window
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() { //The OK button
            @Override
            public void onClick(DialogInterface dialog, int which) { //The alert dialog user response handler for the button with text OK
                // Both branches store exactly the text in the field. An empty field gives an empty
                // address.
                if (edittextEmail.getText().toString().matches("")) { //No input is given for the email
                    emailAddress = ""; //The email address is not given
                } //Closes the if statement
                else { //An email address is given
                    emailAddress = edittextEmail.getText().toString(); //Assign the email address
                } //Closes the else statement
                editor.putString("KEY35", emailAddress); //Remember the email address
                editor.apply(); //Apply the change
            } //Closes the onClick method
        }) //Closes the setPositiveButton method
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() { //The cancel button
                    public void onClick(DialogInterface dialog, int id) { //The alert dialog user response handler for the button with text Cancel
                        dialog.cancel(); //The dialog closes
                    } //Closes the onClick method
                }); //Closes dialog interface

        AlertDialog alert = builder.create(); //Create the alert dialog
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //Show the keyboard
        alert.show(); //Show the alert dialog
        //Set the size of the buttons
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the positive button text
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the negative button text
    }//Closes the showInputDialog6 method

    /**
     * Lets the user pick English or Spanish. On OK it sets MainActivity.languageID, applies the
     * locale and stores the code under KEY50.
     */
    protected void showInputDialog7() { //Create a dialog box to allow the language to be changed

        //Declare a shared preferences object
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("PreferenceFile", 0); //Declare a shared preferences object
        final SharedPreferences.Editor editor = myPrefs.edit(); //Declare a shared preferences object editor

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this); //Get the layout inflater
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_language, null); //The view here is the input_language layout

        //Set the theme
        setTheme(R.style.AlertDialogCustom); //Set the theme

        AlertDialog.Builder builder = new AlertDialog.Builder(this); //Set up an alert dialog builder
        builder.setView(promptView); //Add the view to the builder

        // The pre-checked button follows the current languageID. With any other code, no button
        // starts checked.
        final RadioGroup radioGroup = promptView.findViewById(R.id.radio_group1); //Get the radio group
        //Set the checked button as per the current language
        if (MainActivity.languageID.equals("en")) { //The user's language is English
            radioGroup.check(R.id.radioButtonEnglish); //Set English as the checked button
        } //Closes the if statement
        if (MainActivity.languageID.equals("es")) { //The user's language is Spanish
            radioGroup.check(R.id.radioButtonSpanish); //Set Spanish as the checked button
        } //Closes the if statement

        // setup a dialog window
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() { //The OK button
            @Override
            public void onClick(DialogInterface dialog, int which) { //The alert dialog user response handler for the button with text OK
                // If no radio button is checked, the id is -1 and findViewById returns null.
                // indexOfChild then gives -1, neither branch below runs, and languageID keeps its
                // old value.
                int radioButtonID = radioGroup.getCheckedRadioButtonId(); //Find the selected radio button id
                View radioButton = radioGroup.findViewById(radioButtonID); //Find the radio button
                int index = radioGroup.indexOfChild(radioButton); //Determine the index

                // The index is the button's position in the radio group, so English must stay the
                // first child and Spanish the second. Reordering the layout would swap the stored
                // codes.
                if (index == 0) { //English is the language
                    MainActivity.languageID = "en"; //Set English as the language
                } //Closes the if statement
                if (index == 1) { //Spanish is the language
                    MainActivity.languageID = "es"; //Set Spanish as the language
                } //Closes the if statement
                // This updates the app's resources but does not recreate any screen. Views already
                // inflated keep their old text until their activity is created again.
                setAppLocale(MainActivity.languageID); //Set the app locale
                editor.putString("KEY50", MainActivity.languageID); //Remember the language
                editor.apply(); //Apply the change
            } //Closes the onClick method
        }) //Closes the setPositiveButton method
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() { //The cancel button
                    public void onClick(DialogInterface dialog, int id) { //The alert dialog user response handler for the button with text Cancel
                        dialog.cancel(); //The dialog closes
                    } //Closes the onClick method
                }); //Closes dialog interface

        // No soft input mode is set here, because this dialog has only radio buttons and no text
        // field.
        AlertDialog alert = builder.create(); //Create the alert dialog
        alert.show(); //Show the alert dialog
        //Set the size of the buttons
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the positive button text
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16)); //Set the size of the negative button text
    }//Closes the showInputDialog7 method

    /**
     * Sets the locale of this app's resources to the given language code. The shown callers pass
     * "en" or "es".
     */
    public void setAppLocale(String localeCode) { //Set the app locale
        Resources res = getResources(); //Get the current resources
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics(); //Get the current display metrics (screen size)
        Configuration conf = res.getConfiguration(); //Get the current configuration
        // Configuration.setLocale exists only from API 17. Older devices need the public locale
        // field set directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //If using API level 17 or higher
            // toLowerCase gives the lowercase language code the two-letter checks elsewhere
            // compare against, for example "en" or "es".
            conf.setLocale(new Locale(localeCode.toLowerCase())); //Change the language
        } //Closes the if statement
        else { //If using a lower API level
            conf.locale = new Locale(localeCode.toLowerCase()); //Change the language
        } //Closes the else statement
        // The change applies to resources read after this call, across the app process, and does
        // not reload anything.
        res.updateConfiguration(conf, dm); //Update the configuration
    } //Closes the setAppLocale method

} //Closes the ViewingOptions class
