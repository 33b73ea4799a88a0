/*
 * Launches the app the way a launcher does: it asks the package manager for the launch intent,
 * loads the named component class and builds that activity through Robolectric's full lifecycle.
 * It then alternates real sleeps with main-looper idling so background requests can finish and
 * post their results. Finally it draws the decor view into a bitmap and writes it as a PNG.
 */
package net.norrara.englishanswer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start: launches the manifest's launcher activity under Robolectric, as a
 * phone's launcher would, gives the update check two seconds to answer, and saves a picture of the
 * window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launch component is not an Activity. setup()
        // takes the activity through create, start and resume and makes its window visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Twenty rounds of 100 ms. Sleeping lets AsyncTask background threads run in real time,
        // and idleFor advances the paused main looper so their onPostExecute calls are delivered.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this relies on setup and idling
        // having laid out the window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode on the class is what makes draw produce real pixels.
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target directory must
        // already exist or opening the file fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launch.getComponent().getClassName() + "; its window is in target/start.png");
    }
}
