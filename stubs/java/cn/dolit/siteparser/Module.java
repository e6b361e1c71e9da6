// Stand-in for the video-site parser (cn.dolit.siteparser, not published): only a URL that names a media file
// is understood, as one stream of one segment; any other page fails.
package cn.dolit.siteparser;

import java.util.ArrayList;

public class Module {

    private static final String[] MEDIA_EXTENSIONS = { ".mp4", ".flv", ".f4v", ".m3u8", ".ts", ".3gp", ".mkv", ".avi", ".mov", ".wmv", ".rmvb" };

    /** 0 and out filled (vName, one stream typed by the extension, one segment with the URL) when url names a media file, else -1. */
    public int Parse(String url, String extra, VideoResult out) {
        if (url == null || out == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return -1;
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String file = path.substring(path.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        if (dot <= 0) {
            return -1;
        }
        String ext = file.substring(dot).toLowerCase();
        boolean media = false;
        for (String e : MEDIA_EXTENSIONS) {
            media |= e.equals(ext);
        }
        if (!media) {
            return -1;
        }
        VideoSeg seg = new VideoSeg();
        seg.url = url;
        seg.fileNO = 0;
        VideoInType stream = new VideoInType();
        stream.strType = ext.substring(1);
        stream.segs = new ArrayList();
        stream.segs.add(seg);
        out.vName = file.substring(0, dot);
        out.streams = new ArrayList();
        out.streams.add(stream);
        return 0;
    }
}
