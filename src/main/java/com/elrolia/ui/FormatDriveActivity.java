/*
 * Displays drive capacity and format progress from "com.elrolia.ui.format.driver" broadcasts.
 * driveReceiver is registered once in onStart, guarded by receiverRegistered, and stays registered
 * until onDestroy. updateState turns a (state, code) string pair into a mode from 1 to 9 and sets
 * the texts, icon and size line for it; modes 4 to 9 also post message 2 to stateHandler. The
 * formatting flag is set by prepareFormatView and cleared by resetView or mode 3, and it blocks
 * the back key and both buttons while a format runs.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.storage.R;
import com.elrolia.util.RouterCommandManager;

import java.text.DecimalFormat;

/**
 * Shows drive capacity and format progress. State updates arrive as "com.elrolia.ui.format.driver"
 * broadcasts through driveReceiver.
 */
public class FormatDriveActivity extends Activity implements View.OnClickListener
{

    private LinearLayout closeButton;
    private LinearLayout retryButton;
    TextView titleText;
    ImageView iconView;
    private TextView stateText;
    private TextView sizeText;
    RouterCommandManager driveManager = null;
    Animation animation = null;
    /**
     * Retry finishes the screen instead of asking for confirmation when state0 is "0" and state1
     * is "3".
     */
    String state0 = "";
    String state1 = "";
    String state2 = "";
    FormatHandler stateHandler;
    int lastState = -1;
    boolean formatting = false;     // 是否正在格式化
    String currentState = "";
    int formatResult = -1;
    private String sizeString;
    /**
     * Kept between calls: a pair that matches none of the known combinations leaves the previous
     * mode in place, so that mode's branch runs again. The initial -1 matches no case.
     */
    private int mode = -1;          // 当前的UI状态
    String tag = "tll";
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_format_drive);
        this.driveManager = RouterCommandManager.getInstance();
        // Created in onCreate, before onStart registers the receiver, so it exists before any
        // broadcast can arrive.
        this.stateHandler = new FormatHandler(this, (byte) 0);
        this.closeButton = (LinearLayout) this.findViewById(R.id.head_back);
        this.closeButton.setOnClickListener(this);
        this.retryButton = (LinearLayout) this.findViewById(R.id.drive_format_retry);
        this.retryButton.setOnClickListener(this);
        this.iconView = (ImageView) this.findViewById(R.id.drive_format_view);
        this.stateText = (TextView) this.findViewById(R.id.drive_format_text);
        this.sizeText = (TextView) this.findViewById(R.id.drive_size_view);
        this.titleText = (TextView) this.findViewById(R.id.drive_format_bottom);
    }
    
    
    public void onStart()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrolia.ui.format.driver");
        // onStop does not unregister, so onStart runs again on every restart; the flag keeps the
        // receiver from being registered a second time.
        if (!this.receiverRegistered)
        {
            registerReceiver(this.driveReceiver, filter);
            this.receiverRegistered = true;
        }
        super.onStart();
    }
    
    
    /**
     * recovery view or clear animation 
     */
    public final void resetView()
    {
        // Clearing formatting re-enables the back key, close and retry.
        formatting = false;
        titleText.setBackgroundColor(getResources().getColor(R.color.transalte));
        iconView.clearAnimation();
        iconView.setVisibility(View.GONE);
        sizeText.setVisibility(View.INVISIBLE);
    }
    
    
    final void prepareFormatView()
    {
        // From here until resetView or a mode 3 update, back, close and retry are ignored.
        formatting = true;
        titleText.setText(R.string.formating);
    }
    
    /**
     * Maps state "0" with codes "1" to "3" to modes 1 to 3, and state "1" with codes "1" to "6" to
     * modes 4 to 9; for example, ("1", "2") gives mode 5. state must be non-null, since equals is
     * called on it first.
     */
    public final void updateState(String state, String code, String size)
    {
        // 根据状态编码得到需要显示的界面状态
        if (state.equals("0") && code.equals("1"))
        {
            mode = 1;
        } else if (state.equals("0") && code.equals("2"))
        {
            mode = 2;
        } else if (state.equals("0") && code.equals("3"))
        {
            mode = 3;
        } else if (state.equals("1") && code.equals("1"))
        {
            mode = 4;
        } else if (state.equals("1") && code.equals("2"))
        {
            mode = 5;
        } else if (state.equals("1") && code.equals("3"))
        {
            mode = 6;
        } else if (state.equals("1") && code.equals("4"))
        {
            mode = 7;
        } else if (state.equals("1") && code.equals("5"))
        {
            mode = 8;
        } else if (state.equals("1") && code.equals("6"))
        {
            mode = 9;
        }
        // 根据状态的不同显示不同的文字提示
        switch (mode)
        {
            // Modes 1 and 2 hide the size line but leave the formatting flag and the icon as they
            // are.
            case 1 :
                this.stateText.setText(R.string.format_error);
                this.sizeText.setVisibility(View.INVISIBLE);
                break;
            case 2 :
                this.sizeText.setVisibility(View.INVISIBLE);
                this.stateText.setText(R.string.loading);
                break;
            // Mode 3 ends formatting the way resetView does, but keeps the size line visible to
            // show the capacity.
            case 3 :
                this.formatting = false;
                this.titleText.setBackgroundColor(getResources().getColor(R.color.transalte));
                this.titleText.setText(R.string.drive_size_title);
                this.stateText.setText(R.string.drive_size_title);
                this.sizeText.setVisibility(View.VISIBLE);
                // size must be a decimal number or parseLong throws. It is treated as KB: 512000 /
                // 1024 = 500, giving "500MB"; 2097152 / 1048576 = 2, giving "2GB". Integer
                // division truncates before formatting. 1024 GB or more is shown in TB.
                long sizeLong = Long.parseLong(size);
                // The "##0" pattern prints the whole number with no grouping and no decimals; for
                // example, 500 becomes "500".
                DecimalFormat df = new DecimalFormat("##0");
                if ((sizeLong / 1024) < 1024)
                {
                    this.sizeString = df.format(sizeLong / 1024) + "MB";
                } else if ((sizeLong / (1024 * 1024)) < 1024)
                {
                    this.sizeString = df.format(sizeLong / (1024 * 1024)) + "GB";
                } else
                {
                    // The long constant keeps the product in long arithmetic. 1073741824 KB is the
                    // first value to reach this branch, and it is shown as "1TB".
                    this.sizeString = df.format(sizeLong / (1024L * 1024 * 1024)) + "TB";
                }
                this.sizeText.setText(getResources().getText(R.string.disk_total_capacity) + this.sizeString);
                this.iconView.clearAnimation();
                this.iconView.setVisibility(View.GONE);
                break;
                
            case 4 :
                // Modes 4 to 9 all post message 2 to stateHandler before setting their text; mode
                // 5 also reuses sizeText for the format description.
                this.stateHandler.sendEmptyMessage(2);
                this.stateText.setText(R.string.formating);
                break;
            case 5 :
                this.stateHandler.sendEmptyMessage(2);
                this.stateText.setText(R.string.formating_title);
                this.sizeText.setVisibility(View.VISIBLE);
                this.sizeText.setText(R.string.format_description);
                break;
            case 6 :
                this.stateHandler.sendEmptyMessage(2);
                this.stateText.setText(R.string.format_success);
                break;
            case 7 :
                this.stateHandler.sendEmptyMessage(2);
                this.stateText.setText(R.string.no_user);
                break;
            case 8 :
                this.stateHandler.sendEmptyMessage(2);
                this.stateText.setText(R.string.no_disk);
                break;
            case 9 :
                this.stateHandler.sendEmptyMessage(2);
                this.stateText.setText(R.string.system_error);
                break;
            default :
                break;
        }
    }
    
    
    public void onDestroy()
    {
        // 注销广播接收器
        if (this.driveReceiver != null)
        {
            // The try covers unregistering a receiver that was never registered, which throws
            // IllegalArgumentException, for example when the activity is destroyed before onStart
            // ran.
            try
            {
                unregisterReceiver(this.driveReceiver);
            } catch (Exception e)
            {
            }
        }
        super.onDestroy();
    }
    
    /**
     * 屏蔽返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            // Back is swallowed only while formatting; otherwise it falls through to the default
            // handling.
            if (this.formatting)
            {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    // 统一绑定按钮的单击事件
    public void onClick(View v)
    {
        // Both buttons do nothing while formatting. Retry either finishes or opens
        // FormatConfirmDialog, which receives this activity as both of its arguments.
        switch (v.getId())
        {
            case R.id.head_back :
                if (!this.formatting)
                    finish();
                break;
            case R.id.drive_format_retry :
                if (!this.formatting)
                {
                    if (this.state0.equals("0") && this.state1.equals("3"))
                    {
                        finish();
                    } else
                    {
                        new FormatConfirmDialog(this, this).show();
                    }
                }
                break;
            default :
                break;
        }
    }
    
    /**
     * Initialized with the field, before onCreate runs, and given a reference to this activity.
     */
    private BroadcastReceiver driveReceiver = new FormatStateReceiver(this);
    /** Set once driveReceiver is registered, so a restart does not register it again. */
    private boolean receiverRegistered = false;

}
