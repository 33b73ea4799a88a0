/*
 * A fragment that inflates dx_tab3 and exposes setters for the text and text size of its tvAnswers
 * view.
 */
package net.norrara.englishanswer.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.norrara.englishanswers.R;

public class DxTab3 extends Fragment {
    private TextView tvAnswers;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dx_tab3, container, false);
        tvAnswers = (TextView) rootView.findViewById(R.id.tvAnswers);
        return rootView;
    }

    /**
     * Needs onCreateView to have run first; before that, tvAnswers is null and the call throws.
     */
    public void setText(String answers) {
        tvAnswers.setText(answers);
    }

    /**
     * The int is passed as a float size in scaled pixels.
     */
    public void setTextSize(int textSize) {
        tvAnswers.setTextSize(textSize);
    }
}
