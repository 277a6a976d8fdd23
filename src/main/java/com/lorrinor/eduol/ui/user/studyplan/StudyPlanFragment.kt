/*
 * Lists the teaching plans of one course and opens a detail screen for the row that is tapped.
 * finishCreateView attaches the status layout, builds the adapter around dataList and then starts
 * the request. The reply's rows replace dataList and are handed to the adapter, while an error
 * switches to the empty layout. Each tapped row travels to StudyPlanDetailActivity as the
 * Serializable "detail" extra.
 */
package com.lorrinor.eduol.ui.user.studyplan

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.studyplan.adapter.StudyPlanRecycleViewAdapter
import com.lorrinor.eduol.ui.user.studyplan.model.GxCourseByMajorIdDataBean
import com.lorrinor.eduol.ui.user.studyplan.model.Row
import com.lorrinor.eduol.ui.user.studyplan.model.TeacherPlanNoLoginDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

/**
 * The course comes in through the constructor and is kept in the arguments, so a fragment that the
 * system recreates still has it. Its id and majorPlanId select the plans requested.
 */
class StudyPlanFragment() : RxLazyFragment() {

    constructor(course: GxCourseByMajorIdDataBean) : this() {
        arguments = Bundle().apply { putSerializable("course", course) }
    }

    /**
     * Read anew on each access. It throws if the fragment has no arguments, which is the case when
     * only the no-argument constructor was used, and the cast fails if no course is stored.
     */
    val course get() = requireArguments().getSerializable("course") as GxCourseByMajorIdDataBean

    private lateinit var studyPlanRecycleViewAdapter:StudyPlanRecycleViewAdapter

      /**
       * Starts empty so the adapter has a list before any data arrives; onNext swaps in the
       * reply's list instead of filling this one.
       */
      private var dataList : ArrayList<Row> = ArrayList()


    override fun getLayoutResId(): Int {
        return R.layout.fragment_study_plan_layout
    }

    /**
     * initView finds the list and creates the adapter before initData's loading layout takes the
     * list out of the view tree; onNext uses that lateinit adapter.
     */
    override fun finishCreateView(state: Bundle?) {

        setStatusView(requireView().findViewById(R.id.recyclerView))
        initView()
        initData()

    }

    private fun initView() {
        // A tap on a row starts the detail screen with that Row. The position-only and move
        // callbacks only defer to the interface's defaults.
        studyPlanRecycleViewAdapter = StudyPlanRecycleViewAdapter(requireActivity(),dataList,object :OnItemViewClickListener<Row>{
            override fun onItemViewClick(position: Int, data: Row) {
                startActivity(
                    Intent(activity, StudyPlanDetailActivity::class.java).putExtra(
                        "detail",
                        data
                    )
                )
            }

            override fun onItemViewClick(position: Int) {
                super.onItemViewClick(position)
            }

            override fun onItemViewClick(from: Int, to: Int, data: Row) {
                super.onItemViewClick(from, to, data)
            }

        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = studyPlanRecycleViewAdapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =  LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
    }

    private fun initData() {
        // The loading layout stays up until the request ends in onNext or onError.
        statusLayoutManager.showLoadingLayout()
        val map: MutableMap<String, Any> = HashMap()
        // Asks for page 1 with 100 rows per page; this fragment never requests a further page.
        map.put("page", 1)
        map.put("rows", 100)
        map.put("subCourseId", course.id)
        map.put("majorPlanId", course.majorPlanId)
        RetrofitHelper.getApi()
            .getTeacherPlanNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object :Observer<TeacherPlanNoLoginDataBean>{
                override fun onSubscribe(d: Disposable) {

                }

                // Shows the list first, then points both dataList and the adapter at the reply's
                // rows before notifying, so the adapter redraws from the new list.
                override fun onNext(t: TeacherPlanNoLoginDataBean) {
                    statusLayoutManager.showSuccessLayout()
                    dataList  =  t.rows
                    studyPlanRecycleViewAdapter.data = dataList
                    studyPlanRecycleViewAdapter.notifyDataSetChanged()
                }

                // Any failure shows the empty layout, and the fragment makes no retry.
                override fun onError(e: Throwable) {
                    statusLayoutManager.showEmptyLayout()
                }

                override fun onComplete() {

                }
            })

    }
}
