/*
 * Dialog that shows a router serial number and sends it, with the text the user enters, to
 * RouterCommandManager.addAp. Results 0 and 2 finish the hosting activity with RESULT_OK and the
 * extra flag = 1, so the caller can tell a router was added. Any other result only shows a failure
 * toast, and an empty entry simply closes the dialog.
 */
package com.elrolia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elrolia.R;
import com.elrolia.util.RouterCommandManager;

public final class RouterBindDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private Context context;
    private Button confirmButton;
    private RouterCommandManager controller;
    private TextView inputView;
    private String serialNumber;
    private TextView titleView;
    private Activity activity;

    public RouterBindDialog(Context context, Activity activity, String serialNumber) {
        super(context);
        this.serialNumber = "";
        this.context = null;
        this.serialNumber = serialNumber;
        this.context = context;
        this.activity = activity;
    }

    /**
     * -1 is Activity.RESULT_OK. The activity is finished right after its result is set.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("flag", 1);
        activity.setResult(-1, intent);
        activity.finish();
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addrouter:
                // An empty entry closes the dialog without calling addAp.
                if (this.inputView.getText().toString().equals("")) {
                    dismiss();
                } else {
                    // addAp runs on the click thread, so the dialog waits for the router's reply
                    // before reacting.
                    int result = this.controller.addAp(this.serialNumber, this.inputView.getText().toString());
                    if (result == 0) {
                        Toast.makeText(this.context, R.string.tip_runroutersucc, 1).show();
                        finishWithResult();

                    } else if (result == 2) {
                        Toast.makeText(this.context, R.string.tip_connectrouter_overlimit, Toast.LENGTH_SHORT).show();
                        finishWithResult();
                    } else {
                        Toast.makeText(this.context, R.string.tip_runrouterfail, 1).show();
                    }
                    // The dialog is dismissed for every non-empty entry, whatever the result was.
                    dismiss();
                }
                break;
            case R.id.btn_router_cancel:
                dismiss();
                break;
        }
    }

    protected final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.master_router);
        this.controller = RouterCommandManager.getInstance();
        this.titleView = ((TextView) findViewById(R.id.tv_router_sn));
        this.titleView.setText(this.serialNumber);
        this.inputView = ((TextView) findViewById(R.id.et_router_sn));
        this.confirmButton = ((Button) findViewById(R.id.btn_addrouter));
        this.confirmButton.setOnClickListener(this);
        this.cancelButton = ((Button) findViewById(R.id.btn_router_cancel));
        this.cancelButton.setOnClickListener(this);
    }
}
