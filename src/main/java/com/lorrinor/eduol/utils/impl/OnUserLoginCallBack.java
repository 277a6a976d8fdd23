/*
 * Callback with separate hooks for a successful and a failed user login.
 */
package com.lorrinor.eduol.utils.impl;

public  interface OnUserLoginCallBack {
    void onSuccess();
    void onFail();
}
