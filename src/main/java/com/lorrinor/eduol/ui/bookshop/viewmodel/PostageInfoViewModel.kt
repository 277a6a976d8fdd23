/*
 * Loads courier tracking for one waybill number and turns it into display rows. realGetData
 * fetches on the IO dispatcher and publishes the raw bean to postageInfo. convert then builds
 * postageInfoItemList: a header row holding the receiving address, one row per tracking entry, and
 * an end flag on the last row.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.model.PostageInfoDataBean
import com.lorrinor.eduol.ui.bookshop.model.PostageInfoLocalItem
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 快递信息viewModel
 */
class PostageInfoViewModel : BaseViewModel() {
    private val mPostageInfo = MutableLiveData<PostageInfoDataBean>()
    val postageInfo: MutableLiveData<PostageInfoDataBean>
        get() = mPostageInfo
    private val mPostageInfoItem = MutableLiveData<ArrayList<PostageInfoLocalItem>>()
    val postageInfoItemList: MutableLiveData<ArrayList<PostageInfoLocalItem>>
        get() = mPostageInfoItem

    override suspend fun realGetData(args: Array<out Any?>): BaseResult<*> {
        // Expects the first argument to be an array whose first element is the waybill number as a
        // String; the cast below fails otherwise.
        val (postageNo) = args[0] as Array<*>
        val postageInfoDataBean = withContext(Dispatchers.IO) {
            val map: MutableMap<String?, Any?> = HashMap()
            map["no"] = postageNo as String
            RetrofitHelper.getApi().getLogistics(CommonEncryptionUtils.getEncryptionMap(map))
        }

        mPostageInfo.value = postageInfoDataBean.data

        // Rows are rebuilt only when the response carries data; otherwise postageInfoItemList
        // keeps its previous value.
        postageInfoDataBean.data?.let { convert(it) }
        return postageInfoDataBean
    }

    /**
     * 解析快递物流信息.
     */
    private fun convert(data: PostageInfoDataBean) {
        val localList = ArrayList<PostageInfoLocalItem>()

        localList.add(PostageInfoLocalItem(status = data.receivingAddress, isHead = true))

        data.list.forEach {
            // For a time such as "yyyy-MM-dd HH:mm:ss" this yields month "MM-dd" and time "HH:mm";
            // a value without a space, or with shorter parts, throws.
            val split = it.time.split(" ")
            localList.add(PostageInfoLocalItem(status = it.status, month = split[0].substring(5), time = split[1].substring(0, 5)))
        }
        // Index list.size is the last row because the header sits at index 0; with no entries the
        // header itself is marked as the end.
        localList[data.list.size].isEnd = true
        mPostageInfoItem.value = localList
    }

}
