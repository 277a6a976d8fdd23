/*
 * Shows the launch screen, then sends the user onward once they have accepted the privacy
 * agreement. A stored "PRIVACY" flag picks the path. If it is set, a two-second timer leads to the
 * next screen. If it is not, an agreement popup appears after two seconds. Accepting saves the
 * flag, starts the timer and initializes the SDKs, while declining opens an exit confirmation.
 */
package com.lorrinor.eduol.feature.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.study.InformationProtectPop;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.pop.InforMationProectExitPop;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.utils.SharedPreferencesUtil;
import com.lorrinor.eduol.widget.SdkUtils;
import com.lorrinor.eduol.widget.SignCheckUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LaunchActivity extends Activity {

    /**
     * Held in a field so the exit popup's callback can dismiss it before the process exits.
     */
    private InformationProtectPop protectPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载启动页面
        setContentView(R.layout.activity_launch);
        checkInformationProtect();
    }


    /**
     * 倒计时跳转课程
     */
    private void countDown() {
        // Only onComplete acts, and it runs once after the two-second delay; the other callbacks
        // do nothing.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long value) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Logged-in users go to MainActivity and everyone else to SelectCourseActivity;
                // the finish() call that follows removes the launch screen from the back stack.
                if (MyUtils.isLogin()) {
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(LaunchActivity.this, SelectCourseActivity.class));
                }
                finish();
            }
        });
    }


    /**
     * 检查隐私协议
     */
    private void checkInformationProtect() {
        boolean isAgree = SharedPreferencesUtil.INSTANCE.getBoolean(getApplication(), "PRIVACY", false);
        if (isAgree) {
            countDown();
        } else {
            //延迟两秒 展示隐私
            new Handler().postDelayed(this::showInformationPop, 2000);
        }
    }

    private void showInformationPop() {
        protectPop = new InformationProtectPop(this, new InformationProtectPop.OnClickListener() {
            @Override
            public void OnCancel() {
                // Declining does not close the agreement popup; it layers a confirmation on top,
                // and only that popup's exit button ends the app.
                InforMationProectExitPop pop = new InforMationProectExitPop(LaunchActivity.this, new InforMationProectExitPop.OnClickListener() {
                    @Override
                    public void onExitClick() {
                        protectPop.dismiss();
                        System.exit(0);
                    }
                });
                new XPopup.Builder(LaunchActivity.this).dismissOnTouchOutside(false).asCustom(pop)
                        .show();
            }

            @Override
            public void OnOk() {
                //保存协议已同意
                SharedPreferencesUtil.INSTANCE.putBoolean(getApplication(), "PRIVACY", true);
                // The flag is saved first, so later launches skip the popup and go straight to the
                // timer; the SDKs are initialized only after this consent.
                countDown();
                //初始化各种sdk
                SdkUtils.initializeSdk();
            }
        });
        // Outside touches cannot dismiss the popup, so the user must press one of its buttons.
        new XPopup.Builder(this).
                dismissOnTouchOutside(false).
                asCustom(protectPop)
                .show();
    }

    private void init() {
        // When check() returns false, the checker's error tips are shown.
        SignCheckUtil signCheckUtil = new SignCheckUtil(this, "B6:84:AF:C4:28:CC:9F:4D:95:10:9B:5D:78:8F:C3:4A:A0:61:D4:08");
        if (!signCheckUtil.check()) {
            signCheckUtil.showCheckErrorTips();
        }
    }

}
