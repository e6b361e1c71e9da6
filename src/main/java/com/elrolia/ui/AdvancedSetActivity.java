/*
 * Advanced settings menu. Rows for signal strength, channel management and drive formatting open
 * their own screens, and the back row closes this one. onCreate shows a loading dialog and then
 * branches on the WAN mode read from the command manager. In mode 1 it loads settings on a
 * background thread. In mode 2 it closes the dialog and hides the format-drive row.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.model.Form;
import com.elrolia.storage.R;
import com.elrolia.util.RouterCommandManager;

public class AdvancedSetActivity extends Activity implements View.OnClickListener
{
    LinearLayout driveLayout;
    private LinearLayout signalLayout;
    private LinearLayout channelLayout;
    private LinearLayout backLayout;
    RouterCommandManager appConfig = null;
    Form deviceStatus = null;
    private int mode = -1;
    AnimatedLoadingDialog loadingDialog;
    Handler handler = new AdvancedSetHandler(this);

    /**
     * Views are matched by id, and clicks on views with any other id do nothing.
     */
    public void onClick(View paramView)
    {
        switch(paramView.getId())
        {
            case R.id.backLayout:
                finish();
                break;
            case R.id.signalStrengthLayout:
                startActivity(new Intent(this, SignalStrengthActivity.class));
                break;
            case R.id.channelLayout:
                startActivity(new Intent(this, ChannelManagementActivity.class));
                break;
            case R.id.formatDriveLayout:
                startActivity(new Intent(this, FormatDriveActivity.class));
                break;
        }
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.advanced_set);
        this.appConfig = RouterCommandManager.getInstance();
        this.backLayout = ((LinearLayout)findViewById(R.id.backLayout));
        this.backLayout.setOnClickListener(this);
        this.signalLayout = ((LinearLayout)findViewById(R.id.signalStrengthLayout));
        this.signalLayout.setOnClickListener(this);
        this.channelLayout = ((LinearLayout)findViewById(R.id.channelLayout));
        this.channelLayout.setOnClickListener(this);
        this.driveLayout = ((LinearLayout)findViewById(R.id.formatDriveLayout));
        this.driveLayout.setOnClickListener(this);
        this.loadingDialog = AnimatedLoadingDialog.create(this);
        this.loadingDialog.setMessage(getString(R.string.loading));
        this.loadingDialog.show();
        this.mode = this.appConfig.getWanMode();
        // Any returned mode other than 1 or 2 starts no task and leaves the loading dialog
        // showing.
        if (1 == mode)
            new Thread(new LoadSettingsTask(this)).start();
        else if(2 == mode)
        {
            // Mode 2 runs no load, so the dialog is cancelled here. The null and isShowing checks
            // make this a no-op when the dialog is already gone.
            if(loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.cancel();

            // Hiding the row also removes its click target, so FormatDriveActivity cannot be
            // opened in mode 2.
            driveLayout.setVisibility(View.GONE);
        }
    }
}
