/*
 * Shows a centered popup whose whole content comes from the pop_order_hint layout, with no
 * behaviour of its own.
 */
package com.lorrinor.eduol.ui.user.onlinepayment.pop;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lorrinor.eduol.R;

public class OrderHintPop extends CenterPopupView {
    public OrderHintPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_order_hint;
    }

}
