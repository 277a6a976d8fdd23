/*
 * Runs a question-answering session: it builds one pager page per question, records each answer on
 * the shared question beans, caches progress when the user leaves and submits the paper to one of
 * several server endpoints. Questions come from an Intent extra or the cache (initData) or from a
 * network load (loadData), and both paths end in initViewPager, which may also restore cached
 * answers and move the pager forward by the number restored. Pages report answers through
 * setAnswerResult, which writes into questionListBeans at the current pager position and calls
 * next() to advance after a short delay. Leaving through activityFinish merges this session's
 * answers with the cache by question type. Submitting goes through showPostPop, which picks
 * postHight, postChapter or postPaper() by the type extra, and postPaper() may hand off to
 * postPaper(int) or postKPaper.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.AnswerSheetLocalBean;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.common.CommonNoDataRsBean;
import com.lorrinor.eduol.data.model.question.AnswerResultLocalBean;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.data.model.question.QuestionListDataBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.FeedbackPop;
import com.lorrinor.eduol.feature.question.adapter.AnswerSheetAdapter;
import com.lorrinor.eduol.feature.common.CommonPagerAdapter;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.JsonUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.widget.CustomDrawingView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The current pager item is used directly as an index into questionListBeans for answers, feedback
 * and wrong-question removal, so pages and questions must stay one to one and in the same order.
 */
public class ExaminationActivity extends RxBaseActivity {

    /**
     * Views bound by ButterKnife from activity_examination.
     */
    @BindView(R.id.iv_examination_back)
    ImageView ivExaminationBack;
    @BindView(R.id.vp_examination)
    ViewPager vpExamination;
    @BindView(R.id.tv_examination_answer_sheet)
    TextView tvExaminationAnswerSheet;
    @BindView(R.id.tv_examination_post)
    TextView tvExaminationPost;
    @BindView(R.id.tv_examination_error)
    TextView tvExaminationError;
    @BindView(R.id.tv_examination_remove)
    TextView tvExaminationRemove;
    @BindView(R.id.llButtom)
    LinearLayout llButtom;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Drawing board overlay; its clear, undo and redo buttons are routed through onViewClicked.
     */
    @BindView(R.id.cdView)
    CustomDrawingView cdView;
    /**
     * Container shown and hidden together with cdView when the drawing board opens or closes.
     */
    @BindView(R.id.rlpaite)
    RelativeLayout rlpaite;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Button that opens the drawing board; iv_cmo closes it again.
     */
    @BindView(R.id.tv_c_gx)
    TextView tv_c_gx;

