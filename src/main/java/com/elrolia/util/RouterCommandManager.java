/*
 * Wraps one HollComm session that sends commands to a router and turns its XML replies into model
 * objects, lists or result codes. getInstance must run before anything else, because it creates
 * the singleton and the static hollCommand that every static helper and instance method
 * dereferences. A typical command zeroes a shared reply array, passes it to a HollComm call
 * together with wanMode, and on a nonzero return usually posts that code to MeActivity.uiHandler.
 * Otherwise it cuts the reply at its first zero byte, pull-parses it and reads the CMD_RES
 * element, whose third attribute is the router's result code. The reply arrays, result, resultCode
 * and parser fields are shared instance state, so each command's reply lives there only until the
 * next command runs. parseStreamPlaylist is separate: it reads a playlist over HTTP.
 */
package com.elrolia.util;

import android.os.Message;

import com.elrolia.R;
import com.elrolia.assist.MyApplication;
import com.elrolia.dialog.RemoteSettingsDialog;
import com.elrolia.model.Address;
import com.elrolia.model.Batch;
import com.elrolia.model.Contact;
import com.elrolia.model.Counter;
import com.elrolia.model.Device;
import com.elrolia.model.Endpoint;
import com.elrolia.model.Form;
import com.elrolia.model.Level;
import com.elrolia.model.Link;
import com.elrolia.model.Note;
import com.elrolia.model.Order;
import com.elrolia.model.Reading;
import com.elrolia.model.Settings;
import com.elrolia.model.TransferState;
import com.elrolia.ui.MeActivity;
import com.elrolia.ui.browser.NetDownloadManagerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import lib.holl.hollcomm.HollComm;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class RouterCommandManager {

    /**
     * Singleton created lazily by getInstance. It stays null until the first call and is never
     * cleared afterwards.
     */
    private static RouterCommandManager commandManagement = null;

    /**
     * Static session handle shared by static and instance methods alike. It is assigned only
     * inside getInstance, so openSession, waitVwifiReady, quitWan and the others throw
     * NullPointerException if they are called before getInstance.
     */
    private static HollComm hollCommand = null;
    /**
     * Reply area for the ordinary router commands. Each command zero-fills it before the call, so
     * bytesToString stops at the end of the new reply and not inside leftover bytes from a longer
     * earlier reply.
     */
    private byte[] buffer = new byte[4096];
    /**
     * Text of the latest reply, decoded by bytesToString. Every command that parses buffer
     * overwrites it, and a failed call leaves the previous command's text in place.
     */
    private String result = "";
    /**
     * Capacity passed next to buffer on every call. It equals buffer's 4096-byte length and has to
     * stay equal to it if either one changes.
     */
    private int bufferSize = 4096;

    /**
     * Factory and parser are both recreated for each reply. verifyAccount and getConfiguredApList
     * declare a local parser of the same name, so in those two methods the field is not touched.
     */
    private XmlPullParserFactory xmlFactory = null;
    private XmlPullParser xmlParser = null;

    /**
     * Status of the latest download-related command. It starts at 1 and first holds the HollComm
     * return code. addDownloadTask and setDownloadTaskState then replace it with the CMD_RES
     * result, and getUploadPath and queryDownloadTasks also overwrite it.
     */
    private int resultCode = 1;
    private String commandTag = "CommandManagement";
    /**
     * Larger 24576-byte reply area used by the download-task, snapshot and upload-path commands.
     * Those calls pass the literal 24576 as its capacity, so the literal and this length must
     * change together.
     */
    private byte[] taskBuffer = new byte[24576];

    /**
     * Value passed as the mode argument to nearly every router command. It starts at 1 and changes
     * only through setWanMode, so a change applies to every later command.
     */
    private int wanMode = 1;

    private String logTag = "tll";

    /**
     * Private, so getInstance is the only place an instance is created.
     */
    private RouterCommandManager() {
    }

    /**
     * Hands the SSID and password to the shared session and returns the library's code unchanged,
     * with no waiting or translation. To check readiness afterwards, callers have waitVwifiReady
     * and isWanReady.
     */
    public static int openSession(String ssid, String wifipwd) {
        return hollCommand.createWan(ssid, wifipwd);// 连接指定ssid路由器
    }

    /**
     * Fetches baseUrl with an HTTP GET and scans it line by line as a variant playlist. Each
     * absolute URL that follows a STREAM-INF tag becomes one Batch appended to videoqualities. The
     * method returns 0 once at least one such stream has been found, and -1 otherwise. Network and
     * parse exceptions are printed and swallowed, so the method returns whatever value it had
     * reached at that point.
     */
    public static int parseStreamPlaylist(List videoqualities, String baseUrl,
                                          String title) {
        int isStream;
        // Quality names are handed out in order of appearance and capped at the last entry. Six
        // stream URLs, for example, are labelled SD, HD, SuperHD, 720p, 1080p and 1080p.
        String qualities[] = { "SD-m3u8", "HD-m3u8", "SuperHD-m3u8",
                "720p-m3u8", "1080p-m3u8" };
        isStream = -1;
        // 是否流数据
        HttpGet getMethod = new HttpGet(baseUrl);
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            HttpResponse response = client.execute(getMethod);
            if (response != null) {
                InputStream is = response.getEntity().getContent();
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        is));
                String str = "";
                // Advances only when a stream is actually added to a non-null list. With
                // videoqualities null, every stream is labelled with the first quality name, but
                // isStream still becomes 0.
                int qualityIndex = 0; // 可用清晰度计数器
                boolean isClarityLevel = false;
                while ((str = br.readLine()) != null) { // 全部读完
                    // Tag lines are never stored. The STREAM-INF flag is never reset, so once any
                    // such tag has been seen, every later absolute URL counts as a stream.
                    if (str.startsWith("#")) {
                        // 记录视频清晰度级别
                        if (str.contains("STREAM-INF"))
                            isClarityLevel = true;
                        continue;
                    } else {
                        // Empty lines and lines that do not start with http, such as relative
                        // URIs, are skipped entirely and affect neither the flag nor the count.
                        if (str.length() > 0 && str.startsWith("http")) {
                            // 数据视频地址
                            if (isClarityLevel) {
                                isStream = 0;
                                Batch video = new Batch();
                                Reading item = new Reading();
                                item.label = str;
                                ArrayList items = new ArrayList();
                                items.add(item);
                                video.items = items;
                                String quality = "";
                                if (qualityIndex <= 4) {
                                    quality = qualities[qualityIndex];
                                } else if (qualityIndex > 4) {
                                    quality = qualities[4];
                                }
                                video.setOwner(quality);
                                video.setTitle(title);
                                if (videoqualities != null) {
                                    videoqualities.add(video);
                                    qualityIndex++;
                                }
                                continue;
                            } else {
                                // An absolute URL before any STREAM-INF tag ends the scan at once.
                                // isStream can only still be -1 here, because it becomes 0 only in
                                // the branch above.
                                return isStream;
                            }
                        }
                    }
                }
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early return and caught exceptions, so the
            // client's connection manager is shut down each time.
            client.getConnectionManager().shutdown();
        }
        return isStream;
    }

    /**
     * On the first call, creates the manager and a HollComm, and opens the session using a
     * logcat.xml path under StoragePaths.hollDir. Later calls return the same object without
     * touching the session. The createSession result is only formatted into a string and is not
     * checked, so a failed session still yields an instance.
     */
    public static RouterCommandManager getInstance() {

        if (commandManagement == null) {
            new StringBuilder("commandManagement == null ").append(
                    commandManagement == null).toString();
            commandManagement = new RouterCommandManager();
            hollCommand = new HollComm();
            // StoragePaths is constructed with the application context before hollDir is read on
            // the next statement. Keep that order if this block is rearranged.
            new StoragePaths(MyApplication.context);
            int session = hollCommand
            .createSession(StoragePaths.hollDir + "logcat.xml");
            new StringBuilder("createSession = ").append(
                    session).toString();
        }
        return commandManagement;
    }

    /**
     * Decodes bytes up to the first zero byte using the platform default charset. For example, the
     * bytes of "<a/>" followed by zeros give "<a/>". If no zero byte occurs, length stays 0 and
     * the result is the empty string, which is also the result when the very first byte is zero.
     */
    private static String bytesToString(byte[] bytes) {

        int length = 0;
        for (int i = 0; i < bytes.length; ++i) {
            if (bytes[i] == 0) {
                length = i;
                break;
            }
        }
        return new String(bytes, 0, length);
    }

    /**
     * Asks the router for the tasks between start and end in the given mode and builds one
     * TransferState per TASK element. Returns an empty list on a failed call or an unexpected
     * reply, and returns the tasks gathered so far if parsing throws. getDownloadTasks calls this
     * once per page.
     */
    private List queryDownloadTasks(int mode, int start, int end) {

        List downloadTasks = new ArrayList();
        try {
            // Zeroed so that only this reply's bytes precede the padding. Unlike most commands,
            // the reply is parsed straight from the whole array rather than cut at the first zero
            // byte.
            Arrays.fill(taskBuffer, (byte) 0);
            resultCode = hollCommand
                    .downloadMission(
                            taskBuffer,
                            24576,
                            255,
                            122,
                            start,
                            end,
                            mode,
                            2,
                            0);
            new StringBuilder("getTaskId res = ").append(resultCode).toString();
            if (resultCode == 0) {
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(taskBuffer),
                        "UTF-8");
                int eventType = xmlParser.getEventType();
                TransferState task = null;

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:
                            String xmlTag = xmlParser.getName();
                            if ("CMD_RES".equalsIgnoreCase(xmlTag)) {
                                int cmdType = Integer.parseInt(xmlParser
                                        .getAttributeValue(0));
                                // The first attribute of CMD_RES identifies the reply type.
                                // Anything other than 610 stops parsing and returns the current
                                // list, which at that point is normally empty.
                                if (cmdType != 610) {
                                    return downloadTasks;
                                }
                            } else if ("TASK".equalsIgnoreCase(xmlTag)) {
                                task = new TransferState();
                                String id = xmlParser.getAttributeValue(0);
                                task.setRemoteId(id);
                            } else if ("FILENAME".equalsIgnoreCase(xmlTag)) {
                                String name = xmlParser.nextText();
                                if (name != null) {
                                    // Stored as sent, the same way getDownloadTask stores it.
                                    task.setFileName(name);
                                }
                            } else if ("LOCATION".equalsIgnoreCase(xmlTag)) {
                                String url = xmlParser.nextText();
                                if (url != null) {
                                    // The trimmed LOCATION text is stored through setError, and
                                    // the mode that was queried is copied into every task through
                                    // setRetries.
                                    task.setError(url.trim());
                                    task.setRetries(mode);
                                }
                            } else if ("STATE".equalsIgnoreCase(xmlTag)) {
                                // The attribute has to be read before nextText, because nextText
                                // moves the parser past the start tag. The first attribute becomes
                                // the priority and the element text becomes totalBytes, both
                                // parsed as int.
                                String att = xmlParser.getAttributeValue(0);
                                if (att != null) {
                                    task.setPriority(Integer.parseInt(xmlParser
                                            .getAttributeValue(0)));
                                }
                                String prog = xmlParser.nextText();
                                if (prog != null) {
                                    task.setTotalBytes(Integer.parseInt(prog
                                            .trim()));
                                }
                            } else if ("SIZE".equalsIgnoreCase(xmlTag)) {
                                String size = xmlParser.nextText();
                                if (size != null) {
                                    // SIZE is stored through setEndTime and TOTAL_SIZE through
                                    // setStartTime, each parsed as a long after trimming. A
                                    // non-numeric value throws, and the catch below returns the
                                    // tasks gathered so far.
                                    task.setEndTime(Long.parseLong(size.trim()));
                                }
                            } else if ("TOTAL_SIZE".equalsIgnoreCase(xmlTag)) {
                                String totalSize = xmlParser.nextText();
                                if (totalSize != null) {
                                    task.setStartTime(Long.parseLong(totalSize
                                            .trim()));
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            String xmlEndTag = xmlParser.getName();
                            if ("TASK".equalsIgnoreCase(xmlEndTag)) {
                                // A task joins the list only at its closing tag, after all of its
                                // child elements have been applied.
                                downloadTasks.add(task);
                            }
                            // The closing CMD_RES tag ends parsing, so the zero padding after the
                            // XML in taskBuffer is never read.
                            if ("CMD_RES".equalsIgnoreCase(xmlEndTag)) {
                                return downloadTasks;
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            } else {
                // On a failed call, the text from getErrorMessage is posted as the message object
                // to the download screen's handler, but only when that handler is set. The caller
                // still gets an empty list.
                if (NetDownloadManagerActivity.uiHandler != null) {
                    Message m = NetDownloadManagerActivity.uiHandler.obtainMessage();
                    m.obj = getErrorMessage(resultCode);
                    NetDownloadManagerActivity.uiHandler.sendMessage(m);
                }
            }

        } catch (Exception exception) {
            // Any exception, such as a NumberFormatException from a STATE or SIZE value, is
            // printed. The tasks already added are still returned.
            exception.printStackTrace();
        }

        return downloadTasks;
    }

    /**
     * Polls readiness up to four times, 500 ms apart, returning 0 as soon as a check reports 0.
     * After about two seconds without success, a fifth check is made and its code returned as is.
     * For example, ready on the third check returns 0 after roughly one second. An interrupt is
     * printed and polling continues.
     */
    public static int waitVwifiReady() {

        int res = 0;
        for (int i = 0; i < 4; i++) {
            if (hollCommand.vwifiReady() == 0) {
                return res;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        res = hollCommand.vwifiReady();
        return res;
    }

    public static int isWanReady() {

        return hollCommand.wanReady();
    }

    /**
     * Ends the library's current flow and returns its code. The formatted string is not kept.
     */
    public static int quitWan() {

        int res = hollCommand.quitWan();// 退出当前流程
        new StringBuilder("hollCommand.quitWan() = ").append(res).toString();

        return res;
    }

    /**
     * Turns a library return code into text for the UI. Codes -1 to -8 map to Chinese messages
     * covering: library not initialised, not connected to the router, busy, communication error,
     * timeout, data error, bad parameter, and thread error. Any other code comes back as its
     * decimal string, so 0 gives "0" and -9 gives "-9".
     */
    public static String getErrorMessage(int res) {

        String resp = String.valueOf(res);
        switch (res) {
            case -1:
                resp = "没有初始化通讯库";
                break;
            case -2:
                resp = "尚未连到微路由，请重试";
                break;
            case -3:
                resp = "网络通讯忙，请稍候...";
                break;
            case -4:
                resp = "网络通讯错误";
                break;
            case -5:
                resp = "网络通讯超时";
                break;
            case -6:
                resp = "网络数据错误";
                break;
            case -7:
                resp = "命令参数错误";
                break;
            case -8:
                resp = "线程发生错误";
                break;
            default:
                resp = String.valueOf(res);
                break;

        }
        return resp;
    }

    /**
     * Picks an icon for a task state. State 2 gets the waiting drawable, state 1 gets the fixed
     * resource id below, and every other value falls back to the logo.
     */
    public static int getStateIcon(int state) {
        int res = R.drawable.logo;
        switch (state) {
            case 1:
                res = 2130837606;
                break;
            case 2:
                res = R.drawable.download_state_wait;
                break;
        }
        return res;
    }

    /**
     * Maps signal levels 0, 1 and 2 to the low, medium and high drawables. Any other value, for
     * example 3 or -1, gets the logo.
     */
    public static int getSignalIcon(int signalValue) {
        int res = R.drawable.logo;
        switch (signalValue) {
            case 0:
                res = R.drawable.signal_low;
                break;
            case 1:
                res = R.drawable.signal_med;
                break;
            case 2:
                res = R.drawable.signal_high;
                break;
        }
        return res;
    }

    /**
     * Releases the library session. The singleton and hollCommand stay set, so getInstance does
     * not create a new session after this call.
     */
    public static void releaseSession() {
        hollCommand.releaseSession();
    }

    /**
     * Sends a channel number and a default-channel flag. The method returns the CMD_RES result
     * code, or 1 when the call fails, the reply has no CMD_RES, or parsing throws. Unlike most
     * setters here, a failed call is not posted to MeActivity.uiHandler.
     */
    public final int setChannelSettings(int channel, int isDefaultChannel) { // 保存信道设置

        try {
            Arrays.fill(buffer, (byte) 0);

            int setChannelRet = hollCommand.setChannel(buffer, bufferSize,
                    channel, 0, isDefaultChannel, wanMode,
                    2, 0);
            if (setChannelRet != 0) {
                return 1;
            }

            // result is updated only after a successful call, so on failure it still holds the
            // previous command's reply.
            result = bytesToString(buffer);
            new StringBuilder("saveChannelSettings result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        // The first CMD_RES start tag decides the outcome, and anything after it
                        // is ignored. The code is read by position as the third attribute, so
                        // attribute order in the reply matters. For example, a CMD_RES whose third
                        // attribute is "0" returns 0.
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 1 is the shared fallback for a failed call, a missing CMD_RES and any exception, so
        // callers cannot tell these cases apart from a router result of 1.
        return 1;
    }

    /**
     * Sends the auto-sleep switch plus start and end time strings, and follows the common pattern.
     * A failed call is posted to MeActivity.uiHandler as the message's what code and returns 1.
     * Otherwise the method returns the CMD_RES result, or 1 if none is found.
     */
    public final int setAutoSleepMode(int turnOnOff, String startTime,
                                      String endTime) { // 自动在休息时段进入睡眠模式设置

        try {

            Arrays.fill(buffer, (byte) 0);

            int setSleepMode = hollCommand.setSleepMode(buffer, bufferSize,
                    turnOnOff, startTime, endTime, wanMode,
                    2, 0);
            if (setSleepMode != 0) {
                MeActivity.uiHandler.sendEmptyMessage(setSleepMode);
                return 1;
            }

            result = bytesToString(buffer);

            new StringBuilder("自动在休息时段进入睡眠模式 result = ").append(result)
                    .toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Starts a download on the router for every Reading in video, using the title with special
     * characters stripped. Returns the router's result from a type-611 reply, 1 for a reply of
     * another type, or the raw library code when the call fails. When video.items is null, nothing
     * is sent and the method returns whatever resultCode already held.
     */
    public final int addDownloadTask(Batch video, String fileName,
                                     int prefetchSize) {

        String title = FormatUtils.stripSpecialChars(video.getTitle());
        try {
            if (video.items != null) {

                int count = video.items.size();
                String servers[] = new String[count];
                int ports[] = new int[count];
                double values[] = new double[count];
                // Builds three parallel arrays indexed alike: the trimmed label as the server, the
                // timestamp as the port, and the value. The item count is passed twice, once for
                // each of the two array lengths the call takes.
                for (int i = 0; i < count; ++i) {
                    servers[i] = ((Reading) video.items.get(i)).label.trim();
                    // The cast keeps only the low 32 bits of the long timestamp. For example,
                    // 4294967297 becomes 1.
                    ports[i] = (int) ((Reading) video.items.get(i)).timestamp;
                    values[i] = ((Reading) video.items.get(i)).value;
                }

                Arrays.fill(taskBuffer, (byte) 0);
                long startTime = System.currentTimeMillis();
                resultCode = hollCommand
                        .startDownload(taskBuffer, fileName, title,
                                count, servers, count, ports, values,
                                prefetchSize);
                new StringBuilder("getTaskId res = ").append(resultCode).toString();
                long endTime = System.currentTimeMillis();
                new StringBuilder("addDownloadTask：").append(resultCode)
                        .append("====等待时间:").append((endTime - startTime))
                        .toString();
                if (resultCode == 0) {
                    xmlFactory = XmlPullParserFactory.newInstance();
                    xmlParser = xmlFactory.newPullParser();
                    xmlParser.setInput(
                            new ByteArrayInputStream(taskBuffer), "UTF-8");
                    int eventType = xmlParser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;

                            case XmlPullParser.START_TAG:
                                if ("CMD_RES".equalsIgnoreCase(xmlParser
                                        .getName())) {
                                    int cmdType = Integer.parseInt(xmlParser
                                            .getAttributeValue(0));
                                    // A reply of another command type returns 1, whatever its
                                    // result attribute says.
                                    if (cmdType != 611) {
                                        return 1;
                                    } else {
                                        // Parsing does not stop here. The loop reads to the end of
                                        // the document, so a later CMD_RES would overwrite this
                                        // result.
                                        resultCode = Integer.parseInt(xmlParser
                                                .getAttributeValue(2));
                                    }
                                }
                                break;
                        }
                        eventType = xmlParser.next();
                    }
                }
            }
        } catch (Exception ex) {
            new StringBuilder("addDownloadTaskException：").append(
                    ex.getMessage()).toString();
            ex.printStackTrace();
        }
        // After an exception, resultCode holds its last assignment. If startDownload returned 0
        // and the XML then failed to parse, 0 is returned.
        return resultCode;
    }

    /**
     * Changes the Wi-Fi SSID, password and encryption mode. Because the HollComm call sits outside
     * the try block, an exception it throws reaches the caller instead of turning into 1.
     */
    public final int updatePassword(String wifisid, String wifipwd,
                                    int encrypt_mode) { // WiFi密码修改

        Arrays.fill(buffer, (byte) 0);
        int routerReturn = hollCommand.setWifi(buffer, bufferSize,
                wifisid, wifipwd, encrypt_mode, wanMode,
                2, 0);
        if (routerReturn != 0) {
            MeActivity.uiHandler.sendEmptyMessage(routerReturn);
            return 1;
        }

        try {
            result = bytesToString(buffer);
            new StringBuilder("更新密码  result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(
                    new ByteArrayInputStream(result.getBytes()), "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Sets a static WAN address, mask, gateway and DNS, with an empty string for the sixth
     * argument. Returns the CMD_RES result, or 1 on failure. The call itself sits outside the try
     * block.
     */
    public final int setStaticIp(String address, String subnetmask,
                                 String getway, String dns) {
        // 设置静态IP

        Arrays.fill(buffer, (byte) 0);
        int staticRet = hollCommand.setRouteStatic(buffer, bufferSize,
                address, subnetmask, getway, dns, "", wanMode,
                2, 0);
        if (staticRet != 0) {
            MeActivity.uiHandler.sendEmptyMessage(staticRet);
            return 1;
        }
        result = bytesToString(buffer);
        new StringBuilder("set static ip：").append(result).toString();
        try {
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer
                                    .parseInt(xmlParser.getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Maps the flag to INTERNET_ENABLE or INTERNET_DISABLE for one MAC address.
     * setShareDiskEnabled and setBind use the same setMacAction call with other action names, and
     * all three return the CMD_RES result or 1.
     */
    public final int setInternetEnabled(String mac, boolean isEnabled) {
        // 设置设备上网权限
        String action = (isEnabled ? "INTERNET_ENABLE"
                : "INTERNET_DISABLE");
        Arrays.fill(buffer, (byte) 0);

        int macActionRet = hollCommand.setMacAction(buffer,
                bufferSize, mac, action, wanMode,
                2, 0);
        if (macActionRet != 0) {
            MeActivity.uiHandler.sendEmptyMessage(macActionRet);
            return 1;
        }
        try {
            result = bytesToString(buffer);
            new StringBuilder("setInternetAble result = ").append(result)
                    .toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return 1;
    }

    /**
     * Fetches one task by numeric id and decodes it like queryDownloadTasks, additionally
     * computing bytesDone. Returns null when the call fails, the type is not 610, or no TASK
     * element appears. An id that is not numeric throws before the call and also yields null.
     * Nothing is posted to the UI on failure.
     */
    public final TransferState getDownloadTask(String id, long startTime,
                                               int startActor) {

        TransferState task = null;

        try {
            Arrays.fill(taskBuffer, (byte) 0);
            // The id is sent as the start argument, start and end are 0, and startActor is passed
            // in the mode position.
            int res = hollCommand.downloadMission(taskBuffer,
                    24576,
                    Integer.parseInt(id), 122, 0, 0, startActor,
                    2,
                    0);

            if (res == 0) {

                // Unlike queryDownloadTasks, this reply is cut at its first zero byte before
                // parsing.
                String res1 = bytesToString(taskBuffer);
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(res1.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:
                            String xmlTag = xmlParser.getName();
                            if ("CMD_RES".equalsIgnoreCase(xmlTag)) {
                                int cmdType = Integer.parseInt(xmlParser
                                        .getAttributeValue(0));
                                if (cmdType != 610) {
                                    return task;
                                }
                            } else if ("TASK".equalsIgnoreCase(xmlTag)) {
                                task = new TransferState();
                                String mid = xmlParser.getAttributeValue(0);
                                task.setRemoteId(mid);
                            } else if ("FILENAME".equalsIgnoreCase(xmlTag)) {
                                String name = xmlParser.nextText();
                                if (name != null) {
                                    task.setFileName(name);
                                }
                            } else if ("LOCATION".equalsIgnoreCase(xmlTag)) {
                                String url = xmlParser.nextText();
                                if (url != null) {
                                    task.setError(url.trim());
                                    task.setRetries(startActor);
                                }
                            } else if ("STATE".equalsIgnoreCase(xmlTag)) {
                                String att = xmlParser.getAttributeValue(0);
                                if (att != null) {
                                    task.setPriority(Integer.parseInt(xmlParser
                                            .getAttributeValue(0)));
                                }
                                String prog = xmlParser.nextText();
                                if (prog != null) {
                                    task.setTotalBytes(Integer.parseInt(prog
                                            .trim()));
                                }
                            } else if ("SIZE".equalsIgnoreCase(xmlTag)) {
                                String size = xmlParser.nextText();
                                if (size != null) {
                                    long curSize = Long.parseLong(size.trim());
                                    task.setEndTime(curSize);
                                    // bytesDone is half the difference between the new size and
                                    // startTime, computed in float and truncated. For example,
                                    // startTime 1000000 and size 3000000 give 1000000. Differences
                                    // above 16777216 can round first, so 16777217 becomes 16777216
                                    // and then 8388608.
                                    task.setBytesDone((int) ((curSize - startTime) / 2.0f));// 实时速度
                                }
                            } else if ("TOTAL_SIZE".equalsIgnoreCase(xmlTag)) {
                                String totalSize = xmlParser.nextText();
                                if (totalSize != null) {
                                    task.setStartTime(Long.parseLong(totalSize
                                            .trim()));
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                return task;
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception exception1) {

            // An exception after the task object exists marks it by setting totalBytes to 3, and
            // the partly filled task is still returned. Without a task, null is returned.
            if (null != task) {
                task.setTotalBytes(3);
            }
            exception1.printStackTrace();
        }
        return task;
    }

    /**
     * Sends the MD5 hex of userName and returns the MDFIVE text from the reply. If CMD_RES carries
     * a nonzero result, that result is returned as text instead. The method returns the empty
     * string when the call fails, when no MDFIVE element appears, or when parsing throws. A failed
     * call is not posted to the UI.
     */
    public final String verifyAccount(String userName) { // 发送用户名验证

        String str = "";
        try {
            Arrays.fill(buffer, (byte) 0);

            int res = hollCommand.verifactionAccount(buffer, bufferSize,
                    Md5Util.md5Hex(userName), wanMode,
                    2, 0);
            if (res != 0) {
                getErrorMessage(res);
            } else {

                result = bytesToString(buffer);
                new StringBuilder("sendUserName result = ").append(result)
                        .toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(
                        result.getBytes()), "UTF-8");
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                                // The result attribute is parsed to check it but returned as the
                                // original text, for example "-3". A zero result lets parsing go
                                // on to MDFIVE.
                                if (Integer.parseInt(xmlParser
                                        .getAttributeValue(2)) != 0) {
                                    return xmlParser.getAttributeValue(2);
                                }
                            } else if ("MDFIVE".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                str = xmlParser.nextText();
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Fetches the surrounding access points as maps with the keys ssid, signal, encryp_mode and
     * configured. Returns null when the call fails, when CMD_RES is nonzero or absent, or on an
     * exception. Otherwise the list holds every AP whose SSID is not blank.
     */
    public final List getApList(List apCache) { // 获取现场AP列表

        List apListData = null;
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquirySceneApList(buffer,
                    bufferSize, wanMode,
                    2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
                return null;
            } else {

                result = bytesToString(buffer);
                new StringBuilder("接收现场ap列表").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(
                        new ByteArrayInputStream(result.getBytes()), "UTF-8");
                int eventType = xmlParser.getEventType();
                HashMap ap = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret == 0) {
                                    apListData = new ArrayList();
                                } else {
                                    return apListData;
                                }
                            } else if ("AP".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                ap = new HashMap();
                                // configured defaults to "0" and becomes "1" only when the SSID
                                // matches an apCache entry, ignoring case. For example, cache
                                // entry "Home" marks a reply SSID of "home" as configured.
                                ap.put("configured", "0");
                            }
                            // ap is non-null only between an AP start tag and its end tag, so
                            // SSID, SIGNAL or ENCRYPT_MODE tags outside an AP are ignored.
                            if (ap != null) {
                                if ("SSID".equalsIgnoreCase(xmlParser
                                        .getName())) {
                                    String ssid = xmlParser.nextText();
                                    ap.put("ssid", ssid);

                                    for (int i = 0; i < apCache.size(); i++) {
                                        if (((String) apCache.get(i))
                                                .equalsIgnoreCase(ssid)) {
                                            ap.put("configured", "1");
                                            break;
                                        }
                                    }
                                } else if ("SIGNAL".equalsIgnoreCase(xmlParser
                                        .getName())) {
                                    String val = xmlParser.nextText();
                                    ap.put("signal", val);
                                } else if ("ENCRYPT_MODE"
                                        .equalsIgnoreCase(xmlParser.getName())) {
                                    String val = xmlParser.nextText();
                                    // The map key is spelled encryp_mode, and code reading these
                                    // maps has to use that exact spelling.
                                    ap.put("encryp_mode", val);
                                }

                            }
                            break;
                        case XmlPullParser.END_TAG:

                            if ("AP".equalsIgnoreCase(xmlParser.getName())) {

                                // SSIDs that trim to empty are dropped. Resetting ap afterwards
                                // stops the tags that follow from being written into the finished
                                // map.
                                if (!((String) ap.get("ssid")).trim()
                                        .equals("")) {
                                    apListData.add(ap);
                                }
                                ap = null;
                            }

                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return apListData;
    }

    /**
     * Changes the mode argument for every command sent after this, across all methods.
     */
    public final void setWanMode(int localMode) {
        wanMode = localMode;
    }

    /**
     * Sets the PPPoE user name, password and MAC address. Returns true only when CMD_RES reports
     * 0. It returns false on a failed call, which is posted to MeActivity.uiHandler, and on a
     * nonzero or missing result or an exception.
     */
    public final boolean dialPppoe(String userName, String password,
                                   String macAddress) { // 设置宽带账号

        new StringBuilder("wanMode = ").append(wanMode)
                .append("  HollcommDispatcher.modeSyn = 2").toString();

        new StringBuilder("userName = ").append(userName).append("  macAddress = ").append(macAddress).toString();
        try {

            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.setppoe(buffer, bufferSize, userName,
                    password, macAddress, wanMode, 2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
                return false;
            }
            result = bytesToString(buffer);
            new StringBuilder("dial result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(
                    new ByteArrayInputStream(result.getBytes()), "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        // The nested ifs have no braces. A nonzero result falls through to break,
                        // parsing runs to the end, and false is returned.
                        if ("CMD_RES"
                                .equalsIgnoreCase(xmlParser.getName()))
                            if (Integer.parseInt(xmlParser
                                    .getAttributeValue(2)) == 0)
                                return true;
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception exception) {

            exception.printStackTrace();
        }
        return false;
    }

    public final int getWanMode() {
        return wanMode;
    }

    /**
     * Sends the power action value and returns the CMD_RES result, or 1 on failure. The HollComm
     * call sits outside the try block.
     */
    public final int resetDevice(int reset) { // 远程关机重启

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.setpowerAction(buffer, bufferSize, reset,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        result = bytesToString(buffer);
        new StringBuilder("关机复位命令：").append(result).toString();

        try {
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * mode here is the power setting's own argument and is separate from wanMode, which is passed
     * after it. Returns the CMD_RES result, or 1 on failure.
     */
    public final int setTransmitPower(int value, int mode) { // 发射功率设置

        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.setPower(buffer, bufferSize, value, mode,
                    wanMode, 2, 0);

            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
                return 1;
            }
            result = bytesToString(buffer);
            new StringBuilder("设置发射功率 result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES"
                                .equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return 1;
    }

    /**
     * Verifies the admin password by sending the MD5 hex of userName and password joined without a
     * separator, so "admin" and "1234" hash "admin1234". Returns the CMD_RES result, or 1 on
     * failure.
     */
    public final int checkPassword(String userName, String password) {

        Arrays.fill(buffer, (byte) 0);
        String pwd = userName + password;
        int res = hollCommand.verifactionPassword(buffer, bufferSize,
                Md5Util.md5Hex(pwd), wanMode,
                2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        try {
            result = bytesToString(buffer);
            new StringBuilder("checkPassWord result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return 1;
    }

    /**
     * Sends a state change for task id, parsing state as an int first. Returns the router's result
     * from a type-612 reply. For a reply of another type it returns the library code, which is 0
     * at that point, and on a failed call it returns the raw library code.
     */
    public final int setDownloadTaskState(String id, String state,
                                          int startActor) {

        try {
            Arrays.fill(taskBuffer, (byte) 0);
            // A non-numeric state throws before the call, and the catch returns the resultCode
            // left by an earlier command.
            resultCode = hollCommand.setDownloadMissionState(
                    taskBuffer, 24576, id,
                    Integer.parseInt(state), startActor,
                    2,
                    0);
            new StringBuilder("actionTask res = ").append(resultCode).toString();
            if (resultCode == 0) {
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(taskBuffer),
                        "UTF-8");
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int cmdType = Integer.parseInt(xmlParser
                                        .getAttributeValue(0));
                                if (cmdType != 612) {
                                    return resultCode;
                                }
                                resultCode = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                // This break leaves only the switch. The loop keeps reading to the
                                // end of taskBuffer, and a later CMD_RES would overwrite
                                // resultCode.
                                break;
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return resultCode;
    }

    /**
     * Changes the admin nickname and signature, authorised by the same MD5 of user name plus
     * password that checkPassword sends. Returns the CMD_RES result, or 1 on failure.
     */
    public final int updateUserInfo(String userName, String password,
                                    String name, String signature) { // 用户昵称修改

        Arrays.fill(buffer, (byte) 0);
        String pwd = userName + password;
        int res = hollCommand.modifyAdmin(buffer, bufferSize,
                Md5Util.md5Hex(pwd), name, signature, wanMode,
                2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        try {
            result = bytesToString(buffer);
            new StringBuilder("updateUserInfo result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Grants or removes shared-disk access for one MAC address through setMacAction. Returns the
     * CMD_RES result, or 1 on failure.
     */
    public final int setShareDiskEnabled(String mac, boolean isEnable) {
        // 设置设备访问共享磁盘权限

        String action = (isEnable ? "SHAREDISK_ENABLE"
                : "SHAREDISK_DISABLE");
        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.setMacAction(buffer, bufferSize,
                mac, action, wanMode,
                2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        try {
            result = bytesToString(buffer);
            new StringBuilder("setShareDiskAble result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Like verifyAccount, but through the modify-account command. A failed call is posted to
     * MeActivity.uiHandler, and a nonzero CMD_RES returns the empty string instead of the code.
     * The MDFIVE text is returned when present.
     */
    public final String verifyAccountForUpdate(String userName) { // 用户名验证修改

        String str = "";
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.modifyVerifactionAccount(buffer,
                    bufferSize, Md5Util.md5Hex(userName), wanMode,
                    2, 0);
            if (res != 0) {

                MeActivity.uiHandler.sendEmptyMessage(res);
                return str; // 用户名验证错误
            }
            result = bytesToString(buffer);
            new StringBuilder("sendUserNameForUpdate result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(
                    new ByteArrayInputStream(result.getBytes()), "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            if (Integer.parseInt(xmlParser
                                    .getAttributeValue(2)) == 0) {

                                // This break leaves only the switch, so parsing continues and can
                                // still reach the MDFIVE element.
                                break;
                            }
                            return str;
                        }
                        if ("MDFIVE".equalsIgnoreCase(xmlParser.getName())) {
                            str = xmlParser.nextText();
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * Switches between wireless and routing mode. Only the library return is checked and the reply
     * is never parsed, so the method returns 0 whenever the call succeeds, whatever the router
     * answered.
     */
    public final int setWifiRouteMode(int isWifi) { // 无线/路由模式切换

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.setWifiRoute(buffer, bufferSize, isWifi,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Removes a configured access point by SSID. Returns the CMD_RES result, or 1 on failure.
     */
    public final int deleteConfiguredAp(String ssid) {
        // 删除已配置的ap

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.deleteAp(buffer, bufferSize, ssid,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        try {
            result = bytesToString(buffer);
            new StringBuilder("deleteConfiguredAp result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {

            e1.printStackTrace();
        }
        return 1;
    }

    /**
     * Joins the named access point with the given password. Returns the CMD_RES result, or 1 on
     * failure.
     */
    public final int addAp(String essid, String PWD) { // 加入指定AP

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.joinAp(buffer, bufferSize, essid, PWD,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        try {

            result = bytesToString(buffer);
            new StringBuilder("addAp result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;

                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {

            e1.printStackTrace();
        }
        return 1;
    }

    /**
     * Maps the flag to BIND or UNBIND for one MAC address. Returns the CMD_RES result, or 1 on
     * failure.
     */
    public final int setBind(String macAddress, boolean isBind) {
        // 设置MAC 是否绑定

        String action = (isBind ? "BIND"
                : "UNBIND");
        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.setMacAction(buffer, bufferSize,
                macAddress, action, wanMode,
                2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        try {

            result = bytesToString(buffer);
            new StringBuilder("setBind result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return 1;
    }

    /**
     * Makes a single readiness check and returns the code at once. waitVwifiReady is the polling
     * form.
     */
    public final int queryVwifiReady() { // 查看与微路由是否连接正常

        int res = hollCommand.vwifiReady();
        new StringBuilder("hollCommand.vwifiReady() = ").append(res).toString();
        return res;
    }

    /**
     * Sends the hide-SSID switch value. Returns the CMD_RES result, or 1 on failure.
     */
    public final int setSsidHidden(int command) {
        // 影藏WIFI 名称开关

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.hiddenOrShowSSID(buffer, bufferSize,
                command, wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        result = bytesToString(buffer);
        new StringBuilder("影藏WiFi名称开关：").append(result).toString();

        try {

            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {

            e1.printStackTrace();
        }
        return 1;
    }

    public final int reconnectAp(String essid) { // 重连AP

        Arrays.fill(buffer, (byte) 0);
        // Uses the same joinAp call as addAp, but with an empty password string.
        int conRet = hollCommand.joinAp(buffer, bufferSize, essid, "",
                wanMode, 2, 0);
        if (conRet != 0) {
            MeActivity.uiHandler.sendEmptyMessage(conRet);

            return 1;
        }
        try {

            result = bytesToString(buffer);
            new StringBuilder("apReconnection result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return 1;
    }

    /**
     * Logs in with a MAC address. Returns the CMD_RES result, or 1 on failure.
     */
    public final int loginByMac(String mac) {
        // 通过mac 地址登录

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.loginByMac(buffer, bufferSize, mac, wanMode,
                2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        result = bytesToString(buffer);
        new StringBuilder(" mac login = ").append(result).toString();
        try {
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e1) {

            e1.printStackTrace();
        }
        return 1;
    }

    /**
     * Asks for the upload path of the given type and returns the VIDEO text from a type-16 reply.
     * It returns the empty string for another type or when no VIDEO element appears. A failed call
     * returns "ERROR" only when RemoteSettingsDialog.handler is set, after posting what 0 with the
     * code in arg1. Without that handler it returns the empty string.
     */
    public final String getUploadPath(int resPathType) {

        String res = "";
        try {
            Arrays.fill(taskBuffer, (byte) 0);
            resultCode = hollCommand
                    .inquiryUploadPath(
                            taskBuffer,
                            24576,
                            resPathType,
                            2,
                            0);
            new StringBuilder("getInquiryUploadPath res = ").append(resultCode).toString();
            if (resultCode == 0) {
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(taskBuffer),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:
                            String xmlTag = xmlParser.getName();
                            if ("CMD_RES".equalsIgnoreCase(xmlTag)) {
                                int cmdType = Integer.parseInt(xmlParser
                                        .getAttributeValue(0));
                                // For another reply type, the method returns what has been read so
                                // far, which is normally the initial empty string.
                                if (cmdType != 16) {
                                    return res;
                                }
                            } else if ("VIDEO".equalsIgnoreCase(xmlTag)) {
                                // Each VIDEO element overwrites the previous one, so the last one
                                // in the reply wins.
                                res = xmlParser.nextText();
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            } else {
                if (RemoteSettingsDialog.handler != null) {
                    Message m = RemoteSettingsDialog.handler
                            .obtainMessage();
                    m.what = 0;
                    m.arg1 = resultCode;
                    RemoteSettingsDialog.handler.sendMessage(m);
                    res = "ERROR";
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return res;
    }

    /**
     * Collects tasks for a location by paging through queryDownloadTasks. Location 0 reads entries
     * 0 to 29, then 30 to 45 if more than 29 came back. Locations 1 and 2 read pages of 15, with a
     * 200 ms pause before each extra page. For example, 20 tasks give 15 and then 5, and no third
     * request is made because the total stays at 29 or below. Any other location returns an empty
     * list.
     */
    public final List getDownloadTasks(int location) {

        List downloadTasks = new ArrayList();
        if (location == 0) {
            downloadTasks = queryDownloadTasks(location, 0, 29);
            if (downloadTasks != null && downloadTasks.size() > 29) {
                List downloading = queryDownloadTasks(location, 30, 45);
                if (downloading != null && downloading.size() > 0) {
                    downloadTasks.addAll(downloading);
                }
            }
        } else if (location == 1 || location == 2) {
            // The size checks treat 0 to 14 as a full 15-entry page. A page is requested only when
            // the previous one came back full.
            downloadTasks = queryDownloadTasks(location, 0, 14);
            if (downloadTasks != null) {
                try {
                    if (downloadTasks.size() > 14) {
                        Thread.sleep(200);
                        List downloading = queryDownloadTasks(location, 15, 29);
                        if (downloading != null && downloading.size() > 0) {
                            downloadTasks.addAll(downloading);
                            if (downloadTasks != null && downloadTasks.size() > 29) {
                                Thread.sleep(200);
                                downloading = queryDownloadTasks(location, 30, 44);
                                if (downloading != null && downloading.size() > 0) {
                                    downloadTasks.addAll(downloading);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return downloadTasks;
    }

    /**
     * Passes the network description to the library. Exceptions are printed and not rethrown.
     */
    public final void notifyNetworkChange(String net) {

        try {
            hollCommand.networkChange(net);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the repeater switch from the route info reply into a Counter, with IS_ENABLE as the
     * count and the SSID as the label. Returns null when the call fails (which is posted), when
     * CMD_RES is nonzero or absent, or on an exception.
     */
    public final Counter getRouteSwitch() {
        // 查询中继器开关：

        Counter routeInfo = null;
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquiryRouteInfo(buffer, bufferSize,
                    wanMode, 2, 0);

            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder("查询中继器开关：").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret == 0) {
                                    routeInfo = new Counter();

                                } else
                                    return routeInfo;
                            } else if ("IS_ENABLE".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                // The Counter exists only after a zero CMD_RES. A child tag
                                // arriving before it throws, and the catch then returns null.
                                routeInfo.setCount(Integer.parseInt(xmlParser.nextText()));
                            } else if ("ssid"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                routeInfo.setLabel(xmlParser.nextText());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return routeInfo;
    }

    /**
     * Sends the same route info command as getRouteSwitch but copies more fields into an Order:
     * ROUTE_INFO's first attribute goes to setOrderId, IP to setCustomerName, MASK to
     * setShippingAddress, GATEWAY to setStatus, DNS to setNote, IS_ENABLE to setQuantity and ssid
     * to setCoupon. The method always returns an Order, which is empty after a failed call
     * (posted) or a nonzero result.
     */
    public final Order getRouteInfo() {
        // 获取路由信息：

        Order routeSt = new Order();
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquiryRouteInfo(buffer, bufferSize,
                    wanMode, 2, 0);

            if (res == 0) {
                result = bytesToString(buffer);
                new StringBuilder("路由状态：").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret != 0)
                                    return routeSt;
                            } else if ("ROUTE_INFO".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                // The "ssid" comparison below ignores case, so an SSID tag also
                                // matches it.
                                routeSt.setOrderId(xmlParser
                                        .getAttributeValue(0));
                            } else if ("IP"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                routeSt.setCustomerName(xmlParser.nextText());
                            } else if ("MASK".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                routeSt.setShippingAddress(xmlParser.nextText());
                            } else if ("GATEWAY".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                routeSt.setStatus(xmlParser.nextText());
                            } else if ("DNS"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                routeSt.setNote(xmlParser.nextText());
                            } else if ("IS_ENABLE".equalsIgnoreCase(xmlParser
                                    .getName())) {

                                routeSt.setQuantity(Integer.parseInt(xmlParser
                                        .nextText()));
                            } else if ("ssid"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                routeSt.setCoupon(xmlParser.nextText());
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            } else
                MeActivity.uiHandler.sendEmptyMessage(res);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return routeSt;
    }

    /**
     * Reads the hide-SSID state as an int from HIDDEN into a Level. Returns null when the call
     * fails, when CMD_RES is nonzero, or when parsing throws.
     */
    public final Level getSsidHiddenState() { // 查询隐藏WIFI 名称开关:

        Level val = null;
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquerySSIDhiddenState(buffer, bufferSize,
                    wanMode, 2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder("查询影藏WiFi名称开关：").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret == 0) {
                                    val = new Level();

                                } else
                                    return val;

                            } else if ("HIDDEN".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                val.setValue(Integer.parseInt(xmlParser.nextText()));

                            }
                            break;

                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return val;
    }

    /**
     * Reads channel settings with 0 passed as the frequency argument. MODE goes to setHost and
     * CHANEL (spelled as the reply spells it) to setPath. Returns null on a failed call or a
     * nonzero result.
     */
    public final Endpoint getChannelParam() {
        // 查询指定频率的信道设置：

        Endpoint res = null;
        try {

            Arrays.fill(buffer, (byte) 0);
            int res1 = hollCommand.inqueryChannelParam(buffer,
                    bufferSize, 0, wanMode,
                    2, 0);
            if (res1 != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res1);
            } else {
                result = bytesToString(buffer);
                new StringBuilder("查询指定频率的信道设置").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret == 0) {
                                    res = new Endpoint();

                                } else
                                    return res;
                            } else if ("MODE".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                res.setHost(xmlParser.nextText());
                            } else if ("CHANEL".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                res.setPath(xmlParser.nextText());

                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the text of the first CHANEL element, with 0 passed as the frequency argument.
     * Returns the empty string on a failed call, a nonzero result, a missing element or an
     * exception.
     */
    public final String getMaxChannel() { // 查询路由指定频率的最大支持信道号

        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inqueryMaxChannelValue(buffer,
                    bufferSize, 0, wanMode,
                    2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder(" 查询路由指定频率的最大支持信道号").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret != 0)
                                    return "";
                            } else if ("CHANEL"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                return xmlParser.nextText();
                            }
                            break;

                    }
                    eventType = xmlParser.next();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the text of the first NUM element from the channel usage reply, or the empty string
     * in the same failure cases as getMaxChannel.
     */
    public final String getChannelUsage() {
        // 查询当前环境信道占用状况：

        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inqueryUseChannelState(buffer,
                    bufferSize, 0, wanMode,
                    2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder(" 查询当前环境信道占用状况").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret != 0)
                                    return "";
                            } else if ("NUM"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                return xmlParser.nextText();
                            }
                            break;

                    }
                    eventType = xmlParser.next();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Switches the WAN connection to DHCP. Returns the CMD_RES result, or 1 when the call fails,
     * no CMD_RES appears, or parsing throws.
     */
    public final int setDhcpMode() { // 设置获取网络类型

        int res = 0;
        Arrays.fill(buffer, (byte) 0);
        res = hollCommand.setRouteDhcp(buffer, bufferSize, wanMode,
                2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }
        result = bytesToString(buffer);
        new StringBuilder("set DHCP Mode：").append(result).toString();
        try {
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            res = Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                            return res;
                        }
                        break;
                }
                eventType = xmlParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Returns the SSID strings of the configured access points. It returns null when the call
     * fails (posted), when CMD_RES is nonzero or absent, or on an exception.
     */
    public final List getConfiguredApList() {

        List apListData = null;
        try {

            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquiryConfiguredApList(buffer,
                    bufferSize, wanMode, 2, 0);

            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {

                result = bytesToString(buffer);
                new StringBuilder("已配置的ap列表 ：").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(
                        new ByteArrayInputStream(result.getBytes()), "UTF-8");
                int eventType = xmlParser.getEventType();
                String ssid = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret == 0) {
                                    apListData = new ArrayList();

                                } else
                                    return apListData;

                            } else if ("AP".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                // The SSID is taken by position from the AP element's second
                                // attribute, not from a child element.
                                ssid = xmlParser.getAttributeValue(1);
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            if ("AP".equalsIgnoreCase(xmlParser.getName())) {

                                // Added at the closing AP tag and then cleared, so each AP
                                // contributes one entry.
                                apListData.add(ssid);

                                ssid = null;
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return apListData;
    }

    /**
     * Reads product information into a Device. The trimmed CUR_VER goes to setSerial, the trimmed
     * NEW_VER to setFirmware, NEW_VER_DESC as is to setLocation, HW to setName and the trimmed
     * NAME to setBrand.
     */
    public final Device getProductInfo() {
        // 查询当前产品信息：

        Device content = new Device();
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquiryOpi(buffer, bufferSize, wanMode,
                    2, 0);

            if (res == 0) {
                result = bytesToString(buffer);
                new StringBuilder("当前产品信息：").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret != 0)
                                    return content;
                            } else if ("CUR_VER".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                content.setSerial(xmlParser.nextText().trim());

                            } else if ("NEW_VER".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                content.setFirmware(xmlParser.nextText().trim());

                            } else if ("NEW_VER_DESC"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                content.setLocation(xmlParser.nextText());
                            } else if ("HW".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                content.setName(xmlParser.nextText());
                            } else if ("NAME".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                content.setBrand(xmlParser.nextText().trim());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = xmlParser.next();
                }
            } else {
                MeActivity.uiHandler.sendEmptyMessage(res);
                // A failed call gives null, while a nonzero CMD_RES returns the Device created at
                // the start, unfilled. Callers must handle both.
                content = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Asks the router to upgrade its firmware. Returns the CMD_RES result, or 1 on failure. The
     * call sits outside the try block.
     */
    public final int upgradeFirmware() {
        // 设备固件升级：

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.upgradeFirmware(buffer, bufferSize,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }

        try {
            result = bytesToString(buffer);
            new StringBuilder("sendUpdateCommand result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Formats the router's disk. Returns 1 when the call fails (posted) and returns a nonzero
     * CMD_RES directly. If the call throws, resCode is still -1 and that is returned.
     */
    public final int formatDisk() {

        int resCode = -1;
        // 磁盘格式化：
        try {
            Arrays.fill(buffer, (byte) 0);
            resCode = hollCommand.formatDisk(buffer, bufferSize, wanMode,
                    2, 0);

            if (resCode != 0) {
                MeActivity.uiHandler.sendEmptyMessage(resCode);
                return 1;
            } else {
                result = bytesToString(buffer);
                new StringBuilder("getFormatRouterInfo result = ").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(
                        new ByteArrayInputStream(result.getBytes()), "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                if (Integer.parseInt(xmlParser
                                        .getAttributeValue(2)) == 0) {
                                    // A zero result only leaves the switch. Parsing runs to the
                                    // end, and the method returns resCode, which is 0 at that
                                    // point.
                                    break;
                                }
                                return Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resCode;
    }

    /**
     * Reads device status into a Form: FW to setEmail, HW to setPhone, NAME to setFirstName, SN to
     * setLastName, ETH0_MAC to setPostcode, WAN0_MAC to setCountry, SSID to setStreet and
     * ENCRYPTION to setCity. Each PARTITION element becomes an Address in getEntries. A failed
     * call is not posted and returns an empty Form.
     */
    public final Form getRouterStatus() {
        // 获取路由器的状态信息：

        Form status = new Form();

        try {

            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inquiryDev(buffer, bufferSize,
                    wanMode, 2, 0);
            if (res == 0) {

                result = bytesToString(buffer);
                new StringBuilder("获取路由器的状态信息").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();
                Address entry = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                                int ret = Integer.parseInt(xmlParser
                                        .getAttributeValue(2));
                                if (ret != 0)
                                    return status;
                            } else if ("FW".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                status.setEmail(xmlParser
                                        .nextText());
                            } else if ("HW".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                status.setPhone(xmlParser.nextText());
                            } else if ("NAME".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                status.setFirstName(xmlParser
                                        .nextText());
                            } else if ("SN".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                status.setLastName(xmlParser
                                        .nextText());

                            } else if ("PARTITION".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                entry = new Address();
                                // PARTITION attributes are looked up by name with no namespace,
                                // unlike CMD_RES, which this class reads by position.
                                entry.setStreet(xmlParser
                                        .getAttributeValue(null, "index"));
                                entry.setCity(xmlParser
                                        .getAttributeValue(null, "fstype"));
                                entry.setState(xmlParser
                                        .getAttributeValue(null, "total_size"));
                                entry.setZipCode(xmlParser
                                        .getAttributeValue(null, "free_size"));

                            } else if ("ETH0_MAC"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                status.setPostcode(xmlParser
                                        .nextText());
                            } else if ("WAN0_MAC"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                status.setCountry(xmlParser
                                        .nextText());
                            } else if ("SSID"
                                    .equalsIgnoreCase(xmlParser.getName())) {
                                status.setStreet(xmlParser
                                        .nextText());

                            } else if ("ENCRYPTION".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                status.setCity(xmlParser
                                        .nextText());

                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("PARTITION".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                // A partition is added only at its closing tag and entry is then
                                // cleared, so each PARTITION element yields exactly one Address.
                                status.getEntries().add(entry);
                                entry = null;
                            }
                            break;
                    }
                    eventType = xmlParser.next();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return status;
    }

    /**
     * Returns one Settings per attached DEVICE element. NAME goes to setTitle, IP to setHost and
     * MAC to setToken, and three flags are set from text. The list is never null, and it is empty
     * after a failed call (posted) or a nonzero result.
     */
    public final List getAttachedDevices() {
        // 连接所有的设备信息 ：

        List deviceInfos = new ArrayList();
        try {
            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inqueryAttachedDev(buffer,
                    bufferSize, wanMode,
                    2, 0);
            if (res != 0) {

                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder("连接所有的设备信息 ：").append(result).toString();
                XmlPullParserFactory factory = XmlPullParserFactory
                        .newInstance();
                XmlPullParser pullParser = factory.newPullParser();
                pullParser.setInput(
                        new ByteArrayInputStream(result.getBytes()), "UTF-8");
                int eventType = pullParser.getEventType();
                Settings temp = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:

                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(pullParser.getName())) {

                                int ret = Integer.parseInt(pullParser
                                        .getAttributeValue(2));

                                if (ret != 0)
                                    return deviceInfos;
                            } else if ("DEVICE".equalsIgnoreCase(pullParser
                                    .getName())) {
                                temp = new Settings();
                            } else if ("NAME".equalsIgnoreCase(pullParser
                                    .getName())) {
                                temp.setTitle(pullParser.nextText());
                            } else if ("IP"
                                    .equalsIgnoreCase(pullParser.getName())) {
                                temp.setHost(pullParser.nextText());
                            } else if ("MAC".equalsIgnoreCase(pullParser
                                    .getName())) {
                                temp.setToken(pullParser.nextText());
                            } else if ("ACCESS_INTERNET"
                                    .equalsIgnoreCase(pullParser.getName())) {
                                // Flags are true only for the exact text ENABLE, or BIND for
                                // BIND_MAC, ignoring case; any other text gives false. The
                                // ACCESS_SHAREDISK and BIND_MAC branches below have no braces but
                                // still belong to this else-if chain.
                                if (pullParser.nextText().equalsIgnoreCase(
                                        "ENABLE")) {
                                    temp.setNotifications(true);
                                } else {
                                    temp.setNotifications(false);
                                }
                            } else if ("ACCESS_SHAREDISK"
                                    .equalsIgnoreCase(pullParser.getName()))
                                if (pullParser.nextText().equalsIgnoreCase(
                                        "ENABLE"))
                                    temp.setDarkMode(true);
                                else
                                    temp.setDarkMode(false);
                            else if ("BIND_MAC".equalsIgnoreCase(pullParser
                                    .getName()))
                                if (pullParser.nextText().equalsIgnoreCase(
                                        "BIND"))
                                    temp.setEnabled(true);
                                else
                                    temp.setEnabled(false);

                            break;
                        case XmlPullParser.TEXT:

                            break;
                        case XmlPullParser.END_TAG:
                            if ("DEVICE"
                                    .equalsIgnoreCase(pullParser.getName())) {
                                // The device is appended at its closing tag, and temp is cleared
                                // so the tags that follow start fresh.
                                deviceInfos.add(temp);
                                temp = null;
                            }
                            break;
                    }
                    eventType = pullParser.next();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return deviceInfos;
    }

    /**
     * Logs the admin out. Returns the CMD_RES result, or 1 on failure. The call sits outside the
     * try block.
     */
    public final int logout() {

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.loginoutAdmin(buffer, bufferSize,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return 1;
        }

        try {
            result = bytesToString(buffer);
            new StringBuilder("sendLogout result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Reads the PPPoE account into a Contact: USERNAME to setFirstName, PASSWORD to setLastName,
     * DIAL_MODE to setEmail and MAC to setPhone. Returns null when the call fails (posted), when
     * CMD_RES is nonzero, or when parsing throws.
     */
    public final Contact getPppoeAccount() {
        // 查询宽带账号：

        Contact ppoeInfo = null;

        Arrays.fill(buffer, (byte) 0);
        int res = hollCommand.inqueryPpoeAccountInfo(buffer, bufferSize,
                wanMode, 2, 0);
        if (res != 0) {
            MeActivity.uiHandler.sendEmptyMessage(res);
            return ppoeInfo;
        }

        try {
            result = bytesToString(buffer);
            new StringBuilder("查询拨号 = ").append(result).toString();

            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {

                            int ret = Integer.parseInt(xmlParser
                                    .getAttributeValue(2));

                            if (ret == 0) {
                                ppoeInfo = new Contact();
                            } else
                                return ppoeInfo;

                        } else if ("USERNAME".equalsIgnoreCase(xmlParser
                                .getName())) {
                            ppoeInfo.setFirstName(xmlParser.nextText());
                        } else if ("PASSWORD".equalsIgnoreCase(xmlParser
                                .getName())) {
                            ppoeInfo.setLastName(xmlParser.nextText());
                        } else if ("DIAL_MODE".equalsIgnoreCase(xmlParser
                                .getName())) {
                            ppoeInfo.setEmail(xmlParser.nextText());
                        } else if ("MAC".equalsIgnoreCase(xmlParser
                                .getName())) {
                            ppoeInfo.setPhone(xmlParser.nextText());
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return ppoeInfo;
    }

    /**
     * Sends INQUIRY through the task-state command with the fixed arguments below and returns the
     * SNAP text from a type-612 reply. Returns the empty string for another type, a failed call or
     * an exception. The whole taskBuffer is parsed without being cut at the first zero byte.
     */
    public final String getSnapshot() {

        String url = "";
        try {
            Arrays.fill(taskBuffer, (byte) 0);
            int res = hollCommand
                    .setDownloadMissionState(
                            taskBuffer,
                            24576,
                            "INQUIRY",
                            255,
                            1,
                            2,
                            0);

            if (res == 0) {
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(taskBuffer),
                        "UTF-8");
                int eventType = xmlParser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;

                        case XmlPullParser.START_TAG:
                            String xmlTag = xmlParser.getName();
                            if ("CMD_RES".equalsIgnoreCase(xmlTag)) {
                                int cmdType = Integer.parseInt(xmlParser
                                        .getAttributeValue(0));
                                if (cmdType != 612) {
                                    return url;
                                }

                            } else if ("SNAP".equalsIgnoreCase(xmlTag)) {
                                url = xmlParser.nextText();
                                // This break leaves only the switch. Parsing continues, and a
                                // later SNAP element would replace the URL.
                                break;
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            break;
                    }
                    eventType = xmlParser.next();
                }

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return url;
    }

    /**
     * Reads the current transmit power. The Link is created only when a POWER element appears,
     * with the text as its URL and an empty label. Returns null when the call fails, the result is
     * nonzero, or no POWER element is present.
     */
    public final Link getTransmitPower() {
        // 查询当前发射功率：

        Link transmit = null;
        try {

            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inqueryCurrentPower(buffer, bufferSize,
                    wanMode, 2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder("查询当前发射功率 result = ").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                        "UTF-8");
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                if (Integer.parseInt(xmlParser
                                        .getAttributeValue(2)) != 0)
                                    return transmit;
                            } else if ("POWER".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                transmit = new Link();
                                transmit.setUrl(xmlParser.nextText());
                                transmit.setLabel("");
                            }
                            break;

                    }
                    eventType = xmlParser.next();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return transmit;
    }

    /**
     * Reads the auto-sleep settings into a Note: AUTO_SLEEP to setTitle, START_TIME to setBody and
     * END_TIME to setTag. Returns null when the call fails, the result is nonzero, or parsing
     * throws.
     */
    public final Note getSleepModeInfo() {
        // 获取睡眠状态信息：查询当前是否为自动进入睡眠

        Note sleepInfo = null;

        try {

            Arrays.fill(buffer, (byte) 0);
            int res = hollCommand.inqueryCurrentSleepMode(buffer,
                    bufferSize, wanMode, 2,
                    0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
            } else {
                result = bytesToString(buffer);
                new StringBuilder("获取睡眠状态信息 result = ").append(result).toString();
                xmlFactory = XmlPullParserFactory.newInstance();
                xmlParser = xmlFactory.newPullParser();
                xmlParser.setInput(
                        new ByteArrayInputStream(result.getBytes()), "UTF-8");
                int eventType = xmlParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                                if (Integer.parseInt(xmlParser
                                        .getAttributeValue(2)) == 0) {
                                    sleepInfo = new Note();

                                } else
                                    return sleepInfo;
                            } else if ("AUTO_SLEEP".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                sleepInfo.setTitle(xmlParser.nextText());
                            } else if ("START_TIME".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                sleepInfo.setBody(xmlParser.nextText());
                            } else if ("END_TIME".equalsIgnoreCase(xmlParser
                                    .getName())) {
                                sleepInfo.setTag(xmlParser.nextText());
                            }
                            break;

                    }
                    eventType = xmlParser.next();
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return sleepInfo;
    }

    /**
     * Applies pending channel, power and SSID changes with a single restart command. Returns the
     * CMD_RES result, or 1 when the call fails (posted), no CMD_RES appears, or parsing throws.
     */
    public final int startupChannelAndPower() {
        // 修改信道/tx分集功率后进行重启：

        try {
            Arrays.fill(buffer, (byte) 0);
            buffer.toString();
            int res = hollCommand.startupChannelAndPowerAndSSID(buffer,
                    bufferSize, wanMode,
                    2, 0);
            if (res != 0) {
                MeActivity.uiHandler.sendEmptyMessage(res);
                return 1;
            }
            result = bytesToString(buffer);
            new StringBuilder("修改信道、发射功率、隐藏SSID后 result = ").append(result).toString();
            xmlFactory = XmlPullParserFactory.newInstance();
            xmlParser = xmlFactory.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(result.getBytes()),
                    "UTF-8");
            int eventType = xmlParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        if ("CMD_RES".equalsIgnoreCase(xmlParser.getName())) {
                            new StringBuilder("startupChannel = ").append(
                                    xmlParser.getAttributeValue(2)).toString();
                            return Integer.parseInt(xmlParser
                                    .getAttributeValue(2));
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }
}
