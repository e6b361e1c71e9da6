// Stand-in for the video-site parser's stream of one type (cn.dolit.siteparser, not published): its type and segments.
package cn.dolit.siteparser;

import java.util.List;

public class VideoInType {
    public String strType;
    public List segs;
}
