/*
 * Shows one paged category of the user's messages, chosen by the int "TYPE" extra, in a list with
 * pull-to-refresh and load-more. initViews reads the type and sets up the list, then initData
 * builds the query for the current page and getMessageList fetches it. The shared isRefresh and
 * pagerIndex fields decide whether a response replaces the list or is appended to it. Tapping a
 * message opens MessageDetailsActivity, first marking it read on the server when it is unread, and
 * returning from that screen reloads page 1.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.model.user.MessageAboutRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.user.adapter.MessageAboutAdapter;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.widget.CustomLoadMoreView;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageAboutActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for MessageDetailsActivity; any return with this code triggers a full refresh,
     * whatever the result code.
     */
    private static final int REQUEST_OK = 1;
    @BindView(R.id.tb_message_about)
    CustomToolBar tbMessageAbout;
    @BindView(R.id.rv_message_about)
    RecyclerView rvMessageAbout;
    @BindView(R.id.srl_message_about)
    SwipeRefreshLayout srlMessageAbout;
    /**
     * Set once in initView from the "TYPE" extra, defaulting to -1. A value outside 1 to 4 matches
     * no case, so the query carries only paging keys and the toolbar keeps its default title.
     */
    private int type;
    /**
     * True when the next response should replace the list (first load or refresh), false when
     * load-more should append it.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number sent as "page"; load-more increments it before fetching and onRefresh
     * resets it to 1.
     */
    private int pagerIndex = 1;
    private MessageAboutAdapter messageAboutAdapter;
    private Disposable messageListDisposable;

    /**
     * Creates the adapter and configures the RecyclerView on the first call only, so every later
     * call returns the same instance. The adapter is built with type, so initView must set type
     * before the first call.
     */
    private MessageAboutAdapter getMessageAboutAdapter() {
        if (messageAboutAdapter == null) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvMessageAbout.setLayoutManager(linearLayoutManager);
            rvMessageAbout.setHasFixedSize(true);
            rvMessageAbout.setNestedScrollingEnabled(false);
            // Starts with no data; rows arrive through setNewData or addData in getMessageList.
            messageAboutAdapter = new MessageAboutAdapter(null, type);
            messageAboutAdapter.bindToRecyclerView(rvMessageAbout);
            messageAboutAdapter.setPreLoadNumber(1);
            /**
             * 条目点击事件
             */
            messageAboutAdapter.setOnItemClickListener((adapter, view, position) -> {
                // An isRead of 0 marks the row read on the server before opening it, while other
                // rows open directly. Either way the row is passed as the "DATA" extra.
                if (this.messageAboutAdapter.getItem(position).getIsRead() == 0) {
                    setRead(this.messageAboutAdapter.getItem(position));
                } else {
                    startActivityForResult(new Intent(this, MessageDetailsActivity.class).putExtra("DATA", this.messageAboutAdapter.getItem(position)), REQUEST_OK);
                }
            });
            /**
             * 加载更多
             */
            messageAboutAdapter.setOnLoadMoreListener(() -> {
                // These fields must change before initData reads them; for example, after page 1 a
                // load-more requests page 2 and its rows are appended.
                isRefresh = false;
                pagerIndex++;
                initData();
            });
        }
        return messageAboutAdapter;
    }

    /**
     * 点击未读设置已读
     */
    private void setRead(MessageAboutRsBean.DataBean.RowsBean rowsBean) {
        showProgressBar();
        Map<String, Object> map = new HashMap<>();
        map.put("id", rowsBean.getId());
        map.put("isRead", "1");
        RetrofitHelper.getUserService()
                .setRead(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonNoDataRsBean -> {
                    hideProgressBar();
                    startActivityForResult(new Intent(this, MessageDetailsActivity.class).putExtra("DATA", rowsBean), REQUEST_OK);
                }, throwable ->
                {
                    hideProgressBar();
                    throwable.printStackTrace();
                    startActivityForResult(new Intent(this, MessageDetailsActivity.class).putExtra("DATA", rowsBean), REQUEST_OK);
                });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
        // Shows the spinner for the first load, because initData is called directly rather than
        // through a pull gesture.
        srlMessageAbout.setRefreshing(true);
        initData();
    }

    /**
     * Builds the query for pagerIndex with the category filters for type, then starts the request.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // Page size and page number are sent as strings, as are all the filter values below.
        map.put("rows", "15");
        map.put("page", String.valueOf(pagerIndex));
        switch (type) {
            case 1://所有消息
                map.put("replyId", "-1");
                map.put("noticeType", "1");
                map.put("ntype", "2");
                break;
            case 2://回复我的
                map.put("replyId", "0");
                map.put("noticeType", "1");
                map.put("ntype", "2");
                break;
            case 3://已读
                map.put("isRead", "1");
                map.put("noticeType", "1");
                map.put("ntype", "2");
                break;
            case 4://未读
                map.put("isRead", "0");
                map.put("noticeType", "1");
                map.put("ntype", "2");
                break;
        }
        getMessageList(map);
    }

    private void initView() {
        // Must run before getMessageAboutAdapter, which passes type to the adapter it creates.
        type = getIntent().getIntExtra("TYPE", -1);
        srlMessageAbout.setOnRefreshListener(this);
        srlMessageAbout.setProgressViewOffset(true, 0,100);
        getMessageAboutAdapter().setLoadMoreView(new CustomLoadMoreView());
        // Hands the refresh layout to the base class, whose status layout manager later switches
        // between the success, empty and error layouts.
        setStatusView(srlMessageAbout);
        switch (type) {
            case 1:
                tbMessageAbout.setCustomTitle("所有消息");
                break;
            case 2:
                tbMessageAbout.setCustomTitle("回复我的");
                break;
            case 3:
                tbMessageAbout.setCustomTitle("已读");
                break;
            case 4:
                tbMessageAbout.setCustomTitle("未读");
                break;
        }
    }

    /**
     * Stores the subscription so onRefresh can dispose a request still in flight; bindToLifecycle
     * also ends it with the activity.
     */
    private void getMessageList(Map<String, Object> param) {
        messageListDisposable = RetrofitHelper.getUserService()
                .queryMessage(CommonEncryptionUtils.getEncryptionMap(param))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageAboutRsBean -> {
                    srlMessageAbout.setRefreshing(false);
                    // Code "1" is success. Any other code counts as no data: an empty layout on
                    // refresh, or the end of load-more when appending.
                    switch (messageAboutRsBean.getCode()) {
                        case "1":// 请求成功
                            getStatusLayoutManager().showSuccessLayout();
                            // On refresh, a missing or empty row list shows the empty layout and
                            // returns before loadMoreComplete; otherwise the rows replace the
                            // list.
                            if (isRefresh) {
                                if (messageAboutRsBean.getData() == null || messageAboutRsBean.getData().getRows() == null || messageAboutRsBean.getData().getRows().size() == 0) {
                                    getStatusLayoutManager().showEmptyLayout();
                                    return;
                                } else {
                                    getMessageAboutAdapter().setNewData(messageAboutRsBean.getData().getRows());
                                    // Turns load-more off when the first page does not fill the
                                    // screen, so a short list triggers no page-2 request.
                                    getMessageAboutAdapter().disableLoadMoreIfNotFullPage();
                                }
                            } else {
                                // When appending, an empty page marks the end of the list, so no
                                // further load-more requests are made.
                                if (messageAboutRsBean.getData() == null || messageAboutRsBean.getData().getRows() == null || messageAboutRsBean.getData().getRows().size() == 0) {
                                    getMessageAboutAdapter().loadMoreEnd();
                                    return;
                                } else {
                                    getMessageAboutAdapter().addData(messageAboutRsBean.getData().getRows());
                                }
                            }
                            getMessageAboutAdapter().loadMoreComplete();
                            break;
                        default:
                            if (isRefresh) {
                                getStatusLayoutManager().showEmptyLayout();
                            } else {
                                getMessageAboutAdapter().loadMoreEnd();
                            }
                            break;
                    }
                }, throwable -> {
                    // Any failure, on refresh or on load-more, stops the spinner and shows the
                    // error layout.
                    srlMessageAbout.setRefreshing(false);
                    throwable.printStackTrace();
                    getStatusLayoutManager().showErrorLayout();
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_about;
    }

    @Override
    protected void onEmptyClick() {
        onRefresh();
    }

    @Override
    protected void onErrorClick() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Disables load-more and disposes any running request before the reset below, so a late
        // page from the old sequence is never appended.
        getMessageAboutAdapter().setEnableLoadMore(false);
        if (messageListDisposable != null) {
            messageListDisposable.dispose();
        }
        pagerIndex = 1;
        isRefresh = true;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_OK:
                // Shows the spinner because this refresh does not come from a pull gesture.
                srlMessageAbout.setRefreshing(true);
                onRefresh();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
