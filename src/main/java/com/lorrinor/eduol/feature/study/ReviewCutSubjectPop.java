/*
 * Shows a bottom sheet for choosing one subject from the cached sub-courses. The subject saved
 * under REVIEW_SUB_COURSE_ID is preselected, and confirm passes the selected subject to the
 * listener after the sheet closes.
 */
package com.lorrinor.eduol.feature.study;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class ReviewCutSubjectPop extends BottomPopupView implements View.OnClickListener {

    private RTextView tvConfirm;
    private TagFlowLayout tflSubject;
    private List<UserCourseDetailsDataDean> subCourseListBeans;
    private Context mContext;
    private OnConfirmListener onConfirmListener;

    /**
     * Copies each cached sub-course's id and name and sets orderState to 1.
     */
    public ReviewCutSubjectPop(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        mContext = context;
        this.onConfirmListener = onConfirmListener;
        ArrayList<SubCourseLocalBean> subCourseList = ACacheUtils.getInstance().getSubCourseList();
        subCourseListBeans = new ArrayList<>();
        for (SubCourseLocalBean item :
                subCourseList) {
            UserCourseDetailsDataDean bean = new UserCourseDetailsDataDean();
            bean.setOrderState(1);
            bean.setId(item.getId());
            bean.setName(item.getName());
            subCourseListBeans.add(bean);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
    }

    /**
     * Allows one selection, shows each subject's name as a tag and preselects the saved subject's
     * position.
     */
    private void initData() {
        tflSubject.setMaxSelectCount(1);
        tflSubject.setAdapter(new TagAdapter<UserCourseDetailsDataDean>(subCourseListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, UserCourseDetailsDataDean userCourseDetailsDataDean) {
                TextView textView = (TextView) ((Activity)mContext).getLayoutInflater().inflate(R.layout.item_cut_subject, tflSubject, false);
                textView.setText(userCourseDetailsDataDean.getName());
                return textView;
            }
        });
        tflSubject.getAdapter().setSelectedList(getReviewPosition());
    }

    /**
     * Returns the index of the first subject whose id equals the saved int, or 0 when none matches
     * or the list is empty. With ids [12,15,20] and 15 saved it returns 1.
     */
    private int getReviewPosition() {
        int position = 0;
        for (int i = 0; i < subCourseListBeans.size(); i++) {
            if (subCourseListBeans.get(i).getId() == (SPUtils.getInstance().getInt("REVIEW_SUB_COURSE_ID", -1))) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void initView() {
        tvConfirm = findViewById(R.id.rtv_pop_cut_subject_confirm);
        tflSubject = findViewById(R.id.tfl_pop_cut_subject);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rtv_pop_cut_subject_confirm) {
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    confirm();
                }
            });
        }
    }

    /**
     * Does nothing when no tag is selected. Otherwise it reports the subject at the single
     * selected position.
     */
    private void confirm() {
        if (tflSubject.getSelectedList().isEmpty()) {
            return;
        }
        onConfirmListener.onConfirm(subCourseListBeans.get(new ArrayList<>(tflSubject.getSelectedList()).get(0)));
    }

    @Override
    protected int getPopupHeight() {
        // Sixty percent of the window height, truncated.
        return (int) (XPopupUtils.getWindowHeight(mContext) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_cut_subject_review;
    }

    public interface OnConfirmListener {
        void onConfirm(UserCourseDetailsDataDean bean);
    }
}
