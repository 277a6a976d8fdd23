/*
 * Lets the user pick an address one level at a time and returns the choice to the activity that
 * launched it. Each tapped row adds its name and id to the activity's running name, path and code
 * list. It then pushes them into SelectAddressCodeViewModel and asks it for that entry's children,
 * which come back through addressInfo and refill the adapter. Once four codes are collected, the
 * choice is posted on the event bus and returned through setResult before the activity finishes.
 * The reselect button clears that state and starts again from the first list.
 */
package com.lorrinor.eduol.ui.bookshop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.ui.bookshop.adapter.SelectAddressListRecycleViewAdapter
import com.lorrinor.eduol.ui.bookshop.model.CityCodeDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.SelectAddressCodeViewModel
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyLog

class SelectAddressActivity : RxBaseActivity() {


    /**
     * Names of the picks so far, each with a space in front, so picking A then B gives " A B".
     */
    private var mSelectAddressName = ""
    /**
     * Names of the picks, each followed by a slash, so A then B gives "A/B/"; it is sent on the
     * event bus as "addressNew".
     */
    private var mSelectAddressPath = ""
    /**
     * Ids of the picks, in order. Once this list is set on the view model, both refer to the same
     * list, so the reselect button's clear empties this one too.
     */
    private var mSelectAddressCode: ArrayList<Int> = arrayListOf()
    private lateinit var mSelectAddressCodeViewModel: SelectAddressCodeViewModel

    private lateinit var mSelectAddressListRecycleViewAdapter: SelectAddressListRecycleViewAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_select_address
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {

        mSelectAddressCodeViewModel = ViewModelProviders.of(this).get(SelectAddressCodeViewModel::class.java)
        mSelectAddressCodeViewModel.addressInfo.observe(this, object : Observer<ArrayList<CityCodeDataBean>> {
            override fun onChanged(it: ArrayList<CityCodeDataBean>?) {
                mSelectAddressListRecycleViewAdapter.setData(true, it!!)

            }
        })

        mSelectAddressCodeViewModel.selectAddressCode.observe(this, object : Observer<ArrayList<Int>> {
            override fun onChanged(it: ArrayList<Int>?) {
                // all four address levels picked: hand the result back
                if (it!!.size == 4) {
                    returnAddress(it, mSelectAddressCodeViewModel.selectAddressName.value!!)
                }
            }
        })

        mSelectAddressCodeViewModel.selectAddressName.observe(this, object : Observer<String> {
            override fun onChanged(it: String?) {
                findViewById<TextView>(R.id.selectTextView).setText(it)
            }
        })

        // Reloads the first list and resets every accumulator; without resetting the local name
        // and path, the next pick would append to the old text.
        findViewById<TextView>(R.id.againSelectTextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                initData()
                mSelectAddressCodeViewModel.selectAddressCode.value!!.clear()
                mSelectAddressCodeViewModel.selectAddressName.value = ""
                mSelectAddressName = ""
                mSelectAddressPath = ""
            }
        })


        mSelectAddressListRecycleViewAdapter = SelectAddressListRecycleViewAdapter(this, object : OnItemViewClickListener<CityCodeDataBean> {
            override fun onItemViewClick(pos: Int, data: CityCodeDataBean) {
                mSelectAddressName = mSelectAddressName + " " + data.name
                mSelectAddressPath = mSelectAddressPath + data.name + "/"
                mSelectAddressCode.add(data.id)
                // Setting the value notifies the size observer at once, so the name, path and id
                // must already include this pick; the view model's selectAddressName is only
                // updated after this line.
                mSelectAddressCodeViewModel.selectAddressCode.value = mSelectAddressCode
                // The view model's name is null only before the first pick; after a reselect it is
                // "", so the next name is stored with a leading space.
                if (mSelectAddressCodeViewModel.selectAddressName.value == null) {
                    mSelectAddressCodeViewModel.selectAddressName.value = data.name
                } else {
                    mSelectAddressCodeViewModel.selectAddressName.value = mSelectAddressCodeViewModel.selectAddressName.value + " " + data.name

                }
                mSelectAddressCodeViewModel.getData(data.id.toString())

            }

        })

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = mSelectAddressListRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@SelectAddressActivity, LinearLayoutManager.VERTICAL, false)
        }


    }

    private fun initData() {
        // Loads the first list using the fixed id "000000"; the reselect button also calls this.
        mSelectAddressCodeViewModel.getData("000000")
    }


    private fun returnAddress(selectAddressCode: ArrayList<Int>, SelectAddressName: String) {

        // The event-bus messages and the NAME extra use the activity's own name string; the
        // SelectAddressName argument is only logged.
        EventBusUtils.sendEvent(EventMessage("address", mSelectAddressName))
        EventBusUtils.sendEvent(EventMessage("addressNew", mSelectAddressPath))
        MyLog.Logd("returnAddress SelectAddressName is $SelectAddressName")
        MyLog.Logd("returnAddress mSelectAddressName is $mSelectAddressName")
        val intent: Intent = Intent()
        intent.putExtra("RETURN_OK", RETURN_OK)
        intent.putExtra("CODE", selectAddressCode)
        intent.putExtra("NAME", mSelectAddressName)
        setResult(RETURN_CODE, intent)
        finish()
    }


    companion object {

        fun startActivity(activity: Activity) {

            activity.startActivityForResult(
                    Intent(activity, SelectAddressActivity::class.java), RETURN_CODE)
        }

        const val RETURN_CODE = 10086
        const val RETURN_OK = 10087
        const val RETURN_BAD = 10088
    }
}
