/*
 * Reacts to the home ViewPager settling on a page. It restyles the tab buttons, updates the status
 * text, prepares pages 1 to 4 through setupPage, and slides the indicator image from the previous
 * tab's offset to the new one. The previous page is read from activity.selectedPosition before
 * that field is overwritten with the new index, so the order of those steps matters. Only page 0
 * sets networkReady to true. The two scroll callbacks are left empty.
 */
package com.elrolia.ui;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elrolia.storage.R;
import com.elrolia.util.SmbHelper;

import java.util.ArrayList;

final class HomePageChangeListener implements OnPageChangeListener {
    final HomeActivity activity;

    private HomePageChangeListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    HomePageChangeListener(HomeActivity homeActivity, byte b) {
        this(homeActivity);
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    @Override
    public final void onPageSelected(int index) {
        // Every tab button is reset to the normal color first, so only the selected one ends up
        // pressed; index must be a valid position in tabButtons.
        TranslateAnimation animation = null;
        // 遍历导航按钮设置默认样式和点击时样式
        for (Button button : (ArrayList<Button>) activity.tabButtons) {
            button.setTextColor(activity.getResources().getColor(R.color.head_bar_tab_normal));
        }
        ((Button) activity.tabButtons.get(index)).setTextColor(activity.getResources().getColor(R.color.head_bar_tab_pressed));

        // Any page change clears the static atRootDirectory flag.
        HomeActivity.atRootDirectory = false;

        // Each case takes fromX from the offset field of the previously selected page and toX from
        // that of the new page; for example, going from page 2 to page 4 slides from tabOffset2 to
        // tabOffset4. When selectedPosition already equals index, no branch matches and animation
        // stays null.
        switch (index) {
            case 0:
                // Page 0 shows the sub path of rootPath and does not call setupPage.
                HomeActivity.statusText.setText(SmbHelper.getSubPath(activity.rootPath));
                // 设置移动动画
                if (activity.selectedPosition == 1) {
                    animation = new TranslateAnimation(activity.tabWidth, 0, 0, 0);
                } else if (activity.selectedPosition == 2) {
                    animation = new TranslateAnimation(activity.tabOffset2, 0, 0, 0);
                } else if (activity.selectedPosition == 3) {
                    animation = new TranslateAnimation(activity.tabOffset3, 0, 0, 0);
                } else if (activity.selectedPosition == 4) {
                    animation = new TranslateAnimation(activity.tabOffset4, 0, 0, 0);
                }
                break;
            case 1:
                HomeActivity.statusText.setText("");
                activity.setupPage(index);
                if (activity.selectedPosition == 0) {
                    animation = new TranslateAnimation(activity.tabOffset1, activity.tabWidth, 0, 0);
                } else if (activity.selectedPosition == 2) {
                    animation = new TranslateAnimation(activity.tabOffset2, activity.tabWidth, 0, 0);
                } else if (activity.selectedPosition == 3) {
                    animation = new TranslateAnimation(activity.tabOffset3, activity.tabWidth, 0, 0);
                } else if (activity.selectedPosition == 4) {
                    animation = new TranslateAnimation(activity.tabOffset4, activity.tabWidth, 0, 0);
                }
                // Page 1 restores the photo grid to lastGridPosition and makes the progress bar
                // inside videoEmptyView indeterminate; that view must contain an R.id.progress
                // child.
                activity.photoGrid.setSelection(activity.lastGridPosition);
                ProgressBar progressBar = (ProgressBar) activity.videoEmptyView.findViewById(R.id.progress);
                progressBar.setIndeterminate(true);
                break;
            case 2:
                HomeActivity.statusText.setText("");
                activity.setupPage(index);
                if (activity.selectedPosition == 0) {
                    animation = new TranslateAnimation(activity.tabOffset1, activity.tabOffset2, 0, 0);
                } else if (activity.selectedPosition == 1) {
                    animation = new TranslateAnimation(activity.tabWidth, activity.tabOffset2, 0, 0);
                } else if (activity.selectedPosition == 3) {
                    animation = new TranslateAnimation(activity.tabOffset3, activity.tabOffset2, 0, 0);
                } else if (activity.selectedPosition == 4) {
                    animation = new TranslateAnimation(activity.tabOffset4, activity.tabOffset2, 0, 0);
                }
                // Page 2 likewise makes the progress bar inside audioEmptyView indeterminate.
                ProgressBar progressBar1 = (ProgressBar) activity.audioEmptyView.findViewById(R.id.progress);
                progressBar1.setIndeterminate(true);
                break;
            case 3:
                if (activity.selectedPosition == 0) {
                    animation = new TranslateAnimation(activity.tabOffset1, activity.tabOffset3, 0, 0);
                } else if (activity.selectedPosition == 1) {
                    animation = new TranslateAnimation(activity.tabWidth, activity.tabOffset3, 0, 0);
                } else if (activity.selectedPosition == 2) {
                    animation = new TranslateAnimation(activity.tabOffset2, activity.tabOffset3, 0, 0);
                } else if (activity.selectedPosition == 4) {
                    animation = new TranslateAnimation(activity.tabOffset4, activity.tabOffset3, 0, 0);
                }
                // Page 3 only clears the status text and sets up the page, with no progress bar
                // change.
                HomeActivity.statusText.setText("");
                activity.setupPage(index);
                break;
            case 4:
                if (activity.selectedPosition == 0) {
                    animation = new TranslateAnimation(activity.tabOffset1, activity.tabOffset4, 0, 0);
                } else if (activity.selectedPosition == 1) {
                    animation = new TranslateAnimation(activity.tabWidth, activity.tabOffset4, 0, 0);
                } else if (activity.selectedPosition == 2) {
                    animation = new TranslateAnimation(activity.tabOffset2, activity.tabOffset4, 0, 0);
                } else if (activity.selectedPosition == 3) {
                    animation = new TranslateAnimation(activity.tabOffset3, activity.tabOffset4, 0, 0);
                }
                HomeActivity.statusText.setText("");
                activity.setupPage(index);
                ProgressBar progressBar2 = (ProgressBar) activity.documentEmptyView.findViewById(R.id.progress);
                progressBar2.setIndeterminate(true);
                break;
            default:
                break;
        }

        // selectedPosition is updated only after the animation is chosen, because every case reads
        // the old value.
        activity.selectedPosition = index;

        // 移动导航按钮位置至目标按钮
        if (animation != null) {
            // setFillAfter keeps the indicator at its end position once the 150 ms slide finishes,
            // rather than returning to where it started.
            animation.setFillAfter(true);
            animation.setDuration(150);
            activity.indicatorImage.startAnimation(animation);
        }

        activity.selectedPosition = index;
        // networkReady is true on page 0 and false on every other page.
        if (index == 0) {
            activity.networkReady = true;
        } else {
            activity.networkReady = false;
        }
    }
}
