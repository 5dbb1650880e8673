package com.lannoria.flex_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Locale;

/**
 * Each int field is read only when its dialog builds its message, so it must hold the right value
 * before the matching showErrorDialog method is called. The isOK flags are written only by the OK
 * buttons of those dialogs.
 */
public class SurfaceXYGrid extends AppCompatActivity implements View.OnTouchListener {

    // ACTIVATE Menu Area
    boolean isMenuAreaActive = false;

    // Values shown in the error dialogs
    int loadModified;
    int nodeLoaded;
    int nodeRestrained;
    int nodeCopied;
    int nodeDuplicate;
    int nodeDeleted;
    int newTrussI;
    int newTrussJ;
    int newTrussMatl;
    int trussDeleted;
    int trussModified;
    int trussCopied;
    int elementDuplicate;
    int nodeSpringed;
    int springDeleted;
    int springModified;
    int matlDeleted;

    //Our View (Surface) Class
    public  class OurView extends SurfaceView implements Runnable {

        // Thread
        Thread t = null;
        boolean isItOK = false;

        //  Constructor
        public OurView(Context context) {
            super(context);
        }

            // All IMAGES USED FOR CANVAS ONDRAW
            Bitmap arr_up = BitmapFactory.decodeResource(getResources(), R.drawable.arrow_up);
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

        }

    /**
     * Reports the load and node numbers from loadModified and nodeLoaded. It follows the same
     * non-cancelable pattern as the other error dialogs.
     */
    protected void showErrorDialog33() {

        // The layout is inflated with no parent, so layout_ attributes on its root element are
        // ignored. The dialog hosts the view through setView.
        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_load_modified, null);

        TextView errorModifyLoadTV1;

        // setTheme is applied to the activity itself, and the builder below receives only this
        // activity as its context.
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorModifyLoadTV1 = alertLayout.findViewById(R.id.errorModifyLoadTV1);
        // This text is concatenated here, not formatted from a string resource, so the fixed words
        // stay the same whatever locale setAppLocale selected. The numbers are read once, when the
        // dialog is built. Changing the fields afterwards does not update the text on screen.
        String tempErrorLoadNodeS = "ERROR\nLoad / Node\n" + loadModified + " / " + nodeLoaded;
        errorModifyLoadTV1.setText(tempErrorLoadNodeS);

        // setCancelable(false) stops the back key and outside touches from closing the dialog. OK
        // is therefore the only way out and the only place the flag is set. Nothing here resets
        // the flag to false, so once set it stays true.
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        // The flag is set on the UI thread when OK is tapped. Any code that polls
                        // it sees false until then.
                        isOK33ErrorPressed = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton returns the button only after show(). Called before it, the result is null and
        // setTextSize would throw.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX. Passing the
        // same number as SP would scale it a second time; for example, 32 px at a scale of 2 would
        // become 64.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    // Error case
    boolean isOK14ErrorPressed = false;
    boolean isOK15aErrorPressed = false;
    boolean isOK15bErrorPressed = false;
    boolean isOK16ErrorPressed = false;
    boolean isOK21ErrorPressed = false;
    boolean isOK22ErrorPressed = false;
    boolean isOK23ErrorPressed = false;
    boolean isOK24aErrorPressed = false;
    boolean isOK24bErrorPressed = false;
    boolean isOK25ErrorPressed = false;
    boolean isOK33ErrorPressed = false;
    boolean isOK41ErrorPressed = false;
    boolean isOK42ErrorPressed = false;
    boolean isOK43ErrorPressed = false;
    boolean isOK52ErrorPressed = false;

    // ERROR DIALOG
    protected void showErrorDialog14() {

        View alertLayout =
                LayoutInflater.from(this).inflate(R.layout.error_input_node_restraint, null);

        TextView errorRestrainNodeTV1;

        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder builder =
                new AlertDialog.Builder
                        (this);
        builder.setView(alertLayout);

        errorRestrainNodeTV1 = alertLayout.findViewById(R.id.errorRestrainNodeTV1);
        // getString formats the current value of nodeRestrained at this point, so that field must
        // be set before the dialog is shown.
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
        // The duplicate error reuses the errorCopyNodeTV1 id, so the add_many_b layout must
        // contain a TextView with that id. If it does not, findViewById returns null and setText
        // throws.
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
        // newTrussI, newTrussJ and newTrussMatl are shared with showErrorDialog23, which prints
        // them after trussModified. A value stored for one dialog therefore shows up in the other.
        String tempErrorNewTrussS = getString(R.string.error_inode_jnode_material,
                newTrussI, newTrussJ, newTrussMatl);
        errorAddElementTV1.setText(tempErrorNewTrussS);

        builder.setCancelable(false).setPositiveButton(getString(R.string.okay),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int whichButton) {

                        isOK21ErrorPressed = true;
                        // Along with the OK buttons of the 22, 23, 42 and 52 dialogs, this one
                        // also sets isMenuAreaActive to true. The other dialogs set only their own
                        // flag.
                        isMenuAreaActive = true;

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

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
        // trussDeleted and R.string.error_element are also used by showErrorDialog25, so both
        // dialogs show the same text and differ only in layout.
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
        // This shows the same field and string as showErrorDialog22, but its OK button does not
        // set isMenuAreaActive.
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
        // As in the node duplicate case, this reuses errorCopyElementTV1, so the add_many_b layout
        // must contain that id.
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
        // nodeSpringed is shared with showErrorDialog41, so this dialog prints whatever node
        // number was stored there last.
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
        // Changes the locale of this activity's Resources in place. Strings requested afterwards,
        // including the dialog texts, use the new language.
        Resources res = getResources();

        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();

        // setLocale exists only from API 17 (JELLY_BEAN_MR1). Older releases have only the public
        // locale field, which is assigned directly instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // lang must not be null, or toLowerCase throws. An upper-case code such as "EN"
            // becomes "en" before the Locale is built.
            conf.setLocale(new Locale(lang.toLowerCase()));
        } else {
            conf.locale = new Locale(lang.toLowerCase());
        }
        // Only text fetched after this call uses the new locale. Views that already show text keep
        // the old language until their strings are loaded again.
        res.updateConfiguration(conf, dm);
    }


}
