/*
 * Runs a ViewModel's network calls in viewModelScope and reports their outcome through loadState,
 * which only this class can set. getData drives the subclass's realGetData and maps the returned
 * BaseResult to Loading, then to Success or Fail. launch runs a caller-supplied block and also
 * pushes its data into a given LiveData. Both paths judge results with isGoodData, and both turn
 * an exception thrown inside the coroutine into a Fail state through their handler.
 */
package com.lorrinor.eduol.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrinor.eduol.api.LoadState
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.showToastOnUiThread
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    var loadState: MutableLiveData<LoadState> = MutableLiveData()
        private set

    //该方法只执行请求
    fun getData(vararg args: Any) {
        // An exception from realGetData skips the checks below and lands here, so observers still
        // see Fail after Loading.
        val mCoroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            MyLog.Loge("getNetData error is $e")
            loadState.value = LoadState.Fail(e)

        }
        viewModelScope.launch(mCoroutineExceptionHandler) {
            MyLog.Logd("getNetData start Loading ")
            loadState.value = LoadState.Loading()
            // the argument array is passed on as a single vararg element
            val invoke = realGetData(args)
            if (!isGoodData(invoke)) {
                MyLog.Loge("getNetData error is code or data")
                loadState.value = LoadState.Fail(Throwable("responsed code or data error"))
            } else {
                MyLog.Logd("getNetData end Loading ")
                loadState.value = LoadState.Success()
            }
        }
    }


    /**
     * Subclasses perform the request here; the returned BaseResult decides Success versus Fail.
     */
    abstract suspend fun realGetData(vararg args: Any?): BaseResult<*>


    fun <T> launch(liveData: MutableLiveData<T>, block: suspend CoroutineScope.() -> BaseResult<T>) {
        val mCoroutineExceptionHandler = CoroutineExceptionHandler { _, e ->
            MyLog.Loge("getNetData error is $e")
            loadState.value = LoadState.Fail(e)

        }
        viewModelScope.launch(mCoroutineExceptionHandler) {
            val invoke = block()
            // Valid data goes straight to liveData, with no change to loadState.
            if (isGoodData(invoke)) {
                liveData.value = invoke.data
            } else {
                try {
                    // With code 1 and null data, the message string is posted in place of data; in
                    // the other cases an empty ArrayList is not forwarded and any value that is
                    // not an ArrayList is.
                    if (invoke.data == null && invoke.code == 1) {
                        @Suppress("UNCHECKED_CAST")
                        liveData.postValue(invoke.message as T)
                    } else {
                        if (invoke.data is ArrayList<*> && (invoke.data as ArrayList<*>).size != 0) {
                            liveData.value = invoke.data
                        } else if (invoke.data !is ArrayList<*>) {
                            liveData.value = invoke.data
                        }
//                    而当invoke.data等于空和数组集合长度为0的时候什么也不处理
                    }
                } catch (e: Exception) {
                }
                // Whatever was forwarded above, an invalid result still ends in Fail and a toast
                // of the server message.
                MyLog.Loge("getNetData error is : response data is not valid data")
                loadState.value = LoadState.Fail(Throwable("getNetData error is : response data is not valid data"))
                val message = invoke.message

                showToastOnUiThread(message)
            }
        }
    }


    /* *
   * 判断是否为错误data数据
   * */
    protected fun isGoodData(data: BaseResult<*>): Boolean {
        // Good means code 1 and non-null data that is not an empty ArrayList; for example, code 1
        // with an empty list returns false.
        if (data.code != 1) return false
        try {
            if (data.data == null) return false
            if (data.data is ArrayList<*> && (data.data as ArrayList<*>).size == 0) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

}
