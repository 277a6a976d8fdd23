/*
 * Lists a user's courses with a cover image, a title, an expiry time and a status badge. A tap on
 * a row's button sends that item to OnClickLinear. Elements are cast to Data when bound, so the
 * list must hold Data despite the generic T. The badge's dot, label and colour come from
 * openCourseState. Every bind first resets the label to visible, so a recycled row never keeps an
 * earlier row's hidden state.
 */
package com.lorrinor.eduol.feature.user.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.data.model.user.Data

class MyCourseActivityAdapter<T>(val context: Context, var list: List<T>, private val onClickLinear: OnClickLinear<T>) : RecyclerView.Adapter<MyCourseActivityAdapter.MyCourseActivityAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCourseActivityAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_my_course_activity_adapter, parent, false)
        return MyCourseActivityAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyCourseActivityAdapterViewHolder, position: Int) {
        // The cast throws ClassCastException if the element is not Data.
        val curCoures = list[position] as Data
        // The button reports the item found at the position captured at bind time.
        holder.buttom.setOnClickListener { onClickLinear.onClick(list[position]) }
        // An empty picUrl skips loading and clears the image. Otherwise default_bg appears while loading and stays if
        // the load fails.
        if (curCoures.picUrl.isNotEmpty()) {
            val options = RequestOptions()
                    .placeholder(R.mipmap.default_bg)
                    .error(R.mipmap.default_bg)
            Glide.with(context).load(curCoures.picUrl).apply(options).into(holder.image)

        } else {
            // Cancelling here stops an earlier course's pending picture from landing on this
            // recycled row.
            Glide.with(context).clear(holder.image)
        }
        holder.title.text = curCoures.kcname
        // The prefix label is joined directly to etime with no formatting, so etime appears
        // exactly as stored.
        holder.time.text = "到期时间:" + curCoures.etime

        // openCourseState 0–2 each set a dot, a label and a colour. State 3 hides the label and
        // uses the grey dot. The label is set VISIBLE first, so only state 3 leaves it hidden.
        holder.tvPoin.visibility = View.VISIBLE
        when {
            curCoures.openCourseState == 0 -> {
                holder.tvPoinTitle.setBackgroundDrawable(context.getDrawable(R.drawable.green_point_bg))
                holder.tvPoin.text = "正常开课"
                // RTextView's normal-state background colour fills the badge behind the label.
                holder.tvPoin.setBackgroundColorNormal(Color.parseColor("#50AF50"))
            }
            curCoures.openCourseState == 1 -> {
                holder.tvPoinTitle.setBackgroundDrawable(context.getDrawable(R.drawable.yellow_point_bg))
                holder.tvPoin.text = "重修课程"
                holder.tvPoin.setBackgroundColorNormal(Color.parseColor("#FFA500"))

            }
            curCoures.openCourseState == 2 -> {

                holder.tvPoinTitle.setBackgroundDrawable(context.getDrawable(R.drawable.grey_point_bg))
                holder.tvPoin.text = "已失效"
                holder.tvPoin.setBackgroundColorNormal(Color.parseColor("#9C9DD8"))
            }
            // State 3 shows only the grey dot with no label.
            curCoures.openCourseState == 3 -> {
                holder.tvPoin.visibility = View.GONE
                holder.tvPoinTitle.setBackgroundDrawable(context.getDrawable(R.drawable.grey_point_bg))

            }
            else -> {
                // Any other state leaves the dot drawable, label text and colour from the row's
                // previous binding and only makes the label visible again.
                holder.tvPoin.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    class MyCourseActivityAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.image)

        var title: TextView = itemView.findViewById(R.id.title)
        var time: TextView = itemView.findViewById(R.id.time)
        /**
         * This view is the only tap target wired up in onBindViewHolder.
         */
        var buttom: TextView = itemView.findViewById(R.id.buttom)
        var progress: TextView = itemView.findViewById(R.id.progress)
        var tvPoinTitle: TextView = itemView.findViewById(R.id.tvPoinTitle)
        var tvPoin: RTextView = itemView.findViewById(R.id.tvPoin)
    }

}
