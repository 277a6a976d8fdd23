/*
 * Shows a horizontally attached popup listing video files in a RecyclerView; tapping a row opens
 * SimplePlayerActivity with that item's name and URL. onCreate fills the adapter with the list
 * given at construction, and getFileAdapter creates and binds that adapter the first time it is
 * called. The popup may be as wide as the window.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.HorizontalAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.study.FileVideoUrlBean
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity
import com.lorrinor.eduol.pop.adapter.FileVideoCourseAdapter

class FileVideoCoursePop(context: Context, list: List<FileVideoUrlBean>, fragmentManager: FragmentManager) : HorizontalAttachPopupView(context) {

    var list: List<FileVideoUrlBean>
    var fragmentManager: FragmentManager
    private var fileVideoCourseAdapter: FileVideoCourseAdapter? = null

    init {
        this.list = list
        this.fragmentManager = fragmentManager
    }

    override fun onCreate() {
        super.onCreate()
        getFileAdapter()
                .setNewData(list)

    }

    /**
     * The layout manager and adapter are created and bound to rvFile only on the first call; the
     * item click listener is reassigned on every call, each time with the same behaviour.
     */
    private fun getFileAdapter(): FileVideoCourseAdapter {
        if (fileVideoCourseAdapter == null) {
            findViewById<RecyclerView>(R.id.rvFile).layoutManager = LinearLayoutManager(context)
            fileVideoCourseAdapter = FileVideoCourseAdapter(ArrayList())
            fileVideoCourseAdapter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.rvFile))
        }
        fileVideoCourseAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val intent = Intent(context, SimplePlayerActivity::class.java)
                // The position comes from the adapter, so getItem returns the tapped bean; !!
                // throws if getItem returns null.
                intent.putExtra("VIDEO_TITLE", getFileAdapter().getItem(position)!!.name)
                intent.putExtra("VIDEO_URL", getFileAdapter().getItem(position)!!.url)
                intent.putExtra("playState", 2)
                context.startActivity(intent)
            }
        }
        return fileVideoCourseAdapter!!
    }

    /**
     * Lets the popup span the full window width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getWindowWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_file_video_course_pop
    }


}
