/*
 * Binds the older payment screen's ten view fields to its layout by resource id and clears them
 * again on unbind. The layout must be in place before construction, and each lookup throws when a
 * view is missing or of another type. unbind may run only once.
 */
package com.lorrinor.eduol.ui.user.onlinepayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class OnLinePaymentActivity_ViewBinding implements Unbinder {
  private OnLinePaymentActivity target;

  public OnLinePaymentActivity_ViewBinding(OnLinePaymentActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OnLinePaymentActivity_ViewBinding(OnLinePaymentActivity target, View source) {
    this.target = target;

    // The field names in the quoted messages identify which view was missing when a lookup fails.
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
  }

  @Override
  public void unbind() {
    OnLinePaymentActivity target = this.target;
    // A null target means unbind already ran, and a second call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; keep both lists in step when adding a view.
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
  }
}
