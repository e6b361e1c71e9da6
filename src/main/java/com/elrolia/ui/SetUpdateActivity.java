/*
 * Shows firmware update details from the static MeActivity.player Device. getSerial gives the
 * current version, getFirmware the new version, and getLocation the description. The update button
 * is enabled only when a non-empty firmware value exists. Clicks go to SetUpdateClickListener, and
 * the back row goes to SetUpdateFinishListener.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrolia.storage.R;
import com.elrolia.model.Device;
import com.elrolia.util.RouterCommandManager;

public class SetUpdateActivity extends Activity
{
	private LinearLayout backButton;
	private TextView currentVersionText;
	private TextView newVersionText;
	private Button updateButton;
	private TextView descriptionText;
	
	private Device updateInfo = null;
	ProgressDialog progressDialog = null;
	RouterCommandManager session = null;
	
	Handler handler = new SetUpdateHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.update_bar01);
		// The static shared reference is read once at creation; later changes to MeActivity.player
		// are not reflected on this screen.
		updateInfo = MeActivity.player;
		session = RouterCommandManager.getInstance();
        // Set up as a horizontal 0 to 100 bar, but not shown in this class.
        progressDialog = new ProgressDialog(SetUpdateActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.ready_instructions));
        progressDialog.setTitle(R.string.ready_updating);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        backButton = (LinearLayout)findViewById(R.id.router_back);
		currentVersionText = (TextView)findViewById(R.id.current_firm_version);
		newVersionText = (TextView)findViewById(R.id.new_firm_version);
		updateButton = (Button)findViewById(R.id.update_btn);
		descriptionText = (TextView)findViewById(R.id.router_description);
		if (updateInfo != null)
		{
			String tmp = getResources().getString(R.string.current_firm_ver);
			String tmp2 = getResources().getString(R.string.new_firm_ver);
			currentVersionText.setText(tmp + updateInfo.getSerial());
			// A null or empty firmware string means there is nothing newer. For example, with
			// serial "1.0" and firmware "", both rows show 1.0 and the button is disabled.
			if (updateInfo.getFirmware() == null || updateInfo.getFirmware().equals(""))
			{
				newVersionText.setText(tmp2 + updateInfo.getSerial());
				updateButton.setEnabled(false);
			}
			else
			{
				newVersionText.setText(tmp2 + updateInfo.getFirmware());
				updateButton.setEnabled(true);
			}
			descriptionText.setText(updateInfo.getLocation());
		}
		else
		{
			// With no Device, placeholders are shown and the button's enabled state is left at its
			// layout default.
			currentVersionText.setText(R.string.none_serial_number);
			newVersionText.setText(R.string.none_firmware);
		}
		
		backButton.setOnClickListener(new SetUpdateFinishListener(this));
		updateButton.setOnClickListener(new SetUpdateClickListener(this));
	}
}
