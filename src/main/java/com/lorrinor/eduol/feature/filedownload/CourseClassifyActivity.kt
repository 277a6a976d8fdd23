/*
 * Shows one course's videos as a list grouped under chapter headings. The serialized VideoInfo
 * list from the intent is flattened into header rows and video rows, which are shown in a vertical
 * RecyclerView. Tapping a video opens CourseVideoActivity.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratatia.filedownload.model.VideoInfo
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemChildClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar

class CourseClassifyActivity:RxBaseActivity(){
    private lateinit var adapter: CourseClassifyRecycleViewAdapter
    /**
     * Rows for the adapter: each chapter starts with a header copy marked -2, followed by its
     * videos marked -1.
     */
    private lateinit var lists: ArrayList<VideoInfo>
    // 用于传递到新的页面
    private lateinit var dataLists: ArrayList<VideoInfo>
    override fun getLayoutId(): Int =R.layout.activity_course_classify
    override fun initViews(savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    private fun initView(){
        // lists must be non-empty here, so initData has to run before this.
        findViewById<CustomToolBar>(R.id.toolbar).setCustomTitle(lists[0].courseName)
        adapter = CourseClassifyRecycleViewAdapter(this,lists,object:OnItemChildClickListener{
            override fun onItemChildClick(position: Int, childPosi: Int) {
                // The tapped position is not used, and the whole received list is forwarded.
                startActivity(Intent(this@CourseClassifyActivity, CourseVideoActivity::class.java).putExtra("data",dataLists))
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter =adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL,false)
    }

    private fun initData(){
        var dataClass =intent.getSerializableExtra("data")as ArrayList<VideoInfo>
        dataLists = intent.getSerializableExtra("data")as ArrayList<VideoInfo>
        var chapterName : String? = ""
        lists = arrayListOf()
        dataClass.forEach {
            // A new chapter starts whenever the name differs from the previous item's name. For
            // example, chapters A, A, B give header A, a1, a2, header B, b1.
            if (chapterName != it.chapterName){
                val data = it.copy()
                data.videoDownloadId = -2
                lists.add(data)
                chapterName = it.chapterName
            }
             it.videoDownloadId = -1
            // If the first item's chapter name is empty, no header is made, and items are skipped
            // until a chapter name changes.
            if (lists.isNotEmpty()){
                lists.add(it)
            }
        }
        MyLog.Logd( "lists is ${Gson().toJson( lists)}")
    }
}
