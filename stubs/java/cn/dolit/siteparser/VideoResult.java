// Stand-in for the video-site parser's result (cn.dolit.siteparser, not published): the title and the streams found.
package cn.dolit.siteparser;

import java.util.List;

public class VideoResult {
    public String vName;
    public List streams;
}
