/*
 * Shows a feedback form with an advice box and an email box. On submit it rejects an empty advice
 * text with a toast; otherwise it shows a progress dialog and passes both texts to Advice.
 * Advice's success or fail callback then dismisses the dialog and reports the outcome.
 */
package net.norrara.englishanswer.atys;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import net.norrara.englishanswer.net.Advice;
import net.norrara.englishanswer.view.EmailAutoCompleteTextView;
import net.norrara.englishanswers.R;

public class AtyAdvice extends Activity {

    private ActionBar mActionBar;
    private EmailAutoCompleteTextView etEmail;
    private EditText etAdvice;
    private Button btnSubmit;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_advice);
        initActionbar();
        initViews();
    }

    private void initViews() {
        etAdvice = (EditText) findViewById(R.id.etAdvice);
        etEmail = (EmailAutoCompleteTextView) findViewById(R.id.etEmail);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            // Created once, when the listener is created, and reused for every tap.
            ProgressDialog dialog = new ProgressDialog(AtyAdvice.this);

            @Override
            public void onClick(View v) {

                // Only the advice text is required, so an empty email is sent as an empty string.
                if (TextUtils.isEmpty(etAdvice.getText().toString())) {
                    Toast.makeText(AtyAdvice.this, "^_^", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.setMessage("请稍等。。。");
                    dialog.show();
                    // The fields are not cleared after a successful submission, so tapping again
                    // sends the same text again.
                    new Advice(etAdvice.getText().toString(), etEmail.getText().toString(), new Advice.SuccessCallback() {
                        @Override
                        public void onSuccess() {
                            dialog.dismiss();
                            Toast.makeText(AtyAdvice.this, "提交成功，谢谢^_^", Toast.LENGTH_SHORT).show();
                        }
                    }, new Advice.FailCallback() {
                        @Override
                        public void onFail() {
                            dialog.dismiss();
                            Toast.makeText(AtyAdvice.this, "提交失败，请稍后再试.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    private void initActionbar() {
        mActionBar = getActionBar();
        mActionBar.setTitle(getString(R.string.advice));
        mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true for every menu item; only the up arrow closes the screen.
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
