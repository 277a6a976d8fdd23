/*
 * Wires the four message filter views in a MessageFragment layout to its onViewClicked(View)
 * handler, and later removes that wiring. The constructor finds each view by id under the source
 * view, stores it in a field and attaches a debouncing click listener. That listener passes the
 * clicked view itself to the target, so the target can tell the four apart by id. unbind may run
 * only once: it drops the target and detaches every listener, and a second call throws
 * IllegalStateException.
 */
package com.lorrinor.eduol.feature.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.eduol.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;
    private View tvMessageAll;
    private View tvMessageAnswer;
    private View tvMessageReaded;
    private View tvMessageUnread;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the string names this
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.tv_message_all, "method 'onViewClicked'");
        this.tvMessageAll = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_answer, "method 'onViewClicked'");
        this.tvMessageAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_readed, "method 'onViewClicked'");
        this.tvMessageReaded = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked(param1View);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_unread, "method 'onViewClicked'");
        this.tvMessageUnread = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View param1View) {
                target.onViewClicked(param1View);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        if (this.target != null) {
            this.target = null;
            // Detaching each listener releases the anonymous listener's reference to the fragment
            // along with the view.
            this.tvMessageAll.setOnClickListener(null);
            this.tvMessageAll = null;
            this.tvMessageAnswer.setOnClickListener(null);
            this.tvMessageAnswer = null;
            this.tvMessageReaded.setOnClickListener(null);
            this.tvMessageReaded = null;
            this.tvMessageUnread.setOnClickListener(null);
            this.tvMessageUnread = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
