package net.norrara.englishanswer;

import static net.norrara.englishanswer.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import net.norrara.englishanswer.atys.AtyAbout;
import net.norrara.englishanswer.atys.AtyMain;
import net.norrara.englishanswers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public Server server = new Server();

    @Test
    public void newerVersionBadgesAboutUntilItIsClicked() throws Exception {
        server.start("2.0.2");
        AtyMain main = startMain();
        settle();
        View about = main.findViewById(R.id.btnAbout);
        assertEquals("1", badgeOn(about).getText().toString());
        assertEquals(View.VISIBLE, badgeOn(about).getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        about.performClick();
        assertEquals(View.GONE, badgeOn(about).getVisibility());
        assertNotNull(follow(main, AtyAbout.class));
    }

    @Test
    public void currentVersionOrNoServerShowsNoBadge() throws Exception {
        server.start(Config.APP_VERSION);
        AtyMain main = startMain();
        settle();
        assertNull(badgeOn(main.findViewById(R.id.btnAbout)));
        server.stop();
        main = startMain();
        settle();
        assertNull(badgeOn(main.findViewById(R.id.btnAbout)));
    }

    @Test
    public void aboutListsActionsAndVersionAndBadgesNewVersion() throws Exception {
        server.start("2.0.2");
        AtyAbout about = openAbout();
        ListView actions = (ListView) about.findViewById(android.R.id.list);
        ListView info = (ListView) about.findViewById(R.id.developerinfo);
        assertEquals("检查更新", actions.getAdapter().getItem(0));
        assertEquals("反馈建议", actions.getAdapter().getItem(1));
        assertEquals("当前版本：2.0.1", info.getAdapter().getItem(0));
        assertEquals("联系开发者：100200300", info.getAdapter().getItem(1));
        assertEquals("1", badgeOn(actions).getText().toString());
    }

    @Test
    public void checkUpdateSaysCurrentOrAsksToTryLater() throws Exception {
        server.start(Config.APP_VERSION);
        AtyAbout about = openAbout();
        shadowOf((ListView) about.findViewById(android.R.id.list)).performItemClick(0);
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        settle();
        assertFalse(wait.isShowing());
        assertTrue(toastShows("已是最新版本"));
        server.stop();
        shadowOf((ListView) about.findViewById(android.R.id.list)).performItemClick(0);
        settle();
        assertTrue(toastShows("请稍候再试"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkUpdateOffersNewVersionToDownloadOrCancel() throws Exception {
        server.start("2.0.2");
        AtyAbout about = openAbout();
        shadowOf((ListView) about.findViewById(android.R.id.list)).performItemClick(0);
        settle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(offer).getTitle().toString());
        assertEquals("修复了一些问题", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://zhushou.360.cn/detail/index/soft_id/2392577", download.getDataString());
        shadowOf((ListView) about.findViewById(android.R.id.list)).performItemClick(0);
        settle();
        offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(offer.isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void upClosesAbout() throws Exception {
        AtyAbout about = openAbout();
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
