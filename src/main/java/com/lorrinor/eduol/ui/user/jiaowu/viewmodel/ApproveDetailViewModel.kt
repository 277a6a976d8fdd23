/*
 * Fetches the details of one application by its id, state and type, sends those parameters through
 * CommonEncryptionUtils.getEncryptionMap, and posts the result's data to approveDetailData.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyInfoDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApproveDetailViewModel : BaseViewModel() {
    private val approveDetailData = MutableLiveData<StudentApplyInfoDataBean>()
    /**
     * Returns the private LiveData itself, so callers can observe it and can also set its value.
     */
    fun getApproveData(): MutableLiveData<StudentApplyInfoDataBean> {
        return approveDetailData
    }


    override suspend fun realGetData(vararg params: Any?): BaseResult<*> {
        // the first argument is an array holding applyId, state and type
        val applyId = (params[0] as Array<*>)[0]
        val state = (params[0] as Array<*>)[1]
        val type = (params[0] as Array<*>)[2]
        return withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getStudentApplyInfo(
                CommonEncryptionUtils.getEncryptionMap(hashMapOf<String, Any>().apply {
                    // Each cast throws ClassCastException if its element is not an Int. For
                    // example, arrayOf(12, 1, 2) gives a map with applyId 12, state 1 and type 2.
                    this["applyId"] = applyId as Int
                    this["state"] = state as Int
                    this["type"] = type as Int
                })
            )
        }.apply {
            approveDetailData.value = this.data
        }
    }
}
