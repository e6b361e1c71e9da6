/*
 * Read-only status screen for the current router. onCreate binds five WAN rows, seven status rows
 * and four fixed client slots, shows an AnimatedLoadingDialog before any data exists, and starts
 * RouterStateLoadRunnable on a new thread with this activity. refreshWanInfo copies wanInfo into
 * the views, and refreshRouterInfo copies routerInfo. Both touch views, so they must run on the UI
 * thread after the matching field is set.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.elrolia.storage.R;
import com.elrolia.dialog.AnimatedLoadingDialog;
import com.elrolia.model.Address;
import com.elrolia.model.Form;
import com.elrolia.model.Order;
import com.elrolia.util.RouterCommandManager;

/**
 * 路由器状态页面
 * */
public class RouterStateActivity extends Activity {
    private LinearLayout backButton;
    TextView headerText;
    private TextView infoValue0;
    private TextView infoValue1;
    private TextView infoValue2;
    private TextView infoValue3;
    private TextView infoValue4;
    private TextView statusValue0;
    private TextView statusValue1;
    private TextView statusValue2;
    private TextView statusValue3;
    private TextView statusValue4;
    private TextView statusValue5;
    private TextView statusValue6 = null;
    private LinearLayout clientListBox;
    private LinearLayout client0Box;
    private TextView client0Field0;
    private TextView client0Field1;
    private TextView client0Field2;
    private TextView client0Field3;
    private LinearLayout client1Box;
    private TextView client1Field0;
    private TextView client1Field1;
    private TextView client1Field2;
    private TextView client1Field3;
    private LinearLayout client2Box;
    private TextView client2Field0;
    private TextView client2Field1;
    private TextView client2Field2;
    private TextView client2Field3;
    private LinearLayout client3Box;
    private TextView client3Field0;
    private TextView client3Field1;
    private TextView client3Field2;
    private TextView client3Field3;
    /**
     * Process-wide RouterCommandManager singleton, assigned in onCreate.
     */
    RouterCommandManager session = null;
    
    // 路由器状态信息
    Form routerInfo = null;
    // WAN设置信息
    Order wanInfo = null;
    
    List clients = null;
    /**
     * Starts at 0 and is not changed by the methods in this class.
     */
    int pendingCount = 0;
    
