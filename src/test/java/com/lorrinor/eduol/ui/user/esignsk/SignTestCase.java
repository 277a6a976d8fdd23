package com.lorrinor.eduol.ui.user.esignsk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.esign.esignsdk.data.AuthEvent;
import com.lorrinor.eduol.AppTestCase;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.annotation.Config;

/**
 * The enrolment student 陈静 (13500135001) has six identities, one a college (stubs/data): the
 * server answers each with its own status (dlId 51: 4 notice, 52: 2 login check, 53: 5, 54: 6,
 * 55: 9, 56: 7), and the steps posted for dlId 51 and 52 move their status on.
 */
@Config(qualifiers = "h800dp")
public abstract class SignTestCase extends AppTestCase {

    /** Logs the student in and returns the identity list it lands on. */
    protected Activity identities() {
        Activity form = launch(LoginActivity.class);
        type(form, R.id.et_login_phone, "13500135001");
        requestCode(form, R.id.count_dowm_text_view);
        type(form, R.id.et_login_code, "246810");
        click(form, R.id.cb_login_protect);
        click(form, R.id.rtv_login);
        settle();
        return next(form);
    }

    /** Taps the identity of that college and waits for the screen its status leads to. */
    protected Activity tap(Activity list, String college) {
        ((View) withText(list.getWindow().getDecorView(), college).getParent().getParent()).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return list;
    }

    /** The e-sign page's answer, as the SDK posts it when its page closes. */
    protected void signingPageAnswers(String res) {
        EventBus.getDefault().post(new AuthEvent("{\"key\":\"esign\",\"res\":\"" + res + "\"}"));
        settle();
    }

    protected static boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }
}
