/*
 * Loads one book's detail through the base view model's fetch path, and re-fetches it after a
 * click-up request succeeds. realGetData sends the encrypted id on the IO dispatcher and publishes
 * to bookDetail only when code is 1. clickup then reloads using the held book's id, so bookDetail
 * must already be loaded.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookDeatilViewModel : BaseViewModel() {

    /**
     * Only set on a successful fetch, and clickup reads its id.
     */
    val bookDetail: MutableLiveData<BookListDataBean> = MutableLiveData()

    override suspend fun realGetData(vararg pamars: Any?): BaseResult<*> {

        // the arguments arrive wrapped in a single array
        val id = (pamars[0] as Array<*>)[0]
        val result = withContext(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            // A non-Int id makes this cast throw a ClassCastException.
            map["id"] = id as Int

            RetrofitHelper.getApi().getProductById(
                CommonEncryptionUtils.getEncryptionMap(
                    map
                )
            )
        }
        if(result.code == 1)
            bookDetail.value = result.data
        return result
    }

    fun clickup(id: Int) {
        // Request failures are only logged, and bookDetail keeps its old value.
        val exceptionHandler = CoroutineExceptionHandler { _, error ->
            MyLog.Logd("getNetData error is ${Gson().toJson(error)}")

        }
        viewModelScope.launch(exceptionHandler) {
            val clickUp = withContext(Dispatchers.IO) {
                val map = HashMap<String, Any>()
                map["id"] = id

                RetrofitHelper.getApi().clickUp(
                        CommonEncryptionUtils.getEncryptionMap(
                                map
                        )
                )
            }
            if (clickUp.code == 1) {
                // If no detail was loaded yet, this throws, and the handler logs it.
                getData( bookDetail.value!!.id )
            }

        }

    }

}
