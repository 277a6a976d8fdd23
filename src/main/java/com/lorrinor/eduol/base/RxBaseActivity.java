/*
 * Base activity that makes the status bar transparent with light icons under a layout that extends
 * behind it, registers itself with AppManager, inflates the subclass layout from getLayoutId,
 * binds ButterKnife views and joins EventBus if not already registered, all before initViews runs.
 * finish is routed through AppManager, while myFinish reaches the platform finish. Subclasses can
 * attach a lazily built StatusLayoutManager for loading, empty and error states, and a loading
 * overlay laid on the window's decor view that a key press dismisses.
 */
package com.lorrinor.eduol.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.BarUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.utils.EventBusUtils;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RxBaseActivity extends RxAppCompatActivity {
    public Context mContext;
    private View statusView;
    private StatusLayoutManager statusLayoutManager;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(getWindow());
        AppManager.getAppManager().addActivity(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and both must come before initViews so subclasses get bound views.
        setContentView(getLayoutId());
        mContext = this;
        bind = ButterKnife.bind(this);
        // Prevents a second registration, which EventBus rejects with an exception; registering
        // works because onEventBus supplies the @Subscribe method EventBus requires.
        if (!isRegisterEvent()) {
            EventBusUtils.register(this);
        }
        initViews(savedInstanceState);
    }
    //调用AppManager的函数。finish。
    @Override
    public void finish(){
        AppManager.getAppManager().finishActivity(this);
    }

    public void myFinish(){
        super.finish();
    }
    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        if (bind != null) {
            bind.unbind();
        }
        // Unregisters only when registered, matching the guard in onCreate.
        if (isRegisterEvent()) {
            EventBusUtils.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Returns null until setStatusView is called, then builds the manager once; the layout and
     * click-id getters are read only during that build, so overrides must already return their
     * values on the first call.
     */
    protected StatusLayoutManager getStatusLayoutManager() {
        if (statusView == null) {
            return null;
        } else {
            if (statusLayoutManager == null) {
                statusLayoutManager = new StatusLayoutManager.Builder(statusView)
                        //加载loading view
                        .setLoadingLayout(R.layout.layout_status_loading)
                        //加载失败 view
                        .setErrorLayout(getErrorView())
                        //失败点击事件
                        .setErrorClickViewID(getErrorClickViewID())
                        //加载空数据 view
                        .setEmptyLayout(getEmptyView())
                        //空数据点击事件
                        .setEmptyClickViewID(getEmptyClickViewID())
                        //设置子控件点击事件监听
                        .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                            // Empty and error clicks switch to the loading layout before calling
                            // the subclass hook, so a retry shows progress at once; custom child
                            // clicks call their hook without that switch.
                            @Override
                            public void onEmptyChildClick(View view) {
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
                                onCustomerClick();
                            }
                        })
                        .build();
            }
            return statusLayoutManager;
        }
    }

    protected int getEmptyClickViewID() {
        return R.id.tv_empty_view;
    }

    protected int getEmptyView() {
        return R.layout.layout_empty_view;
    }

    protected int getErrorClickViewID() {
        return R.id.tv_error_view;
    }

    protected int getErrorView() {
        return R.layout.layout_error_view;
    }

    protected void onEmptyClick() {

    }

    protected void onErrorClick() {

    }

    protected void onCustomerClick() {

    }

    /**
     * 设置状态布局所依附的视图
     */
    protected void setStatusView(View statusView) {
        this.statusView = statusView;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reports the current EventBus registration, so a subclass that overrides it changes both the
     * onCreate guard and the onDestroy unregister.
     */
    protected boolean isRegisterEvent() {
        return EventBus.getDefault().isRegistered(this);
    }

    /**
     * Empty by default; it gives every subclass a subscriber method and can be overridden to
     * handle EventMessage on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage message) {

    }

    private TextView tvLoadingContent;
    private ImageView ivLoading;

    public void showProgressBar() {
        getLoadingView().setVisibility(View.VISIBLE);
    }

    /**
     * getLoadingView resets the label to the default text on repeat calls, so the custom text has
     * to be set after that call.
     */
    public void showProgressBar(String content) {
        getLoadingView().setVisibility(View.VISIBLE);
        tvLoadingContent.setText(content);
    }

    public void hideProgressBar() {
        getLoadingView().setVisibility(View.GONE);
    }

    private View loadingView;

    /**
     * The first call inflates the overlay, starts the animated APNG and adds the overlay on top of
     * the window's decor view, which is a FrameLayout; later calls only reset the label to the
     * default text.
     */
    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
            tvLoadingContent = ((TextView) loadingView.findViewById(R.id.tv_loading_content));
            ivLoading = (ImageView) loadingView.findViewById(R.id.iv_loading);
            ApngImageLoader.getInstance().displayApng("assets://apng/icon_loading_view.png", ivLoading, new ApngImageLoader.ApngConfig(999999, true));
            FrameLayout rootContent = ((FrameLayout) getWindow().getDecorView());
            rootContent.addView(loadingView);
        } else {
            tvLoadingContent.setText("数据加载中...");
        }
        return loadingView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, is consumed to hide a visible overlay; the null check avoids
        // inflating the overlay just to test it.
        if (loadingView != null) {
            View view = getLoadingView();
            if (view.getVisibility() == View.VISIBLE) {
                hideProgressBar();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
