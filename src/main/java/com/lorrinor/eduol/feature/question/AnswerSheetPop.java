/*
 * Shows a bottom sheet that lists a test's questions as a grid grouped by question type, with a
 * submit button that is hidden once the answers have been posted. The constructor only stores the
 * question list, the two listeners and the posted flag. onCreate looks up the views, applies the
 * flag and builds the grid through getAdapter. refreshData later re-applies a new flag and
 * rebuilds the grid from the same list. getAnswerSheetData turns the question list into the flat
 * list of header and question entries that the adapter shows, and the sheet is 70% of the window
 * tall.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.data.local.AnswerSheetLocalBean;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.feature.question.adapter.AnswerSheetAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetPop extends BottomPopupView {
    private RTextView rtvPost;
    private RecyclerView rvAnswerSheet;
    private List<QuestionAboutRsBean.DataBean.QuestionListBean> vBeans;
    private AnswerSheetAdapter.OnItemClickListener onItemClickListener;
    private OnPostListener onPostListener;
    private Context mContext;
    /**
     * True once answers are posted; it hides the submit button in onCreate and in refreshData.
     */
    private boolean hasPost;
    private AnswerSheetAdapter mAdapter;

    private boolean isZGZ = false;

    public AnswerSheetPop(Context context, List<QuestionAboutRsBean.DataBean.QuestionListBean> vBeans, AnswerSheetAdapter.OnItemClickListener onItemClickListener, OnPostListener onPostListener, boolean hasPost) {
        super(context);
        this.mContext = context;
        this.vBeans = vBeans;
        this.onItemClickListener = onItemClickListener;
        this.onPostListener = onPostListener;
        this.hasPost = hasPost;
    }

    public AnswerSheetPop(Context context, List<QuestionAboutRsBean.DataBean.QuestionListBean> vBeans, AnswerSheetAdapter.OnItemClickListener onItemClickListener, OnPostListener onPostListener, boolean hasPost, boolean isZgz) {
        super(context);
        this.mContext = context;
        this.vBeans = vBeans;
        this.onItemClickListener = onItemClickListener;
        this.onPostListener = onPostListener;
        this.hasPost = hasPost;
        this.isZGZ = isZgz;
    }

    /**
     * Creates the grid layout manager and adapter on first use and reuses them after that.
     * rvAnswerSheet must already be found, so the first call has to come from onCreate or later.
     * The same manager is handed to the adapter as well as to the list.
     */
    private AnswerSheetAdapter getAdapter() {
        if (mAdapter == null) {
            final GridLayoutManager manager = new GridLayoutManager(mContext, AnswerSheetAdapter.columnNum, GridLayoutManager.VERTICAL, false);
            rvAnswerSheet.setLayoutManager(manager);
            rvAnswerSheet.setHasFixedSize(true);
            rvAnswerSheet.setNestedScrollingEnabled(false);
            mAdapter = new AnswerSheetAdapter(mContext, getAnswerSheetData(), onItemClickListener);
            mAdapter.setLayoutManager(manager);
            rvAnswerSheet.setAdapter(mAdapter);
        }
        return mAdapter;
    }

    /**
     * Must run after onCreate, since rtvPost and rvAnswerSheet are only found there. The grid data
     * is rebuilt from vBeans, so answer results changed on those question objects since the sheet
     * opened show up.
     */
    public void refreshData(boolean hasPost) {
        this.hasPost = hasPost;
        if (hasPost) {
            rtvPost.setVisibility(View.GONE);
        } else {
            rtvPost.setVisibility(View.VISIBLE);
        }
        getAdapter().setNewData(getAnswerSheetData());
    }

    /**
     * Builds one group per question type in a fixed order: single choice, multiple choice,
     * true/false, indefinite, short answer, calculation, fill in the blank. Each group starts with
     * a header entry (title, 0, -1, -1) and gets one entry (empty title, 1, index in vBeans,
     * answer result) per matching question. A group with only its header is left out. For types 2,
     * 1, 2 the result is: single-choice header, question 1, multiple-choice header, questions 0
     * and 2.
     */
    private List<AnswerSheetLocalBean> getAnswerSheetData() {
        List<AnswerSheetLocalBean> mDatas = new ArrayList<>();
        List<AnswerSheetLocalBean> choiceDatas = new ArrayList<>();
        choiceDatas.add(new AnswerSheetLocalBean("单选题", 0, -1, -1));
        List<AnswerSheetLocalBean> multipleDatas = new ArrayList<>();
        multipleDatas.add(new AnswerSheetLocalBean("多选题", 0, -1, -1));
        List<AnswerSheetLocalBean> judgeDatas = new ArrayList<>();
        judgeDatas.add(new AnswerSheetLocalBean("判断题", 0, -1, -1));
        List<AnswerSheetLocalBean> uncertainDatas = new ArrayList<>();
        uncertainDatas.add(new AnswerSheetLocalBean("不定项", 0, -1, -1));
        List<AnswerSheetLocalBean> shortAnswerDatas = new ArrayList<>();
        shortAnswerDatas.add(new AnswerSheetLocalBean("简答题", 0, -1, -1));
        List<AnswerSheetLocalBean> jisuanDatas = new ArrayList<>();
        jisuanDatas.add(new AnswerSheetLocalBean("计算题", 0, -1, -1));
        List<AnswerSheetLocalBean> tiankongDatas = new ArrayList<>();
        tiankongDatas.add(new AnswerSheetLocalBean("填空题", 0, -1, -1));
        // A null question list gives an empty result. Type ids with no case here, such as 6 or 7,
        // are skipped and never appear on the sheet.
        for (int i = 0; i < (vBeans == null ? 0 : vBeans.size()); i++) {
            int answerResult = vBeans.get(i).getAnswerResult();
            Log.e("resultType", answerResult + "=========");
            switch (vBeans.get(i).getQuestionTypeId()) {
                case 1:
                    choiceDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
                case 2:
                    multipleDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
                case 3:
                    judgeDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
                case 4:
                    uncertainDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
                case 5:
                    shortAnswerDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
                case 8:
                    jisuanDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
                case 9:
                    tiankongDatas.add(new AnswerSheetLocalBean("", 1, i, answerResult));
                    break;
            }
        }
        // A size above 1 means at least one question joined the group after its header.
        if (choiceDatas.size() > 1) {
            mDatas.addAll(choiceDatas);
        }
        if (multipleDatas.size() > 1) {
            mDatas.addAll(multipleDatas);
        }
        if (judgeDatas.size() > 1) {
            mDatas.addAll(judgeDatas);
        }
        if (uncertainDatas.size() > 1) {
            mDatas.addAll(uncertainDatas);
        }
        if (shortAnswerDatas.size() > 1) {
            mDatas.addAll(shortAnswerDatas);
        }
        if (jisuanDatas.size() > 1) {
            mDatas.addAll(jisuanDatas);
        }
        if (tiankongDatas.size() > 1) {
            mDatas.addAll(tiankongDatas);
        }
        return mDatas;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvPost = findViewById(R.id.rtv_pop_answer_sheet_post);
        rvAnswerSheet = findViewById(R.id.rv_examination_answer_sheet);
        if (hasPost) {
            rtvPost.setVisibility(View.GONE);
        } else {
            rtvPost.setVisibility(View.VISIBLE);
        }
        getAdapter();
        rtvPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPostListener.onPost();
            }
        });
    }


    @Override
    protected int getPopupHeight() {
        // For a window 2000 px tall this returns 1400; the cast drops any fraction.
        return (int) (XPopupUtils.getWindowHeight(mContext) * .7f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_examination_answer_sheet;
    }

    public interface OnPostListener {
        void onPost();
    }
}
