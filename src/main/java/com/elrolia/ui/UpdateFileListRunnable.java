package com.elrolia.ui;

final class UpdateFileListRunnable implements Runnable {
    final LocalFileActivity activity;

    UpdateFileListRunnable(LocalFileActivity activity) {
        this.activity = activity;
    }

    /**
     * Does no reload; documentList is an instance field, unlike the static lists.
     */
    @Override
    public final void run() {
        if (this.activity.documentList != null) {
            this.activity.notifyAdapterChanged(4);
        }
    }
}
