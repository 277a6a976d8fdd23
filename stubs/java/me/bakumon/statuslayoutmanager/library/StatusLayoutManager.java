// Stand-in for StatusLayoutManager (me.bakumon:status-layout-manager): swaps a content view in its parent
// with a loading, empty or error layout, and back.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StatusLayoutManager {
    private final View contentLayout;
    private final int loadingLayoutId;
    private final int emptyLayoutId;
    private final int errorLayoutId;
    private final int emptyClickViewId;
    private final int errorClickViewId;
    private final OnStatusChildClickListener listener;

    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        loadingLayoutId = builder.loadingLayoutId;
        emptyLayoutId = builder.emptyLayoutId;
        errorLayoutId = builder.errorLayoutId;
        emptyClickViewId = builder.emptyClickViewId;
        errorClickViewId = builder.errorClickViewId;
        listener = builder.listener;
        currentLayout = contentLayout;
    }

    public void showLoadingLayout() {
        // With no loading layout id set, nothing is inflated and the view stays as it is; the
        // library instead shows its built-in default loading layout.
        if (loadingLayout == null && loadingLayoutId != 0) {
            loadingLayout = inflate(loadingLayoutId);
        }
        replaceLayout(loadingLayout);
    }

    public void showEmptyLayout() {
        replaceLayout(getEmptyLayout());
    }

    public void showErrorLayout() {
        // The same holds for the error layout and for getEmptyLayout, which returns null with no
        // id set; the library falls back to its default layouts and their retry buttons as click
        // views when none are given.
        if (errorLayout == null && errorLayoutId != 0) {
            errorLayout = inflate(errorLayoutId);
            View clickView = errorLayout.findViewById(errorClickViewId);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onErrorChildClick(v);
                    }
                });
            }
        }
        replaceLayout(errorLayout);
    }

    public void showSuccessLayout() {
        replaceLayout(contentLayout);
    }

    /** The empty layout, inflated on first use. */
    public View getEmptyLayout() {
        if (emptyLayout == null && emptyLayoutId != 0) {
            emptyLayout = inflate(emptyLayoutId);
            View clickView = emptyLayout.findViewById(emptyClickViewId);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmptyChildClick(v);
                    }
                });
            }
        }
        return emptyLayout;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(contentLayout.getContext()).inflate(layoutId, null, false);
    }

    /** Puts the layout where the current one is, with the content view's layout params. */
    private void replaceLayout(View layout) {
        if (layout == null || layout == currentLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        parent.removeViewAt(index);
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parent.addView(layout, index, contentLayout.getLayoutParams());
        currentLayout = layout;
    }

    public static final class Builder {
        private final View contentLayout;
        private int loadingLayoutId;
        private int emptyLayoutId;
        private int errorLayoutId;
        private int emptyClickViewId;
        private int errorClickViewId;
        private OnStatusChildClickListener listener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(int loadingLayoutResId) {
            loadingLayoutId = loadingLayoutResId;
            return this;
        }

        public Builder setEmptyLayout(int emptyLayoutResId) {
            emptyLayoutId = emptyLayoutResId;
            return this;
        }

        public Builder setErrorLayout(int errorLayoutResId) {
            errorLayoutId = errorLayoutResId;
            return this;
        }

        public Builder setEmptyClickViewID(int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        public Builder setErrorClickViewID(int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
