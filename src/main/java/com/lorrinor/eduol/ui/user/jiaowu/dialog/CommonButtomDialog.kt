/*
 * Shows a bottom sheet that lists CommonDialogDataBean items, in single-pick or multi-pick mode
 * chosen by isMutable. onCreate runs initView, which wires the buttons and builds the adapter, and
 * then initData, which hands mData to that adapter. The order matters because initData reads the
 * adapter field. A row tap reported by the adapter is forwarded as its position and closes the
 * sheet. In multi-pick mode, confirm instead sends the adapter's selected set.
 */
package com.lorrinor.eduol.ui.user.jiaowu.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.adapter.CommonButtomJiaowuRecycleViewAdapter
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import kotlinx.android.synthetic.main.dialog_buttom_common_jiaowu.view.*

class CommonButtomDialog(context: Context,
                         val title: String,
                         private val mData: ArrayList<CommonDialogDataBean> ,
                         val itemChildClickListener: OnItemViewClickListener<HashSet<Int>>,
                         val isMutable: Boolean= false,
                         val isHaveContent:Boolean= false,
                         val contentRetract:Boolean= true
)  : BottomPopupView(
        context) {
    // Created in initView and read by initData and the confirm click, both of which run after it.
    private lateinit var mCommonButtomJiaowuRecycleViewAdapter: CommonButtomJiaowuRecycleViewAdapter

    protected override fun getImplLayoutId(): Int {
        return R.layout.dialog_buttom_common_jiaowu
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()
    }

    private fun    initView(){
        titleTextView.setText(title)
        if (isMutable){
            backTextView.setVisibility(View.VISIBLE)
            comfirmTextView.setVisibility(View.VISIBLE)
            backTextView.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
            // Passes -1 with the adapter's selected indices, then closes the sheet.
            comfirmTextView.setOnClickListener(View.OnClickListener { v: View? ->
                itemChildClickListener.onItemViewClick(-1,mCommonButtomJiaowuRecycleViewAdapter.getSelectData())
                dismiss() })
        }else{
            // Without multi-pick, the buttons are hidden but keep their space in the layout.
            backTextView.setVisibility(View.INVISIBLE)
            comfirmTextView.setVisibility(View.INVISIBLE)
        }

        // isHaveContent and contentRetract are passed to the adapter unchanged.
        mCommonButtomJiaowuRecycleViewAdapter = CommonButtomJiaowuRecycleViewAdapter(getContext(),object : OnItemViewClickListener<ArrayList<Int>> {
            override fun onItemViewClick(position: Int) {
                itemChildClickListener.onItemViewClick(position)
                dismiss()
            }
        },isMutable,isHaveContent,contentRetract);

        recyclerView.adapter = mCommonButtomJiaowuRecycleViewAdapter
        // 设置方向
        recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,RecyclerView.VERTICAL,false
        )
    }
    private fun    initData(){
        //设置数据
        mCommonButtomJiaowuRecycleViewAdapter.setData(true, mData)
    }
}
