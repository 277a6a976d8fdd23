/*
 * Lists the user's orders in two switchable tabs: paid orders (state 0) and cancelled orders
 * (state -1). initView wires up the back button, the two tab labels and two RecyclerViews, each
 * with its own adapter and list. initData then sends two getMyOrder requests that differ only in
 * state. Each request either swaps in its own list and refreshes its adapter, or shows that tab's
 * empty view from a ViewStub. selectPayStatus decides which list is visible, and every
 * subscription goes into one CompositeDisposable that is cleared in onDestroy.
 */
package com.lorrinor.eduol.ui.user.payrecord

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.payrecord.adapter.PayRecordRecycleViewAdapter
import com.lorrinor.eduol.ui.user.payrecord.model.PayRecordDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PayRecordActivity : RxBaseActivity() {
    /**
     * Backs the first tab. onNext replaces this list with the response list rather than appending
     * to it.
     */
    private var payDataList: ArrayList<PayRecordDataBean> = arrayListOf()
    /**
     * Backs the second tab and is filled by the state -1 request.
     */
    private var noPayDataList: ArrayList<PayRecordDataBean> = arrayListOf()
    /**
     * Both adapters are lateinit because initView builds them. initView runs before initData, so
     * the network callbacks always find the adapters assigned.
     */
    private lateinit var payRecordRecycleViewAdapter1: PayRecordRecycleViewAdapter
    private lateinit var payRecordRecycleViewAdapter2: PayRecordRecycleViewAdapter
    /**
     * Holds the view inflated from the ViewStub. It stays null until the first showNoContentView
     * call and is reused after that, so each stub is inflated at most once.
     */
    private var noContentView1: View? = null
    private var noContentView2: View? = null
    /**
     * Collects both request subscriptions so that onDestroy can dispose them together.
     */
    private val disposables = CompositeDisposable()

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_custom_tool_bar_back).setOnClickListener {
            finish()
        }

        // Selects the first tab at startup, before the click listeners are set.
        selectPayStatus(1)

        findViewById<TextView>(R.id.status1TextView).setOnClickListener {
            selectPayStatus(1)
        }
        findViewById<TextView>(R.id.status2TextView).setOnClickListener {
            selectPayStatus(2)
        }

        // Tapping a row opens OrderDetailActivity with the row's bean as the Serializable "data"
        // extra, the key that activity reads back. Both adapters use the same click behaviour.
        payRecordRecycleViewAdapter1 = PayRecordRecycleViewAdapter(this, payDataList, object : OnItemViewClickListener<PayRecordDataBean> {
            override fun onItemViewClick(position: Int, data: PayRecordDataBean) {
                startActivity(Intent(this@PayRecordActivity, OrderDetailActivity::class.java).putExtra("data", data))
            }
        })

        payRecordRecycleViewAdapter2 = PayRecordRecycleViewAdapter(this, noPayDataList, object : OnItemViewClickListener<PayRecordDataBean> {
            override fun onItemViewClick(position: Int, data: PayRecordDataBean) {
                startActivity(Intent(this@PayRecordActivity, OrderDetailActivity::class.java).putExtra("data", data))
            }
        })

        findViewById<RecyclerView>(R.id.pay1RecycleView).apply {
            adapter = payRecordRecycleViewAdapter1
            layoutManager = LinearLayoutManager(this@PayRecordActivity,
                    RecyclerView.VERTICAL,
                    false)
        }

        findViewById<RecyclerView>(R.id.pay2RecycleView).apply {
            adapter = payRecordRecycleViewAdapter2
            layoutManager = LinearLayoutManager(this@PayRecordActivity,
                    RecyclerView.VERTICAL,
                    false)
        }

    }


    /**
     * courseId depends on getIsZGZ, but majorId is always getCourseId. For example, if getIsZGZ is
     * false and the course id is 12, then courseId is sent as 491 and majorId as 12.
     */
    private fun initData() {
        var mId: Int
        if (BaseApplication.getIsZGZ()) {
            mId = BaseApplication.getCourseId()
        } else {
            mId = 491
        }


        // Paid orders (state 0)
        val map1: MutableMap<String, Any> = mutableMapOf()
        map1["courseId"] = mId!!
        map1["dlId"] = BaseApplication.getInstance().dlId
        map1["state"] = 0
        map1["majorId"] = BaseApplication.getCourseId()
        // The parameter map goes through getEncryptionMap before the request is sent, and the
        // shared transformer is applied to the call.
        RetrofitHelper.getApi().getMyOrder(CommonEncryptionUtils.getEncryptionMap(map1)).compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<PayRecordDataBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: ArrayList<PayRecordDataBean>) {
                        // The adapter was built with the original empty list, so its data must be
                        // pointed at the new list before notifyDataSetChanged can show the
                        // results.
                        payDataList = t
                        payRecordRecycleViewAdapter1.apply {
                            data = payDataList
                            notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Logs the throwable as JSON, then shows the first tab's empty view. A
                        // successful but empty response does not show the empty view.
                        MyLog.Logd("getMyOrder error " + Gson().toJson(e))

                        showNoContentView1("")
                    }

                })

        // Cancelled orders (state -1)
        val map0: MutableMap<String, Any> = mutableMapOf()
        map0["courseId"] = mId!!
        map0["dlId"] = BaseApplication.getInstance().dlId
        map0["state"] = -1
        map0["majorId"] = BaseApplication.getCourseId()
        // Same request as above with state -1. Its results feed only the second tab.
        RetrofitHelper.getApi().getMyOrder(CommonEncryptionUtils.getEncryptionMap(map0)).compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<PayRecordDataBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: ArrayList<PayRecordDataBean>) {
                        noPayDataList = t

                        payRecordRecycleViewAdapter2.apply {
                            data = noPayDataList
                            notifyDataSetChanged()
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getMyOrder error " + Gson().toJson(e))

                        showNoContentView2("")
                    }

                })
    }


    /**
     * statusIndex 1 selects the first tab and 2 the second; any other value changes nothing. The
     * selected label turns colorPrimary at 17sp and the other turns gray at 15sp.
     */
    private fun selectPayStatus(statusIndex: Int) {
        if (statusIndex == 1) {
            findViewById<TextView>(R.id.status1TextView).apply {
                setTextColor(this.resources.getColor(R.color.colorPrimary))
                setTextSize(17.0F)
            }

            findViewById<TextView>(R.id.status2TextView).apply {
                setTextColor(this.resources.getColor(R.color.gray))
                setTextSize(15.0F)
            }

            // The chosen list becomes VISIBLE and the other becomes GONE, so only one takes up
            // space. Each visibility is written only when it differs from the target.
            if (findViewById<RecyclerView>(R.id.pay1RecycleView).visibility != View.VISIBLE)
                findViewById<RecyclerView>(R.id.pay1RecycleView).apply {
                    visibility = View.VISIBLE
                }

            if (findViewById<RecyclerView>(R.id.pay2RecycleView).visibility == View.VISIBLE)
                findViewById<RecyclerView>(R.id.pay2RecycleView).apply {
                    visibility = View.GONE
                }

        } else if (statusIndex == 2) {
            findViewById<TextView>(R.id.status2TextView).apply {
                setTextColor(this.resources.getColor(R.color.colorPrimary))
                setTextSize(17.0F)
            }

            findViewById<TextView>(R.id.status1TextView).apply {
                setTextColor(this.resources.getColor(R.color.gray))
                setTextSize(15.0F)
            }
            if (findViewById<RecyclerView>(R.id.pay2RecycleView).visibility != View.VISIBLE)
                findViewById<RecyclerView>(R.id.pay2RecycleView).apply {
                    visibility = View.VISIBLE
                }

            if (findViewById<RecyclerView>(R.id.pay1RecycleView).visibility == View.VISIBLE)
                findViewById<RecyclerView>(R.id.pay1RecycleView).apply {
                    visibility = View.GONE
                }
        }
    }

    /**
     * The first call inflates the noContentView1 stub and keeps the returned view. Later calls
     * only make that view visible and return early. Once inflated, a ViewStub leaves the
     * hierarchy, so findViewById would return null here and let would skip.
     */
    private fun showNoContentView1(tip: String) {
        if (noContentView1 != null) {
            noContentView1?.visibility = View.VISIBLE
            return
        } else {
            findViewById<ViewStub>(R.id.noContentView1)?.let {
                noContentView1 = it.inflate()
            }
        }
        // These log lines run only on the inflation path, because the visible-again path has
        // already returned.
        MyLog.Logd("noPayContentView1 is " + (noContentView1 == null).toString())
        MyLog.Logd("noPayContentView1 is " + noContentView1!!.visibility)

    }

    /**
     * Hides the first tab's empty view if it has been inflated; otherwise does nothing.
     */
    private fun hineNoContentView1() {
        if (noContentView1 != null) {
            noContentView1?.visibility = View.GONE
        }
    }

    /**
     * Works like showNoContentView1 for the second tab, but without the early return or the
     * logging.
     */
    private fun showNoContentView2(tip: String) {
        if (noContentView2 != null) {
            noContentView2?.visibility = View.VISIBLE
        } else {
            findViewById<ViewStub>(R.id.noContentView2)?.let {
                noContentView2 = it.inflate()
            }
        }
    }

    private fun hineNoContentView2() {
        if (noContentView2 != null) {
            noContentView2?.visibility = View.GONE
        }
    }


    /**
     * clear disposes both pending requests before the activity is torn down, so their callbacks do
     * not reach the views afterwards.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_record
    }

}
