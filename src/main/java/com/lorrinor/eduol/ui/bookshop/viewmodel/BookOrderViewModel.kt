/*
 * Holds a book order for the screen. realGetData saves an order for a product on the IO dispatcher
 * and publishes it in bookOrder when isGoodData accepts the result. updateBookOrderAddress reads
 * that stored order, so realGetData must have succeeded first. It then sends the address fields
 * and posts the code to updataResult.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.model.BookOrderDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookOrderViewModel : BaseViewModel() {

    /**
     * Set only after a good save result, and read with !! by updateBookOrderAddress.
     */
    val bookOrder = MutableLiveData<BookOrderDataBean>()
    /**
     * Only ever receives the value 1, so a failed update leaves it unchanged.
     */
    val updataResult = MutableLiveData<Int>()

    override suspend fun realGetData(vararg args: Any?): BaseResult<*> {
        // args[0] is an array whose first element is the product id
        val productId = (args[0] as Array<*>)[0]
        val result = withContext(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["dlId"] = BaseApplication.getInstance().dlId
            // The cast throws ClassCastException if the id is not an Int.
            map["productId"] = productId as Int
            map["orderFrom"] = 1
            RetrofitHelper.getApi().saveBookOrder(CommonEncryptionUtils.getEncryptionMap(map))
        }
        if (isGoodData(result)) {
            bookOrder.value = result.data
        }
        return result
    }

    fun updateBookOrderAddress() {

        val map = HashMap<String, Any?>()
        // Throws NullPointerException if no order is stored yet. This happens before the coroutine
        // starts, so the handler below does not catch it.
        map["address"] = bookOrder.value!!.address
        // orderID is sent under the "orderNo" key.
        map["orderNo"] = bookOrder.value!!.orderID
        map["recipientName"] = bookOrder.value!!.recipientName
        map["recipientPhone"] = bookOrder.value!!.recipientPhone

        MyLog.Logd("updateBookOrderAddress request is " + Gson().toJson(map))

        // Errors inside the launch are only logged, and updataResult is not set.
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            MyLog.Logd("updateBookOrderAddress error is " + e.message)
        }) {
            val result = withContext(Dispatchers.IO) {
                RetrofitHelper.getApi().updateBookOrderAddress(CommonEncryptionUtils.getEncryptionMap(map))
            }
            if (result.code == 1) {
                updataResult.value =result.code
            }
        }

    }

}
