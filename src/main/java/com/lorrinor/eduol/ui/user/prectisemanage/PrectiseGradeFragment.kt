/*
 * Fetches the user's practice scores once the fragment view is ready and lists them in a
 * RecyclerView. Data flows from the getGxPracticeScore request into dataList, and then into an
 * adapter that is created lazily on the first non-empty response. An empty list or an error shows
 * the same empty layout with an icon and message. Tapping a row opens PrectiseGradeActivity with
 * that record.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.PrectiseGradeRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeGradeDataBean
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_prectise_grade_layout.*

class PrectiseGradeFragment : RxLazyFragment() {

    // Nullable so getAdapter can build it on first use and reuse it afterwards.
    private var prectiseGradeRecycleViewAdapter: PrectiseGradeRecycleViewAdapter? = null;
    // Replaced as a whole by each non-empty response rather than filled in place.
    private var dataList: ArrayList<PracticeGradeDataBean> = ArrayList();

    // initView runs before initData, so setStatusView has been called on recyclerView before the
    // request's callbacks switch layouts through statusLayoutManager.
    override fun finishCreateView(state: Bundle?) {
        initView();
        initData();
    }

    private fun initView() {
        setStatusView(recyclerView)
    }

    // The first call creates the adapter with the dataList held at that moment and attaches it
    // with a vertical LinearLayoutManager; later calls only return the same instance.
    private fun getAdapter(): PrectiseGradeRecycleViewAdapter {
        if (prectiseGradeRecycleViewAdapter == null) {
            prectiseGradeRecycleViewAdapter = PrectiseGradeRecycleViewAdapter(
                activity!!,
                dataList,
                object : OnItemViewClickListener<PracticeGradeDataBean> {
                    override fun onItemViewClick(i: Int, j: Int, data: PracticeGradeDataBean) {
                        super.onItemViewClick(i, j, data)
                    }

                    override fun onItemViewClick(i: Int) {
                        super.onItemViewClick(i)
                    }

                    // The record is looked up in dataList by position and sent as the "data"
                    // extra, which PrectiseGradeActivity casts back.
                    override fun onItemViewClick(position: Int, data: PracticeGradeDataBean) {
                        startActivity(
                            Intent(
                                applicationContext,
                                PrectiseGradeActivity::class.java
                            ).putExtra("data", dataList[position])
                        )
                    }
                })
            recyclerView.adapter = prectiseGradeRecycleViewAdapter;
            recyclerView.layoutManager = LinearLayoutManager(
                activity!!,
                LinearLayoutManager.VERTICAL, false
            );
        }
        return prectiseGradeRecycleViewAdapter!!;
    }


    private fun initData() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the stream is
        // ended when the fragment reaches the matching end event.
        RetrofitHelper.getApi().getGxPracticeScore().compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle()).subscribe(object : Observer<java.util.ArrayList<PracticeGradeDataBean>> {
                override fun onComplete() {
                    MyLog.Logd("getGxPracticeScore onComplete ");


                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getGxPracticeScore onSubscribe ");

                }

                override fun onNext(t: java.util.ArrayList<PracticeGradeDataBean>) {
                    MyLog.Logd("getGxPracticeScore onError is " + Gson().toJson(t))

                    if (t.size > 0) {
                        statusLayoutManager.showSuccessLayout()
                        // dataList is assigned before getAdapter runs, so on the first success the
                        // adapter is created around the received list.
                        dataList = t;
                        getAdapter().notifyDataSetChanged()
                    } else {
                        statusLayoutManager.showEmptyLayout()
                        showEmpty()
                    }

                }

                // Errors are shown exactly like an empty result, so the user sees no difference
                // between a failed request and having no scores.
                override fun onError(e: Throwable) {
                    MyLog.Logd("getGxPracticeScore onError is " + Gson().toJson(e))

                    statusLayoutManager.showEmptyLayout()
                    showEmpty()
                }

            });
    }

    private fun showEmpty() {
        val drawable: Drawable? = resources.getDrawable(R.mipmap.icon_no_grade) //设置图片
        // setBounds is needed because setCompoundDrawables uses the drawable's own bounds; the
        // icon is placed above the empty message.
        drawable!!.setBounds(
            0,
            0,
            drawable!!.minimumWidth,
            drawable!!.minimumHeight
        );
        // The text view is looked up in the empty layout by emptyClickViewID, so showEmpty depends
        // on statusLayoutManager already holding that layout.
        val emptyTextView = statusLayoutManager.emptyLayout.findViewById<TextView>(emptyClickViewID);
        emptyTextView.setCompoundDrawables(null, drawable, null, null)
        emptyTextView.text = "暂无实践成绩"

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_prectise_grade_layout
    }
}
