/*
 * Robolectric tests for the menu jobs of the model screen. Every test starts a new model "m" from
 * the start screen and drives the node, element, load, spring and material dialogs through
 * ModelScreen's taps. It then checks SurfaceXYGrid's static model arrays, the toast or error
 * dialog text, and the private file "m". The first menu number picks a row 1 column (NODE, ELEMENT
 * and so on), and the second picks the row 2 action under it. Model arrays are read from index 1,
 * so nodeXY[1] is node 1. The last tests read drawn pixels back through DisplayStandIn and check
 * zoom, pan and pinch.
 */
package com.lannoria.flex_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.lannoria.flex_2d.stubs.DisplayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.lannoria.flex_2d.ModelScreen.*;
import static com.lannoria.flex_2d.SurfaceXYGrid.*;

/** The model screen's menu jobs, each driven by taps on its menu area and dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelScreenTest {
    /**
     * Runs for each test, since JUnit makes a new instance per test, so every test has its own
     * empty model "m".
     */
    ModelScreen screen = ModelScreen.newModel("m");
    /**
     * The start screen that opened the model; its private files hold "m".
     */
    MainActivity main = (MainActivity) screen.from;

    @After
    public void close() {
        // Without this pause the model screen of one test could go on running into the next.
        screen.close();
    }

    /**
     * Short forms of ModelScreen's steps, so the tests read as a list of menu jobs.
     */
    ModelScreen menu(int job, int action) {
        return screen.menu(job, action);
    }

    void nodes(float... xy) {
        screen.nodes(xy);
    }

    void element(int i, int j) {
        screen.element(i, j);
    }

    String saved() throws Exception {
        // ISO-8859-1 gives one char per byte, so the file text compares exactly.
        return new String(Files.readAllBytes(main.getFileStreamPath("m").toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void addNode() throws Exception {
        nodes(3, 4);
        assertEquals(1, numNodes);
        assertEquals(3f, nodeXY[1].x, 0);
        assertEquals(4f, nodeXY[1].y, 0);
        assertEquals("Node 1 added", ModelScreen.toast());
        // The file opens with the node count, then x, y and restraint 0 for node 1.
        assertTrue(saved().startsWith("1\n3.0\n4.0\n0\n"));
    }

    @Test
    public void deleteNodeRenumbersLaterNodesInElementsLoadsAndSprings() throws Exception {
        nodes(0, 0, 1, 0, 2, 0);
        element(1, 3);
        menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "3", R.id.editText_nodeLoadMag, "5");
        menu(SPRING, 1).ok(R.id.editText_nodeSpringID, "3", R.id.editText_nodeSpringMag, "7");
        // Node 3 carries the element end, the load and the spring; deleting node 2 must move all
        // three references to node 2.
        menu(NODE, 2).ok(R.id.editText_deleteNode, "2");
        assertEquals("Node 2 deleted", ModelScreen.toast());
        assertEquals(2, numNodes);
        assertEquals(2f, nodeXY[2].x, 0);
        assertEquals(2, trussIJ[1].y);
        assertEquals(2, loadNode[1]);
        assertEquals(2, springNode[1]);
        // The file's start shows the two remaining nodes, at 0,0 and 2,0, each with restraint 0.
        assertTrue(saved().startsWith("2\n0.0\n0.0\n0\n2.0\n0.0\n0\n1\n2\n0\n5.0\n"));
    }

    @Test
    public void nodeChecksRefuseDuplicatesMissingAndConnectedNodes() {
        nodes(0, 0, 1, 0);
        element(1, 2);
        // Counted before the add, so a refused add shows exactly two more dialogs: the add dialog
        // and its error.
        int dialogs = ShadowDialog.getShownDialogs().size();
        menu(NODE, 1).ok(R.id.editText_addNodeX, "1", R.id.editText_addNodeY, "0");
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
        assertEquals("ERROR\nNode 2 is already at these coordinates", ModelScreen.dialogText(R.id.errorAddNodeTV1));
        assertEquals(2, numNodes);
        // OK on the error opens the add dialog again; dismissError cancels it, so the next menu
        // job starts clean.
        screen.dismissError();
        // Node 3 is refused because it does not exist; node 1 below is refused because element 1
        // uses it.
        menu(NODE, 2).ok(R.id.editText_deleteNode, "3");
        assertEquals("ERROR\nNode 3 does not exist or is used by an element, a load or a spring", ModelScreen.dialogText(R.id.errorDeleteNodeTV1));
        screen.dismissError();
        menu(NODE, 2).ok(R.id.editText_deleteNode, "1");
        assertEquals("ERROR\nNode 1 does not exist or is used by an element, a load or a spring", ModelScreen.dialogText(R.id.errorDeleteNodeTV1));
        assertEquals(2, numNodes);
    }

    @Test
    public void nodeCarryingALoadOrASpringIsNotDeleted() {
        nodes(0, 0, 1, 0, 2, 0);
        menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "2", R.id.editText_nodeLoadMag, "5");
        menu(SPRING, 1).ok(R.id.editText_nodeSpringID, "3", R.id.editText_nodeSpringMag, "7");
        // Node 2 carries the load, so it stays, with the same message as for an element.
        menu(NODE, 2).ok(R.id.editText_deleteNode, "2");
        assertEquals("ERROR\nNode 2 does not exist or is used by an element, a load or a spring", ModelScreen.dialogText(R.id.errorDeleteNodeTV1));
        screen.dismissError();
        // A range of one node goes through the delete-many check as well; node 3 carries the
        // spring.
        menu(NODE, 6).ok(R.id.editText_deleteNodeIDFrom, "3", R.id.editText_deleteNodeIDTo, "3");
        assertEquals("ERROR\nNode 3 does not exist or is used by an element, a load or a spring", ModelScreen.dialogText(R.id.errorDeleteNodeManyTV1));
        assertEquals(3, numNodes);
        assertEquals(2, loadNode[1]);
        assertEquals(3, springNode[1]);
    }

    @Test
    public void moveNode() {
        nodes(0, 0);
        menu(NODE, 3);
        AlertDialog dialog = ModelScreen.dialog();
        ((EditText) dialog.findViewById(R.id.editText_moveNodeID)).setText("1");
        // Typing the id fills X with node 1's current x, 0.0, before any new value is typed.
        assertEquals("0.0", ((EditText) dialog.findViewById(R.id.editText_moveNodeX)).getText().toString());
        screen.ok(R.id.editText_moveNodeX, "5", R.id.editText_moveNodeY, "-6");
        assertEquals("Node 1 moved", ModelScreen.toast());
        assertEquals(5f, nodeXY[1].x, 0);
        assertEquals(-6f, nodeXY[1].y, 0);
        menu(NODE, 3).ok(R.id.editText_moveNodeID, "2");
        assertEquals("ERROR\nNode 2 does not exist", ModelScreen.dialogText(R.id.errorMoveNodeTV1));
    }

    @Test
    public void restrainNode() {
        nodes(0, 0);
        screen.restrain(1, true, true);
        // Both boxes give 3; only Y gives 2, as the next restraint shows.
        assertEquals(3, restXY[1]);
        assertEquals("Restraints of node 1 changed", ModelScreen.toast());
        screen.restrain(1, false, true);
        assertEquals(2, restXY[1]);
    }

    @Test
    public void copyNodeAddsNodesAtEachStepUntilADuplicate() {
        nodes(1, 1);
        // Node 1 at 1,1 copied twice by 2, 0.5 gives node 2 at 3,1.5 and node 3 at 5,2.
        menu(NODE, 5).ok(R.id.editText_copyNodeID, "1", R.id.editText_copyNodeIters, "2",
                R.id.editText_copyNodeDX, "2", R.id.editText_copyNodeDY, "0.5");
        assertEquals("Node 1 copied", ModelScreen.toast());
        assertEquals(3, numNodes);
        assertEquals(5f, nodeXY[3].x, 0);
        assertEquals(2f, nodeXY[3].y, 0);
        // With no iteration count the first copy lands at 3,1.5, where node 2 already is, so
        // nothing is added.
        menu(NODE, 5).ok(R.id.editText_copyNodeID, "1", R.id.editText_copyNodeDX, "2", R.id.editText_copyNodeDY, "0.5");
        assertEquals("ERROR\nNode 2 is already at these coordinates", ModelScreen.dialogText(R.id.errorCopyNodeTV1));
        assertEquals(3, numNodes);
    }

    @Test
    public void deleteManyNodesCountsThemAndStopsAtAConnectedNode() {
        nodes(0, 0, 1, 0, 2, 0, 3, 0);
        element(1, 2);
        // Nodes 3 and 4 carry nothing, so both go and the toast counts them.
        menu(NODE, 6).ok(R.id.editText_deleteNodeIDFrom, "3", R.id.editText_deleteNodeIDTo, "4");
        assertEquals("2 nodes deleted", ModelScreen.toast());
        assertEquals(2, numNodes);
        // Node 2 is an end of element 1; the error names it and the count stays 2.
        menu(NODE, 6).ok(R.id.editText_deleteNodeIDFrom, "1", R.id.editText_deleteNodeIDTo, "2");
        assertEquals("ERROR\nNode 2 does not exist or is used by an element, a load or a spring", ModelScreen.dialogText(R.id.errorDeleteNodeManyTV1));
        assertEquals(2, numNodes);
    }

    @Test
    public void addDeleteAndModifyElements() throws Exception {
        nodes(0, 0, 1, 0, 1, 1);
        element(1, 2);
        assertEquals("Element 1 added", ModelScreen.toast());
        // Material 1 is the default material; DT 25 is kept as element 2's value.
        menu(ELEMENT, 1).ok(R.id.editText_addElementI, "2", R.id.editText_addElementJ, "3",
                R.id.editText_addElementMatl, "1", R.id.editText_addElementDT, "25");
        assertEquals(2, numTrusses);
        assertEquals(25f, trussDT[2], 0);
        menu(ELEMENT, 3);
        ((EditText) ModelScreen.dialog().findViewById(R.id.editText_modifyElementID)).setText("2");
        // Typing the id fills DT with element 2's stored 25.0.
        assertEquals("25.0", ((EditText) ModelScreen.dialog().findViewById(R.id.editText_modifyElementDT)).getText().toString());
        screen.ok(R.id.editText_modifyElementI, "1", R.id.editText_modifyElementDT, "0");
        assertEquals("Element 2 modified", ModelScreen.toast());
        assertEquals(1, trussIJ[2].x);
        assertEquals(0f, trussDT[2], 0);
        // Deleting element 1 moves element 2, now 1-3, into slot 1.
        menu(ELEMENT, 2).ok(R.id.editText_deleteElement, "1");
        assertEquals("Element 1 deleted", ModelScreen.toast());
        assertEquals(1, numTrusses);
        assertEquals(1, trussIJ[1].x);
        assertEquals(3, trussIJ[1].y);
        // One element joining nodes 1 and 3 with material 1 and 0.0, as stored after the changes
        // above.
        assertTrue(saved().contains("\n1\n1\n3\n1\n0.0\n0\n"));
    }

    @Test
    public void elementChecksRefuseBadNodesMaterialsAndIds() {
        nodes(0, 0, 1, 0);
        menu(ELEMENT, 1).ok(R.id.editText_addElementI, "1", R.id.editText_addElementJ, "3");
        // Node J 3 does not exist; the material field was left empty and shows as 1.
        assertEquals("ERROR\nNode I 1, node J 3 or material 1 is not valid", ModelScreen.dialogText(R.id.errorAddElementTV1));
        screen.dismissError();
        menu(ELEMENT, 1).ok(R.id.editText_addElementI, "1", R.id.editText_addElementJ, "2", R.id.editText_addElementMatl, "2");
        assertEquals("ERROR\nNode I 1, node J 2 or material 2 is not valid", ModelScreen.dialogText(R.id.errorAddElementTV1));
        screen.dismissError();
        // An element from node 2 to itself is refused, so the count stays 0.
        menu(ELEMENT, 1).ok(R.id.editText_addElementI, "2", R.id.editText_addElementJ, "2");
        assertEquals(0, numTrusses);
        element(1, 2);
        menu(ELEMENT, 3).ok(R.id.editText_modifyElementID, "1", R.id.editText_modifyElementJ, "1");
        assertEquals("ERROR\nElement 1, node I 1, node J 1 or material 1 is not valid", ModelScreen.dialogText(R.id.errorModifyElementTV1));
        screen.dismissError();
        menu(ELEMENT, 2).ok(R.id.editText_deleteElement, "2");
        assertEquals("ERROR\nElement 2 does not exist", ModelScreen.dialogText(R.id.errorDeleteElementTV1));
        assertEquals(1, numTrusses);
        assertEquals(2, trussIJ[1].y);
    }

    @Test
    public void copyAndDeleteManyElements() {
        nodes(0, 0, 1, 0, 2, 0, 3, 0);
        element(1, 2);
        // Element 1 joins 1-2; two copies one node further each give 2-3 and 3-4, up to the last
        // node 4.
        menu(ELEMENT, 4).ok(R.id.editText_copyElementID, "1", R.id.editText_copyElementIters, "2",
                R.id.editText_copyElementMatl, "1");
        assertEquals("Element 1 copied", ModelScreen.toast());
        assertEquals(3, numTrusses);
        assertEquals(3, trussIJ[3].x);
        assertEquals(4, trussIJ[3].y);
        // With no iteration count the first copy would be 2-3, which element 2 already joins.
        menu(ELEMENT, 4).ok(R.id.editText_copyElementID, "1", R.id.editText_copyElementMatl, "1");
        assertEquals("ERROR\nElement 2 already joins these nodes", ModelScreen.dialogText(R.id.errorCopyElementTV1));
        screen.dismissError();
        // Element 3 joins 3-4, so its copy would need a node 5, which does not exist.
        menu(ELEMENT, 4).ok(R.id.editText_copyElementID, "3", R.id.editText_copyElementMatl, "1");
        assertEquals("ERROR\nElement 3 cannot be copied", ModelScreen.dialogText(R.id.errorCopyElementTV1));
        assertEquals(3, numTrusses);
        screen.dismissError();
        menu(ELEMENT, 5).ok(R.id.editText_deleteElementIDFrom, "2", R.id.editText_deleteElementIDTo, "3");
        assertEquals("2 elements deleted", ModelScreen.toast());
        assertEquals(1, numTrusses);
        // Element 2 is already gone, so the range is refused and element 1 stays.
        menu(ELEMENT, 5).ok(R.id.editText_deleteElementIDFrom, "1", R.id.editText_deleteElementIDTo, "2");
        assertEquals("ERROR\nElement 2 does not exist", ModelScreen.dialogText(R.id.errorDeleteElementManyTV1));
        assertEquals(1, numTrusses);
    }

    @Test
    public void addDeleteAndModifyNodeLoads() {
        nodes(0, 0, 1, 0);
        menu(LOAD, 1);
        ((RadioGroup) ModelScreen.dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonY);
        screen.ok(R.id.editText_nodeLoadID, "2", R.id.editText_nodeLoadMag, "-10");
        assertEquals("Node load 1 added", ModelScreen.toast());
        assertEquals(2, loadNode[1]);
        assertEquals(1, loadDir[1]);
        assertEquals(-10f, loadMag[1], 0);
        menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "1", R.id.editText_nodeLoadMag, "4");
        assertEquals(0, loadDir[2]);
        menu(LOAD, 3);
        ((EditText) ModelScreen.dialog().findViewById(R.id.editText_modifyLoadID)).setText("1");
        // Typing the load id sets the radio group from the stored direction of load 1.
        assertEquals(R.id.radioButtonY, ((RadioGroup) ModelScreen.dialog().findViewById(R.id.radio_group1)).getCheckedRadioButtonId());
        screen.ok(R.id.editText_nodeLoadMag, "-20");
        assertEquals("Node load 1 modified", ModelScreen.toast());
        assertEquals(-20f, loadMag[1], 0);
        // Deleting load 1 moves load 2, on node 1 with 4, into slot 1.
        menu(LOAD, 2).ok(R.id.editText_deleteLoad, "1");
        assertEquals("Node load 1 deleted", ModelScreen.toast());
        assertEquals(1, numLoads);
        assertEquals(1, loadNode[1]);
        assertEquals(4f, loadMag[1], 0);
    }

    @Test
    public void loadChecksRefuseMissingNodesAndLoads() {
        nodes(0, 0);
        // The magnitude is left empty; node 2 does not exist, so the add is refused.
        menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "2");
        assertEquals("ERROR\nNo node or load 2", ModelScreen.dialogText(R.id.errorNodeLoadTV1));
        screen.dismissError();
        menu(LOAD, 1).ok(R.id.editText_nodeLoadID, "1", R.id.editText_nodeLoadMag, "3");
        menu(LOAD, 3).ok(R.id.editText_modifyLoadID, "1", R.id.editText_nodeLoadID, "5");
        // The modify error shows the load id and the node asked for.
        assertEquals("ERROR\nLoad / Node\n1 / 5", ModelScreen.dialogText(R.id.errorModifyLoadTV1));
        screen.dismissError();
        menu(LOAD, 2).ok(R.id.editText_deleteLoad, "2");
        assertEquals("ERROR\nNo node or load 2", ModelScreen.dialogText(R.id.errorDeleteLoadTV1));
        assertEquals(1, numLoads);
        assertEquals(1, loadNode[1]);
    }

    @Test
    public void addDeleteAndModifySprings() {
        nodes(0, 0, 1, 0);
        menu(SPRING, 1).ok(R.id.editText_nodeSpringID, "1", R.id.editText_nodeSpringMag, "100");
        assertEquals("Spring 1 added", ModelScreen.toast());
        // Springs store X as 1 and Y as 2, unlike loads, which store X as 0.
        assertEquals(1, springDir[1]);
        menu(SPRING, 1);
        ((RadioGroup) ModelScreen.dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonY);
        screen.ok(R.id.editText_nodeSpringID, "2", R.id.editText_nodeSpringMag, "50");
        assertEquals(2, springDir[2]);
        menu(SPRING, 3);
        ((EditText) ModelScreen.dialog().findViewById(R.id.editText_modifySpringID)).setText("2");
        // Typing the spring id fills the magnitude with spring 2's stored 50.0.
        assertEquals("50.0", ((EditText) ModelScreen.dialog().findViewById(R.id.editText_nodeSpringMag)).getText().toString());
        screen.ok(R.id.editText_nodeSpringMag, "75");
        assertEquals("Spring 2 modified", ModelScreen.toast());
        assertEquals(75f, springMag[2], 0);
        // Only the magnitude changed; the Y direction is kept.
        assertEquals(2, springDir[2]);
        menu(SPRING, 2).ok(R.id.editText_deleteSpring, "1");
        assertEquals("Spring 1 deleted", ModelScreen.toast());
        assertEquals(1, numSprings);
        assertEquals(2, springNode[1]);
    }

    @Test
    public void springChecksRefuseRestrainedDirectionsAndMissingIds() {
        nodes(0, 0);
        // Node 1 is fixed in x only, so the default X spring is refused while a Y spring on the
        // same node is accepted.
        screen.restrain(1, true, false);
        menu(SPRING, 1).ok(R.id.editText_nodeSpringID, "1", R.id.editText_nodeSpringMag, "100");
        assertEquals("ERROR\nNode 1 does not exist or is fixed in that direction", ModelScreen.dialogText(R.id.errorAddSpringTV1));
        assertEquals(0, numSprings);
        screen.dismissError();
        menu(SPRING, 1);
        ((RadioGroup) ModelScreen.dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonY);
        screen.ok(R.id.editText_nodeSpringID, "1", R.id.editText_nodeSpringMag, "100");
        menu(SPRING, 2).ok(R.id.editText_deleteSpring, "2");
        assertEquals("ERROR\nSpring 2 does not exist", ModelScreen.dialogText(R.id.errorDeleteSpringTV1));
        screen.dismissError();
        // Moving spring 1 to node 4 is refused because that node does not exist.
        menu(SPRING, 3).ok(R.id.editText_modifySpringID, "1", R.id.editText_nodeSpringID, "4");
        assertEquals("ERROR\nSpring / Node\n1 / 4", ModelScreen.dialogText(R.id.errorModifySpringTV1));
        assertEquals(1, numSprings);
        assertEquals(1, springNode[1]);
    }

    @Test
    public void addModifyAndDeleteMaterialsButNotOneInUse() {
        nodes(0, 0, 1, 0);
        menu(MATERIAL, 1).ok(R.id.editText_addMatlName, "Wood", R.id.editText_addMatlE, "1500",
                R.id.editText_addMatlA, "12", R.id.editText_addMatlCTE, "3E-6");
        assertEquals("Material 2 added", ModelScreen.toast());
        assertEquals("Wood", matlName[2]);
        // Element 1 uses material 2, which makes material 2 one in use.
        menu(ELEMENT, 1).ok(R.id.editText_addElementI, "1", R.id.editText_addElementJ, "2", R.id.editText_addElementMatl, "2");
        menu(MATERIAL, 3);
        ((RadioGroup) ModelScreen.dialog().findViewById(R.id.radio_group1)).check(2);
        screen.ok();
        assertEquals("Wood", ((EditText) ModelScreen.dialog().findViewById(R.id.editText_modifyMatlName)).getText().toString());
        screen.ok(R.id.editText_modifyMatlE, "1600");
        assertEquals("Material 2 modified", ModelScreen.toast());
        assertEquals(1600f, matlE[2], 0);
        // Material 2 is in use by element 1, so it stays.
        menu(MATERIAL, 2).ok(R.id.editText_deleteMatl, "2");
        assertEquals("ERROR\nMaterial 2 does not exist or is used by an element", ModelScreen.dialogText(R.id.errorDeleteMatlTV1));
        assertEquals(2, numMatls);
        screen.dismissError();
        // Material 1 is unused; deleting it moves Wood into slot 1 and renumbers element 1's
        // material from 2 to 1.
        menu(MATERIAL, 2).ok(R.id.editText_deleteMatl, "1");
        assertEquals("Material 1 deleted", ModelScreen.toast());
        assertEquals(1, numMatls);
        assertEquals("Wood", matlName[1]);
        assertEquals(1, trussMatl[1]);
    }

    @Test
    public void saveShowsItsToast() throws Exception {
        nodes(2, 2);
        // With the file gone, the check below can only pass if the save action writes it again.
        main.getFileStreamPath("m").delete();
        // Column GO of row 1, then column 2 of row 2, the save action.
        screen.tap(GO, 1).tap(2, 2);
        assertEquals("Model m saved", ModelScreen.toast());
        assertTrue(saved().startsWith("1\n2.0\n2.0\n0\n"));
    }

    int pixel(float x, float y) {
        // The last frame the screen's thread posted; the cast to int truncates the coordinates.
        Bitmap frame = ((DisplayStandIn) Shadow.extract(screen.activity.v)).frame();
        return frame.getPixel((int) x, (int) y);
    }

    @Test
    public void drawingShowsTheModelAndPansAndZooms() {
        nodes(0, 0, 2, 0);
        element(1, 2);
        screen.tap(9, 2).frames(2);
        SurfaceXYGrid a = screen.activity;
        // Pixels per model unit: the grid spacing in pixels divided by the model units between
        // grid lines.
        float scale = a.lineInterval / a.gridScaleFactor;
        // The screen row at which the test expects model y 0 to be drawn.
        float y = a.originY + a.canvasHeight;
        // Blue 8 pixels outside each end, at x 0 and x 2, where the node marks are expected.
        assertEquals(Color.BLUE, pixel(a.originX - 8, y));
        assertEquals(Color.BLUE, pixel(a.originX + 2 * scale + 8, y));
        // Gray half a unit along the element and one pixel above its line.
        assertEquals(Color.GRAY, pixel(a.originX + 0.5f * scale, y - 1));
        int axis = pixel(a.originX, a.canvasHeight - 20);
        assertTrue(Color.red(axis) == 255 && Color.green(axis) < 128);
        assertEquals(Color.rgb(255, 255, 190), pixel(a.originX + 0.25f * scale, y - 10));
        int interval = a.lineInterval;
        // Column 7 of row 2 zooms in: the spacing becomes (int)(interval * 1.1).
        screen.tap(7, 2);
        assertEquals((int) (interval * 1.1), a.lineInterval);
        // Each tap on column 8 multiplies by 0.9 and truncates, so 50 becomes 55, then 49, then
        // 44.
        screen.tap(8, 2).tap(8, 2);
        assertEquals((int) ((int) ((int) (interval * 1.1) * 0.9) * 0.9), a.lineInterval);
        float originX = a.originX;
        long now = SystemClock.uptimeMillis();
        // A drag of 30 pixels to the right must move the origin by the same 30 pixels.
        a.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        a.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 130, 100, 0));
        a.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 130, 100, 0));
        assertEquals(originX + 30, a.originX, 0.01);
        // Column 9 of row 2 fits the model again and brings back the first spacing.
        screen.tap(9, 2).frames(2);
        assertEquals(interval, a.lineInterval);
        // Fingers 100 then 150 pixels apart scale the spacing by 150 / 100 = 1.5.
        pinch(100, 150);
        assertEquals((int) (interval * 1.5), a.lineInterval);
    }

    /** Two fingers at y 100 move from {@code from} to {@code to} pixels apart. */
    void pinch(float from, float to) {
        // The spread is read from the second finger's down and up events only; no move event is
        // sent.
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Pointer ids must differ; finger 0 keeps id 0.
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 100; at[1].x = 100 + from; at[0].y = at[1].y = 100;
        SurfaceXYGrid a = screen.activity;
        a.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Shifting 1 by 8 places pointer index 1 in the action's index bits, marking the second
        // finger as the one going down.
        a.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        at[1].x = 100 + to;
        a.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP | (1 << 8), 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchesAndZoomAllNeverTakeTheGridSpacingToZero() {
        nodes(0, 0, 1000, 0);
        // Each pinch asks for 0.4 of the spacing; eight in a row would take it far below 10, so
        // the test expects the spacing to stop there.
        for (int i = 0; i < 8; i++) pinch(100, 40);
        screen.frames(2);
        assertEquals(10, screen.activity.lineInterval);
        // The pan offset must stay a number after the shrinking.
        assertFalse(Float.isNaN(screen.activity.originX));
        // 1000 wide at half a grid line a unit, plus the margin, is wider than the canvas
        screen.tap(9, 2).frames(2);
        assertEquals(1, screen.activity.lineInterval);
    }
}
