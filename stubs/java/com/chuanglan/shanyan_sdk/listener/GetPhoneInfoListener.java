// Stand-in for Chuanglan Shanyan (one-key login SDK): pre-fetch result (1022 means ready).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
