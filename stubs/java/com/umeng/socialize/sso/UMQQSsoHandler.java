/*
 * Stand-in for the share SDK's sign-in handler of one platform (see UMSsoHandler).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(101);
    }
}
