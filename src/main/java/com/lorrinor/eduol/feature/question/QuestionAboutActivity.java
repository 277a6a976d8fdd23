/*
 * Shows a list of question papers or chapters for one sub-course and, when a row is tapped, loads
 * that paper's questions and opens ExaminationActivity. The TYPE intent extra, read in initData,
 * picks the list request and the toolbar title, and later picks which loader a tapped row goes
 * through; the SUB_COURSE_ID, name and IS_ZGZ extras shape the requests. Each list response is
 * turned into QuestionAboutLocalBean rows for QuestionAboutAdapter by a filterData overload. Each
 * question response is stored on the tapped row's bean, which reaches the exam screen through the
 * static QuestionChildFragment.anwserQuestionAboutLocalBean and ACacheUtils, not through the
 * intent. All requests are bound to the activity lifecycle, run on the io scheduler and deliver on
 * the main thread; the empty and error retries, a result with request code 1 and a questionUpdata
 * event all rerun initData.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;
import com.lorrinor.eduol.data.model.question.QuestionWrongRsBean;
import com.lorrinor.eduol.data.model.question.SigPracticeData;
import com.lorrinor.eduol.data.model.question.SigPracticeDataBean;
import com.lorrinor.eduol.data.model.question.TopicWrongRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.question.adapter.QuestionAboutAdapter;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.ui.user.esignsk.UserManager;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on RxBaseActivity for bindToLifecycle, the progress bar, the status layout manager and
 * the retry and event hooks it overrides below.
 */
public class QuestionAboutActivity extends RxBaseActivity {
    /**
     * Only compared in onActivityResult: any result arriving with this request code reloads the
     * list, whatever its result code.
     */
    private static final int REQUEST_OK = 1;
    /**
     * Toolbar whose title initData sets once per load from the type.
     */
    @BindView(R.id.tb_question_about)
    CustomToolBar tbQuestionAbout;
    /**
     * Paper or chapter list; its layout manager is only attached when getAdapter first runs.
     */
    @BindView(R.id.rv_question_about)
    RecyclerView rvQuestionAbout;
    /**
     * Taken from the TYPE extra with default 0. In initData, 1 loads the simulation list, 2
     * synthesis, 3 history, 4 wrong list, 5 single practice and 6 phase test; any other value
     * loads nothing.
     */
    private int type;
    /**
     * Built once by getAdapter, so it stays null until a list response first reaches its success
     * branch.
     */
    private QuestionAboutAdapter questionAboutAdapter;
    /**
     * -1 when the SUB_COURSE_ID extra is missing; requests send it as a string and exam intents
     * pass it on as an int.
     */
    private int subCourseId;
    /**
     * From the name extra and may be null; handed to the adapter only once, when it is built.
     */
    private String subCoursName;
    /**
     * Switches getWrongList to its second endpoint and adds type "1" to wrong-question requests.
     */
    private boolean isZGZ;


    @Override
    public int getLayoutId() {
        return R.layout.activity_question_about;
    }

