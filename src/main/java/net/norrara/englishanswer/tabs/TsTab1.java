/*
 * A fragment that inflates ts_tab1 and lets a caller set the text of its tvAnswers view; unlike
 * the Dx tabs, it has no text-size setter.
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

public class TsTab1 extends Fragment {
    private TextView tvAnswers;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("tstab1 oncreate");
        View rootView = inflater.inflate(R.layout.ts_tab1, container, false);
        tvAnswers = (TextView) rootView.findViewById(R.id.tvAnswers);
        return rootView;
    }

    /**
     * A call made before onCreateView prints a message and drops the text instead of throwing, and
     * the text is not kept for later.
     */
    public void setText(String answers) {
        if (tvAnswers != null)
        tvAnswers.setText(answers);
        else
            System.out.println("tstab1 null");
    }

}
