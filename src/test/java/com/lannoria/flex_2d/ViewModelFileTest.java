/*
 * Robolectric tests for the model file listing. Each test opens a model, either the sample model
 * from MainActivity or a new one built through ModelScreen, then opens ViewModelFile through go(1,
 * ...) and compares the text of modelFileTV with the expected listing. screen is assigned inside
 * each test and closed after it, and listing keeps the opened screen for tests that use it again.
 * The sharing and back-arrow tests check what the listing does besides showing text.
 */
package com.lannoria.flex_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewModelFileTest {
    ModelScreen screen;
    ViewModelFile listing;

    @After
    public void close() {
        screen.close();
    }

    /** Opens the sample model, which fills every section. */
    void openSample() {
        // MainActivity must be set up first so its sample-model button can be pressed; the name
        // passed is the one the listing header shows.
        screen = ModelScreen.listed(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.buttonSampleModel, "Sample Truss");
    }

    /** Opens the sample model and its file listing (button 91). */
    void viewSample() {
        openSample();
        listing = screen.go(1, ViewModelFile.class).get();
    }

    static String text(ViewModelFile listing) {
        return ((TextView) listing.findViewById(R.id.modelFileTV)).getText().toString();
    }

    @Test
    public void listsEverySectionOfTheModel() {
        viewSample();
        // The expected text pins the whole format: right-aligned columns, restraints shown as X, Y
        // or a dash for each direction, material values in exponent form with two decimals, and
        // spring rows ending in a carriage return and line feed where every other line ends in a
        // line feed only.
        assertEquals("MODEL Sample Truss\n\n"
                + "Number of nodes: 5\nNode           X           Y  Rest\n"
                + "   1       0.000       0.000    XY\n   2     100.000       0.000    --\n"
                + "   3     200.000       0.000    -Y\n   4      50.000      80.000    --\n"
                + "   5     150.000      80.000    --\n\n"
                + "Number of node loads: 3\nLoad  Node     Type    Value\n"
                + "  1     4  Y force   -10.00\n  2     5  Y force   -10.00\n  3     5  X force     5.00\n\n"
                + "Number of materials: 2\n"
                + "M  1: Steel\n      E: 2.90e+04\n      A: 2.00e+00\n    CTE: 6.50e-06\n"
                + "M  2: Aluminium\n      E: 1.00e+04\n      A: 3.00e+00\n    CTE: 1.30e-05\n\n"
                + "Number of elements: 7\nElem        I    J Mtl       DT\n"
                + "   1        1    2   2     0.00\n   2        2    3   2    20.00\n"
                + "   3        4    5   1     0.00\n   4        1    4   1     0.00\n"
                + "   5        2    4   1     0.00\n   6        2    5   1     0.00\n"
                + "   7        3    5   1     0.00\n\n"
                + "Number of springs: 1\nSpring  Node     Type     Value\n"
                + "   1     3  Axial X  5.00e+01\r\n\nEND OF FILE\n", text(listing));
    }

    @Test
    public void listsAsManySpringsAsNodesAndTheNodeCountOnce() {
        // Two springs on different nodes, numbered 1 and 2 in the order added.
        screen = ModelScreen.newModel("Springy").nodes(0, 0, 2, 0).element(1, 2);
        screen.menu(ModelScreen.SPRING, 1).ok(R.id.editText_nodeSpringID, "1", R.id.editText_nodeSpringMag, "200");
        screen.menu(ModelScreen.SPRING, 1).ok(R.id.editText_nodeSpringID, "2", R.id.editText_nodeSpringMag, "300");
        String text = text(screen.go(1, ViewModelFile.class).get());
        // The type column shows Axial X for both, since the spring dialog was given only a node
        // and a value.
        assertTrue(text, text.endsWith("Number of springs: 2\nSpring  Node     Type     Value\n"
                + "   1     1  Axial X  2.00e+02\r\n   2     2  Axial X  3.00e+02\r\n\nEND OF FILE\n"));
        // The first and last positions match only when the header appears exactly once, so a node
        // section repeated for each spring would fail here.
        assertEquals(text.indexOf("Number of nodes"), text.lastIndexOf("Number of nodes"));
    }

    @Test
    public void shareWritesTheListingAndStartsTheEmailChooser() throws Exception {
        openSample();
        // email sets the recipient before the listing opens; the subject is built from the model
        // name and the attachment is modelfile.txt.
        listing = screen.email("eng@example.com").go(1, ViewModelFile.class).get();
        ModelScreen.assertShares(listing, "eng@example.com", "Model file of Sample Truss", text(listing), "modelfile.txt");
    }

    @Test
    public void backArrowClosesTheListing() {
        viewSample();
        // Pressing the action bar's home item must finish the listing.
        shadowOf(listing).clickMenuItem(android.R.id.home);
        assertTrue(listing.isFinishing());
    }
}
