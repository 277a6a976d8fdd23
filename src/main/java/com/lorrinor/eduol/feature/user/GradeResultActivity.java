/*
 * Shows a student's grades in a SmartTable and switches between an exam-score listing and an
 * online-score listing from the toolbar's right button. On start it requests user info to build
 * the title and remember the period and major names, and at the same time it loads exam scores.
 * Each score response is flattened into one table row per sub-course and pushed into the same
 * table view. The toggle is refused until the user-info request has filled both names. Every
 * request is bound to the activity lifecycle, runs on the IO scheduler and delivers its result on
 * the main thread.
 */
package com.lorrinor.eduol.feature.user;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.utils.DensityUtils;
import com.google.gson.Gson;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.local.GradeResultLocalBean;
import com.lorrinor.eduol.data.local.GradeResultLocalXianShangBean;
import com.lorrinor.eduol.data.model.user.GradeResultRsBean;
import com.lorrinor.eduol.data.model.user.ScoreOnlinelist;
import com.lorrinor.eduol.data.model.user.StuScoreOnlineData;
import com.lorrinor.eduol.data.model.user.StuScoreOnlineDataBean;
import com.lorrinor.eduol.data.model.user.UserInfoRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeResultActivity extends RxBaseActivity {

    @BindView(R.id.tv_grade_result_title)
    TextView tvGradeResultTitle;
    @BindView(R.id.custom_tool_bar)
    CustomToolBar customToolBar;

    /**
     * Both stay null until the user-info request returns code "1" with data, and the toggle checks
     * them before switching listings.
     */
    private String periodName, majorName;
    private SmartTable<GradeResultLocalBean> table;
    /**
     * Looked up from the same view ID as table, so both fields hold one SmartTable typed for
     * different row classes, and whichever listing last called setData is what appears.
     */
    private SmartTable<GradeResultLocalXianShangBean> table2;

    @Override
    public void initViews(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        table = findViewById(R.id.st_grade_result);
        table2 = findViewById(R.id.st_grade_result);
        // These static FontStyle defaults are set before any setData, so table cells use 12sp text
        // in the theme color.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 12));
        FontStyle.setDefaultTextColor(getResources().getColor(R.color.themeColor));

        customToolBar.setShow(true,true);
        customToolBar.setRightText("考试成绩");
        customToolBar.setOnClickListener((OnClickLinear<Object>) o -> finish());
        // The right label names the listing on screen. Pressing it while it reads exam scores
        // loads online scores and relabels it to online, and pressing it again does the reverse.
        customToolBar.setOnRightClickListener(()->{

            if (periodName != null && majorName != null) {
                // Shown here because neither loader shows it itself; the success or error path of
                // the loader hides it.
                showProgressBar();
                if ("考试成绩".equals(customToolBar.getRightText())) {
                    customToolBar.setRightText("线上成绩");
                    tvGradeResultTitle.setText(periodName + "年"+majorName +"线上成绩");
                    getGradeResultXianShang();
                } else if ("线上成绩".equals(customToolBar.getRightText())) {
                    customToolBar.setRightText("考试成绩");
                    tvGradeResultTitle.setText(periodName + "年"+majorName+"考试成绩");
                    getGradeResultXianXian();
                }
            } else {
                // Reached when user info has not arrived or has failed; the user is asked to leave
                // the screen and try again.
                Toast.makeText(this,"暂未获取到数据，请退出重试",Toast.LENGTH_SHORT).show();
            }
        });
        setTableTitle();
        // Runs alongside setTableTitle and relies on the progress bar that setTableTitle shows, so
        // whichever of the two responses finishes first hides it.
        getGradeResultXianXian();
    }

    private void setTableTitle() {
        showProgressBar();
        // Default course ID, replaced by the application's current course ID when
        // BaseApplication.getIsZGZ() is true.
        int corseId = 491;
        if (BaseApplication.getIsZGZ())
            corseId = BaseApplication.getCourseId();
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", corseId);
        map.put("dlId", BaseApplication.getInstance().getDlId());
        // The parameters are wrapped by CommonEncryptionUtils before sending. A code other than
        // "1", or null data, leaves both names null, which keeps the toggle blocked.
        RetrofitHelper.getUserService().getUserInfo(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.<UserInfoRsBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    hideProgressBar();
                    if ("1".equals(bean.getCode())) {
                        if (bean.getData() == null) return;
                        periodName = bean.getData().getPeriodName();
                        majorName = bean.getData().getMajorName();
                        tvGradeResultTitle.setText(bean.getData().getPeriodName() + "年" + bean.getData().getMajorName() + "考试成绩" + "考试成绩");

                    }
                }, e -> {
                    hideProgressBar();
                    e.printStackTrace();
                });

    }

    private void getGradeResultXianShang(){
        // Takes no parameters and does not show the progress bar, because the toggle has already
        // shown it.
        RetrofitHelper.getUserService().getStuScoreOnline()
                .compose(this.<StuScoreOnlineDataBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    filterData(bean);

                },e -> {
                    hideProgressBar();
                    e.printStackTrace();
                });
    }
        /**
         * Flattens the online-score response: each data entry contributes one row per item in its
         * scoreOnlinelist, with the entry's course type repeated on every row. For example,
         * entries with 3 and 2 items give 5 rows. Each score and the order index pass through
         * MyUtils.setNoNullText before becoming cell values.
         */
        private void filterData(StuScoreOnlineDataBean stuScoreOnlineDataBean) {
        List<GradeResultLocalXianShangBean> resultDataList = new ArrayList<>();
        for (StuScoreOnlineData dataBean : stuScoreOnlineDataBean.getData()) {

            for (ScoreOnlinelist subList : dataBean.getScoreOnlinelist()) {
                GradeResultLocalXianShangBean localGradeResultBean;
                    localGradeResultBean  = new GradeResultLocalXianShangBean(
                            dataBean.getCourseType(),
                            MyUtils.setNoNullText(subList.getOrderIndex()),
                            subList.getSubCourseName(),
                            subList.getCourseProperty(),
                            MyUtils.setNoNullText(subList.getFinalTestScore()),
                            MyUtils.setNoNullText(subList.getVideoScore()),
                            MyUtils.setNoNullText(subList.getVideoTeachScore()),
                            MyUtils.setNoNullText(subList.getScore()),
                            MyUtils.setNoNullText(subList.getPhaseTestScore()),
                            MyUtils.setNoNullText(subList.getFinalTestScore()),
                            MyUtils.setNoNullText(subList.getKnowledgeScore()),
                            MyUtils.setNoNullText(subList.getSimulationPracticeScore()),
                            MyUtils.setNoNullText(subList.getOnlineTestScore()),

                            MyUtils.setNoNullText(subList.getPacificShowScore()),
                            MyUtils.setNoNullText(subList.getVideoScore())

                    );
                resultDataList.add(localGradeResultBean);
            }

        }
        // An empty result hides the progress bar and leaves the previous table contents unchanged.
        if (resultDataList.size() == 0) {
            hideProgressBar();
            return;
        }
        // The styling is reapplied on every load: the table title and both sequence headers are
        // hidden, column titles get a vertical padding of 40, and the title text uses appBlack.
        TableConfig tableConfig = table2.getConfig();
        FontStyle titleStyle = new FontStyle();
        titleStyle.setTextColor(getResources().getColor(R.color.appBlack));
        tableConfig.setShowTableTitle(false)
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setColumnTitleVerticalPadding(40)
                .setColumnTitleStyle(titleStyle);
        table2.setData(resultDataList);
        // The columns exist only after setData builds them, so this lookup must follow it. Fixing
        // the first column keeps the course type in place while the rest of the row scrolls
        // sideways.
        Column firstColumn = table2.getTableData().getColumns().get(0);
        firstColumn.setFixed(true);

        hideProgressBar();
    }


    private void getGradeResultXianXian(){


        Map<String, Object> map = new HashMap<>();
        // Sends examType 1 as a plain map, without the CommonEncryptionUtils wrapper used for user
        // info.
        map.put("examType", 1);
        RetrofitHelper.getUserService().getGradeResult(map)
                .compose(this.<GradeResultRsBean> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    // bean.getData() is passed straight on, and the loop in filterData needs it to
                    // be non-null.
                    filterData(bean.getData());

                },e -> {
                    hideProgressBar();
                    e.printStackTrace();
                });
    }

    /**
     * Exam-score counterpart of the other filterData, producing one GradeResultLocalBean row per
     * sublist item with the course type, order index, sub-course name, course property, pass
     * score, score and exam time. Pass score and score are turned into text with String.valueOf,
     * and only the exam time goes through setNoNullText.
     */
    private void filterData(List<GradeResultRsBean.DataBean> gradeResultRsBean) {
        // Logs the raw response as JSON before it is flattened, which helps when a row shows
        // unexpected values.
        MyLog.INSTANCE.Logd("============"+new Gson().toJson(gradeResultRsBean));
        List<GradeResultLocalBean> resultDataList = new ArrayList<>();
        for (GradeResultRsBean.DataBean dataBean : gradeResultRsBean) {
            for (GradeResultRsBean.DataBean.SublistBean subList : dataBean.getSublist()) {

                GradeResultLocalBean localGradeResultBean;
                    localGradeResultBean  = new GradeResultLocalBean(
                            dataBean.getCourseType(),
                            subList.getOrderIndex(),
                            subList.getSubCourseName(),
                            subList.getCourseProperty(),
                            String.valueOf(subList.getPassScore()),
                            String.valueOf((subList.getScore())),
                            MyUtils.setNoNullText(subList.getExamTime())
                    );
                resultDataList.add(localGradeResultBean);
            }

        }
        // An empty result hides the progress bar and leaves the previous table contents unchanged.
        if (resultDataList.size() == 0) {
            hideProgressBar();
            return;
        }
        TableConfig tableConfig = table.getConfig();
        FontStyle titleStyle = new FontStyle();
        titleStyle.setTextColor(getResources().getColor(R.color.appBlack));
        tableConfig.setShowTableTitle(false)
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setColumnTitleVerticalPadding(40)
                .setColumnTitleStyle(titleStyle);
        table.setData(resultDataList);
        Column firstColumn = table.getTableData().getColumns().get(0);
        firstColumn.setFixed(true);
        hideProgressBar();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_result;
    }

}
