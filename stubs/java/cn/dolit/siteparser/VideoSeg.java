// Stand-in for the video-site parser's segment (cn.dolit.siteparser, not published): address, size (0 = unknown), number, seconds.
package cn.dolit.siteparser;

public class VideoSeg {
    public String url;
    public long fileSize;
    public int fileNO;
    public int seconds;
}
