/*
 * Checks the avatar exchange on TCP port 8890 in both directions while the main activity runs. A
 * peer socket sends a CMD_RES request with code 23 and reads until the stream ends, expecting
 * exactly the JPEG saved under cameraDir. A UDP answer declaring Picturetype 1 then makes the app
 * fetch that host's photo and show it as a bitmap in the contact list. tearDown calls reset()
 * after each test.
 */
package com.elrolia.friends;

import static com.elrolia.friends.FriendsSupport.*;
import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import com.elrolia.net.FileServer;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.StoragePaths;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Avatar exchange on TCP 8890. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    @After public void tearDown() throws Exception { reset(); }

    @Test
    public void photoAvatarsTravelOnPort8890() throws Exception {
        MainActivity main = start();
        // the avatar the profile saved: a photo
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The image is 8 by 6, so a width of 8 later identifies this photo.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        File saved = new File(StoragePaths.cameraDir, "myWeiYouHeadImage.jpg");
        Files.write(saved.toPath(), jpeg.toByteArray());

        // a peer asks for it
        byte[] got = new byte[jpeg.size() + 10];
        int n = 0;
        try (Socket peer = new Socket(PEER, 8890)) {
            OutputStream out = peer.getOutputStream();
            out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?><CMD_RES code=\"23\" index=\"23\" />".getBytes("UTF-8"));
            InputStream in = peer.getInputStream();
            // The loop reads until the end of the stream (-1) or until the buffer is full, when
            // the requested length and the returned count are both 0.
            for (int r; (r = in.read(got, n, got.length - n)) > 0; ) {
                n += r;
            }
        }
        assertArrayEquals(jpeg.toByteArray(), Arrays.copyOf(got, n));

        // a peer whose answer says it has a photo avatar: the phone fetches it from the peer's port 8890
        udp("127.0.0.2", "<?xml version=\"1.0\" encoding=\"utf-8\"?><CMD_RES code=\"22\" index=\"20\" res =\"0\">"
                + "<Nickname>Carol</Nickname><Picturetype>1</Picturetype><PictureID>0</PictureID></CMD_RES>");
        // The test waits until the pending entry for that host holds data and FileServer.serving
        // is false; idle then lets the contact list update.
        idleUntil(() -> MainActivity.pendingMap.containsKey("127.0.0.2") && MainActivity.pendingMap.get("127.0.0.2").getData() != null
                && !FileServer.serving);
        idle();
        ListView list = main.findViewById(R.id.contactList);
        ImageView avatar = list.getAdapter().getView(contacts(main).indexOf("Carol"), null, list).findViewById(R.id.item_user_head);
        Drawable photo = avatar.getDrawable();
        assertTrue(photo instanceof BitmapDrawable);
        // A width of 8 matches the image saved above.
        assertEquals(8, ((BitmapDrawable) photo).getBitmap().getWidth());
    }
}
