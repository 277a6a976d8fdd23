/*
 * Lists the user's postal addresses and lets each row toggle its default flag, be edited, be
 * deleted after confirmation, or be picked for an order. AddressViewModel supplies the list
 * through addressList and shows result messages for delete and set-default as toasts. The list is
 * reloaded on every onResume, so changes made in AddAddressActivity show up on return. Picking a
 * row sends its name, phone and joined address back with RESULT_OK and closes the screen.
 */
package com.lorrinor.eduol.ui.bookshop

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.adapter.PostageAddressListRecycleViewAdapter
import com.lorrinor.eduol.ui.bookshop.dialog.DeleteAddressDialog
import com.lorrinor.eduol.ui.bookshop.dialog.DialogType
import com.lorrinor.eduol.ui.bookshop.model.AddressDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.AddressViewModel
import com.lorrinor.eduol.utils.MyLog
import kotlinx.android.synthetic.main.activity_postage_address.*

class PostageAddressActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_postage_address
    }

    private lateinit var mAddressViewModel: AddressViewModel
    private lateinit var mPostageAddressListRecycleViewAdapter: PostageAddressListRecycleViewAdapter

    override fun initViews(savedInstanceState: Bundle?) {


        initView()
    }

    // Reloading on every resume covers the first display and each return from AddAddressActivity.
    // It relies on initView having already set mAddressViewModel.
    override fun onResume() {
        super.onResume()
        MyLog.Logd( "PostageAddressActivity onResume")
        initData()
    }

    private fun initView() {

        mAddressViewModel = ViewModelProviders.of(this).get(AddressViewModel::class.java)
        mAddressViewModel.addressList.observe(this, Observer {
            mPostageAddressListRecycleViewAdapter.setData(true, it)
        })

        // Each result string from the view model is shown unchanged as a short toast.
        mAddressViewModel.deleteAddressResult.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })

        mAddressViewModel.setDefaultAddressResult.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        addAddressLinearLayout.setOnClickListener {
            var intent = Intent(this, AddAddressActivity::class.java)
            startActivity(intent)
        }

        mPostageAddressListRecycleViewAdapter = PostageAddressListRecycleViewAdapter(this,
            object : OnItemViewClickListener<AddressDataBean> {
                // index tells which control in the row was tapped: 1 toggles default, 2 edits, 3
                // asks to delete and 4 picks the row. Other values are ignored. Any exception is
                // printed instead of crashing the screen.
                override fun onItemViewClick(index: Int, position: Int, data: AddressDataBean) {
                    try {
                        when (index) {
                            // Any nonzero isDefault, such as 1 or 2, is sent as 0; only 0 becomes
                            // 1.
                            1 -> {
                                // toggle the default flag between 0 and 1
                                mAddressViewModel.setDefaultAddress(
                                    data.id,
                                    if (data.isDefault != 0) 0 else 1
                                )
                            }

                            2 -> {
                                // This opens the same screen as the add button; the only
                                // difference is the "data" extra carrying this row's bean.
                                var intent = Intent(this@PostageAddressActivity, AddAddressActivity::class.java)
                                intent.putExtra("data",data)
                                startActivity(intent)
                            }

                            3 -> {
                                // Deletion is not immediate; it waits for confirmation in the
                                // dialog.
                                showDeleteAddressTip(data.id)
                            }
                            4 -> {

                            returnToOrder(data)
                            }

                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        recyclerView.apply {
            adapter = mPostageAddressListRecycleViewAdapter
            layoutManager = LinearLayoutManager(
                this@PostageAddressActivity,
                RecyclerView.VERTICAL,
                false
            )
        }
    }

    private fun returnToOrder(data: AddressDataBean) {

            var intent = Intent()
            MyLog.Logd("11  " + data.name + "  "+ data.phone+ "  "+ data.detailAddress+data.address+"  ")
            intent.putExtra("name",data.name)
            intent.putExtra("phone",data.phone)
            // detailAddress and address are joined with no separator. For example, "Room 3" and
            // "East Road" become "Room 3East Road".
            intent.putExtra("address",data.detailAddress+data.address)
            setResult(RESULT_OK, intent)
            finish()

    }

    private fun showDeleteAddressTip(id: Int) {
        // Tapping outside cannot dismiss the dialog. Only callback index 1 deletes the address,
        // and any other index just leaves it.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .asCustom(
                DeleteAddressDialog(
                    this,
                    DialogType.DELETE_ADDRESS,
                    object : OnItemViewClickListener<Any> {
                        override fun onItemViewClick(index: Int) {
                            if (index == 1) {
                                mAddressViewModel.deleteAddress(id)
                            }
                        }
                    }
                )
            ).show()
    }

    private fun initData() {
        mAddressViewModel.getData()
    }
}
