/*
 * Loads two batch lists in turn: the batches open for exam registration and the batches already
 * entered. Each request runs on the IO dispatcher. A good result publishes its list. Otherwise
 * only its code and message go to the matching result live data, so a screen watches both the list
 * and the result for each kind.
 */
package com.lorrinor.eduol.ui.user.baokao.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.baokao.model.AppRegisterExamDataBean
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterExamViewModel : BaseViewModel() {
    //报名批次数据
    private val mRegistrationBatchData = MutableLiveData<ArrayList<AppRegisterExamDataBean>>()
    private val mRegistrationBatchDataResult = MutableLiveData<BaseResult<Any>>()

    //已报名批次数据
    private val mRegisteredBatchData = MutableLiveData<ArrayList<AppRegisterExamDataBean>>()
    private val mRegisteredBatchDataResult = MutableLiveData<BaseResult<Any>>()

    val registrationBatchData: MutableLiveData<ArrayList<AppRegisterExamDataBean>>
        get() = mRegistrationBatchData

    fun getmRegisteredBatchData(): MutableLiveData<ArrayList<AppRegisterExamDataBean>> = mRegisteredBatchData

    val registrationBatchDataResult: MutableLiveData<BaseResult<Any>>
        get() = mRegistrationBatchDataResult

    fun getmRegisteredBatchDataResult(): MutableLiveData<BaseResult<Any>> = mRegisteredBatchDataResult

    override suspend fun realGetData(vararg note: Any?): BaseResult<*> {
        val result = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getAppRegisterExam()
        }
        // isGoodData decides success. On failure the list live data keeps whatever value it held
        // before.
        if (isGoodData(result)) {
            mRegistrationBatchData.value = result.data
        } else {
            mRegistrationBatchDataResult.value = BaseResult(result.code, result.message)
        }

        // This request is made after the first one whether or not the first one succeeded.
        val result2 = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getAppEnterExamBatchList()
        }
        if (isGoodData(result2)) {
            mRegisteredBatchData.value = result2.data
        } else {
            mRegisteredBatchDataResult.value = BaseResult(result2.code, result2.message)
        }
        // Only the first result is returned. The second request's outcome reaches callers only
        // through its two live data fields.
        return result
    }


}
