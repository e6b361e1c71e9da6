/*
 * Exercises the router's advanced screens against the router set up by RouterTestBase: transmit
 * power with auto sleep, the Wi-Fi channel and the disk format. Helpers open a screen and wait
 * until its data has loaded. The tests then click, set wheels or send broadcasts, and check texts,
 * toasts and the static save flags. Saved values are checked by opening the screen a second time,
 * so each save test relies on the router keeping the setting between openings.
 */
package com.elrolia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Gallery;
import android.widget.ProgressBar;
import com.elrolia.storage.R;
import com.elrolia.ui.AdvancedSetActivity;
import com.elrolia.ui.ChannelSetActivity;
import com.elrolia.ui.FormatDriveActivity;
import com.elrolia.ui.SignalStrengthActivity;
import com.elrolia.widget.wheelview.WheelView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The advanced menu: transmit power and auto sleep, channel, disk format. */
public class AdvancedSettingsTest extends RouterTestBase {

    /**
     * The order matters: setTime passes its arguments by index into this array as start hour,
     * start quarter, end hour and end quarter.
     */
    private static final int[] WHEELS = { R.id.wheel_view_left_hour, R.id.wheel_view_left_mins, R.id.wheel_view_right_hour,
            R.id.wheel_view_right_mins };

    /**
     * Waits for the level panel before touching it. Clicking ImageOn turns auto sleep on, after
     * which the time panel and its button are in use.
     */
    private static SignalStrengthActivity openSignal() {
        SignalStrengthActivity signal = open(SignalStrengthActivity.class);
        waitFor("power and sleep", () -> visibility(signal, R.id.signal_level_setting_panel) == View.VISIBLE);
        click(signal, R.id.ImageOn);
        click(signal, R.id.time_setting_btn);
        return signal;
    }

    /** Sets the four time wheels (hours, quarter hours) and confirms the time. */
    private static void setTime(SignalStrengthActivity signal, int... items) {
        for (int i = 0; i < 4; i++) {
            ((WheelView) view(signal, WHEELS[i])).setCurrentItem(items[i]);
        }
        click(signal, R.id.save_set_time);
    }

    @Test
    public void transmitPowerAndAutoSleepAreSaved() {
        SignalStrengthActivity signal = openSignal();
        assertEquals(str(R.string.signal_level_middle), text(signal, R.id.signal_level_text));
        assertEquals(View.VISIBLE, visibility(signal, R.id.signal_time_setting_panel));
        // Hour 23 with quarter item 2 gives 23:30 (each item is 15 minutes), and 6 with item 0
        // gives 06:00.
        setTime(signal, 23, 2, 6, 0);
        assertEquals("23:30 - 06:00", text(signal, R.id.txt_set_time));
        ((Gallery) view(signal, R.id.signal_level_gallery)).setSelection(2);
        // The level text updates asynchronously after gallery position 2 is selected, so the test
        // waits for the low level before saving.
        waitFor("level", () -> text(signal, R.id.signal_level_text).equals(str(R.string.signal_level_low)));
        click(signal, R.id.save_signal_level);
        assertEquals(str(R.string.toast_setting_finished), toast());
        assertTrue(SignalStrengthActivity.saveSucceeded);
        assertTrue(signal.isFinishing());
        // A fresh screen reads the saved values back from the router, including the auto sleep
        // switch left on.
        SignalStrengthActivity again = open(SignalStrengthActivity.class);
        waitFor("saved values", () -> text(again, R.id.txt_set_time).equals("23:30 - 06:00"));
        assertEquals(str(R.string.signal_level_low), text(again, R.id.signal_level_text));
        assertEquals(R.drawable.switch_on, imageOf(again, R.id.ImageOn));
    }

    @Test
    public void sleepTimeOrderAndCyclicWheels() {
        SignalStrengthActivity signal = openSignal();
        // An end of 07:00 before a start of 08:00 is refused with a toast, and the shown range is
        // 00:00 - 06:00, not the refused one.
        setTime(signal, 8, 0, 7, 0);
        assertEquals(str(R.string.toast_end_before_start), toast());
        assertEquals("00:00 - 06:00", text(signal, R.id.txt_set_time));
        // every time wheel wraps round from its first item to its last
        for (int id : WHEELS) {
            WheelView wheel = (WheelView) view(signal, id);
            wheel.setCurrentItem(0);
            // From item 0, asking for -1 must land on the last item, which is the item count minus
            // one.
            wheel.setCurrentItem(-1);
            assertEquals(wheel.getAdapter().getItemsCount() - 1, wheel.getCurrentItem());
        }
    }

    private static ChannelSetActivity openChannel() {
        ChannelSetActivity channel = open(ChannelSetActivity.class);
        // The channel value reads "0" until the router's scan arrives, so any other value marks
        // the load.
        waitFor("channels", () -> !text(channel, R.id.channelValue).equals("0"));
        return channel;
    }

