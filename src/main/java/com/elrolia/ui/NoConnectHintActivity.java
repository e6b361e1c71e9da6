/*
 * Shows a full-screen hint. The hint_call string is underlined both by the paint flag and by <u>
 * markup, and tapping it goes to VisitWebsiteListener. The back row gets NoConnectFinishListener.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elrolia.storage.R;

public class NoConnectHintActivity extends Activity {
	private TextView hintText;
	private LinearLayout backButton;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_hint_activity);
        hintText = (TextView)findViewById(R.id.big_hint_text);
        // Paint.setFlags replaces every paint flag with underline alone, so anti-aliasing has to
        // be turned back on by the next line.
        hintText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );  
        hintText.getPaint().setAntiAlias(true); 
        String str = getResources().getString(R.string.hint_call);
        hintText.setText(Html.fromHtml("<u>"+str+"</u>"));
        hintText.setOnClickListener(new VisitWebsiteListener(NoConnectHintActivity.this));
        backButton = (LinearLayout)findViewById(R.id.router_back);
        backButton.setOnClickListener(new NoConnectFinishListener(NoConnectHintActivity.this));
    }
}
