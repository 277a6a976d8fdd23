/*
 * Shows a full-screen popup where the user types feedback and submits it. onCreate finds the views
 * and makes this popup their click handler. A non-empty submit sends the text with the dlId
 * through the question service, and the popup closes only when that request succeeds.
 */
package com.lorrinor.eduol.feature.common;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.ruffian.library.RTextView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPop extends FullScreenPopupView implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etContent;
    private RTextView rtvPost;
    private int type;
    private Context mContext;
    private String itemId;

    /**
     * The context must be an RxBaseActivity that is also an RxAppCompatActivity, since suggestion
     * casts it to both and a different context would throw ClassCastException.
     */
    public FeedbackPop(Context context, int questionType, String itemId) {
        super(context);
        mContext = context;
        type = questionType;
        this.itemId = itemId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_error_and_suggestion;
    }


    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_error_and_suggestion_title);
        etContent = (EditText) findViewById(R.id.et_error_or_suggestion_content);
        rtvPost = (RTextView) findViewById(R.id.rtv_post_error_or_suggestion);
        ivBack.setOnClickListener(this);
        rtvPost.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.rtv_post_error_or_suggestion:
                // Empty text does nothing. The check does not trim, so text made only of spaces is
                // still sent.
                if (etContent.getText().toString().isEmpty()) {
                    return;
                }
                postErrorOrSuggestion();
                break;
            default:
                break;
        }
    }

    //发送建议或者错误 提交后关闭
    private void postErrorOrSuggestion() {

        suggestion();
    }

    private void suggestion() {
        ((RxBaseActivity) mContext).showProgressBar();
        // The service receives the map returned by CommonEncryptionUtils.getEncryptionMap, not
        // this map itself.
        Map<String, Object> map = new HashMap<>();
        map.put("dlId", BaseApplication.getInstance().getDlId());
        map.put("content", etContent.getText().toString());
        // bindToLifecycle ties the request to the activity's lifecycle, so it is disposed when
        // that lifecycle ends. The call runs on an io thread and its results return on the main
        // thread, where views can be touched. On failure the progress bar is hidden and a toast is
        // shown, but the popup stays open with its text so the user can submit again.
        RetrofitHelper.getQuestionService().addFeedbacks(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(((RxAppCompatActivity) mContext).bindToLifecycle())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(voidBaseResult -> {
                    ((RxBaseActivity) mContext).hideProgressBar();
                    dismiss();
                }, throwable -> {
                    ((RxBaseActivity) mContext).hideProgressBar();
                    Toast.makeText(mContext, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    throwable.printStackTrace();
                });
    }
}
