/*
 * Checks the app settings screen: the update check, cache clearing and the feedback share. The
 * update test first gets the latest-version toast with no server. It then puts a newer version
 * into the screen's private fields by reflection so the update dialog and download path run. The
 * cache test puts a file where ImageCache keeps it and expects clearing to remove it.
 */
package com.elrolia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import com.elrolia.assist.ImageCache;
import com.elrolia.model.FileInfo;
import com.elrolia.storage.R;
import com.elrolia.ui.SetingActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's settings screen: update check, clear cache, feedback share. */
public class AppSettingsTest extends RouterTestBase {

    @Test
    public void updateCheckSaysLatestWithoutServerAndOffersANewerVersion() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetingActivity settings = open(SetingActivity.class);
        click(settings, R.id.check_update);
        waitForToast(str(R.string.already_latest_version));
        // a newer version, as the checker hands the update server's answer to the screen
        FileInfo newer = new FileInfo();
        // The dialog's version comes from the path field, which is why its message must contain
        // "9.9"; the hash field holds the package url.
        newer.setPath("9.9");
        newer.setMime("更快更稳定");
        newer.setSize(999);
        newer.setHash("http://127.0.0.1:9/app.apk");
        Field info = SetingActivity.class.getDeclaredField("newVersionInfo");
        info.setAccessible(true);
        info.set(settings, newer);
        Field handler = SetingActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(settings)).sendEmptyMessage(0);
        waitFor("new version dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("9.9"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the package cannot be fetched here: the download ends with its message
        waitForToast(str(R.string.toast_msg_exception));
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ImageCache gives the cache file for that url; writing one byte makes it exist, so
        // clearing must delete it.
        File cached = new ImageCache(app).getCacheFile("http://127.0.0.1/pic/router.jpg", 0);
        Files.write(cached.toPath(), new byte[] { 1 });
        SetingActivity settings = open(SetingActivity.class);
        click(settings, R.id.clear_cache);
        waitForToast(str(R.string.msg_clear_cache_done));
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackOpensTheShareSheet() {
        SetingActivity settings = open(SetingActivity.class);
        click(settings, R.id.feedback);
        // Feedback starts a chooser whose inner send intent carries the app's share text.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(str(R.string.app_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