    Handler handler = new RouterStateHandler(this);
    AnimatedLoadingDialog loadingDialog;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.router_status);
        // Fetched before the loading thread starts, so the runnable sees a set session.
        session = RouterCommandManager.getInstance();
        // 点击返回
	    backButton = (LinearLayout) findViewById(R.id.router_back);
	    backButton.setOnClickListener(new RouterStateFinishListener(this));
        
        // 以下为名称控件
	    headerText = (TextView) findViewById(R.id.router_state_title);
	    // 以下是 WAN 信息
	    infoValue0 = (TextView) findViewById(R.id.connect_mode_value);
	    infoValue1 = (TextView) findViewById(R.id.account_value);
	    infoValue2 = (TextView) findViewById(R.id.password_value);
	    infoValue3 = (TextView) findViewById(R.id.adv_dns_value);
	    infoValue4 = (TextView) findViewById(R.id.ipadress_value);

	    // 以下是 Router 状态
	    statusValue0 = (TextView) findViewById(R.id.text_state_value0);
	    statusValue1 = (TextView) findViewById(R.id.text_state_value1);
	    statusValue2 = (TextView) findViewById(R.id.text_state_value2);
	    statusValue3 = (TextView) findViewById(R.id.text_state_value3);
	    statusValue4 = (TextView) findViewById(R.id.text_state_value4);
	    statusValue5 = (TextView) findViewById(R.id.text_state_value5);
	    statusValue6 = (TextView) findViewById(R.id.text_state_value6);

	    // 客户端列表
	    client0Box = (LinearLayout) findViewById(R.id.client0);
	    client0Field0 = (TextView) findViewById(R.id.client0_field0);
	    client0Field1 = (TextView) findViewById(R.id.client0_field1);
	    client0Field2 = (TextView) findViewById(R.id.client0_field2);
	    client0Field3 = (TextView) findViewById(R.id.client0_field3);
		
	    client1Box = (LinearLayout) findViewById(R.id.client1);
	    client1Field0 = (TextView) findViewById(R.id.client1_field0);
	    client1Field1 = (TextView) findViewById(R.id.client1_field1);
	    client1Field2 = (TextView) findViewById(R.id.client1_field2);
	    client1Field3 = (TextView) findViewById(R.id.client1_field3);
		
	    client2Box = (LinearLayout) findViewById(R.id.client2);
	    client2Field0 = (TextView) findViewById(R.id.client2_field0);
	    client2Field1 = (TextView) findViewById(R.id.client2_field1);
	    client2Field2 = (TextView) findViewById(R.id.client2_field2);
	    client2Field3 = (TextView) findViewById(R.id.client2_field3);
		
	    client3Box = (LinearLayout) findViewById(R.id.client3);
	    client3Field0 = (TextView) findViewById(R.id.client3_field0);
	    client3Field1 = (TextView) findViewById(R.id.client3_field1);
	    client3Field2 = (TextView) findViewById(R.id.client3_field2);
	    client3Field3 = (TextView) findViewById(R.id.client3_field3);

	    clientListBox = (LinearLayout) findViewById(R.id.client_list);
		// Shown before the loader starts, so it is up before any result can arrive; it is not
		// dismissed anywhere in this class.
		loadingDialog = AnimatedLoadingDialog.create(this);
		loadingDialog.setMessage(getString(R.string.loading));
		loadingDialog.show();
		// 开启线程进行页面更新
		new Thread(new RouterStateLoadRunnable(this)).start();
    }
    
    /**
     * Must run on the UI thread with wanInfo already loaded; a null wanInfo throws. The Order
     * getters fill the WAN rows by position: order id (mode) to connect mode, status (gateway) to
     * account, shipping address (mask) to password, note to DNS, customer name (IP) to IP address.
     */
    public final void refreshWanInfo(){
    	infoValue0.setText(wanInfo.getOrderId());
	    infoValue1.setText(wanInfo.getStatus());
	    infoValue2.setText(wanInfo.getShippingAddress());
	    infoValue3.setText(wanInfo.getNote());
	    infoValue4.setText(wanInfo.getCustomerName());
    }
    
    /**
     * Requires routerInfo and its entry list to be non-null. The seven Form getters fill
     * statusValue0 through statusValue6 in order. Each entry fills one client slot.
     */
    public final void refreshRouterInfo(){
    	this.statusValue0.setText(this.routerInfo.getFirstName());
    	this.statusValue1.setText(this.routerInfo.getPhone());
    	this.statusValue2.setText(this.routerInfo.getEmail());
    	this.statusValue3.setText(this.routerInfo.getStreet());
    	this.statusValue4.setText(this.routerInfo.getCity());
    	this.statusValue5.setText(this.routerInfo.getPostcode());
    	this.statusValue6.setText(this.routerInfo.getCountry());
    	
    	// The outer list box shows only when there is at least one entry; an empty list hides it.
    	if (this.routerInfo.getEntries().size() > 0){
    		clientListBox.setVisibility(View.VISIBLE);
    	}
    	else{
    		clientListBox.setVisibility(View.GONE);
    	}
    	
    	// Only indices 0 to 3 have slots. For example, with six entries, slots 0 to 3 are filled
    	// and entries 4 and 5 are looped over without effect. Slots are only ever set visible
    	// here, never hidden; their starting visibility comes from the layout.
    	for (int i = 0; i < this.routerInfo.getEntries().size(); i++){
    		// The list is untyped, so each entry must be an Address or the cast throws
    		// ClassCastException.
    		Address address = (Address)this.routerInfo.getEntries().get(i);
    		
    		// Every slot maps street, city, state and zip code to fields 0 to 3 in the same order.
    		if (i == 0) {
                client0Box.setVisibility(View.VISIBLE);
                client0Field0.setText(address.getStreet());
                client0Field1.setText(address.getCity());
                client0Field2.setText(address.getState());
                client0Field3.setText(address.getZipCode());
            }
            else if (i == 1) {
            	client1Box.setVisibility(View.VISIBLE);
            	client1Field0.setText(address.getStreet());
            	client1Field1.setText(address.getCity());
            	client1Field2.setText(address.getState());
                client1Field3.setText(address.getZipCode());
            }
            else if (i == 2) {
            	client2Box.setVisibility(View.VISIBLE);
                client2Field0.setText(address.getStreet());
            	client2Field1.setText(address.getCity());
            	client2Field2.setText(address.getState());
                client2Field3.setText(address.getZipCode());
            }
            else if (i == 3) {
            	client3Box.setVisibility(View.VISIBLE);
                client3Field0.setText(address.getStreet());
            	client3Field1.setText(address.getCity());
            	client3Field2.setText(address.getState());
                client3Field3.setText(address.getZipCode());
            }
    	}
    }
}
