/*
 * Robolectric tests for the training drill screen cover creating and editing exercises on the
 * server. They fill text fields and choose values in multi-select spinners through their dialogs,
 * and they pass picture picks and crops through captured activity results. Saves go through the
 * menu, and the tests also cover a failed save, a failed load and recreation. open() must run
 * first: it builds the activity, with or without an exercise id, while holding the server data
 * lock, then caches the fragment. until() polls for up to ten seconds and idles the main looper
 * between checks. save() and closeDialog() wait for the result dialog, dismiss it and expect the
 * activity to finish.
 */
package com.ixvelor.mycoachclassic.view.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvelor.mycoachclassic.R;
import com.ixvelor.mycoachclassic.view.activity.*;
import com.ixvelor.mycoachclassic.view.fragment.model.Picture;
import com.ixvelor.standin.StandInServer;
import com.ixvelor.test.StandIn;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TrainingDrillCreationFragmentTest {
    private StandInServer server;
    private ActivityController<TrainingDrillCreationActivity> controller;
    private TrainingDrillCreationActivity activity;
    private TrainingDrillCreationFragment f;

    @Before
    public void setUp() {
        server = StandIn.reset();
    }

    @Test
    public void createsADrillOnTheServer() throws Exception {
        open(null);
        assertEquals(asList("English", "French", "Spanish"), f.languageNames);
        // Taxonomies are requested for the device locale, en-US under Robolectric's default.
        assertTrue(server.requests().contains("GET /product/taxonomies?group=pas-sports&locale=en-US"));
        fill();
        // One pick followed by one crop adds exactly one picture.
        runCrop(pick(jpeg()));
        save(R.string.training_drill_creation_save_success);
        // The server starts with two exercises, as the failure test asserts, so the newly created
        // one is at index 2.
        JsonObject ex = server.data().getAsJsonArray("exercises").get(2).getAsJsonObject(), visual = ex.getAsJsonArray("visuals").get(0).getAsJsonObject();
        // The public switch on saves visibility PUBL, and the edit test shows that off saves PRIV.
        // Duration position 12 is saved as the string 12.
        assertEquals(asList("Juggling pairs", "PUBL", "12", "Two balls", "en-GB", "image/jpeg"), asList(s(ex, "title"), s(ex, "visibility"),
                s(ex, "duration"), s(ex, "materials"), s(ex, "locale"), s(visual, "mimeType")));
        Set<String> ids = new HashSet<>();
        ex.getAsJsonArray("taxonomyIds").forEach(id -> ids.add(id.getAsString()));
        // One taxonomy id is saved for each choice: sport, cycle, peace value, category and
        // supplement.
        assertEquals(new HashSet<>(asList("sport-1", "cycle-2", "value-3", "category-1", "supplement-1")), ids);
        // The stored content decodes back to a JPEG, whose files begin with the bytes FF D8, so
        // byte 1 is 0xD8.
        assertEquals((byte) 0xD8, Base64.decode(s(visual, "content"), 0)[1]);
    }

    @Test
    public void picturesAreAddedRemovedAndLimitedInSize() throws Exception {
        open(null);
        File picture = jpeg();
        runCrop(pick(picture));
        Picture first = f.pictures.get(0);
        runCrop(pick(picture));
        // The indicator is visible while there are two pictures and hidden when one is left.
        assertEquals(View.VISIBLE, f.pictureIndicator.getVisibility());
        f.pictureRecyclerView.scrollToPosition(1);
        idle();
        // The button removes the picture in view: after scrolling to position 1 that is the second
        // one, so the first object stays in the view model.
        f.removePictureButton.performClick();
        assertEquals(1, f.adapter.getItemCount());
        assertSame(first, f.viewModel.model.pictures.get(0));
        assertEquals(View.GONE, f.pictureIndicator.getVisibility());
        File big = new File(activity.getCacheDir(), "big.jpg");
        // setLength makes a file one byte over 10 MiB without writing it.
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) { r.setLength(10 * 1024 * 1024 + 1); }
        // The oversized file is returned as the crop result of a new pick. It must be refused with
        // a toast and leave the count at one.
        shadowOf(activity).receiveResult(pick(picture), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals(f.getString(R.string.training_drill_creation_section_image_err_too_big), ShadowToast.getTextOfLatestToast());
        assertEquals(1, f.pictures.size());
    }

    @Test
    public void saveMarksMissingFieldsThenReportsAServerFailure() throws Exception {
        open(null);
        // The peace value spinner shows a hint asking for a cycle before one is chosen.
        assertEquals(f.getString(R.string.exercise_filter_select_cycle), text(f.peaceValueSpinner).getHint().toString());
        shadowOf(activity).clickMenuItem(R.id.action_save_game);
        idle();
        assertEquals(f.getString(R.string.training_drill_creation_save_err_missing_title), f.titleLayout.getError());
        assertEquals(f.getString(R.string.training_drill_creation_save_err_missing_sport), f.sportSpinner.textViewItemLabel.getError());
        for (View v : new View[]{f.cycleSpinner, f.peaceValueSpinner, f.categorySpinner}) assertNotNull(text(v).getError());
        // Missing fields must block the save before any POST is sent.
        assertFalse(server.requests().toString().contains("POST"));
        fill();
        // The next matching request gets a 500 answer, so the save fails. The screen stays open
        // and the server still holds two exercises.
        server.failNext("product/exercises", 500);
        shadowOf(activity).clickMenuItem(R.id.action_save_game);
        until(() -> f.getString(R.string.training_drill_creation_save_err_general).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(2, server.data().getAsJsonArray("exercises").size());
    }

    @Test
    public void editLoadsTheExerciseWithItsPicturesAndPutsTheChanges() throws Exception {
        JsonObject picture = new JsonObject();
        picture.addProperty("mimeType", "image/jpeg");
        // The picture is stored twice: inline as visual-1, and on a new player so the server
        // serves it at that player's picture URL, which visual-2 points to with order 1.
        picture.addProperty("content", java.util.Base64.getEncoder().encodeToString(jpegBytes()));
        JsonObject uploaded = picture.deepCopy(), outside = new JsonObject(), pictureOwner = new JsonObject();
        pictureOwner.addProperty("id", "player-9");
        pictureOwner.add("picture", picture);
        server.data().getAsJsonArray("players").add(pictureOwner);
        uploaded.addProperty("id", "visual-1");
        outside.addProperty("id", "visual-2");
        outside.addProperty("order", 1);
        outside.addProperty("imageUrl", server.getUrl() + "product/players/player-9/picture");
        server.data().getAsJsonArray("exercises").get(0).getAsJsonObject().add("visuals", new Gson().toJsonTree(asList(uploaded, outside)));
        open("exercise-1");
        until(() -> "Respect".equals(text(f.peaceValueSpinner).getText().toString()));
        // Both pictures must render. Position 1 is only bound after scrolling to it, so it is
        // checked afterwards.
        until(() -> shown(0));
        f.pictureRecyclerView.scrollToPosition(1);
        until(() -> shown(1));
        assertEquals(asList("Passing circle", "Football", "15", "English", "Cycle 1: Discover", "Warm-up", "Balls, cones", true),
                asList(f.titleField.getText().toString(), f.sportSpinner.getSelectedItem(), f.exerciseDurationSpinner.getSelectedItem(),
                        f.languageSpinner.getSelectedItem(), text(f.cycleSpinner).getText().toString(), text(f.categorySpinner).getText().toString(),
                        f.equipmentField.getText().toString(), f.publicSwitch.isChecked()));
        f.titleField.setText("Passing square");
        f.publicSwitch.setChecked(false);
        save(R.string.training_exercise_edit_success);
        JsonObject ex = server.data().getAsJsonArray("exercises").get(0).getAsJsonObject();
        assertEquals(asList("Passing square", "PRIV", "15"), asList(s(ex, "title"), s(ex, "visibility"), s(ex, "duration")));
        assertTrue(server.requests().contains("PUT /product/exercises/exercise-1"));
        boolean kept = false;
        // The PUT must keep visual-1 by its id with its content unchanged.
        for (JsonElement v : ex.getAsJsonArray("visuals")) kept |= "visual-1".equals(s(v.getAsJsonObject(), "id")) && picture.get("content").equals(v.getAsJsonObject().get("content"));
        assertTrue("the uploaded visual is kept by its id", kept);
    }

    @Test
    public void aFailedLoadClosesTheEditScreen() throws Exception {
        // A failed load of the exercise must show the error dialog, and dismissing it closes the
        // screen.
        server.failNext("product/exercises/exercise-1", 500);
        open("exercise-1");
        closeDialog(R.string.training_drill_edition_load_existing_exercise_error);
    }

    @Test
    public void aFailedPeaceValueLoadIsReportedWithoutACrash() throws Exception {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            open(null);
            // Choosing a cycle loads the peace values, and this failure must end in a toast, not
            // an undeliverable RxJava error.
            server.failNext("product/taxonomies", 500);
            check(f.cycleSpinner, "Cycle 2: Share");
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(new ArrayList<>(), crashes);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void theScreenOpensAgainWhenRecreatedWithASportChosen() throws Exception {
        open(null);
        f.sportSpinner.setSelection(f.sportNames.indexOf("Football"));
        idle();
        assertEquals("Football", f.viewModel.model.sportTaxonomy.getValue());
        // Holding the data lock across recreate delays server answers until the new activity's
        // first layout, as in open().
        synchronized (server.data()) {
            controller.recreate();
            idle();
        }
        f = (TrainingDrillCreationFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The recreated activity replaces the fragment, so it is looked up again, and the test
        // waits for its sports to reload.
        until(() -> !f.refreshLayout.isRefreshing() && f.sportNames.size() == 3);
    }

    /** The stand-in answers under this lock: hold it until the first layout, as a device would be that quick. */
    private void open(String exerciseId) throws Exception {
        // A null id opens the creation screen, and an id opens that exercise for editing.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(TrainingDrillCreationActivity.EXTRA_EXERCISE_ID, exerciseId);
        synchronized (server.data()) {
            controller = Robolectric.buildActivity(TrainingDrillCreationActivity.class, intent).setup();
            activity = controller.get();
            idle();
        }
        f = (TrainingDrillCreationFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Only the creation screen is waited on here, for its three sports; edit tests wait for
        // their own loaded fields.
        if (exerciseId == null) until(() -> !f.refreshLayout.isRefreshing() && f.sportNames != null && f.sportNames.size() == 3);
    }

    private void fill() throws Exception {
        f.titleField.setText("Juggling pairs");
        f.sportSpinner.setSelection(f.sportNames.indexOf("Football"));
        f.exerciseDurationSpinner.setSelection(12);
        f.publicSwitch.setChecked(true);
        f.equipmentField.setText("Two balls");
        check(f.cycleSpinner, "Cycle 2: Share");
        // The spinner's private items list is read through its superclass, so the test waits until
        // choosing cycle 2 has loaded exactly one peace value.
        Field items = f.peaceValueSpinner.getClass().getSuperclass().getDeclaredField("items");
        items.setAccessible(true);
        until(() -> ((List<?>) items.get(f.peaceValueSpinner)).size() == 1);
        assertEquals(1, check(f.peaceValueSpinner, "Solidarity"));
        check(f.categorySpinner, "Warm-up");
        check(f.supplementSpinner, "Indoor");
    }

    /**
     * This opens the spinner's dialog by clicking its text view, clicks every item whose text
     * matches, confirms with the positive button and idles. It returns the number of items the
     * dialog offered.
     */
    private static int check(View spinner, String value) {
        text(spinner).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getCount(); i++) if (value.equals(list.getItemAtPosition(i).toString())) list.performItemClick(null, i, i);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return list.getCount();
    }

    private File jpeg() throws Exception {
        File file = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpegBytes());
        }
        return file;
    }

    private static byte[] jpegBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed at quality 90 gives small, valid JPEG bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Whether the picture at this position shows a bitmap (a failed load leaves the page empty). */
    private boolean shown(int position) {
        RecyclerView.ViewHolder holder = f.pictureRecyclerView.findViewHolderForAdapterPosition(position);
        // A holder is null while its position is not laid out, so this returns false until the
        // page is bound and its bitmap loaded.
        return holder != null && ((ImageView) holder.itemView).getDrawable() instanceof BitmapDrawable;
    }

    private Intent pick(File file) {
        ShadowActivity sa = shadowOf(activity);
        f.addPictureButton.performClick();
        // Clicking add starts a picker for a result. The test answers it with the file URI, after
        // which the fragment starts the crop activity, whose intent is returned.
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = sa.getNextStartedActivityForResult().intent;
        assertEquals(CropPictureActivity_.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    private void runCrop(Intent crop) {
        // A real crop activity runs on the captured intent, and its result code and data are then
        // returned to the fragment as if the crop had finished.
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(CropPictureActivity_.class, crop).setup().get());
        shadowOf(activity).receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());
        idle();
    }

    private void save(int message) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_save_game);
        closeDialog(message);
    }

    /**
     * This waits for the dialog with the expected message, dismisses it and expects the activity
     * to finish as a result.
     */
    private void closeDialog(int message) throws Exception {
        until(() -> dialogText().equals(f.getString(message)));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(activity.isFinishing());
    }

    private static TextView text(View spinner) {
        return spinner.findViewById(R.id.textViewSelectedItems);
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty string when no dialog is showing lets until() keep polling instead of failing
        // on null.
        return d != null && d.isShowing() ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : "";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        // The condition is checked first. Each failed check idles the looper by 50 ms and sleeps
        // 10 ms, and the test fails once ten seconds have passed.
        for (long end = System.currentTimeMillis() + 10_000; !condition.call(); Thread.sleep(10)) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            idle();
        }
    }
}
