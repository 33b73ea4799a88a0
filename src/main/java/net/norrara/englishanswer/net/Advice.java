/*
 * Posts the action, advice and email as one form through NetConnection and reduces the answer to
 * success or failure. successJson must parse the text and find the success status before
 * successCallback runs.
 */
package net.norrara.englishanswer.net;

import org.json.JSONException;

import net.norrara.englishanswer.Config;

/**
 * Sends an advice and an email to the API server. successCallback runs only when the server
 * answers with the success status; any other answer calls failCallback.
 */
public class Advice {

    public Advice(String advice, String email, final SuccessCallback successCallback, FailCallback failCallback) {
        new NetConnection(Config.SERVER_URL, HttpMethod.POST, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    NetConnection.successJson(result);
                    successCallback.onSuccess();
                } catch (JSONException e) {
                    // A 200 answer that is not JSON, or that carries another status, also counts
                    // as failure, so callers only handle the two callbacks.
                    failCallback.onFail();
                }
            }
        }, failCallback, Config.KEY_ACTION, Config.ACTION_ADVICE, Config.KEY_ADVICE, advice, Config.KEY_EMAIL, email);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * Extends NetConnection's interface so the same object is passed straight through for
     * transport failures.
     */
    public interface FailCallback extends NetConnection.FailCallback {
    }
}
