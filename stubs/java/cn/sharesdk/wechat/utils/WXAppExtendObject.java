// Stand-in for the share SDK's WeChat app-extend payload (cn.sharesdk.wechat.utils.WXAppExtendObject, not on Maven Central).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
}
