/*
 * Loads the personal notice list: realGetData calls getPersonalNotice on the IO dispatcher,
 * publishes the result's data to messageListData, and returns the whole result to BaseViewModel.
 * Observers get the list through getMessageListDataa.
 */
package com.lorrinor.eduol.ui.user.message.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.message.model.PersonalNoticeDataBean
import com.lorrinor.eduol.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageListVieeModel : BaseViewModel() {
    var messageListData: MutableLiveData<ArrayList<PersonalNoticeDataBean>> = MutableLiveData()

    fun getMessageListDataa(): MutableLiveData<ArrayList<PersonalNoticeDataBean>> {
        return messageListData
    }

    override suspend fun realGetData(args: Array<out Any?>): BaseResult<*> {
        val baseResult = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getPersonalNotice()
        }
        // setValue is used here, not postValue, so this line relies on realGetData resuming on the
        // main thread once withContext returns.
        messageListData.setValue(baseResult.data)
        return baseResult

    }

}
