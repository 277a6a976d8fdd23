/*
 * Loads student application records filtered by a state value. realGetData runs the encrypted
 * request on the IO dispatcher, publishes the returned list to approveData and returns the raw
 * result to the base class.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApproveViewModel : BaseViewModel() {
    val approveData = MutableLiveData<ArrayList<StudentApplyDataBean>>()
    override suspend fun realGetData(args: Array<out Any?>): BaseResult<Any> {
        // args[0] must be an array whose first element is an Int; otherwise a cast here or below
        // throws ClassCastException.
        val state = (args[0] as Array<*>)[0]
        val result = withContext(Dispatchers.IO) {
            val map = hashMapOf<String, Any>().apply {
                put("state", state as Int)
            }
            RetrofitHelper.getApi().getStudentApplyData(CommonEncryptionUtils.getEncryptionMap(map))
        }
        approveData.value = result.data
        return result as BaseResult<Any>
    }

}
