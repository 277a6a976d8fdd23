/*
 * Lets the user pick exams from one batch, shows the count and total fee, turns the picks into an
 * order and opens a payment page, and offers map navigation to an exam site. initData reads
 * batchId from the launching intent and asks the view model for the list. The view model's
 * selectRegisterExamData feeds the adapter, and its studentOrderData starts H5PayActivity with the
 * returned orderId. The adapter reports clicks back through one listener: the one-argument
 * callback recomputes the totals, and the two-argument one opens the map chooser. The adapter
 * field is only assigned near the end of initView, so the observers rely on not firing before
 * then.
 */
package com.lorrinor.eduol.ui.user.baokao

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.baokao.adapter.SelectRegisterExamRecycleViewAdapter
import com.lorrinor.eduol.ui.user.baokao.dialog.BottomListPopupWindow
import com.lorrinor.eduol.ui.user.baokao.model.SelectRegisterExamItemDataBean
import com.lorrinor.eduol.ui.user.baokao.model.StudentOrderDataBean
import com.lorrinor.eduol.ui.user.baokao.viewmodel.SelectRegisterExamViewModel
import com.lorrinor.eduol.ui.user.jiaowu.dialog.CommonMiddleMessageDialog
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.cut
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class SelectRegisterExamActivity:ViewModelActivity(){
    private lateinit var mSelectRegisterExamViewModel: SelectRegisterExamViewModel
    private lateinit var mSelectRegisterExamRecycleViewAdapter:SelectRegisterExamRecycleViewAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_select_register_exam
    }

    override fun initView() {
        // ViewModelProviders.of(this) scopes the view model to this activity.
        mSelectRegisterExamViewModel = ViewModelProviders.of(this).get(SelectRegisterExamViewModel::class.java)
        mSelectRegisterExamViewModel.selectRegisterExamData.observe(this, Observer { data ->
            MyLog.Logd("mSelectRegisterExamViewModel data is ${Gson().toJson(data)}")
            // The exam list loaded by getData arrives here and is handed to the adapter.
            mSelectRegisterExamRecycleViewAdapter.setData(true,data)
        })
        mSelectRegisterExamViewModel.studentOrderData.observe(this, Observer { data ->
            MyLog.Logd("orderId ${data.orderId}")
            // Each order the view model emits opens the payment page with that order's id.
            var intent = Intent(this@SelectRegisterExamActivity,H5PayActivity::class.java)
            intent.putExtra("orderId",data.orderId)
            startActivity(intent)
        })
        findViewById<TextView>(R.id.comfirmTextView).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                var ids = ""
                var isShowTip = false
                // getSelectData yields positions into getData(), not ids. For example, rows with
                // ids 12 and 15 build "12,15," here.
                mSelectRegisterExamRecycleViewAdapter.getSelectData().forEach {
                    ids += mSelectRegisterExamRecycleViewAdapter.getData()[it].id.toString()+","
                    if(mSelectRegisterExamRecycleViewAdapter.getData()[it].isShowTip){
                        isShowTip = true
                    }
                }
                // Drops the trailing comma, so "12,15," becomes "12,15". With nothing selected,
                // ids stays empty and is passed on as it is.
                if(ids.isNotEmpty()){
                    ids= ids.substring(0,ids.length-1)
                }
                // If any selected exam has isShowTip set, the order is made only from the dialog's
                // confirm callback. The dialog warns that the course starts in under three months.
                if(isShowTip){
                    showConfirmDialog(title = "系统提示",content = "\n所报考的科目开课时间小于三个月\n是否确定进行科目的报考操作",object :OnItemViewClickListener<String>{
                        override fun onItemViewClick(position: Int) {
                            mSelectRegisterExamViewModel.generateOrder(ids)
                        }
                    })
                }else {
                    mSelectRegisterExamViewModel.generateOrder(ids)
                }

            }
        })
        // One listener serves both adapter callbacks. The overload that takes a data bean opens
        // navigation, and the position-only one refreshes the totals.
        var itemClickListener = object : OnItemViewClickListener<SelectRegisterExamItemDataBean> {
            override fun onItemViewClick(position: Int, data: SelectRegisterExamItemDataBean) {
                goMap(data.address1, data.address2,data.address)
            }

            override fun onItemViewClick(position: Int) {
                // Sums the Float price of every selected row, then passes the sum to cut with 2
                // for display. For example, 100.5 plus 200 gives 300.5.
                var countPrice = 0f
                mSelectRegisterExamRecycleViewAdapter.getSelectData().forEach {
                    countPrice+=mSelectRegisterExamRecycleViewAdapter.getData()[it].price
                }
                findViewById<TextView>(R.id.nummTextView).text = "当前已选择${mSelectRegisterExamRecycleViewAdapter.getSelectData().size}场考试"
                findViewById<TextView>(R.id.priceTextView).text = "总计报名费用：￥${cut(countPrice,2)}"
            }

        }
       mSelectRegisterExamRecycleViewAdapter = SelectRegisterExamRecycleViewAdapter(this,
           findViewById<RecyclerView>(R.id.recyclerView),itemClickListener)
        findViewById<RecyclerView>(R.id.recyclerView).adapter =  mSelectRegisterExamRecycleViewAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        // Every row gets 20 px of left and right inset. A row whose data id is -1 also gets 30 px
        // on top.
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.set(20,0,20,0)
                if(mSelectRegisterExamRecycleViewAdapter.getData()[parent.getChildAdapterPosition(view)].id==-1){
                    outRect.top = 30
                }
            }
        })
    }

    override fun initData() {
        // -1 is the default when the extra is absent, and in that case nothing is loaded.
        var batchId = intent.getIntExtra("batchId",-1)
        if(batchId==-1){
            return
        }
        mSelectRegisterExamViewModel.getData(batchId)
    }

    /**
     * address1 and address2 fill the latitude and longitude slots of both map URIs, and address is
     * the display name. Only the supported map apps that are installed are offered. If neither is
     * installed, a toast replaces the chooser.
     */
    private fun goMap(address1: String, address2: String,address:String) {

       var list = mutableListOf<String>()

        if (isAvilible(mContext, "com.baidu.BaiduMap")) {//传入指定应用包名
            list.add("百度地图")
        }
        if (isAvilible(mContext, "com.autonavi.minimap")) {//传入指定应用包名
            list.add( "高德地图")
        }
        if(list.size==0){
            Toast.makeText(mContext, "请安装第三方地图方可导航", Toast.LENGTH_SHORT).show()
            return
        }
        var dialog = BottomListPopupWindow(mContext,"",list,false)
        dialog.setOnSelectListener(object : BottomListPopupWindow.OnSelectListener{
            override fun onSelected(index: Int) {
                // The choice is matched on the label text, so these strings must equal the ones
                // added to list above.
                when(list[index]){
                    "百度地图"->{
                        // Only the name is URI-encoded, while the coordinates are inserted
                        // unchanged. The route mode is driving.
                        val uri =
                            Uri.parse("baidumap://map/direction?destination=latlng:" + address1 + "," + address2 + "|name:" + Uri.encode(address) + "&mode=driving");
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            uri
                        );
                        startActivity(intent);
                    }
                    "高德地图"->{
                        val uri =
                            Uri.parse("amapuri://route/plan/?dlat=" + address1 + "&dlon=" + address2 + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            uri
                        );
                        startActivity(intent);
                    }
                }
            }

        })
        XPopup.Builder(mContext).asCustom(dialog).show()
    }

    /**
     * Collects the package name of every installed package and checks whether packageName is among
     * them.
     */
    private fun isAvilible(context: Context,packageName:String):Boolean{

        var packageManager = context.getPackageManager();
        var pinfo = packageManager.getInstalledPackages(0);
        var pnameList  = mutableListOf<String>()
        for (i in 0 until pinfo.size){
            var pn =pinfo.get(i).packageName;
            pnameList.add(pn);
        }
        return pnameList.contains(packageName);
    }

    /**
     * Shows CommonMiddleMessageDialog with the given title and content and a "继续报考" (continue
     * registering) button. The passed listener receives the dialog's click.
     */
    internal fun showConfirmDialog(
        title: String,
        content: String,
        itemChildClickListener: OnItemViewClickListener<String>
    ) {
        XPopup.Builder(this)
            .asCustom(
                CommonMiddleMessageDialog(
                    this,
                    title,
                    content,
                    true,
                    itemChildClickListener,
                    "继续报考"
                )
            ).show()
    }
}
