/*
 * Hosts the book detail screen: it loads one book through BookDeatilViewModel and, once loading
 * succeeds, builds a three-tab pager whose fragments read that same ViewModel. initView must
 * create the ViewModel and its loadState observer before initData starts the load, because the
 * outcome of getData arrives only through that observer.
 */
package com.lorrinor.eduol.ui.bookshop.bookdetail

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.api.LoadState
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookDeatilViewModel

import java.util.ArrayList

class BookDetailActivity : RxBaseActivity() {
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()

    }

    private lateinit var mBookDeatilViewModel: BookDeatilViewModel

    private fun initView() {

        mBookDeatilViewModel = ViewModelProviders.of(this).get(BookDeatilViewModel::class.java)
        mBookDeatilViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Success -> {
                    initViewPager()
                }
                is LoadState.Fail -> {
                    // The failure payload is cast to Throwable so its message can be shown; a
                    // payload of any other type throws ClassCastException here.
                    Toast.makeText(this, (it.msg as Throwable).message, Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        })
    }


    private fun initData() {
        // A missing "ID" extra reads as -1, and then nothing is loaded, so the pager is never
        // built.
        val bookID = intent.getIntExtra("ID", -1)
        if (bookID == -1) return
        mBookDeatilViewModel.getData(bookID)
    }

    private fun initViewPager() {
        // A reload (after a like) succeeds again; the pager is built only once.
        if (mFragmentList.isNotEmpty()) return
        // Both BookInfoFragment instances observe the same detail, so the first two tabs show the
        // same fields. Titles are matched to fragments by list index.
        mFragmentList.add(BookInfoFragment())
        mFragmentList.add(BookInfoFragment())
        mFragmentList.add(BookCommentFragment())

        mTitleList.add("信息")
        mTitleList.add("详情")
        mTitleList.add("评论")
        val questionPagerAdapter =
            CommonPagerAdapter(supportFragmentManager,mTitleList,mFragmentList)
        findViewById<ViewPager>(R.id.viewPager).adapter = questionPagerAdapter
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_detail
    }

    private val mFragmentList = ArrayList<Fragment>()
    // Tab 标题
    private val mTitleList = ArrayList<String>()

}
