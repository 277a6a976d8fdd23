/*
 * Exercises the settings screen and the write-off screen it opens: clearing the cache, toggling
 * recommendations, opening the policy pages, logging out, cancelling the account, and the silent
 * re-login after a timed-out session or a return to the foreground. Each test logs in first.
 * Results are read from BaseApplication, the preference stores, toasts and the requests the test
 * server recorded.
 */
package com.lorrinor.eduol.feature.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.study.zalrerex.utils.SharedPreferencesUtil;
import com.lorrinor.eduol.feature.user.login.LoginActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserSettingActivityTest extends AppTestCase {

    /**
     * Checks that the link opened CommonWebActivity and returns the page's title, so each policy
     * link is identified by the title it shows.
     */
    private String webTitle(Activity from, int link) {
        click(from, link);
        Activity page = next(from);
        assertTrue(page instanceof CommonWebActivity);
        return text(page, R.id.tv_user_agreement_title);
    }

    @Test
    public void settingsClearTheCacheSwitchRecommendationsAndShowThePolicies() {
        login();
        UserSettingActivity settings = launch(UserSettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_user_setting_exit).getVisibility());
        // The cache size must be nonzero before clearing; otherwise the wait below would pass even
        // if the clear did nothing.
        assertNotEquals("0K", text(settings, R.id.cachetextView));
        click(settings, R.id.clearCacheLinearLayout);
        // The clear completes later, so waitFor polls until the label reads 0K.
        waitFor(() -> "0K".equals(text(settings, R.id.cachetextView)));

        // Each click flips the stored flag, so two clicks check both directions.
        click(settings, R.id.sv_recommend);
        assertTrue(SharedPreferencesUtil.getBoolean(settings, SharedPreferencesUtil.USER_RECOMMEDN_CHECK));
        click(settings, R.id.sv_recommend);
        assertFalse(SharedPreferencesUtil.getBoolean(settings, SharedPreferencesUtil.USER_RECOMMEDN_CHECK));

        assertEquals("APP用户使用协议", webTitle(settings, R.id.tv_user_setting_agreement));
        assertEquals("隐私政策", webTitle(settings, R.id.tv_user_setting_privacy));
        assertEquals("第三方SDK列表", webTitle(settings, R.id.sdkTextView));
    }

    @Test
    public void loggingOutClearsTheAccountButKeepsTheAgreement() {
        login();
        UserSettingActivity settings = launch(UserSettingActivity.class);
        click(settings, R.id.tv_user_setting_exit);
        click(settings, R.id.rtv_pop_exit_login_cancel);
        assertTrue(BaseApplication.isLogin());

        click(settings, R.id.tv_user_setting_exit);
        click(settings, R.id.rtv_pop_exit_login_confirm);
        assertFalse(BaseApplication.isLogin());
        // Logout empties USER_ACCOUNT but leaves IS_AGREE_PROTECT true.
        assertEquals("", SPUtils.getInstance().getString("USER_ACCOUNT"));
        assertTrue(SPUtils.getInstance().getBoolean("IS_AGREE_PROTECT"));
        // After logout the screen starts the course choice and finishes itself.
        assertTrue(next(settings) instanceof SelectCourseActivity);
        assertTrue(settings.isFinishing());
        // The logout request arrives after the screen has moved on, so the test waits for it
        // before reading its key.
        waitFor(() -> server.lastRequest("apploginout") != null);
        assertEquals("20481", server.lastRequest("apploginout").get("key"));
    }

    @Test
    public void cancellingTheAccountAsksFirstAndRefusesItsLaterLogins() {
        login();
        UserSettingActivity settings = launch(UserSettingActivity.class);
        click(settings, R.id.userzhuxiaoLinearLayout);
        Activity writeOff = next(settings);
        assertEquals("账户注销须知", webTitle(writeOff, R.id.textView2));

        click(writeOff, R.id.confirmTextView);
        // Closing the notice sends no cancellation request; only the buttom button confirms.
        click(writeOff, R.id.close);
        assertNull(server.lastRequest("cancellationRegistUser"));
        click(writeOff, R.id.confirmTextView);
        click(writeOff, R.id.buttom);
        waitFor(writeOff::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // After the cancellation succeeds, the write-off screen finishes and starts LoginActivity,
        // and the request carries the logged-in student's session.
        Activity again = next(writeOff);
        assertTrue(again instanceof LoginActivity);
        assertEquals("session-zk-20481", server.lastRequest("cancellationRegistUser").get("JSESSIONID"));

        // A second cancellation of the same account is refused with a toast, and the screen stays
        // open.
        Activity twice = launch(WriteOffActivity.class);
        click(twice, R.id.confirmTextView);
        click(twice, R.id.buttom);
        waitFor(() -> "账号已注销，无法再次注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());

        // Logging in again through the form with the cancelled phone is refused and leaves the app
        // logged out.
        type(again, R.id.et_login_phone, ZK_PHONE);
        requestCode(again, R.id.count_dowm_text_view);
        type(again, R.id.et_login_code, "246810");
        click(again, R.id.cb_login_protect);
        click(again, R.id.rtv_login);
        waitFor(() -> "该账号不存在或已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseApplication.isLogin());
        // The other student can still log in after this account was cancelled.
        login(ZGZ_PHONE);
    }

    @Test
    public void aTimedOutSessionIsRenewedSilentlyAtMostThreeTimes() {
        // For this phone, each of the first three clicks on the version row leads to one renewal
        // request carrying the phone.
        login("13600136000");
        UserSettingActivity settings = launch(UserSettingActivity.class);
        for (int i = 0; i < 3; i++) {
            Map<String, String> before = server.lastRequest("appCheckCodeNoLogin");
            click(settings, R.id.tv_user_setting_version);
            // before is compared by reference, so a newly recorded map means a new request was
            // sent.
            waitFor(() -> server.lastRequest("appCheckCodeNoLogin") != before);
            assertEquals("YOUR_CHECK_CODE", server.lastRequest("appCheckCodeNoLogin").get("checksms"));
            assertEquals("13600136000", server.lastRequest("appCheckCodeNoLogin").get("phone"));
        }
        // The fourth click finds the renewals used up: a toast appears, and assertSame shows by
        // identity that the third request is still the latest one.
        Map<String, String> third = server.lastRequest("appCheckCodeNoLogin");
        click(settings, R.id.tv_user_setting_version);
        waitFor(() -> "登陆超时，请退出重新登陆或稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertSame(third, server.lastRequest("appCheckCodeNoLogin"));
    }

    @Test
    public void comingBackToTheForegroundLogsInAgain() {
        login();
        server.reset();
        // The controller lets the test drive the lifecycle; setup() already brings the screen to
        // resumed, and that sends appCheckCodeNoLogin for the ZK phone.
        ActivityController<UserSettingActivity> settings = Robolectric.buildActivity(UserSettingActivity.class).setup();
        waitFor(() -> server.lastRequest("appCheckCodeNoLogin") != null);
        assertEquals(ZK_PHONE, server.lastRequest("appCheckCodeNoLogin").get("phone"));

        settings.pause().stop();
        // reset clears the recorded requests, so the wait below passes only on a request made by
        // restart and resume.
        server.reset();
        settings.restart().resume();
        waitFor(() -> server.lastRequest("appCheckCodeNoLogin") != null);
        assertEquals("YOUR_CHECK_CODE", server.lastRequest("appCheckCodeNoLogin").get("checksms"));
        // After the renewed login, the ZK student's session id is still in place.
        assertEquals("session-zk-20481", BaseApplication.getSessionId());
    }
}
