/*
 * Turns add-task results and status codes from RemoteSettingsDialog into toasts and list
 * refreshes, on the thread the handler is bound to.
 */
package com.elrolia.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.elrolia.ui.MeActivity;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;

/**
 * Main-thread handler for RemoteSettingsDialog: what 0 carries an add result in arg1, 11 refreshes
 * the router list, 20 reports a missing path and 30 lack of space on networkPath.
 */
final class DownloadResultHandler extends Handler
{
  final RemoteSettingsDialog owner;

  DownloadResultHandler(RemoteSettingsDialog remoteSettingsDialog)
  {
    this.owner = remoteSettingsDialog;
  }

  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 0:
    {
      String str2;
      // arg1 values 0 to 4 each pick a fixed text; only 0 also makes iconView visible and puts 1
      // under netDownload in MeActivity.menuVisibility.
      if (message.arg1 == 0)
      {
        str2 = "添加成功";
        this.owner.iconView.setVisibility(0);
        MeActivity.menuVisibility.put("netDownload", Integer.valueOf(1));
      }
      else if (message.arg1 == 2)
      {
        str2 = "添加任务数已达上限,请到我的影视下载页面手动删除已下载或者还没开始下载的任务";
      }
      else if (message.arg1 == 3)
      {
        str2 = "添加M3U8视频已达上限,请到我的影视下载页面手动删除已下载或者还没开始下载的任务";
      }
      else if (message.arg1 == 1)
      {
        str2 = "添加失败";
      }
      else if (message.arg1 == 4)
      {
        str2 = "添加失败,视频无法写入";
      }
      else
      {
        // Any other code, for example -5, takes its text from
        // RouterCommandManager.getErrorMessage.
        RouterCommandManager.getInstance();
        str2 = RouterCommandManager.getErrorMessage(message.arg1);
      }
      // If the looked-up text is blank, no toast appears.
      if (!FormatUtils.isBlank(str2))
        Toast.makeText(this.owner.context, str2, 0).show();
      break;
    }
    case 11:
      if (this.owner.routerAdapter != null)
        this.owner.routerAdapter.notifyDataSetChanged();
      break;
    case 20:
      // Both failure toasts build their text around owner.networkPath as it stands when the
      // message is handled.
      Toast.makeText(this.owner.context, "添加失败," + this.owner.networkPath + "路径不存在!", 0).show();
      break;
    case 30:
      Toast.makeText(this.owner.context, "添加失败," + this.owner.networkPath + "空间不足!", 0).show();
      break;
    default:
      break;
    }
    super.handleMessage(message);
  }
}
