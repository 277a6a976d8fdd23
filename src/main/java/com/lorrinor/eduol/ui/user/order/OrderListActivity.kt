/*
 * Switches one container between a course-orders OrderFragment and a book-orders OrderFragment,
 * driven by two TextViews that act as toggle buttons. Both fragments are created once in initView,
 * with state 1 and state 2. Each tap replaces the container's content with the chosen instance.
 */
package com.lorrinor.eduol.ui.user.order

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity

/**
 * 我的订单
 */
class OrderListActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_order_list
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private lateinit var ft:FragmentTransaction
    private lateinit var fm:FragmentManager
    private lateinit var courseOrderFragment: OrderFragment
    private lateinit var bookOrderFragment: OrderFragment
    private fun initView() {
        fm = supportFragmentManager
        courseOrderFragment = OrderFragment().apply {
            arguments = Bundle().apply {
                putInt("state",1)
            }
        }
        bookOrderFragment = OrderFragment().apply {
            arguments = Bundle().apply {
                putInt("state",2)
            }
        }
        // Called before the listeners are set, so the course orders are shown and highlighted when
        // the activity opens.
        selectCourse()
        findViewById<TextView>(R.id.courseTextView).setOnClickListener {
            selectCourse()
        }
        findViewById<TextView>(R.id.bookTextView).setOnClickListener {
            selectBook()
        }
    }

    private fun selectCourse(){
        // The two TextViews are styled as a pair: the chosen one gets white text and isSelected
        // true, and the other gets colorPrimary and false.
        findViewById<TextView>(R.id.courseTextView).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.courseTextView).isSelected = true
        findViewById<TextView>(R.id.bookTextView).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.bookTextView).isSelected = false
        changeFragment(courseOrderFragment)
    }

    private fun selectBook(){
        findViewById<TextView>(R.id.courseTextView).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.courseTextView).isSelected = false
        findViewById<TextView>(R.id.bookTextView).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.bookTextView).isSelected = true
        changeFragment(bookOrderFragment)
    }

    private fun changeFragment(fragment: Fragment) {
        // A new transaction is begun for each switch because a FragmentTransaction can be
        // committed only once. replace removes whatever fragment the container held, even when the
        // same one is chosen again.
        ft = fm.beginTransaction()
        ft.replace(R.id.fragmentContanier,fragment).commit()
    }

    private fun initData() {

    }
}
