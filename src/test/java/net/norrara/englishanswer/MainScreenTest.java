package net.norrara.englishanswer;

import static net.norrara.englishanswer.AppDriver.*;
import static org.junit.Assert.*;

import net.norrara.englishanswer.atys.AtyMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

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
        assertEquals(15f, pages(main).get(0).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void unitPickedInActionBarShowsItsTexts() {
        AtyMain main = startMain();
        pickUnit(main, 4);
        assertEquals("读写教程1 unit5 A答案", pageTexts(main).get(2));
        pickBook(main, 2);
        pickUnit(main, 9);
        assertEquals("读写教程3 unit10 B答案", pageTexts(main).get(3));
        pickUnit(main, 10);
        assertEquals(Arrays.asList("^_^", "^_^", "^_^", "^_^"), pageTexts(main));
    }

    @Test
    public void bookPickedInMenuShowsItsTabs() {
        AtyMain main = startMain();
        pickUnit(main, 6);
        slidingMenu(main).toggle();
        pickBook(main, 5);
        assertEquals("听说教程2", main.getActionBar().getTitle());
        assertFalse(slidingMenu(main).isMenuShowing());
        assertEquals(Arrays.asList("听力原文", "听力答案"), tabTitles(main));
        assertEquals(Arrays.asList("听说教程2 unit7 听力原文", "听说教程2 unit7 听力答案"), pageTexts(main));
        pickBook(main, 3);
        assertEquals(Arrays.asList("A课文翻译", "B课文翻译", "A答案", "B答案"), tabTitles(main));
        assertEquals("读写教程4 unit7 A课文翻译", pageTexts(main).get(0));
    }
}
