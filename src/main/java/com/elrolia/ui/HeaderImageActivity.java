/*
 * Shows a title-less screen whose MyGridView is filled by a GridAdapter given this activity twice,
 * with the back button handled by FinishClickListener.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.elrolia.assist.MyGridView;
import com.elrolia.storage.R;

public class HeaderImageActivity extends Activity
{
    
    private MyGridView gridView = null;
    private GridAdapter adapter = null;
    private LinearLayout backButton = null;
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; if it is called later, it throws
        // an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_choose_image);
        this.backButton = (LinearLayout) this.findViewById(R.id.head_back);
        this.backButton.setOnClickListener(new FinishClickListener(this));

        this.gridView = (MyGridView) this.findViewById(R.id.choose_gridview);
        this.adapter = new GridAdapter(this, this);
        this.gridView.setAdapter(this.adapter);
    }
}
