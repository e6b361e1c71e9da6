/*
 * Checks that hosts answering discovery on UDP 8888 appear as contacts on the main activity's
 * slider and on the near-friends screen. BOB is a CMD_RES answer with Picturetype 0 and PictureID
 * 3, so his avatar should be the built-in image at headImageIds index 3. Answers are handled on
 * background threads, so counts are polled with idleUntil, and tearDown calls reset() after each
 * test.
 */
package com.elrolia.friends;

import static com.elrolia.friends.FriendsSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.NearFriendActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Discovery on UDP 8888, on the slider and on the near-friends screen. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    static final String BOB = "<?xml version=\"1.0\" encoding=\"utf-8\"?><CMD_RES code=\"22\" index=\"20\" res =\"0\">"
            + "<Nickname>Bob</Nickname><Picturetype>0</Picturetype><PictureID>3</PictureID></CMD_RES>";

    @After public void tearDown() throws Exception { reset(); }

    @Test
    public void sliderListsTheHostsThatAnswer() throws Exception {
        MainActivity main = start();
        // the sweep at start reached the loopback host, which answered
        idleUntil(() -> contacts(main).size() == 1);
        // The answer is sent once, from a second loopback address, as if another host had replied.
        udp("127.0.0.2", BOB);
        idleUntil(() -> contacts(main).size() == 2 && contacts(main).contains("Bob"));
        ListView list = main.findViewById(R.id.contactList);
        View bob = list.getAdapter().getView(contacts(main).indexOf("Bob"), null, list);
        ImageView avatar = bob.findViewById(R.id.item_user_head);
        // PictureID 3 selects the built-in resource at index 3 of headImageIds.
        assertEquals(MainActivity.headImageIds.get(3), shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // refresh: only the hosts answering the new sweep stay
        openSlider(main);
        // The refresh button starts a new sweep; Bob's answer is not sent again, so he drops out
        // of the list.
        main.findViewById(R.id.right_menu_button).performClick();
        idleUntil(() -> contacts(main).size() == 1 && !contacts(main).contains("Bob"));
    }

    @Test
    public void nearFriendsScreenShowsWhoAnswersOrNone() throws Exception {
        start(PEER); // alone on the network: only the phone itself answers
        NearFriendActivity near = Robolectric.buildActivity(NearFriendActivity.class).setup().get();
        // Five seconds of looper time lets the screen finish searching; with no other host, the
        // label is shown and the list is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, near.findViewById(R.id.lable_top).getVisibility());
        assertEquals(View.GONE, near.findViewById(R.id.list_view).getVisibility());

        Thread.sleep(500); // the answers to the sweeps so far are handled
        wifi("127.0.0.9"); // the loopback host is now another host on the network
        NearFriendActivity found = Robolectric.buildActivity(NearFriendActivity.class).setup().get();
        // The test waits until PEER's answer is pending, then gives the screen its five seconds;
        // the list then holds one row titled with PEER's address and the label is hidden.
        idleUntil(() -> MainActivity.pendingMap.containsKey(PEER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ListView list = found.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(PEER, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_title)).getText().toString());
        assertEquals(View.GONE, found.findViewById(R.id.lable_top).getVisibility());
    }
}
