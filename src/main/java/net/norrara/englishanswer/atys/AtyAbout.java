/*
 * Builds the About screen: one list with an update-check item and a feedback item, and a second
 * list of developer info. On creation it quietly asks CheckUpdate about Config.APP_VERSION and
 * pins a "1" badge to the first list when a newer version exists. Tapping the update item runs the
 * same check again, this time with a progress dialog, and then shows either a toast or a dialog
 * offering the download page. Tapping the feedback item opens AtyAdvice.
 */
package net.norrara.englishanswer.atys;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.readystatesoftware.viewbadger.BadgeView;

import net.norrara.englishanswer.Config;
import net.norrara.englishanswer.net.CheckUpdate;
import net.norrara.englishanswers.R;

public class AtyAbout extends Activity {


    private ActionBar mActionBar;
    private ListView mListView;
    private ListView developerinfoListView;
    private BadgeView badgeView;

    /**
     * initListView must run before initCheckUpdate, because the badge created in the check's
     * callback is attached to mListView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_about);
        initActionbar();
        initListView();
        initDeveloperInfoListView();
        initCheckUpdate();
    }

    private void initDeveloperInfoListView() {
        developerinfoListView = (ListView) findViewById(R.id.developerinfo);
        developerinfoListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Config.DEV_INFO));
    }


    //检查更新
    private void initCheckUpdate() {
        new CheckUpdate(Config.APP_VERSION, new CheckUpdate.SuccessCallback() {
            @Override
            public void onSuccess(String newest, String detail) {
                // A newest value of "1" means the installed version is current, so any badge
                // already shown is hidden.
                if (newest.equals("1")) { //最新版本

                    if (badgeView != null) {
                        badgeView.hide();
                    }
                } else {
                    // Each non-current result builds a new BadgeView, even if one is already
                    // shown.
                    initBadgeView();
                }
            }
        }, new CheckUpdate.FailCallback() {
            // A failed background check changes nothing on screen.
            @Override
            public void onFail() {
            }
        });

    }

    private void initBadgeView() {
        // The badge is attached to the whole options list, not to a single row.
        badgeView = new BadgeView(this, mListView);
        badgeView.setText("1");

        badgeView.show();
    }

    private void initListView() {
        mListView = (ListView) findViewById(android.R.id.list);
        mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Config.ABOUT_ITEMS));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The positions follow the order of Config.ABOUT_ITEMS; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        doCheckUpdate();
                        break;
                    case 1:
                        Intent intent = new Intent(AtyAbout.this, AtyAdvice.class);
                        startActivity(intent);
                        break;
                }
            }

            private void doCheckUpdate() {

                // The dialog is final so both callbacks can dismiss it; each tap creates its own
                // dialog and its own CheckUpdate.
                final ProgressDialog dialog = new ProgressDialog(AtyAbout.this, AlertDialog.THEME_HOLO_DARK);
                dialog.setMessage("请稍等。。。");
                dialog.show();

                new CheckUpdate(Config.APP_VERSION, new CheckUpdate.SuccessCallback() {
                    @Override
                    public void onSuccess(String newest, String detail) {

                        if (newest.equals("1")) { //最新版本
                            dialog.dismiss();
                            Toast.makeText(AtyAbout.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                        } else {
                            // Every path dismisses the progress dialog before showing its result,
                            // so it never stays on top of the update dialog or the toast.
                            dialog.dismiss();
                            new AlertDialog.Builder(AtyAbout.this)
                                    .setTitle("新版本")
                                    .setMessage(detail)
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            String url = "http://zhushou.360.cn/detail/index/soft_id/2392577";
                                            // Hands the fixed page link to any activity that
                                            // handles ACTION_VIEW; if no such activity exists,
                                            // startActivity throws ActivityNotFoundException.
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                // Cancel only closes the dialog, which an AlertDialog button does
                                // by itself.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();

                        }

                    }
                }, new CheckUpdate.FailCallback() {
                    @Override
                    public void onFail() {
                        dialog.dismiss();
                        Toast.makeText(AtyAbout.this, "请稍候再试", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    private void initActionbar() {
        mActionBar = getActionBar();
        mActionBar.setTitle(getString(R.string.about));
        mActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true for every item, including ones it does not handle; only the up arrow closes the
     * screen.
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
