/*
 * Loads the data for a book shop screen and publishes it through LiveData. realGetData asks for
 * the subject list first and the category list second, each on the IO dispatcher. It stops at the
 * first result that isGoodData rejects. getBookList fetches one page of products for the given
 * filters, and a page counter is shared across its calls.
 */
package com.lorrinor.eduol.ui.bookshop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.bookshop.model.AllCategoryDataBean
import com.lorrinor.eduol.ui.bookshop.model.AllSubjectDataBean
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookShopViewModel : BaseViewModel() {

    //列表数据
    var bookShopLiveData = MutableLiveData<ArrayList<BookListDataBean>>()
        /**
         * Only this class can replace the LiveData instance, while observers can still read it.
         */
        private set

    //科目列表
    val bookCourseLiveData = MutableLiveData<ArrayList<AllSubjectDataBean>>()

    //图书分类
    val bookCategoryLiveData = MutableLiveData<ArrayList<AllCategoryDataBean>>()

    /**
     * Next page to request when loading more; a clearing request sends page 1 instead. It changes
     * only after a request ends.
     */
    private var page = 1


    /**
     * The args parameter is not read. The category request is sent only once the subject result
     * has been accepted and posted.
     */
    override suspend fun realGetData(args: Array<out Any?>): BaseResult<*> {
        val allSubject = withContext(Dispatchers.IO) {
            val map = HashMap<String, Any>()
            map["majorId"] = BaseApplication.getCourseId()
            map["courseId"] = 491
            val encryptionMap = CommonEncryptionUtils.getEncryptionMap(map)
            RetrofitHelper.getApi().getAllSubject(encryptionMap)
        }
        // Logs the whole subject result serialized with Gson.
        MyLog.Logd("getAllSubject is " + Gson().toJson(allSubject))
        if (isGoodData(allSubject)) {
            bookCourseLiveData.value = allSubject.data
        } else {
            return allSubject
        }
        val allCategory = withContext(Dispatchers.IO) {
            RetrofitHelper.getApi().getAllCategory()
        }
        if (isGoodData(allCategory)) {
            bookCategoryLiveData.value = allCategory.data
        } else {
            return allCategory
        }
        // When both requests succeed, the caller gets the category result.
        return allCategory
    }

    /**
     * Each call launches its own coroutine in viewModelScope and passes the filter values straight
     * into the request map.
     */
    fun getBookList(
        category: Int,
        sort: Int,
        subCourseId: Int,
        topOrDown: Boolean,
        isClear: Boolean
    ) {
        MyLog.Logd("page is $page category is $category sort is $sort subCourseId is $subCourseId topOrDown is $topOrDown")
        // The handler only logs throwables that escape the try block below.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            MyLog.Logd("getNetData error is ${Gson().toJson(throwable)}")
        }) {
            val map = HashMap<String, Any>()
            // For example, after a clearing call the page is 2, so the next load-more sends 2 and
            // leaves the page at 3.
            map["page"] = if (isClear) 1 else page
            map["categoryId"] = category
            map["sort"] = sort
            map["subCourseId"] = subCourseId
            map["topOrDown"] = topOrDown
            map["courseId"] = BaseApplication.getCourseId()
            // The level is 1 when getIsZGZ is true and 2 otherwise.
            if (BaseApplication.getIsZGZ()) {
                map["level"] = 1
            } else {
                map["level"] = 2
            }
            try {
                val body = withContext(Dispatchers.IO) {
                    val encryptionMap = CommonEncryptionUtils.getEncryptionMap(map)
                    RetrofitHelper.getApi().getShopProductList(encryptionMap)
                }
                // The LiveData is set to this page's items alone; earlier pages are not merged in.
                bookShopLiveData.value = body.data
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A clearing request sends page 1, so the next call goes on with page 2; otherwise
            // the page steps on. It also runs when the request failed.
            if (isClear) {
                page = 2
            } else {
                page++
            }
        }
    }
}
