/*
 * Shows the help layout under an action bar that has the help title and an Up arrow in place of
 * the app icon. Pressing Up finishes the activity, which returns to whatever screen started it.
 */
package net.norrara.englishanswer.atys;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import net.norrara.englishanswers.R;

/**
 * Shows how to use the app.
 */
public class AtyHelp extends Activity {

    private ActionBar mActionBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_help);
        initActionbar();
    }

    private void initActionbar() {
        // getActionBar returns null when the window's theme has no action bar, so every call below
        // depends on the theme providing one.
        mActionBar = getActionBar();
        mActionBar.setTitle(getString(R.string.help));
        mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true for every item. Only Up closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
