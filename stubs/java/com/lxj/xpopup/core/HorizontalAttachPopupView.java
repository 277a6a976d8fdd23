// Stand-in for XPopup 2.x (com.lxj:xpopup): an attach pop placed to the right of its anchor, or to the
// left when there is no room on the right, vertically centred on the anchor.
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends AttachPopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }

    @Override
    int[] place(int ax, int ay, int aw, int ah, int cw, int ch, int offsetY) {
        int right = ax + aw;
        int x = (right + cw <= getWidth() || ax - cw < 0) ? right : ax - cw;
        return new int[]{x, ay + (ah - ch) / 2 + offsetY};
    }
}
