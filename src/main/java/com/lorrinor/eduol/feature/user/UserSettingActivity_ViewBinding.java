/*
 * Binds UserSettingActivity's views and routes its taps. The constructor finds nine clickable
 * views by id, casts the three that have activity fields into them, and gives each one a
 * DebouncingOnClickListener that calls the activity's onViewClicked with the tapped view.
 * cachetextView and tvRedD are bound as fields only. Each clickable view is also kept in a private
 * field, so unbind() can remove its listener later.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.widget.SwitchButton;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  /**
   * Kept only so unbind() can detach the listener; the eight fields below follow the same pattern.
   */
  private View tvUserSettingVersionClick;

  private View tvUserSettingExitClick;

  private View svRecommendClick;

  private View tvUserSettingEditPwdClick;

  private View tvUserSettingAgreementClick;

  private View tvUserSettingPrivacyClick;

  private View userzhuxiaoLinearLayoutClick;

  private View clearCacheLinearLayoutClick;

  private View sdkTextViewClick;

  /**
   * Roots the lookup at the window's decor view, so the activity's content view must already be
   * set.
   */
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout makes this required lookup throw during construction, and the
    // message names the quoted field and method.
    view = Utils.findRequiredView(source, R.id.tv_user_setting_version, "field 'tvUserSettingVersion' and method 'onViewClicked'");
    target.tvUserSettingVersion = Utils.castView(view, R.id.tv_user_setting_version, "field 'tvUserSettingVersion'", TextView.class);
    tvUserSettingVersionClick = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_setting_exit, "field 'tv_user_setting_exit' and method 'onViewClicked'");
    target.tv_user_setting_exit = Utils.castView(view, R.id.tv_user_setting_exit, "field 'tv_user_setting_exit'", RTextView.class);
    tvUserSettingExitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cachetextView = Utils.findRequiredViewAsType(source, R.id.cachetextView, "field 'cachetextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sv_recommend, "field 'svRecommend' and method 'onViewClicked'");
    target.svRecommend = Utils.castView(view, R.id.sv_recommend, "field 'svRecommend'", SwitchButton.class);
    svRecommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedD = Utils.findRequiredViewAsType(source, R.id.tv_red_d, "field 'tvRedD'", RTextView.class);
    // From here on the views have no activity field; they only serve as click sources.
    view = Utils.findRequiredView(source, R.id.tv_user_setting_edit_pwd, "method 'onViewClicked'");
    tvUserSettingEditPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_setting_agreement, "method 'onViewClicked'");
    tvUserSettingAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_setting_privacy, "method 'onViewClicked'");
    tvUserSettingPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userzhuxiaoLinearLayout, "method 'onViewClicked'");
    userzhuxiaoLinearLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearCacheLinearLayout, "method 'onViewClicked'");
    clearCacheLinearLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdkTextView, "method 'onViewClicked'");
    sdkTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind() throws, because this.target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserSettingVersion = null;
    target.tv_user_setting_exit = null;
    target.cachetextView = null;
    target.svRecommend = null;
    target.tvRedD = null;

    // Removing each listener stops later taps from reaching the released activity; the references
    // are dropped after that.
    tvUserSettingVersionClick.setOnClickListener(null);
    tvUserSettingVersionClick = null;
    tvUserSettingExitClick.setOnClickListener(null);
    tvUserSettingExitClick = null;
    svRecommendClick.setOnClickListener(null);
    svRecommendClick = null;
    tvUserSettingEditPwdClick.setOnClickListener(null);
    tvUserSettingEditPwdClick = null;
    tvUserSettingAgreementClick.setOnClickListener(null);
    tvUserSettingAgreementClick = null;
    tvUserSettingPrivacyClick.setOnClickListener(null);
    tvUserSettingPrivacyClick = null;
    userzhuxiaoLinearLayoutClick.setOnClickListener(null);
    userzhuxiaoLinearLayoutClick = null;
    clearCacheLinearLayoutClick.setOnClickListener(null);
    clearCacheLinearLayoutClick = null;
    sdkTextViewClick.setOnClickListener(null);
    sdkTextViewClick = null;
  }
}
