/*
 * Gives every subclass activity an imageLoader field holding the shared instance from the image
 * loader library.
 */
package com.elrolia.ui;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity
{
    protected ImageLoader imageLoader = ImageLoader.getInstance();
}
