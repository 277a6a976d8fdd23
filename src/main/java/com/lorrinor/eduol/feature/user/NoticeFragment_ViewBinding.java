/*
 * Binds the NoticeFragment list, refresh container and empty-view text into its fields, and sends
 * clicks on the empty view to onViewClicked(). unbind nulls those fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class NoticeFragment_ViewBinding implements Unbinder {
    private NoticeFragment target;
    private View tvNoticeEmptyView;

    public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
        this.target = target;

        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, so both names appear in the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_notice_empty_view, "field 'tvNoticeEmptyView' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView.
        target.tvNoticeEmptyView = Utils.castView(view, R.id.tv_notice_empty_view, "field 'tvNoticeEmptyView'", TextView.class);
        // The binding keeps its own reference so unbind can still detach the listener after the
        // fragment's field is nulled.
        this.tvNoticeEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked();
            }
        });
        target.srlNotice = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'srlNotice'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the fragment's fields be cleared after this.target is set to null.
        NoticeFragment noticeFragment = this.target;
        if (noticeFragment != null) {
            this.target = null;
            noticeFragment.rvNotice = null;
            noticeFragment.tvNoticeEmptyView = null;
            noticeFragment.srlNotice = null;
            this.tvNoticeEmptyView.setOnClickListener(null);
            this.tvNoticeEmptyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
