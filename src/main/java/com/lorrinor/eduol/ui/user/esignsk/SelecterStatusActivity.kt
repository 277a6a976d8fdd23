/*
 * Lists every identity of the logged-in user and, once one is picked, routes to the screen that
 * fits its status. load fetches the list into signList, which SignAdapter shares, and switches the
 * status layout between loading, success, empty and error. A tap on a row stores the chosen
 * SignBean in BaseApplication and the ACacheUtils cache and sets the app's dlId, so later screens
 * read the same identity. loadStuts then asks the server for that identity's status code and
 * starts the matching activity, using the same code table as the sign result screen.
 */
package com.lorrinor.eduol.ui.user.esignsk

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.onlinepayment.OnLinePaymentActivityNew
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.LoginUntils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_selecter_status.*

/**
 * 描述：获取当前登录人所有的详细种情况
 */
class SelecterStatusActivity : RxBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_selecter_status
    }

    // Same list object the adapter reads. load clears and refills it in place rather than
    // replacing it, so the adapter keeps seeing the current rows.
    private var signList = ArrayList<SignBean>()  //网络加载的所有数据
    private lateinit var adapterSign: SignAdapter


    override fun initViews(savedInstanceState: Bundle?) {
        // initView must run first: adapterSign is lateinit, and load's callback calls
        // notifyDataSetChanged on it.
        initView()
        load()
    }


    /**
     * 初始化
     */
    fun initView() {
        adapterSign = SignAdapter(this, signList, object : OnItemViewClickListener<SignBean> {
            override fun onItemViewClick(position: Int, data: SignBean) {
                val baseApplication = BaseApplication.getInstance()
                // Stores the pick in both places before the status call, since other screens may
                // read the bean from either one.
                baseApplication.signBean = data

                ACacheUtils.getInstance().signBean = data
                BaseApplication.getInstance().dlId = data.dlId
                loadStuts(data) //得到学生的认证状态
            }
        })

        rvSign.adapter = adapterSign
        rvSign.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    /**
     * 加载网络，获取当前登录人的身份列表及状态
     */
    private fun load() {
        //加载视图
        setStatusView(rvSign)
        // The loading view stays up until onNext or onError replaces it.
        statusLayoutManager.showLoadingLayout()
        RetrofitHelper.getApiCertification().getIdentityListAndStatus()
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Any> {

                    override fun onNext(identityList: Any) {
                        statusLayoutManager.showSuccessLayout()
                        // Old rows are cleared so a reload through onEmptyClick does not duplicate
                        // them.
                        if (signList != null && signList.size > 0) {
                            signList.clear()
                        }
                        // The cast is unchecked: with erased generics only the list type is
                        // checked here. A wrong element type would fail later, when the adapter
                        // reads an item.
                        val list = identityList as MutableList<SignBean>
                        // For an empty reply, the success view just shown is swapped for the empty
                        // view, whose click reloads through onEmptyClick.
                        if (list.size > 0) {
                            signList.addAll(list)
                        }else{
                            statusLayoutManager.showEmptyLayout()
                        }
                        adapterSign.notifyDataSetChanged()
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onError(e: Throwable) {
                        // A service-side error shows the empty view, which offers a reload; any
                        // other failure shows the error view.
                        if (e is ErrorHandle.ServiceError) {
                            statusLayoutManager.showEmptyLayout()
                        } else {
                            statusLayoutManager.showErrorLayout()
                        }
                    }

                    override fun onComplete() {

                    }
                })

    }


    /**
     * 获取当前认证状态
     */
    private fun loadStuts(sign: SignBean) {
        val signbean = ACacheUtils.getInstance().signBean
        // The cached user is filled with the tapped bean's name and dlId, so the login branch
        // below uses this identity.
        val user = ACacheUtils.getInstance().signUserRs

        // Any exception from setting these fields is printed, and the request still goes ahead.
        try {
            user.fullName = sign?.fullName
            user.dlId = sign.dlId
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Same request body as on the sign result screen: dlId as text, phone only when present,
        // then encrypted.
        val map = HashMap<String, Any>()
        sign.let {
            map["dlId"] = it.dlId.toString()
            if (it.phone != null) {
                map["phone"] = it.phone.toString()
            }
        }
        RetrofitHelper.getApiCertification()
                .getStudentStatus(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Int> {
                    override fun onNext(status: Int) {
                        // Example: status 6 opens ReturnCertificationActivity with type 1, and 1,
                        // 3, 7, 8 or 10 log the user in. Any other code leaves the user on this
                        // list.
                        when (status) {
                            4 -> {
                                val intent = Intent(this@SelecterStatusActivity, EsignActivityone::class.java)
                                startActivity(intent)
                            }
                            2 -> {
                                val intent = Intent(this@SelecterStatusActivity, LoginEsignActivity::class.java)
                                startActivity(intent)
                            }
                            5 -> {
                                val intent = Intent(this@SelecterStatusActivity, CertificationActivity::class.java)
                                startActivity(intent)
                            }
                            6 -> {
                                val intent = Intent(this@SelecterStatusActivity, ReturnCertificationActivity::class.java)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                            }

                            1, 3, 7, 8, 10 -> {
                                LoginUntils.login(this@SelecterStatusActivity, user, true)
                            }
                            9 -> {
                                val intent = Intent(this@SelecterStatusActivity, OnLinePaymentActivityNew::class.java)
                                startActivity(intent)
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {
                        // A failed status call only writes an empty log line. The list stays as it
                        // is, and the user can tap again.
                        Log.e("", "")
                    }

                    override fun onComplete() {}
                })
    }

    // Bound to the empty view shown for an empty list or a service error, so tapping it fetches
    // the list again.
    override fun onEmptyClick() {
        load()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes only when both the result code and the request code are 10086; any other pair
        // is ignored.
        when (resultCode) {
            10086 -> {
                if (requestCode == 10086) {
                    finish()
                }
            }
            else -> {

            }
        }

    }


}
