package com.lannoria.flex_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lannoria.flex_2d.stubs.DisplayStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: drives the model screen as a user does. Taps go to its touch listener, its own
 * thread handles them, and what that thread posts (dialogs, toasts) shows when the main looper
 * runs.
 */
class ModelScreen {
    static final int NODE = 1, ELEMENT = 2, LOAD = 3, SPRING = 4, MATERIAL = 5, SETTINGS = 8, GO = 9;
    final ActivityController<SurfaceXYGrid> controller;
    final SurfaceXYGrid activity;
    /** The activity that opened this screen. */
    final Activity from;

    /** Opens the SurfaceXYGrid that {@code from} started last. */
    ModelScreen(Activity from) {
        this.from = from;
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("SurfaceXYGrid started", next.getComponent().getClassName().endsWith("SurfaceXYGrid"));
        controller = Robolectric.buildActivity(SurfaceXYGrid.class, next).setup().visible();
        activity = controller.get();
        frames(2);
    }

    /** Starts a new model named {@code name} from the start screen. */
    static ModelScreen newModel(String name) {
        return named(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.buttonNewModel, name);
    }

    /** Taps a start screen choice and types a model name into its dialog. */
    static ModelScreen named(MainActivity main, int button, String name) {
        main.findViewById(button).performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.editText_modelName)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return new ModelScreen(main);
    }

    /** Taps a start screen choice and picks the list item that reads {@code name}. */
    static ModelScreen listed(MainActivity main, int button, String name) {
        main.findViewById(button).performClick();
        AlertDialog dialog = dialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (dialog.getListView().getItemAtPosition(i).equals(name)) {
                dialog.getListView().performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return new ModelScreen(main);
    }

    /** Taps menu button {@code job} of row 1, then button {@code action} of row 2. */
    ModelScreen menu(int job, int action) {
        return tap(job, 1).tap(action, 2);
    }

    /** Adds nodes at pairs of x and y. */
    ModelScreen nodes(float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            menu(NODE, 1).ok(R.id.editText_addNodeX, "" + xy[i], R.id.editText_addNodeY, "" + xy[i + 1]);
        }
        return this;
    }

    ModelScreen element(int i, int j) {
        return menu(ELEMENT, 1).ok(R.id.editText_addElementI, "" + i, R.id.editText_addElementJ, "" + j);
    }

    ModelScreen restrain(int node, boolean x, boolean y) {
        menu(NODE, 4);
        ((CheckBox) dialog().findViewById(R.id.checkBoxX)).setChecked(x);
        ((CheckBox) dialog().findViewById(R.id.checkBoxY)).setChecked(y);
        return ok(R.id.editText_nodeRestraintID, "" + node);
    }

    /** Taps a row 2 button of the "go" row and opens the screen it starts; this one pauses. */
    <T extends Activity> ActivityController<T> go(int action, Class<T> screen) {
        tap(GO, 1).tap(action, 2);
        return away(screen);
    }

    /** Pauses this screen and opens {@code screen}, which it started last. */
    <T extends Activity> ActivityController<T> away(Class<T> screen) {
        controller.pause();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(screen.getSimpleName() + " started", next.getComponent().getClassName().endsWith(screen.getSimpleName()));
        ActivityController<T> opened = Robolectric.buildActivity(screen, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Closes {@code screen} and comes back to this one. */
    ModelScreen back(ActivityController<? extends Activity> screen) {
        screen.pause().stop().destroy();
        controller.resume();
        return frames(3);
    }

    /** Sets the file sharing email address on the settings screen and comes back. */
    ModelScreen email(String address) {
        ActivityController<ViewingOptions> options = tap(SETTINGS, 1).away(ViewingOptions.class);
        options.get().findViewById(R.id.button3).performClick();
        ((EditText) dialog().findViewById(R.id.editText_email)).setText(address);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return back(options);
    }

    /** Taps menu button {@code column} (from 1) of menu row {@code row} (1 or 2). */
    ModelScreen tap(int column, int row) {
        float width = activity.v.but_node.getWidth();
        float rowHeight = activity.getResources().getDimension(R.dimen.dp40);
        touch(width * (column - 1) + 1 + width / 2, activity.canvasHeight + rowHeight * (row - 0.5f));
        return this;
    }

    /** A touch down and up at one point. */
    void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        frames(3);
    }

    /** Waits until the model screen's thread has posted {@code count} more frames, then runs the main looper. */
    ModelScreen frames(int count) {
        DisplayStandIn display = Shadow.extract(activity.v);
        int target = display.posts() + count;
        waitFor(() -> display.posts() >= target);
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Fills the open dialog's fields, pairs of view id and text, then presses OK. */
    ModelScreen ok(Object... fields) {
        AlertDialog dialog = dialog();
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return frames(3);
    }

    static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The text of the open error dialog's message view. */
    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** OK on an error dialog opens the job's dialog again; this one is then cancelled. */
    ModelScreen dismissError() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(3);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        return this;
    }

    /**
     * Taps the share item of {@code screen} and checks what it shares: the email chooser with
     * {@code address}, {@code subject}, {@code text} and the FileProvider URI of the download/
     * copy of {@code file}; that copy (plain UTF-8) and the private file (writeChars).
     * FileProvider keeps the roots it read in a static map for the life of the process, while
     * Robolectric gives every test a new external storage folder: the map is emptied first.
     */
    static void assertShares(Activity screen, String address, String subject, String text, String file)
            throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(screen).clickMenuItem(R.id.menu_sharing);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(address, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, email.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://com.lannoria.flex_2d.provider/download/" + file),
                email.getParcelableExtra(Intent.EXTRA_STREAM));
        File copy = new File(Environment.getExternalStorageDirectory(), "download/" + file);
        assertEquals(text, new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertEquals(2 * text.length(), screen.getFileStreamPath(file).length());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void close() {
        if (activity.v.t != null) controller.pause();
    }
}
