/*
 * Binds watch-history rows to list items that show a title, a watch duration and a record time.
 * The activity swaps in new rows through the mutable data property and then calls
 * notifyDataSetChanged; getItemCount reads data.size, so the count follows the latest list.
 * onBindViewHolder gives each row either the normal or the red style and sets the question-mark
 * view to open a CountPop popup anchored to itself.
 */
package com.lorrinor.eduol.ui.user.studyprogress.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.pop.CountPop
import com.lorrinor.eduol.ui.user.studyprogress.model.Row

@SuppressLint("ResourceAsColor")
class WatchHistoryRecycleViewAdapter(
        val context: Context,
        var data: List<Row>,//条数控制
        private val itemChildClickListener: OnItemViewClickListener<Row>
) : RecyclerView.Adapter<WatchHistoryRecycleViewAdapter.WatchHistoryRecycleViewAdapterViewHolder>() {

    /**
     * 需要返回该子View对象，
     * 而这个子View View对象会根据设定的Layout差异而不同
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchHistoryRecycleViewAdapterViewHolder {
        // attachToRoot is false, so RecyclerView adds the view itself while the parent's layout
        // params still apply.
        return WatchHistoryRecycleViewAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_watch_history_adapter_layout, parent, false))
    }

    /**
     * 需要更新内容
     */
    override fun onBindViewHolder(holder: WatchHistoryRecycleViewAdapterViewHolder, position: Int) {

        // The title comes from videoTitle, not chapterName.
        holder.nameTextView.text = data[position].videoTitle
        holder.timeTextView.text = "观看时长：" + data[position].allLeanTime
        holder.recordTimeTextView.text = "记录时间：" + data[position].beginTime

        // A row whose validEndTime equals this literal always gets the normal style, whatever its
        // validstate. Otherwise, validstate 1 gets the normal style and any other value gets red
        // text with the question mark shown. For example, a validEndTime of "1900-01-01 00:00:00"
        // with validstate 0 stays black and grey.
        if ("1900-01-01 00:00:00" == data[position].validEndTime) {
            // Every branch sets all three colors and the visibility because holders are recycled;
            // if one were skipped, a reused holder could keep the previous row's red style.
            holder.nameTextView.setTextColor(context.resources.getColor(R.color.black))
            holder.timeTextView.setTextColor(context.resources.getColor(R.color.text_999999))
            holder.recordTimeTextView.setTextColor(context.resources.getColor(R.color.text_999999))
            holder.tvwran.visibility = View.GONE
        } else {
            when {
                data[position].validstate == 1 -> {
                    holder.nameTextView.setTextColor(context.resources.getColor(R.color.black))
                    holder.timeTextView.setTextColor(context.resources.getColor(R.color.text_999999))
                    holder.recordTimeTextView.setTextColor(context.resources.getColor(R.color.text_999999))
                    holder.tvwran.visibility = View.GONE
                }
                else -> {//过期的
                    holder.nameTextView.setTextColor(context.resources.getColor(R.color.text_EF1010))
                    holder.timeTextView.setTextColor(context.resources.getColor(R.color.text_EF1010))
                    holder.recordTimeTextView.setTextColor(context.resources.getColor(R.color.text_EF1010))
                    holder.tvwran.visibility = View.VISIBLE
                }
            }
        }

        //问号
        holder.tvwran.setOnClickListener(object : View.OnClickListener {
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row.
            override fun onClick(v: View?) {
                XPopup.Builder(context)
                        .atView(holder.tvwran)
                        .asCustom(CountPop(context, 2)).show()
            }
        })
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * 子View的ViewHolder,需继承于RecyclerView.ViewHolder.通过onCreateViewHolder创建
     */
    inner class WatchHistoryRecycleViewAdapterViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The views are looked up once per holder when it is created, not on every bind.
         */
        var nameTextView = rootView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = rootView.findViewById<TextView>(R.id.timeTextView)
        var recordTimeTextView = rootView.findViewById<TextView>(R.id.recordTimeTextView)
        var tvwran = rootView.findViewById<TextView>(R.id.tvwran)
    }
}
