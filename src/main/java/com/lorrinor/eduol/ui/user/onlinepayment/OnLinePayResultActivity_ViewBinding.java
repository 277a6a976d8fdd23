/*
 * Binds OnLinePayResultActivity's five views. The constructors look each id up in the given root,
 * which defaults to the window's decor view, and assign the views to the activity's fields; unbind
 * sets those fields back to null.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class OnLinePayResultActivity_ViewBinding implements Unbinder {
  private OnLinePayResultActivity target;

  public OnLinePayResultActivity_ViewBinding(OnLinePayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnLinePayResultActivity_ViewBinding(OnLinePayResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view is of another type. The quoted
    // field name is used in that error message.
    target.iv_fail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'iv_fail'", ImageView.class);
    target.iv_success = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'iv_success'", ImageView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_not_sure = Utils.findRequiredViewAsType(source, R.id.tv_not_sure, "field 'tv_not_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    OnLinePayResultActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fail = null;
    target.iv_success = null;
    target.tv_sure = null;
    target.tv_state = null;
    target.tv_not_sure = null;
  }
}
