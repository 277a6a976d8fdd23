/*
 * Signs a user in by three routes and then decides which screen comes next: a phone number with a
 * verification code, an account with a password, or a one-key login through OneKeyLoginManager
 * when a SIM is ready. Each route yields a UserRsBean.DataBean that goes to initSelect, which
 * clears earlier login state, caches the session and asks for the identity list. An empty list
 * leads to login(data), which may force a password change or face capture first and then loads
 * course data through getUserData, getUserInfo and getZKCourse or getZGZCourse, ending in
 * MainActivity. The isMima flag picks the form mode, the static userData feeds setuserData, and
 * the data field carries the user across the password-change round trip.
 */
package com.lorrinor.eduol.feature.user.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.face.StartToFaceCollectActivity;
import com.baidu.idl.face.platform.ui.face.StartToFaceDetectActivity;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.KeyboardUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.user.CaptchaGetIt;
import com.lorrinor.eduol.data.model.user.CourseDetailsDataDean;
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.ErrorHandle;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.user.FaceDetectTipPop;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.feature.user.SelectSchoolActivity;
import com.lorrinor.eduol.pop.LoginAuthenticationPop;
import com.lorrinor.eduol.shangyan.AbScreenUtils;
import com.lorrinor.eduol.shangyan.ConfigUtils;
import com.lorrinor.eduol.ui.user.esignsk.SelecterStatusActivity;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.ui.user.setting.ChangePasswordActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.widget.CountDownTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 登录界面
 */
public class LoginActivity extends RxBaseActivity {


