/*
 * Shows the user's avatar and alias and lets the user change both, keeping the choice in the
 * private "weiyou_info" preferences. onCreate opens those preferences and onCreateView reads them,
 * so that order is required. Tapping the avatar offers built-in images, a local picture or the
 * camera, and the results arrive in onActivityResult. Picked or shot images go through cropImage
 * and come back as CROP_PHOTO, which saves a JPEG and marks the type as local, while a built-in
 * choice stores its index instead.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class MyWeiYouFragment extends Fragment implements View.OnClickListener {

	private View rootView;
	
	SharedPreferences prefs;
	private ImageView avatarView;
	TextView aliasView = null;
	private ImageView nameButton;
	private Bitmap avatarBitmap = null;
	
	/**
	 * Values stored under weiyou_type: 0 means weiyou_value holds a built-in image index, 1 means
	 * the saved head image file is used.
	 */
	private final int TYPE_DEFAULT = 0;
	private final int TYPE_LOCAL = 1;
	@SuppressWarnings("unused")
	private final int TYPE_CAMERA = 2;
	
	/**
	 * Cropped avatar path in StoragePaths.cameraDir; the CROP_PHOTO case writes it and the next
	 * onCreateView reads it back.
	 */
	private File headImageFile = null;
	
	private String[] avatarOptions = new String[] { "经典头像", "本地图片", "拍照上传"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls and must be removed from its old parent before
		// being returned, since a view can have only one parent.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.my_weiyou, container, false);
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		headImageFile = new File(StoragePaths.cameraDir, "myWeiYouHeadImage.jpg");
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		nameButton = (ImageView) rootView.findViewById(R.id.my_name_edit);
		nameButton.setOnClickListener(this);
		int weiyouType = prefs.getInt("weiyou_type", 0);
		// Type 1 with no file on disk, or any type other than 0 and 1, leaves avatarBitmap as it
		// was, which is null on first creation.
		if (headImageFile.exists() && weiyouType == TYPE_LOCAL) {
			avatarBitmap = BitmapFactory.decodeFile(headImageFile.getPath());
		}else if(weiyouType == TYPE_DEFAULT){
			int play_illustration1 = 0;
			// The default is the drawable's generated resource id, not an index, and such ids are
			// far above 20, so a missing value takes the fallback branch.
			int resId = prefs.getInt("weiyou_value", R.drawable.dw);
			// Small values are indexes into the built-in head images
			if (resId < 20) {
				play_illustration1 = (Integer) MainActivity.headImageIds.get(resId);
				avatarBitmap = BitmapFactory.decodeResource(getResources(), play_illustration1);
			} else {
				avatarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dw);
			}
		}
		avatarView.setImageBitmap(avatarBitmap);
		avatarView.setBackgroundResource(R.drawable.bg_state_default);
	
		aliasView = (TextView) rootView.findViewById(R.id.my_name);
		// Falls back to Build.MODEL, the device model name, when no alias has been saved.
		String alias = prefs.getString("weiyou_alias", Build.MODEL);
		aliasView.setText(alias);
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		prefs = getActivity().getSharedPreferences("weiyou_info", Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.my_name_edit:
			LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View textEntryView=layoutInflater.inflate(R.layout.alias_dialog,null);
			final EditText aliasName = (EditText) textEntryView.findViewById(R.id.nickname);
			aliasName.setText(aliasView.getText().toString());
			new AlertDialog.Builder(getActivity())
			.setView(textEntryView)
			.setTitle(("修改昵称："))
			.setPositiveButton(
					2131492888,
					new AliasConfirmListener(this,aliasName))
			.setNegativeButton(
					2131492889,
					new CancelDialogListener(this))
			.show().setCanceledOnTouchOutside(false);
			break;
		case R.id.avatar:
			new AlertDialog.Builder(getActivity())
					.setTitle("设置头像")
					.setItems(avatarOptions, new AvatarChoiceListener(this))
					.setNegativeButton("取消", new DismissDialogListener(this))
					.show();
			break;
		}
		
	}
    /**
     * Request codes matched in onActivityResult; CROP_PHOTO is the code that cropImage sends.
     */
    private static final int CROP_PHOTO = 2;
    private static final int GO_LOCAL = 0;
    private static final int GO_CAMERA = 1;
    private static final int GO_DEFAULT = 3;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result except RESULT_CANCELED is handled, and super.onActivityResult runs in every
        // case.
        if (resultCode != Activity.RESULT_CANCELED) {
        switch (requestCode) {
            case GO_CAMERA:
                // Crops faceImagetemp.jpg from the external storage root only when storage is
                // mounted; otherwise a long toast is shown.
                if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                    File tempFile = new File(Environment.getExternalStorageDirectory()
                        + "/faceImagetemp.jpg");
                    cropImage(Uri.fromFile(tempFile));
                } else {
                    Toast.makeText(
                        getActivity(),
                        ("未找到存储卡，无法存储照片！"),
                        Toast.LENGTH_LONG).show();
                }

                break;

            case GO_LOCAL:
                cropImage(data.getData());

                break;

            case GO_DEFAULT:
            {
            	// Stores the chosen index as type 0 so onCreateView reloads the same built-in
            	// image; headImageIds must have an entry at that index.
            	int resId = data.getExtras().getInt("imageId");
    			avatarBitmap = BitmapFactory.decodeResource(getResources(),
    					(Integer) MainActivity.headImageIds.get(resId));
    			avatarView.setImageBitmap(avatarBitmap);
    			SharedPreferences.Editor editor = prefs.edit();
    			editor.putInt("weiyou_type", TYPE_DEFAULT);
    			editor.putInt("weiyou_value", resId);
    			editor.commit();
                break;
            }

            case CROP_PHOTO:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        avatarBitmap = extras.getParcelable("data");
                        // The stream is closed in finally even if compress throws. The type
                        // becomes local only after the write finishes, and a failure is printed
                        // while the new bitmap is still shown.
                        try {
                            OutputStream os=new FileOutputStream(headImageFile);
                            try {
                                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                            } finally {
                                os.close();
                            }
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("weiyou_type", TYPE_LOCAL);
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BitmapDrawable drawable = new BitmapDrawable(avatarBitmap);
                        avatarView.setImageDrawable(drawable);
                        avatarView.invalidate();
                    }
                }

                break;
        }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks a crop activity for a square 1:1 crop scaled to 320x320. With return-data true, the
     * bitmap comes back inline under the "data" extra, which the CROP_PHOTO case reads.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_PHOTO);
    }
	

}
