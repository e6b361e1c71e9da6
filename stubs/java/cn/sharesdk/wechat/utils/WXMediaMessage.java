// Stand-in for the share SDK's WeChat message (cn.sharesdk.wechat.utils.WXMediaMessage, not on Maven Central).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}
