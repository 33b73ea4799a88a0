/*
 * Stand-in for the share SDK's service, which no registry here serves: openShare hands the share
 * text and the image's address to Android's own share chooser (ACTION_SEND). No platform is
 * contacted.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {

    /** One for the whole SDK, so that handlers added by addToSocialSDK are found here too. */
    private static final Config config = new Config();

    private String shareContent;
    private UMImage shareMedia;

    UMSocialService() {
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMImage shareMedia) {
        this.shareMedia = shareMedia;
    }

    public static Config getConfig() {
        return config;
    }

    /** The stand-in has one share board, so the second argument changes nothing. */
    public void openShare(Activity activity, boolean unused) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareMedia == null ? shareContent : shareContent + "\n" + shareMedia.getUrl());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** The SSO handlers by request code. */
    public static class Config {

        private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();

        public void setSsoHandler(UMSsoHandler handler) {
            ssoHandlers.put(handler.getRequestCode(), handler);
        }

        public UMSsoHandler getSsoHandler(int requestCode) {
            return ssoHandlers.get(requestCode);
        }
    }
}
