/*
 * Shows cached course videos as rows with a title, a cover image loaded by Glide and a
 * cached-count label, and adds a checkbox selection mode. The `select` and `selectAll` flags and
 * the `selectPosition` set hold the state that `onBindViewHolder` reads and the checkbox listeners
 * change. `checkBoxShow`, `checkBoxHine` and `selectAll` each reset that state and then redraw
 * every row. Through `onItemViewClickListener`, the one-argument call reports how many rows are
 * selected and the two-argument call reports a row tap.
 */
package com.lorrinor.eduol.feature.filedownload

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bratatia.filedownload.model.VideoInfo
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener

class VideoCacheActivityRecycleViewAdapter<T>(
        val context: Activity,
        var list: ArrayList<T>,
        private val onItemViewClickListener: OnItemViewClickListener<T>
) : RecyclerView.Adapter<VideoCacheActivityRecycleViewAdapter.ContentRecyclerViewItem>() {

    /**
     * Indexes into `list` of the checked rows; it is emptied each time selection mode is shown or
     * hidden.
     */
    var selectPosition: HashSet<Int>
    /**
     * True while the checkboxes are shown.
     */
    var select = false
    /**
     * Set by `selectAll()` and cleared by `checkBoxShow`/`checkBoxHine`; while it is true, each
     * position is added to the set again whenever it is bound.
     */
    var selectAll = false


    init {
        selectPosition = HashSet()
    }

    // this method is returning the view for each item in the list
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRecyclerViewItem {
        return ContentRecyclerViewItem(LayoutInflater.from(context).inflate(R.layout.itemview_video_cache_recycleview_adapter, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // this method is binding data to the item view
    override fun onBindViewHolder(holder: ContentRecyclerViewItem, position: Int) {
        // The cast requires every element of `list` to be a `VideoInfo` at runtime, whatever `T`
        // is declared as.
        val bean = list[position] as VideoInfo
        holder.titleTextView.text = bean.courseName

        val requestOptions = RequestOptions()
                .placeholder(R.mipmap.default_bg)
                .error(R.mipmap.default_bg)
        Glide.with(context).load(bean.videoPictureUrl).apply(requestOptions).into(holder.image)
        // For example, a `videoDownloadId` of 3 gives "已缓存3节".
        holder.courseInfoTextView.text = "已缓存" + bean.videoDownloadId + "节"

        // 控制checkbox的显示隐藏
        if (select) {
            holder.selectCheckBox.visibility = View.VISIBLE
            if (selectAll) {
                selectPosition.add(position)
            }
        } else {
            holder.selectCheckBox.visibility = View.GONE
        }

        // The listener is removed before `isChecked` is set, so a recycled holder's old listener
        // can't fire and change `selectPosition` for the row it showed before.
        holder.selectCheckBox.setOnCheckedChangeListener(null)
        holder.selectCheckBox.isChecked = selectPosition.contains(position)

        // The lambda keeps the position it was bound with.
        holder.parentView.setOnClickListener { onItemViewClickListener.onItemViewClick(position, list[position]) }
        // 添加 清理到集合
        holder.selectCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectPosition.add(position)
            } else {
                selectPosition.remove(position)
            }
            // Sends the new selected count, so checking two rows sends 2.
            onItemViewClickListener.onItemViewClick(selectPosition.size)
        }
    }

    /**
     * Returns the live set, so callers see later changes.
     */
    val selectPositionSet: HashSet<Int>
        get() = selectPosition

    // 全选
    fun selectAll() {
        selectAll = true
        // The set is emptied here and refilled with every position in the list.
        selectPosition.clear()
        // For a list of four items this adds {0, 1, 2, 3}.
        selectPosition.addAll(list.indices)
        notifyDataSetChanged()
    }

    /**
     * Leaves selection mode: hides the checkboxes and forgets every selection.
     */
    fun checkBoxHine() {
        select = false
        selectAll = false
        selectPosition.clear()
        notifyDataSetChanged()
    }

    /**
     * Enters selection mode with nothing checked.
     */
    fun checkBoxShow() {
        select = true
        selectAll = false
        selectPosition.clear()
        notifyDataSetChanged()
    }

    // init the item view's
    class ContentRecyclerViewItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parentView: View
        var titleTextView: TextView
        var image: ImageView
        var courseInfoTextView: TextView
        var gotoStudyTextView: TextView
        var selectCheckBox: CheckBox

        /**
         * Each view is looked up once per holder, so binding doesn't repeat `findViewById`.
         */
        init {
            parentView = itemView
            titleTextView = itemView.findViewById(R.id.title)
            image = itemView.findViewById(R.id.image)
            courseInfoTextView = itemView.findViewById(R.id.courseInfoTextView)
            gotoStudyTextView = itemView.findViewById(R.id.gotoStudyTextView)
            selectCheckBox = itemView.findViewById(R.id.selectCheckBox)

        }
    }
}
