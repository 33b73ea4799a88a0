/*
 * Copies the stream into a growing byte buffer 4096 bytes at a time until read signals the end,
 * then decodes all the bytes in one step. A multi-byte UTF-8 character split across two reads
 * therefore stays whole.
 */
package net.norrara.englishanswer.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads a whole stream as UTF-8 text.
 */
public class TxtReader {

    /**
     * Returns the whole text of the stream and closes it. A stream that fails to read gives the
     * text read so far.
     */
    public static String getString(InputStream inputStream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally, so the stream is released whether reading ended normally or
                // by an IOException.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This String constructor replaces malformed byte sequences instead of throwing.
        return new String(bytes.toByteArray(), Charset.forName("UTF-8"));
    }
}
