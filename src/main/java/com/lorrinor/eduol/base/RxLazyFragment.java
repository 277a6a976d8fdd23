package com.lorrinor.eduol.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment, the counterpart of RxBaseActivity. It inflates getLayoutResId(), binds
 * ButterKnife, registers with EventBus and offers the status layout and the loading overlay.
 * <p>
 * Lazy loading: onVisible() runs each time the fragment becomes visible to the user and
 * onInvisible() each time it stops being visible; lazyLoad() runs once per created view, the
 * first time it becomes visible. Visible means: view created, resumed, not hidden and the user
 * visible hint set. This works both with pager adapters that drive setUserVisibleHint and with
 * those that only resume the current page.
 */
public abstract class RxLazyFragment extends RxFragment {
    /** The inflated layout; rootView and parentView are the same view. */
    protected View rootView;
    protected View parentView;

    private Unbinder bind;
    private View statusView;
    private StatusLayoutManager statusLayoutManager;
    private boolean visibleToUser;
    private boolean loaded;

    public abstract int getLayoutResId();

    /**
     * Runs once the view exists and is bound; set up views and start loads here.
     */
    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        parentView = rootView;
        return rootView;
    }

    /**
     * The last inflated layout, also once the view was destroyed: a request's answer that reaches a
     * page after its tabs were rebuilt (切换证书) lands on the old, detached views, as the status
     * layout does, instead of throwing.
     */
    @Nullable
    @Override
    public View getView() {
        View view = super.getView();
        return view != null ? view : rootView;
    }

    /**
     * finishCreateView runs here rather than in onCreateView, so getView() (used by Kotlin
     * synthetic view accessors) is already set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        if (isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        if (visibleToUser) {
            visibleToUser = false;
            onInvisible();
        }
        EventBusUtils.unregister(this);
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
        // A new view loads again when it is first shown.
        loaded = false;
        if (loadingView != null && loadingView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingView.getParent()).removeView(loadingView);
        }
        loadingView = null;
        super.onDestroyView();
    }

    private void updateVisibility() {
        boolean visible = rootView != null && isResumed() && !isHidden() && getUserVisibleHint();
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (visible) {
            onVisible();
            if (!loaded) {
                loaded = true;
                lazyLoad();
            }
        } else {
            onInvisible();
        }
    }

    /** Called each time the fragment becomes visible to the user. */
    protected void onVisible() {
    }

    /** Called each time the fragment stops being visible to the user. */
    protected void onInvisible() {
    }

    /** Called once per created view, the first time it becomes visible. */
    protected void lazyLoad() {
    }

    /**
     * Whether this fragment subscribes to EventBus (onEventBus). On by default.
     */
    protected boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage message) {
    }

    /**
     * 设置状态布局所依附的视图
     */
    protected void setStatusView(View statusView) {
        this.statusView = statusView;
        this.statusLayoutManager = null;
    }

    /**
     * Returns null until setStatusView is called. The manager is built once and then reused.
     */
    protected StatusLayoutManager getStatusLayoutManager() {
        if (statusView == null) {
            return null;
        }
        if (statusLayoutManager == null) {
            statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                    .setLoadingLayout(R.layout.layout_status_loading)
                    .setErrorLayout(R.layout.layout_error_view)
                    .setErrorClickViewID(R.id.tv_error_view)
                    .setEmptyLayout(getEmptyView())
                    .setEmptyClickViewID(getEmptyClickViewID())
                    .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // The loading layout shows while the retry hook reloads.
                            statusLayoutManager.showLoadingLayout();
                            onEmptyClick();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            statusLayoutManager.showLoadingLayout();
                            onErrorClick();
                        }

                        @Override
                        public void onCustomerChildClick(View view) {
                        }
                    })
                    .build();
        }
        return statusLayoutManager;
    }

    protected int getEmptyView() {
        return R.layout.layout_empty_view;
    }

    /** The id of the clickable view inside the empty layout. */
    protected int getEmptyClickViewID() {
        return R.id.tv_empty_view;
    }

    /** The host activity's application context; the fragment must be attached. */
    protected Context getApplicationContext() {
        return requireActivity().getApplicationContext();
    }

    protected void onEmptyClick() {
    }

    protected void onErrorClick() {
    }

    private View loadingView;
    private TextView tvLoadingContent;

    public void showProgressBar() {
        View view = getLoadingView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void showProgressBar(String content) {
        View view = getLoadingView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            tvLoadingContent.setText(content);
        }
    }

    public void hideProgressBar() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The loading overlay (layout_loading), added once over the host window's content; later calls
     * reset the text to the default message. Null when the fragment has no host.
     */
    private View getLoadingView() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = loadingView.findViewById(R.id.tv_loading_content);
            ImageView ivLoading = loadingView.findViewById(R.id.iv_loading);
            ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading,
                    new ApngImageLoader.ApngConfig(999999, true));
            ((FrameLayout) activity.getWindow().getDecorView()).addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }
}
