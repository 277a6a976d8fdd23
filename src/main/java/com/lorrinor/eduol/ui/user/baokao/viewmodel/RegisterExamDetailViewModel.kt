/*
 * Loads the sub-courses of one exam batch and sorts them by state into three live lists.
 * realGetData sends the encrypted batch request on the IO dispatcher. After that it puts each
 * returned item into a bucket by its state and publishes all three lists. It returns the raw
 * result to BaseViewModel.
 */
package com.lorrinor.eduol.ui.user.baokao.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.baokao.model.AppEnterExamSubCourseDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterExamDetailViewModel : BaseViewModel() {
    //报名中
    private val mWaitRegisterExamData = MutableLiveData<ArrayList<AppEnterExamSubCourseDataBean>>()

    //报名开始
    private val mStartRegisterExamData = MutableLiveData<ArrayList<AppEnterExamSubCourseDataBean>>()

    //报名结束
    private val mEndRegisterExamData = MutableLiveData<ArrayList<AppEnterExamSubCourseDataBean>>()

    val waitRegisterExamData: MutableLiveData<ArrayList<AppEnterExamSubCourseDataBean>>
        get() = mWaitRegisterExamData

    val startRegisterExamData: MutableLiveData<ArrayList<AppEnterExamSubCourseDataBean>>
        get() = mStartRegisterExamData

    val endRegisterExamData: MutableLiveData<ArrayList<AppEnterExamSubCourseDataBean>>
        get() = mEndRegisterExamData

    override suspend fun realGetData(vararg note: Any?): BaseResult<*> {
        // The batch id must be the first element of an array passed as the first argument. If the
        // argument is missing, empty or not an array, this line throws.
        val batchId = (note[0] as Array<*>)[0]
        val result = withContext(Dispatchers.IO) {
            val data = java.util.HashMap<String, Any>()
            // The id must be an Int or the cast throws. The map is passed through the encryption
            // helper before the request is sent.
            data["batchId"] = batchId as Int
            RetrofitHelper.getApi()
                .getAppEnterExamSubCourseList(CommonEncryptionUtils.getEncryptionMap(data))
        }
        val waitList = ArrayList<AppEnterExamSubCourseDataBean>()
        val startList = ArrayList<AppEnterExamSubCourseDataBean>()
        val endList = ArrayList<AppEnterExamSubCourseDataBean>()
        // State 1 goes to the wait list, 2 to the start list and 3 to the end list. Any other
        // state is dropped. For example, states [1, 3, 5, 1] give two wait items, one end item and
        // no start items.
        for (bean in result.data) {
            when (bean.state) {
                1 -> {
                    //报名中
                    waitList.add(bean)
                }
                2 -> {
                    //开始报名
                    startList.add(bean)
                }
                3 -> {
                    //报名结束
                    endList.add(bean)
                }
            }
        }
        // All three lists are set on every call, even when empty, so observers of any bucket see
        // its earlier items replaced.
        mWaitRegisterExamData.value = waitList
        mStartRegisterExamData.value = startList
        mEndRegisterExamData.value = endList
        return result
    }


}
