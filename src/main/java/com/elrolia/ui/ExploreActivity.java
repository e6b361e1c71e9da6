/*
 * Explore screen that turns taps on three layouts into navigation: the browse entry opens
 * BrowserActivity with a fixed url extra, and the nearby-friend and camera entries open their
 * activities through launchActivity. The activity registers itself with MyApplication when
 * created. A first back press opens ExitConfirmDialog instead of the default back handling.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.elrolia.assist.MyApplication;
import com.elrolia.dialog.ExitConfirmDialog;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.storage.R;

public class ExploreActivity extends Activity implements View.OnClickListener
{
    private LinearLayout browseButton;
    private LinearLayout nearFriendButton;
    private LinearLayout cameraButton = null;
    private Intent intent = null;
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((MyApplication) this.getApplication()).addActivity(this);
        this.setContentView(R.layout.activity_explore);
        // Each lookup assumes the id exists in activity_explore; a missing id returns null, and
        // the following setOnClickListener then throws.
        this.browseButton = (LinearLayout) this.findViewById(R.id.explore_browse);
        this.browseButton.setOnClickListener(this);
        this.nearFriendButton = (LinearLayout) this.findViewById(R.id.Explore_near_friend);
        this.nearFriendButton.setOnClickListener(this);
        this.cameraButton = (LinearLayout) this.findViewById(R.id.Explore_Camera);
        this.cameraButton.setOnClickListener(this);
    }
    
    /**
     * All three layouts share this listener, so the view id alone picks the target; unknown ids do
     * nothing.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // 打开浏览器
            case R.id.explore_browse:
                // This path does not add the single-top flag that launchActivity sets.
                this.intent = new Intent(this, BrowserActivity.class);
                this.intent.putExtra("url", "http://bbs.forum.example");
                this.intent.putExtra("isFrist", true);
                this.startActivity(intent);
                break;
            // 打开附近朋友
            case R.id.Explore_near_friend:
                this.launchActivity(NearFriendActivity.class);
                break;
            // 打开相机功能
            case R.id.Explore_Camera:
                this.launchActivity(CameraActivity.class);
                break;
            default :
                break;
        }
    }
    
    /**
     * 启动activity
     * @param cls 需要启动的activity类
     */
    private void launchActivity(Class cls)
    {
        this.intent = new Intent(this, cls);
        // setFlags replaces any flags already set; with single-top, an instance already on top of
        // the task receives the intent instead of a new one being created.
        this.intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first down event of a press (repeat count 0) opens the dialog, and returning
        // true consumes it; held-key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            new ExitConfirmDialog(this).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
