/*
 * Sends a password change: submitChangePSD puts the old and new passwords into a map, encrypts it
 * with CommonEncryptionUtils and calls editPwd on the certification API on the IO dispatcher. The
 * call runs inside BaseViewModel's launch, which is given changePasswordDataResult as its
 * LiveData.
 */
package com.lorrinor.eduol.ui.user.setting.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePasswordViewModel : BaseViewModel() {

    val changePasswordDataResult = MutableLiveData<String>()

    /**
     * 网络请求
     */
    fun submitChangePSD(oldPSD: String, newPSD: String) {
        // The first submit gives the LiveData an empty string, so it is not null once a request
        // has begun; later submits leave whatever value it already holds.
        if (changePasswordDataResult.value == null) {
            changePasswordDataResult.value = ""
        }

        launch(changePasswordDataResult) {
            withContext(Dispatchers.IO) {
                val map: MutableMap<String, Any> = HashMap()
                map["oldPassword"] = oldPSD
                map["newPassword"] = newPSD
                RetrofitHelper.getApiCertification()
                    .editPwd(CommonEncryptionUtils.getEncryptionMap(map))
            }
        }

    }

    override suspend fun realGetData(vararg params: Any?): BaseResult<*> {
        TODO("Not yet implemented")
    }
}
