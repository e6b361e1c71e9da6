/*
 * Shows the splash screen, starts the push SDK and the UpDownThreadService, and then either goes
 * to MainActivity or offers an update. On first launch it only posts message 3 to SplashHandler.
 * Otherwise it schedules SplashTimerTask after 3 seconds and starts SplashWaitThread. checkUpdate
 * downloads an update XML and compares its versionCode with the installed one. The timer, the
 * failed check and the no-update path all funnel into goToMain, which mainStarted limits to a
 * single start of MainActivity.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.elrolia.model.FileInfo;
import com.elrolia.service.UpDownThreadService;
import com.elrolia.storage.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SplashActivity extends Activity {
	private boolean isFirstIn;
	private Timer timer = null;
	/**
	 * SharedPreferences file that holds the isFirstIn flag; a missing value counts as first
	 * launch.
	 */
	private final String prefName = "first_pref";
	ProgressDialog progressDialog;
	/**
	 * Set by checkUpdate and read by showUpdateDialog, so the dialog needs a successful fetch
	 * first.
	 */
	FileInfo updateInfo = null;
	TimerTask task;
	Runnable downloadTask;
	/**
	 * Guarded by this object's lock in goToMain and checkUpdate, so a late check cannot show a
	 * dialog after MainActivity has started.
	 */
	private boolean mainStarted = false;
	Handler handler;
	
	public SplashActivity() {
		handler = new SplashHandler(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		JPushInterface.init(getApplicationContext());
		Intent upDownService = new Intent(this, UpDownThreadService.class);
		startService(upDownService);
		SharedPreferences preferences = getSharedPreferences(prefName,
				MODE_PRIVATE);
		isFirstIn = preferences.getBoolean("isFirstIn", true);
		if (isFirstIn) {
			handler.sendEmptyMessage(3);
		} else {
			timer = new Timer();
			task = new SplashTimerTask(this);
			timer.schedule(task, 3000);

			// Built but not shown here; it only gets a horizontal style, a message and
			// non-cancelable mode.
			progressDialog = new ProgressDialog(this);
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage(getResources().getText(
					R.string.checking_the_new_version));
			progressDialog.setCancelable(false);
			Thread thread = new SplashWaitThread(this);
			thread.start();
		}
	}

	// 弹出升级提醒对话框
	void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(2130837955);
		builder.setTitle("升级提醒");
		// The version string is stored as the FileInfo path and the description as the mime,
		// following the tag mapping in fetchUpdateInfo.
		builder.setMessage("示例应用" + updateInfo.getPath()
				+ "发布了！\n更新内容： " + updateInfo.getMime());
		builder.setCancelable(false);
		builder.setPositiveButton("马上升级", new SplashSdCardListener(this));
		builder.setNegativeButton("以后再说", new SplashCancelListener(this));
		builder.create().show();
	}

	// 安装下载好的新版本
	void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		// The splash screen is closed first, so returning from the installer does not land back on
		// it.
		finish();
		startActivity(intent);
	}

	/**
	 * Returns true only when the server versionCode is higher, for example 12 against an installed
	 * 10. A null result from fetchUpdateInfo (non-200 reply) throws on getSize, which the catch
	 * turns into goToMain.
	 */
	final boolean checkUpdate(int versionCode) {
		boolean upgrade = false;
		try {
			updateInfo = fetchUpdateInfo();
			// If the timer or a fetch error has already started MainActivity, the result is
			// dropped instead of offering an update.
			synchronized (this) {
				if (mainStarted)
					return false;
			}
			if (updateInfo.getSize() > versionCode)
				upgrade = true;
			else
				goToMain();
		} catch (Exception e) {
			e.printStackTrace();
			goToMain();
		}

		return upgrade;
	}

	private FileInfo fetchUpdateInfo() {
		FileInfo info = null;
		URL url = null;
		HttpURLConnection httpURLConnection = null;
		InputStream inputStream = null;
		XmlPullParser parser = null;
		try {
			// Connect and read each time out after 2000 ms, so a slow server falls through to
			// goToMain via the catch.
			url = new URL("http://update.example/APP/android/app_update.xml");
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setRequestMethod("GET");
			httpURLConnection.setConnectTimeout(2000);
			httpURLConnection.setReadTimeout(2000);
			if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// The 3-second fallback is cancelled only after a 200 reply; any other code
				// returns null and leaves the timer running.
				timer.cancel();
				inputStream = httpURLConnection.getInputStream();
				parser = XmlPullParserFactory.newInstance().newPullParser();
				parser.setInput(inputStream, "UTF-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						info = new FileInfo();
						break;
					case XmlPullParser.START_TAG:
						String element = parser.getName();
						// Tag to field mapping: name to key, version to path, versionCode to size
						// (must be an integer), desc to mime, url to hash.
						if ("name".equalsIgnoreCase(element)) {
							info.setKey(parser.nextText());
						} else if ("version".equalsIgnoreCase(element)) {
							info.setPath(parser.nextText());
						} else if ("versionCode".equalsIgnoreCase(element)) {
							info.setSize(Integer.parseInt(parser.nextText()));
						} else if ("desc".equalsIgnoreCase(element)) {
							info.setMime(parser.nextText());
						} else if ("url".equalsIgnoreCase(element)) {
							info.setHash(parser.nextText());
						}
						break;
					}
					event = parser.next();
				} // while
			} // if
		} catch (Exception e) {
			e.printStackTrace();
			// After this failure goToMain has run, so checkUpdate then sees mainStarted and
			// returns false.
			info = null;
			goToMain();
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (httpURLConnection != null)
					httpURLConnection.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	// The failed check, its fallback and the 3 s timer may all get here; only the first call acts.
	final synchronized void goToMain() {
		if (mainStarted)
			return;
		mainStarted = true;
		if (timer != null)
			timer.cancel();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		SplashActivity.this.overridePendingTransition(0, 0);
		this.finish();
	}
	
	/**
	 * Returns -1 when the package is not found, so any server versionCode of 0 or more would count
	 * as newer.
	 */
	public final int getVersionCode() {
		int versionCode = -1;
		try {
			versionCode = this.getPackageManager().getPackageInfo(
					"com.elrolia.storage", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}
}
