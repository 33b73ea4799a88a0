/*
 * Rebuilds its suggestion list on every filtering pass. performFiltering keeps the text before any
 * '@', appends each domain, installs a new adapter over those addresses and lets the standard
 * prefix filter narrow them to what was typed. For example, "lily@1" gives the name "lily" and six
 * candidates, of which the two that begin "lily@1" remain.
 */
package net.norrara.englishanswer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An email field that offers the name typed so far completed with common mail domains. After an
 * "@" only the domains that begin with what follows it are offered.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Each entry includes the '@', so name + domain is a whole address.
     */
    private static final String[] DOMAINS = {
            "@qq.com", "@163.com", "@126.com", "@sina.com", "@gmail.com", "@hotmail.com"
    };

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Suggestions begin from the first typed character.
        setThreshold(1);
        // Filtering starts only once there is an adapter; performFiltering fills it.
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line));
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String name = text.toString();
        if (name.indexOf('@') >= 0) {
            // Everything from the first '@' onward is dropped, so a partial domain is never
            // doubled.
            name = name.substring(0, name.indexOf('@'));
        }
        List<String> emails = new ArrayList<String>();
        for (String domain : DOMAINS) {
            emails.add(name + domain);
        }
        // The adapter's filter keeps the emails that begin with the text typed.
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, emails));
        // Must follow setAdapter so that the filter which runs belongs to the new adapter and its
        // new candidates.
        super.performFiltering(text, keyCode);
    }
}
