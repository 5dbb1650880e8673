/*
 * Robolectric tests that build small truss models through ModelScreen and solve them by opening
 * the Solution screen. They check the solver's static arrays uvDisp, forceP and stressPoA, the
 * results text, the toast, the failure handling and the three plot screens. Each test gets a fresh
 * model in screen, plot holds the latest plot screen opened by plot(), and close() shuts both down
 * after every test. The static arrays are indexed from 1 by node or element, and uvDisp's second
 * index is 1 for X and 2 for Y, as the two-bar test reads them.
 */
package com.lannoria.flex_2d;

import static com.lannoria.flex_2d.ModelScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannoria.flex_2d.stubs.DisplayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolutionTest {
    /**
     * A new instance per test means a new model named truss, and the results header repeats that
     * name.
     */
    ModelScreen screen = ModelScreen.newModel("truss");
    ModelScreen plot;

    @After
    public void close() {
        screen.close();
        // plot stays null in tests that never open a plot, so it is closed only when set.
        if (plot != null) plot.close();
    }

    /** Two bars of length 5 from supports at (0,0) and (8,0) meet at (4,3), loaded down by 10. */
    Solution twoBars() {
        return twoBars("-10");
    }

    Solution twoBars(String load) {
        // Nodes come in x, y pairs numbered from 1; fixing nodes 1 and 3 both ways leaves only the
        // two directions of node 2 free, which is why the results report two equations.
        screen.nodes(0, 0, 4, 3, 8, 0).restrain(1, true, true).restrain(3, true, true).element(1, 2).element(2, 3);
        // The Y radio button is checked before OK so the load acts vertically; with no radio
        // checked the load goes along X, as springOnAFixedDirectionCarriesNoForce relies on.
        screen.menu(LOAD, 1);
        ((RadioGroup) dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonY);
        screen.ok(R.id.editText_nodeLoadID, "2", R.id.editText_nodeLoadMag, load);
        // The Solution screen solves the model while it starts, so the returned activity already
        // holds the results and the toast.
        return screen.go(3, Solution.class).get();
    }

    static String results(Solution solution) {
        return ((TextView) solution.findViewById(R.id.solutionTV)).getText().toString();
    }

    @Test
    public void solvesTwoBarsMeetingAtALoadedNode() {
        Solution solution = twoBars();
        assertEquals("Solution successful", toast());
        // each bar carries N with 2 N (3/5) = -10; node 2 moves N L / (E A) / (3/5) down
        double force = -10 / (2 * 0.6), down = force * 5 / 30000 / 0.6;
        // Worked through: force = -10 / 1.2 = -8.333, and down = -8.333 * 5 / 30000 / 0.6 =
        // -0.0023148, which the table prints as -0.00231; 30000 is the E A that the expected
        // values assume.
        assertEquals(down, Solution.uvDisp[2][2], 1e-9);
        assertEquals(0, Solution.uvDisp[2][1], 1e-9);
        // By symmetry both bars carry the same compression, and the test expects element 1's
        // stress to equal its force.
        assertEquals(force, Solution.forceP[1], 1e-6);
        assertEquals(force, Solution.forceP[2], 1e-6);
        assertEquals(force, Solution.stressPoA[1], 1e-6);
        String text = results(solution);
        // The header names the model and counts the free directions.
        assertTrue(text.startsWith("Static solution of model truss\nNumber of equations: 2\n"));
        assertTrue(text, text.contains("    2    0.00000   -0.00231\n"));
        // Each element row shows force and then stress, both -8.33 to two decimals.
        assertTrue(text, text.contains("     1       -8.33        -8.33\n     2       -8.33        -8.33\n"));
        assertTrue(text, text.contains("Y-Disp min   -0.00231 at node 2\n"));
    }

    @Test
    public void springAndTemperatureChangeShareTheLoad() {
        // Node 2 is held in Y only, so its X displacement is the single unknown.
        screen.nodes(0, 0, 10, 0).restrain(1, true, true).restrain(2, false, true);
        // A DT of 100 gives the bar a temperature change; the 6e-6 in the comment below is the
        // expansion coefficient the expected values assume.
        screen.menu(ELEMENT, 1).ok(R.id.editText_addElementI, "1", R.id.editText_addElementJ, "2", R.id.editText_addElementDT, "100");
        screen.menu(SPRING, 1).ok(R.id.editText_nodeSpringID, "2", R.id.editText_nodeSpringMag, "3000");
        Solution solution = screen.go(3, Solution.class).get();
        // the bar (E A / L = 3000) would grow by 6e-6 * 100 * 10 = 0.006 alone; the spring of
        // 3000 holds it to half that, so both carry 3000 * 0.003 = 9
        assertEquals(0.003, Solution.uvDisp[2][1], 1e-6);
        // The bar's force is -9 because the spring resists its growth, while the spring row
        // checked below prints +9.
        assertEquals(-9, Solution.forceP[1], 1e-3);
        assertTrue(results(solution), results(solution).contains("     1        9.00\n"));
    }

    @Test
    public void mechanismFailsAndClosesTheResults() {
        // With no node restrained the stiffness matrix cannot be solved, and the Solution screen
        // reports this and finishes itself instead of showing results.
        screen.nodes(0, 0, 1, 0).element(1, 2);
        Solution solution = screen.go(3, Solution.class).get();
        assertEquals("Solution failed: the stiffness matrix is singular", toast());
        assertTrue(solution.isFinishing());
    }

    /** A bar of almost no stiffness pulled along its length by {@code load} shows the error dialog. */
    void excessiveDisplacement(String load) {
        // Adds material 2 with an E of 0.000001, so the load moves node 2 far enough for the
        // solver to call the model unstable; the element picks it through the Matl field.
        screen.menu(MATERIAL, 1).ok(R.id.editText_addMatlE, "0.000001");
        screen.nodes(0, 0, 1, 0).restrain(1, true, true).restrain(2, false, true);
        screen.menu(ELEMENT, 1).ok(R.id.editText_addElementI, "1", R.id.editText_addElementJ, "2", R.id.editText_addElementMatl, "2");
        screen.menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "2", R.id.editText_nodeLoadMag, load);
        Solution solution = screen.go(3, Solution.class).get();
        // Unlike the singular case, this failure leaves the screen open with a dialog and an empty
        // results text.
        assertEquals("Solution failed: the model is unstable", toast());
        assertTrue(dialog().isShowing());
        assertFalse(solution.isFinishing());
        assertEquals("", results(solution));
    }

    @Test
    public void excessiveDisplacementShowsTheErrorDialog() {
        excessiveDisplacement("100");
    }

    @Test
    public void excessiveDisplacementTheOtherWayShowsTheErrorDialogToo() {
        // The negative load shows that the check does not depend on the load's sign.
        excessiveDisplacement("-100");
    }

    @Test
    public void largeForcesAreTheirOwnMinimumAndMaximum() {
        // -300000 / 1.2 = -250000 in each bar; since both are equal, the same value is both
        // maximum and minimum, listed at elements 1 and 2.
        String text = results(twoBars("-300000"));
        assertTrue(text, text.contains("Force P max   -250000.00 at element 1\nForce P min   -250000.00 at element 2\n"));
    }

    @Test
    public void springOnAFixedDirectionCarriesNoForce() {
        // The spring goes on node 1 before that node is restrained, so the restraint decides its
        // force whatever order the dialogs come in.
        screen.nodes(0, 0, 10, 0).element(1, 2);
        screen.menu(SPRING, 1).ok(R.id.editText_nodeSpringID, "1", R.id.editText_nodeSpringMag, "3000");
        screen.restrain(1, true, true).restrain(2, false, true);
        screen.menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "2", R.id.editText_nodeLoadMag, "30");
        Solution solution = screen.go(3, Solution.class).get();
        assertEquals("Solution successful", toast());
        // 30 * 10 / 30000 = 0.01, the bar's stretch alone, because the fixed node leaves the
        // spring out of it.
        assertEquals(0.01, Solution.uvDisp[2][1], 1e-9);
        assertTrue(results(solution), results(solution).contains("SPRING RESULTS\n Spring       Force\n     1        0.00\n"));
    }

    /** Taps plot button {@code index} of the results and opens the model screen it starts. */
    SurfaceXYGrid plot(Solution solution, int index) {
        ((LinearLayout) solution.findViewById(R.id.solutionLL)).getChildAt(index).performClick();
        // plot.activity is the SurfaceXYGrid that the click started, and frames(2) runs before any
        // pixel is read.
        plot = new ModelScreen(solution);
        plot.frames(2);
        return plot.activity;
    }

    int pixel(float x, float y) {
        // Reads the frame that the DisplayStandIn shadow holds for the plot view v; the float
        // coordinates are cut to whole pixels.
        Bitmap frame = ((DisplayStandIn) Shadow.extract(plot.activity.v)).frame();
        return frame.getPixel((int) x, (int) y);
    }

    static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    /**
     * Accepts a red pixel anywhere in the 3 by 3 block around the point, allowing for line width
     * and rounding.
     */
    boolean redNear(float x, float y) {
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (pixel(x + dx, y + dy) == Color.RED) return true;
            }
        }
        return false;
    }

    @Test
    public void plotsDrawTheDisplacedShapeAndTheForcesThenClearTheirFlags() {
        Solution solution = twoBars();
        SurfaceXYGrid a = plot(solution, 0);
        assertTrue(a.isPlotDisplacements);
        // getBoolean defaults to true here, so the assertion fails both when the flag is still set
        // and when the key was never written.
        assertFalse(a.getSharedPreferences("PreferenceFile", 0).getBoolean("MODEL_ACTION6", true));
        // Pixels per model unit: lineInterval pixels span gridScaleFactor units.
        float scale = a.lineInterval / a.gridScaleFactor;
        // the displaced bar 1 runs in red from node 1 to node 2 moved by its displacement times
        // the plot's scale
        float x = 2.5f, y = 5 / 8f * (3 + (float) Solution.uvDisp[2][2] * a.plotDispSF);
        // Screen y grows downward, so model y is measured up from originY + canvasHeight.
        assertTrue(redNear(a.originX + x * scale, a.originY + a.canvasHeight - y * scale));
        // Each plot screen is closed before the next one opens, since plot keeps only the latest.
        plot.close();
        a = plot(solution, 1);
        assertTrue(a.isPlotForces);
        assertFalse(a.getSharedPreferences("PreferenceFile", 0).getBoolean("MODEL_ACTION7", true));
        // the colour scale runs from blue at the bottom to red at the top on the right edge
        assertEquals(240, hue(pixel(a.canvasWidth - 1, a.canvasHeight - 1)), 2);
        assertEquals(0, hue(pixel(a.canvasWidth - 1, 1)), 10);
        plot.close();
        a = plot(solution, 2);
        assertTrue(a.isPlotStresses);
        assertFalse(a.getSharedPreferences("PreferenceFile", 0).getBoolean("MODEL_ACTION8", true));
    }

    @Test
    public void shareWritesTheResultsAndStartsTheEmailChooser() throws Exception {
        // The address is stored before solving so the share action can use it as the recipient.
        screen.email("eng@example.com");
        Solution solution = twoBars();
        assertShares(solution, "eng@example.com", "Static solution of model truss", results(solution), "results.txt");
    }
}
