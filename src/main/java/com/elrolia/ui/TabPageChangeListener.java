/*
 * Keeps LocalFileActivity in step with the pager's selected page, numbered 0 to 4. Each selection
 * recolours the tab buttons, reloads that page's content and slides selectIcon from the old tab's
 * x to the new one. Page 0 shows and reopens the current directory; the other pages clear the path
 * label and load tab index + 1.
 */
package com.elrolia.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import java.util.Iterator;

final class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final LocalFileActivity activity;

    private TabPageChangeListener(LocalFileActivity localFileActivity) {
        this.activity = localFileActivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    TabPageChangeListener(LocalFileActivity localFileActivity, byte tag) {
        this(localFileActivity);
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int index) {
        Object obj = null;
        Button button;
        // The loop's update clause sets every button, the selected one included, to the normal
        // colour; the next statement then highlights only the selected button.
        for (Iterator iterator = activity.tabButtons.iterator(); iterator.hasNext(); button.setTextColor(activity.getResources().getColor(0x7f06000d))) {
            button = (Button) iterator.next();
        }

        ((Button) activity.tabButtons.get(index)).setTextColor(activity.getResources().getColor(0x7f060011));
        if (index == 0) {
            // The first four characters of currentPath are dropped for display, so a 20-character
            // path shows characters 4 to 19; a path shorter than 4 characters makes substring
            // throw.
            LocalFileActivity.pathView.setText(activity.currentPath.substring(4, activity.currentPath.length()));
            activity.openPath(activity.currentPath);
            // Page 0 reopens currentPath, rebinds fileAdapter and restores the saved scroll
            // position, so the directory list reappears where it was left.
            activity.localFileList.setAdapter(activity.fileAdapter);
            activity.localFileList.setSelectionFromTop(activity.scrollPosition, activity.scrollOffset);
        } else {
            LocalFileActivity.pathView.setText("");
            // Other pages pass index + 1, so page 1 loads tab 2 and page 4 loads tab 5.
            activity.loadTab(index + 1);
        }
        // Slide the indicator from the previous tab's position to the selected one
        switch (index) {
        // tabIndex still holds the previously selected page, so it picks the indicator's start
        // x.
        case 1:
            // Each page's x: page 0 at 0, page 1 at tabWidth, page 2 at tabOffset2, page 3 at
            // tabOffset3, page 4 at tabWidthCount, except that a start from page 0 uses
            // tabOffset1. For example, moving from page 2 to page 4 slides from tabOffset2 to
            // tabWidthCount.
            if (activity.tabIndex == 0) {
                obj = new TranslateAnimation(activity.tabOffset1, activity.tabWidth, 0.0F, 0.0F);
            } else if (activity.tabIndex == 2) {
                obj = new TranslateAnimation(activity.tabOffset2, activity.tabWidth, 0.0F, 0.0F);
            } else if (activity.tabIndex == 3) {
                obj = new TranslateAnimation(activity.tabOffset3, activity.tabWidth, 0.0F, 0.0F);
            } else if (activity.tabIndex == 4) {
                obj = new TranslateAnimation(activity.tabWidthCount, activity.tabWidth, 0.0F, 0.0F);
            }
            break;

        case 2:
            if (activity.tabIndex == 0) {
                obj = new TranslateAnimation(activity.tabOffset1, activity.tabOffset2, 0.0F, 0.0F);
            } else if (activity.tabIndex == 1) {
                obj = new TranslateAnimation(activity.tabWidth, activity.tabOffset2, 0.0F, 0.0F);
            } else if (activity.tabIndex == 3) {
                obj = new TranslateAnimation(activity.tabOffset3, activity.tabOffset2, 0.0F, 0.0F);
            } else if (activity.tabIndex == 4) {
                obj = new TranslateAnimation(activity.tabWidthCount, activity.tabOffset2, 0.0F, 0.0F);
            }
            break;
        case 3:
            if (activity.tabIndex == 0) {
                obj = new TranslateAnimation(activity.tabOffset1, activity.tabOffset3, 0.0F, 0.0F);
            } else if (activity.tabIndex == 1) {
                obj = new TranslateAnimation(activity.tabWidth, activity.tabOffset3, 0.0F, 0.0F);
            } else if (activity.tabIndex == 2) {
                obj = new TranslateAnimation(activity.tabOffset2, activity.tabOffset3, 0.0F, 0.0F);
            } else if (activity.tabIndex == 4) {
                obj = new TranslateAnimation(activity.tabWidthCount, activity.tabOffset3, 0.0F, 0.0F);
            }
            break;
        case 0:
            if (activity.tabIndex == 1) {
                obj = new TranslateAnimation(activity.tabWidth, 0.0F, 0.0F, 0.0F);
            } else if (activity.tabIndex == 2) {
                obj = new TranslateAnimation(activity.tabOffset2, 0.0F, 0.0F, 0.0F);
            } else if (activity.tabIndex == 3) {
                obj = new TranslateAnimation(activity.tabOffset3, 0.0F, 0.0F, 0.0F);
            } else if (activity.tabIndex == 4) {
                obj = new TranslateAnimation(activity.tabWidthCount, 0.0F, 0.0F, 0.0F);
            }
            break;
        case 4:
            if (activity.tabIndex == 0) {
                obj = new TranslateAnimation(activity.tabOffset1, activity.tabWidthCount, 0.0F, 0.0F);
            } else if (activity.tabIndex == 1) {
                obj = new TranslateAnimation(activity.tabWidth, activity.tabWidthCount, 0.0F, 0.0F);
            } else if (activity.tabIndex == 2) {
                obj = new TranslateAnimation(activity.tabOffset2, activity.tabWidthCount, 0.0F, 0.0F);
            } else if (activity.tabIndex == 3) {
                obj = new TranslateAnimation(activity.tabOffset3, activity.tabWidthCount, 0.0F, 0.0F);
            }
            break;

        default:
            break;
        }
        ((Animation) (obj)).setFillAfter(true);
        ((Animation) (obj)).setDuration(150L);
        // Because fill-after is set, selectIcon stays drawn at its end x after the 150 ms slide,
        // and the next slide starts from that point.
        activity.selectIcon.startAnimation(((Animation) (obj)));
        // Storing the index only after the switch lets the next page change find this page as its
        // starting point.
        activity.tabIndex = index;
        // rootMode is true only on the directory tab, page 0.
        activity.rootMode = index == 0;
    }
}