    /**
     * Questions of this session, narrowed to one type when quesitionType is above zero. Answers
     * and results are written into these beans, and the submit, count and save methods read them
     * back.
     */
    private List<QuestionAboutRsBean.DataBean.QuestionListBean> questionListBeans;
    /**
     * Full question list from the source before any type filter narrows questionListBeans.
     */
    private List<QuestionAboutRsBean.DataBean.QuestionListBean> questionListBeansTotle;
    /**
     * Pages in pager order, one per question whose type id has a case in initViewPager's switch;
     * next() compares its size with the current item to detect the last page.
     */
    private List<BaseTopicFragment> fragments;
    private CommonPagerAdapter examinationPagerAdapter;
    /**
     * Built on the first answer-sheet request and reused on every later one.
     */
    private AnswerSheetPop answerSheetPop;
    /**
     * Value of the TYPE extra, -1 when absent; it decides which buttons are visible, which submit
     * method runs and what the back key does.
     */
    private int type;
    /**
     * These three flags are static, so they are shared across instances; initData overwrites them
     * from each new Intent, and onActivityResult can switch isCheckAnalysis on.
     */
    public static boolean isCheckAnalysis;
    public static boolean isShowAnswered;
    public static boolean isGoalFrom;
    /**
     * Selects the answer-encoding branch, the request keys and the endpoint in postPaper(), and is
     * handed to the answer sheet when it is created.
     */
    public boolean isZGZ = false;
    /**
     * Starts false and changes only in onPageSelected, so a pager that never changes page keeps it
     * false.
     */
    private boolean isLastPager = false;
    /**
     * Set from the RETURN extra in onActivityResult.
     */
    private boolean hasPost = false;
    /**
     * Both come from Intent extras; either one relabels the submit button, and postPaper() checks
     * the exam flag before the video flag when both are set.
     */
    private boolean change_text_video = false;
    private boolean change_text_exam = false;
    private QuestionAboutLocalBean questionAboutLocalBean;
    private List<AnswerResultLocalBean> listAnswerResultJson;
    /**
     * Created only when a positive time extra is given; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while the drawing board is closed; it guards the open and close buttons so each acts
     * only from the opposite state.
     */
    private boolean isOpen = true;
    /**
     * Question type filter from the Intent; 0 means no filter, and other values follow the type
     * ids in initViewPager's switch.
     */
    private int quesitionType = 0;
    /**
     * Counts how often the filtered last-question toast has been shown.
     */
    private int lastQuestionToastShown=0;
    /**
     * quesitionType is read before initData because initData and initViewPager both filter by it.
     * initData either builds the pager at once or only starts a network load, so the pager may
     * still be empty when this method returns.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        //获取传过来的练习类型 筛选 单选题 多选题 判断题 不定项
        quesitionType =  getIntent().getIntExtra("quesitionType", 0);
        initData();
        initView();
        // The time extra is in minutes: 90 becomes 90 * 60 * 1000 = 5,400,000 ms, counted down in
        // one-second ticks; 0 or an absent extra starts no timer.
        long time = getIntent().getLongExtra("time", 0l);
        if (time >0){
            // The minute value is passed along as well so the time-up popup can show the original
            // duration.
            countDownTimer=new MyCountDownTimer(time * 60 * 1000, 1000,time).start();
        }
        if (quesitionType >0){
            tvExaminationPost.setVisibility(View.GONE);
        }

        MyLog.INSTANCE.Logd("========subCourseId is "+subCourseId);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_examination;
    }

    /**
     * Returns the skin-support delegate instead of the default AppCompat delegate.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    /**
     * Builds one fragment per question and seeds each with a Bundle of the question and session
     * flags, then attaches the pager and restores the position. It must run after
     * questionListBeans and questionAboutLocalBean are set, since it indexes the list and builds
     * the cache key from the bean id.
     */
    private void initViewPager() {
        MyLog.INSTANCE.Logd("初始化数据======="+new Gson().toJson(questionListBeans));
        // Cached answers live under QuesitionAnswerResult followed by the paper id, the same key
        // saveQuesitionAnswerResult writes and the successful submit callbacks clear.
        String json = ACacheUtils.getInstance().getValue("QuesitionAnswerResult" + questionAboutLocalBean.getId());
        fragments = new ArrayList<>();
        //筛选 如果之前没有进行筛选 展示全部Id
        for (int i = 0; i < questionListBeans.size(); i++) {
            // Questions of another type are skipped; when initData has already filtered the list,
            // every entry passes this test.
            if (quesitionType >0){
                //筛选
                if (quesitionType  != questionListBeans.get(i).getQuestionTypeId()){
                    continue;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", questionListBeans.get(i));
            bundle.putInt("TYPE", type);
            // CURRENT_PAGER is the index in questionListBeans and PAGER_SIZE that list's size, so
            // with a filter the numbering counts within the filtered list.
            bundle.putInt("CURRENT_PAGER", i);
            bundle.putInt("PAGER_SIZE", questionListBeans.size());
            bundle.putBoolean("IS_ANALYSIS", isCheckAnalysis);
            bundle.putBoolean("IS_SHOWANSWERED", isShowAnswered);
            // Parsing here also fills listAnswerResultJson, which the restore step below and
            // saveQuesitionAnswerResult read; it stays null when there is no cached JSON or no
            // question to loop over.
            if (!TextUtils.isEmpty(json)) {
                //讲真题重新进来界面 也记录下用户的选择 方便 数据一致
                listAnswerResultJson = new Gson().fromJson(json, new TypeToken<List<AnswerResultLocalBean>>() {
                }.getType());
                if (listAnswerResultJson != null && listAnswerResultJson.size() > 0) {
                    // The first cached entry with a matching id wins, and a non-empty objective
                    // answer is preferred over a subjective one; with no match the page gets no
                    // quesitionAnswer.
                    for (AnswerResultLocalBean answerResultLocalBean : listAnswerResultJson) {
                        if (questionListBeans.get(i).getId() == answerResultLocalBean.getId()) {
                            if (!TextUtils.isEmpty(answerResultLocalBean.getObAnswer())) {
                                bundle.putString("quesitionAnswer", answerResultLocalBean.getObAnswer());
                            } else if (!TextUtils.isEmpty(answerResultLocalBean.getSubAnswer())) {
                                bundle.putString("quesitionAnswer", answerResultLocalBean.getSubAnswer());
                            }
                            break;
                        }
                    }
                }
            }
            // With a filter every page uses the filter type; since the list was filtered to that
            // type, this equals each question's own type id.
            int questionTypeId = 0;
            if (quesitionType != 0){
                //筛选
                questionTypeId = quesitionType;
            }else {
                //无筛选
                 questionTypeId = questionListBeans.get(i).getQuestionTypeId();
            }


            // Types 5, 8 and 9 all use ShortAnswerFragment. A type id outside these seven cases
            // adds no page, which would shift pager positions against questionListBeans indexes.
            switch (questionTypeId) {
                case 9://填空题
                    ShortAnswerFragment fillBlankFragment = new ShortAnswerFragment();
                    MyLog.INSTANCE.Logd("fillBlank data is " + new Gson().toJson(questionListBeans.get(i)));
                    fillBlankFragment.setArguments(bundle);
                    fragments.add(fillBlankFragment);
                    break;
                case 8://计算题
                    ShortAnswerFragment calcFragment = new ShortAnswerFragment();
                    MyLog.INSTANCE.Logd("cacl data is " + new Gson().toJson(questionListBeans.get(i)));
                    calcFragment.setArguments(bundle);
                    fragments.add(calcFragment);
                    break;
                case 5://简答题
                    ShortAnswerFragment shortAnswerFragment = new ShortAnswerFragment();
                    MyLog.INSTANCE.Logd("shortanswer data is " + new Gson().toJson(questionListBeans.get(i)));
                    shortAnswerFragment.setArguments(bundle);
                    fragments.add(shortAnswerFragment);
                    break;
                case 4://不定项选择
                    UncertainFragment uncertainFragment = new UncertainFragment();
                    uncertainFragment.setArguments(bundle);
                    fragments.add(uncertainFragment);
                    break;
                case 3://判断题
                    JudgeFragment judgeFragment = new JudgeFragment();
                    judgeFragment.setArguments(bundle);
                    fragments.add(judgeFragment);
                    break;
                case 2://多项选择
                    MultipleChoiceFragment multipleChoiceFragment = new MultipleChoiceFragment();
                    multipleChoiceFragment.setArguments(bundle);
                    fragments.add(multipleChoiceFragment);
                    break;
                case 1://单项选择
                    SingleChoiceFragment singleChoiceFragment = new SingleChoiceFragment();
                    singleChoiceFragment.setArguments(bundle);
                    fragments.add(singleChoiceFragment);
                    break;
            }
        }

        examinationPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps up to 10 pages on each side of the current one alive, so their views and entered
        // answers survive swiping within that range.
        vpExamination.setOffscreenPageLimit(10);
        vpExamination.setAdapter(examinationPagerAdapter);
        // Only page selection is handled; scroll progress and scroll state are ignored.
        vpExamination.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // isLastPager follows the selected page, so next() uses its last-page branches
                // only while the last page is shown.
                isLastPager = position == fragments.size() - 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Moves to the first question whose type equals quesitionType. In a filtered list that is
        // index 0, and with no filter (0) it matches only questions whose own type id is 0.
        if (questionListBeans != null && questionListBeans.size() > 0){
            for (int i=0;i<questionListBeans.size();i++){
                if ( questionListBeans.get(i).getQuestionTypeId() == quesitionType){
                    vpExamination.setCurrentItem(i);
                    break;
                }
            }
        }
        //判断是否是重新进入页面 设置界面为 上次用户停留点
        if (questionListBeans != null && questionListBeans.size() > 0) {
            // Matching cached answers are copied into the beans and marked answered with result 1,
            // so the answer sheet, showPostPop, the counters and the submit methods treat them as
            // done. The pager then opens index answeredNum: with 3 restored answers it shows the
            // fourth page, which lands on the first open question when the answered ones come
            // first.
            if (listAnswerResultJson != null && listAnswerResultJson.size() > 0) {
                int answeredNum = 0;
                for (int i = 0; i < questionListBeans.size(); i++) {
                    for (int j = 0; j < listAnswerResultJson.size(); j++) {
                        if (questionListBeans.get(i).getId() == listAnswerResultJson.get(j).getId()) {
                            if (!TextUtils.isEmpty(listAnswerResultJson.get(j).getObAnswer())) {
                                questionListBeans.get(i).setAnswer(listAnswerResultJson.get(j).getObAnswer());
                                questionListBeans.get(i).setAnswerResult(1);
                                answeredNum++;
                            } else if (!TextUtils.isEmpty(listAnswerResultJson.get(j).getSubAnswer())) {
                                questionListBeans.get(i).setAnswerResult(1);
                                questionListBeans.get(i).setAnswer(listAnswerResultJson.get(j).getSubAnswer());
                                answeredNum++;
                            }
                        }
                    }
                }
                vpExamination.setCurrentItem(answeredNum);
            }
        }
    }

    private int subCourseId;

    /**
     * Reads all session extras, then loads questions over the network when isLazyLoad is set, or
     * else from the DATA extra or the cache. In the local path a missing bean or question list
     * returns before initViewPager, leaving the pager without an adapter.
     */
    private void initData() {
        type = getIntent().getIntExtra("TYPE", -1);
        // -1 when absent. postPaper(int) starts the result screen with -2, the value next() checks
        // before auto-advancing.
        subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", -1);
        isCheckAnalysis = getIntent().getBooleanExtra("IS_ANALYSIS", false);
        isShowAnswered = getIntent().getBooleanExtra("IS_SHOWANSWERED", false);
        isGoalFrom = getIntent().getBooleanExtra("IS_GOALFROM", false);
        isZGZ = getIntent().getBooleanExtra("IS_ZGZ", false);
        change_text_video = getIntent().getBooleanExtra("CHANGE_TEXT_VIDEO", false);
        change_text_exam = getIntent().getBooleanExtra("CHANGE_TEXT_EXAM", false);

        if (getIntent().getBooleanExtra("isLazyLoad", false)) {
            loadData(getIntent().getIntExtra("chapterId", -1),getIntent().getStringExtra("questionIds"));
        } else {
            // Callers hand the paper over in "DATA" or, without it, through the cache.
            questionAboutLocalBean = getIntent().hasExtra("DATA") ? (QuestionAboutLocalBean) getIntent().getSerializableExtra("DATA") : ACacheUtils.getInstance().getQuestionAboutLocalBean();
            if (questionAboutLocalBean == null) {
                return;
            }
            // Kept even when a filter narrows questionListBeans below.
            questionListBeansTotle = questionAboutLocalBean.getQuestionListBeans();
            if (questionAboutLocalBean.getQuestionListBeans() == null) {
                return;
            }
            //表示有筛选题目
            if (quesitionType >0){
                // The filter keeps source order and builds a new list, so questionAboutLocalBean
                // still holds every question while the session list holds only the chosen type.
                List<QuestionAboutRsBean.DataBean.QuestionListBean> questionListBeans = new ArrayList<>();
                if (questionAboutLocalBean.getQuestionListBeans().size()>0){
                    for (int i=0;i<questionAboutLocalBean.getQuestionListBeans().size();i++){
                        //表示有题型筛选
                        if (quesitionType == questionAboutLocalBean.getQuestionListBeans().get(i).getQuestionTypeId()){
                            questionListBeans.add(questionAboutLocalBean.getQuestionListBeans().get(i));
                        }
                    }
                }
                this.questionListBeans = questionListBeans;
            }else {
                this.questionListBeans = questionAboutLocalBean.getQuestionListBeans();
            }
            initViewPager();
        }
    }


    /**
     * Fetches the given question ids for a chapter, passing the parameters through
     * CommonEncryptionUtils first. The request is bound to the activity lifecycle, runs on the IO
     * scheduler and delivers on the main thread, where the pager is built.
     */
    private void loadData(int chapterId,String qustionIds) {
        showProgressBar("正在出题...");
        Map<String, Object> map = new HashMap<>();
        map.put("subCourseId", subCourseId);
        map.put("chapterId", chapterId);
        // The id list goes through as the raw string from the Intent.
        map.put("questionIds", qustionIds);
        RetrofitHelper.getQuestionService().getChapterQuestionByIds(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<QuestionListDataBean>() {
                    @Override
                    public void accept(QuestionListDataBean bean) {
                        hideProgressBar();
                        // Only code 1 builds the pager; any other code hides the progress bar and
                        // builds nothing.
                        if (bean.getCode() == 1) {
                            questionListBeansTotle = bean.getData();

                             // The local bean is created fresh here, with the chapter as its id and
                             // its question list from the response.
                             questionAboutLocalBean = new QuestionAboutLocalBean();
                             // With the chapter id as the bean id, the answer cache key and the
                             // submit requests refer to this chapter.
                             questionAboutLocalBean.setId(chapterId);
                            if (quesitionType >0){
                                List<QuestionAboutRsBean.DataBean.QuestionListBean> questionListBeans = new ArrayList<>();
                                if (bean!= null && bean.getData().size()>0){
                                    for (int i=0;i<bean.getData().size();i++){
                                        //表示有题型筛选
                                        if (quesitionType == bean.getData().get(i).getQuestionTypeId()){
                                            questionListBeans.add(bean.getData().get(i));
                                        }
                                    }
                                }
                                // Unlike the local path in initData, the bean itself receives the
                                // filtered list here, so it holds only questions of the chosen
                                // type.
                                questionAboutLocalBean.setQuestionListBeans(questionListBeans);

                            }else {
                                questionAboutLocalBean.setQuestionListBeans(bean.getData());
                            }
                            // In both branches the session list ends up being the bean's own list.
                            ExaminationActivity.this.questionListBeans = questionAboutLocalBean.getQuestionListBeans();
                            initViewPager();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideProgressBar();
                        // Every failure, whatever its cause, shows the same no-questions toast.
                        ToastUtils.showShort("该试卷下暂无试题");
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Sets button visibility from flags read in initData, so it must run after it. The checks only
     * hide or show, so the submit button stays hidden once analysis mode or type 4, 9 or 11 has
     * hidden it.
     */
    private void initView() {
        if (isCheckAnalysis) {
            tvExaminationPost.setVisibility(View.GONE);
        }
        if (type == 4 || type == 9) {
            tvExaminationPost.setVisibility(View.GONE);
            tvExaminationRemove.setVisibility(View.VISIBLE);
        }
        if (type == 11) {
            tvExaminationPost.setVisibility(View.GONE);
            tvExaminationRemove.setVisibility(View.GONE);
        }
        // Either relabel flag changes the submit text; the button's visibility is decided above.
        if (change_text_video || change_text_exam) {
            tvExaminationPost.setText("提交答案");
        }
    }

    /**
     * Countdown shown in tvTime; minutes is stored only to show the original duration in the
     * time-up popup.
     */
    public class MyCountDownTimer extends CountDownTimer {
        private long minutes;

        public MyCountDownTimer(long millisInFuture, long countDownInterval,long minutes) {

            super(millisInFuture, countDownInterval);
            this.minutes=minutes;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms left is 3725 s, giving hour 1, minute 2, second 5 and the text
            // 1:2:5; fields are not zero-padded and hours do not wrap.
            long second = millisUntilFinished / 1000l%60;
            long minute = millisUntilFinished / 1000l/60%60;
            long hour = millisUntilFinished / 1000l/3600;
            // A tick arriving with no bound view updates nothing.
            if (tvTime != null){
                tvTime.setText(hour+":"+minute+":"+second );
            }
        }

        @Override
        public void onFinish() {

            QuesitionTimePop quesitionTimePop = new QuesitionTimePop(mContext);
            quesitionTimePop.setMinites(""+minutes);
            quesitionTimePop.setOnClickTimeListener(new QuesitionTimePop.OnClickTimeListener() {
                @Override
                public void onClickTimeListener() {
                    Intent intent = new Intent();
                    // 250 is the same result code the successful submit paths set.
                    setResult(250,intent);
                    finish();
                }
            });
            new XPopup.Builder(mContext).asCustom(quesitionTimePop).show();
        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
       if (countDownTimer !=null){
           countDownTimer.cancel();
       }
    }
    @OnClick({R.id.iv_examination_back, R.id.tv_examination_answer_sheet, R.id.tv_examination_post, R.id.tv_examination_error, R.id.tv_examination_remove,R.id.tvclean,R.id.tv_hy,R.id.tv_ch,R.id.tv_c_gx,R.id.iv_cmo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_examination_back:
                onBackPressed();
                break;
            case R.id.tv_examination_answer_sheet:
                showAnswerSheetPop();
                break;
            case R.id.tv_examination_post:
                showPostPop();
                break;
            case R.id.tv_examination_error:
                showFeedbackPop();
                break;
            case R.id.tv_examination_remove:
                removeError();
                break;
            case R.id.tvclean:
                cdView.clear();
                break;
            case R.id.tv_hy:
                cdView.redo();
                break;
            case R.id.tv_ch:
                cdView.undo();
                break;
            case R.id.tv_c_gx:
                // Opening the board hides the back arrow, so the arrow is usable again only after
                // iv_cmo closes the board; the system back key still reaches onBackPressed.
                if (isOpen) {
                    isOpen = false;
                    rlpaite.setVisibility(View.VISIBLE);
                    cdView.setVisibility(View.VISIBLE);
                    ivExaminationBack.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_cmo:
                if (!isOpen) {
                    isOpen = true;
                    rlpaite.setVisibility(View.GONE);
                    cdView.setVisibility(View.GONE);
                    ivExaminationBack.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    //举报反馈
    private void showFeedbackPop() {
        // The reported question is the one at the current pager index.
        new XPopup.Builder(this).asCustom(new FeedbackPop(this, 1, String.valueOf(questionListBeans.get(vpExamination.getCurrentItem()).getId()))).show();
    }

    //移除错题
    private void removeError() {
        // Asks the server to drop the current question from the wrong-question list, sending both
        // ids as strings. The question stays in this session's pager; code 1 shows a success toast
        // and any other code shows the server message.
        showProgressBar("移除中请勿操作...");
        Map<String, Object> map = new HashMap<>();
        map.put("subCourseId", String.valueOf(subCourseId));
        map.put("questionLibIds", String.valueOf(questionListBeans.get(vpExamination.getCurrentItem()).getId()));
        RetrofitHelper.getQuestionService().removeWrong(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonNoDataRsBean>() {
                    @Override
                    public void accept(CommonNoDataRsBean bean) {
                        hideProgressBar();
                        switch (bean.getCode()) {
                            case "1":
                                Toast.makeText(ExaminationActivity.this, "移除成功,下次进入不展示此题目", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(ExaminationActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(ExaminationActivity.this, "出错了，请稍后重试", Toast.LENGTH_SHORT).show();
                        ToastUtils.showShort("出错了，请稍后重试");
                        hideProgressBar();
                        throwable.printStackTrace();
                    }
                });
    }

    //答题卡界面
    private void showAnswerSheetPop() {
        new XPopup.Builder(this).asCustom(getAnswerSheetPop()).show();
    }

    /**
     * The popup is created once with the list reference, the analysis flag and isZGZ. Later calls
     * only refresh it with the current isCheckAnalysis; because it holds the same list, answers
     * written into the beans show up after the refresh.
     */
    private AnswerSheetPop getAnswerSheetPop() {
        if (answerSheetPop == null) {
            answerSheetPop = new AnswerSheetPop(this, questionListBeans, new AnswerSheetAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, AnswerSheetLocalBean answerSheetLocalBean) {
                    // The page change runs only after the popup has finished dismissing.
                    answerSheetPop.dismissWith(() -> vpExamination.setCurrentItem(answerSheetLocalBean.getPosition()));
                }
            }, new AnswerSheetPop.OnPostListener() {
                @Override
                public void onPost() {
                    // Dismissing first means the submit popup opens only once the answer sheet is
                    // gone.
                    answerSheetPop.dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            showPostPop();
                        }
                    });
                }
            }, isCheckAnalysis, isZGZ);
        } else {
            answerSheetPop.refreshData(isCheckAnalysis);
        }
        return answerSheetPop;
    }

    //提交界面
    private void showPostPop() {

        //题目是否全部已做
        boolean isAllAnswered = true;
        // For every type except 12 and 13, one question with answerResult 0 marks the paper
        // incomplete for SubmitPaperPop. Types 12 and 13 always pass true and instead show how
        // many questions have a non-empty answer.
        if (type != 13 && type != 12) {
            for (QuestionAboutRsBean.DataBean.QuestionListBean questionListBean : questionListBeans) {
                if (questionListBean.getAnswerResult() == 0) {
                    isAllAnswered = false;
                    break;
                }
            }
        } else {
            isAllAnswered = true;
        }
        // On confirm, type 12 goes to postHight, 13 to postChapter and every other type to
        // postPaper(), which decides further by flags.
        SubmitPaperPop submitPaperPop = new SubmitPaperPop(this, isAllAnswered, new SubmitPaperPop.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (type == 12) {
                    postHight();
                } else if (type == 13) {
                    postChapter();
                } else {
                    postPaper();
                }
            }
        });

        if (type == 13 || type == 12) {
            // Example: 10 questions of which 4 have answers put a count of 4 into the message.
            submitPaperPop.setContent("当前已做"+saveQuesitionAnswerResultNumber()+"题,确认交卷吗?");
        }
        new XPopup.Builder(this).asCustom(submitPaperPop).show();
    }

    /**
     * Sends every answer as one questionJson string with state 1, paperId, subCourseId and dlId to
     * saveNewGPExamResult. On code 1 the answer cache is cleared and GoalActivity receives the
     * response, the type and the local bean; any other code or an error only shows a failure toast
     * and keeps this screen open.
     */
    private void postHight() {
        Map<String, Object> map = new HashMap<>();
        // paperId is the local bean id, which after a lazy load is the chapter id.
        map.put("paperId", "" + questionAboutLocalBean.getId());
        map.put("subCourseId", "" + subCourseId);
        map.put("dlId", "" + BaseApplication.getInstance().getDlId());

        StringBuffer questionJsonString = new StringBuffer();

        for (int i = 0; i < questionListBeans.size(); i++) {
            AnswerResultLocalBean resultBean;
            // Types 5, 8 and 9 send their text as subAnswer with an empty obAnswer; every other
            // type sends obAnswer with an empty subAnswer.
            if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                //简答题、计算题、填空题
                resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer());
            } else {
                //选择题 和 判断题
                resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "");
            }
            questionJsonString.append(JsonUtils.serialize(resultBean));
            // Entries are joined with the literal <gx> separator and no trailing one: three
            // questions give A<gx>B<gx>C, a single question just A.
            if (i < questionListBeans.size() - 1) {
                questionJsonString.append("<gx>");
            }
        }

        // This log runs before questionJson and state are added, so it shows only the ids.
        MyLog.INSTANCE.Logd("1-------------------------------------" + new Gson().toJson(map));
        map.put("questionJson", questionJsonString.toString());
        map.put("state", 1);
        RetrofitHelper.getQuestionService().saveNewGPExamResult(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anwserQuestionAboutLocalBean -> {
                    hideProgressBar();
                    switch (anwserQuestionAboutLocalBean.getCode()) {
                        case "1":
                            // Clearing the cached answers means a later visit to this paper
                            // restores nothing.
                            ACacheUtils.getInstance().clear("QuesitionAnswerResult" + questionAboutLocalBean.getId());
                            Intent intent = new Intent(ExaminationActivity.this, GoalActivity.class);
                            intent.putExtra("DATA", anwserQuestionAboutLocalBean);
                            intent.putExtra("TYPE", type);
                            intent.putExtra("HightChapterData", questionAboutLocalBean);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            ToastUtils.showShort("提交失败");
                            break;
                    }
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(anwserQuestionAboutLocalBean));

                }, throwable -> {
                    hideProgressBar();
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(throwable));
                    ToastUtils.showShort("提交失败");
                    throwable.printStackTrace();
                });
    }

    /**
     * Same answer encoding and result handling as postHight, but the local bean id goes under
     * courseId, there is no state field and the endpoint is saveNewZJExamResult.
     */
    private void postChapter() {
        Map<String, Object> map = new HashMap<>();
        //传递courseId
        map.put("courseId", "" + questionAboutLocalBean.getId());
        map.put("subCourseId", "" + subCourseId);
        map.put("dlId", "" + BaseApplication.getInstance().getDlId());

        StringBuffer questionJsonString = new StringBuffer();
        for (int i = 0; i < questionListBeans.size(); i++) {
            AnswerResultLocalBean resultBean;
            if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                //简答题、计算题、填空题
                resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer());
            } else {
                //选择题 和 判断题
                resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "");
            }
            questionJsonString.append(JsonUtils.serialize(resultBean));
            if (i < questionListBeans.size() - 1) {
                questionJsonString.append("<gx>");
            }
        }

        MyLog.INSTANCE.Logd("1-------------------------------------" + new Gson().toJson(map));
        map.put("questionJson", questionJsonString.toString());
        RetrofitHelper.getQuestionService().saveNewZJExamResult(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anwserQuestionAboutLocalBean -> {
                    hideProgressBar();
                    switch (anwserQuestionAboutLocalBean.getCode()) {
                        case "1":
                            ACacheUtils.getInstance().clear("QuesitionAnswerResult" + questionAboutLocalBean.getId());
                            Intent intent = new Intent(ExaminationActivity.this, GoalActivity.class);
                            intent.putExtra("DATA", anwserQuestionAboutLocalBean);
                            intent.putExtra("TYPE", type);
                            intent.putExtra("HightChapterData", questionAboutLocalBean);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            ToastUtils.showShort("提交失败");
                            break;
                    }
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(anwserQuestionAboutLocalBean));

                }, throwable -> {
                    hideProgressBar();
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(throwable));
                    ToastUtils.showShort("提交失败");
                    throwable.printStackTrace();
                });
    }

    /**
     * Called only from postPaper() when type is -10. Sends chapterId, type 2 and the joined
     * questionJson to subAnswer; on code 1 it clears the cache, sets result 250 and opens
     * GoalActivity with IS_ZGZ true.
     */
    private void postKPaper() {
        Map<String, Object> map = new HashMap<>();
        //传递chapterId
        map.put("chapterId", "" + questionAboutLocalBean.getId());
        map.put("subCourseId", "" + subCourseId);
        map.put("dlId", "" + BaseApplication.getInstance().getDlId());

        StringBuffer questionJsonString = new StringBuffer();
        for (int i = 0; i < questionListBeans.size(); i++) {
            AnswerResultLocalBean resultBean;
            if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                //简答题、计算题、填空题
                resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer());
            } else {
                //选择题 和 判断题
                resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "");
            }
            questionJsonString.append(JsonUtils.serialize(resultBean));
            if (i < questionListBeans.size() - 1) {
                questionJsonString.append("<gx>");
            }
        }

        MyLog.INSTANCE.Logd("1-------------------------------------" + new Gson().toJson(map));
        map.put("questionJson", questionJsonString.toString());
        // The request type is a fixed 2 here, independent of the type field.
        map.put("type", 2);
        MyLog.INSTANCE.Logd("2-------------------------------------" + new Gson().toJson(map));
        RetrofitHelper.getQuestionService().subAnswer(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anwserQuestionAboutLocalBean -> {
                    hideProgressBar();
                    switch (anwserQuestionAboutLocalBean.getCode()) {
                        case "1":
                            if (type == 1) {
                                EduolGetUtil.INSTANCE.exitFeature(15);
                            }
                            ACacheUtils.getInstance().clear("QuesitionAnswerResult" + questionAboutLocalBean.getId());
                            // setResult has to run before finish for the caller to receive 250.
                            setResult(250);
                            Intent intent = new Intent(ExaminationActivity.this, GoalActivity.class);
                            intent.putExtra("DATA", anwserQuestionAboutLocalBean);
                            intent.putExtra("IS_ZGZ", true);
                            startActivity(intent);
                            finish();
                            break;
                        default:
                            ToastUtils.showShort("提交失败");
                            break;
                    }
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(anwserQuestionAboutLocalBean));

                }, throwable -> {
                    hideProgressBar();
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(throwable));
                    ToastUtils.showShort("提交失败");
                    throwable.printStackTrace();
                });
    }

    /**
     * The parameter shadows the type field, so both the request and the exitFeature check see 2 on
     * the exam path and 1 on the video path. Only the question ids are sent, comma-joined: ids 11,
     * 12 and 13 become 11,12,13.
     */
    private void postPaper(int type) {
        Map<String, Object> map = new HashMap<>();
        //传递chapterId
        map.put("chapterId", "" + questionAboutLocalBean.getId());
        map.put("subCourseId", "" + subCourseId);
        map.put("type", "" + type);
        map.put("dlId", "" + BaseApplication.getInstance().getDlId());
        StringBuilder builder = new StringBuilder();
        Integer[] questionAnswerResultBeans = new Integer[questionListBeans.size()];
        for (int i = 0; i < questionListBeans.size(); i++) {

            builder.append(questionListBeans.get(i).getId());
            if (i != questionListBeans.size() - 1) {
                builder.append(",");
            }
        }

        MyLog.INSTANCE.Logd("1-------------------------------------" + new Gson().toJson(map));
        map.put("questionIds", builder.toString());
        MyLog.INSTANCE.Logd("2-------------------------------------" + new Gson().toJson(map));
        RetrofitHelper.getQuestionService().submitAnswer(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(anwserQuestionAboutLocalBean -> {
                    hideProgressBar();
                    switch (anwserQuestionAboutLocalBean.getCode()) {
                        case "1":
                            if (type == 1) {
                                EduolGetUtil.INSTANCE.exitFeature(15);
                            }
                            ToastUtils.showShort("提交成功");

                            ACacheUtils.getInstance().clear("QuesitionAnswerResult" + questionAboutLocalBean.getId());

                            setResult(250);

                            // The result screen gets TYPE as the string 5, both analysis flags set
                            // and SUB_COURSE_ID -2.
                            Intent intent = new Intent(ExaminationActivity.this, GoalActivity.class).putExtra("TYPE", "5");
                            intent.putExtra("DATA", anwserQuestionAboutLocalBean);
                            intent.putExtra("IS_ANALYSIS", true);
                            intent.putExtra("IS_GOALFROM", true);
                            intent.putExtra("SUB_COURSE_ID", -2);
                            startActivity(intent);
                            finish();

                            break;

                        default:
                            ToastUtils.showShort("提交失败");
                            break;
                    }
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(anwserQuestionAboutLocalBean));

                }, throwable -> {
                    hideProgressBar();
                    MyLog.INSTANCE.Logd("提交失败========" + new Gson().toJson(throwable));
                    ToastUtils.showShort("提交失败");
                    throwable.printStackTrace();
                });
    }

    /**
     * Shows the progress bar that the routed submit callbacks hide, then publishes the answered
     * list and picks a route. The general path encodes all answers, chooses request keys by isZGZ,
     * type and the user's exercise settings, and posts them as multipart parts.
     */
    private void postPaper() {
        MyLog.INSTANCE.Logd("交卷数据========" + new Gson().toJson(questionListBeans));
        showProgressBar("交卷中...");
        // The answered list is stored on a shared static holder before submitting. postPaper(int)
        // hands the result screen the server's answer.
        if (QuestionChildFragment.anwserQuestionAboutLocalBean != null) {
            QuestionChildFragment.anwserQuestionAboutLocalBean.setQuestionListBeans(questionListBeans);
        } else {
            QuestionAboutLocalBean anwserQuestionAboutLocalBean = new QuestionAboutLocalBean();
            anwserQuestionAboutLocalBean.setQuestionListBeans(questionListBeans);
            BaseApplication.anwserQuestionAboutLocalBean = anwserQuestionAboutLocalBean;
        }
        // These checks return early, so change_text_exam wins over change_text_video, and both win
        // over type -10.
        if (change_text_exam) {
            postPaper(2);
            return;
        }
        if (change_text_video) {
            postPaper(1);
            return;
        }
        if (type == -10) {
            postKPaper();
            return;
        }

        StringBuffer questionJsonString = new StringBuffer();

        // All three branches encode the answers the same way, types 5, 8 and 9 as subAnswer and
        // the rest as obAnswer, joined with <gx>.
        if (isZGZ) {
            for (int i = 0; i < questionListBeans.size(); i++) {
                AnswerResultLocalBean resultBean;
                if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                    //简答题、计算题、填空题
                    resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer());
                } else {
                    //选择题 和 判断题
                    resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "");
                }
                questionJsonString.append(JsonUtils.serialize(resultBean));
                if (i < questionListBeans.size() - 1) {
                    questionJsonString.append("<gx>");
                }
            }
        } else if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() != null && ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getQuestionModel() == 0) {
            for (int i = 0; i < questionListBeans.size(); i++) {
                AnswerResultLocalBean resultBean;
                if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                    //简答题、计算题、填空题
                    resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer());
                } else {
                    //选择题 和 判断题
                    resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "");
                }
                questionJsonString.append(JsonUtils.serialize(resultBean));
                if (i < questionListBeans.size() - 1) {
                    questionJsonString.append("<gx>");
                }
            }
        } else {
            for (int i = 0; i < questionListBeans.size(); i++) {
                AnswerResultLocalBean resultBean;
                if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                    //简答题、计算题、填空题
                    resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer());
                } else {
                    //选择题 和 判断题
                    resultBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "");
                }
                questionJsonString.append(JsonUtils.serialize(resultBean));
                if (i < questionListBeans.size() - 1) {
                    questionJsonString.append("<gx>");
                }
            }
        }

        String questionJson = questionJsonString.toString();
        Map<String, String> map = new HashMap<>();
        try {
            // Under isZGZ the type field maps to a request type: 5 sends 2, 6 sends 1, 50 sends 3,
            // while 7 or 8 send paperId instead; other types send neither.
            if (isZGZ) {
                if (type == 5) {
                    map.put("type", String.valueOf(2));
                }
                if (type == 6) {
                    map.put("type", String.valueOf(1));
                }
                if (type == 50) {
                    map.put("type", String.valueOf(3));
                }
                if (type == 7 || type == 8) {
                    map.put("paperId", String.valueOf(questionAboutLocalBean.getId()));
                }
            } else {
                // Outside isZGZ, question model 0 sends paperId only for types 7 and 8, while any
                // other model, or absent exercise settings, always sends it.
                if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() != null && ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getQuestionModel() == 0) {
                    if (type == 7 || type == 8) {
                        map.put("paperId", String.valueOf(questionAboutLocalBean.getId()));
                    }
                } else {
                    //传递paperId
                    map.put("paperId", String.valueOf(questionAboutLocalBean.getId()));
                }
            }

            // These keys and questionJson are added for every branch above; questionJson comes
            // after the log so the log stays short.
            map.put("subCourseId", String.valueOf(subCourseId));
            map.put("dlId", String.valueOf(BaseApplication.getInstance().getDlId()));

            MyLog.INSTANCE.Logd("111========" + new Gson().toJson(map));
            MyLog.INSTANCE.Logd("========" + new Gson().toJson(questionJson));
            map.put("questionJson", questionJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.INSTANCE.Logd("========dbc" + map);
        // Non-ZGZ users whose exercise settings are absent or have a model other than 0 go to
        // postPaper; isZGZ users and model-0 users share zgzPostPaper, whose success opens the
        // result screen with IS_ZGZ true.
        if (!isZGZ && (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() == null || ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getQuestionModel() != 0)) {
            RetrofitHelper.getQuestionService().postPaper(generateRequestBody(map))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(anwserQuestionAboutLocalBean -> {
                        hideProgressBar();
                        switch (anwserQuestionAboutLocalBean.getCode()) {
                            case "1":
                                if (type == 1) {
                                    EduolGetUtil.INSTANCE.exitFeature(15);
                                }
                                ACacheUtils.getInstance().clear("QuesitionAnswerResult" + questionAboutLocalBean.getId());
                                setResult(250);
                                Intent intent = new Intent(ExaminationActivity.this, GoalActivity.class);
                                intent.putExtra("DATA", anwserQuestionAboutLocalBean);
                                startActivity(intent);
                                finish();
                                break;

                            default:
                                // A failure code without a message shows nothing, and the screen
                                // stays open.
                                if (anwserQuestionAboutLocalBean.getMessage() != null) {
                                    ToastUtils.showShort(anwserQuestionAboutLocalBean.getMessage());
                                }
                                break;
                        }
                        MyLog.INSTANCE.Logd("交卷失败========" + new Gson().toJson(anwserQuestionAboutLocalBean));

                    }, throwable -> {
                        hideProgressBar();
                        MyLog.INSTANCE.Logd("交卷失败dbc========" + new Gson().toJson(throwable));
                        // A message starting with Unable to is shown as a network problem; any
                        // other message is shown as it is.
                        if (throwable.getMessage().startsWith("Unable to")) {
                            ToastUtils.showShort("网络不佳或者无网络");
                        } else {
                            ToastUtils.showShort(throwable.getMessage());
                        }
                        throwable.printStackTrace();
                    });
        } else {
            RetrofitHelper.getQuestionService().zgzPostPaper(generateRequestBody(map))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(anwserQuestionAboutLocalBean -> {
                        hideProgressBar();
                        switch (anwserQuestionAboutLocalBean.getCode()) {
                            case "1":
                                if (type == 1) {
                                    EduolGetUtil.INSTANCE.exitFeature(15);
                                }
                                ACacheUtils.getInstance().clear("QuesitionAnswerResult" + questionAboutLocalBean.getId());
                                setResult(250);
                                Intent intent = new Intent(ExaminationActivity.this, GoalActivity.class);
                                intent.putExtra("DATA", anwserQuestionAboutLocalBean);
                                intent.putExtra("IS_ZGZ", true);
                                startActivity(intent);
                                finish();
                                break;
                            default:
                                if (anwserQuestionAboutLocalBean.getMessage() != null) {
                                    ToastUtils.showShort(anwserQuestionAboutLocalBean.getMessage());
                                }
                                break;
                        }
                        MyLog.INSTANCE.Logd("交卷 next========" + new Gson().toJson(anwserQuestionAboutLocalBean));

                    }, throwable -> {
                        hideProgressBar();
                        MyLog.INSTANCE.Logd("交卷失败========" + throwable);
                        if (throwable.getMessage().startsWith("Unable to")) {
                            ToastUtils.showShort("网络不佳或者无网络");
                        } else {
                            ToastUtils.showShort(throwable.getMessage());
                        }
                        throwable.printStackTrace();
                    });
        }


    }

    /**
     * Wraps each string value in a multipart/form-data RequestBody under the same key for the
     * multipart submit calls, turning null into an empty body. Example: dlId mapped to 7 becomes
     * one part named dlId whose body is 7.
     */
    private static Map<String, RequestBody> generateRequestBody(Map<String, String> requestDataMap) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        Iterator entries = requestDataMap.keySet().iterator();
        while (entries.hasNext()) {
            String key = (String) entries.next();
            String value = requestDataMap.get(key);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), value == null ? "" : value);
            requestBodyMap.put(key, requestBody);
        }

        return requestBodyMap;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2 && data != null) {
            hasPost = data.getBooleanExtra("RETURN", false);
            tvExaminationPost.setVisibility(View.GONE);
            // The flag is static, so from here on the answer sheet's next refresh and
            // setAnswerResult's advance rule both follow analysis mode.
            isCheckAnalysis = true;
            MyLog.INSTANCE.Logd("111111111111111");
        } else {
            activityFinish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    //当前题目答题结果
    public void setAnswerResult(int answerResult, boolean isSubmit) {
        // Sets only the result of the current page's question; its stored answer stays and the
        // pager does not move.
        questionListBeans.get(vpExamination.getCurrentItem()).setAnswerResult(answerResult);
    }

    //设置当前题答题内容
    public void setAnswerResult(int answerResult, String subAnswer) {
        // An empty answer returns before anything is written, so it neither replaces a stored
        // answer nor advances.
        if (TextUtils.isEmpty(subAnswer)) {
            return;
        }

        // Both writes go to the question at the current pager index; showPostPop treats a result
        // of 0 as unanswered.
        questionListBeans.get(vpExamination.getCurrentItem()).setAnswerResult(answerResult);
        questionListBeans.get(vpExamination.getCurrentItem()).setAnswer(subAnswer);

        MyLog.INSTANCE.Logd("试题提交数据====isCheckAnalysis is " + isCheckAnalysis + "   answerResult is " + answerResult + "   当前页 is " + vpExamination.getCurrentItem());

        //非解析模式直接跳下一题 解析模式下答题结果为1才跳
        if (!isCheckAnalysis) {
            next();
        } else if (answerResult == 1) {
            next();
        }
    }


    /**
     * Before the last page it waits 500 ms, then on the UI thread either advances one page or
     * shows the last-question toast if the pager has reached the end by then. On the last page no
     * timer runs and only toasts are shown: the filtered one is limited by lastQuestionToastShown,
     * the unfiltered one appears on every call.
     */
    public void next() {

        if (!isLastPager) {
            // Observable.timer emits on a background scheduler, which is why the page change is
            // posted through runOnUiThread.
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked after the delay because the user may have swiped to the
                            // last page meanwhile.
                            if (fragments.size() == vpExamination.getCurrentItem() + 1) {
                                if (quesitionType >0){
                                    Toast.makeText(mContext, "已是最后一题", Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(mContext, "已是最后一题,做完请交卷", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A subCourseId of -2 keeps the pager on the current question
                                // after each answer.
                                if (subCourseId != -2) {
                                    vpExamination.setCurrentItem(vpExamination.getCurrentItem() + 1);
                                }
                            }
                        }
                    });

                }
            });
       }else if (quesitionType >0){
            // When the list is filtered by type, the "last question" toast is shown at most once
            // per activity, because lastQuestionToastShown is counted up to 1.
            if (lastQuestionToastShown<1 && fragments.size() == vpExamination.getCurrentItem() + 1){
                lastQuestionToastShown++;
                Toast.makeText(mContext, "已是最后一题", Toast.LENGTH_SHORT).show();
            }
        }else if (fragments.size() == vpExamination.getCurrentItem() + 1){
            Toast.makeText(mContext, "已是最后一题,做完请交卷", Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * Merges this session's non-empty answers with the cached ones by question type, writes the
     * result back under the paper's cache key and then finishes the activity. Because
     * initViewPager copied matching cached answers into the beans, those answers are usually part
     * of this session's list as well.
     */
    private void saveQuesitionAnswerResult() {
        // Without questions or a paper bean there is nothing to key the cache on, so the activity
        // just closes.
        if (questionListBeans == null || questionAboutLocalBean == null) {
            finish();
            return;
        }
        List<AnswerResultLocalBean> answered = new ArrayList<>();

        AnswerResultLocalBean resultLocalBean;
        // Each branch builds the same entries, holding the id, the answer in obAnswer or subAnswer
        // by type and the type id the merge below groups by; questions with an empty answer are
        // skipped.
        if (isZGZ) {
            for (int i = 0; i < questionListBeans.size(); i++) {
                if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                    resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer(), questionListBeans.get(i).getQuestionTypeId());
                } else {
                    resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "", questionListBeans.get(i).getQuestionTypeId());
                }
                if (TextUtils.isEmpty(questionListBeans.get(i).getAnswer())) {
                    continue;
                }
                answered.add(resultLocalBean);
            }
        } else {
            if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() != null && ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getQuestionModel() == 0) {
                for (int i = 0; i < questionListBeans.size(); i++) {
                    if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer(), questionListBeans.get(i).getQuestionTypeId());
                    } else {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "", questionListBeans.get(i).getQuestionTypeId());
                    }
                    if (TextUtils.isEmpty(questionListBeans.get(i).getAnswer())) {
                        continue;
                    }
                    answered.add(resultLocalBean);
                }
            } else {
                for (int i = 0; i < questionListBeans.size(); i++) {
                    if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer(), questionListBeans.get(i).getQuestionTypeId());
                    } else {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "", questionListBeans.get(i).getQuestionTypeId());
                    }
                    if (TextUtils.isEmpty(questionListBeans.get(i).getAnswer())) {
                        continue;
                    }
                    answered.add(resultLocalBean);
                }
            }
        }

        //按题型合并本地缓存与本次作答 本次有作答的题型优先
        List<AnswerResultLocalBean> listALLAnswerResultJson = new ArrayList<>();
        List<AnswerResultLocalBean> listSingleAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listMultipleAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listJudgeAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listUncertainAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listShortAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listCalculateAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listFillBlankAnswerResult = new ArrayList<>();
        // Cached entries are copied field by field into one list per type; entries with any other
        // type id are dropped here.
        if (listAnswerResultJson != null && listAnswerResultJson.size() > 0) {
            for (int i = 0; i < listAnswerResultJson.size(); i++) {
                switch (listAnswerResultJson.get(i).getQuestionTypeId()) {
                    case 1:
                        AnswerResultLocalBean singleAnswerResult = new AnswerResultLocalBean();
                        singleAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        singleAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        singleAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        singleAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listSingleAnswerResult.add(singleAnswerResult);
                        break;
                    case 2:
                        AnswerResultLocalBean mutipleAnswerResult = new AnswerResultLocalBean();
                        mutipleAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        mutipleAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        mutipleAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        mutipleAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listMultipleAnswerResult.add(mutipleAnswerResult);
                        break;
                    case 3:
                        AnswerResultLocalBean judgeAnswerResult = new AnswerResultLocalBean();
                        judgeAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        judgeAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        judgeAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        judgeAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listJudgeAnswerResult.add(judgeAnswerResult);
                        break;
                    case 4:
                        AnswerResultLocalBean uncertainAnswerResult = new AnswerResultLocalBean();
                        uncertainAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        uncertainAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        uncertainAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        uncertainAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listUncertainAnswerResult.add(uncertainAnswerResult);
                        break;
                    case 5:
                        AnswerResultLocalBean shortAnswerResult = new AnswerResultLocalBean();
                        shortAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        shortAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        shortAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        shortAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listShortAnswerResult.add(shortAnswerResult);
                        break;
                    case 8:
                        AnswerResultLocalBean calculateAnswerResult = new AnswerResultLocalBean();
                        calculateAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        calculateAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        calculateAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        calculateAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listCalculateAnswerResult.add(calculateAnswerResult);
                        break;
                    case 9:
                        AnswerResultLocalBean fillBlackAnswerResult = new AnswerResultLocalBean();
                        fillBlackAnswerResult.setQuestionTypeId(listAnswerResultJson.get(i).getQuestionTypeId());
                        fillBlackAnswerResult.setObAnswer(listAnswerResultJson.get(i).getObAnswer());
                        fillBlackAnswerResult.setSubAnswer(listAnswerResultJson.get(i).getSubAnswer());
                        fillBlackAnswerResult.setId(listAnswerResultJson.get(i).getId());
                        listFillBlankAnswerResult.add(fillBlackAnswerResult);
                        break;
                }
            }
        }


        List<AnswerResultLocalBean> listNewSingleAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listNewMultipleAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listNewJudgeAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listNewUncertainAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listNewShortAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listNewCalculateAnswerResult = new ArrayList<>();
        List<AnswerResultLocalBean> listNewFillBlankAnswerResult = new ArrayList<>();
        // This session's answers are grouped the same way.
        if (answered != null && answered.size() > 0) {
            for (int i = 0; i < answered.size(); i++) {
                switch (answered.get(i).getQuestionTypeId()) {
                    case 1:
                        AnswerResultLocalBean singleAnswerResult = new AnswerResultLocalBean();
                        singleAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        singleAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        singleAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        singleAnswerResult.setId(answered.get(i).getId());
                        listNewSingleAnswerResult.add(singleAnswerResult);
                        break;
                    case 2:
                        AnswerResultLocalBean mutipleAnswerResult = new AnswerResultLocalBean();
                        mutipleAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        mutipleAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        mutipleAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        mutipleAnswerResult.setId(answered.get(i).getId());
                        listNewMultipleAnswerResult.add(mutipleAnswerResult);
                        break;
                    case 3:
                        AnswerResultLocalBean judgeAnswerResult = new AnswerResultLocalBean();
                        judgeAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        judgeAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        judgeAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        judgeAnswerResult.setId(answered.get(i).getId());
                        listNewJudgeAnswerResult.add(judgeAnswerResult);
                        break;
                    case 4:
                        AnswerResultLocalBean uncertainAnswerResult = new AnswerResultLocalBean();
                        uncertainAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        uncertainAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        uncertainAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        uncertainAnswerResult.setId(answered.get(i).getId());
                        listNewUncertainAnswerResult.add(uncertainAnswerResult);
                        break;
                    case 5:
                        AnswerResultLocalBean shortAnswerResult = new AnswerResultLocalBean();
                        shortAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        shortAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        shortAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        shortAnswerResult.setId(answered.get(i).getId());
                        listNewShortAnswerResult.add(shortAnswerResult);
                        break;
                    case 8:
                        AnswerResultLocalBean calculateAnswerResult = new AnswerResultLocalBean();
                        calculateAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        calculateAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        calculateAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        calculateAnswerResult.setId(answered.get(i).getId());
                        listNewCalculateAnswerResult.add(calculateAnswerResult);
                        break;
                    case 9:
                        AnswerResultLocalBean fillBlackAnswerResult = new AnswerResultLocalBean();
                        fillBlackAnswerResult.setQuestionTypeId(answered.get(i).getQuestionTypeId());
                        fillBlackAnswerResult.setObAnswer(answered.get(i).getObAnswer());
                        fillBlackAnswerResult.setSubAnswer(answered.get(i).getSubAnswer());
                        fillBlackAnswerResult.setId(answered.get(i).getId());
                        listNewFillBlankAnswerResult.add(fillBlackAnswerResult);
                        break;
                }
            }
        }

        // For each type, any session answer of that type replaces every cached entry of that type;
        // otherwise the cached ones are kept. Example: cached singles A and B, a session single C
        // only, and a cached judge D with no session judge save as C, then D. The saved order is
        // single, multiple, judge, uncertain, short, calculation, fill-blank.
        if (listNewSingleAnswerResult != null && listNewSingleAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewSingleAnswerResult);
        } else if (listSingleAnswerResult != null && listSingleAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listSingleAnswerResult);
        }

        if (listNewMultipleAnswerResult != null && listNewMultipleAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewMultipleAnswerResult);
        } else if (listMultipleAnswerResult != null && listMultipleAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listMultipleAnswerResult);
        }


        if (listNewJudgeAnswerResult != null && listNewJudgeAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewJudgeAnswerResult);
        } else if (listJudgeAnswerResult != null && listJudgeAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listJudgeAnswerResult);
        }

        if (listNewUncertainAnswerResult != null && listNewUncertainAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewUncertainAnswerResult);
        } else if (listUncertainAnswerResult != null && listUncertainAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listUncertainAnswerResult);
        }


        if (listNewShortAnswerResult != null && listNewShortAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewShortAnswerResult);
        } else if (listShortAnswerResult != null && listShortAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listShortAnswerResult);
        }


        if (listNewCalculateAnswerResult != null && listNewCalculateAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewCalculateAnswerResult);
        } else if (listCalculateAnswerResult != null && listCalculateAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listCalculateAnswerResult);
        }

        if (listNewFillBlankAnswerResult != null && listNewFillBlankAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listNewFillBlankAnswerResult);
        } else if (listFillBlankAnswerResult != null && listFillBlankAnswerResult.size() > 0) {
            listALLAnswerResultJson.addAll(listFillBlankAnswerResult);
        }


        // An empty merge leaves the previous cache untouched rather than clearing it; finish runs
        // either way.
        if (listALLAnswerResultJson != null && listALLAnswerResultJson.size() > 0) {
            ACacheUtils.getInstance().setValue("QuesitionAnswerResult" + questionAboutLocalBean.getId(), new Gson().toJson(listALLAnswerResultJson));
        }
        finish();
    }


    @Override
    public void onBackPressed() {
        if (type == 1) {
            activityFinish();
        } else if (type == 12 && !isCheckAnalysis) {
            // The same popup class as the time-up case, set to its type 2 form; confirming it
            // closes without saving.
            QuesitionTimePop quesitionTimePop = new QuesitionTimePop(mContext);
            quesitionTimePop.setTypeQuesition(2);
            quesitionTimePop.setOnClickTimeListener(new QuesitionTimePop.OnClickTimeListener() {
                @Override
                public void onClickTimeListener() {
                    finish();

                }
            });
            new XPopup.Builder(mContext).asCustom(quesitionTimePop).show();
        } else {
            finish();
        }
    }

    /**
     * saveQuesitionAnswerResult finishes the activity itself, so this one call both saves and
     * closes, for the back key on type 1 and for onActivityResult.
     */
    private void activityFinish() {

        saveQuesitionAnswerResult();
    }

    /**
     * Counts the questions whose answer is non-empty; every branch builds entries only to count
     * them, so all give the same number. Example: 10 questions, 4 with answers, returns 4, and an
     * answer restored from the cache counts because initViewPager copied it into the bean.
     */
    private int saveQuesitionAnswerResultNumber() {
        List<AnswerResultLocalBean> answered = new ArrayList<>();

        AnswerResultLocalBean resultLocalBean;
        if (isZGZ) {
            for (int i = 0; i < questionListBeans.size(); i++) {
                if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                    resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer(), questionListBeans.get(i).getQuestionTypeId());
                } else {
                    resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "", questionListBeans.get(i).getQuestionTypeId());
                }
                if (TextUtils.isEmpty(questionListBeans.get(i).getAnswer())) {
                    continue;
                }
                answered.add(resultLocalBean);
            }
        } else {
            if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() != null && ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getQuestionModel() == 0) {
                for (int i = 0; i < questionListBeans.size(); i++) {
                    if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer(), questionListBeans.get(i).getQuestionTypeId());
                    } else {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "", questionListBeans.get(i).getQuestionTypeId());
                    }
                    if (TextUtils.isEmpty(questionListBeans.get(i).getAnswer())) {
                        continue;
                    }
                    answered.add(resultLocalBean);
                }
            } else {
                for (int i = 0; i < questionListBeans.size(); i++) {
                    if (questionListBeans.get(i).getQuestionTypeId() == 5 || questionListBeans.get(i).getQuestionTypeId() == 8 || questionListBeans.get(i).getQuestionTypeId() == 9) {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), "", questionListBeans.get(i).getAnswer(), questionListBeans.get(i).getQuestionTypeId());
                    } else {
                        resultLocalBean = new AnswerResultLocalBean(questionListBeans.get(i).getId(), questionListBeans.get(i).getAnswer(), "", questionListBeans.get(i).getQuestionTypeId());
                    }
                    if (TextUtils.isEmpty(questionListBeans.get(i).getAnswer())) {
                        continue;
                    }
                    answered.add(resultLocalBean);
                }
            }
        }

        return answered.size();
    }
}
