/*
 * ButterKnife binding for UserFragment. The constructor copies nine views into the fragment's
 * fields. It gives seven views a debouncing click listener that forwards to onViewClicked, and
 * keeps those seven views in its own fields. unbind clears the fragment's fields first, then uses
 * the saved references to detach every listener, and can run only once.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the bindings as released.
   */
  private UserFragment target;

  /**
   * Clickable views are kept here because consultOurTextView has no fragment field and the
   * fragment's fields are nulled before the listeners are removed.
   */
  private View rlUserInfoView;
  private View tvUserScheduleView;
  private View tvUserGradeView;
  private View tvUserMessageView;
  private View tvUserSettingView;
  private View tvUserCourseView;
  private View consultOurView;

  /**
   * Every lookup searches inside source, the fragment's root view.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view's lookup.
    View view;
    target.ivUserPic = Utils.findRequiredViewAsType(source, R.id.iv_user_pic, "field 'ivUserPic'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rtvUserPhone = Utils.findRequiredViewAsType(source, R.id.rtv_user_phone, "field 'rtvUserPhone'", TextView.class);
    // The description names both the field and the method and appears in the error if the id is
    // missing. castView then checks the type separately.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first one
    // finishes, so a quick double tap starts one screen. It forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_schedule, "field 'tvUserSchedule' and method 'onViewClicked'");
    target.tvUserSchedule = Utils.castView(view, R.id.tv_user_schedule, "field 'tvUserSchedule'", TextView.class);
    tvUserScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_grade, "field 'tvUserGrade' and method 'onViewClicked'");
    target.tvUserGrade = Utils.castView(view, R.id.tv_user_grade, "field 'tvUserGrade'", TextView.class);
    tvUserGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_message, "field 'tvUserMessage' and method 'onViewClicked'");
    target.tvUserMessage = Utils.castView(view, R.id.tv_user_message, "field 'tvUserMessage'", TextView.class);
    tvUserMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_setting, "field 'tvUserSetting' and method 'onViewClicked'");
    target.tvUserSetting = Utils.castView(view, R.id.tv_user_setting, "field 'tvUserSetting'", TextView.class);
    tvUserSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_course, "field 'tvUserCourse' and method 'onViewClicked'");
    target.tvUserCourse = Utils.castView(view, R.id.tv_user_course, "field 'tvUserCourse'", TextView.class);
    tvUserCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.consultOurTextView, "method 'onViewClicked'");
    consultOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's own fields are cleared here; consultOurTextView has none.
    target.ivUserPic = null;
    target.tvUserName = null;
    target.rtvUserPhone = null;
    target.rlUserInfo = null;
    target.tvUserSchedule = null;
    target.tvUserGrade = null;
    target.tvUserMessage = null;
    target.tvUserSetting = null;
    target.tvUserCourse = null;

    // Removing each listener drops the anonymous class's reference to the fragment.
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    tvUserScheduleView.setOnClickListener(null);
    tvUserScheduleView = null;
    tvUserGradeView.setOnClickListener(null);
    tvUserGradeView = null;
    tvUserMessageView.setOnClickListener(null);
    tvUserMessageView = null;
    tvUserSettingView.setOnClickListener(null);
    tvUserSettingView = null;
    tvUserCourseView.setOnClickListener(null);
    tvUserCourseView = null;
    consultOurView.setOnClickListener(null);
    consultOurView = null;
  }
}
