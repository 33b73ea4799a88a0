/*
 * Posts the action and the running version through NetConnection. Once successJson accepts the
 * answer, it reads the newest and detail strings from it for successCallback.
 */
package net.norrara.englishanswer.net;

import org.json.JSONException;
import org.json.JSONObject;

import net.norrara.englishanswer.Config;

/**
 * Asks the API server for the newest version. successCallback gets the newest version ("1" when
 * the version sent is current) and its detail; any other answer calls failCallback.
 */
public class CheckUpdate {

    public CheckUpdate(String version, final SuccessCallback successCallback, FailCallback failCallback) {
        new NetConnection(Config.SERVER_URL, HttpMethod.POST, new NetConnection.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = NetConnection.successJson(result);
                    // getString throws JSONException when either key is missing, which also ends
                    // in failCallback. successCallback is therefore only called with both strings
                    // present.
                    successCallback.onSuccess(json.getString(Config.KEY_NEWEST), json.getString(Config.KEY_DETAIL));
                } catch (JSONException e) {
                    failCallback.onFail();
                }
            }
        }, failCallback, Config.KEY_ACTION, Config.ACTION_CHECK_UPDATE, Config.KEY_VERSION, version);
    }

    public interface SuccessCallback {
        void onSuccess(String newest, String detail);
    }

    /**
     * Extends NetConnection's interface so this callback also receives failures in which no answer
     * arrives.
     */
    public interface FailCallback extends NetConnection.FailCallback {
    }
}
