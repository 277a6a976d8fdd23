/*
 * Loads a student's current major record and the list of majors they can move to, then sends
 * major-change or drop requests built from that record. realGetData runs two requests in turn and
 * fills changeMajApplyData and majData, reporting a failure through loadState if the second
 * request fails. The chosen target major is held privately through setChangeMajToData. Both submit
 * paths read the loaded record, so realGetData must finish first, and setChangeMajToData must be
 * called before any request that sends newMajorId.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.lorrinor.eduol.api.LoadState
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.ChangeCourseDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.GxMajorMajorByDlIdDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.MajorMsmByUserDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeMajApplyViewModel : BaseViewModel() {

    val changeMajApplyData = MutableLiveData<MajorMsmByUserDataBean>()
    val majData = MutableLiveData<ArrayList<GxMajorMajorByDlIdDataBean>>()

    val submitChangeMajApplyDataResult = MutableLiveData<Int>()

    /**
     * Holds the target major id, which must be set before either method that reads it with !!.
     */
    private val changeMajToData = MutableLiveData<Int>()

    fun setChangeMajToData(data: Int) {
        changeMajToData.value = data
    }

    val submitChangeCourseApplyBeforeData = MutableLiveData<ChangeCourseDataBean>()

    override suspend fun realGetData(vararg params: Any?): BaseResult<*> {

        val changeMajApplyDataResult = withContext(Dispatchers.IO) {
            val queryMap = HashMap<String, String>()
            // If signBean is null, the block is skipped and the query goes out with no parameters.
            BaseApplication.getInstance().signBean?.run {
                queryMap.put("dlId", "$dlId")
                queryMap.put("phone", "$phone")
                queryMap.put("gxStuId", "$gxStuId")
            }
            RetrofitHelper.getApi().getMajorMsmByUser(queryMap)
        }

        // The profile result is stored without a validity check, before the second request starts.
        changeMajApplyData.value = changeMajApplyDataResult.data


        val changeMajDataResult = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getGxMajorMajorByDlId()
        }
        if (isGoodData(changeMajDataResult))
            majData.value = changeMajDataResult.data
        else {
            loadState.value = LoadState.Fail(Throwable("getGxMajorMajorByDlId responsed code or data error"))
            // The failing result is returned so the caller sees that failure instead of the
            // profile result.
            return changeMajDataResult
        }
        return changeMajApplyDataResult
    }

    fun submitChangeMajApplyDataBefore() {
        launch(submitChangeCourseApplyBeforeData) {
            val queryMap = HashMap<String, Any>().apply {
                // Throws NullPointerException if setChangeMajToData was never called.
                put("newMajorId", changeMajToData.value!!)
            }
            val encryptionMap = CommonEncryptionUtils.getEncryptionMap(queryMap)
            RetrofitHelper.getApi().getChangeCourse(encryptionMap)
        }
    }

    fun submitChangeMajApplyData() {
        launch(submitChangeMajApplyDataResult) {

            val queryMap = HashMap<String, Any>().apply {
                // Each !! throws if realGetData has not yet filled changeMajApplyData.
                put("oldMajorId", changeMajApplyData.value!!.oldMajorId)
                put("phone", changeMajApplyData.value!!.student.phone)
                put("stuId", changeMajApplyData.value!!.student.id)
                // Type 1 marks a major change; the drop request uses 0 on the same endpoint.
                put("type", 1)
                put("newMajorId", changeMajToData.value!!)
            }
            // Logs the plain parameters before they are encrypted.
            MyLog.Logd("changeMajor data is ${Gson().toJson(queryMap)}")
            val encryptionMap = CommonEncryptionUtils.getEncryptionMap(queryMap)
            RetrofitHelper.getApi().changeMajor(encryptionMap)
        }
    }

    /**
     * 提交退学
     */
    fun submitDropMajApplyData(reason: String) {
        launch(submitChangeMajApplyDataResult) {

            val queryMap = HashMap<String, Any>().apply {
                put("oldMajorId", changeMajApplyData.value!!.oldMajorId)
                put("phone", changeMajApplyData.value!!.student.phone)
                put("stuId", changeMajApplyData.value!!.student.id)
                // Carries a reason instead of a newMajorId and reports into the same LiveData as
                // the change request.
                put("type", 0)
                put("reason", reason)
            }
            MyLog.Logd("changeMajor data is ${Gson().toJson(queryMap)}")
            val encryptionMap = CommonEncryptionUtils.getEncryptionMap(queryMap)
            RetrofitHelper.getApi().changeMajor(encryptionMap)
        }
    }

}
