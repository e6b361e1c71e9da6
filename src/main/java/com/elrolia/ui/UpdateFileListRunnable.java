package com.elrolia.ui;

final class UpdateFileListRunnable implements Runnable {
    final LocalFileActivity activity;

    UpdateFileListRunnable(LocalFileActivity activity) {
        this.activity = activity;
    }

    /**
     * Does no reload; fileItemsBySize is an instance field, unlike the static lists.
     */
    @Override
    public final void run() {
        if (this.activity.fileItemsBySize != null) {
            this.activity.sendLocalMessage(4);
        }
    }
}
