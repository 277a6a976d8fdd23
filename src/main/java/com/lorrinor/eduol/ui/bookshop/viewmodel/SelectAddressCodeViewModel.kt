/*
 * Fetches the address entries under a given parent code and publishes them to addressInfo when the
 * server reports success. The result is returned to the caller either way. It also holds LiveData
 * for a selected code list and a selected name.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.model.CityCodeDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectAddressCodeViewModel : BaseViewModel() {
    private var mSelectAddressCode = MutableLiveData<ArrayList<Int>>()
    val selectAddressCode: MutableLiveData<ArrayList<Int>>
        get() = mSelectAddressCode

    private var mAddressInfo = MutableLiveData<ArrayList<CityCodeDataBean>>()
    val addressInfo: MutableLiveData<ArrayList<CityCodeDataBean>>
        get() = mAddressInfo

    private var mSelectAddressName = MutableLiveData<String>()
    val selectAddressName: MutableLiveData<String>
        get() = mSelectAddressName




    override suspend fun realGetData(args: Array<out Any?>): BaseResult<*>  {
        // The parent id is the first element of the first argument array and is sent in its string
        // form under the "code" key.
        val argParentId = (args[0] as Array<*>)[0]

        val result = withContext(Dispatchers.IO) {
            val map: MutableMap<String, Any> = HashMap()
            map["code"] = "$argParentId"
            RetrofitHelper.getApi()
                    .addressInfo(CommonEncryptionUtils.getEncryptionMap(map))
        }


        // Only code 1 updates addressInfo, so a failed request leaves the previous list in place.
        if (result.code == 1) {
            mAddressInfo.value = result.data
        }
        return result
    }


}
