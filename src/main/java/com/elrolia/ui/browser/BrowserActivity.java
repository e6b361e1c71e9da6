/*
 * Hosts an in-app web browser: a WebView under a URL bar that doubles as a site-search box, with
 * back, forward, home, share, bookmark and download controls. Page video detection runs in two
 * steps: startParse either reuses cached results or submits background work to the executor, and
 * parseVideo groups the parser's streams into Batch objects, stores them per page URL in
 * urlVideoCache and posts msgUpdate to parseHandler. The download button later reads the same
 * cache entry to open a download dialog. Every read and write of urlVideoCache in this class is
 * made while synchronized on that map, because it is shared between the UI thread and executor
 * threads. onCreate must run first, since it creates the executor, the WebView, the cache and the
 * search-site list; onStart and onStop register and unregister the URL broadcast receiver as a
 * pair.
 */
package com.elrolia.ui.browser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dolit.siteparser.VideoInType;
import cn.dolit.siteparser.VideoResult;
import cn.dolit.siteparser.VideoSeg;

import com.elrolia.R;
import com.elrolia.assist.MyApplication;
import com.elrolia.database.DatabaseDao;
import com.elrolia.adapter.SearchResultAdapter;
import com.elrolia.dialog.RemoteSettingsDialog;
import com.elrolia.dialog.StorageChooserDialog;
import com.elrolia.dialog.TouchDismissDialog;
import com.elrolia.model.Account;
import com.elrolia.model.Batch;
import com.elrolia.model.Credentials;
import com.elrolia.model.Reading;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.MeActivity;
import com.elrolia.util.ActivityStack;
import com.elrolia.util.FormatUtils;
import com.elrolia.util.RouterCommandManager;
import com.elrolia.util.ShareHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class BrowserActivity extends Activity implements View.OnClickListener {
    /**
     * Search-site suggestions, shown in place of the web container while the URL bar is being
     * edited.
     */
    ListView resultList;
    /**
     * Navigation entries reloaded from DatabaseDao.getNavigations() in each onResume; each element
     * is cast to Account, and getEmail() supplies the URL that findBookmarkedUrl compares against.
     */
    private List bookmarks;
    AutoCompleteTextView urlInput;
    /**
     * Fixed pool of five threads, created in onCreate and shut down in onDestroy; startParse
     * submits to it.
     */
    private ExecutorService executor;
    WebView webView;
    ProgressBar progressBar;
    private TranslateAnimation slideAnimation;
    FrameLayout topFrame;
    FrameLayout bottomFrame;
    private ImageButton closeButton;
    ImageButton backButton;
    ImageButton forwardButton;
    private ImageButton homeButton;
    private ImageButton shareButton;
    private RelativeLayout netDownloadLayout;
    ImageButton downloadButton;
    private RelativeLayout searchPanel;

    ImageView goButton;
    private ImageView bookmarkIcon;
    ImageView searchIcon;
    LinearLayout browseLayout;
    LinearLayout searchLayout;
    LinearLayout menuLayout;
    LinearLayout bookmarkLayout;
    private LinearLayout webContainer;
    ImageView clearButton;

    private ActivityStack activityStack;
    private SearchResultAdapter resultAdapter;
    private InputMethodManager inputMethodManager;
    private View topBar;

    private View bottomBar;
    /**
     * Screen position of the download button, captured once in onCreate and used as the base
     * offsets of its bobbing animation.
     */
    int iconX;
    int iconY;
    /**
     * Page URL used as the urlVideoCache key and handed to the parser; starts empty.
     */
    String currentUrl = "";
    private String initialUrl;
    String lastUrlsKey = "lastUrls";
    /**
     * Set from the "isFrist" intent extra and cleared when the URL input is clicked.
     */
    boolean isFirst = false;
    /**
     * Only when true does a click on the URL input run the bookmark and search slide animations.
     */
    boolean inputFocused = false;
    private String inputText = null;
    View customView = null;
    /**
     * -1 until the first configuration change, then the latest orientation reported there.
     */
    int orientation = -1;
    /**
     * Set by filterSearchSites: 1 means the keyword is matched against site URLs, 2 against site
     * names.
     */
    private int searchType = -1;
    /**
     * Built once by loadSearchSites; each Credentials pairs a site name (username) with its URL
     * (password).
     */
    private List searchSites;
    List matchedSites = new ArrayList();
    private Credentials searchSite = null;
    private Resources resources = null;
    View searchHeaderView = null;
    private TextView searchHeaderText = null;
    private SharedPreferences preferences;
    private ImageView netDownloadBadge;
    /**
     * Maps a page URL to its list of Batch results; the map also serves as the lock for all cache
     * access.
     */
    private Map urlVideoCache;
    /**
     * 更新异步执行UI线程更新控件
     */
    private final int msgUpdate = 1;
    private final int msgNotify = 2;

    private Handler parseHandler = new BrowserHandler(this);

    private TextView.OnEditorActionListener editorListener = new UrlEditorActionListener(this);
    private TextWatcher textWatcher = new UrlTextWatcher(this);
    private WebViewClient webViewClient = new BrowserWebViewClient(this);

    private BroadcastReceiver browserReceiver = new BrowserUrlReceiver(this);

    /**
     * Opens a GET connection and returns the Content-Length header without reading the body. The
     * result is 0 when any exception occurs and -1 when the server sends no length, so both fail
     * the 10 KB checks in parseVideo.
     */
    private static long fetchFileSize(VideoSeg seg) {
        long length = 0;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(seg.url);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            length = connection.getContentLength();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return length;
    }

    /**
     * Parses the Build.VERSION.SDK string; gives 0 if it is not a number.
     */
    public static int getSdkVersion() {
        int ver = 0;
        try {
            ver = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ver;
    }

    private static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }

        // Add scheme for URLs with no scheme
        URI u;
        try {
            u = new URI(url);

            if (!"http".equalsIgnoreCase(u.getScheme())
                    && !"https".equalsIgnoreCase(u.getScheme())) {
                url = "http://" + url;
            }
        } catch (Exception e) {
            // Text that URI cannot parse, such as a string containing a space, makes the method
            // return null to its caller.
            url = null;
        }
        return url;
    }

    /**
     * A missing cache entry starts background work. A cached non-empty list only reposts
     * msgUpdate, so returning to an already parsed page shows the download control again without
     * parsing twice. A cached empty list does nothing.
     */
    final void startParse() {
        synchronized (urlVideoCache) {
            List videos = (List) urlVideoCache.get(currentUrl);
            if (videos == null) {
                executor.submit(new BrowserRunnable(this));
            } else {
                if (videos.size() > 0) {
                    Message msg = parseHandler.obtainMessage();
                    msg.what = msgUpdate;
                    parseHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 加载搜索引擎
     */
    private void loadSearchSites() {
        // The two string arrays are parallel and paired by index, so site_url needs at least as
        // many entries as site_name. The list is built only on the first call; later calls return
        // at once.
        resources = this.getResources();
        if (searchSites == null) {
            searchSites = new ArrayList();
            String[] constSite = resources.getStringArray(R.array.site_name);
            String[] constUrl = resources.getStringArray(R.array.site_url);
            for (int i = 0; i < constSite.length; i++) {
                // The searchSite field is reassigned for every entry, so after the loop it holds
                // the last site.
                searchSite = new Credentials();
                searchSite.setUsername(constSite[i]);
                searchSite.setPassword(constUrl[i]);
                searchSites.add(searchSite);
            }
        } else {
            return;
        }
    }

    /**
     * The dialog appears only while the "isShow" preference is true, which is its default. The
     * flag is then committed as false, so later calls skip the dialog but still show the button.
     */
    public final void showDownloadHint() {
        boolean isShow = this.preferences.getBoolean("isShow", true);
        if (isShow) {
            TouchDismissDialog dialog = new TouchDismissDialog(this);
            Window window = dialog.getWindow();
            window.setGravity(17);
            window.setAttributes(window.getAttributes());
            dialog.show();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isShow", false);
            editor.commit();
        }
        synchronized (this.downloadButton) {
            this.downloadButton.setVisibility(View.VISIBLE);
            // The vertical offset swings between iconY - 12 and iconY, a 12-pixel travel every 600
            // ms, reversing on each of its endless repeats.
            TranslateAnimation downloadAnimation = new TranslateAnimation(iconX, iconX, iconY - 12, iconY);
            downloadAnimation.setDuration(600);
            downloadAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            downloadAnimation.setRepeatMode(TranslateAnimation.REVERSE);
            this.downloadButton.setAnimation(downloadAnimation);
            downloadAnimation.start();
        }
    }

    /**
     * Picks the selected icon when DatabaseDao.hasFavorite reports the URL as a favourite,
     * otherwise the plain icon.
     */
    public final void updateBookmarkIcon(String url) {
        if (DatabaseDao.hasFavorite(url))
            this.bookmarkIcon.setImageResource(R.drawable.url_collect_icon_selected);
        else
            this.bookmarkIcon.setImageResource(R.drawable.url_collect_icon);
    }

    public final String findBookmarkedUrl(String input) {
        String result = input;
        if (this.bookmarks != null)
            for (int i = 0; i < this.bookmarks.size(); i++) {
                if (input.equals(((Account) this.bookmarks.get(i)).getEmail())) {
                    break;
                }
                if (input.indexOf(((Account) this.bookmarks.get(i)).getEmail()) != -1) {
                    result = ((Account) this.bookmarks.get(i)).getEmail();
                    break;
                }
            }
        return result;
    }

    /**
     * Runs the shared parser, created lazily, on currentUrl. Results are kept only if Parse
     * returns 0, a video name was found, and either the URL contains the site marker tested here
     * or currentUrl still equals the WebView's URL. This drops results for a page the user has
     * already left.
     */
    protected final void parseVideo() {
        String log = "";
        if (MyApplication.instance.parser == null)
            MyApplication.instance.initParser();
        VideoResult videoResult = new VideoResult();
        int parseResult = MyApplication.instance.parser.Parse(this.currentUrl, "", videoResult);
        if ((parseResult == 0) && (!FormatUtils.isBlank(videoResult.vName)) && (!FormatUtils.isBlank(this.currentUrl)) && ((this.currentUrl.contains("m1905")) || (this.currentUrl.equals(webView.getUrl())))) {
            // Collects one Batch per accepted stream type; it is also passed to
            // parseStreamPlaylist for playlist streams.
            List matchedList = new ArrayList();
            long time1 = System.currentTimeMillis();
            String str1 = "d" + videoResult.streams.size();
            for (int index = 0; (videoResult.streams != null) && (index < videoResult.streams.size()); index++) {
                VideoInType videoInType = (VideoInType) videoResult.streams.get(index);
                log += "类型：" + videoInType.strType + "的视频列表：\r\n";
                if (videoInType == null)
                    continue;
                // Once set, the whole stream type is dropped and no Batch is built from it; any
                // later segments of that type also fall into the final else.
                boolean hasChanged = false;
                ArrayList list = new ArrayList();
                // Sum of the verified segment sizes, stored on the Batch through setCreatedAt.
                long videoSize = 0;
                for (int i = 0; (videoInType.segs != null) && (i < videoInType.segs.size()); i++) {
                    VideoSeg videoSeg = (VideoSeg) videoInType.segs.get(i);
                    Reading item = new Reading();

                    // For the marker site, every segment is probed and kept only if the server
                    // reports at least 10 * 1024 = 10240 bytes. A 5000-byte or failed probe is
                    // skipped without rejecting the stream type.
                    if (this.currentUrl.contains("m1905")) {
                        log += "序号：" + videoSeg.fileNO + " 下载地址：" + videoSeg.url + "  大小：" + videoSeg.fileSize + " 时长：" + videoSeg.seconds + "\r\n";
                        long tempFileSize = fetchFileSize(videoSeg);
                        String str2 = "m1905:" + i + ":" + tempFileSize;
                        if (tempFileSize >= 10 * 1024) {
                            videoSeg.fileSize = tempFileSize;
                            videoSize += videoSeg.fileSize;
                            item.label = videoSeg.url;
                            item.timestamp = videoSeg.fileSize;
                            list.add(item);
                        }
                        continue;
                    } else if ((!hasChanged) && ((videoInType.segs.size() < 2) && ((!this.currentUrl.contains("letv")) || (FormatUtils.isBlank(videoInType.strType)) || (videoInType.strType.toLowerCase().contains("m3u8"))))) {
                        log += "序号：" + videoSeg.fileNO + " 下载地址：" + videoSeg.url + "  大小：" + videoSeg.fileSize + " 时长：" + videoSeg.seconds + "\r\n";
                        // Entered only when strType is non-blank and contains "m3u8" in any letter
                        // case.
                        if (((FormatUtils.isBlank(videoInType.strType)) || (videoInType.strType.toLowerCase().contains("m3u8"))) && (!FormatUtils.isBlank(videoInType.strType))) {
                            if ((!FormatUtils.isBlank(videoInType.strType)) && (videoInType.strType.toLowerCase().contains("m3u8"))) {
                                // A non-negative result marks this type as handled by the playlist
                                // call, so it is not added as its own Batch. A negative result
                                // keeps the raw URL with the parser's size.
                                if (RouterCommandManager.getInstance().parseStreamPlaylist(matchedList, videoSeg.url, videoResult.vName) >= 0) {
                                    hasChanged = true;
                                } else {
                                    item.label = videoSeg.url;
                                    item.timestamp = videoSeg.fileSize;
                                    list.add(item);
                                }
                            } else {
                                item.label = videoSeg.url;
                                item.timestamp = videoSeg.fileSize;
                                list.add(item);
                            }
                        } else {
                            // Accepts a probe above 10240 bytes when the parser's size is below
                            // 10240 or within 8 * 1024 = 8192 bytes of the probe. A parser size of
                            // 1,000,000 with a probe of 1,005,000 differs by 5000 and is accepted,
                            // taking the probed size. A probe of 1,020,000 differs by 20,000 and
                            // rejects the type.
                            long tempFileSize = fetchFileSize(videoSeg);
                            String str2 = "fileSize:" + i + ":" + tempFileSize;
                            if ((tempFileSize > 10 * 1024) && ((videoSeg.fileSize < 10 * 1024) || (Math.abs(videoSeg.fileSize - tempFileSize) < 8 * 1024))) {
                                videoSeg.fileSize = tempFileSize;
                                videoSize += videoSeg.fileSize;
                                item.label = videoSeg.url;
                                item.timestamp = videoSeg.fileSize;
                                list.add(item);
                            } else {
                                hasChanged = true;
                            }
                        }
                    } else {

                        hasChanged = true;
                    }
                }

                // Marker-site batches need at least one kept segment; other sites add the batch
                // even when its item list is empty.
                if (!hasChanged) {
                    Batch batch = new Batch();
                    batch.setTitle(videoResult.vName);
                    batch.setOwner(videoInType.strType);
                    if ((this.currentUrl.contains("m1905")) && (list.size() > 0)) {
                        batch.items = list;
                        batch.setCreatedAt(videoSize);
                        matchedList.add(batch);
                        continue;
                    } else if (!this.currentUrl.contains("m1905")){
                        batch.items = list;
                        batch.setCreatedAt(videoSize);
                        matchedList.add(batch);
                    }
                }
            }
            long time2 = System.currentTimeMillis();
            String str3 = "time:" + (time2 - time1);
            // Only non-empty results are cached. The first batch is marked with setArchived(true),
            // and the UI message is posted while the lock is still held.
            if (matchedList.size() > 0) {
                synchronized (urlVideoCache) {
                    urlVideoCache.put(this.currentUrl, matchedList);
                    ((Batch) matchedList.get(0)).setArchived(true);
                    Message msg = parseHandler.obtainMessage();
                    msg.what = msgUpdate;
                    parseHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Returns to page view, hides the suggestions and toggles the soft keyboard before loading.
     */
    public final void loadInputUrl() {
        webContainer.setVisibility(View.VISIBLE);
        searchPanel.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        this.inputText = this.urlInput.getText().toString();
        inputMethodManager.toggleSoftInput(0, 2);
        String regexp = "[http|https]+[://]+[0-9A-Za-z:/[-]_#[?][=][.][&]]*";
        if (!inputText.startsWith("http://") && !inputText.startsWith("https://")) {
            inputText = "http://" + inputText;
        }

        Pattern problem = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE);
        boolean vailed = problem.matcher(inputText).matches();
        if (!vailed) {
            this.inputText = "http://m.baidu.com/s?from=2001a&bd_page_type=1&word=" + Uri.encode(urlInput.getText().toString());
        }

        webView.loadUrl(normalizeUrl(this.inputText));
    }

    /**
     * Removing the header before adding it again keeps a single header at the top of the list.
     */
    public final void filterSearchSites() {
        String keyword = this.urlInput.getText().toString();
        this.resultList.removeHeaderView(this.searchHeaderView);
        this.resultList.addHeaderView(this.searchHeaderView);
        this.searchHeaderText.setText("搜索\"" + keyword + "\"");

        // A keyword made only of ASCII URL characters gives type 1, matched against site URLs;
        // anything else gives type 2, matched against site names. An empty keyword matches "*",
        // gives type 1, and since indexOf("") is 0 it lists every site.
        String regexp = "[a-zA-Z0-9./:\\-_#?=&]*";
        searchType = 2;
        Pattern problem = Pattern.compile(regexp);
        boolean vailed = problem.matcher(keyword).matches();
        if (vailed)
            searchType = 1;
        // matches() needs the whole keyword to be one character in this range, so only a
        // one-character keyword sets type 2 through this test.
        regexp = "[一-龥]";
        problem = Pattern.compile(regexp);
        vailed = problem.matcher(keyword).matches();
        if (vailed)
            searchType = 2;
        int type = searchType;
        this.matchedSites.clear();
        for (int i = 0; i < searchSites.size(); i++) {
            if (type == 2) {
                if (((Credentials) searchSites.get(i)).getUsername().indexOf(keyword) >= 0) {
                    this.matchedSites.add((Credentials) searchSites.get(i));
                }
            } else if (type == 1) {
                if (((Credentials) searchSites.get(i)).getPassword().indexOf(keyword) >= 0) {
                    this.matchedSites.add((Credentials) searchSites.get(i));
                }
            }
        }
        // A new adapter is built on each call so it receives the current keyword.
        resultAdapter = new SearchResultAdapter(this, this.matchedSites, keyword);
        this.resultList.setAdapter(resultAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                this.finish();
                break;
            case R.id.backBtn:
                // With no back history, Back acts like the home button.
                if (!this.webView.canGoBack()) {
                    this.homeButton.performClick();
                    return;
                }
                this.webView.goBack();
                break;
            case R.id.forwardBtn:
                this.webView.goForward();
                break;
            case R.id.homeBtn:
                // Removes activities from the top of ActivityStack until it is empty or a
                // MainFragmentActivity is on top, then checks the webRadio tab if it exists. This
                // activity pushed itself in onCreate, so it is among those removed.
                while (true) {
                    Activity activity = this.activityStack.peekTop();
                    if ((activity == null) || (activity.getClass().equals(MainFragmentActivity.class))) {
                        if (MainActivity.webRadio != null) {
                            MainActivity.webRadio.setChecked(true);
                        }
                        break;
                    }
                    this.activityStack.remove(activity);
                }
                break;
            case R.id.shareBtn:
                if (webView != null) {
                    ShareHelper.shareLink(this, webView.getTitle(), normalizeUrl(webView.getUrl()));
                }
                break;
            // Loads the typed text with normalizeUrl only, without the search fallback used by
            // loadInputUrl.
            case R.id.go_button:
                this.inputText = this.urlInput.getText().toString();
                webView.loadUrl(normalizeUrl(this.inputText));
                break;
            case R.id.search_btn_layout:
                startActivity(new Intent(this, BrowserSearchActivity.class));
                break;
            // Switches to search mode and filters the site list. With focus set and the bookmark
            // button showing, it slides that button left by its own width and the search button
            // right by that width plus 50 over 500 ms.
            case R.id.browser_url_input:
                webContainer.setVisibility(View.GONE);
                searchPanel.setVisibility(View.GONE);
                resultList.setVisibility(View.VISIBLE);
                filterSearchSites();
                if (inputFocused == true) {
                    if (bookmarkLayout.getVisibility() == View.VISIBLE)
                        this.urlInput.setSelection(this.urlInput.length());
                    this.urlInput.setCursorVisible(true);
                    isFirst = false;
                    if (this.bookmarkLayout.getVisibility() != View.GONE) {
                        this.slideAnimation = new TranslateAnimation(0.0F, -this.bookmarkLayout.getWidth(), 0.0F, 0.0F);
                        this.slideAnimation.setDuration(500L);
                        this.slideAnimation.setAnimationListener(new HideAnimationListener2(this));
                        this.bookmarkLayout.startAnimation(this.slideAnimation);

                        TranslateAnimation switchAnimation = new TranslateAnimation(0.0F, (this.bookmarkLayout.getWidth() + 50), 0.0F, 0.0F);
                        switchAnimation.setDuration(500L);
                        switchAnimation.setAnimationListener(new SwitchAnimationListener2(this));
                        this.searchLayout.startAnimation(switchAnimation);

                        searchIcon.setVisibility(View.GONE);
                        goButton.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.browser_menu_layout:
                loadInputUrl();
                break;
            case R.id.add_bookmark_btn:
                // Does nothing until a page has loaded.
                if ((webView == null) || (webView.getUrl() == null) || (webView.getUrl().length() == 0)) {
                    return;
                }
                // Bookmark state is checked on the shortest bookmarked prefix of the page URL; the
                // flag tells the next screen whether it is adding or deleting.
                String url = findBookmarkedUrl(webView.getUrl());
                boolean operate = DatabaseDao.hasFavorite(url);
                Intent intent = new Intent();
                intent.putExtra("addOrDelBookmark", operate);
                intent.putExtra("browser_title", webView.getTitle());
                intent.putExtra("browser_url", url);
                intent.setClass(this, BrowserAddCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.clear_btn:
                this.urlInput.setText("");
                break;
            // Restores browse mode: the bar shows the current page URL with a hidden cursor, and
            // the web view replaces the suggestion list.
            case R.id.go_button_layout:
                inputMethodManager.toggleSoftInput(0, 2);
                this.urlInput.setText(webView.getUrl());
                this.urlInput.setSelection(this.urlInput.length());
                this.urlInput.setCursorVisible(false);

                bookmarkLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.VISIBLE);
                this.goButton.setVisibility(View.VISIBLE);

                this.browseLayout.setVisibility(View.GONE);
                this.clearButton.setVisibility(View.GONE);
                this.menuLayout.setVisibility(View.GONE);
                this.webContainer.setVisibility(View.VISIBLE);
                this.searchPanel.setVisibility(View.VISIBLE);
                this.resultList.setVisibility(View.GONE);
                break;
            case R.id.net_download_btn:
                // Clears the "netDownload" entry and hides the badge before opening the manager.
                MeActivity.menuVisibility.remove("netDownload");
                this.netDownloadBadge.setVisibility(View.GONE);
                Intent intent1 = new Intent(this, NetDownloadManagerActivity.class);
                startActivity(intent1);
                break;
            // Stops the bobbing animation, then opens a dialog only when results are cached for
            // currentUrl; the dialog receives the cached list itself.
            case R.id.download_btn:
                downloadButton.setVisibility(View.INVISIBLE);
                downloadButton.clearAnimation();
                synchronized (urlVideoCache) {
                    List videos = (List) urlVideoCache.get(currentUrl);
                    if ((videos != null) && (videos.size() > 0)) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                        boolean isAvailable = true;
                        // No active network leaves isAvailable true. Wi-Fi or other network types
                        // also give true, so only mobile data opens StorageChooserDialog instead
                        // of RemoteSettingsDialog.
                        if (activeInfo != null) {
                            if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                isAvailable = true;
                            } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                isAvailable = false;
                            } else {
                                isAvailable = true;
                            }
                        }
                        if (isAvailable) {
                            RemoteSettingsDialog dialog = new RemoteSettingsDialog(this, this.netDownloadBadge, this.preferences, videos, webView.getTitle(), webView.getUrl());
                            dialog.show();
                        } else {
                            StorageChooserDialog dialog = new StorageChooserDialog(this, this.netDownloadBadge, this.preferences, videos, webView.getTitle(), webView.getUrl());
                            dialog.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.topBar.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
            this.downloadButton.clearAnimation();
            this.downloadButton.setVisibility(View.INVISIBLE);
        } else {
            this.topBar.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.browser_activity);

        executor = Executors.newFixedThreadPool(5);
        this.topFrame = ((FrameLayout) findViewById(R.id.browser_top_layout));
        this.bottomFrame = ((FrameLayout) findViewById(R.id.browser_bottom_layout));
        this.webContainer = ((LinearLayout) findViewById(R.id.browser_content_layout));
        // The WebView is built with the application context and added to the container in code
        // instead of coming from the layout.
        webView = new WebView(this.getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        webView.setLayoutParams(params);
        this.webContainer.addView(webView);
        this.urlInput = ((AutoCompleteTextView) findViewById(R.id.browser_url_input));
        this.progressBar = ((ProgressBar) findViewById(R.id.browser_load_progressbar));
        this.closeButton = ((ImageButton) findViewById(R.id.closeBtn));
        this.backButton = ((ImageButton) findViewById(R.id.backBtn));
        this.forwardButton = ((ImageButton) findViewById(R.id.forwardBtn));
        this.homeButton = ((ImageButton) findViewById(R.id.homeBtn));
        this.shareButton = ((ImageButton) findViewById(R.id.shareBtn));
        this.netDownloadLayout = ((RelativeLayout) findViewById(R.id.net_download_btn));
        this.topBar = (RelativeLayout) findViewById(R.id.browser_top_bar);
        this.bottomBar = findViewById(R.id.browser_bottom_bar);
        this.downloadButton = ((ImageButton) findViewById(R.id.download_btn));
        this.bookmarkIcon = (ImageView) findViewById(R.id.bookmark_icon);
        this.goButton = (ImageView) findViewById(R.id.go_button);
        this.netDownloadBadge = (ImageView) findViewById(R.id.net_download_badge);
        this.goButton.setOnClickListener(this);
        // Refers to the same view ID as bottomBar, so searchPanel and bottomBar are one view.
        this.searchPanel = ((RelativeLayout) findViewById(R.id.browser_bottom_bar));
        this.resultList = ((ListView) findViewById(R.id.browser_search_list));
        this.searchHeaderView = LayoutInflater.from(this).inflate(R.layout.browser_searchview_header, null);
        this.searchHeaderText = ((TextView) this.searchHeaderView.findViewById(R.id.search_header_tv));
        this.searchHeaderView.setOnClickListener(new BrowserClickListener(this));

        // The launching intent must carry extras, because getExtras() is dereferenced at once.
        Bundle bundle = getIntent().getExtras();
        this.initialUrl = bundle.getString("url");
        this.isFirst = bundle.getBoolean("isFrist");

        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setPluginsEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        if (initialUrl != null)
            webView.loadUrl(initialUrl);

        this.searchLayout = ((LinearLayout) findViewById(R.id.search_btn_layout));
        this.bookmarkLayout = ((LinearLayout) findViewById(R.id.add_bookmark_btn));
        this.searchIcon = ((ImageView) findViewById(R.id.search_btn_icon));
        this.menuLayout = ((LinearLayout) findViewById(R.id.browser_menu_layout));
        this.inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.clearButton = ((ImageView) findViewById(R.id.clear_btn));
        this.browseLayout = ((LinearLayout) findViewById(R.id.go_button_layout));
        // The download button's position is read only here, and showDownloadHint reuses it.
        int[] position = new int[2];
        this.downloadButton.getLocationOnScreen(position);
        iconX = position[0];
        iconY = position[1];
        this.preferences = this.getSharedPreferences("downloadsp", Context.MODE_PRIVATE);
        this.activityStack = ActivityStack.getInstance();
        // Registering this activity lets the home button remove it together with anything above
        // it.
        ActivityStack.push(this);
        // Requests hardware acceleration on API level 14 and above.
        if (getSdkVersion() >= 14) //4.0
        {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }

        this.closeButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.forwardButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.netDownloadLayout.setOnClickListener(this);
        this.urlInput.setOnClickListener(this);
        this.urlInput.setOnEditorActionListener(this.editorListener);
        this.urlInput.addTextChangedListener(this.textWatcher);
        this.searchLayout.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.browseLayout.setOnClickListener(this);
        this.menuLayout.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.bookmarkLayout.setOnClickListener(this);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(new BrowserChromeClient(this));

        // The cache is created here; startParse, parseVideo and the download click all require it.
        urlVideoCache = new HashMap();
        this.loadSearchSites();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // shutdown() stops new submissions while letting tasks already submitted run.
        executor.shutdown();
        if (webView != null) {
            webView.stopLoading();
            // The WebView is detached from its container and cleared before destroy() releases it.
            this.webContainer.removeView(webView);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first. On the first page it stops loading, acts like the
        // home button, and returns false so the event stays unconsumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
            this.webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.webView.stopLoading();
            this.homeButton.performClick();
        }
        return false;
    }

    @Override
    protected void onPause() {
        if (this.webView != null)
            this.webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.webView != null)
            this.webView.onResume();
        this.bookmarks = DatabaseDao.getNavigations();
        if ((this.webView.getUrl() != null) && (this.webView.getUrl().length() != 0))
            updateBookmarkIcon(findBookmarkedUrl(this.webView.getUrl()));
    }

    @Override
    public void onStart() {
        // If the activity was left in search mode, page view is restored first.
        if (this.webContainer.getVisibility() == View.GONE) {
            this.webContainer.setVisibility(View.VISIBLE);
            this.searchPanel.setVisibility(View.VISIBLE);
            this.resultList.setVisibility(View.GONE);
        }
        // The receiver is registered for "BROWSER_ACTION_AUTO_URL" only between onStart and
        // onStop.
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROWSER_ACTION_AUTO_URL");
        registerReceiver(this.browserReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Any exception from unregistering, such as the receiver not being registered, is ignored
        // so onStop always reaches super.
        try {
            if (this.browserReceiver != null)
                unregisterReceiver(this.browserReceiver);
        } catch (Exception localException) {
        }
        super.onStop();
    }

}
