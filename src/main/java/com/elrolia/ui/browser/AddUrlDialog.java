/*
 * Dialog anchored to the top of the window and sized from AddAppActivity's screen dimensions, used
 * to add a custom URL entry. One button dismisses it. The other normalizes the typed URL, checks
 * the title and URL, and rejects URLs already stored through DatabaseDao.hasNavigation. It then
 * asks the activity's getItemId to place the new Account, reporting each outcome by toast. The
 * dialog stays open only when a field is missing or the URL is invalid, so the user can correct
 * it.
 */
package com.elrolia.ui.browser;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;

final class AddUrlDialog extends Dialog implements View.OnClickListener {
    final AddAppActivity activity;
    private EditText titleEdit = null;
    private EditText urlEdit = null;

    public AddUrlDialog(AddAppActivity activity, Context context) {
        // The public constructor reads screenWidth and screenHeight from the activity, so those
        // fields must be set before the dialog is created.
        this(activity, context, activity.screenWidth, activity.screenHeight);
    }

    private AddUrlDialog(AddAppActivity activity, Context context, int width, int height) {
        super(context, 2131558423);
        this.activity = activity;
        setContentView(2130903072);
        Window window = getWindow();
        // Gravity 48 is Gravity.TOP, so params.y below is an offset down from the top edge of the
        // screen.
        window.setGravity(48);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // Screens 860 px tall or less get a larger share. For example, height 800 gives a 360 px
        // dialog offset by 76 px, while height 1280 gives 512 px offset by 115 px.
        if (height <= 860) {
            params.height = (int) (((double) height) * 0.45d);
            params.y = (int) (((double) height) * 0.095d);
        } else {
            params.height = (int) (((double) height) * 0.4d);
            params.y = (int) (((double) height) * 0.09d);
        }
        window.setAttributes(params);
        ((Button) findViewById(2131427600)).setOnClickListener(this);
        ((Button) findViewById(2131427601)).setOnClickListener(this);
        // Both fields are read on each confirm click in onClick.
        this.urlEdit = (EditText) findViewById(2131427603);
        this.titleEdit = (EditText) findViewById(2131427606);
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case 2131427600:
                dismiss();
                return;
            case 2131427601:
                boolean closeDialog = true;
                String input = this.urlEdit.getText().toString();
                String title = this.titleEdit.getText().toString();
                if (!(input.startsWith("http://") || input.startsWith("https://") || input.length() == 0 || input == null)) {
                    input = "http://" + input;
                }
                if (!(input.endsWith("/") || input.length() == 0 || input == null)) {
                    input = String.valueOf(input) + "/";
                }
                AddAppActivity addApp = this.activity;
                // Validity is computed on the normalized string, before the empty-field checks
                // run.
                boolean isValid = AddAppActivity.isValidUrl(input);
                // When a field is empty, only the one-empty cases show a toast and keep the dialog
                // open. If both are empty, closeDialog stays true and the dialog closes without a
                // message.
                if (input.length() == 0 || title.length() == 0) {
                    if (input.length() != 0 && title.length() == 0) {
                        this.activity.showToast(this.activity, this.activity.getResources().getString(2131493348));
                        closeDialog = false;
                    } else if (input.length() == 0 && title.length() != 0) {
                        this.activity.showToast(this.activity, this.activity.getResources().getString(2131493341));
                        closeDialog = false;
                    }
                } else if (isValid) {
                    addApp = this.activity;
                    Account account = AddAppActivity.buildCustomApp(title, input);
                    // A URL already stored as a navigation entry is only reported, not added, and
                    // the dialog still closes.
                    boolean isExistUrl = DatabaseDao.hasNavigation(input);
                    Log.d("devuser", "isExistUrl = " + isExistUrl);
                    if (isExistUrl) {
                        this.activity.showToast(this.activity, this.activity.getResources().getString(2131493098));
                    } else {
                        // getItemId decides the outcome. A result of 0 marks the account active
                        // and shows a toast. A result of -2 shows a toast giving
                        // AddAppActivity.pageSize as the most the main screen can show. Any other
                        // value shows nothing.
                        int id = this.activity.getItemId(account);
                        if (id == 0) {
                            account.setActive(true);
                            this.activity.showToast(this.activity, this.activity.getResources().getString(2131493261));
                        } else if (id == -2) {
                            Toast.makeText(this.activity, "主屏最多显示" + AddAppActivity.pageSize + "个,请移除后添加", 0).show();
                        }
                    }
                } else {
                    // An invalid URL keeps the dialog open with the typed text intact.
                    this.activity.showToast(this.activity, this.activity.getResources().getString(2131493206));
                    closeDialog = false;
                }
                if (closeDialog) {
                    dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
