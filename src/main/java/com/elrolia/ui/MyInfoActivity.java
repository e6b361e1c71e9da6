/*
 * Lets the user change the avatar and alias kept in the "weiyou_info" preferences, which
 * MeActivity reads on resume. A head-choice dialog leads to other activities whose results arrive
 * in onActivityResult. A picked photo goes to the system crop activity, and the 320x320 bitmap it
 * returns is saved as a JPEG in the camera directory with type 1. A built-in head is saved as type
 * 0 with its index, and after each saved head change MainActivity.handler receives message 3. The
 * alias is edited in a dialog whose save button is handled by AliasSaveListener.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.assist.RoundImageView;
import com.elrolia.util.StoragePaths;
import com.elrolia.storage.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MyInfoActivity extends Activity implements View.OnClickListener {
	private LinearLayout backButton, changeHeadButton, aliasLayout = null;
	private RoundImageView headImage = null;
	TextView aliasText = null;
	SharedPreferences prefs;
	/**
	 * Where the cropped photo is written, and the file onCreate reads when the type is 1;
	 * MeActivity builds the same path.
	 */
	private File tempHeadFile = null;
	/**
	 * Request codes matched in onActivityResult: requestSystemHead carries the crop result, and a
	 * literal 3 handles the built-in head list result.
	 */
	private final int requestPickPhoto = 0;
	private final int requestCrop = 1;
	private final int requestSystemHead = 2;
	private String[] choiceItems;

	/**
	 * Asks the system crop activity for a square 320x320 crop returned inline under the "data"
	 * extra rather than as a file, and routes the result to requestSystemHead.
	 */
	private void cropImage(Uri paramUri) {
		Intent localIntent = new Intent("com.android.camera.action.CROP");
		localIntent.setDataAndType(paramUri, "image/*");
		localIntent.putExtra("crop", "true");
		localIntent.putExtra("aspectX", 1);
		localIntent.putExtra("aspectY", 1);
		localIntent.putExtra("outputX", 320);
		localIntent.putExtra("outputY", 320);
		localIntent.putExtra("return-data", true);
		startActivityForResult(localIntent, requestSystemHead);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent paramIntent) {
		// Result code 0 is Activity.RESULT_CANCELED, so a cancelled request changes nothing.
		if (resultCode == 0) {
			super.onActivityResult(requestCode, resultCode, paramIntent);
			return;
		}
		switch (requestCode) {
		case requestPickPhoto:
			cropImage(paramIntent.getData());
			break;
		case requestCrop:
			// The image is read from faceImagetemp.jpg at the root of external storage, so storage
			// must be mounted; otherwise a save-failure toast is shown and nothing is cropped.
			if (Environment.getExternalStorageState().equals("mounted")) {
				cropImage(Uri.fromFile(new File(Environment
						.getExternalStorageDirectory()
						+ "/faceImagetemp.jpg")));
				break;
			} else {
				Toast.makeText(this, getResources()
						.getString(R.string.save_head_failure),
						Toast.LENGTH_LONG).show();
			}
			break;
		case requestSystemHead:
			if (paramIntent != null) {
				Bundle localBundle = paramIntent.getExtras();
				// The cropped bitmap is written as a JPEG at quality 90. The type is set to 1 only
				// after the write succeeds, but the bitmap is shown in the view either way.
				if (localBundle != null && localBundle.getParcelable("data") != null) {
					Bitmap localBitmap = (Bitmap) localBundle.getParcelable("data");
					OutputStream localOutputStream = null;
					try {
						localOutputStream = new FileOutputStream(
								this.tempHeadFile);
						localBitmap.compress(Bitmap.CompressFormat.JPEG, 90,
								localOutputStream);
						localOutputStream.close();
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt("weiyou_type", 1);
						editor.commit();
						MainActivity.handler.sendEmptyMessage(3);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (localOutputStream != null) {
							try {
								localOutputStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					headImage.setImageBitmap(localBitmap);
					headImage.invalidate();
				}
			}
			break;

		case 3:
			// imageId is an index into MainActivity.headImageIds. Storing it as weiyou_value with
			// type 0 makes both onCreate here and MeActivity's onResume show the same resource.
			int position = paramIntent.getExtras().getInt("imageId");
			headImage.setImageResource(((Integer) MainActivity.headImageIds
					.get(position)));
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("weiyou_type", 0);
			editor.putInt("weiyou_value", position);
			editor.commit();
			MainActivity.handler.sendEmptyMessage(3);
		}
		super.onActivityResult(requestCode, resultCode, paramIntent);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
			this.finish();
			break;
		case R.id.changeHeadLayout:
			// Offers the three items built in onCreate; HeadChoiceListener handles the chosen
			// index.
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(
									R.string.please_select_head))
					.setItems(choiceItems, new HeadChoiceListener(this))
					.setNegativeButton(
							getResources().getString(R.string.cancel),
							new CloseInfoDialogListener(this)).show();

			break;
		case R.id.aliasLayout:
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View textEntryView = inflater.inflate(
					R.layout.alias_change_item_dialog, null);
			final EditText text = (EditText) textEntryView
					.findViewById(R.id.aliasEdittext);
			// The edit box starts with the current alias. Touching outside the dialog does not
			// close it, so it ends only through save or cancel.
			text.setText(aliasText.getText().toString());
			AlertDialog aliasDialog = new AlertDialog.Builder(this)
					.setView(textEntryView)
					.setTitle(R.string.alias_change)
					.setPositiveButton(R.string.save,
							new AliasSaveListener(this, text))
					.setNegativeButton(R.string.cancel,
							new CancelAliasListener(this)).show();
			aliasDialog.setCanceledOnTouchOutside(false);
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myinfo);
		backButton = (LinearLayout) findViewById(R.id.backLayout);
		backButton.setOnClickListener(this);
		changeHeadButton = (LinearLayout) findViewById(R.id.changeHeadLayout);
		changeHeadButton.setOnClickListener(this);
		aliasLayout = (LinearLayout) findViewById(R.id.aliasLayout);
		aliasLayout.setOnClickListener(this);
		headImage = (RoundImageView) findViewById(R.id.headImage);
		aliasText = (TextView) findViewById(R.id.aliasText);
		prefs = getSharedPreferences("weiyou_info", 0);
		// Same head rule as MeActivity: type 1 with an existing file shows the photo, and type 0
		// uses headImageIds for values below 20 and otherwise shows the default.
		String alias = prefs.getString("weiyou_alias", Build.MODEL);
		aliasText.setText(alias);
		tempHeadFile = new File(StoragePaths.cameraDir,
				"myWeiYouHeadImage.jpg");
		int headType = prefs.getInt("weiyou_type", 0);
		if (tempHeadFile.exists() && headType == 1) {
			headImage.setImageBitmap(BitmapFactory.decodeFile(tempHeadFile
					.getPath()));
		} else {
			if (headType == 0) {
				int headValue = prefs.getInt("weiyou_value",
						R.drawable.default_icon_head);
				if (headValue < 20) {
					headImage.setImageResource(((Integer) MainActivity.headImageIds
							.get(headValue)));
				} else {
					headImage.setImageResource(R.drawable.default_icon_head);
				}
			}
		}
		choiceItems = new String[] {
				getResources().getString(R.string.take_phone_photo),
				getResources().getString(R.string.select_phone_photo),
				getResources().getString(R.string.system_head) };
	}
}
