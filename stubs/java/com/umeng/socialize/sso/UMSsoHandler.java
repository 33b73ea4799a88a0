/*
 * Stand-in for the share SDK's sign-in handlers, which no registry here serves; sign-in is not
 * rebuilt. A handler is kept by its request code so that onActivityResult finds it.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.controller.UMSocialService;

public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        UMSocialService.getConfig().setSsoHandler(this);
    }

    /** Sign-in is not simulated: there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
