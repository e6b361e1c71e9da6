/*
 * Handler that shows msg.obj as a short toast using the MyApplication.instance context. obj must
 * be a String or null because of the cast, and blank text shows nothing.
 */
package com.elrolia.ui.browser;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.assist.MyApplication;
import com.elrolia.util.FormatUtils;

final class ToastHandler extends Handler {
    ToastHandler() {
    }

    public final void handleMessage(Message msg) {
        String result = (String) msg.obj;
        if (!FormatUtils.isBlank(result)) {
            Toast.makeText(MyApplication.instance, result, 0).show();
        }
    }
}
