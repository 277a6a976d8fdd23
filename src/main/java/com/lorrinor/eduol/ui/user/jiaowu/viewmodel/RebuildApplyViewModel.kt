/*
 * Loads rebuild sub-course data from the remote API and submits a rebuild application for a list
 * of course ids stored earlier. setRebuildToData must be called before submitRebuildApply, which
 * joins those ids into one comma-separated parameter and sends it with the type flag.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.RebuildSubCourseDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RebuildApplyViewModel : BaseViewModel() {
    val submitRebuildApplyData = MutableLiveData<Int>()
    val reBuildApplyData = MutableLiveData<RebuildSubCourseDataBean>()
    private val reBuildToData = MutableLiveData<ArrayList<Int>>()
    fun setRebuildToData(ids: ArrayList<Int>) {
        reBuildToData.value = ids
    }

    /**
     * Runs the network call on the IO dispatcher, then sets reBuildApplyData once withContext
     * returns to the calling coroutine's context, and returns the whole result.
     */
    override suspend fun realGetData(vararg args: Any?): BaseResult<*> {
        val data = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getRebuildSubCourse()
        }
        reBuildApplyData.value = data.data
        return data
    }

    //提交重修课程申请
    fun submitRebuildApply(type: Int) {
        launch(submitRebuildApplyData) {
            // This is null until setRebuildToData has been called, and the !! below throws in
            // that case.
            val value = reBuildToData.value
            var requestIds = ""
            // Each id is appended with a trailing comma, so ids [3, 7] build "3,7,", which the cut
            // below shortens to "3,7".
            for (id in value!!) {
                requestIds += id.toString() + ","
            }
            val paramsMap: MutableMap<String, Any> = HashMap()
            paramsMap["isRetain"] = type
            // 去掉末尾的逗号
            paramsMap["subCourseIds"] = requestIds.subSequence(0, requestIds.length - 1)
            RetrofitHelper.getApi().saveRebuildSubCourse(
                CommonEncryptionUtils.getEncryptionMap(paramsMap)
            )
        }
    }

}
