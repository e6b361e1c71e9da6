package com.elrolia.storage;

import java.io.File;
import org.junit.After;
import org.junit.Before;

/** A storage test: the program's shared state cleared before it, its folder on the share (dir) deleted after it. */
abstract class ShareTest {
    File dir;

    @Before
    public void resetShare() {
        Share.reset();
    }

    @After
    public void deleteFolder() {
        Share.delete(dir);
    }
}
