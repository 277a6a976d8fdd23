/*
 * Wires UserInfoActivity's view fields to the views in its layout and releases them again. The
 * two-argument constructor looks up each id under the given root view, checks its type and stores
 * it in the matching activity field. A missing view or a wrong type makes the ButterKnife lookup
 * throw, so the layout must contain all eleven ids. unbind() sets the same fields back to null, so
 * it belongs after the activity is done with its views.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity's content
   * view is set.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The quoted description is what the failure message names if this id is missing or its view
    // is not of the given class.
    target.ivUserInfoPic = Utils.findRequiredViewAsType(source, R.id.iv_user_info_pic, "field 'ivUserInfoPic'", ImageView.class);
    target.tvUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_info_phone, "field 'tvUserInfoPhone'", TextView.class);
    target.tvUserInfoBirth = Utils.findRequiredViewAsType(source, R.id.tv_user_info_birth, "field 'tvUserInfoBirth'", TextView.class);
    target.tvUserInfoPolitics = Utils.findRequiredViewAsType(source, R.id.tv_user_info_politics, "field 'tvUserInfoPolitics'", TextView.class);
    target.tvUserInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_info_address, "field 'tvUserInfoAddress'", TextView.class);
    target.tvUserInfoSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_info_school, "field 'tvUserInfoSchool'", TextView.class);
    target.tvUserInfoRoll = Utils.findRequiredViewAsType(source, R.id.tv_user_info_roll, "field 'tvUserInfoRoll'", TextView.class);
    target.showzigezheng = Utils.findRequiredViewAsType(source, R.id.showzigezheng, "field 'showzigezheng'", LinearLayout.class);
    target.tv_user_info_zigezheng = Utils.findRequiredViewAsType(source, R.id.tv_user_info_zigezheng, "field 'tv_user_info_zigezheng'", TextView.class);
    target.tv_user_info_dir = Utils.findRequiredViewAsType(source, R.id.tv_user_info_dir, "field 'tv_user_info_dir'", TextView.class);
    target.postageAddressLinearLayout = Utils.findRequiredViewAsType(source, R.id.postageAddressLinearLayout, "field 'postageAddressLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind() fails here, because this.target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserInfoPic = null;
    target.tvUserInfoPhone = null;
    target.tvUserInfoBirth = null;
    target.tvUserInfoPolitics = null;
    target.tvUserInfoAddress = null;
    target.tvUserInfoSchool = null;
    target.tvUserInfoRoll = null;
    target.showzigezheng = null;
    target.tv_user_info_zigezheng = null;
    target.tv_user_info_dir = null;
    target.postageAddressLinearLayout = null;
  }
}
