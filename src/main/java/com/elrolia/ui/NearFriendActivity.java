/*
 * Looks for peers on the local network. onCreate builds one XML request and sends it through
 * MessageSender to each address formed by appending 1 to 254 to the prefix from UserInfoUtil. It
 * then shows a non-cancelable progress dialog and posts an empty message to NearFriendHandler
 * after 5000 ms. Everything after the scan depends on that delayed message.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.elrolia.adapter.IconListAdapter;
import com.elrolia.net.MessageSender;
import com.elrolia.net.UserInfoUtil;
import com.elrolia.storage.R;

public class NearFriendActivity extends Activity {
    private LinearLayout backButton;
    ListView listView = null;
    TextView statusView = null;
    View loadingView = null;
    IconListAdapter adapter = null;
    List friends = new ArrayList();
    private MessageSender scanner = new MessageSender();
    ProgressDialog progressDialog = null;
    
    private Handler handler = new NearFriendHandler(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearfriend);
        
        loadingView = findViewById(R.id.load_lay);
        
        backButton = (LinearLayout) findViewById(R.id.router_back);
        backButton.setOnClickListener(new NearFriendFinishListener(this));
        
        listView = (ListView) findViewById(R.id.list_view);
        listView.setDividerHeight(0);
        statusView = (TextView) findViewById(R.id.lable_top);
        
        StringBuffer sb = new StringBuffer();
		// The request body is built once and sent unchanged to every address.
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<CMD_REQ code=\"22\" index=\"22\"/>");
		
		String ip = UserInfoUtil.getIpPrefix(this);		
		// 向本网段 1~254 的每个地址发送查询请求
		for (int i = 1; i < 255; i++)
		{
			scanner.sendXml(ip + i, sb.toString());
			
			try
			{
				// The 1 ms pause runs on the thread executing onCreate, so the loop takes at least
				// about 254 ms before the dialog appears.
				Thread.sleep(1);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		progressDialog = ProgressDialog.show(this, "", getResources().getText(R.string.scanning));
		// Not cancelable, so the dialog stays until the handler reacts to the delayed message,
		// which carries what 0.
		progressDialog.setCancelable(false);
		
		// wait 5000 ms
    	handler.sendMessageDelayed(handler.obtainMessage(), 5000);
    }
    
}
