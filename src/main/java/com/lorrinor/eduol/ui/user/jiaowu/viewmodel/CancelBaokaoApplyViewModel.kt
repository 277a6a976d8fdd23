/*
 * Supports withdrawing exam registrations. realGetData loads the current examination info into
 * examMsgData. The caller stores an examination id with setExamMsgToData before getExamCourseData
 * fetches that examination's registered sub-courses into examCourseData. setExamCourseToData must
 * run before submitCancelBaokaoApplyData, which sends the chosen entry and sub-course ids as
 * comma-separated strings and reports the outcome through submitResult.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.ExaminationMesDataBean
import com.lorrinor.eduol.ui.user.jiaowu.bean.SubCourseByExaminationIdDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CancelBaokaoApplyViewModel : BaseViewModel() {

    val examMsgData = MutableLiveData<ExaminationMesDataBean>()
    private val examCourseData = MutableLiveData<ArrayList<SubCourseByExaminationIdDataBean>>()


    private val examMsgToData = MutableLiveData<Int>()
    private val examCourseToData = MutableLiveData<HashSet<Int>>()

    private val subCourseIdsToData = MutableLiveData<HashSet<Int>>()

    val submitResult = MutableLiveData<Int>()

    /**
     * Logs the current value as JSON, then fills examCourseData with an empty list if it is still
     * null, so observers get a list before any fetch result arrives.
     */
    fun getExamCourseDataa(): MutableLiveData<ArrayList<SubCourseByExaminationIdDataBean>> {
        MyLog.Logd("xxxxxgetExamCourseDataa is " + Gson().toJson(examCourseData.value))
        if (examCourseData.value == null) {
            examCourseData.value = ArrayList<SubCourseByExaminationIdDataBean>()
        }
        return examCourseData
    }

    fun setExamMsgToData(id: Int) {
        examMsgToData.value = id
    }

    fun setExamCourseToData(ids: HashSet<Int>, subCourseIds: HashSet<Int>) {
        examCourseToData.value = ids
        subCourseIdsToData.value = subCourseIds
    }

    override suspend fun realGetData(args: Array<out Any?>): BaseResult<Any> {
        val result = withContext(Dispatchers.IO) { RetrofitHelper.getApi().getExaminationMes() }
        examMsgData.value = result.data
        return result as BaseResult<Any>
    }


    /*
    获取已报考的信息
     */
    fun getExamCourseData() {
        launch(examCourseData) {
            val map = hashMapOf<String, Any>().apply {
                // Throws NullPointerException if setExamMsgToData has not been called first.
                put("examinationId", examMsgToData.value!!)
            }
            RetrofitHelper.getApi().getSubCourseByExaminationId(CommonEncryptionUtils.getEncryptionMap(map))
        }
    }

    /**
     * 撤回报考申请
     */
    fun submitCancelBaokaoApplyData() {
        launch(submitResult) {
            val map = hashMapOf<String, Any>().apply {
                var sebmitStr = ""
                // Appends a comma after each id, so ids {3, 7} give "3,7,". The trailing comma is
                // cut off when the values are put into the map. Order follows HashSet iteration.
                examCourseToData.value!!.forEach {
                    sebmitStr += "$it" + ","
                }
                var subCourseIds = ""
                subCourseIdsToData.value!!.forEach {
                    subCourseIds += "$it" + ","
                }

                // If either set is empty, its string is empty, so length - 1 is -1 and subSequence
                // throws.
                put("examEntryIds", sebmitStr.subSequence(0, sebmitStr.length - 1))
                put("subCourseId", subCourseIds.subSequence(0, subCourseIds.length - 1))
            }
            MyLog.Logd("backApply is " + Gson().toJson(map))

            RetrofitHelper.getApi().backApply(CommonEncryptionUtils.getEncryptionMap(map))
        }
    }
}
