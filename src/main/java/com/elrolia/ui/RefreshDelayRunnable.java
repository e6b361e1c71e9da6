/*
 * Thread body that sleeps 3 seconds and then posts to rightButton to make it clickable again; an
 * interrupt ends the wait early, but the button is still re-enabled.
 */
package com.elrolia.ui;

final class RefreshDelayRunnable implements Runnable {
    final RefreshClickListener owner;

    RefreshDelayRunnable(RefreshClickListener refreshclicklistener) {
        this.owner = refreshclicklistener;
    }

    public final void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        owner.activity.rightButton.post(new Runnable() {
            public void run() {
                owner.activity.rightButton.setClickable(true);
            }
        });
    }
}
