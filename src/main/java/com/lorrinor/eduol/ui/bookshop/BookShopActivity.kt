/*
 * Shows a book shop screen: a two-column grid of books narrowed by four selectors for course,
 * subject, category and sort order. The ViewModel's LiveData streams supply the book list and the
 * subject and category option lists. The activity keeps the current choices in mCorrentSelect and
 * rebuilds the query from them on every change. initView must run before initData because it
 * assigns the ViewModel and the adapter that initData and getBookList use. Each selector opens one
 * shared PopupWindow of options; picking an option updates the selector, refetches the books and
 * closes the popup.
 */
package com.lorrinor.eduol.ui.bookshop

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.adapter.BookListRecycleViewAdapter
import com.lorrinor.eduol.ui.bookshop.adapter.BoolClassifyListViewAdapter
import com.lorrinor.eduol.ui.bookshop.bookdetail.BookDetailActivity
import com.lorrinor.eduol.ui.bookshop.model.AllCategoryDataBean
import com.lorrinor.eduol.ui.bookshop.model.AllSubjectDataBean
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.ui.bookshop.model.BookSelectItemDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookShopViewModel
import com.lorrinor.eduol.utils.MyLog
import kotlinx.android.synthetic.main.activity_book_shop.*
import java.util.ArrayList

