/*
 * Runs each request in its own AsyncTask. doInBackground encodes the pairs, sends them and reads
 * the body, returning null for any failure; onPostExecute then turns null or text into exactly one
 * callback on the main thread. Nothing is kept between calls. successJson is the shared check that
 * Advice and CheckUpdate apply to the text.
 */
package net.norrara.englishanswer.net;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import net.norrara.englishanswer.Config;
import net.norrara.englishanswer.tools.TxtReader;

/**
 * Sends key/value pairs to a url off the main thread: POST as a form body, Get as a query string.
 * Back on the main thread it hands the response text to successCallback, or calls failCallback
 * when there is no answer or an HTTP error.
 */
public class NetConnection {

    /**
     * kvs must alternate key, value, key, value. Only values are URL-encoded, so keys must already
     * be URL-safe. With an odd count, kvs[i + 1] throws an exception that the IOException catch
     * does not cover.
     */
    public NetConnection(final String url, final HttpMethod method, final SuccessCallback successCallback,
                         final FailCallback failCallback, final String... kvs) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                StringBuilder paramsStr = new StringBuilder();
                try {
                    // Example: ("k1", "a b", "k2", "x&y") builds "k1=a+b&k2=x%26y", with '&'
                    // placed before every pair except the first.
                    for (int i = 0; i < kvs.length; i += 2) {
                        if (i > 0) {
                            paramsStr.append('&');
                        }
                        paramsStr.append(kvs[i]).append('=').append(URLEncoder.encode(kvs[i + 1], Config.CHARSET));
                    }
                    // For any method other than POST the pairs go in the query string; with no
                    // pairs the url still ends in '?'.
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            method == HttpMethod.POST ? url : url + "?" + paramsStr).openConnection();
                    if (method == HttpMethod.POST) {
                        // setDoOutput must come before getOutputStream. The Content-Type names
                        // Config.CHARSET, the same charset used for the encoding above and for the
                        // body bytes.
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + Config.CHARSET);
                        OutputStream out = connection.getOutputStream();
                        out.write(paramsStr.toString().getBytes(Config.CHARSET));
                        out.close();
                    }
                    // getResponseCode sends the request if that has not happened yet. Any status
                    // other than 200, other 2xx codes included, is turned into null.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        return null;
                    }
                    // TxtReader reads the body to its end and closes the stream.
                    return TxtReader.getString(connection.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // null is the only failure signal from doInBackground, so an empty body still
                // counts as success.
                if (result != null) {
                    successCallback.onSuccess(result);
                } else {
                    failCallback.onFail();
                }
            }
        }.execute();
    }

    /**
     * The answer as JSON, when its status is Config.RESULT_STATUS_SUCCESS; else JSONException.
     */
    static JSONObject successJson(String result) throws JSONException {
        // The JSONObject constructor throws for text that is not a JSON object, and getString
        // throws when the status key is missing. Every answer that is not a success therefore ends
        // as the same exception type.
        JSONObject json = new JSONObject(result);
        if (!Config.RESULT_STATUS_SUCCESS.equals(json.getString(Config.KEY_STATUS))) {
            throw new JSONException("status " + json.getString(Config.KEY_STATUS));
        }
        return json;
    }

    public interface SuccessCallback {
        void onSuccess(String result);
    }

    public interface FailCallback {
        void onFail();
    }
}
