/*
 * Gives the tests user-level steps over Robolectric: starting the main screen, picking books and
 * units, searching the view tree, following started activities and reading what the tabs show. The
 * main looper is paused, so every step that posts work ends with idle(). Steps that wait on
 * AsyncTasks use settle() or waitFor(), which mix real sleeps with idling. Server runs the API
 * server as a separate JVM process under a JUnit rule that shuts it down after each test.
 */
package net.norrara.englishanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.readystatesoftware.viewbadger.BadgeView;

import net.norrara.englishanswer.atys.AtyAbout;
import net.norrara.englishanswer.atys.AtyMain;
import net.norrara.englishanswers.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Drives the app as a user would, and the API server stand-in beside it. */
public class AppDriver {

    /** Starts the app in touch mode, as a phone's user does. */
    public static AtyMain startMain() {
        // Set before the activity is built, so its views are created in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AtyMain main = Robolectric.buildActivity(AtyMain.class).setup().get();
        idle();
        return main;
    }

    /** Picks a unit in the action bar's list, as a tap on it does. */
    public static void pickUnit(AtyMain main, int unit) {
        // find returns the first Spinner in depth-first order, which has to be the action bar's
        // unit list for this to work.
        find(main.getWindow().getDecorView(), Spinner.class).setSelection(unit);
        idle();
    }

    /** Opens the sliding menu with the home button and picks a book in its list. */
    public static void pickBook(AtyMain main, int book) {
        // The home item toggles the sliding menu, so this assumes the menu is closed. The item
        // click goes to the list shown inside the menu.
        shadowOf(main).clickMenuItem(android.R.id.home);
        shadowOf((ListView) main.findViewById(android.R.id.list)).performItemClick(book);
        idle();
    }

    public static SlidingMenu slidingMenu(AtyMain main) {
        return find(main.findViewById(android.R.id.content), SlidingMenu.class);
    }

    /**
     * Depth-first, pre-order search: the view itself is tested first, then each child's subtree in
     * child order, so the first match in that order wins. A view that is not a ViewGroup ends its
     * branch, and null means no match.
     */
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

    public static void press(Activity activity, int keyCode) {
        // Only a down event is dispatched, with no matching up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    /** Runs the action, which must end the app; a security manager stops the exit itself. */
    public static void assertExits(Runnable action) {
        // checkPermission is overridden to allow everything, so installing this manager does not
        // block the test's own file or reflection work. Only checkExit refuses.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit inside the action, so the JVM keeps running and
                // the status reaches the catch below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // Reached only when the action returns normally.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            // Exit status 0 is required exactly; any other status fails.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed in finally so later tests run without it.
            System.setSecurityManager(null);
        }
    }

    /** Runs what the main thread has due, frames included. */
    public static void idle() {
        // Each call runs every main-thread task due within 100 ms of simulated time, including
        // frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Waits until the app's requests so far have answered on the main thread: AsyncTasks run one
     * after another, so a later one ends after them.
     */
    public static void settle() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // execute() queues this marker task behind the app's earlier AsyncTasks on the serial
        // executor. Its onPostExecute is posted after theirs, so by the time done is true their
        // callbacks have run.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                done.set(true);
            }
        }.execute();
        waitFor(done::get);
    }

    /** Idles the main thread until the condition holds, while other threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep plus idle, about 10 s of real time. The condition is
        // checked before each round, so one that already holds costs nothing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checked once more, so a condition made true by the last idle still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Builds the activity that the given one started last, as Android would, and shows its window
     * with the focus, which the host leaves hidden.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the
        // activity started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built from the recorded intent, so any extras the caller put in it reach the new
        // activity.
        T activity = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
        return activity;
    }

    /** Opens the about screen from the main screen's sliding menu. */
    public static AtyAbout openAbout() throws InterruptedException {
        AtyMain main = startMain();
        // Lets the requests the main screen started answer before the menu is used, so their
        // results do not arrive partway through the test.
        settle();
        // The home click opens the sliding menu that holds the about button.
        shadowOf(main).clickMenuItem(android.R.id.home);
        main.findViewById(R.id.btnAbout).performClick();
        AtyAbout about = follow(main, AtyAbout.class);
        // The about screen's own requests are settled too.
        settle();
        return about;
    }

    /** The badge over the target, or null. */
    public static BadgeView badgeOn(View target) {
        // Searches from the target's parent, so it finds a badge wrapped around the target or
        // placed beside it. The first BadgeView in that subtree is taken, even if it belongs to a
        // sibling.
        return find((View) target.getParent(), BadgeView.class);
    }

    public static boolean toastShows(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text does not
        // count.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The tab titles the indicator shows. */
    public static List<String> tabTitles(AtyMain main) {
        // The indicator's first child is treated as the row of tab views, each of which must be a
        // TextView.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The answer text views of the pages, from left to right. */
    public static List<TextView> pages(AtyMain main) {
        // Idles first so that a page change just made is laid out before positions are read.
        idle();
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.id_viewpager);
        List<View> children = new ArrayList<View>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            children.add(pager.getChildAt(i));
        }
        // The pager's child order need not match page order, so children are sorted by their left
        // edge, which follows page position once they are laid out.
        children.sort(Comparator.comparingInt(View::getLeft));
        List<TextView> pages = new ArrayList<TextView>();
        for (View child : children) {
            // findViewById returns null for a page that has no answer view.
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

    /** The API server stand-in, stubs/server/ApiServer.java, on the port of Config.SERVER_URL; stopped after each test. */
    public static class Server extends ExternalResource {

        private Process process;

        /** Starts it with the given newest version; returns the file it stores advice in. */
        public File start(String newest) throws Exception {
            // A new temporary file for each start, removed when the test JVM ends.
            File adviceFile = File.createTempFile("advice", ".txt");
            adviceFile.deleteOnExit();
            // The port is taken from the app's own server URL, so the app reaches this process
            // without any change.
            int port = new URL(Config.SERVER_URL).getPort();
            // The current JVM's java launcher runs the server source file directly. The arguments
            // are the port, the newest version, a detail text and the advice file path.
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ApiServer.java",
                    String.valueOf(port), newest, "修复了一些问题", adviceFile.getPath()).redirectErrorStream(true).start();
            // Blocks until the server prints its first line. stderr is merged in, so a start-up
            // error appears in the assertion message instead.
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            assertTrue("ApiServer: " + line, line != null && line.startsWith("ApiServer ready"));
            return adviceFile;
        }

        public void stop() {
            if (process != null) {
                // destroy is followed by waitFor so the process has ended before the next test
                // starts a new server on the same port.
                process.destroy();
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    // An interrupted wait is rethrown unchecked so that after() needs no throws
                    // clause.
                    throw new IllegalStateException(e);
                }
            }
        }

        @Override
        protected void after() {
            // Runs after every test; stop does nothing when start was never called.
            stop();
        }
    }
}
