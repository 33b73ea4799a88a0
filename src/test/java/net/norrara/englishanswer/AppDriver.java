package net.norrara.englishanswer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.norrara.englishanswer.atys.AtyMain;
import net.norrara.englishanswers.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, and the API server stand-in beside it. */
public class AppDriver {

    public static AtyMain startMain() {
        AtyMain main = Robolectric.buildActivity(AtyMain.class).setup().get();
        idle();
        return main;
    }

    /** Picks a unit in the action bar's list, as a tap on it does. */
    public static void pickUnit(AtyMain main, int unit) {
        find(main.getWindow().getDecorView(), Spinner.class).setSelection(unit);
        idle();
    }

    /** Picks a book in the sliding menu's list. */
    public static void pickBook(AtyMain main, int book) {
        shadowOf((ListView) main.findViewById(android.R.id.list)).performItemClick(book);
        idle();
    }

    public static SlidingMenu slidingMenu(AtyMain main) {
        return find(main.findViewById(android.R.id.content), SlidingMenu.class);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs what the main thread has due, frames included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main thread until the condition holds, while background work answers. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static boolean toastShows(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The tab titles the indicator shows. */
    public static List<String> tabTitles(AtyMain main) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The answer text views of the pages, from left to right. */
    public static List<TextView> pages(AtyMain main) {
        idle();
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.id_viewpager);
        List<View> children = new ArrayList<View>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            children.add(pager.getChildAt(i));
        }
        children.sort(Comparator.comparingInt(View::getLeft));
        List<TextView> pages = new ArrayList<TextView>();
        for (View child : children) {
            pages.add((TextView) child.findViewById(R.id.tvAnswers));
        }
        return pages;
    }

    public static List<String> pageTexts(AtyMain main) {
        List<String> texts = new ArrayList<String>();
        for (TextView page : pages(main)) {
            texts.add(page.getText().toString());
        }
        return texts;
    }

    /** Starts stubs/server/ApiServer.java on the port of Config.SERVER_URL; advice goes to adviceFile. */
    public static Process startServer(String newest, File adviceFile) throws Exception {
        int port = new URL(Config.SERVER_URL).getPort();
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java",
                String.valueOf(port), newest, "修复了一些问题", adviceFile.getPath()).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        if (line == null || !line.startsWith("ApiServer ready")) {
            server.destroy();
            throw new IllegalStateException("ApiServer: " + line);
        }
        return server;
    }
}
