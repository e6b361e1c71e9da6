/*
 * Edits the router's Wi-Fi SSID, password and hidden-SSID setting. onCreate binds the inputs,
 * masks the password, shows a loading dialog and starts SetPasswordLoadRunnable. showCurrentSsid
 * fills the SSID box from routerInfo once that is loaded. The hide-SSID toggle sends its change
 * immediately through the shared RouterCommandManager and records success in the static
 * hideSsidChanged, which MyRouterActivity.resetHideSsidFlags reads and clears. Save validates the
 * input, calls updatePassword, and on result 0 or 2 returns result 1 with flag 1, which makes
 * MyRouterActivity log out and close.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.model.Form;
import com.elrolia.model.Level;
import com.elrolia.util.RouterCommandManager;

/**
 *设置界面
 *对应布局文件为wifi_protect_bar01.xml
 *可以查看 WIFI模式的设置
 * */
public class SetPasswordActivity extends Activity implements View.OnClickListener {
	
	EditText ssidInput;// 你的wifi名称/SSID
	/**
	 * Static and shared across activities. It is true only if the latest toggle call returned 0; a
	 * failed toggle sets it back to false even after an earlier success.
	 */
	public static boolean hideSsidChanged = false;
	
	private EditText passwordInput;// 输入密码框
	
	private LinearLayout backButton;// 返回按钮
	private LinearLayout saveButton;// 保存按钮
	
	private ImageView showPasswordToggle;
	
	LinearLayout passwordRow;
	ImageView hideSsidToggle;
	AnimatedLoadingDialog progressDialog;
	
	RouterCommandManager session = null;
	/**
	 * Starts as "" so the setSelection(length) call in showCurrentSsid works even when Wi-Fi is
	 * off and nothing is read.
	 */
	String currentSsid = "";
	Form routerInfo = null;
	Level wifiConfig = null;
	/**
	 * Holds 0 or 1; 1 goes with the toggle_on image and is the value sent as hidden.
	 */
	int hideSsidState = 0;
	private boolean passwordVisible=false;// 显示密码标志位
	WifiManager wifiManager;
	
	Handler handler = new SetPasswordHandler(SetPasswordActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_protect_bar01);
		session = RouterCommandManager.getInstance();

