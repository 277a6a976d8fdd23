/*
 * Shows a paged list of notices fetched from the user service, with pull-to-refresh, load-more
 * paging and an empty view that retries when tapped. finishCreateView starts the first load,
 * onRefresh resets to page 1, and the adapter's load-more callback moves to the next page. All
 * three paths share isRefresh and pagerIndex, which tell the result handler in getNoticeList
 * whether to replace the list or append to it. Tapping a notice opens MessageDetailsActivity for a
 * result.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.user.adapter.NoticeAdapter;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息通知
 */
public class NoticeFragment extends RxLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.tv_notice_empty_view)
    TextView tvNoticeEmptyView;
    @BindView(R.id.srl_notice)
    SwipeRefreshLayout srlNotice;

    /**
     * Created by the first call to getNoticeAdapter and reused after that.
     */
    private NoticeAdapter noticeAdapter;
    /**
     * True means the next response replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page number sent as "page"; load-more increments it before each request.
     */
    private int pagerIndex = 1;
    private static final int REQUEST_OK = 1;
    /**
     * Kept so onRefresh can cancel a request that is still running before it starts again at page
     * 1.
     */
    private Disposable noticeListDisposable;

    /**
     * Builds and configures the adapter on the first call, which needs rvNotice already bound,
     * then returns the same instance on every later call.
     */
    private NoticeAdapter getNoticeAdapter() {
        if (noticeAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvNotice.setLayoutManager(linearLayoutManager);
            rvNotice.setHasFixedSize(true);
            rvNotice.setNestedScrollingEnabled(false);
            noticeAdapter = new NoticeAdapter(null);
            noticeAdapter.bindToRecyclerView(rvNotice);
            // Load-more fires when scrolling comes within one item of the end of the list.
            noticeAdapter.setPreLoadNumber(1);
            noticeAdapter.setOnItemClickListener((adapter, view, position) -> {
                startActivityForResult(new Intent(getActivity(),
                        MessageDetailsActivity.class)
                        .putExtra("DATA", noticeAdapter.getItem(position))
                        .putExtra("IS_NOTICE", true), REQUEST_OK);
            });
            // Switches to append mode and advances the page before requesting, so after page 1 the
            // next request asks for page 2.
            noticeAdapter.setOnLoadMoreListener(() -> {
                        isRefresh = false;
                        pagerIndex++;
                        getNoticeList();
                    }
            );
        }
        return noticeAdapter;

    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        // Shows the spinner for the first load, which runs with the initial pagerIndex 1 and
        // isRefresh true.
        srlNotice.setRefreshing(true);
        getNoticeList();
    }


    private void getNoticeList() {
        // The parameters, including page size rows=15, go through CommonEncryptionUtils before
        // they are sent.
        Map<String, String> map = new HashMap<>();
        map.put("noticeType", "2");
        map.put("ntype", "2");
        map.put("rows", "15");// 设置每次拉进数据条数
        map.put("page", String.valueOf(pagerIndex));
        noticeListDisposable = RetrofitHelper.getUserService()
                .queryMessage(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    srlNotice.setRefreshing(false);
                    hideProgressBar();
                    // Only code "1" counts as success; any other code takes the failure branch.
                    switch (bean.getCode()) {
                        case "1":
                            if (isRefresh) {
                                // On a refresh, missing or empty rows show the empty view and
                                // leave the list untouched.
                                if (bean.getData() == null || bean.getData().getRows() == null
                                        || bean.getData().getRows().size() == 0) {
                                    updateViewState(false);
                                    return;
                                }
                                updateViewState(true);
                                getNoticeAdapter().setNewData(bean.getData().getRows());
                                // Stops load-more when the first page does not fill the screen.
                                getNoticeAdapter().disableLoadMoreIfNotFullPage();
                            } else {
                                if (bean.getData() == null || bean.getData().getRows() == null
                                        || bean.getData().getRows().size() == 0) {
                                    // An empty page during load-more means there is no more data,
                                    // so paging is marked finished and loadMoreComplete is
                                    // skipped.
                                    getNoticeAdapter().loadMoreEnd();
                                    return;
                                }
                                getNoticeAdapter().addData(bean.getData().getRows());
                            }
                            // Ends the current load-more so the next one can trigger.
                            getNoticeAdapter().loadMoreComplete();
                            break;
                        default:
                            // On failure, a refresh shows the empty view and a load-more ends
                            // paging; pagerIndex keeps its incremented value.
                            if (isRefresh) {
                                updateViewState(false);
                            } else {
                                getNoticeAdapter().loadMoreEnd();
                            }
                            break;
                    }
                }, e -> {
                    // A request error shows the empty view in both modes, which hides the list
                    // even during load-more.
                    srlNotice.setRefreshing(false);
                    hideProgressBar();
                    updateViewState(false);
                    e.printStackTrace();
                });
    }

    /**
     * 控制视图显示状态
     *
     * @param isNormal 是否是正常状态
     */
    private void updateViewState(boolean isNormal) {
        // Exactly one of the refresh container and the empty text is visible.
        srlNotice.setVisibility(isNormal ? View.VISIBLE : View.GONE);
        tvNoticeEmptyView.setVisibility(isNormal ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        srlNotice.setOnRefreshListener(this);
        // The refresh spinner is drawn scaling in from offset 0 to 100 pixels from the top.
        srlNotice.setProgressViewOffset(true, 0, 100);
    }


    @Override
    public void onRefresh() {
        // Turns load-more off while page 1 reloads so a page advance cannot run at the same time.
        getNoticeAdapter().setEnableLoadMore(false);
        // Cancelling first keeps an older response from being applied after the paging state is
        // reset.
        if (noticeListDisposable != null) {
            noticeListDisposable.dispose();
        }
        pagerIndex = 1;
        isRefresh = true;
        getNoticeList();
    }

    @OnClick(R.id.tv_notice_empty_view)
    public void onViewClicked() {
        // A tap on the empty view shows a progress bar and then takes the same path as a
        // pull-to-refresh.
        showProgressBar();
        onRefresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notice;
    }
}
