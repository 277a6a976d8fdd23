/*
 * Shows a flat list in which rows with id -1 are group headers and the rows after each header, up
 * to the next header, are that group's content entries. setData fills the list, getItemViewType
 * picks the layout per row, and onBindViewHolder fills each row and attaches its click handlers.
 * Selection is kept in mSelectData as indexes into mDataList, and each header's isSelect flag is
 * derived from it. A header's arrow toggles isHide on the header and its content rows, and content
 * rows collapse to zero size through setVisibility.
 */
package com.lorrinor.eduol.ui.user.baokao.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.baokao.model.SelectRegisterExamItemDataBean
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.dp2px

/**
 * Checkbox taps reach itemChildClickListener with only the position, and address taps with the
 * position and the bean. The recyclerView must use a LinearLayoutManager, because
 * findHeadItemInVisible casts its layout manager to that type.
 */
class SelectRegisterExamRecycleViewAdapter(val context: Context, val recyclerView: RecyclerView,private val itemChildClickListener: OnItemViewClickListener<SelectRegisterExamItemDataBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val COMTENT_VIEW = 2;
        const val HEAD_VIEW = 1;
    }
    /**
     * Stores row indexes, not ids, so a stored value names a row only while the order of mDataList
     * stays the same. The set is emptied only by setData with isClear true.
     */
    val mSelectData = ArraySet<Int>();
    private var mDataList=ArrayList<SelectRegisterExamItemDataBean>()
    fun getSelectData():ArraySet<Int>{
        return  mSelectData;
    }
    fun getData():ArrayList<SelectRegisterExamItemDataBean>{
        return mDataList;
    }
    /**
     * With isClear true the list and all selections are replaced. With false the new items are
     * appended after the existing ones, so stored selection indexes still point at the same rows.
     */
    fun setData(isClear: Boolean, data: ArrayList<SelectRegisterExamItemDataBean>) {
        if( isClear){
            mDataList.clear()
            mSelectData.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than HEAD_VIEW falls back to the content layout.
        when(viewType){
            HEAD_VIEW->{
                val headerViewHolder: RecyclerView.ViewHolder = SelectRegisterExamHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_select_register_exam_head_recycleview,parent,false));
                return  headerViewHolder;
            }
            COMTENT_VIEW->{
                val contentViewHolder: RecyclerView.ViewHolder = SelectRegisterExamContentViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_select_register_exam_content_recycleview,parent,false));
                return contentViewHolder;
            }
            else->{
                val contentViewHolder: RecyclerView.ViewHolder = SelectRegisterExamContentViewHolder(LayoutInflater.from(context).inflate(R.layout.itemview_select_register_exam_content_recycleview,parent,false));
                return contentViewHolder;
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: ids [-1, 5, 7, -1, 9] make rows 0 and 3 headers and rows 1, 2 and 4 content.
        return if (mDataList.get(position).id == -1) HEAD_VIEW else COMTENT_VIEW
    }

    override fun getItemCount(): Int {
        return mDataList.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is SelectRegisterExamHeadViewHolder){
            holder.nameTextView.setText(mDataList.get(position).name)
            // The count is the number of content rows between this header and the next header or
            // the end of the list.
            holder.numTextView.setText("报考考点 ${findContentListByHead(position).size}个")
            if(mDataList.get(position).isSelect){
                MyLog.Logd("isSelect is ${Gson().toJson(mDataList)}");
                holder.selectTextView.visibility=View.VISIBLE;
            }
            else holder.selectTextView.visibility=View.GONE;

            // Flips the header's isHide and copies the new value to each of its content rows. Only
            // the content rows are notified, so they re-bind and collapse or expand through
            // setVisibility. The position used here is the one captured when the row was bound.
            holder.arrawImageView.setOnClickListener{
                if(mDataList.get(position).isHide){
                    val findcontentlists = findContentListByHead(position)
                    mDataList.get(position).isHide=false
                    findcontentlists.forEach {
                        mDataList.get(it).isHide=false;
                        notifyItemChanged(it)
                    }
                }else{
                    val findcontentlists = findContentListByHead(position)
                    mDataList.get(position).isHide=true
                    findcontentlists.forEach {
                        mDataList.get(it).isHide=true;
                        notifyItemChanged(it)
                    }

                }

            }

        }else if(holder is SelectRegisterExamContentViewHolder){
            holder.nameTextView.setText("考试考点 ${mDataList.get(position).address}")
            holder.timeTextView.setText("考试时间 ${mDataList.get(position).time}")
            holder.priceeTextView.setText("考试费用 ￥${mDataList.get(position).price}")
            // Hidden rows stay in mDataList and only lose their size, so selection indexes and the
            // group scans do not shift.
            holder.setVisibility(!mDataList.get(position).isHide);//未隐藏时可见
            // The check state is read from the set on every bind because holders are recycled.
            // Without this, a reused holder would keep the previous row's check mark.
            holder.selectCheckBox.isChecked = mSelectData.contains(position)
            holder.selectCheckBox.setOnClickListener {
                // After the toggle, the owning header's isSelect becomes true when at least one
                // row in its group is selected. Example: a header at 3 with content at 4 and 5;
                // selecting 4 gives a count of 1, so isSelect is true; deselecting 4 gives 0, so
                // it is false.
                if(!mSelectData.contains(position)){
                    mSelectData.add(position);
                }else{
                    mSelectData.remove(position);
                }
                MyLog.Logd("mSelectData is ${Gson().toJson(mSelectData)}  ");
                itemChildClickListener.onItemViewClick(position);
                //点击多选框，判断他所属上级是否要显示已选
                mDataList.get(findHeadItemPosition(position)).isSelect=findHeadSelectLists(findHeadItemPosition(position)) !=0;
                //找到上层头布局位置的位置findHeadItemPosition(position)
                MyLog.Logd("findHeadItemPosition(position) is ${findHeadItemPosition(position)}  ");
                MyLog.Logd("findHeadSelectLists(position) is ${findHeadSelectLists(findHeadItemPosition(position))}  ");
                MyLog.Logd("findHeadItemInVisible(position) is ${findHeadItemInVisible(position)} ");
                MyLog.Logd("mDataList is ${Gson().toJson(mDataList)}");
                // The header is redrawn only when findHeadItemInVisible reports it at or after the
                // first visible position. Otherwise the new isSelect value appears the next time
                // the header is bound.
                if(findHeadItemInVisible(position)!=-1){
                    notifyItemChanged(findHeadItemPosition(position))
                }
            }
            holder.addressTextView.setOnClickListener {
                itemChildClickListener.onItemViewClick(position,mDataList.get(position));
            }
        }
    }
    /**
     *找到上层头布局的位置
     */
    private fun findHeadItemPosition(position: Int): Int {
        // Walks up from the row above until a row with id -1 is found. Index 0 is never tested and
        // is returned when the walk reaches it. Example: header at 0 and content at 1 to 3;
        // starting from position 3 the walk goes 2, 1, 0 and returns 0.
        var head=position-1;
        while(head>0 &&mDataList.get(head).id!=-1){
            head--;
        }
        return head;
    }
    /**
     * 找到上层头布局，可见时返回其index，否则返回-1
     */
    private fun findHeadItemInVisible(position: Int): Int {
        // Unlike findHeadItemPosition, this walk also tests index 0 and ends at -1 when no header
        // is found. Example: with the first visible position at 4 and the header at 3 it returns
        // -1; with the first visible position at 2 it returns 3.
        var head=position-1;
        while(head>=0 && mDataList.get(head).id != -1){
            head--;
        }

        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        val findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        MyLog.Logd("findHeadItemInVisible position is ${position} index is ${findFirstVisibleItemPosition} head is ${head}");
        if(findFirstVisibleItemPosition>head)
            return -1;
        return head;
    }
    /**
     * 统计上级下所属的组件被选择的个数
     */
    private fun findHeadSelectLists(position: Int): Int {
        // Counts selected indexes strictly after the header, up to the next header or the end of
        // the list.
        var selectHeadListCount=0;
        var i=position+1;
        while (i < mDataList.size && mDataList.get(i).id != -1) {
            if(mSelectData.contains(i))selectHeadListCount++
            i++;
        }
        return selectHeadListCount;
    }

    /**
     * 找到头部下所属的组件
     */
    private fun findContentListByHead(begin:Int):ArrayList<Int>{
        // Returns an empty list when the header is the last row or is followed directly by another
        // header.
        val contentLists=ArrayList<Int>();
        var i=begin+1;
        while(i<mDataList.size && mDataList.get(i).id != -1 ){
            contentLists.add(i);
            i++;
        }
        return contentLists
    }


    inner class SelectRegisterExamHeadViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView){
        var rootview=itemView;
        var nameTextView   = itemView.findViewById<TextView>(R.id.nameTextView)
        var selectTextView = itemView.findViewById<RTextView>(R.id.selectTextView);
        var numTextView    = itemView.findViewById<TextView>(R.id.numTextView)
        var arrawImageView = itemView.findViewById<ImageView>(R.id.arrawImageView)
    }
    inner class SelectRegisterExamContentViewHolder(itemView:View) :RecyclerView.ViewHolder(itemView){
        var rootview=itemView;
        var selectCheckBox = itemView.findViewById<CheckBox>(R.id.selectCheckBox)
        var nameTextView   = itemView.findViewById<TextView>(R.id.nameTextView)
        var addressTextView= itemView.findViewById<TextView>(R.id.addressTextView)
        var timeTextView   = itemView.findViewById<TextView>(R.id.timeTextView)
        var priceeTextView = itemView.findViewById<TextView>(R.id.priceeTextView)

        /**
         * Setting View.GONE alone still leaves the row's space in RecyclerView, so hidden rows
         * also get 0 width and height. Visible rows get back a height of 100dp, converted to
         * pixels by dp2px, and full width. setLayoutParams at the end applies the change.
         */
        public  fun setVisibility(isVisible:Boolean){
            val layoutParams = itemView.getLayoutParams() as RecyclerView.LayoutParams
            if(isVisible==true){
                layoutParams.height = dp2px(100, context);
                layoutParams.width =  ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            }else{
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0
                layoutParams.width = 0;//注意：一定要设置为0，不占位，但是必须既不可见，又不占用空间
            }
            itemView.setLayoutParams(layoutParams)
        }
    }
}
