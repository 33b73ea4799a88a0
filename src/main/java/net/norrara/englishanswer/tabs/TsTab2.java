/*
 * A fragment that inflates ts_tab2 and exposes a null-guarded setter for its tvAnswers text.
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

public class TsTab2 extends Fragment {
    private TextView tvAnswers;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ts_tab2, container, false);
        tvAnswers = (TextView) rootView.findViewById(R.id.tvAnswers);
        return rootView;
    }

    /**
     * Text sent before the view is inflated is lost; only the console message records that the
     * call happened.
     */
    public void setText(String answers) {
        if (tvAnswers != null)
            tvAnswers.setText(answers);
        else
            System.out.println("tstab2 null");

    }
}
