/*
 * Drives the browser's home screen through its engine-search screen and its quick-add screen under
 * Robolectric, then checks the URLs handed on, the stored home sites and the toasts shown. setUp
 * starts from reset() and a fresh home controller. The helpers engineSearch, search, quickAdd and
 * customSite stand for the taps a user makes, and each returns the next activity, the next opened
 * URL or the custom-site dialog. quickAdd pauses and stops home, so a later restart().resume()
 * makes home rebuild its grid from the stored sites. The counts follow from the assertions
 * themselves: one custom add brings the stored sites to seven, and the home limit is nine.
 */
package com.elrolia.browser;

import static com.elrolia.browser.BrowserSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.elrolia.database.DatabaseDao;
import com.elrolia.model.Account;
import com.elrolia.storage.R;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.BrowserSearchActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.widget.DragGridView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Engine search and quick add. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndQuickAddTest {
    /**
     * The same controller is kept for the whole test so home can be paused, stopped, restarted and
     * resumed around the quick-add screen.
     */
    ActivityController<MainFragmentActivity> home;

    @Before public void setUp() {
        reset();
        home = home();
    }

    /**
     * Taps edit_right on home and returns the BrowserSearchActivity that the tap started, as
     * picked up by next().
     */
    BrowserSearchActivity engineSearch() {
        home.get().findViewById(R.id.edit_right).performClick();
        return next(home.get(), BrowserSearchActivity.class);
    }

    /**
     * The text must be set before the click, because the search button reads et_search when it is
     * pressed; the result is whatever URL the screen hands on next.
     */
    static String search(BrowserSearchActivity screen, String words) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(words);
        screen.findViewById(R.id.iv_btn_search).performClick();
        return nextUrl(screen);
    }

    @Test
    public void engineSearchUsesTheChosenEngineAndKeepsTheChoice() {
        BrowserSearchActivity screen = engineSearch();
        // With no choice made yet, the default engine is used and the word is appended to its
        // query.
        assertEquals("http://m.baidu.com/s?from=2001a&bd_page_type=1&word=cat", search(screen, "cat"));
        // ll_image switches the category to images (checked later by the triangles), and
        // ll_small_log opens the engine panel; idle lets the grid lay out its children before
        // getChildAt is used.
        screen.findViewById(R.id.ll_image).performClick();
        screen.findViewById(R.id.ll_small_log).performClick();
        idle();
        GridView engines = screen.findViewById(R.id.gv_se);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_brower_se_bg).getVisibility());
        // The image category offers four engines.
        assertEquals(4, engines.getAdapter().getCount());
        View yicha = engines.getChildAt(1);
        assertEquals("移动搜索", ((TextView) yicha.findViewById(R.id.app_small_image)).getText().toString());
        // Choosing position 1 switches the engine, so the same word now yields a different search
        // URL.
        engines.performItemClick(yicha, 1, 1);
        assertEquals("http://i.yicha.cn/ti/searchresult.html?key=cat", search(screen, "cat"));
        // Cancel finishes the screen, so the next engineSearch builds a new activity, which shows
        // the choice was stored rather than held in the old screen.
        screen.findViewById(R.id.ll_cancel).performClick();
        assertTrue(screen.isFinishing());

        // the next visit opens on the same category and engine
        screen = engineSearch();
        // The triangles mark the selected category: image shown and webpage hidden means the image
        // category was restored.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_image_triangle).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_webpage_triangle).getVisibility());
        assertEquals("http://i.yicha.cn/ti/searchresult.html?key=dog", search(screen, "dog"));
    }

    /**
     * The last child of the drag grid is the add tile, and tapping it opens AddAppActivity; home
     * is then paused and stopped as it would be behind a new screen.
     */
    AddAppActivity quickAdd() {
        DragGridView grid = home.get().findViewById(R.id.dragGridView);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        AddAppActivity screen = next(home.get(), AddAppActivity.class);
        home.pause().stop();
        return screen;
    }

    /**
     * Opens the custom-site dialog, fills in the URL and name, and taps OK; the dialog is returned
     * so callers can see whether validation kept it open.
     */
    static Dialog customSite(AddAppActivity screen, String url, String name) {
        screen.findViewById(R.id.customaddbutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_b_url)).setText(url);
        ((EditText) dialog.findViewById(R.id.et_b_name)).setText(name);
        dialog.findViewById(R.id.btn_b_ok).performClick();
        return dialog;
    }

    @Test
    public void quickAddPutsRecommendedAndCustomSitesOnHome() {
        AddAppActivity screen = quickAdd();
        ListView apps = screen.findViewById(R.id.centerlist);
        // Twenty-nine recommended sites are listed before anything is added.
        assertEquals(29, apps.getAdapter().getCount());
        // Row 0's button reads 添加 while its site is not on home.
        TextView add = apps.getChildAt(0).findViewById(R.id.tv_open);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Adding stores the site with a score of 1.
        assertEquals(1, site("http://video.example.com").getScore());
        // idle lets the list redraw, so row 0's button now reads 打开 and opens the site instead of
        // adding it again.
        idle();
        add = apps.getChildAt(0).findViewById(R.id.tv_open);
        assertEquals("打开", add.getText().toString());
        add.performClick();
        assertEquals("http://video.example.com", nextUrl(screen));
        // Tapping a row's body opens that row's site directly; row 2 opens a different address
        // from row 0.
        shadowOf(apps).performItemClick(2);
        assertEquals("http://www.example.com", nextUrl(screen));

        // A bare host typed without a scheme is stored with an http scheme and a trailing slash,
        // and success closes the dialog.
        Dialog dialog = customSite(screen, "example.net", "自定义");
        assertFalse(dialog.isShowing());
        assertEquals("自定义", site("http://example.net/").getName());
        assertEquals(1, site("http://example.net/").getScore());

        // the search box suggests sites and searches the words
        EditText input = screen.findViewById(R.id.searchInput);
        // Typing shows the suggestion list; apart from its header rows it has one matching site,
        // and position 1 is the first entry after the single header.
        input.setText("新");
        ListView suggestions = screen.findViewById(R.id.autourllist);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(1, suggestions.getAdapter().getCount() - suggestions.getHeaderViewsCount());
        suggestions.getAdapter().getView(1, null, suggestions).findViewById(R.id.url_linearLayout).performClick();
        idle();
        assertEquals("http://news.example.com", nextUrl(screen));
        // Words that are not an address are turned into a search on the default engine, with the
        // words percent-encoded as UTF-8.
        input.setText("天气");
        screen.findViewById(R.id.go_hotkey).performClick();
        assertEquals("http://m.baidu.com/s?from=2001a&bd_page_type=1&word=%E5%A4%A9%E6%B0%94", nextUrl(screen));

        // home shows both, and quick add no longer recommends the added site
        home.restart().resume();
        idle();
        DragGridView grid = home.get().findViewById(R.id.dragGridView);
        assertEquals(9, grid.getAdapter().getCount());
        AddAppActivity again = quickAdd();
        // The added recommendation drops out of the list (29 to 28); the custom site was never in
        // it.
        assertEquals(28, ((ListView) again.findViewById(R.id.centerlist)).getAdapter().getCount());
        // Back on the start screen closes it
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void quickAddSearchRowSearchesTheTypedWords() {
        AddAppActivity screen = quickAdd();
        ((EditText) screen.findViewById(R.id.searchInput)).setText("天气");
        ListView suggestions = screen.findViewById(R.id.autourllist);
        // Position 0 of the suggestion adapter is the search row, and it quotes the typed words.
        View searchRow = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("搜索\"天气\"", ((TextView) searchRow.findViewById(R.id.search_suggestion_text)).getText().toString());
        searchRow.performClick();
        assertEquals("http://m.baidu.com/s?from=2001a&bd_page_type=1&word=%E5%A4%A9%E6%B0%94", nextUrl(screen));

        // an address with the secure scheme is kept as typed, on the go key and for a custom site
        ((EditText) screen.findViewById(R.id.searchInput)).setText("https://example.com");
        screen.findViewById(R.id.go_hotkey).performClick();
        assertEquals("https://example.com", nextUrl(screen));
        customSite(screen, "https://example.org", "安全");
        // A custom https site keeps its scheme and, like the http case, is stored with a trailing
        // slash.
        assertEquals("安全", site("https://example.org/").getName());
    }

    @Test
    public void homeHoldsNineSitesAndTakesEachAddressOnceAndCustomSitesNeedNameAndValidAddress() {
        AddAppActivity screen = quickAdd();
        // Each invalid input shows its own toast and leaves the dialog open for correction.
        Dialog dialog = customSite(screen, "", "无地址");
        assertEquals("请输入网址", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog = customSite(screen, "example.net", "");
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A host with non-ASCII characters is rejected as a badly formed address.
        dialog = customSite(screen, "例子.net", "中文");
        assertEquals("网址格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        customSite(screen, "example.net", "自定义");
        // The full form of an address already stored counts as a duplicate, so addresses are
        // normalized before they are compared.
        customSite(screen, "http://example.net/", "又一个");
        assertEquals("该网址已在主屏", ShadowToast.getTextOfLatestToast());
        // Seven sites are stored after one successful custom add, which means six were stored
        // before it.
        assertEquals(7, DatabaseDao.getNavigations().size());

        ListView apps = screen.findViewById(R.id.centerlist);
        // Adding the first two recommendations takes home from seven to nine sites, which is the
        // limit.
        for (int i = 0; i < 2; i++) {
            apps.getChildAt(i).findViewById(R.id.tv_open).performClick();
        }
        assertEquals(9, DatabaseDao.getNavigations().size());
        // At nine, both a further recommendation and a further custom site are refused with the
        // limit toast, and the count stays at nine.
        apps.getChildAt(3).findViewById(R.id.tv_open).performClick();
        assertEquals("主屏最多显示9个,请移除后添加", ShadowToast.getTextOfLatestToast());
        customSite(screen, "example.org", "另一个");
        assertEquals("主屏最多显示9个,请移除后添加", ShadowToast.getTextOfLatestToast());
        assertEquals(9, DatabaseDao.getNavigations().size());
        // a full home has no add tile
        home.restart().resume();
        idle();
        DragGridView grid = home.get().findViewById(R.id.dragGridView);
        assertEquals(9, grid.getAdapter().getCount());
        assertNotEquals("添加", ((Account) grid.getAdapter().getItem(8)).getName());
    }
}
