/*
 * Turns a SeekBar position into an answer text size by a fixed offset, size = progress +
 * MIN_TEXT_SIZE. The stored size is mapped the other way to place the thumb when the screen opens.
 * Every drag step updates the label and stores the size through Config, so nothing has to be saved
 * when the screen closes.
 */
package net.norrara.englishanswer.atys;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.TextView;

import net.norrara.englishanswer.Config;
import net.norrara.englishanswers.R;

/**
 * Lets the user choose the answer text size, from MIN_TEXT_SIZE to MIN_TEXT_SIZE plus the
 * SeekBar's max. Each choice is stored at once; AtyMain applies it when this screen returns.
 */
public class AtySetting extends Activity {

    /**
     * Offset between progress and size. Progress 0 means size 10, the stored default 15 puts the
     * thumb at 5, and progress 12 gives 22.
     */
    private static final int MIN_TEXT_SIZE = 10;

    private ActionBar mActionBar;
    private TextView tvTextSize;
    private SeekBar sbTextSize;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_setting);
        initActionbar();
        initViews();
    }

    private void initViews() {
        tvTextSize = (TextView) findViewById(R.id.tvTextSize);
        sbTextSize = (SeekBar) findViewById(R.id.sbTextSize);
        int textSize = Config.getCachedTextSize(this);
        tvTextSize.setText(getString(R.string.text_size, textSize));
        // Inverse of the listener's mapping: a stored 15 gives progress 5.
        sbTextSize.setProgress(textSize - MIN_TEXT_SIZE);
        // The listener is attached only after the initial setProgress, so loading the stored size
        // neither rewrites the label nor stores it again.
        sbTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int textSize = progress + MIN_TEXT_SIZE;
                tvTextSize.setText(getString(R.string.text_size, textSize));
                // Stored on every step of a drag, not only on release, so the value holds however
                // the screen is left.
                Config.cacheTextSize(AtySetting.this, textSize);
            }

            // Touch start and stop need no work, because onProgressChanged has already stored each
            // value.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Same action bar set-up as in AtyHelp, but with the setting title.
     */
    private void initActionbar() {
        mActionBar = getActionBar();
        mActionBar.setTitle(getString(R.string.setting));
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
