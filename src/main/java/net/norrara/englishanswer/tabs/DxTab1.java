/*
 * A fragment that inflates dx_tab1 and keeps its tvAnswers view so a caller can set the answer
 * text and its size once the view exists.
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

public class DxTab1 extends Fragment {
    private TextView tvAnswers;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("dxtab1 oncreate");
        View rootView = inflater.inflate(R.layout.dx_tab1, container, false);
        tvAnswers = (TextView) rootView.findViewById(R.id.tvAnswers);
        return rootView;
    }

    /**
     * tvAnswers stays null until onCreateView runs, so calling this or setTextSize earlier throws
     * NullPointerException.
     */
    public void setText(String answers) {
        tvAnswers.setText(answers);
    }

    public void setTextSize(int textSize) {
        tvAnswers.setTextSize(textSize);
    }
}
