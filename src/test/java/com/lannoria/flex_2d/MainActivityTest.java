/*
 * Robolectric tests that drive the start screen through its buttons and dialogs, then check the
 * SurfaceXYGrid screen it opens. They cover the language choice, new, saved, sample and template
 * models, and what each writes to the app's private files. Every test gets a fresh MainActivity.
 * The helpers named and listed hand the taps to ModelScreen and keep the opened screen in a field,
 * so the @After method can pause it. Results are read from SurfaceXYGrid's static fields once the
 * screen's thread has posted its frames.
 */
package com.lannoria.flex_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts from its own set-up start
     * screen.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ModelScreen screen;

    @After
    public void closeModelScreen() {
        // Pausing here keeps a model screen left open by one test from running on into the next.
        if (screen != null) screen.close();
    }

    ModelScreen named(int button, String name) {
        return screen = ModelScreen.named(main, button, name);
    }

    ModelScreen listed(int button, String name) {
        return screen = ModelScreen.listed(main, button, name);
    }

    String saved(String name) throws Exception {
        // ISO-8859-1 maps each byte to one char, so the compare is byte for byte and no byte fails
        // to decode.
        return new String(Files.readAllBytes(main.getFileStreamPath(name).toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void startScreenOffersItsChoicesInTheDeviceLanguage() {
        assertEquals("New model", ((Button) main.findViewById(R.id.buttonNewModel)).getText().toString());
        assertEquals("Load a saved model", ((Button) main.findViewById(R.id.buttonLoadModel)).getText().toString());
        assertEquals("Load a sample model", ((Button) main.findViewById(R.id.buttonSampleModel)).getText().toString());
        assertEquals("Load a template", ((Button) main.findViewById(R.id.buttonTemplate)).getText().toString());
        // No KEY50 was stored yet, so the start screen took the device language and wrote it back.
        assertEquals("en", MainActivity.languageID);
        assertEquals("en", main.getSharedPreferences("PreferenceFile", 0).getString("KEY50", ""));
    }

    @Test
    public void spanishDeviceStartsInSpanishAndAChosenLanguageStays() {
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("es"));
            // Removing KEY50, and committing at once, makes the next start screen fall back to the
            // device language.
            main.getSharedPreferences("PreferenceFile", 0).edit().remove("KEY50").commit();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("es", MainActivity.languageID);
            // KEY50 now holds "es", so the US device locale must no longer matter.
            Locale.setDefault(Locale.US);
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("es", MainActivity.languageID);
        } finally {
            // Locale.setDefault is process-wide; restoring it keeps later tests in English.
            Locale.setDefault(device);
        }
    }

    @Test
    public void newModelIsEmptyWithTheDefaultMaterialAndSaved() throws Exception {
        named(R.id.buttonNewModel, "bridge");
        assertEquals("bridge", SurfaceXYGrid.modelName);
        assertEquals(0, SurfaceXYGrid.numNodes);
        assertEquals(1, SurfaceXYGrid.numMatls);
        assertEquals("Default Material - Steel", SurfaceXYGrid.matlName[1]);
        // Each value sits on its own line; the material's name is followed by its three numbers.
        assertEquals("0\n0\n1\nDefault Material - Steel\n30000.0\n1.0\n6.0E-6\n0\n0\n", saved("bridge"));
    }

    @Test
    public void emptyNameStartsNothing() {
        main.findViewById(R.id.buttonNewModel).performClick();
        // The name field is left empty, so OK must start no model screen.
        ModelScreen.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sampleModelOpensAndIsSavedUnderItsName() throws Exception {
        listed(R.id.buttonSampleModel, "Sample Truss");
        assertEquals(5, SurfaceXYGrid.numNodes);
        assertEquals(7, SurfaceXYGrid.numTrusses);
        assertEquals(3, SurfaceXYGrid.numLoads);
        assertEquals(2, SurfaceXYGrid.numMatls);
        assertEquals(1, SurfaceXYGrid.numSprings);
        assertEquals("Sample model Sample Truss loaded", ModelScreen.toast());
        // The model file written under the sample's name must match the asset byte for byte.
        try (java.io.InputStream sample = main.getAssets().open("Sample Truss")) {
            assertEquals(new String(sample.readAllBytes(), StandardCharsets.ISO_8859_1), saved("Sample Truss"));
        }
        // getBoolean defaults to true here, so only a stored false passes: the flag is cleared
        // once the model has opened.
        assertFalse(main.getSharedPreferences("PreferenceFile", 0).getBoolean("MODEL_ACTION9", true));
    }

    @Test
    public void savedModelIsListedAndLoads() {
        // Opening the sample first writes "Sample Truss" into the private files, which is what
        // puts it in the saved list.
        listed(R.id.buttonSampleModel, "Sample Truss").close();
        // Zeroing the count makes the 5 below come from the load, not from the sample opened
        // before.
        SurfaceXYGrid.numNodes = 0;
        listed(R.id.buttonLoadModel, "Sample Truss");
        assertEquals(5, SurfaceXYGrid.numNodes);
        assertEquals(150.0f, SurfaceXYGrid.nodeXY[5].x, 0);
        assertEquals("Aluminium", SurfaceXYGrid.matlName[2]);
        assertEquals("Model Sample Truss loaded", ModelScreen.toast());
    }

    @Test
    public void modelWhoseFileIsGoneIsNotOpened() {
        main.openModel("MODEL_ACTION2", "gone");
        // The intent holds MODEL_ACTION2 with a name that has no file; creating the screen alone
        // must already end in finishing.
        assertTrue(Robolectric.buildActivity(SurfaceXYGrid.class, shadowOf(main).getNextStartedActivity()).create().get().isFinishing());
    }

    /** Starts a template model, picks template {@code button} and fills its dialog. */
    LoadTemplate template(int button, Object... fields) {
        // Each template starts from a new model named "roof" and then goes on to LoadTemplate.
        named(R.id.buttonTemplate, "roof");
        LoadTemplate templates = screen.away(LoadTemplate.class).get();
        templates.findViewById(button).performClick();
        AlertDialog dialog = ModelScreen.dialog();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The paused model screen is resumed by hand, as coming back from LoadTemplate would do;
        // two frames let it show the built model.
        screen.controller.resume();
        screen.frames(2);
        return templates;
    }

    /**
     * Pairs are x then y in node order: node i reads xy[2i-2] and xy[2i-1], so node 1 is xy[0],
     * xy[1].
     */
    static void assertNodes(float... xy) {
        assertEquals(xy.length / 2, SurfaceXYGrid.numNodes);
        for (int i = 1; i <= SurfaceXYGrid.numNodes; i++) {
            assertEquals("x of node " + i, xy[2 * i - 2], SurfaceXYGrid.nodeXY[i].x, 1e-6);
            assertEquals("y of node " + i, xy[2 * i - 1], SurfaceXYGrid.nodeXY[i].y, 1e-6);
        }
    }

    static void assertElements(int... ij) {
        assertEquals(ij.length / 2, SurfaceXYGrid.numTrusses);
        for (int i = 1; i <= SurfaceXYGrid.numTrusses; i++) {
            // Comparing "I-J" strings makes a failure show both end nodes of the element at once.
            assertEquals("element " + i, ij[2 * i - 2] + "-" + ij[2 * i - 1],
                    SurfaceXYGrid.trussIJ[i].x + "-" + SurfaceXYGrid.trussIJ[i].y);
        }
    }

    @Test
    public void templateOneBuildsItsTrussFromTheDialogAndSavesIt() throws Exception {
        LoadTemplate templates = template(R.id.button1,
                R.id.editText_Sections, "2", R.id.editText_L, "3", R.id.editText_H, "4");
        assertTrue(templates.isFinishing());
        assertEquals("Model roof saved", ModelScreen.toast());
        // Sections 2, L 3, H 4: bottom nodes at x 0, 3, 6, 9 and 12, and top nodes 4 high at x 3,
        // 6 and 9, eight nodes in all.
        assertNodes(0, 0, 3, 0, 3, 4, 6, 0, 6, 4, 9, 0, 9, 4, 12, 0);
        assertElements(1, 2, 1, 3, 2, 3, 2, 4, 3, 5, 3, 4, 2, 5, 4, 5, 4, 6, 5, 7, 5, 6, 4, 7, 6, 7, 6, 8, 7, 8);
        // Per the restraint tests, 3 fixes x and y and 2 fixes y only: pinned at node 1, rolling
        // at node 8.
        assertEquals(3, SurfaceXYGrid.restXY[1]);
        assertEquals(2, SurfaceXYGrid.restXY[8]);
        // The file starts with the node count 8, then x, y and restraint for each node.
        assertTrue(saved("roof").startsWith("8\n0.0\n0.0\n3\n3.0\n0.0\n0\n"));
        assertFalse(main.getSharedPreferences("PreferenceFile", 0).getBoolean("MODEL_ACTION5", true));
    }

    @Test
    public void templateFourStartsItsArcAtTheLeftSupport() {
        // Clearing node 1 checks that template four still builds with no node left from an earlier
        // model.
        SurfaceXYGrid.nodeXY[1] = null; // as at the app's first start
        template(R.id.button4, R.id.editText_Sections, "1", R.id.editText_L, "1", R.id.editText_H, "1");
        assertEquals("Model roof saved", ModelScreen.toast());
        assertNodes(0, 0, 1, 0, 1, 0.79128784f, 2, 0, 2, 1, 3, 0, 3, 0.79128784f, 4, 0);
    }

    @Test
    public void templateFieldsHoldingNoNumberTakeTheirDefaults() {
        template(R.id.button1, R.id.editText_Sections, "2.5", R.id.editText_L, "-", R.id.editText_H, ".");
        // Neither "-" nor "." is a number; the spacing of 1 and height of 1 in the nodes show L
        // and H at 1.
        assertNodes(0, 0, 1, 0, 1, 1, 2, 0, 2, 1, 3, 0);
    }

    @Test
    public void templateSevenBuildsAGridOfCells() {
        template(R.id.button7, R.id.editText_SectH, "2", R.id.editText_SectV, "1",
                R.id.editText_L, "2", R.id.editText_H, "3");
        // Two cells of 2 by 3 in one row: the bottom nodes are at x 2, 4 and 6, and the top nodes
        // are above them at y 3.
        assertNodes(2, 0, 4, 0, 6, 0, 2, 3, 4, 3, 6, 3);
        // Two horizontals in each row, three verticals, then both diagonals of each cell.
        assertElements(1, 2, 2, 3, 4, 5, 5, 6, 1, 4, 2, 5, 3, 6, 1, 5, 2, 4, 2, 6, 3, 5);
        assertEquals(3, SurfaceXYGrid.restXY[1]);
        assertEquals(2, SurfaceXYGrid.restXY[3]);
    }
}
