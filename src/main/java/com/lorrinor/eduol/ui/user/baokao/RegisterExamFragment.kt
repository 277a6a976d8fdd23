/*
 * Shows exam registration batches in one RecyclerView, in a mode chosen by the constructor's type.
 * For type 1 it observes the view model's registration batch data and fills the first adapter; for
 * type 2 it observes the registered batch data and fills the second adapter. In each mode a
 * separate result LiveData replaces the list with the empty layout when it emits. initView creates
 * the view model that initData later calls, so it has to run first. Tapping a row starts another
 * activity and passes it the batch id.
 */
package com.lorrinor.eduol.ui.user.baokao

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.ui.user.baokao.adapter.RegisterExamRecycleViewAdapter
import com.lorrinor.eduol.ui.user.baokao.adapter.RegisterExamRecycleViewAdapter2
import com.lorrinor.eduol.ui.user.baokao.model.AppRegisterExamDataBean
import com.lorrinor.eduol.ui.user.baokao.viewmodel.RegisterExamViewModel
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.ViewModelFragment
import kotlinx.android.synthetic.main.fragment_register_exam_layout.*

class RegisterExamFragment(private var type: Int = -1) : ViewModelFragment() {
    private lateinit var mRegisterExamViewModel: RegisterExamViewModel
    private lateinit var mRegisterExamRecycleViewAdapter: RegisterExamRecycleViewAdapter
    private lateinit var mRegisterExamRecycleViewAdapter2: RegisterExamRecycleViewAdapter2

    override fun getLayoutResId(): Int {
        return R.layout.fragment_register_exam_layout
    }

    override fun initView() {
        mRegisterExamViewModel = ViewModelProviders.of(this).get(RegisterExamViewModel::class.java)
        // With the default type of -1 neither branch runs, so no observers are registered, yet the
        // list still receives the second adapter at the end of this method.
        if (type == 1) {
            mRegisterExamViewModel.registrationBatchData.observe(this, Observer<ArrayList<AppRegisterExamDataBean>> {
                MyLog.Logd("RegisterExamFragment data2 is ${Gson().toJson(it)}")
                mRegisterExamRecycleViewAdapter.setData(true, it)
            })
            mRegisterExamViewModel.registrationBatchDataResult.observe(this, Observer<BaseResult<Any>> {
                // Any emission switches to the empty layout, whatever the BaseResult holds, and
                // nothing in this fragment switches the list back.
                emptyLinearLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            })
        } else if (type == 2) {

            mRegisterExamViewModel.getmRegisteredBatchData().observe(this, Observer<ArrayList<AppRegisterExamDataBean>> {
                MyLog.Logd("RegisterExamFragment data2 is ${Gson().toJson(it)}")
                mRegisterExamRecycleViewAdapter2.setData(true, it)
            })
            mRegisterExamViewModel.getmRegisteredBatchDataResult().observe(this, Observer<BaseResult<Any>> {
                emptyLinearLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            })
        }

        // Click targets depend only on type: 1 opens SelectRegisterExamActivity and 2 opens
        // RegisterExamDetailActivity. Any other value leaves the Intent created just above without
        // a target class.
        mRegisterExamRecycleViewAdapter = RegisterExamRecycleViewAdapter(activity!!, object : OnItemViewClickListener<AppRegisterExamDataBean> {
            override fun onItemViewClick(position: Int, data: AppRegisterExamDataBean) {
                var mIntent = Intent()
                if (type == 1) {
                    mIntent = Intent(activity!!, SelectRegisterExamActivity::class.java)
                } else if (type == 2) {
                    mIntent = Intent(activity!!, RegisterExamDetailActivity::class.java)
                }
                // The clicked row's id is passed under the "batchId" key.
                mIntent.putExtra("batchId", data.id)
                startActivity(mIntent)
            }
        })

        mRegisterExamRecycleViewAdapter2 = RegisterExamRecycleViewAdapter2(activity!!, object : OnItemViewClickListener<AppRegisterExamDataBean> {
            override fun onItemViewClick(position: Int, data: AppRegisterExamDataBean) {
                var mIntent = Intent()
                if (type == 1) {
                    mIntent = Intent(activity!!, SelectRegisterExamActivity::class.java)
                } else if (type == 2) {
                    mIntent = Intent(activity!!, RegisterExamDetailActivity::class.java)
                }
                mIntent.putExtra("batchId", data.id)
                startActivity(mIntent)
            }

            // This overload also receives an index and is handled only by the second adapter. It
            // opens a web page for the batch that is built from the user's dlId, gxStuId and the
            // batch id.
            override fun onItemViewClick(index: Int, position: Int, data: AppRegisterExamDataBean) {
                // Prefer the logged-in user, fall back to the cached sign info
                val userInfo = ACacheUtils.getInstance().getUserInfo()
                val dlId: Int
                val gxStuId: String
                // The IDs come from the logged-in user info if it is present, and from the cached
                // signBean otherwise.
                if (userInfo != null) {
                    dlId = userInfo.data.dlId
                    gxStuId = userInfo.data.gxStuId
                    MyLog.Loge("代理id=" + dlId + ",学生id=" + gxStuId)

                } else {
                    val signBean = ACacheUtils.getInstance().signBean
                    if (signBean != null) {
                        dlId = signBean.dlId
                        gxStuId = signBean.gxStuId
                    } else {
                        // When neither cache has a value, the URL is still built, with dlId=0 and
                        // an empty studentId.
                        dlId = 0
                        gxStuId = ""
                    }
                }
                val url = "http://www.exampaper.example/m/zxzxt/examPaper/examPaper.html?dlId=$dlId&studentId=$gxStuId&examBatchId=${data.id}&examType=0&linkId=1"
                startActivity(RegisterWebViewActivity.getInstance(activity!!, "准考证详情", url, gxStuId, data.id))
            }

        })

        // Type 1 uses the first adapter and every other value uses the second, so type 2 rows are
        // drawn by the adapter whose data its observer sets.
        recyclerView.adapter = if (type == 1) mRegisterExamRecycleViewAdapter else mRegisterExamRecycleViewAdapter2
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(MarginItemDecoration(30))
    }

    override fun initData() {
        // This call happens after initView has assigned mRegisterExamViewModel, which is a
        // lateinit field.
        mRegisterExamViewModel.getData()
    }
}