    /**
     * The saved state is not used: every creation reloads the list from the network.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Done before initData so the status layout calls in the response handlers act on this
        // list.
        setStatusView(rvQuestionAbout);
        initData();
    }

    /**
     * Lazily wires the RecyclerView and the adapter on the first call and returns the same adapter
     * after that. Because type and subCoursName are read only at creation, a later reload with
     * different extras would still show the adapter built with the first values.
     */
    private QuestionAboutAdapter getAdapter() {
        if (questionAboutAdapter == null) {
            LinearLayoutManager manger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvQuestionAbout.setLayoutManager(manger);
            // Fixed size plus disabled nested scrolling keeps scroll handling on the list itself.
            rvQuestionAbout.setHasFixedSize(true);
            rvQuestionAbout.setNestedScrollingEnabled(false);
            // Starts with no data; setNewData in the list handlers fills it on each successful
            // load.
            questionAboutAdapter = new QuestionAboutAdapter(null, type);
            questionAboutAdapter.bindToRecyclerView(rvQuestionAbout);
            questionAboutAdapter.setSubName(subCoursName);
            // Child views inside a row open the paper; the analysis view opens it in analysis
            // mode, any other child opens it for answering.
            questionAboutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Without an account, any child tap sends the user to LoginActivity and no
                    // request is made.
                    if (BaseApplication.getAccount() != null && BaseApplication.getAccount() != "") {
                        int id = view.getId();
                        boolean isAnalysis = false;
                        // Only the analysis view sets analysis mode; other child ids fall through
                        // with false.
                        if (id == R.id.rtv_item_question_about_analysis) {
                            isAnalysis = true;
                        }
                        questionAboutAdapter.getItem(position).getValidCount();
                        // Types 2 and 6 both use getSynthesisTopics. No case matches type 4, so in
                        // the wrong-question book child taps do nothing and only the row click
                        // below acts; types 0 and unknown values also do nothing.
                        switch (type) {
                            case 1:
                                getSimulationTopics(questionAboutAdapter.getItem(position), isAnalysis);
                                break;
                            case 2:
                                getSynthesisTopics(questionAboutAdapter.getItem(position), isAnalysis);
                                break;
                            case 3:
                                getHistoryTopics(questionAboutAdapter.getItem(position), isAnalysis);
                                break;
                            case 5:
                                getSigPractiveTopics(questionAboutAdapter.getItem(position), isAnalysis);
                                break;
                            case 6:
                                getSynthesisTopics(questionAboutAdapter.getItem(position), isAnalysis);
                                break;
                            default:
                                break;
                        }
                    } else {
                        startActivity(new Intent(QuestionAboutActivity.this, LoginActivity.class));
                    }


                }
            });
            // Whole-row taps act only when type is 4, opening that chapter's wrong questions; for
            // other types a signed-in tap is ignored.
            questionAboutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same login check as the child click: a missing account leads to
                    // LoginActivity instead.
                    if ((BaseApplication.getAccount() != null && BaseApplication.getAccount() != "")) {
                        if (type == 4) {
                            getWrongTopiecs(questionAboutAdapter.getItem(position));
                        }
                    } else {
                        startActivity(new Intent(QuestionAboutActivity.this, LoginActivity.class));
                    }


                }
            });
        }
        return questionAboutAdapter;
    }


    //-------阶段测验-----------
    private void getPhaseTestTopics(QuestionAboutLocalBean bean, boolean isAnalysis) {

        // Both branches send the same single paperId key to getDataTopic and handle the reply the
        // same way; they differ only in the toast text and the IS_ANALYSIS value put in the
        // intent.
        showProgressBar("正在出题...");
        if (isAnalysis) {
            Map<String, String> serverErrMap = new HashMap<>();
            serverErrMap.put("paperId", String.valueOf(bean.getId()));
            //获取阶段测验试题解析
            RetrofitHelper.getQuestionService()
                    .getDataTopic(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // Hidden first, so every outcome below, early return, success or an
                        // unexpected code, clears the progress bar.
                        hideProgressBar();
                        // Only code "1" with a non-empty question list opens the exam; every other
                        // code shows the same toast as an empty paper.
                        switch (data.getCode()) {
                            case "1":
                                // If getData() itself were null, the exception thrown here would
                                // go through RxJava to the error consumer, which hides the bar and
                                // shows the same toast.
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无解析");
                                    return;
                                }
                                // The questions are saved on the tapped row's bean, published to
                                // the static field and the cache, and only then is the exam
                                // started; the intent carries just the type, the mode and the
                                // sub-course id, so this order must be kept.
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无解析");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无解析");
                        // Network or parse failures end like an empty paper: the same toast, with
                        // the stack trace printed.
                        throwable.printStackTrace();
                    });
        } else {
            //获取阶段测验试题
            Map<String, String> serverPaperMap = new HashMap<>();
            serverPaperMap.put("paperId", String.valueOf(bean.getId()));
            // Same endpoint, key and checks as the analysis branch; here IS_ANALYSIS goes out as
            // false.
            RetrofitHelper.getQuestionService()
                    .getDataTopic(CommonEncryptionUtils.getEncryptionMap(serverPaperMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无试题");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无试题");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无试题");
                        throwable.printStackTrace();
                    });
        }


    }

    //---------单项练习----------
    private void getSigPractiveTopics(QuestionAboutLocalBean bean, boolean isAnalysis) {

        // Keys the request by chapterId instead of paperId and puts the id in an Object map
        // without turning it into a string. There is no analysis branch, so the isAnalysis
        // argument has no effect.
        showProgressBar("正在出题...");
        Map<String, Object> serverPaperMap = new HashMap<>();
        serverPaperMap.put("chapterId", bean.getId());
        RetrofitHelper.getQuestionService()
                .getSigPracticeTopics(CommonEncryptionUtils.getEncryptionMap(serverPaperMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    hideProgressBar();
                    // The reply code is matched as the int 1, where the other handlers match the
                    // string "1".
                    switch (data.getCode()) {
                        case 1:
                            if (data.getData() == null || data.getData().size() == 0) {
                                ToastUtils.showShort("该试卷下暂无试题");
                                return;
                            }
                            bean.setQuestionListBeans(data.getData());
                            QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                            ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                            // Opens the exam with CHANGE_TEXT_EXAM true and no IS_ANALYSIS extra,
                            // unlike the paper loaders.
                            startActivity(new Intent(this, ExaminationActivity.class)
                                    .putExtra("TYPE", type)
                                    .putExtra("CHANGE_TEXT_EXAM", true)
                                    .putExtra("SUB_COURSE_ID", subCourseId));
                            break;
                        default:
                            ToastUtils.showShort("该试卷下暂无试题");
                            break;
                    }
                }, throwable -> {
                    hideProgressBar();
                    ToastUtils.showShort("该试卷下暂无试题");
                    throwable.printStackTrace();
                });
    }

    //-------错题本--------------
    private void getWrongTopiecs(QuestionAboutLocalBean bean) {
        // wrongType stays null unless isZGZ is set, so the type key below is only added in that
        // mode.
        String wrongType = null;
        if (isZGZ) {
            wrongType = "1";
        }
        showProgressBar("正在出题...");
        Map<String, Object> serverErrMap = new HashMap<>();
        // Ids go out as strings while flag goes out as the integer 1; dlId is read from the
        // application on each call.
        serverErrMap.put("subCourseId", String.valueOf(subCourseId));
        serverErrMap.put("chapterId", String.valueOf(bean.getId()));

        // TextUtils.isEmpty is true for null. For example, with isZGZ true, sub-course 12 and
        // chapter 7 the map holds subCourseId "12", chapterId "7", type "1", flag 1 and dlId; with
        // isZGZ false it holds the same keys minus type.
        if (!TextUtils.isEmpty(wrongType)) {
            serverErrMap.put("type", wrongType);
        }
        serverErrMap.put("flag", 1);
        serverErrMap.put("dlId",BaseApplication.getInstance().getDlId());
        RetrofitHelper.getQuestionService()
                .getWrongTopics(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    hideProgressBar();
                    switch (data.getCode()) {
                        case "1":
                            if (data.getData() == null || data.getData().size() == 0) {
                                ToastUtils.showShort("该试卷下暂无试题");
                                return;
                            }
                            // The wrong-question response comes back in groups. Every group's
                            // questionLibs are appended in server order into one flat list, so
                            // groups holding 4, 0 and 2 questions give a paper of 6. Groups with
                            // no question list are skipped, and no screen opens without questions.
                            List<QuestionAboutRsBean.DataBean.QuestionListBean> list = new ArrayList<>();
                            for (TopicWrongRsBean.DataBean datum : data.getData()) {
                                if (datum.getQuestionLibs() != null) {
                                    list.addAll(datum.getQuestionLibs());
                                }
                            }
                            if (list.isEmpty()) {
                                ToastUtils.showShort("该试卷下暂无试题");
                                return;
                            }
                            bean.setQuestionListBeans(list);
                            QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                            ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                            // Always opened in analysis mode with IS_ZGZ true, whether or not this
                            // activity's isZGZ field was set.
                            startActivity(new Intent(this, ExaminationActivity.class)
                                    .putExtra("TYPE", type)
                                    .putExtra("IS_ANALYSIS", true)
                                    .putExtra("IS_ZGZ", true)
                                    .putExtra("SUB_COURSE_ID", subCourseId));
                            break;
                        default:
                            ToastUtils.showShort("该试卷下暂无试题");
                            break;
                    }
                }, throwable -> {
                    hideProgressBar();
                    ToastUtils.showShort("该试卷下暂无试题");
                    throwable.printStackTrace();
                });


    }

    //---------模拟试题--------
    private void getSimulationTopics(QuestionAboutLocalBean bean, boolean isAnalysis) {


        // Analysis mode asks getPaperAnalysisByPaperId and answering mode asks
        // getSimulationTopics; both send only the paperId and share the checks of the other paper
        // loaders.
        showProgressBar("正在出题...");
        if (isAnalysis) {
            Map<String, String> serverErrMap = new HashMap<>();
            serverErrMap.put("paperId", String.valueOf(bean.getId()));
            //获取模拟试题解析
            RetrofitHelper.getQuestionService()
                    .getPaperAnalysisByPaperId(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无解析");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                // IS_ANALYSIS is passed on as received, so the exam screen opens
                                // in the same mode that was requested.
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无解析");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无解析");
                        throwable.printStackTrace();
                    });
        } else {
            //获取模拟试题
            Map<String, String> serverPaperMap = new HashMap<>();
            // The paper id is sent as a string; an id of 42 goes out as "42".
            serverPaperMap.put("paperId", String.valueOf(bean.getId()));
            RetrofitHelper.getQuestionService()
                    .getSimulationTopics(CommonEncryptionUtils.getEncryptionMap(serverPaperMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无试题");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无试题");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无试题");
                        throwable.printStackTrace();
                    });
        }


    }

    //-----综合测试--------
    private void getSynthesisTopics(QuestionAboutLocalBean bean, boolean isAnalysis) {

        // Serves both type 2 and type 6. Analysis uses the same getPaperAnalysisByPaperId endpoint
        // as the simulation and history loaders; only answering mode calls getSynthesisTopics.
        showProgressBar("正在出题...");
        if (isAnalysis) {
            Map<String, String> serverErrMap = new HashMap<>();
            serverErrMap.put("paperId", String.valueOf(bean.getId()));
            // 获取综合测试试题解析
            RetrofitHelper.getQuestionService()
                    .getPaperAnalysisByPaperId(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无解析");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无解析");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无解析");
                        throwable.printStackTrace();
                    });
        } else {
            // 获取综合测试试题
            Map<String, String> serverPaperMap = new HashMap<>();
            serverPaperMap.put("paperId", String.valueOf(bean.getId()));
            RetrofitHelper.getQuestionService()
                    .getSynthesisTopics(CommonEncryptionUtils.getEncryptionMap(serverPaperMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无试题");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                // TYPE carries the current type, so a type 6 tap opens the exam
                                // with 6 even though the questions came from the synthesis
                                // endpoints.
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无试题");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无试题");
                        throwable.printStackTrace();
                    });
        }

    }

    //-------历年真题-----------
    private void getHistoryTopics(QuestionAboutLocalBean bean, boolean isAnalysis) {

        // Same flow as the other paper loaders; answering mode asks getHistoryTopics.
        showProgressBar("正在出题...");
        if (isAnalysis) {
            Map<String, String> serverErrMap = new HashMap<>();
            serverErrMap.put("paperId", String.valueOf(bean.getId()));
            // 获取历史真题试题解析
            RetrofitHelper.getQuestionService()
                    .getPaperAnalysisByPaperId(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无解析");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无解析");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        // The analysis branch reports every failure with its analysis toast, the
                        // answering branch with its question toast.
                        ToastUtils.showShort("该试卷下暂无解析");
                        throwable.printStackTrace();
                    });
        } else {
            // 获取历史真题试题
            Map<String, String> serverPaperMap = new HashMap<>();
            serverPaperMap.put("paperId", String.valueOf(bean.getId()));
            RetrofitHelper.getQuestionService()
                    .getHistoryTopics(CommonEncryptionUtils.getEncryptionMap(serverPaperMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        hideProgressBar();
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData().getQuestionList() == null || data.getData().getQuestionList().size() == 0) {
                                    ToastUtils.showShort("该试卷下暂无试题");
                                    return;
                                }
                                bean.setQuestionListBeans(data.getData().getQuestionList());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = bean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(bean);
                                startActivity(new Intent(this, ExaminationActivity.class)
                                        .putExtra("TYPE", type)
                                        .putExtra("IS_ANALYSIS", isAnalysis)
                                        .putExtra("SUB_COURSE_ID", subCourseId));
                                break;
                            default:
                                ToastUtils.showShort("该试卷下暂无试题");
                                break;
                        }
                    }, throwable -> {
                        hideProgressBar();
                        ToastUtils.showShort("该试卷下暂无试题");
                        throwable.printStackTrace();
                    });
        }

    }




    /**
     * Rereads all extras on every call, then sets the title and starts exactly one list request
     * for the type. It runs from initViews, from both retry hooks, from onActivityResult and from
     * the event handler, so every reload goes through here.
     */
    private void initData() {
        //获取类型
        type = getIntent().getIntExtra("TYPE", 0);
        // Defaults to false, which keeps getWrongList on its default endpoint.
        isZGZ = getIntent().getBooleanExtra("IS_ZGZ", false);
        // A missing extra leaves -1, which is then sent as "-1" in the list request.
        subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", -1);
        subCoursName = getIntent().getStringExtra("name");

        switch (type) {
            case 1://模拟试卷
                tbQuestionAbout.setCustomTitle("模拟试题");
                getSimulationList();
                break;
            case 2://综合测验
                tbQuestionAbout.setCustomTitle("综合测验");
                getSynthesisList();
                break;
            case 3://历年真题
                tbQuestionAbout.setCustomTitle("历年真题");
                getHistoryList();
                break;
            case 4://错题本
                tbQuestionAbout.setCustomTitle("错题本");
                getWrongList();
                break;
            case 5://单项练习
                tbQuestionAbout.setCustomTitle("单项练习");
                getSig_practice();
                break;
            case 6://阶段测试
                tbQuestionAbout.setCustomTitle("阶段测验");
                getPhaseTestData();
                break;
            // Unknown types set no title and start no request, so the status layout is left as it
            // was.
            default:
                break;
        }

    }

    /**
     * Lists phase-test papers for the sub-course, sending subCourseId as a string and dlId.
     */
    private void getPhaseTestData() {
        Map<String, Object> serverMap = new HashMap<>();
        serverMap.put("subCourseId", String.valueOf(subCourseId));
        serverMap.put("dlId",BaseApplication.getInstance().getDlId());
        RetrofitHelper.getQuestionService()
                .getFreeJDPaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(serverMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Code "1" with rows shows the list; code "1" with none shows the empty
                    // layout; "2000" and any other code toast the server message and show the
                    // empty layout. Failures show the error layout, whose retry calls initData.
                    switch (data.getCode()) {
                        case "1":
                            if (data.getData() == null || data.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                return;
                            }
                            getStatusLayoutManager().showSuccessLayout();
                            // The filterData overload is picked at compile time by the response
                            // class this endpoint returns.
                            getAdapter().setNewData(filterData(data));
                            break;
                        case "2000":
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                        default:
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    getStatusLayoutManager().showErrorLayout();
                });


    }


    //单项练习
    private void getSig_practice() {
        // Lists chapters for single practice with the same two keys as the other lists.
        Map<String, Object> serverMap = new HashMap<>();
        serverMap.put("subCourseId", String.valueOf(subCourseId));
        serverMap.put("dlId",BaseApplication.getInstance().getDlId());
        RetrofitHelper.getQuestionService()
                .getFreeChapterBySubcourseNoLogin(CommonEncryptionUtils.getEncryptionMap(serverMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Unlike the other lists, code "0" is treated as no data and shows a fixed
                    // toast instead of the server message.
                    switch (data.getCode()) {
                        case "1":
                            if (data.getData() == null || data.getData().size() == 0) {
                                Toast.makeText(this, "暂无相关练习题", Toast.LENGTH_SHORT).show();
                                getStatusLayoutManager().showEmptyLayout();
                                return;
                            }
                            getStatusLayoutManager().showSuccessLayout();
                            // Replaces the adapter's data wholesale, so a reload never appends to
                            // the rows already shown.
                            getAdapter().setNewData(filterData(data));
                            break;
                        case "0":
                            Toast.makeText(this, "暂无相关练习题", Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                        default:
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    getStatusLayoutManager().showErrorLayout();
                });


    }

    /**
     * Copies only id and name and marks every row written, keeping server order; other fields stay
     * at the bean's defaults. Every handler checks for null and empty data before calling it.
     */
    private List<QuestionAboutLocalBean> filterData(SigPracticeDataBean data) {
        List<QuestionAboutLocalBean> list = new ArrayList<>();
        QuestionAboutLocalBean temp;
        for (SigPracticeData datum : data.getData()) {
            temp = new QuestionAboutLocalBean();
            temp.setId(datum.getId());
            temp.setPaperName(datum.getName());
            temp.setWrited(true);
            list.add(temp);
        }
        return list;
    }

    /**
     * History paper list; request keys and reply handling match the phase-test list.
     */
    private void getHistoryList() {
        Map<String, Object> serverMap = new HashMap<>();
        serverMap.put("subCourseId", String.valueOf(subCourseId));
        serverMap.put("dlId",BaseApplication.getInstance().getDlId());
        RetrofitHelper.getQuestionService()
                .getFreeLNPaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(serverMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    switch (data.getCode()) {
                        case "1":
                            if (data.getData() == null || data.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                return;
                            }
                            getStatusLayoutManager().showSuccessLayout();
                            getAdapter().setNewData(filterData(data));
                            break;
                        case "2000":
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                        default:
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    getStatusLayoutManager().showErrorLayout();
                });


    }

    //综合测验
    private void getSynthesisList() {
        // Synthesis paper list, handled the same way as the history list.
        Map<String, Object> serverMap = new HashMap<>();
        serverMap.put("subCourseId", String.valueOf(subCourseId));
        serverMap.put("dlId",BaseApplication.getInstance().getDlId());
        RetrofitHelper.getQuestionService()
                .getFreeZHPaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(serverMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    switch (data.getCode()) {
                        case "1":
                            if (data.getData() == null || data.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                return;
                            }
                            getStatusLayoutManager().showSuccessLayout();
                            getAdapter().setNewData(filterData(data));
                            break;
                        case "2000":
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                        default:
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    getStatusLayoutManager().showErrorLayout();
                });


    }

    //错题本
    private List<QuestionAboutLocalBean> filterData(QuestionWrongRsBean data) {
        // Copies id, name and wrong count per row, in server order; written, scores and questions
        // stay at the bean's defaults, so these rows carry no questions until a row tap loads
        // them.
        List<QuestionAboutLocalBean> list = new ArrayList<>();
        QuestionAboutLocalBean temp;
        for (QuestionWrongRsBean.DataBean datum : data.getData()) {
            temp = new QuestionAboutLocalBean();
            temp.setId(datum.getId());
            temp.setPaperName(datum.getName());
            temp.setWrongNum(datum.getWrongNum());
            list.add(temp);
        }
        return list;
    }

    //模拟试卷
    private void getSimulationList() {
        // Reads the sign-in data to add majorId only when both the sign bean and its user manager
        // exist; otherwise the request has the same two keys as the other lists.
        SignBean signInfo = BaseApplication.getInstance().getSignBean();
        UserManager userInfo = null;
        if (signInfo != null) {
            userInfo = signInfo.getUserManager();
        }
        Map<String, Object> serverMap = new HashMap<>();
        serverMap.put("subCourseId", String.valueOf(subCourseId));
        serverMap.put("dlId",BaseApplication.getInstance().getDlId());
        if (userInfo != null) {
            // majorId goes in as returned by the user manager, without the string conversion the
            // ids get.
            serverMap.put("majorId", userInfo.getMajorId());
        }
        RetrofitHelper.getQuestionService()
                .getFreeMNPaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(serverMap))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    switch (data.getCode()) {
                        case "1":
                            if (data.getData() == null || data.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                return;
                            }
                            getStatusLayoutManager().showSuccessLayout();
                            getAdapter().setNewData(filterData(data));
                            break;
                        case "2000":
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                        default:
                            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    getStatusLayoutManager().showErrorLayout();
                });


    }

    /**
     * Retrying from the empty layout reruns the whole load; the existing adapter is reused and
     * only its data is replaced.
     */
    @Override
    protected void onEmptyClick() {
        initData();
    }

    /**
     * Same reload as the empty retry, triggered from the error layout.
     */
    @Override
    protected void onErrorClick() {
        initData();
    }

    private List<QuestionAboutLocalBean> filterData(QuestionAboutRsBean data) {
        // Copies every paper field, including any question list and valid count in the list
        // response. For example, a paper with id 5, pass mark 60 and total 100 becomes a row with
        // those same values; a tap later overwrites its question list with the fetched one.
        List<QuestionAboutLocalBean> list = new ArrayList<>();
        QuestionAboutLocalBean temp;
        for (QuestionAboutRsBean.DataBean datum : data.getData()) {
            temp = new QuestionAboutLocalBean();
            temp.setId(datum.getId());
            temp.setPaperName(datum.getPaperName());
            temp.setWrited(datum.isWrited());
            temp.setSeeResolution(datum.isSeeResolution());
            temp.setAllScore(datum.getAllScore());
            temp.setPassingScore(datum.getPassingScore());
            temp.setDidUserCount(datum.getDidUserCount());
            temp.setQuestionListBeans(datum.getQuestionList());
            temp.setValidCount(datum.getValidCount());
            list.add(temp);
        }
        return list;
    }

    /**
     * Two wrong-list endpoints: the default sends subCourseId, flag 1 and dlId, the isZGZ one
     * leaves out flag. Both handle replies the same way as the other lists.
     */
    private void getWrongList() {
        if (isZGZ == false) {
            Map<String, Object> serverErrMap = new HashMap<>();
            serverErrMap.put("subCourseId", String.valueOf(subCourseId));
            serverErrMap.put("flag", 1);
            serverErrMap.put("dlId",BaseApplication.getInstance().getDlId());
            RetrofitHelper.getQuestionService()
                    .getWrongList(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData() == null || data.getData().size() == 0) {
                                    getStatusLayoutManager().showEmptyLayout();
                                    return;
                                }
                                getStatusLayoutManager().showSuccessLayout();
                                getAdapter().setNewData(filterData(data));
                                break;
                            case "2000":
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                getStatusLayoutManager().showEmptyLayout();
                                break;
                            default:
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                getStatusLayoutManager().showEmptyLayout();
                                break;
                        }

                    }, throwable -> {
                        throwable.printStackTrace();
                        getStatusLayoutManager().showErrorLayout();
                    });
        } else {
            // Used when IS_ZGZ was true; the map has only subCourseId and dlId.
            Map<String, Object> serverErrMap = new HashMap<>();
            serverErrMap.put("subCourseId", String.valueOf(subCourseId));
            serverErrMap.put("dlId",BaseApplication.getInstance().getDlId());
            RetrofitHelper.getQuestionService()
                    .getZgzWrongListBySubCourseId(CommonEncryptionUtils.getEncryptionMap(serverErrMap))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        switch (data.getCode()) {
                            case "1":
                                if (data.getData() == null || data.getData().size() == 0) {
                                    getStatusLayoutManager().showEmptyLayout();
                                    return;
                                }
                                getStatusLayoutManager().showSuccessLayout();
                                getAdapter().setNewData(filterData(data));
                                break;
                            case "2000":
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                getStatusLayoutManager().showEmptyLayout();
                                break;
                            default:
                                Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                                getStatusLayoutManager().showEmptyLayout();
                                break;
                        }

                    }, throwable -> {
                        throwable.printStackTrace();
                        getStatusLayoutManager().showErrorLayout();
                    });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for request code 1 whatever the result code, then lets the base class handle the
        // result.
        if (requestCode == REQUEST_OK)
            initData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onEventBus(EventMessage message) {
        // The base handler runs first; only the questionUpdata action triggers a reload here.
        super.onEventBus(message);
        if (message.getAction().equals("questionUpdata"))
            initData();
    }

    @Override
    protected void onDestroy() {
        // After base teardown, types 3 and 4 report leaving to EduolGetUtil, each with its own
        // code; other types report nothing.
        super.onDestroy();
        switch (type) {
            case 3://历年真题
                EduolGetUtil.INSTANCE.exitFeature(12);
                break;
            case 4:
                EduolGetUtil.INSTANCE.exitFeature(13);
                break;
            default:
                break;
        }
    }
}