		ssidInput = (EditText) findViewById(R.id.wifiname_editor);
		passwordInput = (EditText) findViewById(R.id.wifi_password);
		// 默认密码输入框是隐藏的，不可见
		passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);

		backButton = (LinearLayout) findViewById(R.id.router_back);// 返回按钮
		backButton.setOnClickListener(this);
		saveButton = (LinearLayout) findViewById(R.id.save_button);// 保存选择
		saveButton.setOnClickListener(this);

		hideSsidToggle = (ImageView) findViewById(R.id.switch_btn);// 显示隐藏SSID
		hideSsidToggle.setOnClickListener(this);
		
		showPasswordToggle = (ImageView) findViewById(R.id.display_password);
		showPasswordToggle.setOnClickListener(this);
		
		passwordRow = (LinearLayout) findViewById(R.id.password_lay);// 密码显示框行
		// 开启等待框线程，获取信息
		progressDialog = AnimatedLoadingDialog.create(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.show();
		new Thread(new SetPasswordLoadRunnable(this)).start();
	}

	/**
	 * Result code 1 (non-zero) plus flag 1 is exactly what MyRouterActivity.onActivityResult
	 * checks under request code 1.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("flag", 1);
		setResult(1, intent);
		finish();
	}
	
	// WiFi 开启或正在开启时读取路由器的 SSID，并填入输入框
	static void showCurrentSsid(SetPasswordActivity activity) {
		// Static helper taking the activity; it must run on the UI thread after routerInfo is set.
		// "wifi" is the value of Context.WIFI_SERVICE.
		activity.wifiManager = (WifiManager) activity.getSystemService("wifi");
		if (activity.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED
				|| activity.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
			// WifiManager only gates the read; the SSID text itself comes from
			// routerInfo.getStreet(). With Wi-Fi off, currentSsid keeps its earlier value.
			activity.currentSsid = activity.routerInfo.getStreet();
			// 去掉两端的引号
			if (activity.currentSsid != null && activity.currentSsid.startsWith("\"") && activity.currentSsid.endsWith("\"")) {
				// Strips one pair of surrounding quotes. For example, "\"HomeNet\"" becomes
				// "HomeNet".
				activity.currentSsid = activity.currentSsid.substring(1, activity.currentSsid.length() - 1);
			}
			if (activity.currentSsid == null) {
				activity.currentSsid = "";
			}
		}
		activity.ssidInput.setText(activity.currentSsid);
		activity.ssidInput.setSelection(activity.currentSsid.length());// 光标到最后
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮被点击 finish 该页面
		case R.id.router_back:
			finish();
			break;
		case R.id.switch_btn:// Hide SSid 的开关按钮
			// Flips the state and the image together, so the image always matches hideSsidState.
			if (hideSsidState == 0) {// 隐藏SSID
				hideSsidToggle.setImageResource(R.drawable.toggle_on);
				hideSsidState = 1;
			} else {
				hideSsidToggle.setImageResource(R.drawable.toggle_off);
				hideSsidState = 0;
			}
			// The router is updated on every toggle, not deferred to save; the same state is
			// passed again to updatePassword on save.
			if (session.setSsidHidden(hideSsidState) == 0) {
				hideSsidChanged = true;
			}
			else{
				hideSsidChanged = false;
			}
			break;
	        
		case R.id.save_button:// 保存填写的信息
			// The SSID must be non-blank after trim, and its untrimmed length must be at most 30.
			// For example, "   " and a 31-character name are both rejected. The password must then
			// be 8 to 30 characters; the empty check is already covered by the length-below-8
			// check. For example, 7 characters fails and 8 passes.
			if (ssidInput.getText().toString().trim().equals("")|| ssidInput.getText().toString().length() > 30) {
			    Toast.makeText(SetPasswordActivity.this,R.string.error_invalid_ssid, Toast.LENGTH_SHORT).show();
			} else if ((passwordInput.getText().toString().equals("")|| passwordInput.getText().toString().length() < 8)
						|| (passwordInput.getText().toString().length() > 30)) {
				Toast.makeText(SetPasswordActivity.this,R.string.error_invalid_password, Toast.LENGTH_SHORT).show();
			} else {
			    // Results 0 and 2 both close with the flag-1 result and differ only in the toast;
			    // any other value keeps the screen open for another try.
			    int flag = session.updatePassword(ssidInput.getText().toString(), passwordInput.getText().toString(), hideSsidState);
			    if (flag==0){
			    	Toast.makeText(getApplicationContext(), R.string.ssid_change_waiting, Toast.LENGTH_SHORT).show();
			    	finishWithResult();
			    }
			    else if (flag==2){
			    	Toast.makeText(getApplicationContext(), R.string.help_test_ssid, Toast.LENGTH_SHORT).show();
			    	finishWithResult();
			    }
			    else{
			    	Toast.makeText(getApplicationContext(), R.string.ssid_change_error, Toast.LENGTH_SHORT).show();
			    }
		}
		break;
		case R.id.display_password:// 显示密码
		     // Switches between the visible and masked password input types while keeping the text
		     // class.
		     if(!passwordVisible){
	         	showPasswordToggle.setImageResource(R.drawable.icon_passwordshow);
	         	passwordVisible=true;// 显示密码
	         	passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	             
	         }else{
	         	showPasswordToggle.setImageResource(R.drawable.icon_passwordhide);
	          	passwordVisible=false;// 隐藏密码
	          	passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT|EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
	         }
             // Puts the cursor back at the end after the input type change.
             passwordInput.setSelection(passwordInput.length());// 光标到最后
           break;
		}
	}
}
