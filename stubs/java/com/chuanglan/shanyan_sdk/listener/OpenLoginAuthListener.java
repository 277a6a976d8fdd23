// Stand-in for Chuanglan Shanyan (one-key login SDK): whether the authorisation page opened (1000).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
