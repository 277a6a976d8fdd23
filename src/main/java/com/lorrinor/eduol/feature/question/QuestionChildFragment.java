/*
 * Shows the question papers or chapters of one sub-course in a swipe-to-refresh list, and opens
 * exam screens when a row or a header entry is tapped. The ZGZ flag from BaseApplication picks the
 * mode throughout. In one mode, papers come from the free paper list and a header with online
 * exam, past-year and wrong-question entries is inflated. In the other, chapters come from the
 * free chapter list and a header with five practice entries is inflated. Replies are mapped by the
 * two filterData overloads into the shared data list behind QuestionChildAdapter2, whose row taps
 * come back to onItemChildClick with a position into that same list. Every request sends the
 * sub-course id read from the fragment arguments, and refresh, empty or error taps and any
 * activity result all reload the list.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnItemChildClickListener;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.question.ChapterListBySubCourseIdDataBean;
import com.lorrinor.eduol.data.model.question.Data;
import com.lorrinor.eduol.data.model.question.OnlineExamTimeDataBean;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.data.model.question.QuestionListDataBean;
import com.lorrinor.eduol.data.model.question.QuestionX;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.filedownload.LoginTipPop;
import com.lorrinor.eduol.feature.question.adapter.QuestionChildAdapter2;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class drives the hooks finishCreateView and lazyLoad. Implementing the refresh and
 * item-child listeners lets every reload and every row-driven exam launch run through this one
 * class.
 */
