// Stand-in for the share SDK's WeChat callback activity (cn.sharesdk.wechat.utils.WechatHandlerActivity, not on Maven Central):
// reads WeChat's request from the intent (its "_wxapi_..." extras), hands it to the two hooks, and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    private static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    private static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.title = extras.getString("_wxobject_title");
        message.description = extras.getString("_wxobject_description");
        if (extras.containsKey("_wxappextendobject_extInfo") || extras.containsKey("_wxappextendobject_filePath")) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = extras.getString("_wxappextendobject_extInfo");
            object.filePath = extras.getString("_wxappextendobject_filePath");
            message.mediaObject = object;
        }
        switch (extras.getInt("_wxapi_command_type", 0)) {
        case COMMAND_GETMESSAGE_FROM_WX:
            onGetMessageFromWXReq(message);
            break;
        case COMMAND_SHOWMESSAGE_FROM_WX:
            onShowMessageFromWXReq(message);
            break;
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage message) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage message) {
    }
}
