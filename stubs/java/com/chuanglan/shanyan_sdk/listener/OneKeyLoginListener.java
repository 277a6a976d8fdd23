// Stand-in for Chuanglan Shanyan (one-key login SDK): the login result on the authorisation page.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
