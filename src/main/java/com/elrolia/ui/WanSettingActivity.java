/*
 * Screen for setting a router's WAN connection in one of three modes. onCreate wires every control
 * to this activity's onClick, opens the wans_mode_label panel, shows a loading dialog and starts a
 * WanSettingLoadThread; fillFields copies wanInfo into the account, password and MAC fields. The
 * title view acts as the submit control: onClick validates the current mode's inputs and calls the
 * matching RouterCommandManager method. showErrorToast turns the stored error and sub-error codes
 * into messages, and a broadcast receiver is registered in onStart and removed in onDestroy.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.model.Contact;
import com.elrolia.model.Order;
import com.elrolia.util.RouterCommandManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WanSettingActivity extends Activity implements View.OnClickListener {
	private Button pppoeTabButton, staticTabButton, dhcpTabButton;
	private View pppoePanel, staticPanel, dhcpPanel;
	private TextView labelOne, labelTwo, labelThree, labelFour;
	private EditText ipAddressEdit, subnetMaskEdit, gatewayEdit, dnsEdit,
			accountEdit, passwordEdit, macAddressEdit;
	/**
	 * Created and shown at the end of onCreate; package-private, so other classes in this package
	 * can reach it.
	 */
	AnimatedLoadingDialog loadingDialog;
	/**
	 * Set in onCreate from RouterCommandManager.getInstance(); every submit path in onClick calls
	 * it.
	 */
	RouterCommandManager wanConfig = null;
	/**
	 * Only macAddress starts as an empty string; all three are reassigned from the trimmed fields
	 * on each mode 0 submit.
	 */
	private String account, password, macAddress = "";
	/**
	 * Decimal code strings read by showErrorToast; package-private, so classes in com.elrolia.ui
	 * can assign them.
	 */
	String errorCode, subErrorCode;
	/**
	 * Source for fillFields, which needs it and the four getters it reads to be non-null.
	 */
	Contact wanInfo = null;
	Order wanSettings = null;
	private LinearLayout backLayout = null;
	private TextView titleView = null;
	private ImageView passwordToggle = null;
	/**
	 * Tracks whether the password field shows plain text; the check_password_img click flips it,
	 * and the dynamic_ip_label click reapplies it.
	 */
	private boolean passwordVisible = false;
	/**
	 * In onClick's submit branch, mode 0 dials with account and password, mode 1 requests DHCP,
	 * and mode 2 (or any other value) applies the static fields.
	 */
	private int mode = 0;// 0 PPPOE, 1 Dynamic
	/**
	 * Read from the boolean intent extra "flag", defaulting to false; when true, the
	 * dynamic_ip_label tab is refused with not_support.
	 */
	private boolean fromIntentFlag = false;
	private String defaultTag = "tll";
	
	private static boolean isValidIp(String ip) {
	    if (ip == null)
	        return false;
	    String rex =
	    	      "^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}"
	    	      + "(25[0-5]|2[0-4]\\d|1?\\d?\\d)$";
	    return ip.matches(rex);
	}
	
	/**
	 * Closes the screen with result code 1 and extra flag=1, the same result AccessDeviceHandler
	 * uses when loading fails.
	 */
	private void finishWithResult() {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("flag", 1);
		setResult(1, returnIntent);
		finish();
	}
	
	Handler uiHandler = new WanSettingHandler(this);
	
	/**
	 * Fills the MAC field only when getEmail() equals "1"; any other value clears it. Each text is
	 * trimmed before it is shown.
	 */
	public final void fillFields() {
		accountEdit.setText(wanInfo.getFirstName().trim());
		passwordEdit.setText(wanInfo.getLastName().trim());
		if (wanInfo.getEmail().equals("1")) {
			macAddressEdit.setText(wanInfo.getPhone().trim());
		} else {
			macAddressEdit.setText("");
		}
	}
	
	/**
	 * Registered in onStart under the guard below and unregistered in onDestroy.
	 */
	private BroadcastReceiver resultReceiver = new WanDialStatusReceiver(this);
	private boolean receiverRegistered = false;
	
	/**
	 * Toasts the message for errorCode. A null or empty code becomes -1, which matches no case and
	 * shows nothing, while any non-digit text makes parseInt throw NumberFormatException.
	 */
	public final void showErrorToast() {
		int errCode;
		if (errorCode == null || errorCode.equals("")) {
			errCode = -1;
		} else {
			errCode = Integer.parseInt(errorCode);
		}
		switch(errCode) {
		case 0:
			Toast.makeText(this, R.string.pppoe_auth_success, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(this, R.string.pppoe_auth_failed, Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(this, R.string.no_auth, Toast.LENGTH_SHORT).show();
			break;
		case 2:
		// Codes 2 and 3 share one branch: a general message, then a second toast chosen by
		// subErrorCode.
		case 3:
			Toast.makeText(this, R.string.auth_success_ip_failed, Toast.LENGTH_SHORT).show();
			// A missing sub code stops after the general message, and a sub code outside 0 to 19
			// adds no second toast.
			if (subErrorCode == null || subErrorCode.equals("")) return;
			switch(Integer.parseInt(subErrorCode)) {
			case 0:
				Toast.makeText(this, R.string.err_time_out, Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(this, R.string.err_no_car, Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(this, R.string.err_no_device, Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(this, R.string.err_read_config, Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(this, R.string.err_lcp_start, Toast.LENGTH_SHORT).show();
				break;
			case 5:
				Toast.makeText(this, R.string.err_user_service, Toast.LENGTH_SHORT).show();
				break;
			case 6:
				Toast.makeText(this, R.string.err_puk_failed, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				Toast.makeText(this, R.string.err_user_name, Toast.LENGTH_SHORT).show();
				break;
			case 8:
				Toast.makeText(this, R.string.err_code_8, Toast.LENGTH_SHORT).show();
				break;
			case 9:
				Toast.makeText(this, R.string.err_user_user, Toast.LENGTH_SHORT).show();
				break;
			case 10:
				Toast.makeText(this, R.string.err_ppp_terminate, Toast.LENGTH_SHORT).show();
				break;
			case 11:
				Toast.makeText(this, R.string.err_port_disable, Toast.LENGTH_SHORT).show();
				break;
			case 12:
				Toast.makeText(this, R.string.err_no_interface, Toast.LENGTH_SHORT).show();
				break;
			case 13:
				Toast.makeText(this, R.string.err_channel_failure, Toast.LENGTH_SHORT).show();
				break;
			case 14:
				Toast.makeText(this, R.string.err_mppe_mismatch, Toast.LENGTH_SHORT).show();
				break;
			case 15:
				Toast.makeText(this, R.string.err_wait_timeout, Toast.LENGTH_SHORT).show();
				break;
			case 16:
				Toast.makeText(this, R.string.err_user_host, Toast.LENGTH_SHORT).show();
				break;
			case 17:
				Toast.makeText(this, R.string.err_host_disable, Toast.LENGTH_SHORT).show();
				break;
			case 18:
				Toast.makeText(this, R.string.err_user_timeout, Toast.LENGTH_SHORT).show();
				break;
			case 19:
				Toast.makeText(this, R.string.err_no_maxtime, Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}
	
	/**
	 * Dispatches on the clicked view id. The three tab ids switch the mode, restyle the tabs and
	 * show one panel; the title view submits the current mode.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.wans_back_button:
			finish();
			break;
		case R.id.dynamic_ip_label:
			// While fromIntentFlag is set, this tab is refused and the mode and panels stay as
			// they were.
			if (fromIntentFlag) {
				Toast.makeText(this, R.string.not_support, Toast.LENGTH_SHORT).show();
				break;
			} else {
				mode = 0;
				titleView.setText(R.string.setting_wan);
				dhcpTabButton.setBackgroundResource(R.drawable.tab_selected);
				dhcpTabButton.setTextColor(getResources().getColorStateList(R.color.black));
				pppoeTabButton.setBackgroundResource(R.drawable.left_unselected);
				pppoeTabButton.setTextColor(getResources().getColorStateList(R.color.white));
				staticTabButton.setBackgroundResource(R.drawable.left_selected);
				staticTabButton.setTextColor(getResources().getColorStateList(R.color.white));
				dhcpPanel.setVisibility(View.VISIBLE);
				pppoePanel.setVisibility(View.GONE);
				staticPanel.setVisibility(View.GONE);
				// Reapplies the input type matching passwordVisible, so the shown password field
				// agrees with the toggle image.
				if (passwordVisible) {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
			break;
		case R.id.wans_mode_label:
			mode = 1;
			titleView.setText(R.string.wan_type);
			dhcpTabButton.setBackgroundResource(R.drawable.tab_select);
			dhcpTabButton.setTextColor(getResources().getColorStateList(R.color.white));
			pppoeTabButton.setBackgroundResource(R.drawable.left_default);
			pppoeTabButton.setTextColor(getResources().getColorStateList(R.color.black));
			staticTabButton.setBackgroundResource(R.drawable.left_selected);
			staticTabButton.setTextColor(getResources().getColorStateList(R.color.white));
			pppoePanel.setVisibility(View.VISIBLE);
			dhcpPanel.setVisibility(View.GONE);
			staticPanel.setVisibility(View.GONE);
			break;
		case R.id.static_ip_label:
			mode = 2;
			titleView.setText(R.string.wan_type);
			dhcpTabButton.setBackgroundResource(R.drawable.tab_select);
			dhcpTabButton.setTextColor(getResources().getColorStateList(R.color.white));
			pppoeTabButton.setBackgroundResource(R.drawable.left_unselected);
			pppoeTabButton.setTextColor(getResources().getColorStateList(R.color.white));
			staticTabButton.setBackgroundResource(R.drawable.middle_default);
			staticTabButton.setTextColor(getResources().getColorStateList(R.color.black));
			staticPanel.setVisibility(View.VISIBLE);
			dhcpPanel.setVisibility(View.GONE);
			pppoePanel.setVisibility(View.GONE);
			break;
		// Flips passwordVisible and swaps the toggle image together, so image and input type stay
		// in step.
		case R.id.check_password_img:
			if (!passwordVisible) {
				passwordToggle.setImageResource(R.drawable.light_btn_on);
				passwordVisible = true;
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				passwordToggle.setImageResource(R.drawable.light_btn_off);
				passwordVisible = false;
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			// Puts the cursor at the end of the text after the input type changes.
			passwordEdit.setSelection(passwordEdit.length());
			break;
		case R.id.title_text_view:
			// Mode 0 checks the account, then the password, and stops at the first empty one with
			// its own toast.
			if (mode == 0) {
				account = accountEdit.getText().toString().trim();
				password = passwordEdit.getText().toString().trim();
				macAddress = macAddressEdit.getText().toString().trim();
				boolean r = false;
				if (account == null || account.equals("")) {
					Toast.makeText(this, R.string.no_account, Toast.LENGTH_SHORT).show();
					break;
				}
				if (password == null || password.equals("")) {
					Toast.makeText(this, R.string.no_password, Toast.LENGTH_SHORT).show();
					break;
				}
				// An empty MAC field dials with null; a non-empty one must pass the pattern below
				// first.
				if (macAddress == null || macAddress.equals("")) {
					r = wanConfig.dialPppoe(account, password, null);
				} else {
					// Requires six groups of two hex digits joined by five colons, with
					// the whole string matching, e.g. "00:1A:2B:3C:4D:5E".
					Pattern maPattern = Pattern.compile(
							"[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:" +
							"[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}:[0-9A-Fa-f]{2}",
							Pattern.CASE_INSENSITIVE);
					Matcher mac = maPattern.matcher(macAddress);
					// A MAC that fails the pattern shows a format message and skips the dial.
					if (!(mac.matches())) {
						Toast.makeText(this, "克隆MAC地址的格式不符合要求，请重新输入", Toast.LENGTH_SHORT).show();
						break;
					}
					r = wanConfig.dialPppoe(account, password, macAddress);
				}
				// Either outcome only toasts; this mode leaves the screen open.
				if (r) {
					Toast.makeText(this, R.string.config_dial_success, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, R.string.config_dial_failed, Toast.LENGTH_SHORT).show();
				}
			} else if (mode == 1) {
				// A return of 0 means success and closes the screen; any other value keeps it open
				// with a failure toast.
				if (wanConfig.setDhcpMode() == 0) {
					Toast.makeText(this, R.string.config_dhcp_success, Toast.LENGTH_SHORT).show();
					finishWithResult();
				} else {
					Toast.makeText(this, R.string.config_dhcp_failed, Toast.LENGTH_SHORT).show();
				}
			} else {
				String ip, subnetMask, gateWay, dns;
				ip = ipAddressEdit.getText().toString();
				subnetMask = subnetMaskEdit.getText().toString();
				gateWay = gatewayEdit.getText().toString();
				dns = dnsEdit.getText().toString();
				// All four fields must pass isValidIp before setStaticIp is called.
				if (isValidIp(ip) && isValidIp(subnetMask) && isValidIp(gateWay) && isValidIp(dns)) {
					int result;
					result = wanConfig.setStaticIp(ip, subnetMask, gateWay, dns);
					// Result 0 is success and result 2 is a router connection failure, and both
					// close the screen; any other value keeps it open.
					if (result == 0) {
						Toast.makeText(getApplicationContext(), R.string.config_static_ip_success, Toast.LENGTH_SHORT).show();
						finishWithResult();
					} else if (result == 2) {
						Toast.makeText(getApplicationContext(), R.string.connect_router_failed, Toast.LENGTH_SHORT).show();
						finishWithResult();
					} else {
						Toast.makeText(getApplicationContext(), R.string.config_static_failed, Toast.LENGTH_SHORT).show();
					}
				} else {
					// Focuses the first invalid field, checked in the order address, mask,
					// gateway, DNS.
					if (!isValidIp(ip)) {
						// Making the field focusable first lets requestFocus take effect.
						ipAddressEdit.setFocusable(true);
						ipAddressEdit.setFocusableInTouchMode(true);
						ipAddressEdit.requestFocus();
					} else if (!isValidIp(subnetMask)) {
						subnetMaskEdit.setFocusable(true);
						subnetMaskEdit.setFocusableInTouchMode(true);
						subnetMaskEdit.requestFocus();
					} else if (!isValidIp(gateWay)) {
						gatewayEdit.setFocusable(true);
						gatewayEdit.setFocusableInTouchMode(true);
						gatewayEdit.requestFocus();
					} else {
						dnsEdit.setFocusable(true);
						dnsEdit.setFocusableInTouchMode(true);
						dnsEdit.requestFocus();
					}
					Toast.makeText(this, R.string.invalid_ip_config, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters: fields are bound before performClick runs onClick, which uses the tab
	 * buttons, panels and titleView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.wan_setting);
		wanConfig = RouterCommandManager.getInstance();
		// Missing extra reads as false, enabling the dynamic_ip_label tab.
		fromIntentFlag = getIntent().getBooleanExtra("flag", false);
		backLayout = (LinearLayout)findViewById(R.id.wans_back_button);
		backLayout.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title_text_view);
		titleView.setOnClickListener(this);
		dhcpPanel = findViewById(R.id.dynamic_ip_panel);
		pppoePanel = findViewById(R.id.wans_mode_panel);
		staticPanel = findViewById(R.id.static_ip_panel);
		dhcpTabButton = (Button)findViewById(R.id.dynamic_ip_label);
		dhcpTabButton.setOnClickListener(this);
		accountEdit = (EditText)findViewById(R.id.dynamic_username_edit);
		passwordEdit = (EditText)findViewById(R.id.dynamic_pwd_edit);
		pppoeTabButton = (Button)findViewById(R.id.wans_mode_label);
		pppoeTabButton.setOnClickListener(this);
		labelOne = (TextView)findViewById(R.id.wans_label_one);
		labelTwo = (TextView)findViewById(R.id.wans_label_two);
		labelThree = (TextView)findViewById(R.id.wans_label_three);
		labelFour = (TextView)findViewById(R.id.wans_label_four);
		ipAddressEdit = (EditText)findViewById(R.id.ip_address_edit);
		subnetMaskEdit = (EditText)findViewById(R.id.subnet_mask_edit);
		gatewayEdit = (EditText)findViewById(R.id.gate_way_edit);
		dnsEdit = (EditText)findViewById(R.id.dns_edit);
		staticTabButton = (Button)findViewById(R.id.static_ip_label);
		staticTabButton.setOnClickListener(this);
		macAddressEdit = (EditText)findViewById(R.id.wans_mode_mac_edit);
		passwordToggle = (ImageView)findViewById(R.id.check_password_img);
		passwordToggle.setOnClickListener(this);
		// Runs onClick for wans_mode_label, which sets mode 1, shows pppoePanel and styles the
		// tabs, so the screen opens on that panel.
		pppoeTabButton.performClick();
		pppoeTabButton.setTextColor(getResources().getColorStateList(R.color.black));
		mode = 1;
		
		// The loading dialog is shown before WanSettingLoadThread starts, so it is already visible
		// while the load runs.
		loadingDialog = AnimatedLoadingDialog.create(this);
		loadingDialog.setMessage(getString(R.string.get_data));
		loadingDialog.show();
		new WanSettingLoadThread(this).start();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that onStart registered.
		this.unregisterReceiver(resultReceiver);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Only broadcasts with action "com.elrolia.ui.wansettingactivity" reach resultReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elrolia.ui.wansettingactivity");
		// onStart runs on every return to the foreground; the flag limits registration to the
		// first call.
		if (!receiverRegistered) {
			registerReceiver(resultReceiver, filter);
			receiverRegistered = true;
		}
	}

}
