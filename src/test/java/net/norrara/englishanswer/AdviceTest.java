package net.norrara.englishanswer;

import static net.norrara.englishanswer.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import net.norrara.englishanswer.atys.AtyAbout;
import net.norrara.englishanswer.atys.AtyAdvice;
import net.norrara.englishanswer.view.EmailAutoCompleteTextView;
import net.norrara.englishanswers.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdviceTest {

    @Rule
    public Server server = new Server();

    private static AtyAdvice openAdvice() throws InterruptedException {
        AtyAbout about = openAbout();
        shadowOf((ListView) about.findViewById(android.R.id.list)).performItemClick(1);
        return follow(about, AtyAdvice.class);
    }

    private static void submit(AtyAdvice advice, String text, String email) throws InterruptedException {
        ((TextView) advice.findViewById(R.id.etAdvice)).setText(text);
        ((TextView) advice.findViewById(R.id.etEmail)).setText(email);
        advice.findViewById(R.id.btnSubmit).performClick();
        settle();
    }

    @Test
    public void adviceOpensFromAboutAndUpClosesIt() throws Exception {
        AtyAdvice advice = openAdvice();
        assertEquals("反馈建议", advice.getActionBar().getTitle());
        shadowOf(advice).clickMenuItem(android.R.id.home);
        assertTrue(advice.isFinishing());
    }

    @Test
    public void adviceReachesTheServerUnlessEmpty() throws Exception {
        File stored = server.start(Config.APP_VERSION);
        AtyAdvice advice = openAdvice();
        submit(advice, "", "a@qq.com");
        assertTrue(toastShows("^_^"));
        assertEquals(Collections.emptyList(), Files.readAllLines(stored.toPath()));
        submit(advice, "字太小\n看不清", "");
        assertTrue(toastShows("提交成功，谢谢^_^"));
        submit(advice, "好用", "a@qq.com");
        assertTrue(toastShows("提交成功，谢谢^_^"));
        assertEquals(Arrays.asList("{\"advice\":\"字太小\\u000a看不清\",\"email\":\"\"}",
                "{\"advice\":\"好用\",\"email\":\"a@qq.com\"}"), Files.readAllLines(stored.toPath()));
        server.stop();
        submit(advice, "好用", "");
        assertTrue(toastShows("提交失败，请稍后再试."));
    }

    @Test
    public void emailFieldCompletesTheName() throws Exception {
        AtyAdvice advice = openAdvice();
        EmailAutoCompleteTextView email = (EmailAutoCompleteTextView) advice.findViewById(R.id.etEmail);
        email.requestFocus();
        email.setText("lily");
        waitFor(email::isPopupShowing);
        assertEquals("lily@qq.com", email.getAdapter().getItem(0));
        assertEquals(6, email.getAdapter().getCount());
        email.setText("lily@1");
        waitFor(() -> email.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("lily@163.com", "lily@126.com"),
                Arrays.asList(email.getAdapter().getItem(0), email.getAdapter().getItem(1)));
        shadowOf(shadowOf(advice.getApplication()).getLatestListPopupWindow().getListView()).performItemClick(1);
        assertEquals("lily@126.com", email.getText().toString());
    }
}