    @Test
    public void channelUsageSuggestionAndManualChannelAreSaved() {
        ChannelSetActivity channel = openChannel();
        // neighbours on 1, 6, 6 and 11: channel 6 is the busiest bar, 1 the suggestion
        assertEquals("1", text(channel, R.id.channelValue));
        // The busiest channel's bar reaches 100.
        waitFor("usage bars", () -> ((ProgressBar) view(channel, R.id.threshold6)).getProgress() == 100);
        assertEquals("6", text(channel, R.id.selectedChannelText));
        // In auto mode plus is disabled; clicking autoLayout switches to manual, where plus moves
        // channel 6 to 7.
        assertFalse(view(channel, R.id.plus).isEnabled());
        click(channel, R.id.autoLayout);
        click(channel, R.id.plus);
        assertEquals("7", text(channel, R.id.selectedChannelText));
        click(channel, R.id.saveChangeLayout);
        assertEquals(str(R.string.saveSuccess), toast());
        assertTrue(ChannelSetActivity.configSaved);
        ChannelSetActivity again = openChannel();
        assertEquals("7", text(again, R.id.selectedChannelText));
        assertTrue(view(again, R.id.plus).isEnabled());
    }

    @Test
    public void manualChannelStaysWithinOneToEleven() {
        ChannelSetActivity channel = openChannel();
        click(channel, R.id.autoLayout);
        // From 6, six clicks would reach 12 but the channel stops at 11; twelve minus clicks would
        // pass below 0 but it stops at 1.
        for (int i = 0; i < 6; i++) {
            click(channel, R.id.plus);
        }
        assertEquals("11", text(channel, R.id.selectedChannelText));
        for (int i = 0; i < 12; i++) {
            click(channel, R.id.minus);
        }
        assertEquals("1", text(channel, R.id.selectedChannelText));
        // back to auto: the router is set to channel 6 in auto mode
        click(channel, R.id.autoLayout);
        click(channel, R.id.saveChangeLayout);
        ChannelSetActivity again = openChannel();
        assertEquals("6", text(again, R.id.selectedChannelText));
        // Reopened in auto mode, channel 6 is shown and minus is disabled.
        assertFalse(view(again, R.id.minus).isEnabled());
    }

    @Test
    public void formatDiskEmptiesItAndShowsItsSizeFromThePush() throws Exception {
        // A temporary share directory holds one file in its sda1 partition. The router.share
        // property is set to it before the push service starts, so the format result arrives as a
        // push.
        File share = Files.createTempDirectory("router-share").toFile();
        File movie = new File(share, "sda1/movie.mp4");
        movie.getParentFile().mkdirs();
        Files.write(movie.toPath(), new byte[] { 1, 2, 3 });
        System.setProperty("router.share", share.getPath());
        startPushService();
        AdvancedSetActivity advanced = open(AdvancedSetActivity.class);
        waitFor("drive row", () -> visibility(advanced, R.id.formatDriveLayout) == View.VISIBLE);
        click(advanced, R.id.formatDriveLayout);
        FormatDriveActivity format = Robolectric.buildActivity(FormatDriveActivity.class,
                shadowOf(advanced).getNextStartedActivity()).setup().get();
        // The retry button, then the confirm button in its dialog, start the format. Once the size
        // view shows, the file must be gone and the format view hidden.
        click(format, R.id.drive_format_retry);
        click(ShadowDialog.getLatestDialog(), R.id.format_confirm_confirm);
        waitFor("formatted", () -> visibility(format, R.id.drive_size_view) == View.VISIBLE);
        assertEquals(str(R.string.drive_size_title), text(format, R.id.drive_format_text));
        assertTrue(text(format, R.id.drive_size_view).startsWith(str(R.string.disk_total_capacity)));
        assertEquals(View.GONE, visibility(format, R.id.drive_format_view));
        assertFalse(movie.exists());
        // the size the router reports, in KB, is shown in the unit that fits
        String[][] sizes = { { "1047552", "1023MB" }, { "2147483648", "2TB" } };
        for (String[] size : sizes) {
            // Each broadcast carries state 0, code 3 and one size, as a format push does.
            app.sendBroadcast(new android.content.Intent("com.elrolia.ui.format.driver").putExtra("state", "0")
                    .putExtra("code", "3").putExtra("size", size[0]));
            waitFor(size[1], () -> text(format, R.id.drive_size_view).equals(str(R.string.disk_total_capacity) + size[1]));
        }
        // File.delete removes only empty directories; movie.mp4 is already gone after the format,
        // so sda1 and then the share directory can go.
        movie.getParentFile().delete();
        share.delete();
    }
}
