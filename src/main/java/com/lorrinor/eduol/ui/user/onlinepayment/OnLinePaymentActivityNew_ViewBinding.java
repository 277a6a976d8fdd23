/*
 * Connects the payment screen's fields to the views of its layout and later releases them. The
 * constructors look up each view by its resource id and store it in the matching field of the
 * activity. unbind sets those same fields back to null and drops the activity reference. A binding
 * can be unbound only once, and the views must already exist at construction, so the activity's
 * content view has to be set first.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class OnLinePaymentActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private OnLinePaymentActivityNew target;

  public OnLinePaymentActivityNew_ViewBinding(OnLinePaymentActivityNew target) {
    // Searches the whole window through its decor view, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public OnLinePaymentActivityNew_ViewBinding(OnLinePaymentActivityNew target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source or the view is not of the stated
    // class; the quoted text names the field in that message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_timeout = Utils.findRequiredViewAsType(source, R.id.tv_timeout, "field 'tv_timeout'", TextView.class);
    target.iv_commodity = Utils.findRequiredViewAsType(source, R.id.iv_commodity, "field 'iv_commodity'", ImageView.class);
    target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
    target.tv_commodity_price = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'tv_commodity_price'", TextView.class);
    target.tv_wxpay = Utils.findRequiredViewAsType(source, R.id.tv_wxpay, "field 'tv_wxpay'", TextView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.tv_refresh_one = Utils.findRequiredViewAsType(source, R.id.tv_refresh_one, "field 'tv_refresh_one'", TextView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tv_refresh_ts = Utils.findRequiredViewAsType(source, R.id.tv_refresh_ts, "field 'tv_refresh_ts'", TextView.class);
    // Two lists are bound, recyclerView above and rvZXPT here, each with its own id, so the layout
    // must contain both.
    target.rvZXPT = Utils.findRequiredViewAsType(source, R.id.rvZXPT, "field 'rvZXPT'", RecyclerView.class);
    target.llZX = Utils.findRequiredViewAsType(source, R.id.llZX, "field 'llZX'", LinearLayout.class);
    target.tv_sm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tv_sm'", TextView.class);
    target.tvstudyPriceJF = Utils.findRequiredViewAsType(source, R.id.tvstudyPriceJF, "field 'tvstudyPriceJF'", TextView.class);
    target.tv_study_course = Utils.findRequiredViewAsType(source, R.id.tv_study_course, "field 'tv_study_course'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rlPayType, "field 'rlPayType'", RelativeLayout.class);
    target.ll_buttom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'll_buttom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnLinePaymentActivityNew target = this.target;
    // Rejects a second call because the fields were already cleared and the target reference is
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as used, so the check above trips on any
    // later call.
    this.target = null;

    // Nulls every field the constructor filled, which stops the activity from keeping detached
    // views alive. A field added to the constructor needs a matching line here.
    target.iv_back = null;
    target.tv_timeout = null;
    target.iv_commodity = null;
    target.tv_commodity_name = null;
    target.tv_commodity_price = null;
    target.tv_wxpay = null;
    target.tv_alipay = null;
    target.recyclerView = null;
    target.tv_total_price = null;
    target.tv_pay = null;
    target.tv_refresh = null;
    target.tv_refresh_one = null;
    target.tv_major_name = null;
    target.ll1 = null;
    target.tv_refresh_ts = null;
    target.rvZXPT = null;
    target.llZX = null;
    target.tv_sm = null;
    target.tvstudyPriceJF = null;
    target.tv_study_course = null;
    target.rlPayType = null;
    target.ll_buttom = null;
  }
}
