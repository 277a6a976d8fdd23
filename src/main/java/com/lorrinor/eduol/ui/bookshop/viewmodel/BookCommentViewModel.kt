/*
 * Exposes a LiveData list of comment strings and, as its data-loading step, posts an encrypted
 * request to the clickUp endpoint on the IO dispatcher, returning the server's BaseResult.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookCommentViewModel :BaseViewModel(){
    private val mBookCommentList: MutableLiveData<ArrayList<String?>>
            = MutableLiveData()

    fun getBbookCommentList(): MutableLiveData<java.util.ArrayList<String?>> {
        return mBookCommentList
    }

    override suspend fun realGetData(vararg args: Any?): BaseResult<*> {
        return withContext(Dispatchers.IO){
            val map: MutableMap<String, Any> = HashMap()
            // The request always sends id 29; the args passed to realGetData are not read.
            map["id"] = 29
            RetrofitHelper.getApi().clickUp(CommonEncryptionUtils.getEncryptionMap(map))
        }

    }
}
