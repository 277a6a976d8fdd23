/*
 * Keeps the postage addresses of the user identified by dlId in addressList, and runs delete and
 * set-default requests on them. realGetData fetches on the IO dispatcher and then sets the list on
 * the calling context. change wraps each mutation: it posts a message to that mutation's own
 * LiveData and, only on success, calls getData to reload. Every request carries an encrypted
 * parameter map.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.model.AddressDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The postage address list: loads it (getData), deletes an address and changes the default one.
 * Each change publishes a message for a toast and then reloads the list.
 */
class AddressViewModel : BaseViewModel() {
    val addressList = MutableLiveData<ArrayList<AddressDataBean>>()
    val deleteAddressResult = MutableLiveData<String>()
    val setDefaultAddressResult = MutableLiveData<String>()

    override suspend fun realGetData(vararg args: Any?): BaseResult<*> {
        val result = withContext(Dispatchers.IO) {
            val map: MutableMap<String, Any> = HashMap()
            map["dlId"] = BaseApplication.getInstance().dlId
            RetrofitHelper.getApi().getAddressList(CommonEncryptionUtils.getEncryptionMap(map))
        }
        // An empty or failed answer shows an empty list.
        addressList.value = if (result.code == 1 && result.data != null) result.data else ArrayList()
        // The result is returned unchanged, failure codes included.
        return result
    }

    fun deleteAddress(id: Int) {
        change(deleteAddressResult, "删除成功") {
            RetrofitHelper.getApi().deleteAddress(CommonEncryptionUtils.getEncryptionMap(mutableMapOf<String, Any>("id" to id)))
        }
    }

    /** isDefault 1 makes the address the default one, 0 clears it. */
    fun setDefaultAddress(id: Int, isDefault: Int) {
        change(setDefaultAddressResult, "设置成功") {
            RetrofitHelper.getApi().updateIsDefault(CommonEncryptionUtils.getEncryptionMap(
                    mutableMapOf<String, Any>("id" to id, "isDefault" to isDefault)))
        }
    }

    /**
     * request is a suspend lambda run on the IO dispatcher. As in realGetData, code 1 means
     * success.
     */
    private fun change(result: MutableLiveData<String>, success: String, request: suspend () -> BaseResult<String>) {
        // Launched in viewModelScope, so a request still running is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            try {
                val r = withContext(Dispatchers.IO) { request() }
                // A failed answer with no message shows the generic 操作失败 text.
                result.value = if (r.code == 1) success else (r.message ?: "操作失败")
                if (r.code == 1) {
                    // The list reloads only after success, so a failed delete leaves the shown
                    // list as it was.
                    getData()
                }
            } catch (e: Exception) {
                MyLog.Loge("address change error is $e")
                result.value = "操作失败"
            }
        }
    }
}
