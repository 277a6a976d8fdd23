/*
 * Runtime permission requests are wrapped in a flow that may show an explanation popup before
 * asking the system. Each overload first reports success when every permission is already granted.
 * It reports failure when the system says a rationale should be shown. Otherwise, a boolean kept
 * in SharedPreferencesUtil under the permission name, or the names joined together, decides
 * whether the explanation popup appears. Confirming the popup asks via PermissionX and writes
 * false on denial, and the stored flag is set true whenever everything is found granted.
 * requestPermissionPop skips the stored flag and the system request, and reports the popup choice
 * directly.
 */
package com.lorrinor.eduol.utils;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.lorrinor.eduol.pop.Premission_Popup;

import java.util.List;

public class PermissionUtils {

    /**
     * @param fragmentActivity
     * @param permission  需要授权的权限字符串  MANIFEST
     * @param id  弹窗使用的标识
     * @param msg 弹窗中提醒用户的文案
     */
    public static void requestPermission(FragmentActivity fragmentActivity, String permission, int id, String msg, OnPermissionCallBack onPermissionCallBack) {
        // The granted branch and the rationale branch call the callback without a null check, so
        // callers must pass a non-null onPermissionCallBack.
        if (ContextCompat.checkSelfPermission(fragmentActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Stores true under the permission string itself as key. Only a stored true lets a
            // later call, after the grant is lost, show the explanation popup.
            SharedPreferencesUtil.INSTANCE.putBoolean(fragmentActivity, permission, true);
            onPermissionCallBack.onRequestSucc();
            return;
        }
        //如果返回true 则表示用户之前请求过该权限，但是被拒绝了
        boolean shouldShowRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission);
        // When the system says a rationale should be shown, failure is reported at once and no
        // popup or request happens.
        if (shouldShowRequestPermissionRationale) {
            //通知申请失败的类做业务处理
            onPermissionCallBack.onRequestFail();
            return;
        } else {
            /**
             * 根据本地保存的标记决定是否弹出权限说明框
             */
            boolean abRefuse = SharedPreferencesUtil.INSTANCE.getBoolean(fragmentActivity, permission, false);
            // The flag defaults to false, so a permission never recorded as granted fails here
            // without any popup or system request.
            if (abRefuse) {
                // Touching outside and the back key cannot close the popup, so it ends only
                // through premissionOk or premisssionExit.
                new XPopup.Builder(fragmentActivity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new Premission_Popup(fragmentActivity, id, msg, new Premission_Popup.OnClickListener() {
                            @Override
                            public void premissionOk(int position) {
                                //发起权限请求
                                PermissionX.init(fragmentActivity).permissions(permission)
                                        .onExplainRequestReason(new ExplainReasonCallback() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                scope.showRequestReasonDialog(deniedList
                                                        , "应用运行需要一些核心权限,存储"
                                                        , "确定", "取消");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                if (allGranted) {
                                                    onPermissionCallBack.onRequestSucc();
                                                } else {
                                                    //这里表示授权失败了
                                                    SharedPreferencesUtil.INSTANCE.putBoolean(fragmentActivity, permission, false);
                                                    // Before this failure is reported, the denial has
                                                    // stored false. A later call then takes the silent
                                                    // failure path unless the permission is found
                                                    // granted again.
                                                    onPermissionCallBack.onRequestFail();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void premisssionExit(int position) {
                                // Closing the popup counts as a failure, the same as a denial, but
                                // no flag is written.
                                if (onPermissionCallBack != null) {
                                    onPermissionCallBack.onRequestFail();
                                }
                            }
                        }))
                        .show();
            } else {
                if (onPermissionCallBack != null) {
                    onPermissionCallBack.onRequestFail();
                }
            }
        }
    }

    /**
     * Same flow as the single-permission overload, but the flag key is permission1 + permission2
     * concatenated, so it differs from each permission's own key.
     */
    public static void requestPermission(FragmentActivity fragmentActivity, String permission1, String permission2, int id, String msg, OnPermissionCallBack onPermissionCallBack) {
        if (ContextCompat.checkSelfPermission(fragmentActivity, permission1) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragmentActivity, permission2) == PackageManager.PERMISSION_GRANTED
        ) {
            // Written only when both permissions are granted. One granted permission alone leaves
            // the joined key unchanged.
            SharedPreferencesUtil.INSTANCE.putBoolean(fragmentActivity, permission1 + permission2, true);
            onPermissionCallBack.onRequestSucc();
            return;
        }
        //如果返回true 则表示用户之前请求过该权限，但是被拒绝了
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission1) &&
                ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission2);
        // Fails early only when both permissions want a rationale. If just one does, the flow
        // continues to the stored flag.
        if (shouldShowRequestPermissionRationale) {
            onPermissionCallBack.onRequestFail();
            return;
        } else {
            // The default is false, as in the single-permission overload, so with no record this
            // overload fails without a popup.
            boolean abRefuse = SharedPreferencesUtil.INSTANCE.getBoolean(fragmentActivity, permission1 + permission2, false);
            if (abRefuse) {
                new XPopup.Builder(fragmentActivity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new Premission_Popup(fragmentActivity, id, msg, new Premission_Popup.OnClickListener() {
                            @Override
                            public void premissionOk(int position) {
                                //发起权限请求
                                PermissionX.init(fragmentActivity).permissions(permission1,
                                                permission2)
                                        .onExplainRequestReason(new ExplainReasonCallback() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                scope.showRequestReasonDialog(deniedList
                                                        , "应用运行需要一些核心权限,存储"
                                                        , "确定", "取消");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                if (allGranted) {
                                                    onPermissionCallBack.onRequestSucc();
                                                } else {
                                                    // Any denied permission marks the joined key false,
                                                    // even if the other permission was granted.
                                                    SharedPreferencesUtil.INSTANCE.putBoolean(fragmentActivity, permission1 + permission2, false);
                                                    onPermissionCallBack.onRequestFail();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void premisssionExit(int position) {
                                if (onPermissionCallBack != null) {
                                    onPermissionCallBack.onRequestFail();
                                }
                            }
                        }))
                        .show();
            } else {
                if (onPermissionCallBack != null) {
                    onPermissionCallBack.onRequestFail();
                }
            }
        }
    }

    /**
     * Differs from the two-permission overload in two places: the stored-flag default and how
     * popup exit is reported.
     */
    public static void requestPermission(FragmentActivity fragmentActivity, String permission1, String permission2, String permission3, int id, String msg, OnPermissionCallBack onPermissionCallBack) {
        if (ContextCompat.checkSelfPermission(fragmentActivity, permission1) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragmentActivity, permission2) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(fragmentActivity, permission3) == PackageManager.PERMISSION_GRANTED

        ) {
            SharedPreferencesUtil.INSTANCE.putBoolean(fragmentActivity, permission1 + permission2 + permission3, true);
            onPermissionCallBack.onRequestSucc();
            return;
        }
        //如果返回true 则表示用户之前请求过该权限，但是被拒绝了
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission1) &&
                ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission2) &&
                ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission3);
        if (shouldShowRequestPermissionRationale) {
            onPermissionCallBack.onRequestFail();
            return;
        } else {
            // The default here is true, so with no stored record the explanation popup is shown,
            // unlike the other overloads. Only a stored false after a denial skips it.
            boolean abRefuse = SharedPreferencesUtil.INSTANCE.getBoolean(fragmentActivity, permission1 + permission2 + permission3, true);
            if (abRefuse) {
                new XPopup.Builder(fragmentActivity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new Premission_Popup(fragmentActivity, id, msg, new Premission_Popup.OnClickListener() {
                            @Override
                            public void premissionOk(int position) {
                                //发起权限请求
                                PermissionX.init(fragmentActivity).permissions(permission1,
                                                permission2,
                                                permission3)
                                        .onExplainRequestReason(new ExplainReasonCallback() {
                                            @Override
                                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                scope.showRequestReasonDialog(deniedList
                                                        , "应用运行需要一些核心权限,存储"
                                                        , "确定", "取消");
                                            }
                                        })
                                        .request(new RequestCallback() {
                                            @Override
                                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                if (allGranted) {
                                                    onPermissionCallBack.onRequestSucc();
                                                } else {
                                                    SharedPreferencesUtil.INSTANCE.putBoolean(fragmentActivity, permission1 + permission2 + permission3, false);
                                                    onPermissionCallBack.onRequestFail();
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void premisssionExit(int position) {
                                if (onPermissionCallBack != null) {
                                    // Exiting the popup calls premisssionExit rather than
                                    // onRequestFail. With the interface's default no-op, the
                                    // caller hears nothing unless it overrides that method.
                                    onPermissionCallBack.premisssionExit();
                                }
                            }
                        }))
                        .show();
            } else {
                if (onPermissionCallBack != null) {
                    onPermissionCallBack.onRequestFail();
                }
            }
        }
    }


    /**
     * Callers must pass a non-null callback, since every path calls it without a check.
     */
    public static void requestPermissionPop(FragmentActivity fragmentActivity, String permission, int id, String msg, OnPermissionCallBack onPermissionCallBack) {
        if (ContextCompat.checkSelfPermission(fragmentActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionCallBack.onRequestSucc();
            return;
        }
        //如果返回true 则表示用户之前请求过该权限，但是被拒绝了
        boolean shouldShowRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, permission);
        if (shouldShowRequestPermissionRationale) {
            onPermissionCallBack.onRequestFail();
            return;
        } else {
            // No stored flag is consulted here: whenever the permission is missing and no
            // rationale is due, the popup is shown.
            new XPopup.Builder(fragmentActivity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new Premission_Popup(fragmentActivity, id, msg, new Premission_Popup.OnClickListener() {
                        @Override
                        public void premissionOk(int position) {
                            // Confirming reports success without any system permission request in
                            // this method, so the permission may still be missing when
                            // onRequestSucc runs.
                            onPermissionCallBack.onRequestSucc();
                        }

                        @Override
                        public void premisssionExit(int position) {
                            onPermissionCallBack.onRequestFail();
                        }
                    }))
                    .show();
        }
    }


    /**
     * Receives the outcome of the methods above.
     */
    public interface OnPermissionCallBack {
        void onRequestSucc();

        /**
         * Defaults to a no-op. Of the methods above, only the three-permission requestPermission
         * calls it.
         */
        default void premisssionExit() {
        }

        void onRequestFail();
    }
}
