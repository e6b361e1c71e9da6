/*
 * Channel management menu. The back row closes the screen and the channel-set row opens
 * ChannelSetActivity. This activity listens on both rows and dispatches on the view id.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.elrolia.storage.R;

public class ChannelManagementActivity extends Activity implements View.OnClickListener
{
    private LinearLayout backLayout;
    private LinearLayout channelSetLayout;

    public void onClick(View paramView)
    {
        Intent nIntent;
        switch(paramView.getId())
        {
            case R.id.backLayout:
                finish();
                break;
            case R.id.channelSetLayout:
                nIntent = new Intent(this, ChannelSetActivity.class);
                startActivity(nIntent);
                break;
        }
    }

    /**
     * Both rows must exist in channel_management, because their listeners are set without a null
     * check.
     */
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.channel_management);
        this.backLayout = (LinearLayout)findViewById(R.id.backLayout);
        this.backLayout.setOnClickListener(this);
        this.channelSetLayout = (LinearLayout)findViewById(R.id.channelSetLayout);
        this.channelSetLayout.setOnClickListener(this);
    }
}
