/*
 * Shows a list of student applications filtered by an approval state passed in the launching
 * intent, and opens a detail screen matched to the application's type when one is tapped. initView
 * connects the view model's approveData LiveData to the recycler adapter, and initData reads the
 * state, sets the toolbar title and asks the view model to load. Data flows from
 * ApproveViewModel.getData(state) through approveData into ApproveRecycleViewAdapter, and item
 * clicks come back here to be routed by the item's type. initData must run after initView, because
 * both lateinit fields are assigned in initView.
 */
package com.lorrinor.eduol.ui.user.jiaowu

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.adapter.ApproveRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.adapter.ApproveRecycleViewAdapter.ApproveType
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyDataBean
import com.lorrinor.eduol.ui.user.jiaowu.viewmodel.ApproveViewModel
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class ApproveActivity : ViewModelActivity() {
    private lateinit var mApproveViewModel :ApproveViewModel
    private lateinit var mApproveRecycleViewAdapter:ApproveRecycleViewAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_approve
    }

    override fun initView() {
        mApproveViewModel = ViewModelProviders.of(this).get(ApproveViewModel::class.java)
        // The observer is registered before the adapter field is assigned. This works because
        // LiveData delivers values only once the activity is started, and by then the adapter
        // below has been created.
        mApproveViewModel.approveData.observe(this, Observer { list ->
            mApproveRecycleViewAdapter.setData(true,list)
        })
        mApproveRecycleViewAdapter = ApproveRecycleViewAdapter(this,object :
            OnItemViewClickListener<StudentApplyDataBean>{

            override fun onItemViewClick(position: Int, data: StudentApplyDataBean) {
                // The whole item is serialized with Gson only to feed the debug log line that
                // follows.
                var gson = Gson()
                var dataStr = gson.toJson(data)
                MyLog.Logd("mApproveRecycleViewAdapter onItemViewClick data is $dataStr")
                
                // Every branch passes the same three extras, applyId, state and type, so each
                // detail screen has to read them by those keys. A type that matches no branch
                // makes the tap do nothing, since this when has no else.
                when(data.type){
                    ApproveType.DROP_OUT_VIEW_TYPE ->{//休学
                        var intent = Intent(this@ApproveActivity, DropDetailActivity::class.java)
                        intent.putExtra("applyId",data.id)
                        intent.putExtra("state",data.state)
                        intent.putExtra("type",data.type)
                        startActivity(intent)
                    }
                    ApproveType.CHANGE_MAJ_VIEW_TYPE ->{//转专业
                        var intent = Intent(this@ApproveActivity, ChangeMajDetailActivity::class.java)
                        intent.putExtra("applyId",data.id)
                        intent.putExtra("state",data.state)
                        intent.putExtra("type",data.type)
                        startActivity(intent)
                    }
                    ApproveType.REBUILD_VIEW_TYPE ->{
                        var intent = Intent(this@ApproveActivity, RebuildDetailActivity::class.java)
                        intent.putExtra("applyId",data.id)
                        intent.putExtra("state",data.state)
                        intent.putExtra("type",data.type)
                        startActivity(intent)
                    }
                    ApproveType.CANCLE_VIEW_TYPE ->{//取消报考
                        var intent = Intent(this@ApproveActivity, CancelBaokaoDetailActivity::class.java)
                        intent.putExtra("applyId",data.id)
                        intent.putExtra("state",data.state)
                        intent.putExtra("type",data.type)
                        startActivity(intent)
                    }
                    ApproveType.CHANGE_COURSE_VIEW_TYPE ->{//更换课程
                        var intent = Intent(this@ApproveActivity, ChangeCourseDetailActivity::class.java)
                        intent.putExtra("applyId",data.id)
                        intent.putExtra("state",data.state)
                        intent.putExtra("type",data.type)
                        startActivity(intent)
                    }
                    ApproveType.DROP_COURSE_VIEW_TYPE ->{
                        var intent = Intent(this@ApproveActivity, DropClassDetailActivity::class.java)
                        intent.putExtra("applyId",data.id)
                        intent.putExtra("state",data.state)
                        intent.putExtra("type",data.type)
                        startActivity(intent)
                    }
                }
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mApproveRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        recyclerView.addItemDecoration(MarginItemDecoration(20))
    }

    override fun initData() {
        val intent = intent
        // A missing extra gives -1, and the method stops here with no title set and nothing
        // loaded.
        val state = intent.getIntExtra("state", -1)
        if (state == -1 ){
            return
        }
        // States 0, 1 and 2 each set their own toolbar title. Any other value except -1 keeps the
        // layout's title but still reaches getData below; for example, a state of 3 loads data
        // under the default title.
        if (state == 0){
            findViewById<com.lorrinor.eduol.widget.CustomToolBar>(R.id.customToolBar).setCustomTitle("待审批")
        }else if (state == 1 ){
            findViewById<com.lorrinor.eduol.widget.CustomToolBar>(R.id.customToolBar).setCustomTitle("已通过")
        }else if (state == 2 ){
            findViewById<com.lorrinor.eduol.widget.CustomToolBar>(R.id.customToolBar).setCustomTitle("已驳回")
        }
        // Loading fills approveData, and the observer registered in initView passes each delivered
        // list to the adapter.
        mApproveViewModel.getData(state)
    }

}
