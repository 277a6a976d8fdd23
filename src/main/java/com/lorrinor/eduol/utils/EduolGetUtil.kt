/*
 * Reports menu switches and feature entry and exit to the server for logged-in users, and requests
 * a login verification code. Each call builds a parameter map, passes it through
 * CommonEncryptionUtils.getEncryptionMap, applies RetrofitHelper.transformer, runs the request on
 * the io scheduler and handles results on the main thread. The object keeps two strings returned
 * by the server: switchMenu's reply is sent back by the next switchMenuHttp, and entryFeature's
 * reply is sent by exitFeature. Calling entryFeature before exitFeature is what lets the exit
 * request carry a start time.
 */
package com.lorrinor.eduol.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.lorrinor.eduol.data.model.user.CaptchaGetIt
import com.lorrinor.eduol.data.remote.RetrofitHelper

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object EduolGetUtil {

    private var mOnClicksListener: OnClickResultsListener? = null
    /**
     * Holds the string from the last successful switchMenu call. It is empty until then, and while
     * empty no startTime key is sent.
     */
    private var startTimes:String = ""
    /**
     * Holds the string from the last successful entryFeature call. exitFeature reads it but never
     * clears it.
     */
    private var entryStartTime:String = ""
    @SuppressLint("CheckResult")
    fun switchMenuHttp(menuIndex:Int){
        //未登录用户不进行埋点
        if(!MyUtils.isLogin()){
            return
        }
        val map = HashMap<String, Any?>()
        // A negative index such as -1 leaves out menuIndex, so only startTime (if any) is sent.
        if(menuIndex>-1){
            map["menuIndex"] = menuIndex
        }
        if(!TextUtils.isEmpty(startTimes)){
            map["startTime"] = startTimes
        }
        RetrofitHelper.getApi()
            .switchMenu(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(data: String) {
                    // Replacing the value here means each switch reports the start time returned
                    // for the one before it.
                    startTimes = data
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {
                }
                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    @SuppressLint("CheckResult")
    fun entryFeature(index:Int){
        //未登录用户不进行埋点
        if(!MyUtils.isLogin()){
            return
        }
        val map = HashMap<String, Any?>()
        // The index is sent as an Int here, while exitFeature sends it as a string.
        map["index"] = index
        RetrofitHelper.getApi()
            .entryFeature(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(data: String) {
                    // Each entry overwrites the previous value, so a later exitFeature always
                    // pairs with the most recent entry, and a second exit with no new entry reuses
                    // the same start time.
                    entryStartTime = data
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {
                }
                override fun onSubscribe(d: Disposable) {
                }
            })
    }
    /**
     * 退出当前菜单
     */
    @SuppressLint("CheckResult")
    fun exitFeature(index:Int){
        if(!MyUtils.isLogin()){
            return
        }
        val map = HashMap<String, Any?>()
        // The index is sent as its decimal string, so 3 becomes "3".
        map["index"] = index.toString()
        if(!TextUtils.isEmpty(entryStartTime)){
            map["startTime"] = entryStartTime
        }
        Log.d("考前确认",entryStartTime)
        RetrofitHelper.getApi()
            .exitFeature(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(data: String) {
                    Log.d("考前确认",entryStartTime)
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
                override fun onComplete() {
                }
                override fun onSubscribe(d: Disposable) {
                }
            })
    }

    /**
     * 获取用登录认证码
     */
    @SuppressLint("CheckResult")
    fun loadLoginAuthentication(mContext: Context, phone: String, type: Int, mOnClicksListener: OnClickResultsListener) {
        // Unlike the tracking calls above, this request runs without the login check.
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["type"] = type
        RetrofitHelper.getApi()
            .getNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : Observer<CaptchaGetIt> {
                // The result reaches the listener passed to this call, on the main thread.
                override fun onNext(data: CaptchaGetIt) {
                    mOnClicksListener.onResultsClick(data)
                }

                override fun onError(e: Throwable) {
                    Log.d("", e.message + "")
                    // Failures appear as a short toast with the exception message, so mContext
                    // must still be usable when the error arrives.
                    Toast.makeText(mContext, e.message.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    /**
     * Callback that receives the CaptchaGetIt result of loadLoginAuthentication.
     */
    interface OnClickResultsListener {
        fun onResultsClick(data: CaptchaGetIt)
    }

    fun setOnResultsListener(mOnClicksListener: OnClickResultsListener?) {
        this.mOnClicksListener = mOnClicksListener
    }
}