public class QuestionChildFragment extends RxLazyFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * ButterKnife-bound views from fragment_question_child; cesi carries the header title that
     * updataView sets for the current mode.
     */
    @BindView(R.id.srl_question)
    SwipeRefreshLayout srlQuestion;
    @BindView(R.id.cesi)
    TextView cesi;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    /**
     * Root of the five-entry practice header, looked up after view_stub is inflated; it stays null
     * until then, so each visibility change checks for null first.
     */
    CoordinatorLayout layout;
    CoordinatorLayout zx_layout;
    TextView simulation_practice;
    TextView chapter_practice;
    TextView day_practice;
    TextView all_year_questions;
    TextView wrong_practice;
    /**
     * Shown when a load fails or the reply code is not the success code; hidden at the start of
     * reply handling.
     */
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    /**
     * Header stubs, one per layout; each mode inflates only its own stub, guarded by the load
     * flags below.
     */
    ViewStub zx_view_stub;
    ViewStub zk_new_view_stub;
    ViewStub view_stub;
    /**
     * Looked up after zk_new_view_stub is inflated; it may be null, which the visibility toggles
     * allow for.
     */
    CoordinatorLayout zk_layout;
    TextView all_practice;
    TextView sig_practice;
    /**
     * Clickable rows of the inflated zk_new_view_stub layout; their listeners are set once, while
     * load_zk_new_view_stub is still false.
     */
    LinearLayout onlineExamLinearLayout;
    LinearLayout allYearLinearLayout;
    LinearLayout wrongLinearLayout;
    /**
     * Sub-course read from the "DATA" argument in initData; its id goes into every request and
     * every launched screen, so it must be set before getDataList runs.
     */
    public SubCourseLocalBean subCourseLocalBean;
    /**
     * Static, so it is shared by every instance and outlives this fragment; it holds the question
     * set last prepared for an exam screen and is overwritten by each launch path that assigns it.
     */
    public static QuestionAboutLocalBean anwserQuestionAboutLocalBean;
    /**
     * Backing list handed to QuestionChildAdapter2 by reference; reloads clear and refill this
     * same object and then notify the adapter, and adapter positions index into it.
     */
    private List<QuestionAboutLocalBean> data = new ArrayList<>();
    /**
     * A ViewStub can be inflated only once, since inflate throws after the stub has left its
     * parent; these flags keep updataView from inflating the same stub twice.
     */
    private boolean load_view_stub = false;
    private boolean load_zk_new_view_stub = false;
    private boolean load_zx_view_stub = false;
    private QuestionChildAdapter2 questionChildAdapter;
    /**
     * Last non-empty paper list reply, stored together with the rows built from it in the non-ZGZ
     * branch of getDataList.
     */
    private QuestionAboutRsBean questionAboutRsBean;
    /**
     * Last non-empty chapter reply; getZGZDataTopics reads the tapped chapter from it by position,
     * which lines up with data because filterData maps chapters one-to-one in reply order.
     */
    private ChapterListBySubCourseIdDataBean chapterListBySubCourseIdDataBean;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_question_child;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
        updataView();
    }

    private void initView() {
        // The refresh spinner scales in and travels from offset 0 down to 100 pixels.
        srlQuestion.setProgressViewOffset(true, 0, 100);
        srlQuestion.setOnRefreshListener(this);
        setStatusView(rvQuestion);
        // Stub references are taken here because a stub removes itself from the hierarchy once
        // inflated; any lookup failure is printed and skipped.
        try {
            //自控
            zx_view_stub = rootView.findViewById(R.id.zx_view_stub);
            //中控
            view_stub = rootView.findViewById(R.id.view_stub);
            //新自控
            zk_new_view_stub = rootView.findViewById(R.id.zk_new_view_stub);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {
        getDataList();
    }

    /**
     * Creates the adapter and configures the RecyclerView on first use only, so repeated reloads
     * reuse both; passing this as the listener routes row taps to onItemChildClick.
     */
    private QuestionChildAdapter2 getQuestionChildAdapter() {
        if (questionChildAdapter == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvQuestion.setLayoutManager(mLayoutManager);
            // Fixed size tells the list that its bounds do not depend on its contents, and
            // disabling nested scrolling stops it from taking part in nested scrolling with its
            // parent.
            rvQuestion.setHasFixedSize(true);
            rvQuestion.setNestedScrollingEnabled(false);
            questionChildAdapter = new QuestionChildAdapter2(getContext(), data, this);
            rvQuestion.setAdapter(questionChildAdapter);
        }
        return questionChildAdapter;
    }


    /**
     * Requests the list for the current mode and rebuilds data from a successful, non-empty reply.
     * The same method serves first load, pull to refresh, empty and error retries, and returns
     * from exam screens. Each request is bound to the fragment lifecycle through bindToLifecycle,
     * so its reply is not delivered after the matching teardown event.
     */
    private void getDataList() {
        if (!BaseApplication.getIsZGZ()) {
            // As in every request here, the parameter map is passed through
            // CommonEncryptionUtils.getEncryptionMap before the call.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("subCourseId", subCourseLocalBean.getId());
            paramsMap.put("paperType", "1");
            RetrofitHelper.getQuestionService()
                    .getFreePaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QuestionAboutRsBean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(QuestionAboutRsBean questionListDataBean) {
                            // These run for every reply, success or not: the empty view is hidden
                            // and both spinners are stopped before the code is checked.
                            tv_empty_view.setVisibility(View.GONE);
                            hideProgressBar();
                            if (srlQuestion != null) {
                                srlQuestion.setRefreshing(false);
                            }

                            switch (questionListDataBean.getCode()) {
                                case "1": {
                                    // A success with no entries returns here, keeping the previous
                                    // rows and the previous questionAboutRsBean on screen with the
                                    // empty view hidden.
                                    if (questionListDataBean.getData() == null || questionListDataBean.getData().size() == 0) {
                                        return;
                                    }
                                    // Stored together with the rebuilt rows, so positions from the
                                    // adapter match entries in this reply.
                                    questionAboutRsBean = questionListDataBean;
                                    // Clear plus addAll on the same list object keeps the
                                    // adapter's reference valid; the adapter itself is created on
                                    // the first non-empty reply.
                                    data.clear();
                                    data.addAll(filterData(questionListDataBean));
                                    getQuestionChildAdapter().notifyDataSetChanged();
                                    break;
                                }
                                default:
                                    // The toast is shown only while the fragment is attached to an
                                    // activity; the empty view is shown either way, and the old
                                    // rows remain.
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), questionListDataBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    tv_empty_view.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();

                            hideProgressBar();
                            // Error path: spinners stopped and the empty view shown, while the
                            // rows already in data stay in place.
                            srlQuestion.setRefreshing(false);
                            tv_empty_view.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            //资格证章节
            Map<String, Object> paramsMap = new HashMap<>();
            // Chapter request sends type "3" along with the sub-course id.
            paramsMap.put("subCourseId", subCourseLocalBean.getId());
            paramsMap.put("type", "3");
            RetrofitHelper.getQuestionService()
                    .getFreeChapterListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(chapterListBySubCourseIdDataBean -> {
                        hideProgressBar();
                        // When the bound refresh view is gone, the reply is dropped before any
                        // other view is touched.
                        if (srlQuestion != null) {
                            srlQuestion.setRefreshing(false);
                        } else {
                            return;
                        }

                        tv_empty_view.setVisibility(View.GONE);
                        switch (chapterListBySubCourseIdDataBean.getCode()) {
                            case "1":
                                // A non-empty success replaces data and the stored chapter reply
                                // together, keeping row positions aligned with
                                // chapterListBySubCourseIdDataBean for getZGZDataTopics.
                                if (chapterListBySubCourseIdDataBean.getData() != null && chapterListBySubCourseIdDataBean.getData().size() != 0) {
                                    data.clear();
                                    this.chapterListBySubCourseIdDataBean = chapterListBySubCourseIdDataBean;
                                    data.addAll(filterData(chapterListBySubCourseIdDataBean));
                                    getQuestionChildAdapter().notifyDataSetChanged();
                                }
                                break;
                            default:
                                // Any code other than "1" shows the empty view without a message
                                // and keeps the old rows.
                                tv_empty_view.setVisibility(View.VISIBLE);
                                break;
                        }
                    }, throwable -> {
                        // Same null guard as the success path; otherwise the empty view is shown
                        // and the error printed.
                        hideProgressBar();
                        if (srlQuestion != null) {
                            srlQuestion.setRefreshing(false);
                        } else {
                            return;
                        }
                        tv_empty_view.setVisibility(View.VISIBLE);
                        throwable.printStackTrace();
                    });
        }
    }

    //资格证章节
    private List<QuestionAboutLocalBean> filterData(ChapterListBySubCourseIdDataBean dataBean) {
        // Maps each chapter to one row in reply order, so a row's index equals its chapter's index
        // in the reply. The written flag, the resolution flag and the full score are fixed for
        // every chapter, while the passing score slot carries the chapter test count.
        List<QuestionAboutLocalBean> unitMenuLocalBeans = new ArrayList<>();
        List<Data> rsBeans = dataBean.getData();
        for (Data rsBean : rsBeans) {
            QuestionAboutLocalBean unitMenuLocalBean = new QuestionAboutLocalBean();
            unitMenuLocalBean.setId(rsBean.getId());
            unitMenuLocalBean.setPaperName(rsBean.getName());
            unitMenuLocalBean.setWrited(true); //做过的试卷
            unitMenuLocalBean.setSeeResolution(false); //是否查看了试卷解析
            unitMenuLocalBean.setAllScore(10086);  //试卷满分
            // Joins the non-zero question counts. Each part after the first gets a leading space,
            // but the single-choice part never does. For example, radio 10, checkbox 5, judge 0
            // and short answer 2 give "单选:10 多选:5 简答:2". With radio 0 and checkbox 3 alone the
            // result is " 多选:3", and all-zero counts leave it empty.
            String cont = "";
            if (rsBean.getRadioNum() != 0) {
                cont = "单选" + ":" + rsBean.getRadioNum();
            }
            if (rsBean.getCheckboxNum() != 0) {
                cont = cont + " 多选" + ":" + rsBean.getCheckboxNum();
            }
            if (rsBean.getJudgeNum() != 0) {
                cont = cont + " 判断" + ":" + rsBean.getJudgeNum();
            }
            if (rsBean.getUncertaintyNum() != 0) {
                cont = cont + " 不定项选择" + ":" + rsBean.getUncertaintyNum();
            }
            if (rsBean.getShortAnswerNum() != 0) {
                cont = cont + " 简答" + ":" + rsBean.getShortAnswerNum();
            }
            unitMenuLocalBean.setPassingScore(rsBean.getChapterTestExamNum());  //试卷及格线
            unitMenuLocalBean.setQuestionContent(cont);
            unitMenuLocalBean.setIsOpen(rsBean.isOpen());
            unitMenuLocalBeans.add(unitMenuLocalBean);
        }
        return unitMenuLocalBeans;
    }

    /**
     * Copies each paper's fields one-to-one into a row in reply order, including its question
     * list, practice flag and open flag; unlike the chapter mapping, no value is fixed here.
     */
    private List<QuestionAboutLocalBean> filterData(QuestionAboutRsBean dataBean) {
        List<QuestionAboutLocalBean> unitMenuLocalBeans = new ArrayList<>();
        List<QuestionAboutRsBean.DataBean> rsBeans = dataBean.getData();
        for (QuestionAboutRsBean.DataBean rsBean : rsBeans) {
            QuestionAboutLocalBean unitMenuLocalBean = new QuestionAboutLocalBean();
            unitMenuLocalBean.setHavePracticeQuestion(rsBean.getHavePracticeQuestion());
            unitMenuLocalBean.setId(rsBean.getId());
            unitMenuLocalBean.setPaperName(rsBean.getPaperName());
            unitMenuLocalBean.setWrited(rsBean.isWrited());
            unitMenuLocalBean.setSeeResolution(rsBean.isSeeResolution());
            unitMenuLocalBean.setAllScore(rsBean.getAllScore());
            unitMenuLocalBean.setPassingScore(rsBean.getPassingScore());
            unitMenuLocalBean.setDidUserCount(rsBean.getDidUserCount());
            unitMenuLocalBean.setQuestionListBeans(rsBean.getQuestionList());
            unitMenuLocalBean.setIsOpen(rsBean.getIsOpen());
            unitMenuLocalBeans.add(unitMenuLocalBean);
        }
        return unitMenuLocalBeans;
    }


    /**
     * Sets the header title and inflates the header stub for the current mode, wiring its click
     * handlers on first inflation only. In the non-ZGZ branch the three header layouts change
     * visibility only on that first inflation, while the ZGZ branch sets their visibility on every
     * call.
     */
    private void updataView() {
        if (!BaseApplication.getIsZGZ()) {
            cesi.setText("模拟考场");
            if (!load_zk_new_view_stub) {    //新自控
                // Inflation errors are printed and swallowed and the flag is set anyway, so the
                // inflate is not retried; the lookups and listener calls below need the inflated
                // content to be present.
                try {
                    zk_new_view_stub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                load_zk_new_view_stub = true;
                zk_layout = rootView.findViewById(R.id.zk_new_view_stub);
                onlineExamLinearLayout = rootView.findViewById(R.id.onlineExamLinearLayout);
                allYearLinearLayout = rootView.findViewById(R.id.all_year_questionsTextView);
                wrongLinearLayout = rootView.findViewById(R.id.wrongTextView);

                // The online exam entry has no login or isCanClick check; it fetches exam timing
                // and shows it in a popup.
                onlineExamLinearLayout.setOnClickListener(view -> {
                    getOnlineExamData();
                });
                // A logged-out user gets the login popup; otherwise isCanClick decides, and a
                // blocked tap does nothing visible.
                allYearLinearLayout.setOnClickListener(view -> {
                    MyLog.INSTANCE.Logd("新自学->历年 type = 7");
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    if (isCanClick())
                        startActivity(new Intent(getActivity(), ZGZQuestionAboutActivity.class)
                                .putExtra("TYPE", 7)
                                .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()));
                });
                // Same gate as the past-year entry, opening QuestionAboutActivity with TYPE 4 and
                // IS_ZGZ true.
                wrongLinearLayout.setOnClickListener(view -> {
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    MyLog.INSTANCE.Logd("新自学->错题 type = 4");
                    if (isCanClick())
                        startActivity(new Intent(getActivity(), QuestionAboutActivity.class)
                                .putExtra("TYPE", 4)
                                .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId())
                                .putExtra("IS_ZGZ", true));
                });
                if (layout != null)
                    layout.setVisibility(View.GONE);
                if (zx_layout != null)
                    zx_layout.setVisibility(View.GONE);
                if (zk_layout != null)
                    zk_layout.setVisibility(View.VISIBLE);
            }
        } else {    //资格证章节

            cesi.setText("章节测试");
            // In this mode each of the five entries requires login but skips isCanClick, which
            // returns true here anyway; each opens its screen with its own TYPE and the sub-course
            // id.
            if (!load_view_stub) {     //中控
                try {
                    view_stub.inflate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                load_view_stub = true;
                layout = rootView.findViewById(R.id.zx_question_type_layout);
                simulation_practice = rootView.findViewById(R.id.simulation_practice);   //模拟练习
                chapter_practice = rootView.findViewById(R.id.chapter_practice);   //章节练习
                day_practice = rootView.findViewById(R.id.day_practice);   //每日训练
                all_year_questions = rootView.findViewById(R.id.all_year_questions);   //历年真题
                wrong_practice = rootView.findViewById(R.id.wrong_practice);   //错题本

                // Opens ZGZQuestionAboutActivity with TYPE 8.
                simulation_practice.setOnClickListener(view -> {
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    MyLog.INSTANCE.Logd("资格证->模拟 type = 1");
                    startActivity(new Intent(getActivity(), ZGZQuestionAboutActivity.class)
                            .putExtra("TYPE", 8)
                            .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()));
                });
                all_year_questions.setOnClickListener(view -> {
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    MyLog.INSTANCE.Logd("资格证->历年 type = 3");
                    startActivity(new Intent(getActivity(), ZGZQuestionAboutActivity.class)
                            .putExtra("TYPE", 7)
                            .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()));
                });
                wrong_practice.setOnClickListener(view -> {
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    MyLog.INSTANCE.Logd("资格证->错题 type = 4");
                    startActivity(new Intent(getActivity(), QuestionAboutActivity.class)
                            .putExtra("TYPE", 4)
                            .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId())
                            .putExtra("IS_ZGZ", true));
                });
                // Opens ZGZQuestionAboutActivity with TYPE 5.
                chapter_practice.setOnClickListener(view -> {
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    MyLog.INSTANCE.Logd("资格证->章节 type = 5");
                    startActivity(new Intent(getActivity(), ZGZQuestionAboutActivity.class)
                            .putExtra("TYPE", 5)
                            .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()));
                });
                // Opens ZGZQuestionAboutActivity with TYPE 6.
                day_practice.setOnClickListener(view -> {
                    if (!BaseApplication.isLogin()) {
                        showLoginTip();
                        return;
                    }
                    MyLog.INSTANCE.Logd("资格证->每日 type = 6");
                    startActivity(new Intent(getActivity(), ZGZQuestionAboutActivity.class)
                            .putExtra("TYPE", 6)
                            .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()));
                });
            }

            // Runs on every call in this branch, hiding the other headers and showing the practice
            // header whenever each layout exists.
            if (zx_layout != null)
                zx_layout.setVisibility(View.GONE);
            if (layout != null)
                layout.setVisibility(View.VISIBLE);
            if (zk_layout != null)
                zk_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows LoginTipPop through XPopup; touching outside does not close it, so it stays until
     * dismissed from within.
     */
    private void showLoginTip() {
        new XPopup.Builder(getActivity()).dismissOnTouchOutside(false)//点击外部不关闭
                .asCustom(new LoginTipPop(getActivity()))
                .show();
    }

    private void initData() {
        // Needs a Serializable SubCourseLocalBean under "DATA" in the arguments. A missing Bundle
        // fails here, and a missing entry leaves the field null, which fails at the first request
        // that reads its id.
        subCourseLocalBean = (SubCourseLocalBean) getArguments().getSerializable("DATA");
        MyLog.INSTANCE.Logd("QuestionChildFragment data is " + new Gson().toJson(subCourseLocalBean));
    }

    /**
     * In ZGZ mode every tap passes. Otherwise the course property decides: "1" or null allows the
     * tap, and any other value, such as "2", blocks it.
     */
    private boolean isCanClick() {
        if (BaseApplication.getIsZGZ()) {
            return true;
        }
        return "1".equals(subCourseLocalBean.getCourseProperty()) || subCourseLocalBean.getCourseProperty() == null;
    }

    @Override
    public void onRefresh() {
        getDataList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getDataList();
    }

    @Override
    protected void onErrorClick() {
        getDataList();
    }

    @Override
    protected void onEmptyClick() {
        getDataList();
    }

    @Override
    public void onItemChildClick(int type, int position) {
        if (BaseApplication.getAccount() == null || "".equals(BaseApplication.getAccount())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            if (!isCanClick()) {
                return;
            }
            if (!BaseApplication.getIsZGZ()) {
                //判断是否是新自控
                if ((ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise()) != null) {
                    if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getQuestionModel() == 0) { //新自控
                        getNewDataTopics(data.get(position), position);
                    } else { //老自控
                        getDataTopics(data.get(position), type == 1);
                    }
                } else {  //老自控
                    getDataTopics(data.get(position), type == 1);
                }
            } else {
                getZGZDataTopics(position);
            }
        }
    }

    /**
     * Fetches the questions of the tapped paper and opens ExaminationActivity with them both in
     * the Intent and in the static bean. The request is bound until DESTROY, and the screen is
     * opened with startActivity, so returning from it does not trigger onActivityResult.
     */
    private void getNewDataTopics(QuestionAboutLocalBean userData, int position) {
        showProgressBar("正在出题...");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("subCourseId", subCourseLocalBean.getId());
        paramsMap.put("paperId", userData.getId());
        RetrofitHelper.getQuestionService()
                .getPaperQuestionByPaperId(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(QuestionListDataBean questionListDataBean) {
                        hideProgressBar();
                        // Here the code is an int, not the string compared in the other replies;
                        // any other code, an empty list or an error only hides the spinner.
                        if (questionListDataBean.getCode() == 1) {

                            if (questionListDataBean.getData() == null || questionListDataBean.getData().isEmpty()) {
                                return;
                            }

                            QuestionAboutLocalBean bean = new QuestionAboutLocalBean();
                            bean.setQuestionListBeans(questionListDataBean.getData());
                            // The tapped paper's id becomes the id of the bean handed to the
                            // exam screen.
                            bean.setId(userData.getId());
                            anwserQuestionAboutLocalBean = bean;

                            startActivity(new Intent(getActivity(), ExaminationActivity.class)
                                    .putExtra("TYPE", 8)
                                    .putExtra("DATA", bean)
                                    .putExtra("IS_ANALYSIS", false)
                                    .putExtra("IS_ZGZ", true)
                                    .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgressBar();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getzk_new(int position) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("paperId", String.valueOf(questionAboutRsBean.getData().get(position).getId()));
        RetrofitHelper.getQuestionService()
                .getSimulationTopics(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionTopicDataBean -> {
                    hideProgressBar();
                    switch (questionTopicDataBean.getCode()) {
                        case "1":
                            if (questionTopicDataBean.getData().getQuestionList() != null && questionTopicDataBean.getData().getQuestionList().size() != 0) {
                                QuestionAboutLocalBean bean = new QuestionAboutLocalBean();
                                bean.setQuestionListBeans(questionTopicDataBean.getData().getQuestionList());
                                anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(getActivity(), ExaminationActivity.class)
                                        .putExtra("TYPE", "1")
                                        .putExtra("IS_ANALYSIS", false)
                                        .putExtra("SUB_COURSE_ID", bean.getId()));
                            }
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                    hideProgressBar();
                    throwable.printStackTrace();
                });
    }

    /**
     * isAnalysis picks both the spinner text and the endpoint: the analysis call or the topic call
     * for the paper. Each success fills userData, the row object itself from data, with the
     * fetched questions. It then caches that object through ACacheUtils and opens
     * ExaminationActivity with request code 250, so the list reloads on return.
     */
    private void getDataTopics(QuestionAboutLocalBean userData, boolean isAnalysis) {
        if (isAnalysis) {
            showProgressBar("正在获取...");
        } else {
            showProgressBar("正在出题...");
        }
        if (isAnalysis) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("paperId", String.valueOf(userData.getId()));
            RetrofitHelper.getQuestionService()
                    .getPaperAnalysisByPaperId(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(answerAnalysisDataBean -> {
                        hideProgressBar();
                        switch (answerAnalysisDataBean.getCode()) {
                            case "1":
                                if (answerAnalysisDataBean.getData().getQuestionList() == null || answerAnalysisDataBean.getData().getQuestionList().size() == 0) {
                                    return;
                                }
                                Gson gson = new Gson();
                                MyLog.INSTANCE.Logd("=====================" + gson.toJson(answerAnalysisDataBean));
                                MyLog.INSTANCE.Logd("QuestionChildFragment  isCheckAnalysi : " + isAnalysis);
                                // A reply whose havePracticeQuestion is 1 stops here without a
                                // message, after the spinner has already been hidden.
                                if (answerAnalysisDataBean.getData().getHavePracticeQuestion() == 1) {
                                    return;
                                }
                                userData.setQuestionListBeans(answerAnalysisDataBean.getData().getQuestionList());
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(userData);
                                // TYPE travels as a String extra on this path, while other paths
                                // put an int, so the receiving screen must read it with the
                                // matching getter.
                                startActivityForResult(new Intent(getActivity(), ExaminationActivity.class)
                                        .putExtra("TYPE", "5")
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()), 250);
                                break;
                            default:
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        throwable.printStackTrace();
                    });
        } else {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("paperId", String.valueOf(userData.getId()));
            RetrofitHelper.getQuestionService()
                    .getDataTopic(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(questionTopicDataBean -> {
                        hideProgressBar();
                        switch (questionTopicDataBean.getCode()) {
                            case "1":
                                if (questionTopicDataBean.getData().getQuestionList() == null || questionTopicDataBean.getData().getQuestionList().size() == 0) {
                                    return;
                                }
                                Gson gson = new Gson();
                                MyLog.INSTANCE.Logd("=====================" + gson.toJson(questionTopicDataBean));
                                MyLog.INSTANCE.Logd("QuestionChildFragment  isCheckAnalysi : " + isAnalysis);
                                if (questionTopicDataBean.getData().getHavePracticeQuestion() == 1) {
                                    return;
                                }
                                // The static bean is assigned before its question list is set;
                                // being the same object, it ends up holding the list too. The
                                // analysis path above does not assign it.
                                anwserQuestionAboutLocalBean = userData;
                                userData.setQuestionListBeans(questionTopicDataBean.getData().getQuestionList());
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(userData);
                                startActivityForResult(new Intent(getActivity(), ExaminationActivity.class)
                                        .putExtra("TYPE", "5")
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()), 250);
                                break;
                            default:
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        throwable.printStackTrace();
                    });
        }
    }

    /**
     * Sends the tapped chapter's id and its question ids joined by commas, then opens
     * ExaminationActivity with TYPE 50, the questions both in the Intent and in the static bean,
     * and request code 250, so the list reloads on return. The position must be valid for
     * chapterListBySubCourseIdDataBean, which holds while data was built from that same reply.
     */
    private void getZGZDataTopics(int position) {
        showProgressBar("正在出题...");
        // Ids 11, 12 and 13 give "11,12,13," and then "11,12,13" once the trailing comma is
        // removed; a chapter with no questions gives an empty string, which skips the removal.
        StringBuilder questionIds = new StringBuilder();
        Data rsBean = chapterListBySubCourseIdDataBean.getData().get(position);
        List<QuestionX> questions = rsBean.getQuestions();
        for (QuestionX question : questions) {
            questionIds.append(question.getId()).append(",");
        }
        if (questionIds.toString().endsWith(",")) {
            questionIds.deleteCharAt(questionIds.toString().length() - 1);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("subCourseId", subCourseLocalBean.getId());
        paramsMap.put("chapterId", chapterListBySubCourseIdDataBean.getData().get(position).getId());
        paramsMap.put("questionIds", questionIds.toString());
        RetrofitHelper.getQuestionService()
                .getChapterQuestionByIds(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionTopicDataBean -> {
                    hideProgressBar();
                    switch (questionTopicDataBean.getCode()) {
                        // The code is compared as an int; other codes and empty data only hide the
                        // spinner.
                        case 1:
                            if (questionTopicDataBean.getData() == null || questionTopicDataBean.getData().size() == 0) {
                                return;
                            }
                            Gson gson = new Gson();
                            MyLog.INSTANCE.Logd("=====================" + gson.toJson(questionTopicDataBean));
                            QuestionAboutLocalBean bean = new QuestionAboutLocalBean();
                            bean.setQuestionListBeans(questionTopicDataBean.getData());
                            anwserQuestionAboutLocalBean = bean;
                            startActivityForResult(new Intent(getActivity(), ExaminationActivity.class)
                                    .putExtra("TYPE", 50)
                                    .putExtra("DATA", bean)
                                    .putExtra("IS_ANALYSIS", false)
                                    .putExtra("IS_ZGZ", true)
                                    .putExtra("SUB_COURSE_ID", subCourseLocalBean.getId()), 250);
                            break;
                        default:
                            break;
                    }
                }, throwable -> {
                    hideProgressBar();
                    throwable.printStackTrace();
                });
    }

    /**
     * Requests online exam timing for the dlId held by BaseApplication and the current sub-course,
     * without login. Every reply goes straight to the popup with its data string, with no code
     * check, and a failure shows the exception message as a toast.
     */
    private void getOnlineExamData() { //获取在线考试数据
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("dlId", BaseApplication.getInstance().getDlId());
        paramsMap.put("subCourseId", subCourseLocalBean.getId());
        RetrofitHelper.getQuestionService().getOnlineExamTimeNoLogin(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OnlineExamTimeDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OnlineExamTimeDataBean onlineExamTimeDataBean) {
                        showOnlineExamPop(onlineExamTimeDataBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows OnlineExamPop with the reply's data string; touching outside does not dismiss it.
     */
    private void showOnlineExamPop(String data) {
        new XPopup.Builder(getActivity()).dismissOnTouchOutside(false)//点击外部不关闭
                .asCustom(new OnlineExamPop(data, getActivity()))
                .show();
    }
}
