/*
 * Saves a delivery address, either updating an existing one or adding a new one, and reports the
 * outcome through a LiveData result. The caller first fills mSelectAddressCode with four region
 * codes for province, city, area and street. saveAddress checks those codes on the calling thread,
 * then builds a request map on the IO dispatcher, encrypts it with CommonEncryptionUtils and sends
 * it through the Retrofit API. Back on the main dispatcher, a result code of 1 calls getData(),
 * and then the server result is published to mAddressInfoResult.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressInfoViewModel : BaseViewModel() {
    /**
     * Holds the latest save outcome: either the server's BaseResult or a locally built code-0
     * result when the region codes are incomplete.
     */
    private var mAddressInfoResult: MutableLiveData<BaseResult<*>> = MutableLiveData<BaseResult<*>>()
    //选择地址代码
    private var mSelectAddressCode: MutableLiveData<ArrayList<Int?>> = MutableLiveData()

    /**
     * Returns the same mutable instance, so callers set the region codes on it directly;
     * saveAddress expects indices 0 to 3 to be filled.
     */
    fun getSelectAddressCode(): MutableLiveData<java.util.ArrayList<Int?>> {
        return mSelectAddressCode
    }

    fun getAddressInfoResult(): MutableLiveData<BaseResult<*>> {
        return mAddressInfoResult
    }

    /**
     * 保存地址
     *
     * @param id          地址id，仅在更改地址时提交
     * @param ischange    true 更改地址 ; false 新增地址
     * @param isDefault   是否默认地址
     */

    fun saveAddress(
        id: Int, ischange: Boolean, isDefault: Int, name: String,
        phone: String, address: String
    ) {
        try {
            // Any missing piece makes these reads throw: a null list, fewer than four entries, or
            // a null entry. The log call below also reads index 3, so a missing street code is
            // caught here too.
            val provinceCode = mSelectAddressCode.value!![0]!!.toString()
            val cityCode = mSelectAddressCode.value!![1]!!.toString()
            val areaCode = mSelectAddressCode.value!![2]!!.toString()
            MyLog.Logd(
                "id is " + id + " isDefault is " + isDefault + " name is " + name + " phone is " + phone + " address is " + address
                        + " provinceCode is " + provinceCode + " cityCode is " + cityCode + " areaCode is " + areaCode + " streetCode is " + mSelectAddressCode.value!!
                    .get(3)!!
            )
        } catch (e: Exception) {
            // Reports incomplete data with code 0 and returns without sending any request.
            val result: BaseResult<*> = BaseResult<Any>()
            result.code = 0
            result.message = "数据不完整"
            mAddressInfoResult.value = result
            return
        }
        if (ischange) { //更新地址
            viewModelScope.launch{
                    // The map is built inside withContext, so the codes are read again at request
                    // time on the IO thread rather than reused from the check above.
                    var r=withContext(Dispatchers.IO){
                        val map: MutableMap<String, Any> = HashMap()
                        // The update request carries the address id; the insert branch below sends
                        // the same fields without it.
                        map["id"] = id
                        map["isDefault"] = isDefault
                        map["name"] = name
                        map["phone"] = phone
                        map["address"] = address
                        map["provinceCode"] = mSelectAddressCode.value!![0]!!
                        map["cityCode"] = mSelectAddressCode.value!![1]!!
                        map["areaCode"] = mSelectAddressCode.value!![2]!!
                        map["streetCode"] = mSelectAddressCode.value!![3]!!
                        map["dlId"] = BaseApplication.getInstance().dlId
                        RetrofitHelper.getApi().updateAddress(CommonEncryptionUtils.getEncryptionMap(map))
                    }
                    // The setValue call is valid here because withContext resumes on the
                    // viewModelScope main dispatcher.
                    if (r.code == 1) {
                        getData()
                    }
                    mAddressInfoResult.setValue(r)
                }

        } else {
            viewModelScope.launch {
                var r=withContext(Dispatchers.IO){
                    val map: MutableMap<String, Any> = HashMap()
                    // A new address has no id yet, so only the account's dlId identifies where it
                    // belongs.
                    map["dlId"] = BaseApplication.getInstance().dlId
                    map["isDefault"] = isDefault
                    map["name"] = name
                    map["phone"] = phone
                    map["address"] = address
                    map["provinceCode"] = mSelectAddressCode.value!![0]!!
                    map["cityCode"] = mSelectAddressCode.value!![1]!!
                    map["areaCode"] = mSelectAddressCode.value!![2]!!
                    map["streetCode"] = mSelectAddressCode.value!![3]!!
                    RetrofitHelper.getApi().insertAddress(CommonEncryptionUtils.getEncryptionMap(map))

                }
                // On success getData() is called before the result is set, matching the update
                // branch.
                if (r.code == 1) {
                    getData()
                }
                mAddressInfoResult.setValue(r)
            }

        }
    }

    override suspend fun realGetData(vararg args: Any?): BaseResult<*> {
        TODO("Not yet implemented")
    }
}
