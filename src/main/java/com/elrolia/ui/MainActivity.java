/*
 * Runs the app's main tabbed screen, together with a side menu showing the user's profile and a
 * list of hosts found on the local network. onCreate fills the built-in avatar ids, shows a
 * loading dialog, sets up the TabHost with one activity intent per tab and wires the radio buttons
 * so onCheckedChanged switches tabs by tag. It then loads the profile from the "weiyou_info"
 * preferences, starts UdpReceiver and FileServer, and sends a discovery request across the subnet.
 * Avatar changes run through activity results: a picked Uri (0) or a temp photo file (1) goes to
 * cropImage, and its result (2) is saved as a JPEG. Code 3 stores a built-in avatar index. The
 * public static lists, maps and radio buttons are reachable from other classes.
 */
package com.elrolia.ui;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.assist.MyApplication;
import com.elrolia.assist.RoundImageView;
import com.elrolia.crash.CrashHandler;
import com.elrolia.dialog.AnimatedProgressDialog;
import com.elrolia.net.FileServer;
import com.elrolia.net.FriendRequestDialog;
import com.elrolia.net.MessageSender;
import com.elrolia.net.PeerInfo;
import com.elrolia.net.TransferItem;
import com.elrolia.net.UdpReceiver;
import com.elrolia.net.UserInfoUtil;
import com.elrolia.storage.R;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.util.LeftSliderLayout;
import com.elrolia.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends ActivityGroup implements
		CompoundButton.OnCheckedChangeListener
{
	/**
	 * Built-in avatar resource ids, 20 of them filled in onCreate; a stored "weiyou_value" of 0 to
	 * 19 indexes this list.
	 */
	public static List headImageIds = new ArrayList();
	public static Handler handler;

	private Button leftButton;

	ListView listView ;
	Button rightButton ;

	ContactListAdapter adapter;

	TextView aliasText ;

	TextView infoText ;

	TabHost tabHost;

	Intent homeIntent;

	private Intent exploreIntent;
	Intent fileIntent;
	Intent webIntent;
	Intent meIntent;

	List<String> tempList = null;
	/**
	 * Each single call is synchronized; the contact list adapter is built over it, and
	 * broadcastDiscovery empties it before scanning again.
	 */
	public List discoveredHosts = Collections.synchronizedList(new ArrayList());
	public List selectedHosts = new ArrayList();
	/**
	 * Matched to discoveredHosts by index; a value of 1 marks that host as selected for
	 * updateSelectedHosts.
	 */
	public List selectionFlags = new ArrayList();

	public static List peers = new ArrayList();
	public static Map<String, List<TransferItem>> hostMap = new HashMap<String, List<TransferItem>>();
	public static Map<String, List<TransferItem>> nameMap = new HashMap<String, List<TransferItem>>();
	public static Map<String, List<TransferItem>> statusMap = new HashMap<String, List<TransferItem>>();
	public static Map<String, List<TransferItem>> addressMap = new HashMap<String, List<TransferItem>>();
	public static Map<String, List<TransferItem>> deviceMap = new HashMap<String, List<TransferItem>>();
	public static Map<String, PeerInfo> pendingMap = new HashMap<String, PeerInfo>();
	public static boolean scanEnabled = false;
	public static RadioButton wifiRadio;
	public static RadioButton fileRadio;
	public static RadioButton exploreRadio;
	public static RadioButton webRadio;
	public static RadioButton localRadio;
	public static RadioButton meRadio;
	public static RadioGroup radioGroup;
	public static boolean autoRefresh = true;
	MessageSender sender = new MessageSender();

	LeftSliderLayout slider;
	private RelativeLayout menuLayout;
	private RoundImageView headImage;
	SharedPreferences weiyouPrefs;
	/**
	 * tabHost must already be set up; the label is a string resource and the content is the
	 * activity started for the tab.
	 */
	final TabHost.TabSpec createTab(String tabId, int label, int icon, Intent activity)
	{
		TabHost.TabSpec spec = tabHost
			.newTabSpec(tabId)
			.setIndicator(getString(label),
						  getResources().getDrawable(icon)).setContent(activity);
		return spec;
	}

	/**
	 * Sends the request first to every host already in discoveredHosts, then clears the list. It
	 * then sends the request to the subnet prefix with 1 through 254 appended, so 254 addresses
	 * get it. The 1 ms sleep between sends makes the sweep take at least about a quarter second on
	 * the calling thread, which is the UI thread when called from onCreate.
	 */
	final void broadcastDiscovery()
	{
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<CMD_REQ code=\"22\" index=\"22\"/>");
		String xmlStr = xml.toString();
		for (int i=0;i<discoveredHosts.size();i++) {
			sender.sendXml((String)discoveredHosts.get(i), xmlStr);
		}
		discoveredHosts.clear();
		String subAddr = UserInfoUtil.getIpPrefix(this);
		for(int i=1; i<255; i++){
			sender.sendXml(subAddr + i, xmlStr);
			try
			{
				Thread.sleep(1);
			}
			catch (Exception e)
			{e.printStackTrace();}
		}
	}

	/**
	 * Chooses the avatar from the stored "weiyou_type": 1 with an existing file shows the saved
	 * photo, and 0 shows a built-in image. With no saved preferences the type is 0 and the value
	 * defaults to 2130838085. That value fails the index check, so the fallback id, the same as
	 * the list's first entry, is shown. Type 1 with the file gone matches neither branch and
	 * leaves the avatar unchanged.
	 */
	public final void refreshProfile()
	{

		weiyouPrefs = getSharedPreferences("weiyou_info", MODE_PRIVATE);
		int weiyouType = 0, imageId = 0;
		String rootDir = StoragePaths.cameraDir;
		File file = new File(rootDir, "myWeiYouHeadImage.jpg");
		weiyouType = weiyouPrefs.getInt("weiyou_type", 0);
		 
			if (file.exists() && weiyouType == 1)
			{
				Drawable drawable = new BitmapDrawable(file.getPath());
				headImage.setImageDrawable(drawable);
			} else if (weiyouType == 0)
			{
				imageId = weiyouPrefs.getInt("weiyou_value",
											 2130838085);
				// Values of 20 or more are not used as ids; they fall back to the default avatar.
				if (imageId < 20)
				{ 
					headImage.setImageResource((Integer) headImageIds.get(imageId));
				} else 
				{
					headImage.setImageResource(2130838085);
				}  
			} 
			
		// The alias falls back to the device model name when none is stored.
		String alias = weiyouPrefs.getString("weiyou_alias", Build.MODEL);
		aliasText.setText(alias);
		 
		infoText.setText(UserInfoUtil.getUserInfo(this));
	}

	/**
	 * Positions of the entries in headOptions.
	 */
	final int optionHead = 0;
	final int optionLocal = 1;
	final int optionCamera = 2;

	String[] headOptions = { "经典头像", "本地图片", "拍照上传"};

	public final void showDeviceDialog(List list)

	{
		FriendRequestDialog dialog = new FriendRequestDialog(MainActivity.this, list);
		
		dialog.show();
		 
	}

	AnimatedProgressDialog loadingDialog;
	File headImageFile = null;
	/**
	 * Asks a crop activity for a square 320x320 crop. With "return-data" set, the cropped bitmap
	 * comes back in the result extras under "data", which onActivityResult handles as request code
	 * 2.
	 */
	private void cropImage(Uri uri)
	{

		final int photoSize = 320;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		 
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", photoSize);
		intent.putExtra("outputY", photoSize);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	// Returns true if two entries of the peer list share the same name.
	static boolean hasDuplicatePeer()
	{
		// Compares each entry only with the later ones, so each pair is checked once. It returns
		// as soon as a match is found, so the false below is reached only when no two names match.
		boolean duplicated = false;
		for (int i = 0; i < peers.size(); i++)
		{
			TransferItem peer = (TransferItem) peers.get(i);
			for (int k = i + 1; k < peers.size(); k++)
			{
				if (((TransferItem) peers.get(k)).getName().equals(peer.getName()))
				{
					return true;
				}
			}
		}
		return duplicated;
	}

	/**
	 * Tags here must match those used in onCheckedChanged. Checking webRadio after the tabs exist
	 * fires onCheckedChanged, which shows WEB_TAB.
	 */
	void addTabs()
	{
		tabHost.addTab(createTab("WEB_TAB", 2131492868, 2130838001, webIntent));
		tabHost.addTab(createTab("FILE_TAB", 2131493525, R.drawable.maintab_explore_btn, fileIntent));
		tabHost.addTab(createTab("WIFI_TAB", 2131493524, R.drawable.maintab_wifi_btn, homeIntent));
		tabHost.addTab(createTab("EXPLORE_TAB", R.string.main_explore, R.drawable.maintab_files_btn, exploreIntent));
		tabHost.addTab(createTab("ME_TAB", 2131492873, 2130837913, meIntent));
		webRadio.setChecked(true);
	}

	void showHeadImageDialog()
	{
		new AlertDialog.Builder(this).setTitle("设置头像").setItems(headOptions, new HeadOptionClickListener(this))
			.setNegativeButton("取消", new DismissDialogListener4(this)).show();
	}

	// Collects the hosts whose selection flag is set.
	void updateSelectedHosts()
	{
		selectedHosts.clear();
		for (int i = 0; i < selectionFlags.size(); i++)
		{
			// The index check skips flags past the end of discoveredHosts; for flags [1,0,1] and
			// two hosts, only the first host is selected.
			if (((Integer) selectionFlags.get(i)).intValue() == 1 && i <= discoveredHosts.size() - 1)
			{
				selectedHosts.add((String) discoveredHosts.get(i));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result code of 0 is RESULT_CANCELED, so cancelled picks and crops change nothing;
		// super still runs for every result.
		if(resultCode != 0)
		{
			switch (requestCode)
			{
				case 0:
					// The picked image's Uri goes straight to cropping, and the crop comes back as
					// code 2.
					Uri selected = data.getData();
					cropImage(selected);
					break;
				case 1:
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					{
						 
						// Crops the temp photo file at the external storage root, only when that
						// storage is mounted.
						cropImage(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/faceImagetemp.jpg")));
					} else
					{
						Toast toast = Toast.makeText(MainActivity.this,"未找到存储卡，无法存储照片！", Toast.LENGTH_LONG);
						toast.show();
					}
					break;

				case 2:
					if(data != null)
					{
						Bundle bd = data.getExtras();
						if(bd!=null && bd.getParcelable("data") != null)
						{
							Bitmap bitmap = (Bitmap) bd.getParcelable("data");
							try
							{
								 
								// Saved as a JPEG at quality 90 to the path refreshProfile reads,
								// and "weiyou_type" 1 makes it the stored avatar. If writing
								// fails, the preference is not updated, yet the bitmap is still
								// shown for this session.
								headImageFile = new File(StoragePaths.cameraDir, "myWeiYouHeadImage.jpg");
								OutputStream o = new FileOutputStream(headImageFile);
								bitmap.compress(Bitmap.CompressFormat.JPEG, 90, o);
								o.close();

								SharedPreferences.Editor spEditor = weiyouPrefs.edit();
								spEditor.putInt("weiyou_type", 1);
								spEditor.commit();
							}
							catch (Exception e)
							{e.printStackTrace();}
							Drawable d = new BitmapDrawable(bitmap);
							headImage.setImageDrawable(d);
							headImage.invalidate();
						}
					}
					break;

				case 3:
					// imageId indexes headImageIds; type 0 with this value is what refreshProfile
					// reads back.
					int imageId = data.getExtras().getInt("imageId");
					headImage.setImageResource((Integer) headImageIds.get(imageId));
 
					SharedPreferences.Editor spEditor = weiyouPrefs.edit();
					spEditor.putInt("weiyou_type", 0);
					spEditor.putInt("weiyou_value", imageId);
					spEditor.commit();
					break;

				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Calls with isChecked false are ignored, so only the button being turned on resets the
		// labels to gray, highlights itself and switches the tab.
		if (isChecked)
		{
			webRadio.setTextColor(Color.GRAY);
			fileRadio.setTextColor(Color.GRAY);
			meRadio.setTextColor(Color.GRAY);
			wifiRadio.setTextColor(Color.GRAY);
			exploreRadio.setTextColor(Color.GRAY);
			switch (buttonView.getId())
			{
				case R.id.mainTabBtnWifi:
					slider.setSlideEnabled(false);
					getResources().getDrawable(R.drawable.maintab_wifi_btn);
					wifiRadio.setTextColor(Color.parseColor("#4490d1"));
					tabHost.setCurrentTabByTag("WIFI_TAB");
					break;
				case R.id.mainTabBtnFile:
					slider.setSlideEnabled(true);
					getResources().getDrawable(R.drawable.maintab_explore_btn);
					fileRadio.setTextColor(Color.parseColor("#4490d1"));
					tabHost.setCurrentTabByTag("FILE_TAB");
					break;

				// The Local button reuses the FILE tab and highlights fileRadio. Only the file tabs
				// allow the side slider.
				case R.id.mainTabBtnExplore:
					slider.setSlideEnabled(false);
					getResources().getDrawable(R.drawable.maintab_files_btn);
					exploreRadio.setTextColor(Color.parseColor("#4490d1"));
					tabHost.setCurrentTabByTag("EXPLORE_TAB");
					break;
				case R.id.mainTabBtnLocal:
					slider.setSlideEnabled(true);
					getResources().getDrawable(R.drawable.maintab_files_btn);
					fileRadio.setTextColor(Color.parseColor("#4490d1"));
					tabHost.setCurrentTabByTag("FILE_TAB");
					break;
				case R.id.mainTabBtnWeb:
					slider.setSlideEnabled(false);
					getResources().getDrawable(R.drawable.maintab_me_btn);
					webRadio.setTextColor(Color.parseColor("#4490d1"));
					tabHost.setCurrentTabByTag("WEB_TAB");
					break;
				case R.id.mainTabBtnMe:
					slider.setSlideEnabled(false);
					getResources().getDrawable(R.drawable.maintab_me_btn);
					meRadio.setTextColor(Color.parseColor("#4490d1"));
					tabHost.setCurrentTabByTag("ME_TAB");
					break;
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list is static and outlives this activity, so it is cleared before refilling to keep
		// exactly 20 entries, indexes 0 to 19.
		headImageIds.clear();
		headImageIds.add(2130838085);
		headImageIds.add(2130838086);
		headImageIds.add(2130838097);
		headImageIds.add(2130838098);
		headImageIds.add(2130838099);
		headImageIds.add(2130838100);
		headImageIds.add(2130838101);
		headImageIds.add(2130838102);
		headImageIds.add(2130838103);
		headImageIds.add(2130838104);
		headImageIds.add(2130838087);
		headImageIds.add(2130838088);
		headImageIds.add(2130838089);
		headImageIds.add(2130838090);
		headImageIds.add(2130838091);
		headImageIds.add(2130838092);
		headImageIds.add(2130838093);
		headImageIds.add(2130838094);
		headImageIds.add(2130838095);
		headImageIds.add(2130838096);

		// Created before the sendEmptyMessage call further down.
		handler = new MainMessageHandler(this, (byte) 0);

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);
		loadingDialog = AnimatedProgressDialog.create(this);
		loadingDialog.setMessage(getResources().getString(R.string.scanner_tip));
		loadingDialog.show();
		setContentView(R.layout.main);

		slider = (LeftSliderLayout) findViewById(R.id.sliderLayout);
		 
		tabHost = (TabHost) findViewById(R.id.appTabHost);

		// Setup with the local activity manager is needed for tabs whose content is an activity
		// intent.
		tabHost.setup(getLocalActivityManager());
		
		MyApplication app = (MyApplication)getApplication();
		app.setMainActivity(this);
		
		// Runs before refreshProfile, which reads StoragePaths.cameraDir.
		new StoragePaths(this).initialize();
		
		homeIntent = new Intent(this, HomeActivity.class);

		exploreIntent = new Intent(this, ExploreActivity.class);

		fileIntent = new Intent(this, LocalFileActivity.class);

		webIntent 	= new Intent(this, MainFragmentActivity.class);

		meIntent = new Intent(this, MeActivity.class);

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		wifiRadio = (RadioButton) findViewById(R.id.mainTabBtnWifi);
		wifiRadio.setOnCheckedChangeListener(this);

		fileRadio = (RadioButton) findViewById(R.id.mainTabBtnFile);
		fileRadio.setOnCheckedChangeListener(this);

		exploreRadio = (RadioButton) findViewById(R.id.mainTabBtnExplore);
		exploreRadio.setOnCheckedChangeListener(this);
		
		localRadio = (RadioButton) findViewById(R.id.mainTabBtnLocal);
		localRadio.setOnCheckedChangeListener(this);
		
		webRadio = (RadioButton) findViewById(R.id.mainTabBtnWeb);
		webRadio.setOnCheckedChangeListener(this);
				
		meRadio = (RadioButton) findViewById(R.id.mainTabBtnMe);
		meRadio.setOnCheckedChangeListener(this);
		 
		handler.sendEmptyMessage(1);

		// The permit-all thread policy lifts StrictMode checks, such as network access, on the
		// main thread, where broadcastDiscovery later runs.
		if (android.os.Build.VERSION.SDK_INT > 9)
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}
	 
		int width =getWindowManager().getDefaultDisplay().getWidth(); 
		menuLayout = (RelativeLayout)findViewById(R.id.menuLayout);
		// The side menu takes three quarters of the screen width, e.g. 810 px on a 1080 px screen.
		menuLayout.getLayoutParams().width = width * 3 / 4;
		
		headImage  = (RoundImageView)findViewById(R.id.headImage);
		headImage.setOnClickListener(new MainActivityClickListener(this));
		
		ImageView editNameImage =(ImageView)findViewById(R.id.editNameImage);  

		aliasText = (TextView) findViewById(R.id.alias);
		
		 
		infoText = (TextView) findViewById(R.id.info);
		// Needs headImage, aliasText and infoText, all found just above.
		refreshProfile();
		
		editNameImage.setOnClickListener(new NicknameClickListener(this));
		
		leftButton = (Button)findViewById(R.id.left_menu_button);
		leftButton.setOnClickListener( new FriendRequestClickListener(this));

		rightButton = (Button)findViewById(R.id.right_menu_button);
		rightButton.setOnClickListener(new RefreshClickListener(this));	
			
		listView = (ListView)findViewById(R.id.contactList);
		listView.setOnItemClickListener(new ItemCheckClickListener(this));

		// The adapter receives discoveredHosts, the list broadcastDiscovery clears before each
		// scan.
		adapter = new ContactListAdapter(this, this, discoveredHosts);

		listView.setAdapter(adapter);
		
		// The receiver and the file server are started before the discovery broadcast is sent.
		new UdpReceiver(this).start();
		new Thread(new FileServer()).start();
		
		broadcastDiscovery();
		
		
 	}
	
	 
}