    /**
     * Login button. The field watchers only change its normal background colour; the click handler
     * in onViewClicked does its own checks.
     */
    @BindView(R.id.rtv_login)
    RTextView rtvLogin;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.mima)
    View mima;
    @BindView(R.id.cb_login_protect)
    CheckBox cbLoginProtect;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;
    @BindView(R.id.tv_login_privacy)
    TextView tvLoginPrivacy;
    @BindView(R.id.yijiandenglu)
    RTextView yijiandenglu;
    @BindView(R.id.mimaTextView)
    TextView mimaTextView;
    @BindView(R.id.yanzhengma)
    View yanzhengma;
    @BindView(R.id.yanzhengmaTextView)
    TextView yanzhengmaTextView;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * User of the login in progress, stored statically so that the static setuserData can write it
     * to the cache. It is assigned in both login methods.
     */
    private static UserRsBean.DataBean userData;
    /**
     * Countdown on the send-code control. It starts only after LoginAuthenticationPop reports a
     * result, not when the control is tapped.
     */
    @BindView(R.id.count_dowm_text_view)
    CountDownTextView count_dowm_text_view;

    /**
     * On both foreground and background transitions of a LoginActivity, the bottom system UI is
     * hidden again. The listener is registered in initViews and unregistered in onDestroy.
     */
    ForebackUtils.Listener listener = new ForebackUtils.Listener() {
        @Override
        public void onApplicationEnterForeground(Activity activity) {
            if (activity instanceof LoginActivity) {
                AbScreenUtils.hideBottomUIMenu(activity);
            }

        }

        @Override
        public void onApplicationEnterBackground(Activity activity) {
            if (activity instanceof LoginActivity) {
                AbScreenUtils.hideBottomUIMenu(activity);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Sets up the screen in code mode, shows and starts the one-key route only when hasSim is
     * true, and wires the send-code control to check the phone number before opening the
     * verification popup.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {


        // Removes any stored "COOKIE" entry from SPUtils before any login request is made here.
        SPUtils.getInstance().remove("COOKIE");

        // The listener is unregistered just before it is registered, so a second pass through
        // initViews still gives a single registration of this listener.
        ForebackUtils.init(((Application) this.getApplicationContext()));
        ForebackUtils.unregisterListener(listener);
        ForebackUtils.registerListener(listener);



        AbScreenUtils.hideBottomUIMenu(this);

        // The screen always opens in code mode: the phone field is capped at 11 characters, the
        // code field at 6 and shown in clear, and isMima is false.
        selectyanzhengma();

        // With a ready SIM the one-key entry is shown and the one-key flow starts at once;
        // otherwise the entry is removed from the layout and only the form is left.
        if (hasSim()) {
            yijiandenglu.setVisibility(View.VISIBLE);
            yijiandenglu();
        } else {
            yijiandenglu.setVisibility(View.GONE);

        }


        // The phone number is checked in two steps: first the length must be exactly 11, then the
        // pattern. For example "13812345678" passes, because "38" matches 3\d and eight digits
        // follow, while "12345678901" fails because no branch allows 2 as the second digit.
        count_dowm_text_view.setOnClickListener(view -> {
            String phone = etLoginPhone.getText().toString().trim();
            if (phone.length() != 11) {
                Toast.makeText(this, "请输入11位正确账号", Toast.LENGTH_SHORT).show();
            } else {
                // This pattern is stricter than the one in onViewClicked. "19412345678" fails here
                // because 9[0-35-9] excludes 4, yet it passes the login check, where [3-9]\d
                // accepts "94".
                if (phone.length() == 11 && !Pattern.compile("^1(3\\d|4\\d|4[5-9]|5[0-35-9]|6[0-9]|7[0-9]|8\\d|9[0-35-9])\\d{8}$").matcher(phone).find()) {
                    Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                } else {

                    KeyboardUtils.hideSoftInput(etLoginPhone);

                    // Asks EduolGetUtil for a captcha with type 2. Only when it calls back with a
                    // CaptchaGetIt is the popup built, using the same phone and type.
                    EduolGetUtil.INSTANCE.loadLoginAuthentication(mContext, phone, 2, new EduolGetUtil.OnClickResultsListener() {
                        @Override
                        public void onResultsClick(CaptchaGetIt captchaGetIt) {
                            LoginAuthenticationPop  loginAuthenticationPop= new LoginAuthenticationPop(mContext, phone, 2, captchaGetIt);
                            loginAuthenticationPop.setOnResultsListener(new LoginAuthenticationPop.OnResultsListener() {
                                @Override
                                public void onResultsClick(String quesType) {

                                    if (count_dowm_text_view != null) {

                                        count_dowm_text_view.startCount();
                                    }

                                }
                            });
                            // dismissOnTouchOutside(false) keeps the popup open on outside taps,
                            // so it closes only through its own controls.
                            new XPopup.Builder(mContext)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(loginAuthenticationPop)
                                    .show();
                        }
                    });


                }

            }
        });


    }

    /**
     * Switches the form to code mode and clears both fields. Each call adds another TextWatcher to
     * the code field. Every watcher applies the same length rule, so the button colour stays the
     * same whichever mode added them.
     */
    private void selectyanzhengma() {


        yanzhengmaTextView.setTextColor(getResources().getColor(R.color.blue));

        // Replaces any earlier filter on the phone field, so coming back from password mode brings
        // the 18-character cap down to 11.
        etLoginPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etLoginPhone.setHint("请输入手机号");
        etLoginPhone.setText("");

        etLoginCode.setHint("请输入验证码");
        etLoginCode.setText("");
        yanzhengma.setVisibility(View.VISIBLE);
        count_dowm_text_view.setVisibility(View.VISIBLE);

        mimaTextView.setTextColor(getResources().getColor(R.color.black));

        mima.setVisibility(View.INVISIBLE);


        // The code stays readable while typed: visible-password input type with
        // HideReturnsTransformationMethod.
        etLoginCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etLoginCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码的方式

        // The field has just been cleared, so the cursor goes to position 0.
        etLoginCode.setSelection(etLoginCode.getText().toString().length());

        // Caps the code at six characters, which matches the ">5" test in the watcher.
        etLoginCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});


        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.INSTANCE.Logd("beforeTextChanged onTextChanged " + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.INSTANCE.Logd("etLoginCode onTextChanged " + count);
                // Six or more characters turn the button to the theme colour. With the cap of six
                // this happens only when the code is full: "123456" gives the theme colour,
                // "12345" gives gray.
                if (s.length() > 5) {
                    rtvLogin.setBackgroundColorNormal(getResources().getColor(R.color.themeColor));
                } else {
                    rtvLogin.setBackgroundColorNormal(getResources().getColor(R.color.login_gray));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A false isMima sends the login button to loginByNote.
        isMima = false;


    }

    /**
     * Switches the form to password mode: the account field allows up to 18 characters, the
     * password is masked with PasswordTransformationMethod and capped at 15, and the send-code
     * control is removed from the layout. Both fields are cleared.
     */
    private void selectmima() {


        yanzhengmaTextView.setTextColor(getResources().getColor(R.color.black));

        // Setting a new filter array replaces the 11-character cap set in code mode.
        etLoginPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        etLoginPhone.setHint("请输入手机号或身份证");
        etLoginPhone.setText("");

        etLoginCode.setHint("请输入密码");
        etLoginCode.setText("");


        yanzhengma.setVisibility(View.INVISIBLE);
        count_dowm_text_view.setVisibility(View.GONE);

        mimaTextView.setTextColor(getResources().getColor(R.color.blue));
        mima.setVisibility(View.VISIBLE);


        etLoginCode.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etLoginCode.setTransformationMethod(PasswordTransformationMethod.getInstance());

        etLoginCode.setSelection(etLoginCode.getText().toString().length());

        // The 15-character cap replaces the 6-character one from code mode, so passwords of 6 to
        // 15 characters give the theme colour.
        etLoginCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});


        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                MyLog.INSTANCE.Logd("beforeTextChanged onTextChanged " + count);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyLog.INSTANCE.Logd("etLoginCode onTextChanged " + count);

                // In this mode any length from 6 up to the 15-character cap turns the button to
                // the theme colour.
                if (s.length() > 5) {
                    rtvLogin.setBackgroundColorNormal(getResources().getColor(R.color.themeColor));
                } else {
                    rtvLogin.setBackgroundColorNormal(getResources().getColor(R.color.login_gray));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A true isMima sends the login button to loginByPwd with the account and password text.
        isMima = true;


    }


    /**
     * Sends phone, sign and timestamp through CommonEncryptionUtils.getEncryptionMap. The response
     * and any error are only logged.
     */
    private void sendAppCheckCodeNoLogin(String phoneNum, String sign, long timestamp) {


        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("sign", sign);
        // The timestamp goes into the map as a decimal string, for example 1700000000000L becomes
        // "1700000000000".
        map.put("timestamp", timestamp + "");

        // bindToLifecycle ties the subscription to this activity's lifecycle, so it is disposed
        // when the activity ends.
        RetrofitHelper.getUserService().sendAppCheckCodeNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        MyLog.INSTANCE.Logd("AppTokenNoLoginDataBeanAppTokenNoLoginDataBean " + new Gson().toJson(s));

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Logd("sendAppCheckCodeNoLogin onErroronErroronError " + new Gson().toJson(e));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Form mode: false means code mode (loginByNote), true means password mode (loginByPwd). Only
     * selectyanzhengma and selectmima set it.
     */
    private boolean isMima =false;


    /**
     * Removes the foreground and background listener registered in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ForebackUtils.unregisterListener(listener);

    }


    /**
     * Handles every click bound on this screen: it validates and submits the form, opens
     * CommonWebActivity pages by type, restarts the one-key flow, or switches the form mode.
     */
    @OnClick({R.id.mimaLinearLayout, R.id.yanzhengmaLinearLayout, R.id.tv_login_forget_pwd, R.id.rtv_login, R.id.tv_login_agreement, R.id.tv_login_privacy, R.id.yijiandenglu, R.id.sdkTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_login:
                // The empty check runs on the second field in both modes, so an empty verification
                // code is caught here as well.
                if (etLoginCode.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Login stops until the agreement checkbox is ticked.
                if (!cbLoginProtect.isChecked()) {
                    Toast.makeText(this, "请阅读并同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone pattern is applied only when the input is exactly 11 characters. Any
                // other length, such as an 18-character account in password mode, skips the
                // pattern and goes to the server as it is.
                if (etLoginPhone.getText().toString().trim().length() == 11) {
                    if (!Pattern.compile("^1([3-9]\\d|4\\d|4[5-9]|5[0-35-9]|6[0-9]|7[0-9]|8\\d|9[0-35-9])\\d{8}$")
                            .matcher(etLoginPhone.getText().toString().trim()).find()) {
                        Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The progress bar stays up until a path hides it: initSelect, login, loginByPwd,
                // or the error handler of loginByNote.
                showProgressBar("正在登录....");
                if (isMima) {
                    loginByPwd(etLoginPhone.getText().toString().trim(), etLoginCode.getText().toString().trim());
                } else {
                    loginByNote(etLoginPhone.getText().toString().trim(), etLoginCode.getText().toString().trim());

                }
                break;
            // Each link opens CommonWebActivity and differs only in its "type" extra: 0, 1, 2 or
            // 6.
            case R.id.tv_login_agreement:
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 0));
                break;
            case R.id.tv_login_privacy:
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 1));

                break;
            case R.id.tv_login_forget_pwd:
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 2));

                break;
            // Starts the one-key flow again. hasSim is not checked here, because the entry is only
            // visible when it passed in initViews.
            case R.id.yijiandenglu:
                yijiandenglu();
                break;
            case R.id.sdkTextView:
                startActivity(new Intent(this, CommonWebActivity.class).putExtra("type", 6));

                break;
            // Both mode switches clear the phone and code fields.
            case R.id.mimaLinearLayout:
                selectmima();
                break;
            case R.id.yanzhengmaLinearLayout:
                selectyanzhengma();
                break;
        }
    }

    /**
     * 查询身份列表，决定登录后的去向
     */
    private void initSelect(UserRsBean.DataBean userDataBean) {


        // Earlier stored state is cleared before the new session id and user are written.
        // Reversing the order would let this clear wipe the values just stored.
        loginout();
        hideProgressBar();
        ACacheUtils.getInstance().setSignSessionId(userDataBean.getTkMsg());
        ACacheUtils.getInstance().setSignUserRs(userDataBean);
        // The identity list decides where to go next: a non-empty list opens
        // SelecterStatusActivity with the user under "User" and closes this screen, and an empty
        // list continues with login. A null list does nothing and leaves the user here.
        RetrofitHelper.getApiCertification()
                .getIdentityListAndStatus()
                .compose(bindToLifecycle())
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<List<SignBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SignBean> data) {

                        // For example, a list of two identities opens the selection screen, while
                        // a list of zero calls login(userDataBean).
                        if (data != null && data.size() > 0) {
                            Intent intent = new Intent(LoginActivity.this, SelecterStatusActivity.class);
                            intent.putExtra("User", userDataBean);

                            startActivity(intent);
                            finish();
                        } else if (data != null && data.size() <= 0) {
                            login(userDataBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The server reports an empty identity list as an error with the message
                        // "暂无数据", so that case continues the login like an empty list. Any other
                        // error shows its message and leaves the user on this screen with the
                        // progress bar already hidden.
                        if ("暂无数据".equals(e.getMessage())) {
                            login(userDataBean);
                        } else {
                            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Finishes a login from initSelect: it clears stored state again and writes the user back
     * through setuserData. After that it either sends the user to change the password, or asks for
     * face capture or face check, or loads the course data and closes this screen.
     */
    private void login(UserRsBean.DataBean data) {
        hideProgressBar();
        loginout();
        // The static userData must be set before setuserData, because that method only writes when
        // it is non-null.
        userData = data;
        setuserData();

        // When the server requires a password change, the user is kept in the data field and
        // ChangePasswordActivity is opened. The flow resumes in login() only if onActivityResult
        // receives request 10086 with isChangePsd true.
        if (data.isPasVerifiers()) {
            this.data = data;
            checkPSD();
            return;
        }

        MyLog.INSTANCE.Logd("jiguang denglu is " + new Gson().toJson(data));

        // With face recognition set to 1, a popup appears. An iscollect of 0 leads to
        // StartToFaceCollectActivity (popup type 1), and any other value leads to
        // StartToFaceDetectActivity (popup type 2). Both are started with request code 2 and the
        // tkMsg session id, and their result goes to onActivityResult.
        if (data.getGxShowExercise().getFaceRecognition() == 1) {
            if (data.getGxShowExercise().getIscollect() == 0) {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new FaceDetectTipPop(this, 1, new OnClickLinear() {
                            @Override
                            public void onClick(Object o) {
                                startActivityForResult(new Intent(LoginActivity.this, StartToFaceCollectActivity.class).putExtra("sessionId", data.getTkMsg()), 2);
                            }
                        }))
                        .show();
            } else {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new FaceDetectTipPop(this, 2, new OnClickLinear() {
                            @Override
                            public void onClick(Object o) {
                                startActivityForResult(new Intent(LoginActivity.this, StartToFaceDetectActivity.class).putExtra("sessionId", data.getTkMsg()), 2);
                            }
                        }))
                        .show();
            }
        } else {
            // Without a face check, a user with a userManager goes through getUserData and the
            // course requests. A user without one goes to SelectCourseActivity. Both this activity
            // and the one returned by BaseApplication.getActivity() are then finished.
            setuserData();
            if (data.getUserManager() != null) {
                getUserData();
            } else {
                startActivity(new Intent(LoginActivity.this, SelectCourseActivity.class));
            }
            finish();
            BaseApplication.getActivity().finish();
        }
    }

    /**
     * Code-mode login. It calls reLogin and clears ACacheUtils before the request, then sends the
     * code as "checksms" together with the phone and the push registrationID. A successful
     * response goes to initSelect; a failure hides the progress bar and shows the error message.
     */
    private void loginByNote(String phone, String checkCode) {


        BaseApplication.getInstance().reLogin();
        ACacheUtils.getInstance().clear();

        Map<String, Object> map = new HashMap<>();
        map.put("checksms", checkCode);
        map.put("phone", phone);
        map.put("registrationID", BaseApplication.getInstance().registrationID);
        RetrofitHelper
                .getUserService()
                .appCheckCodeLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .compose(RetrofitHelper.transformer())

                .subscribe(new Observer<UserRsBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserRsBean.DataBean data) {
                        initSelect(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                })

        ;


    }

    /**
     * Password-mode login. It sends "account", "password" and the registrationID, and reads the
     * raw UserRsBean itself instead of using RetrofitHelper.transformer. It subscribes on the io
     * scheduler and observes on the main thread.
     */
    private void loginByPwd(String username, String password) {
        BaseApplication.getInstance().reLogin();
        ACacheUtils.getInstance().clear();
        Map<String, Object> map = new HashMap<>();
        map.put("account", username);
        map.put("password", password);
        map.put("registrationID", BaseApplication.getInstance().registrationID);
        RetrofitHelper.getUserService()
                .loginByPwd(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userRsBean -> {

                    // The progress bar is hidden before the code is examined. A code of "1" passes
                    // getData() to initSelect, and any other code, for example "0", shows the
                    // server's message and leaves the user on the form.
                    hideProgressBar();
                    MyLog.INSTANCE.Logd("loginloginByPwdloginByPwdloginByPwd is " + new Gson().toJson(userRsBean));
                    switch (userRsBean.getCode()) {
                        case "1":
                            initSelect(userRsBean.getData());

                            break;

                        default:
                            Toast.makeText(LoginActivity.this, userRsBean.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }, throwable -> {
                    Toast.makeText(LoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    hideProgressBar();
                    throwable.printStackTrace();
                });


    }

    /**
     * Only SIM_STATE_READY gives true. Every other state, listed or not, such as a network-locked
     * SIM, keeps the initial false because the switch has no default case.
     */
    public boolean hasSim() {
        boolean isSimReady = false;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // 获取SIM卡状态
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                isSimReady = false;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                isSimReady = false;
                break;
            case TelephonyManager.SIM_STATE_READY:
                isSimReady = true;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                // 锁定
                isSimReady = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                // 锁定
                isSimReady = false;
                break;
        }
        return isSimReady;
    }

    /**
     * Reads back the user cached by setuserData, so setuserData has to run before this. It sets
     * the application course id, name and logo, posts LOGIN_STATE, and then hands over to
     * getUserInfo.
     */
    private void getUserData() {
        final UserRsBean userRsBean = ACacheUtils.getInstance().getUserInfo();
        MyLog.INSTANCE.Logd("getUserManager data is" + new Gson().toJson(userRsBean.getData().getUserManager()));

        // A course id of 491 uses the major id instead. For example, courseId 491 with majorId 12
        // stores 12, while courseId 30 stores 30.
        if (userRsBean.getData().getUserManager().getCourseId() == 491) {
            BaseApplication.setCourseId(userRsBean.getData().getUserManager().getMajorId());
        } else {
            BaseApplication.setCourseId(userRsBean.getData().getUserManager().getCourseId());
        }
        BaseApplication.setSelectCourseName(userRsBean.getData().getUserManager().getName());
        // A null logo is stored as the fixed string "wutupian" rather than null.
        if (userRsBean.getData().getUserManager().getLogo() == null) {
            BaseApplication.setLogoUrl("wutupian");
        } else {
            BaseApplication.setLogoUrl(userRsBean.getData().getUserManager().getLogo());
        }
        EventBusUtils.sendEvent(new EventMessage<>("LOGIN_STATE"));
        getUserInfo();

    }

    /**
     * Picks the course and the next screen from the cached user. With loginState 0 it searches the
     * children of every course for the one that matches the user. With any other loginState it
     * goes straight to the course request using the userManager's own ids.
     */
    private void getUserInfo() {
        final UserRsBean userRsBean = ACacheUtils.getInstance().getUserInfo();
        MyLog.INSTANCE.Logd("login activity getUserInfo userRsBean is " + new Gson().toJson(userRsBean));
        MyLog.INSTANCE.Logd("userRsBean.getData().getUserManager().getCourseId() is " + userRsBean.getData().getUserManager().getCourseId());
        if (userRsBean.getData().getUserManager().getLoginState() == 0) {
            for (UserRsBean.DataBean.CoursesBean bean : userRsBean.getData().getCourses()) {
                for (UserCourseDetailsDataDean dataDeans : bean.getChildrens()) {
                    // The id to match follows the same 491 rule as getUserData: the major id when
                    // the course id is 491, otherwise the course id itself.
                    if (userRsBean.getData().getUserManager().getCourseId() == 491) {
                        if (dataDeans.getId() == userRsBean.getData().getUserManager().getMajorId()) {
                            // A matching child that carries a GxCollegeResult opens
                            // SelectSchoolActivity and returns at once. Its "courseId" extra is
                            // the child's id when the child's courseId is 0, and the child's
                            // courseId otherwise.
                            if (dataDeans.getGxCollegeResult() != null) {
                                BaseApplication.setSelectCourseName(dataDeans.getName());
                                BaseApplication.setCourseId(dataDeans.getId());
                                if (dataDeans.getCourseId() == 0) {
                                    startActivity(new Intent(LoginActivity.this, SelectSchoolActivity.class).putExtra("GxCollegeResultBean", dataDeans.getGxCollegeResult())
                                            .putExtra("id", dataDeans.getId())
                                            .putExtra("courseId", dataDeans.getId()));

                                } else {
                                    startActivity(new Intent(LoginActivity.this, SelectSchoolActivity.class).putExtra("GxCollegeResultBean", dataDeans.getGxCollegeResult())
                                            .putExtra("id", dataDeans.getId())
                                            .putExtra("courseId", dataDeans.getCourseId()));

                                }

                                LoginActivity.this.finish();
                                return;
                            } else {
                                BaseApplication.setSelectCourseName(dataDeans.getName());
                                BaseApplication.setCourseId(dataDeans.getId());
                                if (dataDeans.getLogo() == null) {
                                    BaseApplication.setLogoUrl("wutupian");
                                } else {
                                    BaseApplication.setLogoUrl(dataDeans.getLogo());
                                }
                                // The 491 branch passes the child id as both course and major id,
                                // together with the child's dlId, to getZKCourse.
                                getZKCourse(dataDeans.getName(), dataDeans.getId(), dataDeans.getId(), dataDeans.getDlId());
                            }

                        }
                    } else {
                        if (dataDeans.getId() == userRsBean.getData().getUserManager().getCourseId()) {
                            if (dataDeans.getGxCollegeResult() != null) {
                                BaseApplication.setSelectCourseName(dataDeans.getName());
                                BaseApplication.setCourseId(dataDeans.getId());
                                if (dataDeans.getCourseId() == 0) {
                                    startActivity(new Intent(LoginActivity.this, SelectSchoolActivity.class).putExtra("GxCollegeResultBean", dataDeans.getGxCollegeResult())
                                            .putExtra("id", dataDeans.getId())
                                            .putExtra("courseId", dataDeans.getId()));
                                } else {
                                    startActivity(new Intent(LoginActivity.this, SelectSchoolActivity.class).putExtra("GxCollegeResultBean", dataDeans.getGxCollegeResult())
                                            .putExtra("id", dataDeans.getId())
                                            .putExtra("courseId", dataDeans.getCourseId()));

                                }
                                LoginActivity.this.finish();
                                return;

                            } else {
                                BaseApplication.setSelectCourseName(dataDeans.getName());
                                BaseApplication.setCourseId(dataDeans.getId());
                                if (dataDeans.getLogo() == null) {
                                    BaseApplication.setLogoUrl("wutupian");
                                } else {
                                    BaseApplication.setLogoUrl(dataDeans.getLogo());
                                }
                                // Example: userManager courseId 30 matches a child with id 30,
                                // courseId 5 and no college result, so getZGZCourse(name, 5, 5) is
                                // called.
                                getZGZCourse(dataDeans.getName(), dataDeans.getCourseId(), dataDeans.getCourseId());
                            }
                        }
                    }
                }
            }
        } else {
            if (userRsBean.getData().getUserManager().getCourseId() == 491) {
                getZKCourse(userRsBean.getData().getUserManager().getName(), userRsBean.getData().getUserManager().getMajorId(), userRsBean.getData().getUserManager().getMajorId(),
                        userRsBean.getData().getUserManager().getDlId());
            } else {
                getZGZCourse(userRsBean.getData().getUserManager().getName(), userRsBean.getData().getUserManager().getCourseId(), userRsBean.getData().getUserManager().getCourseId());
            }


        }
    }


    /**
     * Posts SELECT_CORUSE_CHANGE before the request. The call is not
     * bound to the lifecycle, so it still runs to MainActivity after this activity has finished.
     */
    private void getZKCourse(String name, int courseId, int majorId, int dlId) {


        // The request sends "dlId" and "majorId". The courseId argument is used only to build the
        // selected-course bean.
        EventBusUtils.sendEvent(new EventMessage<>("SELECT_CORUSE_CHANGE"));
        Map<String, Object> map = new HashMap<>();
        map.put("dlId", dlId);
        map.put("majorId", majorId);
        RetrofitHelper.getStudyService().getThreeGxCourseByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<List<CourseDetailsDataDean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CourseDetailsDataDean> courseDetailsDataDeans) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseByMajorIdNoLogin onNext " + new Gson().toJson(courseDetailsDataDeans));

                        // A non-empty list is turned into SubCourseLocalBean entries and saved in
                        // full, and its first entry becomes the default collection. For example
                        // [A, B, C] gives a saved list [A, B, C] and a default [A].
                        if (courseDetailsDataDeans == null || courseDetailsDataDeans.size() != 0) {
                            ArrayList<SubCourseLocalBean> quanBUList = new ArrayList<>();

                            for (CourseDetailsDataDean deanChild : courseDetailsDataDeans) {
                                quanBUList.add(new SubCourseLocalBean(deanChild.getName(), deanChild.getId(), deanChild.getCourseProperty(), deanChild.getOpenCourseState()));
                            }

                            ACacheUtils.getInstance().setSubCourseList(quanBUList);

                            ArrayList<SubCourseLocalBean> mList = new ArrayList<>();
                            mList.add(quanBUList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(mList);


                            // The selected course for the app is built from the name and courseId
                            // passed in, not from the returned list.
                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(name);
                            coursesBean.setId(courseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);

                            MyLog.INSTANCE.Logd("onNext moren data is " + new Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                            MyLog.INSTANCE.Logd("onNext quanbu data is " + new Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        } else {
                            // An empty list stores a single entry (" ", -1, " ") both as the full
                            // list and as the default, so readers of the cache still find one
                            // element.
                            ArrayList<SubCourseLocalBean> quanBUList = new ArrayList<>();
                            quanBUList.add(new SubCourseLocalBean(" ", -1, " "));
                            ACacheUtils.getInstance().setSubCourseList(quanBUList);
                            ArrayList<SubCourseLocalBean> mList = new ArrayList<>();
                            mList.add(quanBUList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(mList);

                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(name);
                            coursesBean.setId(courseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                            MyLog.INSTANCE.Logd("onNext moren data is " + new Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                            MyLog.INSTANCE.Logd("onNext quanbu data is " + new Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseByMajorIdNoLogin onError  " + new Gson().toJson(e));
                        // Only a ServiceError with errorCode 0 is treated like an empty list and
                        // still opens MainActivity. Every other error is just logged, and no
                        // screen opens.
                        if (e instanceof ErrorHandle.ServiceError) {

                            if (((ErrorHandle.ServiceError) e).errorCode == 0) {
                                ArrayList<SubCourseLocalBean> quanBUList = new ArrayList<>();
                                quanBUList.add(new SubCourseLocalBean(" ", -1, " "));
                                ACacheUtils.getInstance().setSubCourseList(quanBUList);
                                ArrayList<SubCourseLocalBean> mList = new ArrayList<>();
                                mList.add(quanBUList.get(0));
                                ACacheUtils.getInstance().setDefaultSubCourseCollection(mList);

                                UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                                coursesBean.setName(name);
                                coursesBean.setId(courseId);
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                                MyLog.INSTANCE.Logd("onNext moren data is " + new Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                                MyLog.INSTANCE.Logd("onNext quanbu data is " + new Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as getZKCourse, but the request sends majorId under "id" and stores an empty
     * course property for each entry.
     */
    private void getZGZCourse(String name, int courseId, int majorId) {

        EventBusUtils.sendEvent(new EventMessage<>("SELECT_CORUSE_CHANGE"));
        Map<String, Object> map = new HashMap<>();
        // The major id is sent under "id". Callers pass the same value for courseId and majorId.
        map.put("id", majorId);
        RetrofitHelper.getStudyService().getThreeGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<List<CourseDetailsDataDean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CourseDetailsDataDean> courseDetailsDataDeans) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseNoLogin onNext " + new Gson().toJson(courseDetailsDataDeans));
                        // Each returned entry is stored with an empty course property. Otherwise
                        // the list, default and selected-course handling match getZKCourse.
                        if (courseDetailsDataDeans == null || courseDetailsDataDeans.size() != 0) {
                            ArrayList<SubCourseLocalBean> quanBUList = new ArrayList<>();

                            for (CourseDetailsDataDean deanChild : courseDetailsDataDeans) {
                                quanBUList.add(new SubCourseLocalBean(deanChild.getName(), deanChild.getId(), "", deanChild.getOpenCourseState()));
                            }

                            ACacheUtils.getInstance().setSubCourseList(quanBUList);
                            ArrayList<SubCourseLocalBean> mList = new ArrayList<>();
                            mList.add(quanBUList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(mList);

                            //设置选中项
                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(name);
                            coursesBean.setId(courseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));


                        } else {
                            // An empty list stores the single entry (" ", -1, " ") as both the
                            // full and the default list, then opens MainActivity.
                            ArrayList<SubCourseLocalBean> quanBUList = new ArrayList<>();
                            quanBUList.add(new SubCourseLocalBean(" ", -1, " "));
                            ACacheUtils.getInstance().setSubCourseList(quanBUList);
                            ArrayList<SubCourseLocalBean> mList = new ArrayList<>();
                            mList.add(quanBUList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(mList);

                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(name);
                            coursesBean.setId(courseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);

                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseNoLogin onError  " + new Gson().toJson(e));


                        // As in getZKCourse, only a ServiceError with errorCode 0 falls back to
                        // the single entry and MainActivity. Other errors are only logged.
                        if (e instanceof ErrorHandle.ServiceError) {

                            if (((ErrorHandle.ServiceError) e).errorCode == 0) {

                                ArrayList<SubCourseLocalBean> quanBUList = new ArrayList<>();
                                quanBUList.add(new SubCourseLocalBean(" ", -1, " "));
                                ACacheUtils.getInstance().setSubCourseList(quanBUList);
                                ArrayList<SubCourseLocalBean> mList = new ArrayList<>();
                                mList.add(quanBUList.get(0));
                                ACacheUtils.getInstance().setDefaultSubCourseCollection(mList);

                                UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                                coursesBean.setName(name);
                                coursesBean.setId(courseId);
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean);

                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handles the results of the face screens (request 2) and of the password change (request
     * 10086). Any other pair of codes is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 2 continues the login only when the "goal" extra equals "mainactivity": the user
        // is written back, the courses are loaded or SelectCourseActivity is opened, and this
        // screen closes.
        if (requestCode == 2 && resultCode == 2) {//解析人脸关闭回调

            if ("mainactivity".equals(data.getStringExtra("goal"))) {
                setuserData();


                if (ACacheUtils.getInstance().getUserInfo().getData().getUserManager() != null) {
                    getUserData();
                } else {
                    startActivity(new Intent(LoginActivity.this, SelectCourseActivity.class));

                }
                LoginActivity.this.finish();

            }


        } else if (requestCode == 2 && resultCode == 5) {//解析人脸关闭回调

            // Result 5 ends the session. The user id is read from the cache for the logout request
            // before the cache is cleared below; reversing the order would send an id read after
            // the clear. The logout outcome is ignored except for printing errors.
            Map<String, Object> map = new HashMap<>();
            map.put("key", "" + ACacheUtils.getInstance().getUserInfo().getData().getId());
            RetrofitHelper.getUserService()
                    .apploginout(CommonEncryptionUtils.getEncryptionMap(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {


                    }, throwable -> {
                        throwable.printStackTrace();


                    });

            SPUtils.getInstance().clear();
            ACacheUtils.getInstance().clear();
            // IS_AGREE_PROTECT is written back to true after the full clear, so this flag is kept
            // after the session ends.
            SPUtils.getInstance().put("IS_AGREE_PROTECT", true);


            BaseApplication.getInstance().reLogin();
            // Both fields are emptied and the user stays on this screen.
            etLoginPhone.setText("");
            etLoginCode.setText("");

        } else if (requestCode == 10086 && resultCode == 10086) {//修改密码回调
            MyLog.INSTANCE.Logd("onResume isChangePsd is " + getIntent().getBooleanExtra("isChangePsd", false));

            // The decision reads isChangePsd from the result intent, while the log above reads it
            // from this activity's own launch intent.
            if (data.getBooleanExtra("isChangePsd", false)) {


                login();

            }

        }
    }

    /**
     * Resumes a login that was paused for a password change, using the data field set in
     * login(data). With data null it does nothing. It runs the same face and course steps but does
     * not check isPasVerifiers again and does not finish BaseApplication.getActivity().
     */
    private void login() {

        MyLog.INSTANCE.Logd("jiguang denglu is " + new Gson().toJson(this.data));

        if (this.data == null) {
            return;
        }

        userData = this.data;

        if (this.data.getGxShowExercise().getFaceRecognition() == 1) {
            if (this.data.getGxShowExercise().getIscollect() == 0) {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new FaceDetectTipPop(this, 1, new OnClickLinear() {
                            @Override
                            public void onClick(Object o) {
                                startActivityForResult(new Intent(LoginActivity.this, StartToFaceCollectActivity.class).putExtra("sessionId", LoginActivity.this.data.getTkMsg()), 2);

                            }
                        }))
                        .show();
            } else {
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(new FaceDetectTipPop(this, 2, new OnClickLinear() {
                            @Override
                            public void onClick(Object o) {
                                startActivityForResult(new Intent(LoginActivity.this, StartToFaceDetectActivity.class).putExtra("sessionId", LoginActivity.this.data.getTkMsg()), 2);
                            }
                        }))
                        .show();
            }
        } else {
            setuserData();
            if (this.data.getUserManager() != null) {
                getUserData();
            } else {
                startActivity(new Intent(LoginActivity.this, SelectCourseActivity.class));

            }
            finish();
        }
    }


    /**
     * Clears SPUtils and ACacheUtils, puts IS_AGREE_PROTECT back to true, and calls reLogin. It is
     * used before storing a new login in both initSelect and login(data).
     */
    private void loginout() {
        SPUtils.getInstance().clear();
        ACacheUtils.getInstance().clear();
        SPUtils.getInstance().put("IS_AGREE_PROTECT", true);
        BaseApplication.getInstance().reLogin();

    }


    /**
     * 一键登录
     */
    public void yijiandenglu( ) {
        // The auth page theme, portrait and landscape, is built from
        // BaseApplication.getActivity(). Only status code 1022 from getPhoneInfo opens the auth
        // page, 300 ms later through a Handler on the calling thread's looper. Any other code
        // leaves the plain form.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getCJSConfig(BaseApplication.getActivity()), ConfigUtils.getCJSLandscapeUiConfig(BaseApplication.getActivity()));

        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (code == 1022) {

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openLoginActivity();
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Shows the form again, closes the one-key auth page and removes all SDK listeners. onResume
     * calls this, so returning to this activity always closes an open auth page.
     */
    private void show() {
        if (layout != null){
            layout.setVisibility(View.VISIBLE);
        }
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();

    }

    /**
     * Hides the form while the auth page is shown. Unlike show, it does not check layout for null.
     */
    private void hine() {
        layout.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        show();

        // Hides the bottom system UI again on every resume, in addition to the foreground and
        // background listener.
        AbScreenUtils.hideBottomUIMenu(this);


    }

    public void finish(View view) {
        finish();
    }

    /**
     * 拉起授权页
     */
    private void openLoginActivity() {


        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {

                // Code 1000 from the open callback hides the form behind the auth page. Any other
                // code is only logged and the form stays visible.
                if (1000 == (code)) {
                    hine();
                    MyLog.INSTANCE.Logd("拉起授权页成功： _code==" + "$code" + "   _result==" + "$result" + code + "   " + result);
                } else {
                    MyLog.INSTANCE.Logd("拉起授权页失败： _code==" + "$code" + "   _result==" + "$result" + code + "   " + result);

                }

            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                // Code 1011 brings the form back and returns early. Code 1000 hides the SDK
                // loading indicator and passes the result string to loginByShangyan. Any other
                // code brings the form back.
                if (1011 == (code)) {
                    MyLog.INSTANCE.Logd("用户点击授权页返回： _code==" + "$code" + "   _result==" + "$result" + code + "   " + result);
                    show();

                    return;

                } else if (1000 == code) {
                    MyLog.INSTANCE.Logd("用户点击登录获取token成功： _code==" + "$code" + "   _result==" + "$result" + code + "   " + result);
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);

                    loginByShangyan(result);


                } else {
                    show();
                    MyLog.INSTANCE.Logd("用户点击登录获取token失败： _code==" + "$code" + "   _result==" + "$result" + code + "   " + result);

                }
                // The timing log runs for every code except 1011, which has already returned.
                long stopTime = System.currentTimeMillis();
                MyLog.INSTANCE.Logd("getOneKeyLoginStatusgetOneKeyLoginStatus  code $code  result  $result  startTime  $startTime" + code + "   " + stopTime + " " + result);

            }
        });


    }

    /**
     * Pulls "token" out of the SDK's JSON result. If parsing fails or the token is null or empty,
     * no request is sent and nothing is shown to the user.
     */
    private void loginByShangyan(String result) {
        Gson gson = new Gson();
        java.util.HashMap<String, String> resultMap = new HashMap<String, String>();
        String token =null;
        try {
            resultMap = gson.fromJson(result, resultMap.getClass());
             token= resultMap.get("token");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (token != null && !token.isEmpty()) {
            // The request carries the appId, the token and the push registrationID. A successful
            // response joins the shared flow through initSelect.
            Map<String, Object> map = new HashMap<>();
            map.put("appId", "YOUR_SHANYAN_APP_ID");
            map.put("token", token);
            map.put("registrationID", BaseApplication.getInstance().registrationID);

            RetrofitHelper.getUserService().flashRegistLoginNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(RetrofitHelper.transformer())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer<UserRsBean.DataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserRsBean.DataBean data) {
                            MyLog.INSTANCE.Logd("flashRegistLoginNoLogin onNextonNext " + new Gson().toJson(data));
                            MyLog.INSTANCE.Logd("1112================2222==================================" + data.getPhoneId());

                            initSelect(data);
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A ServiceError shows the server's message. Any other failure shows a
                            // fixed long toast and logs the error.
                            if (e instanceof ErrorHandle.ServiceError) {
                                Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(LoginActivity.this, "登陆错误，请联系教务老师", Toast.LENGTH_LONG).show();
                                MyLog.INSTANCE.Logd("flashRegistLoginNoLogin onErroronError " + new Gson().toJson(e));

                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        }


    }

    /**
     * Opens the password change with request code 10086 and isFromLogin true. onActivityResult
     * resumes the login only if the result carries isChangePsd true.
     */
    private void checkPSD() {
        startActivityForResult(new Intent(LoginActivity.this, ChangePasswordActivity.class).putExtra("isFromLogin", true), 10086);
    }

    /**
     * User held while the password change is pending. login(data) sets it only in that case, and
     * login() reads it.
     */
    private UserRsBean.DataBean data;

    /**
     * Wraps the static userData in a UserRsBean with code "1" and an empty message and caches it.
     * It also stores tkMsg as the session id and the phone under USER_ACCOUNT. With userData null
     * it writes nothing.
     */
    static void setuserData() {
        if (userData != null) {
            UserRsBean userRsBean = new UserRsBean();
            userRsBean.setCode("1");
            userRsBean.setMessage("");
            userRsBean.setData(userData);
            ACacheUtils.getInstance().setUserInfo(userRsBean);
            BaseApplication.setSessionId(userData.getTkMsg());
            SPUtils.getInstance().put("USER_ACCOUNT", userData.getPhone());

        }


    }

}
