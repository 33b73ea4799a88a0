/*
 * Checks the main screen end to end through AppDriver. The first start shows the first book and
 * unit with four tabs at the default text size. Picking units and books changes tab titles and
 * page texts, and home and the menu key both toggle the sliding menu. Leaving by back twice or by
 * the exit button stores the book and unit for the next start.
 */
package net.norrara.englishanswer;

import static net.norrara.englishanswer.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import net.norrara.englishanswer.atys.AtyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;

import net.norrara.englishanswers.R;

import java.util.Arrays;

/**
 * Robolectric gives each test fresh app state, so stored values carry over only between activities
 * started within one test.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsFirstBookFirstUnit() {
        AtyMain main = startMain();
        assertEquals("读写教程1", main.getActionBar().getTitle());
        assertEquals(0, main.getActionBar().getSelectedNavigationIndex());
        assertEquals(Arrays.asList("A课文翻译", "B课文翻译", "A答案", "B答案"), tabTitles(main));
        assertEquals(Arrays.asList("读写教程1 unit1 A课文翻译", "读写教程1 unit1 B课文翻译", "读写教程1 unit1 A答案",
                "读写教程1 unit1 B答案"), pageTexts(main));
        // Dividing the pixel size by scaledDensity gives the size in sp, so 15 is the default at
        // any screen density.
        assertEquals(15f, pages(main).get(0).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void unitPickedInActionBarShowsItsTexts() {
        AtyMain main = startMain();
        // Unit indices count from zero while the texts count from one, so index 4 expects unit5.
        pickUnit(main, 4);
        assertEquals("读写教程1 unit5 A答案", pageTexts(main).get(2));
        // Book index 2 is the book whose title ends in 3, which is why the text below names that
        // book.
        pickBook(main, 2);
        pickUnit(main, 9);
        assertEquals("读写教程3 unit10 B答案", pageTexts(main).get(3));
        // Index 10 has no texts in this book, so all four pages show the same fallback text.
        pickUnit(main, 10);
        assertEquals(Arrays.asList("^_^", "^_^", "^_^", "^_^"), pageTexts(main));
    }

    @Test
    public void bookPickedInMenuShowsItsTabs() {
        AtyMain main = startMain();
        // A unit is picked first to show that the unit index survives a book change: the new
        // book's pages use unit7.
        pickUnit(main, 6);
        pickBook(main, 5);
        assertEquals("听说教程2", main.getActionBar().getTitle());
        assertFalse(slidingMenu(main).isMenuShowing());
        // This book has two tabs instead of four, so the tab set follows the book.
        assertEquals(Arrays.asList("听力原文", "听力答案"), tabTitles(main));
        assertEquals(Arrays.asList("听说教程2 unit7 听力原文", "听说教程2 unit7 听力答案"), pageTexts(main));
        ViewGroup actionMenu = find(main.getWindow().getDecorView(), ActionMenuView.class);
        // The last action-menu item is clicked; the assertions after it require that book, unit
        // index and pages stay unchanged.
        actionMenu.getChildAt(actionMenu.getChildCount() - 1).performClick();
        idle();
        assertEquals("听说教程2", main.getActionBar().getTitle());
        assertEquals(6, main.getActionBar().getSelectedNavigationIndex());
        assertEquals(Arrays.asList("听说教程2 unit7 听力原文", "听说教程2 unit7 听力答案"), pageTexts(main));
        // Going back to a four-tab book keeps unit index 6.
        pickBook(main, 3);
        assertEquals(Arrays.asList("A课文翻译", "B课文翻译", "A答案", "B答案"), tabTitles(main));
        assertEquals("读写教程4 unit7 A课文翻译", pageTexts(main).get(0));
    }

    @Test
    public void homeButtonAndMenuKeyToggleTheMenu() {
        AtyMain main = startMain();
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(slidingMenu(main).isMenuShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnExit).getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertFalse(slidingMenu(main).isMenuShowing());
        // The menu key toggles the menu just as the home button does.
        press(main, KeyEvent.KEYCODE_MENU);
        assertTrue(slidingMenu(main).isMenuShowing());
        press(main, KeyEvent.KEYCODE_MENU);
        assertFalse(slidingMenu(main).isMenuShowing());
    }

    @Test
    public void backTwiceStoresBookAndUnitAndExits() {
        AtyMain main = startMain();
        pickBook(main, 2);
        pickUnit(main, 8);
        // The first back shows a hint toast and opens the menu instead of leaving; only the second
        // back exits.
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(toastShows("再按一次退出"));
        assertTrue(slidingMenu(main).isMenuShowing());
        assertExits(() -> press(main, KeyEvent.KEYCODE_BACK));
        // Checked after the exit was caught, so the book and unit must be stored before
        // System.exit is called.
        assertEquals(2, Config.getCachedBook(main));
        assertEquals(8, Config.getCachedUnit(main));
    }

    @Test
    public void nextStartShowsStoredBookAndUnit() {
        AtyMain main = startMain();
        pickBook(main, 6);
        pickUnit(main, 12);
        // The exit button must store book and unit as the back key does.
        assertExits(() -> main.findViewById(R.id.btnExit).performClick());
        // A second activity in the same test reads the stored values, because preferences persist
        // within the test.
        AtyMain next = startMain();
        assertEquals("听说教程3", next.getActionBar().getTitle());
        assertEquals(12, next.getActionBar().getSelectedNavigationIndex());
        assertEquals(Arrays.asList("听力原文", "听力答案"), tabTitles(next));
        assertEquals(Arrays.asList("听说教程3 unit13 听力原文", "听说教程3 unit13 听力答案"), pageTexts(next));
    }
}
