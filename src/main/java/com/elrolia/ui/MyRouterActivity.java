/*
 * Hub screen for one connected router. onCreate reads the router name, account and password from
 * the launching Intent, wires every menu row to onClick, and starts RouterLoadRunnable on a new
 * thread with this activity. Most rows open a child screen with request code 1. When such a child
 * returns a non-zero result carrying flag 1, onActivityResult logs the shared RouterCommandManager
 * session out and closes this screen. Leaving by the back key or the back row also logs out and
 * resets MeActivity.menuShown and currentVolume. Each onStart pushes Wi-Fi setting flags raised by
 * other screens through resetHideSsidFlags.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.model.Form;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

/**
 * "我的路由器" 页面的主Activity
 * 
 * @see com.elrolia.ui.MeActivity
 */
public class MyRouterActivity extends Activity implements View.OnClickListener {
	
	private LinearLayout backButton;// 返回按钮
	private LinearLayout passwordButton;// 密码
	private LinearLayout wanSettingButton;// WAN口设置
	private LinearLayout apSetButton;
	private LinearLayout routerStateButton;// 路由器状态
	private LinearLayout accessDeviceButton;// 接入设备
	private LinearLayout manageAccountButton;// 账户管理
	private LinearLayout updateButton;// 固件升级
	private LinearLayout restartButton;// 路由重启
	private LinearLayout resetButton;// 恢复出厂设置
	LinearLayout advancedButton =null;// 高级设置
	SharedPreferences prefs ;
	
	/**
	 * Process-wide singleton, the same instance SetPasswordActivity obtains, so a logout here ends
	 * the session those child screens use.
	 */
	RouterCommandManager session = null;
	private String routerName = "";
	private String account = "";
	private String password = "";
	
	private Intent intent = null;
	private ImageView updateBadge = null;// 红点 标志是否有新固件
	
	Form routerInfo = null;
	String statusText = "";
	String detailText = "";
	int lastResult = -1;
	
