/*
 * Loads the student's application counts from the remote API and publishes the result's data
 * through applyCountData for observers.
 */
package com.lorrinor.eduol.ui.user.jiaowu.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.jiaowu.bean.StudentApplyCountDataBean
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ApplyCountViewModel : BaseViewModel() {
    val applyCountData = MutableLiveData<StudentApplyCountDataBean>()

    override suspend fun realGetData(vararg params: Any?): BaseResult<*> {
        return withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getStudentApplyCount()
        }.apply {
            // Runs after withContext returns, back in the caller's context rather than on IO,
            // because setting value on LiveData is only allowed on the main thread.
            applyCountData.value = this.data
        }
    }
}
