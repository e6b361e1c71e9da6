/*
 * Runnable that puts activity.bitmap into the image view and hides the container view as GONE.
 */
package com.elrolia.ui;

final class ImageDisplayTask implements Runnable {
    final ImageViewActivity activity;

    ImageDisplayTask(ImageViewActivity imageViewActivity) {
        activity = imageViewActivity;
    }

    @Override
    public final void run() {
        activity.imageView.setImageBitmap(activity.bitmap);
        activity.container.setVisibility(8);
    }
}
