/*
 * Covers the action-bar menu entries. Setting changes the answer text size, which the main screen
 * applies when the setting screen returns and a later start still uses. Help opens a titled text
 * screen that Up closes. Share starts a system chooser around a send intent whose text ends in a
 * fixed address line.
 */
package net.norrara.englishanswer;

import static net.norrara.englishanswer.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import net.norrara.englishanswer.atys.AtyHelp;
import net.norrara.englishanswer.atys.AtyMain;
import net.norrara.englishanswer.atys.AtySetting;
import net.norrara.englishanswers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets a fresh app, so the size stored in the first test does not carry into the others.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static float textSize(AtyMain main, int page) {
        // Converts pixels back to sp, so the expected sizes hold at any density.
        return pages(main).get(page).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void chosenTextSizeShowsInTabsAndHoldsAfterRestart() {
        AtyMain main = startMain();
        shadowOf(main).clickMenuItem(R.id.setting);
        // The intent is only peeked at, so follow still takes it next; the request is kept so the
        // result can be delivered later.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        AtySetting setting = follow(main, AtySetting.class);
        SeekBar seekBar = (SeekBar) setting.findViewById(R.id.sbTextSize);
        // Progress 5 is the default size 15 minus the offset 10.
        assertEquals(5, seekBar.getProgress());
        // Progress 12 maps to size 22, which the label shows and the setting screen stores at
        // once.
        seekBar.setProgress(12);
        assertEquals("答案字号：22", ((TextView) setting.findViewById(R.id.tvTextSize)).getText().toString());
        shadowOf(setting).clickMenuItem(android.R.id.home);
        assertTrue(setting.isFinishing());
        // The result is delivered by hand; RESULT_CANCELED is what an activity gives when it
        // finishes without calling setResult.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        for (int page = 0; page < 4; page++) {
            assertEquals(22f, textSize(main, page), 0.01);
        }
        // A new main screen also reads the stored 22.
        assertEquals(22f, textSize(startMain(), 0), 0.01);
    }

    @Test
    public void helpExplainsTheAppAndUpClosesIt() {
        AtyMain main = startMain();
        shadowOf(main).clickMenuItem(R.id.help);
        AtyHelp help = follow(main, AtyHelp.class);
        assertEquals("帮助", help.getActionBar().getTitle());
        String text = find(help.findViewById(android.R.id.content), TextView.class).getText().toString();
        // Only two key words are checked, so the help text can change around them.
        assertTrue(text, text.contains("返回键") && text.contains("设置"));
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }

    @Test
    public void shareOpensTheSystemChooserWithTheShareText() {
        AtyMain main = startMain();
        shadowOf(main).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets .+ span lines, so share text of any length passes as long as its last line is
        // exactly the address.
        assertTrue(text, text.matches("(?s).+\nhttp://zhushou\\.360\\.cn/detail/index/soft_id/2392577"));
    }
}
