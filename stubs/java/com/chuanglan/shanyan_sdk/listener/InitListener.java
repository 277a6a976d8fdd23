// Stand-in for Chuanglan Shanyan (one-key login SDK): init result.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
