/*
 * Shows one tab's exam list in a vertical RecyclerView, in one of two modes chosen by the
 * constructor. With a type and batch id, it observes the ViewModel LiveData matching the type, and
 * initData asks the ViewModel to load that batch. Results then flow from getData through the
 * observer into the adapter. With a ready list, it skips the fetch and hands the list to the
 * adapter once initView has created it. initView must run before initData, which reads the
 * ViewModel assigned there.
 */
package com.lorrinor.eduol.ui.user.baokao

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.baokao.adapter.RegisterExamDetailRecycleViewAdapter
import com.lorrinor.eduol.ui.user.baokao.model.AppEnterExamSubCourseDataBean
import com.lorrinor.eduol.ui.user.baokao.viewmodel.RegisterExamDetailViewModel
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.viewmodel.ViewModelFragment

class RegisterExamDetailFragment : ViewModelFragment {
    /**
     * Stays -1 unless the two-argument constructor sets it; -1 matches no branch in initView, so
     * no observer is added.
     */
    private var type: Int = -1
    private var batchId: Int = -1
    private lateinit var mRegisterExamDetailViewModel: RegisterExamDetailViewModel
    private lateinit var mRegisterExamDetailRecycleViewAdapter: RegisterExamDetailRecycleViewAdapter
    private lateinit var data: ArrayList<AppEnterExamSubCourseDataBean>

    constructor()

    constructor(type: Int, batchId: Int) {
        this.type = type
        this.batchId = batchId
    }

    constructor(data: ArrayList<AppEnterExamSubCourseDataBean>) {
        this.data = data
        // The adapter is not yet created during construction, so this call does nothing; initView
        // repeats it once the adapter exists.
        setData()
    }

    private fun setData() {
        // Guards against pushing data before initView has built the adapter.
        if (::mRegisterExamDetailRecycleViewAdapter.isInitialized) {
            mRegisterExamDetailRecycleViewAdapter.setData(true, data)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_register_exam_detail_layout
    }

    override fun initView() {
        mRegisterExamDetailRecycleViewAdapter = RegisterExamDetailRecycleViewAdapter(requireActivity())
        if (::data.isInitialized) {
            setData()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mRegisterExamDetailRecycleViewAdapter
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
            addItemDecoration(MarginItemDecoration(20));
        }
        // Scoped to this fragment, so each tab loads and observes its own instance rather than the
        // one the activity holds.
        mRegisterExamDetailViewModel = ViewModelProviders.of(this).get(RegisterExamDetailViewModel::class.java)

        // type selects which exam list this tab shows: 1 waiting, 2 started, 3 ended
        when (type) {
            1 -> {
                mRegisterExamDetailViewModel.waitRegisterExamData.observe(this, Observer {
                    mRegisterExamDetailRecycleViewAdapter.setData(true, it)
                })

            }
            2 -> {
                mRegisterExamDetailViewModel.startRegisterExamData.observe(this, Observer {
                    mRegisterExamDetailRecycleViewAdapter.setData(true, it)
                })
            }
            3 -> {
                mRegisterExamDetailViewModel.endRegisterExamData.observe(this, Observer {
                    mRegisterExamDetailRecycleViewAdapter.setData(true, it)
                })
            }
        }
    }

    override fun initData() {
        // batchId is only set by the two-argument constructor; with the other constructors no
        // fetch happens and the list keeps whatever data was passed in.
        if (batchId == -1) {
            return
        }
        mRegisterExamDetailViewModel.getData(batchId)
    }
}
