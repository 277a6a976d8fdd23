/*
 * Shows a list of student approval requests in a RecyclerView, with one row layout for each kind
 * of request. setData fills or extends the internal list and triggers a full rebind.
 * getItemViewType returns each bean's type code, and onCreateViewHolder turns that code into a
 * matching layout and holder class. onBindViewHolder picks its branch by the holder's class and
 * copies the bean's fields into that holder's views. Every bound row passes a click on its root
 * view, with its position and bean, to the listener given at construction, and shows one of three
 * seal images chosen from the bean's state.
 */
package com.lorrinor.eduol.ui.user.jiaowu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyDataBean

class ApproveRecycleViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as the inflater source for every row layout and as the Glide context that loads the
     * state seals.
     */
    val context: Context
    /**
     * Receives every row click; each bound row calls onItemViewClick with its position and the
     * bean held in mDataList at that position.
     */
    val itemChildClickListener: OnItemViewClickListener<StudentApplyDataBean>
    /**
     * Backing list for every count, type lookup and bind; only setData changes it, and it starts
     * empty, so the list shows no rows until the first call.
     */
    private var mDataList: ArrayList<StudentApplyDataBean> = ArrayList()

    /**
     * Holds only constants, since the private constructor on an abstract class means no instance
     * can be made; the values are compared against StudentApplyDataBean.type in
     * onCreateViewHolder, so they must match the codes the beans carry.
     */
    abstract class ApproveType private constructor() {
        companion object {
            //1退课、2换课、3退学、4转专业、5学习重修、6取消报考
            const val DROP_COURSE_VIEW_TYPE = 1 //退课、
            const val CHANGE_COURSE_VIEW_TYPE = 2 //2换课、
            const val DROP_OUT_VIEW_TYPE = 3 //3退学、
            const val CHANGE_MAJ_VIEW_TYPE = 4 //4转专业、
            const val REBUILD_VIEW_TYPE = 5 // 重修申请
            const val CANCLE_VIEW_TYPE = 6 //取消报考
        }
    }


    /**
     * Both properties are assigned here rather than in a primary constructor, so every adapter
     * needs a context and a click listener when it is created.
     */
    constructor(context: Context, itemChildClickListener: OnItemViewClickListener<StudentApplyDataBean>) {
        this.context = context
        this.itemChildClickListener = itemChildClickListener
    }

    /**
     * With isClear true the old rows are replaced by data, and with false data is appended after
     * the current rows; for example, 10 rows plus a 5-item page with isClear false gives 15.
     * Elements are copied into mDataList, so later adds or removes on the caller's list are not
     * seen until setData runs again.
     */
    fun setData(isClear: Boolean, data: ArrayList<StudentApplyDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        // Rebinds every visible row whether the call replaced or appended, rather than notifying
        // just the inserted range.
        notifyDataSetChanged()
    }

    /**
     * viewType is the value getItemViewType returned, which is the bean's type code; each known
     * code inflates its own layout into parent without attaching it, because RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            ApproveType.DROP_COURSE_VIEW_TYPE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_approve_drop_course_recycleview, parent, false)
                return ApproveDropCourseViewHolder(
                        view
                )
            }
            ApproveType.CHANGE_COURSE_VIEW_TYPE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_approve_change_course_recycleview, parent, false)
                return ApproveChangeCourseViewHolder(
                        view
                )
            }
            // Code 3 pairs the drop-out layout with ApproveDropMajViewHolder, which is the class
            // onBindViewHolder tests for when it fills type 3 rows.
            ApproveType.DROP_OUT_VIEW_TYPE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_approve_drop_out_recycleview, parent, false)
                return ApproveDropMajViewHolder(
                        view
                )
            }
            ApproveType.CHANGE_MAJ_VIEW_TYPE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_approve_change_maj_recycleview, parent, false)
                return ApproveChangeMajViewHolder(
                        view
                )
            }
            ApproveType.REBUILD_VIEW_TYPE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_approve_rebuild_recycleview, parent, false)
                return ApproveRebuildViewHolder(
                        view
                )
            }
            ApproveType.CANCLE_VIEW_TYPE -> {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_approve_cancel_recycleview, parent, false)
                return ApproveCancelViewHolder(
                        view
                )
            }
            else -> {
                // Any type code outside 1 to 6 gets a bare View with no children, in a plain
                // holder that onBindViewHolder matches no branch for and so leaves unbound.
                return object : RecyclerView.ViewHolder(View(context)) {}
            }
        }
    }

    /**
     * Returns the raw type code, so it also serves as the view type key; a bean with type 4 lands
     * in the CHANGE_MAJ_VIEW_TYPE branch and gets an ApproveChangeMajViewHolder. Rows with
     * different codes never share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        //获取到审批项目的类型
        return mDataList[position].type
    }


    /**
     * Follows the backing list, so an empty list shows no rows and getItemViewType is never
     * called.
     */
    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Dispatches on the holder's class rather than on the type code; the six holder classes are
     * unrelated, so at most one branch matches and the order of the checks does not matter. Each
     * branch sets the row's click listener, a fixed label, the student name, the record time, the
     * fields for that kind of request and the seal image.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ApproveRebuildViewHolder) {
            // Setting a new listener on each bind replaces the one left by an earlier bind of this
            // recycled holder; when clicked, it reports the position captured by this bind
            // together with the bean read at that position.
            holder.rootview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemChildClickListener.onItemViewClick(position, mDataList[position])
                }
            })

            holder.typeNameTextView.text = "重修申请"

            holder.nameTextView.text = mDataList[position].stuName
            holder.originTextView.text = mDataList[position].courseName
            holder.timeTextView.text = mDataList[position].recordTime
            // States 0, 1 and 2 load the pending, pass and reject seals; any other state loads
            // nothing and leaves the image view as it was.
            when (mDataList[position].state) {
                0 -> Glide.with(context).load(R.mipmap.icon_jiaowu_penging_seal).into(holder.stateSealImageView)
                1 -> Glide.with(context).load(R.mipmap.icon_jiaowu_pass_seal).into(holder.stateSealImageView)
                2 -> Glide.with(context).load(R.mipmap.icon_jiaowu_reject_seal).into(holder.stateSealImageView)
            }

        } else if (holder is ApproveDropCourseViewHolder) {
            holder.rootview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemChildClickListener.onItemViewClick(position, mDataList[position])
                }
            })

            holder.typeNameTextView.text = "退课申请"

            holder.nameTextView.text = mDataList[position].stuName
            // Drop-course rows show oldSourceName in the origin slot, while rebuild rows put
            // courseName there.
            holder.originTextView.text = mDataList[position].oldSourceName
            holder.timeTextView.text = mDataList[position].recordTime
            when (mDataList[position].state) {
                0 -> Glide.with(context).load(R.mipmap.icon_jiaowu_penging_seal).into(holder.stateSealImageView)
                1 -> Glide.with(context).load(R.mipmap.icon_jiaowu_pass_seal).into(holder.stateSealImageView)
                2 -> Glide.with(context).load(R.mipmap.icon_jiaowu_reject_seal).into(holder.stateSealImageView)
            }
        } else if (holder is ApproveDropMajViewHolder) {
            holder.rootview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemChildClickListener.onItemViewClick(position, mDataList[position])
                }
            })

            holder.typeNameTextView.text = "退学申请"

            holder.nameTextView.text = mDataList[position].stuName
            // Drop-out rows put majorName in the origin slot.
            holder.originTextView.text = mDataList[position].majorName
            holder.timeTextView.text = mDataList[position].recordTime
            when (mDataList[position].state) {
                0 -> Glide.with(context).load(R.mipmap.icon_jiaowu_penging_seal).into(holder.stateSealImageView)
                1 -> Glide.with(context).load(R.mipmap.icon_jiaowu_pass_seal).into(holder.stateSealImageView)
                2 -> Glide.with(context).load(R.mipmap.icon_jiaowu_reject_seal).into(holder.stateSealImageView)
            }
        } else if (holder is ApproveCancelViewHolder) {
            holder.rootview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemChildClickListener.onItemViewClick(position, mDataList[position])
                }
            })

            holder.typeNameTextView.text = "取消报考申请"

            holder.nameTextView.text = mDataList[position].stuName
            // Cancel rows show mes in zouqiTextView and courseName in courseTextView instead of a
            // single origin field.
            holder.zouqiTextView.text = mDataList[position].mes
            holder.courseTextView.text = mDataList[position].courseName
            holder.timeTextView.text = mDataList[position].recordTime
            when (mDataList[position].state) {
                0 -> Glide.with(context).load(R.mipmap.icon_jiaowu_penging_seal).into(holder.stateSealImageView)
                1 -> Glide.with(context).load(R.mipmap.icon_jiaowu_pass_seal).into(holder.stateSealImageView)
                2 -> Glide.with(context).load(R.mipmap.icon_jiaowu_reject_seal).into(holder.stateSealImageView)
            }
        } else if (holder is ApproveChangeCourseViewHolder) {
            holder.rootview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemChildClickListener.onItemViewClick(position, mDataList[position])
                }
            })

            holder.typeNameTextView.text = "换课申请"

            holder.nameTextView.text = mDataList[position].stuName
            // Change-course rows fill fromTextView with oldSourceName and toTextView with
            // courseName.
            holder.fromTextView.text = mDataList[position].oldSourceName
            holder.toTextView.text = mDataList[position].courseName
            holder.timeTextView.text = mDataList[position].recordTime
            when (mDataList[position].state) {
                0 -> Glide.with(context).load(R.mipmap.icon_jiaowu_penging_seal).into(holder.stateSealImageView)
                1 -> Glide.with(context).load(R.mipmap.icon_jiaowu_pass_seal).into(holder.stateSealImageView)
                2 -> Glide.with(context).load(R.mipmap.icon_jiaowu_reject_seal).into(holder.stateSealImageView)
            }
        } else if (holder is ApproveChangeMajViewHolder) {
            holder.rootview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemChildClickListener.onItemViewClick(position, mDataList[position])
                }
            })

            holder.typeNameTextView.text = "更换专业申请"

            holder.nameTextView.text = mDataList[position].stuName
            // Change-major rows read oldMajorName for the from side and majorName for the to side;
            // this is the same majorName that drop-out rows show on its own.
            holder.fromTextView.text = mDataList[position].oldMajorName
            holder.toTextView.text = mDataList[position].majorName
            holder.timeTextView.text = mDataList[position].recordTime
            when (mDataList[position].state) {
                0 -> Glide.with(context).load(R.mipmap.icon_jiaowu_penging_seal).into(holder.stateSealImageView)
                1 -> Glide.with(context).load(R.mipmap.icon_jiaowu_pass_seal).into(holder.stateSealImageView)
                2 -> Glide.with(context).load(R.mipmap.icon_jiaowu_reject_seal).into(holder.stateSealImageView)
            }
        }
    }

    /**
     * Holder for type 5 rows; its views are looked up once here, so binding does not search the
     * view tree again, and every id it reads must exist in the rebuild layout.
     */
    inner class ApproveRebuildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Alias for itemView, used as the click target so that a tap anywhere on the row reports
         * it.
         */
        var rootview: View = itemView
        var colorSealImageView = itemView.findViewById<ImageView>(R.id.colorSealImageView)
        var stateSealImageView = itemView.findViewById<ImageView>(R.id.stateSealImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        var originTextView = itemView.findViewById<TextView>(R.id.originTextView)
        var typeNameTextView = itemView.findViewById<TextView>(R.id.typeNameTextView)
    }

    /**
     * Holder for type 1 rows, with the same set of views as the rebuild holder; only the data
     * written into originTextView differs.
     */
    inner class ApproveDropCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var colorSealImageView = itemView.findViewById<ImageView>(R.id.colorSealImageView)
        var stateSealImageView = itemView.findViewById<ImageView>(R.id.stateSealImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        var originTextView = itemView.findViewById<TextView>(R.id.originTextView)
        var typeNameTextView = itemView.findViewById<TextView>(R.id.typeNameTextView)
    }

    /**
     * Used by type 3 rows.
     */
    inner class ApproveDropMajViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var colorSealImageView = itemView.findViewById<ImageView>(R.id.colorSealImageView)
        var stateSealImageView = itemView.findViewById<ImageView>(R.id.stateSealImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        /**
         * The drop-out layout must provide an originTextView, because the type 3 branch writes
         * majorName into it.
         */
        var originTextView = itemView.findViewById<TextView>(R.id.originTextView)
        var typeNameTextView = itemView.findViewById<TextView>(R.id.typeNameTextView)
    }

    /**
     * Holder for type 6 rows; it replaces the origin field with courseTextView and zouqiTextView,
     * so the cancel layout must provide both ids.
     */
    inner class ApproveCancelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var colorSealImageView = itemView.findViewById<ImageView>(R.id.colorSealImageView)
        var stateSealImageView = itemView.findViewById<ImageView>(R.id.stateSealImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        var courseTextView = itemView.findViewById<TextView>(R.id.courseTextView)
        var zouqiTextView = itemView.findViewById<TextView>(R.id.zouqiTextView)
        var typeNameTextView = itemView.findViewById<TextView>(R.id.typeNameTextView)
    }

    /**
     * Holder for type 2 rows, with fromTextView and toTextView for the old and new course.
     */
    inner class ApproveChangeCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var colorSealImageView = itemView.findViewById<ImageView>(R.id.colorSealImageView)
        var stateSealImageView = itemView.findViewById<ImageView>(R.id.stateSealImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        var fromTextView = itemView.findViewById<TextView>(R.id.fromTextView)
        var toTextView = itemView.findViewById<TextView>(R.id.toTextView)
        var typeNameTextView = itemView.findViewById<TextView>(R.id.typeNameTextView)
    }

    /**
     * Holder for type 4 rows; its fields mirror the change-course holder but are filled from the
     * major fields.
     */
    inner class ApproveChangeMajViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        var colorSealImageView = itemView.findViewById<ImageView>(R.id.colorSealImageView)
        var stateSealImageView = itemView.findViewById<ImageView>(R.id.stateSealImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var timeTextView = itemView.findViewById<TextView>(R.id.timeTextView)
        var fromTextView = itemView.findViewById<TextView>(R.id.fromTextView)
        var toTextView = itemView.findViewById<TextView>(R.id.toTextView)
        var typeNameTextView = itemView.findViewById<TextView>(R.id.typeNameTextView)
    }
}
