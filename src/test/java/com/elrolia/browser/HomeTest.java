/*
 * Tests the web tab's home grid and search bar. The grid opens sites, enters edit mode on a long
 * press, reorders by drag, deletes added sites and saves on back. A site named like the add tile
 * survives the save on stop. The bar turns domains into addresses and other text into searches,
 * and typing filters suggestions. tiles reads the grid's order from its adapter.
 */
package com.elrolia.browser;

import static com.elrolia.browser.BrowserSupport.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.elrolia.adapter.ShortcutAdapter;
import com.elrolia.database.DatabaseDao;
import com.elrolia.storage.R;
import com.elrolia.ui.MainActivity;
import com.elrolia.ui.browser.AddAppActivity;
import com.elrolia.ui.browser.MainFragmentActivity;
import com.elrolia.widget.DragGridView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The web tab's home grid and its search bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before public void setUp() { reset(); }

    /**
     * Every adapter item is collected, add tile included, so the list matches the grid as drawn.
     */
    static List<String> tiles(ShortcutAdapter adapter) {
        List<Object> sites = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) sites.add(adapter.getItem(i));
        return names(sites);
    }

    @Test
    public void homeGridOpensSitesAndIsEditedReorderedAndSaved() throws Exception {
        // The added site shows after the six built-in ones and before the add tile.
        DatabaseDao.insertNavigation("示例", 2130838052, "http://www.example.com/", 1);
        // the main screen opens on its web tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The web tab is a child activity of the main screen, taken from its local activity
        // manager.
        MainFragmentActivity home = (MainFragmentActivity) main.getLocalActivityManager().getCurrentActivity();
        DragGridView grid = home.findViewById(R.id.dragGridView);
        ShortcutAdapter adapter = (ShortcutAdapter) grid.getAdapter();
        assertEquals("[百度, hao123, 雅虎, 豆瓣, 土豆, 维基百科, 示例, 添加]", tiles(adapter).toString());
        grid.getChildAt(0).performClick();
        assertEquals("http://m.baidu.com", nextUrl(home));
        // Index 7 is the add tile, which opens quick add.
        grid.getChildAt(7).performClick();
        next(home, AddAppActivity.class);

        // a held press on the first tile enters edit mode and drags it onto the third
        View first = grid.getChildAt(0), third = grid.getChildAt(2);
        // A down held for one second of looper time is a long press: edit mode turns on and the
        // main tab bar hides.
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, first));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(adapter.editing);
        assertEquals(View.GONE, MainActivity.radioGroup.getVisibility());
        // Dropping the first tile on the third gives hao123, 雅虎, 百度.
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, third));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, third));
        idle();
        // only the added site can be deleted
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.delete_icon).getVisibility());
        // Index 6 is the added site, the only tile showing a delete icon.
        View delete = grid.getChildAt(6).findViewById(R.id.delete_icon);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        assertEquals("[hao123, 雅虎, 百度, 豆瓣, 土豆, 维基百科, 添加]", tiles(adapter).toString());

        // back leaves edit mode and saves the order
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(adapter.editing);
        assertEquals(View.VISIBLE, MainActivity.radioGroup.getVisibility());
        assertEquals("[hao123, 雅虎, 百度, 豆瓣, 土豆, 维基百科]", names(DatabaseDao.getNavigations()).toString());
    }

    @Test
    public void aSiteNamedLikeTheAddTileOutlivesTheSaveOnStop() {
        // The save on stop must keep a stored site even though its name matches the add tile's.
        DatabaseDao.insertNavigation("添加", 2130838052, "http://add.example.com/", 1);
        home().pause().stop();
        assertNotNull(site("http://add.example.com/"));
    }

    @Test
    public void searchBarOpensDomainsAsSitesAndOtherWordsAsSearches() {
        MainFragmentActivity home = home().get();
        EditText input = home.findViewById(R.id.edit_text);
        // sina.com and news.163.cn open as addresses but example.org goes to search, so only some
        // endings count as domains. The bar is emptied after each go.
        String[][] cases = {
                {"sina.com", "http://sina.com"},
                {"http://www.qq.com", "http://www.qq.com"},
                {"https://www.qq.com", "https://www.qq.com"},
                {"news.163.cn", "http://news.163.cn"},
                {"example.org", "http://m.baidu.com/s?from=2001a&bd_page_type=1&word=example.org"},
                {"天气", "http://m.baidu.com/s?from=2001a&bd_page_type=1&word=%E5%A4%A9%E6%B0%94"}};
        for (String[] c : cases) {
            input.setText(c[0]);
            home.findViewById(R.id.search_goto).performClick();
            assertEquals(c[0], c[1], nextUrl(home));
            assertEquals("", input.getText().toString());
        }
    }

    @Test
    public void typingFiltersSuggestionsAndARowOpensItsSite() {
        MainFragmentActivity home = home().get();
        EditText input = home.findViewById(R.id.edit_text);
        ListView suggestions = home.findViewById(R.id.suggestion_list);
        input.performClick();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        input.setText("新");
        // Header rows are subtracted so only suggestions count: one for the single character, ten
        // for example.com.
        assertEquals(1, suggestions.getAdapter().getCount() - suggestions.getHeaderViewsCount());
        input.setText("example.com");
        assertEquals(10, suggestions.getAdapter().getCount() - suggestions.getHeaderViewsCount());
        input.setText("music");
        // Builds a fresh row for the first suggestion after the headers; its address area opens
        // that site.
        View row = suggestions.getAdapter().getView(suggestions.getHeaderViewsCount(), null, suggestions);
        row.findViewById(R.id.url_linearLayout).performClick();
        idle();
        assertEquals("http://music.example.com", nextUrl(home));
        // the row's arrow only copies the address into the bar
        input.setText("map");
        row = suggestions.getAdapter().getView(suggestions.getHeaderViewsCount(), null, suggestions);
        // The arrow area only fills the bar with the address; no activity starts.
        row.findViewById(R.id.chooce_linearLayout).performClick();
        idle();
        assertEquals("http://map.example.com", input.getText().toString());
        assertNull(org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
    }
}
