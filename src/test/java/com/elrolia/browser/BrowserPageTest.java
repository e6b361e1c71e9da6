/*
 * Drives the browser from the web tab's home grid in three tests: loading from the address bar and
 * its suggestions, sharing and going home; bookmarking a page and watching the star; and the
 * bookmark manager. Each screen is built from the intent the previous one last started, and static
 * state is reset first.
 */
package com.elrolia.browser;

import static com.elrolia.browser.BrowserSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.elrolia.database.DatabaseDao;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.BookmarkManagerActivity;
import com.elrolia.ui.browser.BrowserActivity;
import com.elrolia.ui.browser.BrowserAddCollectActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Browsing, bookmarking a page, the bookmark manager. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPageTest {
    /**
     * The screens keep static fields and an activity stack that would otherwise carry over between
     * tests.
     */
    @Before public void setUp() { reset(); }

    @Test
    public void browsingLoadsPagesFromTheBarAndItsSuggestionsSharesAndGoesHome() {
        // A fresh unchecked button, so the final isChecked assertion passes only if going back
        // home checks it.
        MainActivity.webRadio = new RadioButton(app());
        ActivityController<MainFragmentActivity> home = home();
        // Tile index 3 opens the site checked just below; pausing and stopping home leaves the
        // browser in front.
        tile(home.get(), 3);
        BrowserActivity browser = next(home.get(), BrowserActivity.class);
        home.pause().stop();
        WebView web = webView(browser);
        assertEquals("http://m.douban.com", shadowOf(web).getLastLoadedUrl());
        // Reports the page as fully loaded to the browser's chrome client.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);

        AutoCompleteTextView bar = browser.findViewById(R.id.browser_url_input);
        ListView suggestions = browser.findViewById(R.id.browser_search_list);
        bar.performClick();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        bar.setText("video");
        assertEquals(2, suggestions.getAdapter().getCount());
        // getView with no recycled view builds a fresh row for position 1. Clicking its address
        // area loads that site, and idle runs posted work before the checks.
        suggestions.getAdapter().getView(1, null, suggestions).findViewById(R.id.url_linearLayout).performClick();
        idle();
        assertEquals("http://video.example.com", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, suggestions.getVisibility());

        bar.setText("www.example.com");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://www.example.com", shadowOf(web).getLastLoadedUrl());
        // Text that is not an address goes to the search page, percent-encoded as UTF-8 in the
        // word parameter.
        bar.setText("天气预报");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://m.baidu.com/s?from=2001a&bd_page_type=1&word=%E5%A4%A9%E6%B0%94%E9%A2%84%E6%8A%A5", shadowOf(web).getLastLoadedUrl());

        browser.findViewById(R.id.shareBtn).performClick();
        // Share starts a chooser; the send intent is its EXTRA_INTENT, and its text ends with the
        // current address.
        Intent send = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(web.getUrl()));

        // back with no page behind goes home: the web tab
        browser.findViewById(R.id.backBtn).performClick();
        assertTrue(browser.isFinishing());
        assertTrue(MainActivity.webRadio.isChecked());
    }

    /**
     * Tells starred from unstarred by the drawable resource the bookmark icon was created from.
     */
    static int star(BrowserActivity browser) {
        return shadowOf(((ImageView) browser.findViewById(R.id.bookmark_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPageIsBookmarkedOnceAndThenOfferedForRemoval() {
        MainFragmentActivity home = home().get();
        // Tile index 5 opens the site held in url; the controller is kept so pause and resume can
        // be driven.
        tile(home, 5);
        ActivityController<BrowserActivity> page = Robolectric.buildActivity(BrowserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        BrowserActivity browser = page.get();
        String url = "http://zh.m.wikipedia.org";
        browser.findViewById(R.id.add_bookmark_btn).performClick();
        BrowserAddCollectActivity sheet = next(browser, BrowserAddCollectActivity.class);
        // Not yet a favorite, so the sheet hides delete.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_delBookmark).getVisibility());
        sheet.findViewById(R.id.btn_addBookmark).performClick();
        assertTrue(sheet.isFinishing());
        assertTrue(DatabaseDao.hasFavorite(url));
        // The star is only checked after a pause and resume.
        page.pause().resume();
        assertEquals(R.drawable.url_collect_icon_selected, star(browser));

        // a page inside a home site counts as that site: it is kept once, and offered for removal
        webView(browser).loadUrl(url + "/wiki/Android");
        browser.findViewById(R.id.add_bookmark_btn).performClick();
        sheet = next(browser, BrowserAddCollectActivity.class);
        // Only delete is offered; it removes the single stored favorite, leaving none.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_addBookmark).getVisibility());
        sheet.findViewById(R.id.btn_delBookmark).performClick();
        assertEquals(0, DatabaseDao.getFavorites().size());
        page.pause().resume();
        assertEquals(R.drawable.url_collect_icon, star(browser));

        browser.findViewById(R.id.add_bookmark_btn).performClick();
        sheet = next(browser, BrowserAddCollectActivity.class);
        sheet.findViewById(R.id.btn_showAllBookmark).performClick();
        assertEquals(103, next(sheet, BookmarkManagerActivity.class).getIntent().getIntExtra("bookmarkCollect", 0));
    }

    @Test
    public void bookmarkManagerOpensDeletesCheckedAndPutsBookmarksOnHomeOnce() {
        // Three favorites in insertion order; row 2 opens the last one, and the manager then
        // finishes.
        DatabaseDao.insertFavorite("示例", 2130838052, "http://www.example.com/a");
        DatabaseDao.insertFavorite("豆瓣", 2130838052, "http://m.douban.com");
        DatabaseDao.insertFavorite("样例", 2130838052, "http://www.example.com/b");
        MainFragmentActivity home = home().get();
        home.findViewById(R.id.advanced_search_form).performClick();
        BookmarkManagerActivity manager = next(home, BookmarkManagerActivity.class);
        ListView list = manager.findViewById(R.id.mybookmarks);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        assertEquals("http://www.example.com/b", nextUrl(manager));
        assertTrue(manager.isFinishing());

        home.findViewById(R.id.advanced_search_form).performClick();
        manager = next(home, BookmarkManagerActivity.class);
        list = manager.findViewById(R.id.mybookmarks);
        // Edit mode gives each row a checkbox; idle lets the rows rebind before row 2's box is
        // read.
        manager.findViewById(R.id.editImage).performClick();
        idle();
        CheckBox box = list.getChildAt(2).findViewById(R.id.tv_choose);
        assertEquals(View.VISIBLE, box.getVisibility());
        // With nothing checked, delete only shows the "choose items to delete" toast, and all
        // three stay.
        manager.findViewById(R.id.iv_b_exit).performClick();
        assertEquals("请选择要删除的项", ShadowToast.getTextOfLatestToast());
        assertEquals(3, DatabaseDao.getFavorites().size());
        // Checking the last favorite and deleting removes just it, keeping the manager open with
        // two rows; the next press closes it.
        box.performClick();
        manager.findViewById(R.id.iv_b_exit).performClick();
        assertFalse(manager.isFinishing());
        assertFalse(DatabaseDao.hasFavorite("http://www.example.com/b"));
        assertEquals(2, list.getAdapter().getCount());
        manager.findViewById(R.id.iv_b_exit).performClick();
        assertTrue(manager.isFinishing());

        // from quick add, a bookmark goes on home; one already there is refused
        tile(home, 6);
        AddAppActivity quickAdd = next(home, AddAppActivity.class);
        quickAdd.findViewById(R.id.bookmarksandhistory).performClick();
        manager = next(quickAdd, BookmarkManagerActivity.class);
        assertEquals(View.GONE, manager.findViewById(R.id.editImage).getVisibility());
        list = manager.findViewById(R.id.mybookmarks);
        // Row 0 is the first favorite, not yet on home, so its button reads "add". Pressing it
        // stores it as a home site with score 1.
        TextView add = list.getChildAt(0).findViewById(R.id.tv_add);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, site("http://www.example.com/a").getScore());
        // After idle the row rebinds; the same button reads "open" and starts the browser at that
        // address.
        idle();
        add = list.getChildAt(0).findViewById(R.id.tv_add);
        assertEquals("打开", add.getText().toString());
        add.performClick();
        assertEquals("http://www.example.com/a", nextUrl(manager));
        // Row 1's site is already on home and is refused, leaving 7 home sites: the six built-in
        // ones plus the one added.
        list.getChildAt(1).findViewById(R.id.tv_add).performClick();
        assertEquals("该网址已在主屏", ShadowToast.getTextOfLatestToast());
        assertEquals(7, DatabaseDao.getNavigations().size());
    }
}
