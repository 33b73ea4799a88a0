package net.norrara.englishanswer;

import static net.norrara.englishanswer.AppDriver.*;
import static org.junit.Assert.*;

import net.norrara.englishanswer.net.Advice;
import net.norrara.englishanswer.net.HttpMethod;
import net.norrara.englishanswer.net.NetConnection;
import net.norrara.englishanswer.tools.TxtReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Rule
    public Server server = new Server();

    private final List<String> answers = new ArrayList<String>();

    private void request(String url, HttpMethod method, String... kvs) throws InterruptedException {
        new NetConnection(url, method, result -> answers.add(result), () -> answers.add("fail"), kvs);
        settle();
    }

    @Test
    public void txtReaderReadsWholeUtf8TextAndClosesTheStream() {
        String text = String.join("", Collections.nCopies(3000, "读")) + " unit1";
        boolean[] closed = {false};
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        assertEquals(text, TxtReader.getString(in));
        assertTrue(closed[0]);
    }

    @Test
    public void getSendsEncodedQueryAndHttpErrorFails() throws Exception {
        File stored = server.start(Config.APP_VERSION);
        request(Config.SERVER_URL, HttpMethod.Get, "action", "advice", "advice", "a&b=c 100%", "email", "");
        assertEquals("{\"status\":\"1\"}", answers.get(0));
        assertEquals("{\"advice\":\"a&b=c 100%\",\"email\":\"\"}", Files.readAllLines(stored.toPath()).get(0));
        request(Config.SERVER_URL.replace("/Api", "/Missing"), HttpMethod.POST, "action", "advice");
        assertEquals("fail", answers.get(1));
    }

    @Test
    public void answerWithoutSuccessStatusFails() throws Exception {
        server.start(Config.APP_VERSION);
        new Advice("", "", () -> answers.add("success"), () -> answers.add("fail"));
        settle();
        assertEquals(Collections.singletonList("fail"), answers);
    }
}
