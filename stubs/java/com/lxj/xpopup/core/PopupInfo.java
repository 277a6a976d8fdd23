// Stand-in for XPopup 2.x (com.lxj:xpopup): the settings a pop is shown with.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class PopupInfo {
    public Context context;
    public Boolean dismissOnTouchOutside = true;
    public Boolean dismissOnBackPressed = true;
    public Boolean autoDismiss = true;
    public View atView;
    // The pop covers the activity content only, which lies below the status bar, so this is only kept.
    public boolean hasStatusBarShadow = false;
    public int offsetY = 0;
}
