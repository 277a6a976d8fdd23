/*
 * Shows one message passed in as the "DATA" extra. Unless "IS_NOTICE" is true, the user can delete
 * it through the toolbar's right action or type and send a reply. Both actions call the user
 * service with an encrypted parameter map. On result code "1", either action sets RESULT_OK with a
 * "DATA" flag and closes the screen; other codes and failures leave the screen open.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.model.user.MessageAboutRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailsActivity extends RxBaseActivity {

    @BindView(R.id.tb_message_details)
    CustomToolBar tbMessageDetails;
    @BindView(R.id.tv_message_details_content)
    TextView tvMessageDetailsContent;
    @BindView(R.id.et_message_details)
    EditText etMessageDetails;
    @BindView(R.id.tv_message_details_reply)
    TextView tvMessageDetailsReply;
    @BindView(R.id.ll_message_details_bottom)
    LinearLayout llMessageDetailsBottom;
    private MessageAboutRsBean.DataBean.RowsBean rowsBean;
    /**
     * Read from "IS_NOTICE", default false; true hides the reply bar and shows the notice title
     * with no right-side action.
     */
    private boolean isNotice;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initData must run first, because initView reads rowsBean and isNotice.
        initData();
        initView();
    }

    private void initData() {
        rowsBean = (MessageAboutRsBean.DataBean.RowsBean) getIntent().getSerializableExtra("DATA");
        isNotice = getIntent().getBooleanExtra("IS_NOTICE", false);
    }

    private void initView() {
        // A missing "DATA" extra only skips the content text here. Delete and reply both read
        // rowsBean, so they require the extra.
        if (rowsBean != null)
            tvMessageDetailsContent.setText(rowsBean.getContent());
        if (isNotice) {
            tbMessageDetails.setRightText("");
            tbMessageDetails.setCustomTitle("公告详情");
            llMessageDetailsBottom.setVisibility(View.GONE);
        } else {
            tbMessageDetails.setOnRightClickListener(() -> deleteMessage());
        }
    }

    /**
     * Sends the row's id as "ids" and shows the server message as a toast for any code; only code
     * "1" reports success to the caller and finishes.
     */
    private void deleteMessage() {
        showProgressBar("删除中...");
        Map<String, Object> map = new HashMap<>();
        map.put("ids", rowsBean.getId());
        RetrofitHelper.getUserService().deleteMessage(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonNoDataRsBean ->
                {
                    hideProgressBar();
                    ToastUtils.showShort(commonNoDataRsBean.getMessage());
                    switch (commonNoDataRsBean.getCode()) {
                        case "1":
                            setResult(RESULT_OK, new Intent().putExtra("DATA", true));
                            finish();
                            break;
                    }
                }, throwable -> {
                    // A failure only hides the progress bar, so the screen stays open.
                    hideProgressBar();
                    throwable.printStackTrace();
                });


    }

    @OnClick(R.id.tv_message_details_reply)
    public void onViewClicked() {
        // Empty input shows a prompt and sends nothing. Whitespace-only text is not treated as
        // empty.
        if (TextUtils.isEmpty(etMessageDetails.getText().toString())) {
            ToastUtils.showShort("请输入回复内容");
            return;
        }
        sendMessage();
    }

    /**
     * Addresses the reply from the row's fields: replyId is its noticeId, and toType and toUserIds
     * come from its sender fields through setNoNullText. ntype and state are fixed at "1".
     */
    private void sendMessage() {
        showProgressBar("回复中...");
        Map<String, Object> map = new HashMap<>();
        map.put("replyId", rowsBean.getNoticeId());
        map.put("toType", MyUtils.setNoNullText(rowsBean.getFromType()));
        map.put("toUserIds", MyUtils.setNoNullText(rowsBean.getFromSysUserId()));
        map.put("content", etMessageDetails.getText().toString());
        map.put("ntype", "1");
        map.put("state", "1");
        RetrofitHelper.getUserService()
                .sendMessage(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonNoDataRsBean -> {
                    hideProgressBar();
                    // Unlike delete, no toast is shown; a code other than "1" leaves the screen
                    // open with the typed reply kept.
                    switch (commonNoDataRsBean.getCode()) {
                        case "1":
                            setResult(RESULT_OK, new Intent().putExtra("DATA", true));
                            finish();
                            break;

                    }
                }, throwable -> {
                    hideProgressBar();
                    throwable.printStackTrace();

                });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_details;
    }
}
