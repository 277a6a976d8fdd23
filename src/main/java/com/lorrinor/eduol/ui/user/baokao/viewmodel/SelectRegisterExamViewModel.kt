/*
 * Loads the exam subjects for one batch and flattens each subject and its exam addresses into a
 * single row list, published through selectRegisterExamData. It also submits the chosen exam
 * entries to create an order, tied to studentOrderData. Both requests wrap their parameters with
 * CommonEncryptionUtils.getEncryptionMap and run the network call on Dispatchers.IO. realGetData
 * overrides BaseViewModel, so it runs through that class's data-loading path rather than being
 * called directly.
 */
package com.lorrinor.eduol.ui.user.baokao.viewmodel

import androidx.lifecycle.MutableLiveData

import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.baokao.model.SelectRegisterExamItemDataBean
import com.lorrinor.eduol.ui.user.baokao.model.StudentOrderDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 报考科目ViewModel
 */

class SelectRegisterExamViewModel : BaseViewModel() {

    /**
     * 各个科目下面考点的信息数据
     */
    val selectRegisterExamData: MutableLiveData<ArrayList<SelectRegisterExamItemDataBean>> =
        MutableLiveData()

    /**
     * 生成订单返回的结果
     */
    val studentOrderData: MutableLiveData<StudentOrderDataBean> = MutableLiveData()


    /**
     * 返回各个科目下面考点的信息数据
     */
    override suspend fun realGetData(vararg params: Any?): BaseResult<*> {
        // params[0] must be an array whose first item is the batch id as an Int, otherwise a cast
        // throws; for example, passing arrayOf(12) sends batchId 12.
        val args = params[0] as Array<*>
        val maps: MutableMap<String, Any> = HashMap()
        maps["batchId"] = args[0] as Int
        // Only the request runs on the IO dispatcher. Execution then resumes on the calling
        // dispatcher, where the LiveData value is assigned, and MutableLiveData's value setter
        // must be called on the main thread.
        val result = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getExamSubjectsDetail(CommonEncryptionUtils.getEncryptionMap(maps))
        }
        // When the data is not good, the list is not rebuilt and selectRegisterExamData keeps
        // whatever it last held.
        if (isGoodData(result)) {
            val arr = ArrayList<SelectRegisterExamItemDataBean>()
            /**
             * 先把科目相应的信息拍平放到arr, 然后把下面的考点信息也拍平放到arr中去
             */
            result.data.forEach {
                // Rows are flattened as a subject header followed by its exam address rows. A
                // subject with 2 addresses gives 3 rows, the header showing a count of "2".
                // A subject with no addresses gives only a header showing "0".
                arr.add(
                    SelectRegisterExamItemDataBean(
                        name = it.subCourseName
                    )
                )
                //将考点的报名数据拍平
                it.examAddressList.forEach { examAddress ->
                    arr.add(
                        SelectRegisterExamItemDataBean(
                            name = examAddress.name,
                            time = examAddress.examCycle,
                            price = it.examCost,
                            id = examAddress.examEntryId,
                            address = examAddress.name,
                            address1 = examAddress.lat,
                            address2 = examAddress.lng,
                            distance = examAddress.distance,
                            isShowTip = it.overTimeState == 0,
                        )
                    )

                }
            }

            selectRegisterExamData.value = arr
        }
        // The raw result is returned in every case, good or not, so the caller of realGetData can
        // act on a failed response.
        return result
    }

    /**
     * 根据我们挑选好的考点信息来生成订单
     *
     * @param ids 所有选中考点的id
     */
    fun generateOrder(ids: String) {
        MyLog.Logd("saveStudentSignupExam ids is $ids")
        // Hands studentOrderData, together with a block that returns the saveStudentSignupExam
        // response, to the base class launch.
        launch(studentOrderData) {
            withContext(Dispatchers.IO) {
                val maps: MutableMap<String, Any> = HashMap()
                // The ids string is sent exactly as the caller built it, with no splitting or
                // checking, so an empty string is still sent.
                maps["ids"] = ids
                RetrofitHelper.getApi().saveStudentSignupExam(CommonEncryptionUtils.getEncryptionMap(maps))
            }
        }
    }
}
