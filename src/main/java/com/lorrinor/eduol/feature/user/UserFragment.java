/*
 * User tab fragment. On creation it shows the cached user's name and nickname, or a not-logged-in
 * prompt. It then sets which menu entries are visible according to BaseApplication.getIsZGZ. The
 * name fields are filled only in finishCreateView. updataView runs again whenever a
 * "SELECT_CORUSE_CHANGE" event arrives, so only entry visibility follows course changes.
 * onViewClicked receives the clicks wired by the generated binding class and opens the matching
 * screen.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;

public class UserFragment extends RxLazyFragment {


    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.rtv_user_phone)
    TextView rtvUserPhone;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_user_schedule)
    TextView tvUserSchedule;
    @BindView(R.id.tv_user_grade)
    TextView tvUserGrade;
    @BindView(R.id.tv_user_message)
    TextView tvUserMessage;
    @BindView(R.id.tv_user_setting)
    TextView tvUserSetting;
    @BindView(R.id.tv_user_course)
    TextView tvUserCourse;
    /**
     * Read from ACacheUtils in initView; null means no user info is cached.
     */
    private UserRsBean userRsBean;

    @Override
    public void finishCreateView(Bundle state) {
        initView();
    }

    private void initView() {
        userRsBean = ACacheUtils.getInstance().getUserInfo();
        if (userRsBean == null) {
            // With no cached user, the name reads "not logged in" and the second line reads
            // "please log in".
            tvUserName.setText("未登录");
            rtvUserPhone.setText("请登录");
        } else {
            // For a cached user, the name shows stuName and the second line shows nickName, both
            // through MyUtils.setHintText.
            tvUserName.setText(MyUtils.setHintText(userRsBean.getData().getStuName()));
            rtvUserPhone.setText(MyUtils.setHintText(userRsBean.getData().getNickName()));
        }
        updataView();
    }

    /**
     * When getIsZGZ is false, the grade entry shows and the course entry is hidden; when true, it
     * is the reverse. The schedule entry's visibility is never changed here. Running animations
     * are cleared on all three entries before visibility changes, since a view still animating can
     * keep drawing after being set to GONE.
     */
    private void updataView() {
        if (!BaseApplication.getIsZGZ()) {
            tvUserCourse.clearAnimation();
            tvUserGrade.clearAnimation();
            tvUserSchedule.clearAnimation();
            tvUserCourse.setVisibility(View.GONE);
            tvUserGrade.setVisibility(View.VISIBLE);
            MyLog.INSTANCE.Logd("491  tvUserCourse " + tvUserCourse.getVisibility()
                    + "  tvUserGrade " + tvUserGrade.getVisibility() + "  tvUserSchedule " + tvUserSchedule.getVisibility()
            );
        } else {
            tvUserCourse.clearAnimation();
            tvUserGrade.clearAnimation();
            tvUserSchedule.clearAnimation();
            tvUserCourse.setVisibility(View.VISIBLE);
            tvUserGrade.setVisibility(View.GONE);
            MyLog.INSTANCE.Logd("not491  tvUserCourse " + tvUserCourse.getVisibility()
                    + "  tvUserGrade " + tvUserGrade.getVisibility() + "  tvUserSchedule " + tvUserSchedule.getVisibility());
        }
        MyLog.INSTANCE.Logd("userFragment updataView  tvUserCourse " + tvUserCourse.getVisibility()
                + "  tvUserGrade " + tvUserGrade.getVisibility() + "  tvUserSchedule " + tvUserSchedule.getVisibility());
    }

    @Override
    public void onEventBus(EventMessage event) {
        // The base class handles the event first. Only SELECT_CORUSE_CHANGE reacts here, and it
        // refreshes entry visibility but not the name texts.
        super.onEventBus(event);
        switch (event.getAction()) {
            case "SELECT_CORUSE_CHANGE":
                updataView();
                break;
            default:
                break;
        }

    }

    @OnClick({R.id.rl_user_info, R.id.tv_user_schedule, R.id.tv_user_grade, R.id.tv_user_message,
            R.id.tv_user_setting, R.id.tv_user_course, R.id.consultOurTextView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info:
                // The choice between the user info screen and login uses MyUtils.isLogin, not the
                // cached userRsBean.
                if (MyUtils.isLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_user_schedule:
                startActivity(new Intent(getActivity(), StudyScheduleActivity.class));
                break;
            case R.id.tv_user_grade:
                startActivity(new Intent(getActivity(), GradeResultActivity.class));
                break;
            case R.id.tv_user_course:
                startActivity(new Intent(getActivity(), MyCourseActivity.class));
                break;
            case R.id.tv_user_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_user_setting:
                startActivity(new Intent(getActivity(), UserSettingActivity.class));
                break;
            case R.id.consultOurTextView:
                // The consult entry opens the shared web screen with type 3.
                startActivity(new Intent(getActivity(), CommonWebActivity.class)
                        .putExtra("type", 3));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user;
    }
}
