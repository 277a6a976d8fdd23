/*
 * Shows the user settings screen with the app version, a logout button, the cache size, a
 * recommendation switch and an update red dot, and handles their taps. initViews fills the views
 * from the session, SharedPreferencesUtil and ACacheUtils. onViewClicked routes each bound id to
 * another screen, a preference toggle, a cache clear, an update check or the logout dialog. The
 * recommendation flag and the per-account VERSION_CODE_TYPE key are read in initData and written
 * in the click handler, so the switch and the red dot show the state the taps store. Network calls
 * run on the io scheduler and report back on the main thread.
 */
package com.lorrinor.eduol.feature.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.model.common.CommonNoDataRsBean;
import com.lorrinor.eduol.data.model.common.VersionCodeBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.study.zalrerex.utils.SharedPreferencesUtil;
import com.lorrinor.eduol.pop.DownLoadePop;
import com.lorrinor.eduol.ui.user.setting.NewChangPassWordActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CacheDataManager;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.utils.PermissionUtils;
import com.lorrinor.eduol.utils.download.UpDownLoadUtils;
import com.lorrinor.eduol.widget.SwitchButton;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserSettingActivity extends RxBaseActivity {

    /**
     * These fields are filled by UserSettingActivity_ViewBinding; they are null before binding
     * runs and after unbind.
     */
    @BindView(R.id.tv_user_setting_version)
    TextView tvUserSettingVersion;
    @BindView(R.id.tv_user_setting_exit)
    RTextView tv_user_setting_exit;
    @BindView(R.id.cachetextView)
    TextView cachetextView;
    @BindView(R.id.sv_recommend)
    SwitchButton svRecommend;
    @BindView(R.id.tv_red_d)
    RTextView tvRedD;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Reads stored state only; nothing here goes to the network.
     */
    private void initData() {
        tvUserSettingVersion.setText(MyUtils.getVersion(this));
        // The logout button shows only with a session id that is both non-null and non-empty.
        if (BaseApplication.getSessionId() != null && !BaseApplication.getSessionId().isEmpty()) {
            tv_user_setting_exit.setVisibility(View.VISIBLE);
        } else {
            tv_user_setting_exit.setVisibility(View.GONE);
        }

        cachetextView.setText(CacheDataManager.getTotalCacheSize(this));

        // The switch mirrors the stored flag, and the click handler writes the same key, so both
        // stay in step.
        boolean isCheck = SharedPreferencesUtil.getBoolean(mContext, SharedPreferencesUtil.USER_RECOMMEDN_CHECK);
        if (!isCheck) {
            svRecommend.setToggleOff(true);
        } else {
            svRecommend.setToggleOn(true);
        }

        // The red dot is only touched when the stored VERSION_CODE for this account is above 87;
        // otherwise it keeps its layout visibility. In that case a VERSION_CODE_TYPE of 1, as
        // written by a tap on the version row, hides it and any other value shows it.
        if (ACacheUtils.getInstance().getValueInt("VERSION_CODE" + BaseApplication.getAccount()) > 87) {
            if (ACacheUtils.getInstance().getValueInt("VERSION_CODE_TYPE" + BaseApplication.getAccount()) == 1) {
                tvRedD.setVisibility(View.GONE);
            } else {
                tvRedD.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * One handler serves all nine bound ids; the binding class calls it through a
     * DebouncingOnClickListener.
     */
    @OnClick({R.id.tv_user_setting_edit_pwd, R.id.tv_user_setting_agreement,
            R.id.tv_user_setting_privacy, R.id.userzhuxiaoLinearLayout, R.id.sv_recommend, R.id.tv_user_setting_version,
            R.id.tv_user_setting_exit, R.id.clearCacheLinearLayout, R.id.sdkTextView
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_setting_edit_pwd:
                startActivity(new Intent(this, NewChangPassWordActivity.class));
                break;
            case R.id.tv_user_setting_agreement:
                // The int extra "type" is the only difference between the three CommonWebActivity
                // launches: 0 here, 1 for privacy and 6 for the sdk row.
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_user_setting_privacy:
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 1));
                break;
            case R.id.userzhuxiaoLinearLayout:///注销账号
                startActivity(new Intent(this, WriteOffActivity.class));
                break;
            case R.id.sv_recommend:
                // Reads the stored flag rather than the switch state, flips it, then sets the
                // switch to match, so preference and switch cannot drift apart.
                boolean isCheck = SharedPreferencesUtil.getBoolean(mContext, SharedPreferencesUtil.USER_RECOMMEDN_CHECK);
                if (!isCheck) {
                    SharedPreferencesUtil.saveBoolean(mContext, SharedPreferencesUtil.USER_RECOMMEDN_CHECK, true);
                    svRecommend.setToggleOn(true);
                } else {
                    SharedPreferencesUtil.saveBoolean(mContext, SharedPreferencesUtil.USER_RECOMMEDN_CHECK, false);
                    svRecommend.setToggleOff(true);
                }
                break;
            case R.id.tv_user_setting_version:
                // Storing 1 keeps the red dot hidden on later visits, since initData hides it for
                // that value; the update check then runs.
                ACacheUtils.getInstance().setValueInt("VERSION_CODE_TYPE" + BaseApplication.getAccount(), 1);
                tvRedD.setVisibility(View.GONE);
                upload();
                break;
            case R.id.tv_user_setting_exit:
                showExitLoginPop();
                break;
            case R.id.clearCacheLinearLayout:
                clearCache();
                break;
            case R.id.sdkTextView:
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 6));
                break;
        }
    }

    /**
     * Opens an EditPassWordPop whose confirm callback passes the old and new password to editPwd.
     */
    private void showEditPwdPop() {
        new XPopup.Builder(this).asCustom(new EditPassWordPop(this, new EditPassWordPop.OnConfirmListener() {
            @Override
            public void onConfirm(String oldPwd, String newPwd) {
                editPwd(oldPwd, newPwd);
            }
        })).show();
    }

    /**
     * Sends both passwords through CommonEncryptionUtils.getEncryptionMap, and hides the progress
     * bar on both success and error. Only response code "1" stores the new password under USER_PWD
     * in SPUtils; any other code leaves the stored value as it was.
     */
    private void editPwd(String oldPwd, String newPwd) {
        showProgressBar("密码修改中");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("oldPassword", oldPwd);
        paramMap.put("newPassword", newPwd);
        RetrofitHelper.getUserService().
                editPwd(CommonEncryptionUtils.getEncryptionMap(paramMap)).

                compose(bindToLifecycle()).

                subscribeOn(Schedulers.io()).

                observeOn(AndroidSchedulers.mainThread()).

                subscribe(commonNoDataRsBean -> {
                    hideProgressBar();
                    switch (commonNoDataRsBean.getCode()) {
                        case "1":
                            SPUtils.getInstance().put("USER_PWD", newPwd);
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                    hideProgressBar();
                    throwable.printStackTrace();
                });
    }

    private void showExitLoginPop() {
        // ExitLoginPop is handed exitLogin as its callback.
        new XPopup.Builder(this).asCustom(new ExitLoginPop(this, () -> {
            exitLogin();
        })).show();
    }

    private void exitLogin() {
        // The user id comes from ACacheUtils' stored user info, which is why it is read before the
        // caches are cleared below.
        String userId = ACacheUtils.getInstance().getUserInfo().getData().getId() + "";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("key", userId);

        // The logout request is fired but not awaited: its result is ignored, errors are only
        // printed, and the local sign-out below goes ahead at once.
        RetrofitHelper.getUserService().apploginout(CommonEncryptionUtils.getEncryptionMap(params)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<CommonNoDataRsBean>() {
                    @Override
                    public void accept(CommonNoDataRsBean commonNoDataRsBean) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Wipes all SPUtils and ACacheUtils data, then writes IS_AGREE_PROTECT back as true, since
        // clear() also removed that flag.
        SPUtils.getInstance().clear();
        ACacheUtils.getInstance().clear();
        //保存已同意隐私协议
        SPUtils.getInstance().put("IS_AGREE_PROTECT", true);
        // After reLogin, opens SelectCourseActivity and finishes this screen so Back does not
        // return to it.
        BaseApplication.getInstance().reLogin();
        startActivity(new Intent(this, SelectCourseActivity.class));
        finish();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Clearing runs on a plain background thread, and the new size is set through
        // cachetextView.post so the view is only touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //执行耗时操作在子线程执行，执行终端更新在主线程执行
                //清除缓存
                CacheDataManager.clearAllCache(UserSettingActivity.this);
                cachetextView.post(new Runnable() {
                    @Override
                    public void run() {
                        cachetextView.setText(CacheDataManager.getTotalCacheSize(UserSettingActivity.this));
                    }
                });
            }
        }).start();
    }

    /**
     * Held in a field because the listener passed to its own constructor calls dismiss() on it,
     * and an anonymous class cannot use a local that is still being initialized.
     */
    private DownLoadePop downLoadePop;

    /**
     * Fetches the latest version info and shows DownLoadePop only when its versionCode exceeds 87.
     * A null bean or a lower code shows nothing, and errors are only logged.
     */
    private void upload() {
        RetrofitHelper.getApi().getGxVersion().
                compose(RetrofitHelper.transformer()).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                safeSubscribe(new Observer<VersionCodeBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(VersionCodeBean versionCodeBean) {
                        if (versionCodeBean != null) {
                            if (versionCodeBean.getVersionCode() > 87) {
                                downLoadePop = new DownLoadePop(UserSettingActivity.this, versionCodeBean, new DownLoadePop.OnClickListener() {
                                    @Override
                                    public void onClickDownListener() {
                                        // Tapping download closes the popup first, then asks for
                                        // WRITE_EXTERNAL_STORAGE with request code 1 and an
                                        // explanation text.
                                        downLoadePop.dismiss();
                                        // 动态申请存储权限
                                        PermissionUtils.requestPermission(UserSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, "为了完成更新，我们需要访问你的存储空间以下载和安装最新版本\n\n请授权存储权限以继续，进行新版本的更新", new PermissionUtils.OnPermissionCallBack() {
                                            @Override
                                            public void onRequestSucc() {
                                                // 请求弹窗返回结果 用户同意授予权限
                                                SPUtils.getInstance().put("FRISTAPPUPLOAD", false);
                                                UpDownLoadUtils.showUp(UserSettingActivity.this, versionCodeBean.getLink(), versionCodeBean.getVersion());
                                            }

                                            @Override
                                            public void onRequestFail() {
                                                // 请求弹窗返回结果 用户拒绝授予权限
                                                Toast.makeText(mContext, "您拒绝了存储权限，我们将无法为您提供版本更新功能功能,您可以在应用设置-应用权限中打开存储权限！", Toast.LENGTH_SHORT).show();
                                            }
                                        });


                                    }
                                });
                                // Touching outside the popup does not dismiss it; only its own
                                // controls can.
                                new XPopup.Builder(UserSettingActivity.this).
                                        dismissOnTouchOutside(false).
                                        asCustom(downLoadePop).show();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs with an empty tag, and the screen stays as it is.
                        Log.d("", e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

}
