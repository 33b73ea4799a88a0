/*
 * Stand-in for the share SDK's sign-in handler of one platform (see UMSsoHandler).
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(103);
    }
}
