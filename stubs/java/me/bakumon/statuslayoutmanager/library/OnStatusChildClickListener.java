// Stand-in for StatusLayoutManager (me.bakumon:status-layout-manager): clicks on the status layouts' click views.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
