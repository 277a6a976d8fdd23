// Stand-in for XPopup 2.x (com.lxj:xpopup): a pop placed below its anchor (Builder.atView), or above it
// when there is no room below. Without an anchor it is centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        View content = getPopupContentView();
        if (anchor == null || content.getParent() != this) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] myPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(myPos);
        int[] xy = place(anchorPos[0] - myPos[0], anchorPos[1] - myPos[1], anchor.getWidth(),
                anchor.getHeight(), content.getMeasuredWidth(), content.getMeasuredHeight(), popupInfo.offsetY);
        int x = clamp(xy[0], getWidth() - content.getMeasuredWidth());
        int y = clamp(xy[1], getHeight() - content.getMeasuredHeight());
        content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
    }

    /** Top-left corner of the content, relative to this view, for an anchor at (ax, ay). */
    int[] place(int ax, int ay, int aw, int ah, int cw, int ch, int offsetY) {
        int below = ay + ah + offsetY;
        int above = ay - ch - offsetY;
        int y = (below + ch <= getHeight() || above < 0) ? below : above;
        return new int[]{ax, y};
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
