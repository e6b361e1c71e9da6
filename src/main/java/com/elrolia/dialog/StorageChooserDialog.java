/*
 * First-step chooser shown before RemoteSettingsDialog. It holds its constructor arguments only to
 * pass them on unchanged when the settings row is tapped; the cancel row just closes it.
 */
package com.elrolia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrolia.R;

import java.util.List;

public final class StorageChooserDialog extends Dialog implements View.OnClickListener {
    private LinearLayout cancelLayout;
    private Context context;
    private ImageView iconView;
    private List items;
    private SharedPreferences prefs;
    private String shareTitle;
    private String shareUrl;
    private LinearLayout settingsLayout;

    public StorageChooserDialog(Context context, ImageView iconView, SharedPreferences prefs, List items, String shareTitle, String shareUrl) {
        super(context, R.style.style_download_dialog);
        this.context = context;
        this.iconView = iconView;
        this.prefs = prefs;
        this.items = items;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_download_settings:
                // This dialog closes before the settings dialog opens, so the two are never
                // stacked.
                dismiss();
                new RemoteSettingsDialog(context, iconView, prefs, items, shareTitle, shareUrl).show();
                break;
            case R.id.layout_download_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Only the two rows get click handling; everything else in the layout is inert.
     */
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.divide_remote_layout);
        this.settingsLayout = ((LinearLayout) findViewById(R.id.layout_download_settings));
        this.cancelLayout = ((LinearLayout) findViewById(R.id.layout_download_cancel));
        this.settingsLayout.setOnClickListener(this);
        this.cancelLayout.setOnClickListener(this);
    }
}
