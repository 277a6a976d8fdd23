/*
 * Fetches a book order's details and runs the order actions (confirm receipt, cancel, comment)
 * against the remote API, publishing results through LiveData. Each request builds a parameter
 * map, passes it through CommonEncryptionUtils.getEncryptionMap and runs on Dispatchers.IO. The
 * LiveData value is then set after withContext returns to the launching coroutine. All three
 * actions write to the same bookStateChange, so observers get only the server message, not which
 * action produced it.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.order.model.BookDetailDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookOrderDetailViewModel : BaseViewModel() {
    private val mBookOrderDetail = MutableLiveData<BookDetailDataBean?>()
    private val mBookStateChange = MutableLiveData<String>()

    val bookOrderDetail: MutableLiveData<BookDetailDataBean?>
        get() = mBookOrderDetail
    val bookStateChange: MutableLiveData<String>
        get() = mBookStateChange

    /**
     * Exceptions thrown in the action coroutines are only logged here. No LiveData is set, so
     * observers receive nothing when an action fails.
     */
    private val mActionErrorHandler = CoroutineExceptionHandler { _, e ->
        MyLog.Logd("order action failed: $e")
    }

    override suspend fun realGetData(vararg params: Any?): BaseResult<*> {
        // The first argument is itself an array whose first element is the order number
        val id = (params[0] as Array<*>)[0]
        // A non-String first element fails the cast in the block below with a ClassCastException.
        val bookResult = withContext(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["orderNo"] = id as String
            RetrofitHelper.getApi().getBookOrderInfo(CommonEncryptionUtils.getEncryptionMap(map))
        }
        // Only code 1 replaces the detail. Any other code keeps the previous value, but the result
        // is still returned to the caller.
        if (bookResult.code == 1) {
            mBookOrderDetail.value = bookResult.data
        }
        return bookResult
    }

    fun comfirmReceipt(orderId: String) {
        viewModelScope.launch(mActionErrorHandler) {
            val bookResult = withContext(Dispatchers.IO) {
                val map = HashMap<String, Any>()
                map["orderId"] = orderId
                RetrofitHelper.getApi().confirmReceipt(CommonEncryptionUtils.getEncryptionMap(map))
            }
            // The message is posted whatever the result code is.
            mBookStateChange.value = bookResult.message
        }
    }

    fun cancelOrder(orderId: String) {
        viewModelScope.launch(mActionErrorHandler) {
            val bookResult = withContext(Dispatchers.IO) {
                val map = HashMap<String, Any>()
                // Cancelling sends the id under the orderNo key, unlike the orderId key used for
                // confirm and comment.
                map["orderNo"] = orderId
                RetrofitHelper.getApi().cancelOrder(CommonEncryptionUtils.getEncryptionMap(map))
            }
            mBookStateChange.value = bookResult.message
        }
    }

    fun commentOrder(orderId: String, productId: Int, score: Int, content: String) {
        MyLog.Logd("orderId is $orderId  productId is $productId  score is $score  content is $content")
        viewModelScope.launch(mActionErrorHandler) {
            val bookResult = withContext(Dispatchers.IO) {
                val map = HashMap<String, Any>()
                map["content"] = content
                map["orderId"] = orderId
                map["productId"] = productId
                map["score"] = score
                return@withContext RetrofitHelper.getApi().addComment(CommonEncryptionUtils.getEncryptionMap(map))
            }
            mBookStateChange.value = bookResult.message
        }
    }
}
