/*
 * Runs queued gesture messages for a GestureHelper on the handler's thread. Code 2 calls
 * dispatchLongPress, and code 3 calls onLongPress only when callbacks are set and no long press is
 * in progress.
 */
package com.elrolia.assist;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

final class GestureHandler extends Handler {
    final GestureHelper gestureView;

    GestureHandler(GestureHelper gestureView) {
        // Binds to the constructing thread's Looper, so create it on the thread that should run
        // these callbacks.
        super();

        this.gestureView = gestureView;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                ScrollCallback scrollCallback = gestureView.scrollCallback;
                MotionEvent event = gestureView.currentEvent;
            }
            break;

            case 2:
                gestureView.dispatchLongPress();
            break;

            case 3:
                if (gestureView.gestureCallbacks != null && !gestureView.inLongPress) {
                    gestureView.gestureCallbacks.onLongPress();
                }

            break;

            default:
                throw new RuntimeException("Unknown message " + message);
        }
    }
}
