package com.lannoria.flex_2d;

import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Offers seven truss templates. Each dialog's OK overwrites the node, restraint and member tables
 * in SurfaceXYGrid, which are 1-based with index 0 unused. It then saves the model to
 * SurfaceXYGrid.modelName and closes this activity.
 */
public class LoadTemplate extends AppCompatActivity {

    //Handler used to allow toast from non-UI thread
    Handler mHandler = new Handler();

    /**
     * Scratch node coordinates written by saveModel.
     */
    float x,y;

    /**
     * A whole number and a decimal number as the number fields take them, here and in the viewing
     * options. A field that holds neither, an empty one or a lone sign or decimal point among
     * them, takes its default.
     */
    static final String WHOLE = "\\d+", DECIMAL = "[-+]?(\\d+\\.?\\d*|\\.\\d+)";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Show the Home/Up arrow in the Action bar at top. Clicking this image runs
        //the method "onOptionsItemSelected" in this activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Overridden from parent class
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_load_template);

        //buttons and set listener on click, call method for new dialog input
        Button button1 = findViewById(R.id.button1);
        // Each button opens its own template dialog. Nothing is built until that dialog's OK is
        // pressed.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate01Dialog();

            }
        });

        //buttons and set listener on click, call method for new dialog input
        Button button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate02Dialog();

            }
        });

        //buttons and set listener on click, call method for new dialog input
        Button button3 = findViewById(R.id.button3);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate03Dialog();

            }
        });

        //buttons and set listener on click, call method for new dialog input
        Button button4 = findViewById(R.id.button4);
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate04Dialog();

            }
        });

        //buttons and set listener on click, call method for new dialog input
        Button button5 = findViewById(R.id.button5);
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate05Dialog();

            }
        });

        //buttons and set listener on click, call method for new dialog input
        Button button6 = findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate06Dialog();

            }
        });

        //buttons and set listener on click, call method for new dialog input
        Button button7 = findViewById(R.id.button7);
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTemplate07Dialog();

            }
        });

    }


    //Called when the back button in the Action Bar is clicked.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Leaves without saving; any other menu item goes to the parent class.
                finish();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    //Template 1 dialog *This is presented when button 1 in LoadTemplate shown
    //buttons are clicked
    //Truss Type 1
    protected void showTemplate01Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the root layout params in the XML are dropped and the dialog
        // supplies its own.
        final View template1View = inflater.inflate(R.layout.input_template01, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template01Dialog = new AlertDialog.Builder(this);

        //Set the template01View with all the dialog_header stuff to the template01Dialog
        template01Dialog.setView(template1View);

        final TextView tv1 = template1View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_Sections = template1View.findViewById(R.id.editText_Sections);
        final EditText editText_L = template1View.findViewById(R.id.editText_L);
        final EditText editText_H = template1View.findViewById(R.id.editText_H);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type1);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_Sections.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template01Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    // The fields are read only when OK is pressed. setCancelable(false) means back
                    // or a touch outside does not close the dialog; only OK or Cancel do.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String Sections = editText_Sections.getText().toString();
                        String L = editText_L.getText().toString();
                        String H = editText_H.getText().toString();

                        int sections;
                        float l, h;

                        //Check for the case where no whole number is in the editText
                        if (!Sections.matches(WHOLE)) {
                            sections=1;
                        } else {
                            sections=Integer.parseInt(editText_Sections.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l=Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H.matches(DECIMAL)) {
                            h = 1.0f;
                        } else {
                            h=Float.parseFloat(editText_H.getText().toString());
                        }

                        //Calculate the total number of nodes
                        int panels = sections+1;
                        // Two end nodes plus one lower/upper pair per panel, 2*(sections+1)+2.
                        // Example sections=1: 6 nodes at (0,0), (l,0), (l,h), (2l,0), (2l,h),
                        // (3l,0).
                        SurfaceXYGrid.numNodes = 2*panels + 2;

                        //First lool and define nodal coordinates for bottom chord
                        //Note that for this type of truss we have
                        //nodeXY[1] and nodeXY[numNodes] are the "pin" jts
                        //nodeXY[2], nodeXY[4], nodeXY[6] etc are the Lower joints
                        //nodeXY[3], nodeXY[5], nodeXY[7] etc are the Upper joints
                        float nodeX = 0.0f;
                        float nodeY = 0.0f;
                        SurfaceXYGrid.nodeXY[1] = new PointF(nodeX, nodeY);

                        int J  = 2;
                        // Fills indices 2..2*panels+1 in pairs. The right end node at numNodes is
                        // placed after the loop, one l further out.
                        for(int I = 1;I<=panels;++I) {
                            //Set the next panel X location
                            nodeX += l;

                            nodeY = 0.0f;

                            SurfaceXYGrid.nodeXY[J] = new PointF(nodeX, nodeY);

                            nodeY =h;
                            SurfaceXYGrid.nodeXY[J+1] = new PointF(nodeX, nodeY);

                            J += 2;

                        }

                        nodeX += l;
                        nodeY = 0.0f;

                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(nodeX,nodeY);

                        //Set the list of restraints for the truss members
                        SurfaceXYGrid.restXY[1] = 3;
                        // Restraint code 3 at the left end and 2 at the right, the same pair
                        // template 7 describes as a pin and a Y-only support.
                        SurfaceXYGrid.restXY[SurfaceXYGrid.numNodes] = 2;

                        // Two end members, five per section from the loop (indices
                        // 3..5*sections+2), then three closing members, for 5*sections+5 in all.
                        // Example sections=1 gives 10 members.
                        SurfaceXYGrid.numTrusses = sections*5+5;

                        SurfaceXYGrid.trussIJ[1] = new Point(1, 2);
                        SurfaceXYGrid.trussIJ[2] = new Point(1, 3);

                        J = 3;
                        int k = 2;
                        // With sections=0 this loop is empty and the result is still a single
                        // five-member panel: 4 nodes and members (1,2), (1,3), (2,3), (2,4),
                        // (3,4).
                        for(int I=1;I<=sections;++I) {

                            // Each pass joins one panel. k and k+1 are the lower and upper nodes
                            // at one x, and k+2 and k+3 are the pair one panel to the right. The
                            // five members are the vertical, bottom chord, top chord and both
                            // diagonals.
                            SurfaceXYGrid.trussIJ[J] = new Point(k, k + 1);
                            SurfaceXYGrid.trussIJ[J + 1] = new Point(k, k + 2);
                            SurfaceXYGrid.trussIJ[J + 2] = new Point(k + 1, k + 3);
                            SurfaceXYGrid.trussIJ[J + 3] = new Point(k + 1, k + 2);
                            SurfaceXYGrid.trussIJ[J + 4] = new Point(k, k + 3);
                            J += 5;
                            k += 2;

                        }

                        //Set the next to last members
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-2] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes-1);
                        // Together with the vertical above, these tie the last lower and upper
                        // nodes to the right end node at numNodes. The loop stops one pair short
                        // of them.
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-1] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes);

                        //Set the very last member
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses] = new Point(SurfaceXYGrid.numNodes-1, SurfaceXYGrid.numNodes);


                        //Using the common default material - set id to 1
                        for(int I = 1;I<=SurfaceXYGrid.numTrusses;++I){
                            // Every member gets material id 1. Loads, springs, materials and
                            // trussDT are not set here, so saveModel writes whatever SurfaceXYGrid
                            // already holds for them.
                            SurfaceXYGrid.trussMatl[I]=1;
                        }

                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();

                    }

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        // Closes only the dialog. The activity stays open and SurfaceXYGrid is
                        // left unchanged.
                        dialogInterface.cancel();

                    }

                }

        );//end grab user input

        //Create the AlertDialog box
        AlertDialog alert01Dialog = template01Dialog.create();

        //Show (or display the AlertDialog box)
        alert01Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // show() must come before getButton(), because the dialog's buttons do not exist until it
        // is shown and getButton returns null before then.
        alert01Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert01Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert01Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }//End showTemplate01Dialog()


    //Template 2 dialog *This is presented when button 2 in LoadTemplate shown
    //Truss Type 2
    //buttons are clicked
    protected void showTemplate02Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        final View template2View = inflater.inflate(R.layout.input_template02, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template02Dialog = new AlertDialog.Builder(this);

        //Set the template02View with all the dialog_header stuff to the template02Dialog
        template02Dialog.setView(template2View);

        final TextView tv1 = template2View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_Sections = template2View.findViewById(R.id.editText_Sections);
        final EditText editText_L = template2View.findViewById(R.id.editText_L);
        final EditText editText_H = template2View.findViewById(R.id.editText_H);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type2);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_Sections.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template02Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String Sections = editText_Sections.getText().toString();
                        String L = editText_L.getText().toString();
                        String H = editText_H.getText().toString();

                        int sections;
                        float l, h;

                        //Check for the case where no whole number is in the editText
                        if (!Sections.matches(WHOLE)) {
                            sections = 1;
                        } else {
                            sections = Integer.parseInt(editText_Sections.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l = Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H.matches(DECIMAL)) {
                            h = 1.0f;
                        } else {
                            h = Float.parseFloat(editText_H.getText().toString());
                        }

                        //Calculate the total number of nodes
                        SurfaceXYGrid.numNodes = 2 * (sections+1);

                        //First look and define nodal coordinates for bottom chord
                        //Note that for this type of truss we have
                        //nodeXY[1] and nodeXY[numNodes-1]are the "pin" jts
                        //nodeXY[1], nodeXY[3], nodeXY[5] etc are the Lower joints
                        //nodeXY[2], nodeXY[4], nodeXY[6] etc are the Upper joints
                        float nodeX = 0.0f;
                        float nodeY = 0.0f;

                        // No node at x=0: the first pair is at x=l, so lower nodes are odd and
                        // upper nodes even. numNodes-1 is the last lower node and takes the right
                        // restraint. Example sections=1: nodes (l,0), (l,h), (2l,0), (2l,h) and
                        // members (1,2), (1,3), (2,4), (2,3), (1,4), (3,4).
                        int J  = 1;
                        for(int i = 1;i<= (sections+1);++i) {
                            //Set the next panel X location
                            nodeX += l;

                            nodeY = 0.0f;

                            SurfaceXYGrid.nodeXY[J] = new PointF(nodeX, nodeY);

                            nodeY = h;
                            SurfaceXYGrid.nodeXY[J + 1] = new PointF(nodeX, nodeY);

                            J += 2;

                        }

                        //Set the list of restraints for the truss members
                        SurfaceXYGrid.restXY[1] = 3;
                        SurfaceXYGrid.restXY[SurfaceXYGrid.numNodes-1] = 2;

                        // The loop's 5*sections members fill indices 1..5*sections. Index
                        // 5*sections+1 is the vertical at the right end.
                        SurfaceXYGrid.numTrusses = sections*5+1;

                        J = 1;
                        int k = 1;
                        for(int i=1;i<=sections;++i) {

                            SurfaceXYGrid.trussIJ[J] = new Point(k, k + 1);
                            SurfaceXYGrid.trussIJ[J + 1] = new Point(k, k + 2);
                            SurfaceXYGrid.trussIJ[J + 2] = new Point(k + 1, k + 3);
                            SurfaceXYGrid.trussIJ[J + 3] = new Point(k + 1, k + 2);
                            SurfaceXYGrid.trussIJ[J + 4] = new Point(k, k + 3);
                            J += 5;
                            k += 2;

                        }

                        //Set the last member
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses] = new Point(SurfaceXYGrid.numNodes-1, SurfaceXYGrid.numNodes);

                        //Using the common default material - id 1
                        for(int i = 1;i<=SurfaceXYGrid.numTrusses;++i){
                            SurfaceXYGrid.trussMatl[i]=1;
                        }


                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();


                    }//End grab user input

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();

                    }

                }

        );

        //Create the AlertDialog box, set style and show it
        AlertDialog alert02Dialog = template02Dialog.create();
        alert02Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert02Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert02Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert02Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    //Template 3 dialog *This is presented when button 3 in LoadTemplate shown
    //buttons are clicked
    //Truss Type 3
    protected void showTemplate03Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        final View template3View = inflater.inflate(R.layout.input_template03, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template03Dialog = new AlertDialog.Builder(this);

        //Set the template03View with all the dialog_header stuff to the template03Dialog
        template03Dialog.setView(template3View);

        final TextView tv1 = template3View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_Sections = template3View.findViewById(R.id.editText_Sections);
        final EditText editText_L = template3View.findViewById(R.id.editText_L);
        final EditText editText_H = template3View.findViewById(R.id.editText_H);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type3);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_Sections.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template03Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String Sections = editText_Sections.getText().toString();
                        String L = editText_L.getText().toString();
                        String H = editText_H.getText().toString();

                        int sections;
                        float l, h;

                        //Check for the case where no whole number is in the editText
                        if (!Sections.matches(WHOLE)) {
                            sections=1;
                        } else {
                            sections=Integer.parseInt(editText_Sections.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l=Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H.matches(DECIMAL)) {
                            h = 1.0f;
                        } else {
                            h=Float.parseFloat(editText_H.getText().toString());
                        }

                        //Calculate the total number of nodes
                        SurfaceXYGrid.numNodes = (2 * sections+2)*2;

                        //First lool and define nodal coordinates for bottom chord
                        //Note that for this type of truss we have
                        //nodeXY[1] and nodeXY[numNodes] are the "pin" jts
                        //nodeXY[2], nodeXY[4], nodeXY[6] etc are the Lower joints
                        //nodeXY[3], nodeXY[5], nodeXY[7] etc are the Upper joints
                        float nodeX = 0.0f;
                        float nodeY = 0.0f;
                        SurfaceXYGrid.nodeXY[1] = new PointF(nodeX, nodeY);

                        //Increment for setting the Y vertical depth
                        int midPoint = sections+1;
                        float depth = h/midPoint;

                        // 2*sections+1 lower/upper pairs fill indices 2..4*sections+3 between end
                        // nodes 1 and numNodes=4*sections+4. This is template 1's layout with
                        // 2*sections in place of sections.
                        int J  = 2;
                        for(int I = 1; I<=(2*sections+1); ++I) {
                            //Set the next panel X location
                            nodeX += l;

                            // The upper chord climbs by depth=h/(sections+1) up to and including
                            // the midpoint node and then drops. The peak is exactly h, and the
                            // last upper node is one step above zero. Example sections=1, h=3:
                            // heights 1.5, 3, 1.5.
                            if (I<=midPoint) {
                                nodeY += depth;
                            }
                            if (I>midPoint) {
                                nodeY -= depth;
                            }

                            SurfaceXYGrid.nodeXY[J] = new PointF(nodeX, 0.0f);
                            SurfaceXYGrid.nodeXY[J+1] = new PointF(nodeX,nodeY);

                            J += 2;

                        }

                        nodeX +=l;
                        nodeY = 0.0f;

                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(nodeX,nodeY);

                        //Set the list of restraints for the truss members
                        SurfaceXYGrid.restXY[1] = 3;
                        SurfaceXYGrid.restXY[SurfaceXYGrid.numNodes] = 2;

                        // Same member pattern as template 1 over 2*sections panel groups: 2 end
                        // members, 10*sections from the loop, and 3 closing members.
                        SurfaceXYGrid.numTrusses = sections*10+5;

                        SurfaceXYGrid.trussIJ[1] = new Point(1, 2);
                        SurfaceXYGrid.trussIJ[2] = new Point(1, 3);

                        J = 3;
                        int k = 2;
                        for(int i=1;i<=(2*sections);++i) {

                            SurfaceXYGrid.trussIJ[J] = new Point(k, k + 1);
                            SurfaceXYGrid.trussIJ[J + 1] = new Point(k, k + 2);
                            SurfaceXYGrid.trussIJ[J + 2] = new Point(k + 1, k + 3);
                            SurfaceXYGrid.trussIJ[J + 3] = new Point(k + 1, k + 2);
                            SurfaceXYGrid.trussIJ[J + 4] = new Point(k, k + 3);
                            J += 5;
                            k += 2;

                        }

                        //Set the last members
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-2] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes-1);
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-1] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes);

                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses] = new Point(SurfaceXYGrid.numNodes-1, SurfaceXYGrid.numNodes);

                        //Using the common default material - id 1
                        for(int i = 1;i<=SurfaceXYGrid.numTrusses;++i){
                            SurfaceXYGrid.trussMatl[i]=1;
                        }


                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();

                    }//End grab user input

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();

                    }

                }

        );//end grab user input

        //Create the AlertDialog box
        AlertDialog alert03Dialog = template03Dialog.create();

        //Show (or display the AlertDialog box)
        alert03Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert03Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert03Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert03Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));


    }//End showTemplate03Dialog()

    //Template 4 dialog *This is presented when button 4 in LoadTemplate shown
    //buttons are clicked
    //Truss Type 4
    protected void showTemplate04Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        final View template4View = inflater.inflate(R.layout.input_template04, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template04Dialog = new AlertDialog.Builder(this);

        //Set the template04View with all the dialog_header stuff to the template04Dialog
        template04Dialog.setView(template4View);

        final TextView tv1 = template4View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_Sections = template4View.findViewById(R.id.editText_Sections);
        final EditText editText_L = template4View.findViewById(R.id.editText_L);
        final EditText editText_H = template4View.findViewById(R.id.editText_H);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type4);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_Sections.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template04Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String Sections = editText_Sections.getText().toString();
                        String L = editText_L.getText().toString();
                        String H = editText_H.getText().toString();

                        int sections;
                        float l, h;

                        //Check for the case where no whole number is in the editText
                        if (!Sections.matches(WHOLE)) {
                            sections=1;
                        } else {
                            sections=Integer.parseInt(editText_Sections.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l=Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H.matches(DECIMAL)) {
                            h = 1.0f;
                        } else {
                            h=Float.parseFloat(editText_H.getText().toString());
                        }

                        //First find the total truss span using the number of ssctions and like spacing
                        float span = (2*sections+2)*l;

                        //From calculus we find Q = (h/2)+[(1/8)*(Span^2)]/h
                        float Q = (h/2.0f) + (span*span)/(8*h);

                        //Calculate the total number of nodes
                        int midpoint = sections+1;
                        // Same 4*sections+4 node layout as template 3, e.g. 8 nodes for
                        // sections=1. The span above equals the x of the right end node,
                        // (2*sections+2)*l.
                        SurfaceXYGrid.numNodes = (2*sections+2)*2;

                        //First lool and define nodal coordinates for bottom chord
                        //Note that for this type of truss we have
                        //nodeXY[1] and nodeXY[numNodes] are the "pin" jts
                        //nodeXY[2], nodeXY[4], nodeXY[6] etc are the Lower joints
                        //nodeXY[3], nodeXY[5], nodeXY[7] etc are the Upper joints
                        float nodeX = 0.0f;
                        float nodeY = 0.0f;
                        SurfaceXYGrid.nodeXY[1] = new PointF(nodeX, nodeY);
                        int I, J, k;
                        I = 1;
                        J = 2;

                        while(I<=(2*sections+1)){
                            //Set the next panel X location
                            nodeX += l;

                            // nodeY is not a height in this template. It climbs by l up to the
                            // midpoint node and then falls by l, so it is the distance from the
                            // nearer support, and span/2 minus it is the distance from midspan. It
                            // equals nodeX only on the left half.
                            if (I<=midpoint) {
                                nodeY += l;
                            }
                            if (I>midpoint) {
                                nodeY -= l;
                            }

                            //Height of the upper chord on the arc of radius Q
                            float x = (span/2.0f) - nodeY;
                            // The upper chord lies on a circular arc of radius Q through both
                            // supports with rise h. Q - sqrt(Q*Q - x*x) is how far that arc has
                            // dropped at distance x from midspan. Example with sections=1, l=1,
                            // h=1: span=4 and Q=0.5+16/8=2.5. The nodes at x=1, 0, 1 get y=0.791,
                            // 1.0, 0.791. At x=2 (a support) the drop is 2.5-1.5=1=h, so y=0.
                            float y = h - (float)(Q - Math.sqrt((Q*Q)-(x*x)));


                            // The local x and y declared above shadow the fields of the same name,
                            // so saveModel's fields are not touched here.
                            SurfaceXYGrid.nodeXY[J] = new PointF(nodeX, 0.0f);
                            SurfaceXYGrid.nodeXY[J+1] = new PointF(nodeX,y);

                            J +=2;
                            I=I+1;
                        }

                        // The right support is one l past the last pair, at x=span.
                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(nodeX+l,0.0f);

                        //Set the list of restraints for the truss members
                        SurfaceXYGrid.restXY[1] = 3;
                        SurfaceXYGrid.restXY[SurfaceXYGrid.numNodes] = 2;

                        // Same member pattern and count as template 3, 10*sections+5.
                        SurfaceXYGrid.numTrusses = sections*10+5;

                        SurfaceXYGrid.trussIJ[1] = new Point(1, 2);
                        SurfaceXYGrid.trussIJ[2] = new Point(1, 3);

                        J = 3;
                        k = 2;
                        for(I=1;I<=(2*sections);++I) {

                            SurfaceXYGrid.trussIJ[J] = new Point(k, k + 1);
                            SurfaceXYGrid.trussIJ[J + 1] = new Point(k, k + 2);
                            SurfaceXYGrid.trussIJ[J + 2] = new Point(k + 1, k + 3);
                            SurfaceXYGrid.trussIJ[J + 3] = new Point(k + 1, k + 2);
                            SurfaceXYGrid.trussIJ[J + 4] = new Point(k, k + 3);
                            J += 5;
                            k += 2;

                        }

                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-2] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes-1);
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-1] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes);

                        //Set the very last member
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses] = new Point(SurfaceXYGrid.numNodes-1, SurfaceXYGrid.numNodes);

                        //Using the common default material always id 1
                        for(I = 1;I<=SurfaceXYGrid.numTrusses;++I){
                            SurfaceXYGrid.trussMatl[I]=1;
                        }

                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();

                    }//End grab user input

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();

                    }

                }

        );//end grab user input

        //Create the AlertDialog box
        AlertDialog alert04Dialog = template04Dialog.create();

        //Show (or display the AlertDialog box)
        alert04Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert04Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert04Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert04Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));


    }//End showTemplate04Dialog()


    //Template 5 dialog *This is presented when button 5 in LoadTemplate shown
    //Truss Type 5
    protected void showTemplate05Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        final View template5View = inflater.inflate(R.layout.input_template05, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template05Dialog = new AlertDialog.Builder(this);

        //Set the template05View with all the dialog_header stuff to the template05Dialog
        template05Dialog.setView(template5View);

        final TextView tv1 = template5View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_Sections = template5View.findViewById(R.id.editText_Sections);
        final EditText editText_L = template5View.findViewById(R.id.editText_L);
        final EditText editText_H1 = template5View.findViewById(R.id.editText_H1);
        final EditText editText_H2 = template5View.findViewById(R.id.editText_H2);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type5);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_Sections.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template05Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String Sections = editText_Sections.getText().toString();
                        String L = editText_L.getText().toString();
                        String H1 = editText_H1.getText().toString();
                        String H2 = editText_H2.getText().toString();

                        int sections;
                        float l, h1, h2;

                        //Check for the case where no whole number is in the editText
                        if (!Sections.matches(WHOLE)) {
                            sections=1;
                        } else {
                            sections=Integer.parseInt(editText_Sections.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l=Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H1.matches(DECIMAL)) {
                            h1 = 1.0f;
                        } else {
                            h1=Float.parseFloat(editText_H1.getText().toString());
                        }

                        if (!H2.matches(DECIMAL)) {
                            h2 = 1.0f;
                        } else {
                            h2=Float.parseFloat(editText_H2.getText().toString());
                        }

                        //Calculate the total number of nodes
                        int midpoint = sections+1;
                        // 4*sections+2 nodes, all in lower/upper pairs starting at x=l. There is
                        // no separate end node at x=0 as in templates 1, 3, 4 and 6.
                        SurfaceXYGrid.numNodes = 4*sections+2;

                        //First look and define nodal coordinates
                        float nodeX = 0.0f;

                        //Increment for upper chord
                        float depthUC = (h1-h2)/sections;

                        //Starting height of the upper chord, one increment below H2
                        float depthLC = h2 - depthUC;
                        float nodeY = depthLC;

                        int I = 1;
                        int J = 1;

                        //Define nodal locations, note that nodeXY[1] and nodeXY[numNodes-1]
                        //are the "pin" jts
                        while(I<=(2*sections+1)) {
                            //Set the next panel X location
                            nodeX += l;

                            // The upper chord starts one step below H2 and is stepped by depthUC
                            // before each node is placed. The end verticals are therefore H2 tall
                            // and the midpoint node reaches H1. Example sections=1, l=1, H1=3,
                            // H2=1: depthUC=2, giving upper nodes (1,1), (2,3), (3,1).
                            if (I<=midpoint) {
                                nodeY += depthUC;
                            }
                            if (I>midpoint) {
                                nodeY -= depthUC;
                            }

                            // Odd indices are the lower chord; the even index after each is the
                            // upper node at the same x.
                            SurfaceXYGrid.nodeXY[J]  = new PointF(nodeX,0.0f);
                            SurfaceXYGrid.nodeXY[J+1] = new PointF(nodeX,nodeY);

                            J +=2;
                            I=I+1;
                        }

                        //Set the list of restraints for the truss members
                        SurfaceXYGrid.restXY[1] = 3;
                        // numNodes-1 is the last lower node. The last node is the top of the right
                        // end vertical.
                        SurfaceXYGrid.restXY[SurfaceXYGrid.numNodes-1] = 2;

                        // 2*sections panels of five members fill indices 1..10*sections. The last
                        // index is the closing vertical at the right end.
                        SurfaceXYGrid.numTrusses = sections*10+1;

                        J = 1;
                        int k = 1;
                        for(I=1;I<=(2*sections);++I) {

                            SurfaceXYGrid.trussIJ[J] = new Point(k, k + 1);
                            SurfaceXYGrid.trussIJ[J + 1] = new Point(k, k + 2);
                            SurfaceXYGrid.trussIJ[J + 2] = new Point(k + 1, k + 3);
                            SurfaceXYGrid.trussIJ[J + 3] = new Point(k + 1, k + 2);
                            SurfaceXYGrid.trussIJ[J + 4] = new Point(k, k + 3);
                            J += 5;
                            k += 2;

                        }

                        //Set last member
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses] = new Point(SurfaceXYGrid.numNodes-1, SurfaceXYGrid.numNodes);

                        //Using the common default material always id 1
                        for(I = 1;I<=SurfaceXYGrid.numTrusses;++I){
                            SurfaceXYGrid.trussMatl[I]=1;
                        }

                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();

                    }//End grab user input

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();

                    }

                }

        );//end grab user input

        //Set up the alert box
        AlertDialog alert5Dialog = template05Dialog.create();
        alert5Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert5Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert5Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert5Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));


    }//End showTemplate05Dialog()




    //Template 6 dialog *This is presented when button 6 in LoadTemplate shown
    //buttons are clicked
    //Truss Type 6
    protected void showTemplate06Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        final View template6View = inflater.inflate(R.layout.input_template06, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template06Dialog = new AlertDialog.Builder(this);

        //Set the template06View with all the dialog_header stuff to the template06Dialog
        template06Dialog.setView(template6View);

        final TextView tv1 = template6View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_Sections = template6View.findViewById(R.id.editText_Sections);
        final EditText editText_L = template6View.findViewById(R.id.editText_L);
        final EditText editText_H1 = template6View.findViewById(R.id.editText_H1);
        final EditText editText_H2 = template6View.findViewById(R.id.editText_H2);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type6);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_Sections.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template06Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String Sections = editText_Sections.getText().toString();
                        String L = editText_L.getText().toString();
                        String H1 = editText_H1.getText().toString();
                        String H2 = editText_H2.getText().toString();

                        int sections;
                        float l, h1, h2;

                        //Check for the case where no whole number is in the editText
                        if (!Sections.matches(WHOLE)) {
                            sections=1;
                        } else {
                            sections=Integer.parseInt(editText_Sections.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l=Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H1.matches(DECIMAL)) {
                            h1 = 1.0f;
                        } else {
                            h1=Float.parseFloat(editText_H1.getText().toString());
                        }

                        if (!H2.matches(DECIMAL)) {
                            h2 = 1.0f;
                        } else {
                            h2=Float.parseFloat(editText_H2.getText().toString());
                        }

                        //Calculate the total number of nodes
                        int midpoint = sections+1;
                        SurfaceXYGrid.numNodes = (2*sections+2)*2;

                        //Lool and define nodal coordinates for bottom chord
                        //Note that for this type of truss we have
                        //nodeXY[1] and nodeXY[numNodes] are the "pin" jts
                        //nodeXY[2], nodeXY[4], nodeXY[6] etc are the Lower joints
                        //nodeXY[3], nodeXY[5], nodeXY[7] etc are the Upper joints
                        float nodeX = 0.0f;
                        float nodeBC = 0.0f;  //node Bottom Cord
                        float nodeTC = 0.0f;  //node top Cord
                        SurfaceXYGrid.nodeXY[1] = new PointF(nodeX, nodeBC);

                        //Increment for the top chord from H1 down to H2
                        float depthT = h1/midpoint;

                        //The bottom chord increases from H2 in midSpan to 0.0 at truss ends
                        float depthB = h2/midpoint;

                        int J  = 2;
                        int i  = 1;
                        while(i<=(2*sections)+1) {
                            //Set the next panel X location
                            nodeX += l;

                            // Both chords rise toward midspan. Heights are measured from y=0, not
                            // from the bottom chord, so at the midpoint node the top chord is at
                            // H1 and the bottom chord at H2, and both step back down toward the
                            // ends. Example sections=1, H1=2, H2=1: depthT=1, depthB=0.5, giving
                            // (bottom, top) heights 0.5/1, 1/2, 0.5/1.
                            if (i<=midpoint) {
                                nodeTC += depthT;
                                nodeBC += depthB;
                            }
                            if (i>midpoint) {
                                nodeTC -= depthT;
                                nodeBC -= depthB;
                            }

                            SurfaceXYGrid.nodeXY[J] = new PointF(nodeX, nodeBC);
                            SurfaceXYGrid.nodeXY[J+1] = new PointF(nodeX,nodeTC);

                            J +=2;
                            i += 1;
                        }

                        nodeX +=l;

                        // The right support stays at y=0 however far the bottom chord rises.
                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(nodeX,0.0f);

                        //Set the list of restraints for the truss members
                        SurfaceXYGrid.restXY[1] = 3;
                        SurfaceXYGrid.restXY[SurfaceXYGrid.numNodes] = 2;

                        SurfaceXYGrid.numTrusses = sections*10+5;

                        SurfaceXYGrid.trussIJ[1] = new Point(1, 2);
                        SurfaceXYGrid.trussIJ[2] = new Point(1, 3);

                        J = 3;
                        int k = 2;
                        int ic= 1;
                        while (ic<=(2*sections)) {

                            SurfaceXYGrid.trussIJ[J] = new Point(k, k + 1);
                            SurfaceXYGrid.trussIJ[J + 1] = new Point(k, k + 2);
                            SurfaceXYGrid.trussIJ[J + 2] = new Point(k + 1, k + 3);
                            SurfaceXYGrid.trussIJ[J + 3] = new Point(k + 1, k + 2);
                            SurfaceXYGrid.trussIJ[J + 4] = new Point(k, k + 3);
                            J += 5;
                            k += 2;
                            ic += 1;

                        }
                        //Set the very last members
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-2] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes-1);
                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses-1] = new Point(SurfaceXYGrid.numNodes-2, SurfaceXYGrid.numNodes);

                        SurfaceXYGrid.trussIJ[SurfaceXYGrid.numTrusses] = new Point(SurfaceXYGrid.numNodes-1, SurfaceXYGrid.numNodes);

                        //Using the common default material always id 1
                        for(i = 1;i<=SurfaceXYGrid.numTrusses;++i){
                            SurfaceXYGrid.trussMatl[i]=1;
                        }

                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();

                    }//End grab user input

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();

                    }

                }

        );//end grab user input

        //Set up the alert box and show it
        AlertDialog alert06Dialog = template06Dialog.create();
        alert06Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert06Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert06Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert06Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }//End showTemplate06Dialog()


    //Template 7 dialog *This is presented when button 7 in LoadTemplate shown
    //buttons are clicked
    //Truss Type 7
    protected void showTemplate07Dialog() {

        //Inflate the dialog_layout.xml for this alert dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        final View template7View = inflater.inflate(R.layout.input_template07, null);

        //Find theme dark or light blue
        //If using the layout (info) bulb this sets the theme properly for this dialog
        setTheme(R.style.AlertDialogCustom);

        //Create the dialog builder for the AlertDialog box
        AlertDialog.Builder template07Dialog = new AlertDialog.Builder(this);

        //Set the template07View with all the dialog_header stuff to the template07Dialog
        template07Dialog.setView(template7View);

        final TextView tv1 = template7View.findViewById(R.id.inputTemplateTV1);
        final EditText editText_SectH = template7View.findViewById(R.id.editText_SectH);
        final EditText editText_SectV = template7View.findViewById(R.id.editText_SectV);
        final EditText editText_L = template7View.findViewById(R.id.editText_L);
        final EditText editText_H = template7View.findViewById(R.id.editText_H);

        //Set the title and center all fields
        tv1.setText(R.string.truss_type7);
        tv1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_SectH.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_SectV.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_L.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_H.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //OK builds the truss from the user input, Cancel closes the dialog
        template07Dialog.setCancelable(false).setPositiveButton(getString((R.string.okay)), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which)
                    {

                        String SectH = editText_SectH.getText().toString();
                        String SectV = editText_SectV.getText().toString();
                        String H = editText_H.getText().toString();
                        String L = editText_L.getText().toString();


                        int sectH, sectV;
                        float l, h;

                        //Check for the case where no whole number is in the editText
                        if (!SectH.matches(WHOLE)) {
                            sectH=1;
                        } else {
                            sectH=Integer.parseInt(editText_SectH.getText().toString());
                        }

                        //Check for the case where no whole number is in the editText
                        if (!SectV.matches(WHOLE)) {
                            sectV=1;
                        } else {
                            sectV=Integer.parseInt(editText_SectV.getText().toString());
                        }

                        //Check each one for empty strings or non-numbers, load them into integer or floats
                        if (!L.matches(DECIMAL)) {
                            l = 1.0f;
                        } else {
                            l=Float.parseFloat(editText_L.getText().toString());
                        }
                        if (!H.matches(DECIMAL)) {
                            h = 1.0f;
                        } else {
                            h=Float.parseFloat(editText_H.getText().toString());
                        }

                        //Calculate the total number of nodes
                        SurfaceXYGrid.numNodes = (sectH+1)*(sectV+1);

                        float nodeX = 0.0f;
                        // Starts one row below zero because the outer loop adds h before placing
                        // each row. The bottom row therefore lands at y=0 and row r at y=(r-1)*h.
                        float nodeY = 0.0f-h;

                        //Running node counter
                        int nodeCount = 0;

                        // The outer loop runs over rows (sectV+1 of them), the inner loop over
                        // columns (sectH+1).
                        for(int i = 1; i<=(sectV+1); ++i) {
                            // Reset for every row and advanced before each node, so the columns
                            // sit at x=l, 2l, ... (sectH+1)*l. There is no node at x=0.
                            nodeX = 0.0f;
                            nodeY += h;

                            // Nodes are numbered row by row from the bottom left. The node in row
                            // r, column c is (r-1)*(sectH+1)+c, and nodeCount ends at numNodes.
                            for(int j = 1; j<=(sectH+1);++j){
                                nodeX += l;
                                nodeCount += 1;
                                SurfaceXYGrid.nodeXY[nodeCount] = new PointF(nodeX,nodeY);
                            }
                        }

                        //Pin at node 1 and Y fixed at the right end of the bottom row (sectH+1)
                        //so that [K]*d=[F] has no rigid body motions
                        SurfaceXYGrid.restXY[1] = 3;
                        SurfaceXYGrid.restXY[sectH+1]=2;

                        //Horizontal, vertical and diagonal members
                        SurfaceXYGrid.numTrusses = ((sectH+1)*sectV)+((sectV+1)*sectH)+
                                                    (sectH*2*sectV);

                        // Members are stored in three blocks in this order: horizontals,
                        // verticals, then two diagonals per cell. trussCount must end equal to
                        // numTrusses. Example sectH=2, sectV=1: 6 nodes, 4 horizontals, 3
                        // verticals and 4 diagonals give 11 members.
                        int J, nodeJ, trussCount;
                        J=0;
                        nodeJ=0;
                        trussCount=0;

                        for(int i = 1;i<=(sectV+1);++i) {
                            for (int ih = 1; ih <= sectH; ++ih) {
                                trussCount += 1;
                                nodeJ += 1;
                                SurfaceXYGrid.trussIJ[trussCount] = new Point(nodeJ, nodeJ+1);
                            }
                            // Skips the last node of the row so that no horizontal joins the end
                            // of one row to the start of the next.
                            nodeJ = nodeJ+1;
                        }

                        int nodeQ = 0;
                        for(int i = 1; i<=sectV; ++i){
                            for(int iv = 1; iv<=(sectH+1); ++iv){
                                trussCount +=1;
                                nodeQ +=1;
                                // Joins each node to the node directly above it, sectH+1 numbers
                                // higher. nodeQ runs over every node except those in the top row.
                                SurfaceXYGrid.trussIJ[trussCount] = new Point(nodeQ, nodeQ+sectH+1);
                            }
                        }


                        for(int i=1; i<=sectV;++i){
                            for(int ih = 1;ih<=sectH;++ih){
                                trussCount += 1;
                                J += 1;
                                // J is the bottom-left node of a cell. This member runs to the
                                // top-right node (J+sectH+2); the next runs from the bottom-right
                                // node (J+1) to the top-left node (J+sectH+1). Example sectH=2,
                                // sectV=1: (1,5), (2,4), (2,6), (3,5).
                                SurfaceXYGrid.trussIJ[trussCount] = new Point(J, J+sectH+2);
                                trussCount += 1;
                                SurfaceXYGrid.trussIJ[trussCount] = new Point(J+1, J+sectH+1);
                            }
                            // Skips the last node of each row, which has no cell to its right.
                            J=J+1;
                        }

                        //Using the common default material always id 1
                        for(int i = 1;i<=SurfaceXYGrid.numTrusses;++i){
                            SurfaceXYGrid.trussMatl[i]=1;
                        }

                        //User clicked OK so save model
                        saveModel(1);

                        //Close this activity
                        finish();

                    }//End grab user input

                }

        ).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {

                        dialogInterface.cancel();

                    }

                }

        );//end grab user input

        //Create the AlertDialog box
        AlertDialog alert07Dialog = template07Dialog.create();

        //Show (or display the AlertDialog box)
        alert07Dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert07Dialog.show();

        //Set the font size of the OK and Cancel buttons
        alert07Dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert07Dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }//End showTemplate07Dialog()


    //Save the truss model to the app's private file named SurfaceXYGrid.modelName
    //This model has all nodal, material properties, loads and springs saved
    protected void saveModel(int modelID) {

        // The output is plain text, one value per line, in this fixed order: node count, then x, y
        // and restraint per node; load count, then node, direction and magnitude per load;
        // material count, then name, E, A and CTE; member count, then I, J, material and DT;
        // spring count, then node, direction and magnitude. A reader must follow the same order.
        // Example: template 1 with sections=1 starts "6", "0.0", "0.0", "3".
        FileOutputStream fos;

        //Get system line separator
        String lineSep = System.getProperty("line.separator");

        // MODE_PRIVATE truncates any existing file with this name, so each save replaces the
        // previous model.
        try {

            //Open the model stream for data
            fos = openFileOutput(SurfaceXYGrid.modelName, MODE_PRIVATE);
            DataOutputStream dos = new DataOutputStream(fos);

            //Write the model text
            dos.writeBytes(Integer.toString(SurfaceXYGrid.numNodes));
            dos.writeBytes(lineSep);

            // Every nodeXY entry from 1 to numNodes must be set, since each one is dereferenced
            // here.
            for(int I = 1;I<= SurfaceXYGrid.numNodes;++I){

                //Get the x,y coordinates of the node (joint) I
                x = SurfaceXYGrid.nodeXY[I].x;
                y = SurfaceXYGrid.nodeXY[I].y;

                //Write the coordinates and restraint to file
                dos.writeBytes(Float.toString(x));
                dos.writeBytes(lineSep);
                dos.writeBytes(Float.toString(y));
                dos.writeBytes(lineSep);
                dos.writeBytes(Integer.toString(SurfaceXYGrid.restXY[I]));
                dos.writeBytes(lineSep);

            }

            dos.writeBytes(Integer.toString(SurfaceXYGrid.numLoads));
            dos.writeBytes(lineSep);

            for(int I = 1;I<= SurfaceXYGrid.numLoads;++I){
                dos.writeBytes(Integer.toString(SurfaceXYGrid.loadNode[I]));
                dos.writeBytes(lineSep);
                dos.writeBytes(Integer.toString(SurfaceXYGrid.loadDir[I]));
                dos.writeBytes(lineSep);
                dos.writeBytes(Float.toString(SurfaceXYGrid.loadMag[I]));
                dos.writeBytes(lineSep);

            }//end write loads

            //Write the number of materials
            dos.writeBytes(Integer.toString(SurfaceXYGrid.numMatls));
            dos.writeBytes(lineSep);

            //Now collect the material properties and save to file
            for(int I = 1;I<= SurfaceXYGrid.numMatls;++I) {

                // writeBytes keeps only the low eight bits of each char, so names with chars
                // outside that range do not read back the same.
                dos.writeBytes(SurfaceXYGrid.matlName[I]);
                dos.writeBytes(lineSep);

                dos.writeBytes(Float.toString(SurfaceXYGrid.matlE[I]));
                dos.writeBytes(lineSep);
                dos.writeBytes(Float.toString(SurfaceXYGrid.matlA[I]));
                dos.writeBytes(lineSep);

                dos.writeBytes(Float.toString(SurfaceXYGrid.matlCTE[I]));
                dos.writeBytes(lineSep);

            }//end get material properties

            //Write truss member data
            dos.writeBytes(Integer.toString(SurfaceXYGrid.numTrusses));
            dos.writeBytes(lineSep);

            int I,J;

            // Each member writes its two node numbers, then its material id and trussDT.
            for(int counter = 1;counter<=SurfaceXYGrid.numTrusses;++counter){

                I = SurfaceXYGrid.trussIJ[counter].x;
                J = SurfaceXYGrid.trussIJ[counter].y;

                dos.writeBytes(Integer.toString(I));
                dos.writeBytes(lineSep);
                dos.writeBytes(Integer.toString(J));
                dos.writeBytes(lineSep);
                dos.writeBytes(Integer.toString(SurfaceXYGrid.trussMatl[counter]));
                dos.writeBytes(lineSep);
                dos.writeBytes(Float.toString(SurfaceXYGrid.trussDT[counter]));
                dos.writeBytes(lineSep);

            }//end for truss member data

            //Spring data
            dos.writeBytes(Integer.toString(SurfaceXYGrid.numSprings));
            dos.writeBytes(lineSep);
            for(int i = 1; i <= SurfaceXYGrid.numSprings;i++){
                dos.writeBytes( Integer.toString(SurfaceXYGrid.springNode[i]));
                dos.writeBytes(lineSep);
                dos.writeBytes( Integer.toString(SurfaceXYGrid.springDir[i]));
                dos.writeBytes(lineSep);
                dos.writeBytes( Float.toString(SurfaceXYGrid.springMag[i]));
                dos.writeBytes(lineSep);
            }//end for

            //Close the stream
            dos.close();
            // Closing dos already closes fos; closing a FileOutputStream a second time has no
            // effect.
            fos.close();

            //Provide the user a toast message that the model was saved
            if (modelID == 1) {

                //Handler is used to prevent crash creating Toast from non-UI thread
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only modelID 1 shows a toast. It is posted through mHandler, which was
                        // created with the activity on the main thread, so the Toast is built on
                        // that thread.
                        Toast toast = Toast.makeText(LoadTemplate.this,
                                getString(R.string.toast_model_saved, SurfaceXYGrid.modelName), Toast.LENGTH_SHORT);

                        // The vertical margin is a fraction of the container height: 0.2 moves the
                        // toast up by a fifth of it.
                        toast.setMargin(0, 0.2f);

                        //Find the text view and change its text size, centered by default
                        LinearLayout layout = (LinearLayout) toast.getView();
                        // Relies on the toast's view being a LinearLayout whose first child is the
                        // message TextView.
                        TextView messageTextView = (TextView) layout.getChildAt(0);
                        //Set text size
                        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                        toast.show();

                    }
                });

            }//end if display Toast

        } catch (FileNotFoundException e) {
            // On failure only a stack trace is printed. No toast is shown, and the caller still
            // calls finish().
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }//End saveModel

}//end LoadTemplate