class BookShopActivity : RxBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_book_shop
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private lateinit var mBookShopViewModel: BookShopViewModel
    private var bookCategoryList: ArrayList<AllCategoryDataBean> = arrayListOf()
    private var bookCourseList: ArrayList<AllSubjectDataBean> = arrayListOf()
    private val mSort: ArrayList<String> = ArrayList()
    /**
     * Four slots, indices 0 to 3, match textView1 to textView4 and carry selector numbers 1 to 4;
     * an id of -1 with the name "全部" stands for no filter.
     */
    private lateinit var mCorrentSelect: ArrayList<BookSelectItemDataBean>//当前筛选项

    /**
     * A sort label's position in this list, 0 to 3, is what showList stores as the sort slot's id
     * and what getBookList turns into order and isDesc.
     */
    init {
        mSort.add("价格升序")
        mSort.add("价格降序")
        mSort.add("销量升序")
        mSort.add("销量降序")

    }

    private fun initView() {
        mBookShopViewModel = ViewModelProviders.of(this).get(BookShopViewModel::class.java)

        // A non-empty list hides the empty message and goes to the adapter with false; a null or
        // empty list shows the message and clears the grid by passing an empty list with true.
        mBookShopViewModel.bookShopLiveData.observe(this, Observer<ArrayList<BookListDataBean>?> { list ->
            MyLog.Logd("getBookShopLiveData is ${Gson().toJson(list)}")
            if (list != null && list.size > 0) {
                if (emptyTextView.visibility == View.VISIBLE) {
                    emptyTextView.visibility = View.GONE
                }
                mBookListRecycleViewAdapter.setData(false, list);
            } else {
                if (emptyTextView.visibility == View.GONE) {
                    emptyTextView.visibility = View.VISIBLE
                }
                mBookListRecycleViewAdapter.setData(true, arrayListOf());
            }

        })
        // The cached subject and category lists are indexed by popup position in showList, so
        // their order must match the names shown in the popup.
        mBookShopViewModel.bookCourseLiveData.observe(this, Observer<ArrayList<AllSubjectDataBean>> { list ->
            bookCourseList = list
        })
        mBookShopViewModel.bookCategoryLiveData.observe(this, Observer<ArrayList<AllCategoryDataBean>> { list ->
            bookCategoryList = list
        })

        // Tapping a book opens BookDetailActivity and passes the book's id under the "ID" extra.
        mBookListRecycleViewAdapter = BookListRecycleViewAdapter(this, object : OnItemViewClickListener<BookListDataBean> {
            override fun onItemViewClick(position: Int, data: BookListDataBean) {
                startActivity(Intent(this@BookShopActivity, BookDetailActivity::class.java).apply {
                    putExtra("ID", data.id)
                })
            }
        })
        bookListRecyclerView.adapter = mBookListRecycleViewAdapter
        bookListRecyclerView.layoutManager = GridLayoutManager(this, 2)

        // Only the first slot starts from the application's selected course; subject, category and
        // sort begin as -1 with the "全部" label.
        mCorrentSelect = ArrayList(4)
        mCorrentSelect.add(BookSelectItemDataBean(1, BaseApplication.getCourseId(), BaseApplication.getSelectCourseName()))
        mCorrentSelect.add(BookSelectItemDataBean(2, -1, "全部"))
        mCorrentSelect.add(BookSelectItemDataBean(3, -1, "全部"))
        mCorrentSelect.add(BookSelectItemDataBean(4, -1, "全部"))

        textView1.text = BaseApplication.getSelectCourseName()
        textView2.text = "全部"
        textView3.text = "全部"
        textView4.text = "全部"

        textView1.setOnClickListener {
        }
        textView2.setOnClickListener {
            // If no subjects have been cached yet, initData requests them again, but the popup is
            // built from bookCourseList as it stands at this moment.
            if (bookCourseList.size == 0) {
                initData()
            }
            val mList: ArrayList<String> = arrayListOf()
            bookCourseList.forEach {
                mList.add(it.name)
            }
            val mTextView = textView2
            showList(2, mTextView, mList)
        }
        textView3.setOnClickListener {
            if (bookCategoryList.size == 0) {
                initData()
            }
            val mList: ArrayList<String> = arrayListOf()
            bookCategoryList.forEach {
                mList.add(it.name)
            }
            val mTextView = textView3
            showList(3, mTextView, mList)
        }
        textView4.setOnClickListener {
            val mTextView = textView4
            showList(4, mTextView, mSort)
        }
    }

    private fun initData() {
        mBookShopViewModel.getData()
        getBookList()
    }

    private fun getBookList() {
        MyLog.Logd("getBookList is ${Gson().toJson(mCorrentSelect)}")
        // The slots are read by index: 2 is the category, 1 is the subject and 3 is the sort
        // choice.
        val categoryId = mCorrentSelect[2].id
        val subjectsId = mCorrentSelect[1].id
        // sort options 0/1 order by price, everything else by sales
        val order: Int = when (mCorrentSelect[3].id) {
            0 -> 0
            1 -> 0
            2 -> 1
            else -> 1
        }
        // Worked values: sort id 2 gives order 1 with isDesc true, and id 3 gives order 1 with
        // isDesc false. The initial id of -1 falls to the else branches, giving order 1 with
        // isDesc false.
        val isDesc = when (mCorrentSelect[3].id) {
            0 -> true
            1 -> false
            2 -> true
            else -> false
        }
        // The grid is emptied before the new request, so results from the earlier filter are not
        // left on screen.
        mBookListRecycleViewAdapter.clearData()
        mBookShopViewModel.getBookList(categoryId, order, subjectsId, isDesc, true)
    }


    private lateinit var mPopupWindow: PopupWindow

    /**
     * index is the 1-based selector number, v is the selector's label to update, and data holds
     * the option names shown in the popup.
     */
    private fun showList(index: Int, v: TextView, data: ArrayList<String>) {
        val view = LayoutInflater.from(this).inflate(R.layout.book_classify_list_popupwindow_layout, null)
        view.findViewById<ListView>(R.id.bookClassifyListView).adapter = BoolClassifyListViewAdapter(this, data, object : OnItemViewClickListener<String> {
            override fun onItemViewClick(position: Int) {
                Toast.makeText(this@BookShopActivity, data[position].toString(), Toast.LENGTH_SHORT).show()
                v.text = data[position]
                // index - 1 picks the slot. Subject and category take their id and name from the
                // cached list at the same position, while sort stores the position itself as its
                // id.
                mCorrentSelect[index - 1].apply {
                    when (index) {
                        2 -> {
                            id = bookCourseList[position].id
                            name = bookCourseList[position].name
                        }
                        3 -> {
                            id = bookCategoryList[position].id
                            name = bookCategoryList[position].name
                        }
                        4 -> {
                            id = position
                            name = data[position]
                        }
                    }
                }
                getBookList()
                mPopupWindow.dismiss()
            }
        })
        // One PopupWindow serves all selectors: it is created on the first call, and later calls
        // only swap its contentView.
        if (!this::mPopupWindow.isInitialized) {
            mPopupWindow = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        }
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
        // The popup is capped at half the screen height. A background drawable together with
        // outside-touchable lets a touch outside the popup dismiss it.
        mPopupWindow.height = resources.displayMetrics.heightPixels / 2
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())
        mPopupWindow.isFocusable = true
        mPopupWindow.contentView = view
        // The popup opens just below linearLayout, whichever selector was tapped.
        mPopupWindow.showAsDropDown(linearLayout)
    }

    /**
     * Assigned in initView. The LiveData observer and getBookList both use it, so neither may run
     * before initView.
     */
    private lateinit var mBookListRecycleViewAdapter: BookListRecycleViewAdapter

}
