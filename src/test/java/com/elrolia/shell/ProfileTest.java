/*
 * Tests how the user's avatar and nickname are chosen, saved and shown on the main screen's
 * slider, on the Me tab and in MyInfoActivity. The avatar can be a built-in picture picked from a
 * grid, or a gallery or camera image that is sent through a crop request. Each choice lands in the
 * weiyou_info preferences or in a saved JPEG, and the tests check that it is read back when the
 * main screen is rebuilt. Because Robolectric does not pass results between separately built
 * activities, the tests pull each started-for-result intent and feed the answer back with
 * receiveResult. A media provider registered in setUp answers the content call that the camera
 * path makes.
 */
package com.elrolia.shell;

import static com.elrolia.shell.Shell.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.elrolia.storage.R;
import com.elrolia.ui.HeaderImageActivity;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.MyInfoActivity;
import com.elrolia.util.StoragePaths;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Avatar (built-in, gallery, camera + crop) and nickname, on the slider and in MyInfoActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** The phone's media scanner: the platform hands the camera a content address for the file it names. */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every call, whatever the method or argument, with the same content Uri under
         * EXTRA_STREAM. The other operations return null or 0.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
            return out;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        Shell.reset();
        // The camera path writes a temporary file to external storage and the avatar is saved
        // there, so storage must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, "media");
    }

    @After
    public void tearDown() {
        Shell.reset();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. This file holds the avatar's type and value and the nickname
        // under weiyou_alias.
        return app().getSharedPreferences("weiyou_info", 0);
    }

    /** The main screen with the slider opened by a swipe on the file tab. */
    private static MainActivity mainWithSlider(ActivityController<MainActivity> screen) {
        // setup drives create, start and resume, and idle runs the work they posted. The slider
        // opens only after a swipe on the file tab, so that tab is selected first.
        MainActivity main = screen.setup().get();
        Shell.idle();
        MainActivity.fileRadio.performClick();
        Shell.swipeFromLeftEdge(main);
        return main;
    }

    /**
     * The head image shows this list only while the slider is open. Item 0 leads to the built-in
     * grid, 1 to the gallery and 2 to the camera.
     */
    private static AlertDialog chooseAvatar(MainActivity main, int option) {
        main.findViewById(R.id.headImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(option);
        return dialog;
    }

    private static int shownRes(ImageView view) {
        // Gives the resource id the drawable was loaded from, so a shown built-in picture can be
        // compared with an entry of MainActivity.headImageIds.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The crop screen's answer: the 320 px square picture inline. */
    private static Intent cropped(int color) {
        // A crop asked with return-data answers with the bitmap inline under data, so a
        // single-colour 320x320 picture is enough to tell a save happened.
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        return new Intent().putExtra("data", picture);
    }

    private static void assertCropAsked(ShadowActivity.IntentForResult crop, Uri of) {
        // The crop must target the picked or taken image, ask for a 320 px output and ask for the
        // picture back in the result.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(of, crop.intent.getData());
        assertEquals(320, crop.intent.getIntExtra("outputX", 0));
        assertTrue(crop.intent.getBooleanExtra("return-data", false));
    }

    @Test
    public void builtInAvatarOnSliderIsKeptAfterRestart() throws Exception {
        MainActivity main = Shell.main();
        // The slider is still closed here, so tapping the head image must not open the choice
        // dialog.
        main.findViewById(R.id.headImage).performClick(); // slider closed: no choice
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        MainActivity.fileRadio.performClick();
        Shell.swipeFromLeftEdge(main);
        chooseAvatar(main, 0);
        ShadowActivity.IntentForResult choose = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HeaderImageActivity.class.getName(), choose.intent.getComponent().getClassName());

        HeaderImageActivity grid = Robolectric.buildActivity(HeaderImageActivity.class, choose.intent).setup().get();
        GridView cells = grid.findViewById(R.id.choose_gridview);
        // Twenty cells. Clicking the sixth (index 5) finishes the grid with result code 3, not
        // RESULT_OK, and the test forwards that answer to the main screen by hand.
        assertEquals(20, cells.getAdapter().getCount());
        cells.getChildAt(5).performClick();
        assertTrue(grid.isFinishing());
        assertEquals(3, shadowOf(grid).getResultCode());
        shadowOf(main).receiveResult(choose.intent, 3, shadowOf(grid).getResultIntent());

        int picture = (Integer) MainActivity.headImageIds.get(5);
        assertEquals(picture, shownRes(main.findViewById(R.id.headImage)));
        // A built-in choice is stored as type 0 with the grid index 5 as the value, not the
        // resource id.
        assertEquals(0, prefs().getInt("weiyou_type", -1));
        assertEquals(5, prefs().getInt("weiyou_value", -1));

        MainActivity again = Shell.main(); // the main screen made again (e.g. the phone turned)
        // Building the main screen again without a reset must leave 20 ids, not 40, so the static
        // list is not appended to on each create.
        assertEquals(20, MainActivity.headImageIds.size());
        assertEquals(picture, shownRes(again.findViewById(R.id.headImage)));
    }

    @Test
    public void galleryAndCameraAvatarsAreCroppedSavedAndShownAfterRestart() throws Exception {
        MainActivity main = mainWithSlider(Robolectric.buildActivity(MainActivity.class));
        File saved = new File(StoragePaths.cameraDir, "myWeiYouHeadImage.jpg");
        // Deleting the file first means the isFile check below can only pass if this run wrote it.
        saved.delete();

        chooseAvatar(main, 1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertCropAsked(crop, photo);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, cropped(Color.RED));
        assertTrue(saved.isFile());
        // A cropped picture is stored as type 1, unlike the built-in type 0.
        assertEquals(1, prefs().getInt("weiyou_type", -1));
        // a crop answer that lacks the picture keeps the saved one
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("x", 1));
        // The saved file and the shown bitmap both still measure 320, so the answer without data
        // left the earlier picture in place.
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals(320, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.headImage)).getDrawable())
                .getBitmap().getWidth());

        chooseAvatar(main, 2);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri taken = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImagetemp.jpg"));
        assertTrue(capture.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The temporary file already exists before the camera answers, so the app creates it when
        // it launches the camera.
        assertTrue(new File(taken.getPath()).exists());
        // Removing the saved picture lets the cancelled crop below prove that it writes nothing.
        saved.delete();
        // The camera answers with no intent because it wrote to EXTRA_OUTPUT, so the crop must be
        // asked on the temporary file's Uri.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop = shadowOf(main).getNextStartedActivityForResult();
        assertCropAsked(crop, taken);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_CANCELED, null); // cancelled: nothing saved
        assertFalse(saved.exists());
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, cropped(Color.BLUE));
        assertTrue(saved.isFile());
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // Clearing the statics mimics a new process. The picture must then come from the saved
        // file, as a 320 px BitmapDrawable both on the slider and on the Me tab.
        Shell.reset(); // a new process: the slider and the Me tab show the saved picture
        MainActivity again = Shell.main();
        ImageView head = again.findViewById(R.id.headImage);
        assertTrue(head.getDrawable() instanceof BitmapDrawable);
        assertEquals(320, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        MainActivity.meRadio.performClick();
        ImageView meHead = Shell.currentTab(again).findViewById(R.id.headImage);
        assertEquals(320, ((BitmapDrawable) meHead.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void nicknameOnSliderAndInMyInfo() throws Exception {
        MainActivity main = mainWithSlider(Robolectric.buildActivity(MainActivity.class));
        TextView alias = main.findViewById(R.id.alias);
        main.findViewById(R.id.editNameImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = dialog.findViewById(R.id.newFileName);
        // The dialog opens filled with the name currently shown on the slider.
        assertEquals(alias.getText().toString(), field.getText().toString());
        field.setText("A#b");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.idle();
        assertEquals("昵称不能包含特殊字符", ShadowToast.getTextOfLatestToast());
        // A name with a special character gets a refusal toast, and the dialog stays open with
        // nothing stored.
        assertTrue(dialog.isShowing());
        assertFalse(prefs().contains("weiyou_alias"));
        field.setText("Ann");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.idle();
        assertFalse(dialog.isShowing());
        assertEquals("Ann", alias.getText().toString());
        assertEquals("Ann", prefs().getString("weiyou_alias", null));

        // MyInfoActivity, opened from the Me tab: an empty nickname is refused
        MyInfoActivity info = openMyInfo(main);
        MeActivity me = (MeActivity) Shell.currentTab(main);
        assertEquals("Ann", ((TextView) me.findViewById(R.id.aliasText)).getText().toString());
        TextView infoAlias = info.findViewById(R.id.aliasText);
        assertEquals("Ann", infoAlias.getText().toString());
        info.findViewById(R.id.aliasLayout).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText text = edit.findViewById(R.id.aliasEdittext);
        // Both the empty and the all-space name are refused, so the text is trimmed before the
        // empty check.
        for (String empty : new String[] {"", "   "}) {
            text.setText(empty);
            edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shell.idle();
            assertEquals(app().getString(R.string.toast_name_empty), ShadowToast.getTextOfLatestToast());
            assertTrue(edit.isShowing());
            assertEquals("Ann", prefs().getString("weiyou_alias", null));
        }
        text.setText("Bob");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shell.idle();
        assertFalse(edit.isShowing());
        assertEquals("Bob", infoAlias.getText().toString());
        assertEquals("Bob", prefs().getString("weiyou_alias", null));
        // Saving in MyInfoActivity also updates the slider of the already running main screen.
        assertEquals("Bob", alias.getText().toString()); // the running slider shows it at once
        info.finish();
        MainActivity.webRadio.performClick();
        MainActivity.meRadio.performClick();
        // After MyInfoActivity finishes and the tab is left and re-entered, the Me tab shows the
        // new name.
        assertEquals("Bob", ((TextView) me.findViewById(R.id.aliasText)).getText().toString());
    }

    /** MyInfoActivity as the Me tab's profile row opens it. */
    private static MyInfoActivity openMyInfo(MainActivity main) {
        MainActivity.meRadio.performClick();
        Shell.currentTab(main).findViewById(R.id.myinfoLayout).performClick();
        // The Me row only starts an intent, so the test builds MyInfoActivity from that first
        // started intent itself.
        return Robolectric.buildActivity(MyInfoActivity.class, Shell.started().get(0)).setup().get();
    }

    @Test
    public void myInfoAvatarShowsOnTheRunningSlider() throws Exception {
        MainActivity main = mainWithSlider(Robolectric.buildActivity(MainActivity.class));
        MyInfoActivity info = openMyInfo(main);
        info.findViewById(R.id.changeHeadLayout).performClick();
        // In MyInfoActivity the built-in pictures are item 2, unlike item 0 on the slider's
        // dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // built-in pictures
        ShadowActivity.IntentForResult choose = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(HeaderImageActivity.class.getName(), choose.intent.getComponent().getClassName());
        shadowOf(info).receiveResult(choose.intent, 3, new Intent().putExtra("imageId", 7));
        Shell.idle();
        // MyInfoActivity answers code 3 with imageId 7, and after idling, the main screen's slider
        // shows headImageIds entry 7.
        assertEquals((int) (Integer) MainActivity.headImageIds.get(7), shownRes(main.findViewById(R.id.headImage)));
    }
}