	Handler handler = new MyRouterHandler(this);

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.router_manage);
	    intent = getIntent();
	    // 获取路由器名称 用户名 和 密码
	    routerName = intent.getStringExtra("name");
	    // Only routerName is defaulted to "" below, because onClick calls routerName.contains on
	    // every vPod check; account and password may stay null.
	    account = intent.getStringExtra("account");
	    password = intent.getStringExtra("passWord");
	    if(routerName == null)
	    	routerName = "";
	    // Must be set before any click or onStart, since onClick, onKeyDown and resetHideSsidFlags
	    // all call into it.
	    session = RouterCommandManager.getInstance();
		
	    // Mode 0 is Context.MODE_PRIVATE.
	    prefs = getSharedPreferences("remoteRouter_pref", 0);
	    
	    // 返回按钮
	    backButton = (LinearLayout) findViewById(R.id.router_back);
	    backButton.setOnClickListener(this);
	    passwordButton = (LinearLayout) findViewById(R.id.password);
	    passwordButton.setOnClickListener(this);
	    
	    wanSettingButton = (LinearLayout) findViewById(R.id.wan_setting);
	    wanSettingButton.setOnClickListener(this);
	    
	    apSetButton = (LinearLayout) findViewById(R.id.ap_set);
	    apSetButton.setOnClickListener(this);
	    
	    routerStateButton = (LinearLayout) findViewById(R.id.router_state);
	    routerStateButton.setOnClickListener(this);
	    
	    accessDeviceButton = (LinearLayout) findViewById(R.id.access_device);
	    accessDeviceButton.setOnClickListener(this);
	    
	    manageAccountButton = (LinearLayout) findViewById(R.id.manage_acc);
	    manageAccountButton.setOnClickListener(this);
	    
	    updateButton = (LinearLayout) findViewById(R.id.update);
	    updateButton.setOnClickListener(this);
	    updateBadge = ((ImageView)findViewById(R.id.update_badge));
	    // Only the presence of a non-null value under "update" matters; the value itself is never
	    // inspected.
	    if (MeActivity.menuVisibility.get("update")!=null) {
	    	updateBadge.setVisibility(View.VISIBLE);
		}
	    restartButton = (LinearLayout) findViewById(R.id.router_shutdown);
	    restartButton.setOnClickListener(this);
	    
	    resetButton = (LinearLayout) findViewById(R.id.reset_router);
	    resetButton.setOnClickListener(this);
	    
	    advancedButton = (LinearLayout) findViewById(R.id.advanced);
	    advancedButton.setOnClickListener(this);
        
	    // 使用 admin 登录 则显示 更改normal用户密码的警告
		if ((!FormatUtils.isBlank(account) &&  account.equals("admin")) || (!FormatUtils.isBlank(password) &&  password.equals("admin"))) {
			// Reached when either the account or the password equals "admin" exactly
			// (case-sensitive); one match is enough. The dialog is independent of the loading
			// thread started next.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.check_normal_pwd_msg);
			builder.setTitle(R.string.check_normal_pwd_title);
			builder.setPositiveButton(R.string.check_normal_pwd_positive, new CloseRouterDialogListener3(MyRouterActivity.this));
			builder.setNegativeButton(R.string.check_normal_pwd_negative, new ManageAccountListener(MyRouterActivity.this));
			builder.create().show();
		}
		// 后台线程加载页面数据
		new Thread(new RouterLoadRunnable(MyRouterActivity.this)).start();
	}
	// 页面回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first down event of a press (repeat count 0) logs out, so holding back does not
	    // call logout repeatedly. The event still goes to super, so the normal back handling
	    // follows.
	    if (keyCode == KeyEvent.KEYCODE_BACK
	            && event.getRepeatCount() == 0) {
	        
	        // Same three reset steps as the back row and the flag-1 result path; keep all three in
	        // step when changing one.
	        session.logout();// 退出时 logout，退出当前路由器
	        MeActivity.menuShown = false;
	        MeActivity.currentVolume = -10;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	
	// 子页面返回 flag 为 1 时退出当前路由器并关闭页面
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every child that can close this screen is started with request code 1. For example,
		// SetPasswordActivity.finishWithResult sends resultCode 1 with extra flag 1, which lands
		// here and finishes this activity.
		switch (requestCode) {
		case 1:
			if (resultCode!=0) {
				if (data!=null) {
					// Bundle.getInt returns 0 when "flag" is absent, so a result without it leaves
					// this screen open.
					int flag = data.getExtras().getInt("flag");
					if (flag==1){
						// Pending setting flags are flushed before logout, because
						// startupChannelAndPower needs the session that logout ends.
						resetHideSsidFlags();
						session.logout();// 退出时 logout，退出当前路由器
						MeActivity.menuShown = false;
						MeActivity.currentVolume = -10;
						finish();
					}
				}
			}
			break;	
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    public void onStart() {
        super.onStart();
       
	    // onStart also runs when a child screen finishes, so settings saved there are applied as
	    // soon as the user comes back here.
	    resetHideSsidFlags();
    }
	
	/**
	 * Reads three static flags owned by other activities. If any is true, it calls
	 * startupChannelAndPower once. Only a return of 0 clears all three; any other result leaves
	 * them set, so the call is retried on the next onStart. Example: hideSsidChanged is true and
	 * the call returns 1, so the flag stays true.
	 */
	private void resetHideSsidFlags() {
		// 有设置标志被置位且路由器返回成功时，复位这些标志
		int flagResult = -1;
		boolean isSetHideSsid = SetPasswordActivity.hideSsidChanged;
	    boolean isSaveWifiPower = SignalStrengthActivity.saveSucceeded;
	    boolean isSetChannel = ChannelSetActivity.configSaved;
	    
	    if (isSetHideSsid || isSaveWifiPower || isSetChannel) {
			flagResult = session.startupChannelAndPower();
			if (flagResult==0) {
				SetPasswordActivity.hideSsidChanged = false;
				SignalStrengthActivity.saveSucceeded = false;
			    ChannelSetActivity.configSaved = false;
			}
		}
	}
	    
	@Override
	public void onClick(View view) {
	    switch (view.getId()) {
		    	// 返回按钮
			    case R.id.router_back:
			    	// 退出返回时 logout 当前路由器
			    	session.logout();
			    	MeActivity.menuShown = false;
			    	MeActivity.currentVolume = -10;
			        finish();
			        break;
			    // 设置密码	
			    case R.id.password:
			    	// Request code 1 routes this child's result to onActivityResult.
			    	startActivityForResult(new Intent(MyRouterActivity.this, SetPasswordActivity.class), 1);
			        break;
			    // WAN口设置    
			    case R.id.wan_setting:
			    	// Overwrites the launch Intent kept in the same field by onCreate.
			    	intent = new Intent(MyRouterActivity.this, WanSettingActivity.class);
			    	// Case-sensitive substring match anywhere in the name. For example, "My-vPod2"
			    	// gives true, while "vpod" gives false.
			    	boolean flag = routerName.contains("vPod") ? true:false;
			    	intent.putExtra("flag", flag);
			    	startActivityForResult(intent, 1);
			    	break;
			    case R.id.ap_set:
			    	startActivityForResult(new Intent(MyRouterActivity.this, ApSetActivtiy.class), 1);
			    	break;
			    case R.id.router_state:
			    	// Started without a result, so the router-state and advanced screens can never
			    	// trigger the flag-1 close path.
			    	startActivity(new Intent(MyRouterActivity.this, RouterStateActivity.class));
			    	break;
			    // 接入设备
			    case R.id.access_device:
			    	// vPod routers get a toast instead of the access-device and account screens.
			    	if(routerName.contains("vPod")){
			    		Toast.makeText(MyRouterActivity.this, R.string.no_such_feature,Toast.LENGTH_SHORT).show();
			    	}else{
			    		startActivityForResult(new Intent(MyRouterActivity.this, AccessDeviceActivity.class), 1);
			    	}			    	
			    	break;
			    case R.id.manage_acc:
			    	if(routerName.contains("vPod")){
			    		Toast.makeText(MyRouterActivity.this, R.string.no_such_feature,Toast.LENGTH_SHORT).show();
			    	}else{
			    		startActivityForResult( new Intent(MyRouterActivity.this, ManageAccountActivity.class), 1);
			    	}
			    	break;
			    case R.id.update:
			    	startActivityForResult(new Intent(MyRouterActivity.this, SetUpdateActivity.class), 1);
			    	break;
			    case R.id.router_shutdown:
			    	
			    	{
				    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
				    	builder.setTitle(R.string.warning)
					    	.setPositiveButton(R.string.button_ok, new ConfirmFirstRouterListener(MyRouterActivity.this))
				    		.setNegativeButton(R.string.but_no, new CloseRouterDialogListener(MyRouterActivity.this));
				    	// Only the message depends on the router type; both variants use the same
				    	// buttons and listeners.
				    	if (!routerName.contains("vPod")) {
				    		builder.setMessage(R.string.restart_device_confirm);
						}
						else
						{
							builder.setMessage(R.string.vpod_restart_device_confirm);
						}
				    	builder.create().show();
			    	}
			    	
					break;
			    case R.id.reset_router:
			    	{
			    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
				    	builder.setTitle(R.string.warning)
					    	.setMessage(R.string.revoke_password)
					    	.setPositiveButton(R.string.button_ok, new ConfirmSecondRouterListener(MyRouterActivity.this))
				    		.setNegativeButton(R.string.but_no, new CloseRouterDialogListener2(MyRouterActivity.this));
				    	builder.create().show();
			    	}
			    	
					break;
			    case R.id.advanced:
			    	startActivity(new Intent(MyRouterActivity.this, AdvancedSetActivity.class));
					break;
			    default:break;
	   }
	}
}
