/*
 * Robolectric tests for ViewingOptions, opened from a fresh model's settings menu before each
 * test. They change check boxes, scale factors, the email address and the language, then check
 * what lands in the PreferenceFile shared preferences. After returning with screen.back(options),
 * they check that the model screen, the static fields and later screens follow the stored values.
 * The dialog helper drives the pop-up behind each option button.
 */
package com.lannoria.flex_2d;

import static com.lannoria.flex_2d.ModelScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewingOptionsTest {
    ModelScreen screen = ModelScreen.newModel("m");
    /**
     * Field initializers run in order for each test, so options is opened on the model created
     * just above.
     */
    ActivityController<ViewingOptions> options = screen.tap(SETTINGS, 1).away(ViewingOptions.class);
    /**
     * Mode 0 is MODE_PRIVATE; the tests read the stored values from this file.
     */
    SharedPreferences prefs = options.get().getSharedPreferences("PreferenceFile", 0);

    @After
    public void close() {
        screen.close();
    }

    /** Types {@code text} into the dialog that button {@code button} opens and presses OK. */
    void dialog(int button, int field, String text) {
        options.get().findViewById(button).performClick();
        ((EditText) ModelScreen.dialog().findViewById(field)).setText(text);
        ModelScreen.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so the stored values are in place
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkBoxesStoreTheirKeysAndTheModelScreenFollowsThem() {
        // Keys and boxes pair by index, not by key number, and the drawn array below lists the
        // model screen's flags in the same order.
        String[] keys = {"KEY1", "KEY2", "KEY3", "KEY16", "KEY9", "KEY12", "KEY14", "KEY15", "KEY4", "KEY17", "KEY13", "KEY5", "KEY8"};
        int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6,
                R.id.checkBox7, R.id.checkBox8, R.id.checkBox9, R.id.checkBox10, R.id.checkBox11, R.id.checkBox12, R.id.checkBox13};
        boolean[] shown = new boolean[keys.length];
        for (int i = 0; i < keys.length; i++) {
            CheckBox box = options.get().findViewById(boxes[i]);
            // Each box starts out matching its stored value, with false taken when the key is
            // absent.
            assertEquals(keys[i], prefs.getBoolean(keys[i], false), box.isChecked());
            box.performClick();
            shown[i] = box.isChecked();
            // The default is the opposite of the box state, so this fails if the click did not
            // write the key.
            assertEquals(keys[i], shown[i], prefs.getBoolean(keys[i], !shown[i]));
        }
        // After going back, the model screen's flags are compared with the stored states one by
        // one.
        screen.back(options);
        SurfaceXYGrid a = screen.activity;
        boolean[] drawn = {a.isShowNodeNumbers, a.isShowNodeCoordinates, a.isShowNodeLoads, a.isShowLoadLabels,
                a.isShowNodeRestraints, a.isShowNodeDisplacements, a.isShowSprings, a.isShowSpringValues,
                a.isShowElementNumbers, a.isShowElementLengths, a.isShowElementResults, a.isShowGridScale, a.isShowGridLines};
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], shown[i], drawn[i]);
    }

    @Test
    public void scaleFactorsAreStoredAndDrawnAndAnEmptyFieldStoresTheDefault() {
        // button1 sets the grid scale factor stored as KEY6, and button2 sets the displacement
        // scale factor stored as KEY10.
        dialog(R.id.button1, R.id.edittext, "5");
        dialog(R.id.button2, R.id.edittext, "40");
        assertEquals(5f, prefs.getFloat("KEY6", 0), 0);
        assertEquals(40f, prefs.getFloat("KEY10", 0), 0);
        screen.back(options);
        assertEquals(5f, screen.activity.gridScaleFactor, 0);
        // scaleXY is 1 / gridScaleFactor here: 1 / 5 = 0.2.
        assertEquals(0.2f, screen.activity.scaleXY, 1e-6);
        assertEquals(40f, screen.activity.dispSF, 0);
        // back closed the options screen, so it is opened again for the second round.
        options = screen.tap(SETTINGS, 1).away(ViewingOptions.class);
        dialog(R.id.button1, R.id.edittext, "");
        dialog(R.id.button2, R.id.edittext, "");
        // Empty fields store the defaults 2 and 20 instead of keeping 5 and 40.
        assertEquals(2f, prefs.getFloat("KEY6", 0), 0);
        assertEquals(20f, prefs.getFloat("KEY10", 0), 0);
    }

    @Test
    public void scaleFactorFieldHoldingNoNumberStoresTheDefault() {
        dialog(R.id.button1, R.id.edittext, "5");
        // A lone dot is not a number, and it replaces the earlier 5 with the default 2 rather than
        // being ignored.
        dialog(R.id.button1, R.id.edittext, ".");
        dialog(R.id.button2, R.id.edittext, "40");
        dialog(R.id.button2, R.id.edittext, ".");
        assertEquals(2f, prefs.getFloat("KEY6", 0), 0);
        assertEquals(20f, prefs.getFloat("KEY10", 0), 0);
    }

    @Test
    public void emailAddressIsStoredAndReadBackByTheModelScreen() {
        dialog(R.id.button3, R.id.editText_email, "eng@example.com");
        assertEquals("eng@example.com", prefs.getString("KEY35", ""));
        // Clearing the static field means the next check shows that the model screen reloaded it
        // from KEY35.
        ViewingOptions.emailAddress = "";
        screen.back(options);
        assertEquals("eng@example.com", ViewingOptions.emailAddress);
    }

    @Test
    public void spanishIsStoredAndTheScreensShowIt() {
        // button7 opens the language dialog.
        options.get().findViewById(R.id.button7).performClick();
        ((RadioGroup) ModelScreen.dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonSpanish);
        ModelScreen.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", prefs.getString("KEY50", ""));
        // The choice is stored as KEY50 and also takes effect at once in MainActivity.languageID.
        assertEquals("es", MainActivity.languageID);
        screen.back(options);
        // Reopened so that its labels are built after the change.
        options = screen.tap(SETTINGS, 1).away(ViewingOptions.class);
        assertEquals("Números de nodos", ((CheckBox) options.get().findViewById(R.id.checkBox1)).getText().toString());
        screen.back(options);
        screen.nodes(0, 0, 1, 0).restrain(1, true, true).restrain(2, false, true).element(1, 2);
        // Adding the element shows its toast in Spanish too.
        assertEquals("Elemento 1 añadido", toast());
        Solution solution = screen.go(3, Solution.class).get();
        assertTrue(((TextView) solution.findViewById(R.id.solutionTV)).getText().toString()
                .startsWith("Solución estática del modelo m\n"));
        LinearLayout plots = solution.findViewById(R.id.solutionLL);
        int[] spanish = {R.drawable.plot_disp_es, R.drawable.plot_force_es, R.drawable.plot_stress_es};
        for (int i = 0; i < 3; i++) {
            // getCreatedFromResId tells which drawable each of the three plot buttons was built
            // from, here the Spanish versions.
            assertEquals(spanish[i], shadowOf(((ImageButton) plots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }
}
