/*
 * Loads a student's course data for the current dlId and submits either a course change or a
 * course drop request. realGetData builds a parameter map on the IO dispatcher, encrypts it, calls
 * getGxCourseMajorByDlId and stores the result's data in changeCourseApplyData. The UI fills the
 * from and to course id lists through the two setters. Both submit methods read those lists and
 * the student held in changeCourseApplyData, so realGetData must have produced data and the lists
 * must be set first. Each submit sends updateStuCourse through launch, which reports to
 * submitChangeCourseApplyData.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.GxMajorByDlIdDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更改课程的关联
 */
class ChangeCourseApplyViewModel : BaseViewModel() {

    val changeCourseApplyData = MutableLiveData<GxMajorByDlIdDataBean>()
    private val submitChangeCourseApplyData = MutableLiveData<Int>()
    fun getSubmitChangeCourseApplyDataResult(): MutableLiveData<Int> = submitChangeCourseApplyData

    private val changeCourseFromData = MutableLiveData<ArrayList<Int>>()
    private val changeCourseToData = MutableLiveData<ArrayList<Int>>()

    fun setChangeCourseFromData(data: ArrayList<Int>) {
        changeCourseFromData.value = data
    }

    fun setChangeCourseToData(data: ArrayList<Int>) {
        changeCourseToData.value = data
    }


    override suspend fun realGetData(vararg args: Any?): BaseResult<*> {
        val body = withContext(Dispatchers.IO) {
            val getDateMap = HashMap<String, Any>()
            try {
                // When signBean is null, gxStuId and changeProjectId are left out of the map. Any
                // exception while filling the map is only printed, and the request is still sent
                // with the keys added so far.
                val signBean = BaseApplication.getInstance().signBean
                getDateMap["tyoe"] = 1
                getDateMap["dlId"] = BaseApplication.getInstance().dlId
                signBean?.let {
                    getDateMap["gxStuId"] = it.gxStuId
                }
                signBean?.let {
                    getDateMap["changeProjectId"] = it.changeProjectId
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            RetrofitHelper.getApi().getGxCourseMajorByDlId(
                    CommonEncryptionUtils.getEncryptionMap(getDateMap)
            )
        }
        // Set only after the IO block returns, so the submit methods can read the student from it.
        changeCourseApplyData.value = body.data
        return body
    }


    // type 1 为换课
    fun submitChangeCourseApplyData() {
//updateStuCourse
        launch(submitChangeCourseApplyData) {
            var data = HashMap<String, Any>()
            // From and to ids are paired by index, so lists of different lengths return an empty
            // BaseResult and send no request.
            if (changeCourseFromData.value!!.size != changeCourseToData.value!!.size) {
                return@launch BaseResult<Int>()
            }
            MyLog.Logd("updateStuCourse from is ${Gson().toJson(changeCourseFromData)} \n to is  ${Gson().toJson(changeCourseToData)}")
            var s = ""
            // Each pair becomes "from:to,", so from [3,5] and to [7,9] give "3:7,5:9,".
            for (i in 0 until changeCourseFromData.value!!.size) {
                s += changeCourseFromData.value!![i].toString() + ":" + changeCourseToData.value!![i] + ","
            }
            // Drops the trailing comma, turning "3:7,5:9," into "3:7,5:9".
            data["courseIds"] = s.subSequence(0, s.length - 1)
            data["phone"] = changeCourseApplyData.value!!.student.phone
            data["stuId"] = changeCourseApplyData.value!!.student.id
            data["type"] = 1
            MyLog.Logd("updateStuCourse data is ${Gson().toJson(data)} ")
            RetrofitHelper.getApi().updateStuCourse(CommonEncryptionUtils.getEncryptionMap(data))
        }
    }

    // type 0 为退课
    fun submitDropCourseApplyData(reason: String) {
//updateStuCourse
        launch(submitChangeCourseApplyData) {
            var data = HashMap<String, Any>()
            var s = ""
            // Only the from list is used here, so [3,5] builds "3,5," and is trimmed to "3,5"
            // below.
            for (i in 0 until changeCourseFromData.value!!.size) {
                s += changeCourseFromData.value!![i].toString() + ","
            }
            data["courseIds"] = s.subSequence(0, s.length - 1)
            data["phone"] = changeCourseApplyData.value!!.student.phone
            data["stuId"] = changeCourseApplyData.value!!.student.id
            // Type 0 marks a drop, which also sends the user's reason.
            data["type"] = 0
            data["reason"] = reason
            MyLog.Logd("updateStuCourse data is ${Gson().toJson(data)} ")
            RetrofitHelper.getApi().updateStuCourse(CommonEncryptionUtils.getEncryptionMap(data))
        }
    }
}
