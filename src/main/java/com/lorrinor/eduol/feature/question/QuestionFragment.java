/*
 * Shows a tab strip of the user's default sub-courses, where each page holds a question list
 * fragment that receives its sub-course as an argument. The list comes from a local cache. The
 * pager is rebuilt from that cache on resume, after the add popup changes the list, and on a
 * course change event. The toolbar shows the selected course and opens course selection. The
 * selected tab index is saved in the application object so that a rebuild restores the same tab.
 */
package com.lorrinor.eduol.feature.question;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.feature.common.CommonPagerAdapter;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.widget.CustomToolBar;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends RxLazyFragment {

    @BindView(R.id.tl_question)
    SlidingTabLayout tlQuestion;
    @BindView(R.id.iv_question_add)
    ImageView ivQuestionAdd;
    @BindView(R.id.vp_question)
    ViewPager vpQuestion;
    @BindView(R.id.toorbar)
    CustomToolBar customToolBar;

    /**
     * Null until a non-empty course list has been loaded; onResume checks it to decide whether to
     * rebuild.
     */
    private CommonPagerAdapter questionPagerAdapter;
    private List<SubCourseLocalBean> defaultSubCourseCollection = new ArrayList<>();
    private int collegeState;

    @Override
    public int getLayoutResId() {
        return R.layout. fragment_question;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initViewPager();
        initToolBar();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        EduolGetUtil.INSTANCE.switchMenuHttp(3);

    }

    /**
     * 题库页面
     */
    private void initToolBar() {
        // Rerun on a course change event so the right-hand text picks up the newly selected course
        // name.
        customToolBar.setCustomTitle("");
        customToolBar.setLeftImg(BaseApplication.getLogoUrl());
        customToolBar.setRightText(BaseApplication.getSelectCourseName());
        customToolBar.setShow(true, true);

        Drawable qiehuan = this.getResources().getDrawable(R.mipmap.icon_home_course_qiehuan);
        // A drawable has empty bounds until they are set, so it is sized to its minimum width and
        // height before being handed to the toolbar.
        qiehuan.setBounds(0, 0, qiehuan.getMinimumWidth(), qiehuan.getMinimumHeight());
        customToolBar.setTextRightImag(null, null, qiehuan, null, 8);

        customToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(getActivity(), SelectCourseActivity.class)
                        .putExtra("canBack", true).putExtra("currentPage", 4));

            }
        });
    }

    private void initViewPager() {
        // Replaces the field with the cached list, which may be null. A null or empty list returns
        // early and leaves the pager and adapter as they were.
        defaultSubCourseCollection = ACacheUtils.getInstance().getDefaultSubCourseCollection();

        if(defaultSubCourseCollection==null||defaultSubCourseCollection.size()==0){
            return;
        }

        List<String> mTitles = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // Makes one title and one child fragment per sub-course, in cache order, so page i always
        // shows the i-th cached sub-course; the sub-course is passed serialized under the DATA
        // key.
        for (SubCourseLocalBean subCourse : defaultSubCourseCollection) {
            mTitles.add(subCourse.getName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", subCourse);
            QuestionChildFragment questionChildFragment = new QuestionChildFragment();
            questionChildFragment.setArguments(bundle);
            mFragments.add(questionChildFragment);
        }
        questionPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), mTitles, mFragments);
        vpQuestion.setAdapter(questionPagerAdapter);

        // The tab strip builds its tabs from the pager's adapter, so it must be attached after
        // setAdapter.
        tlQuestion.setViewPager(vpQuestion);

        // This setter keeps a single listener, so repeated rebuilds replace it rather than
        // stacking listeners.
        vpQuestion.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BaseApplication.setQuestionIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //如果上次选择的不是首页，则切换
        if (BaseApplication.getQuestionIndex() != 0 && BaseApplication.getQuestionIndex() < mTitles.size()) {
            // The size check guards against a list that shrank. With 3 titles, a saved index of 2
            // selects the third tab, while a saved 5 leaves the pager on the first tab.
            vpQuestion.setCurrentItem(BaseApplication.getQuestionIndex());
        }
    }


    @OnClick({R.id.iv_question_add})
    public void onViewClicked() {
        showSubCourseListPop();
    }


    private void showSubCourseListPop() {
        SubCourseListPop subCourseListPop = new SubCourseListPop(getActivity(), () -> {
            // Other subscribers are told the default list changed, then this fragment rebuilds its
            // own pager from the cache.
            EventBusUtils.sendEvent(new EventMessage("UPDATE_DEFAULT_SUB_COURSE_LIST"));
            updateDefaultSubCourseList();
        });

        new XPopup.Builder(getActivity())
                .asCustom(subCourseListPop)
                .show();
    }

    @Override
    public void onEventBus(EventMessage msg) {
        super.onEventBus(msg);
        if (msg.getAction().equals("SELECT_CORUSE_CHANGE")) {
            updateDefaultSubCourseList();

            initToolBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume so that list edits made elsewhere show up; before the first
        // successful load the adapter is null and nothing happens here.
        if (questionPagerAdapter != null) {
            updateDefaultSubCourseList();
        }
    }

    private void updateDefaultSubCourseList() {
        // The adapter is only created once a non-empty course list has been loaded
        if (questionPagerAdapter != null) {
            // The old child fragments are removed from the existing adapter before initViewPager
            // creates a new one.
            questionPagerAdapter.removeFragments();
        }
        initViewPager();

    }

}
