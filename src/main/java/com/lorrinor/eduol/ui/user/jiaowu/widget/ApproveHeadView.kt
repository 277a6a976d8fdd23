/*
 * Compound view that inflates a header layout and shows a user's name, school and a coloured
 * approval status. The constructor's init block calls init(), which inflates the layout, looks up
 * the child views and adds the layout to this LinearLayout. setData then fills the text views, so
 * it relies on init() having run and set the lateinit fields.
 */
package com.lorrinor.eduol.ui.user.jiaowu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrinor.eduol.R

class ApproveHeadView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context!!, attrs, defStyleAttr) {
    private var view: View? = null
    private lateinit var userHeadImageView: ImageView
    private lateinit var userStateTextView: TextView
    private lateinit var userNameTextView: TextView
    private lateinit var userSchoolTextView: TextView
    fun init() {
        // The inflated layout is kept in view, so a repeated init() call reuses it rather than
        // inflating a new one.
        if (view == null) {
            // With a null root the layout is not attached here; addView below attaches it with
            // explicit layout params.
            view = inflate(context, R.layout.layout_approve_head, null)
        }
        userHeadImageView = view!!.findViewById<ImageView>(R.id.userHeadImageView)
        userStateTextView = view!!.findViewById<TextView>(R.id.userStateTextView)
        userNameTextView = view!!.findViewById<TextView>(R.id.userNameTextView)
        userSchoolTextView = view!!.findViewById<TextView>(R.id.userSchoolTextView)
        // MATCH_PARENT and WRAP_CONTENT give full width and the content's height.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(view, layoutParams)
    }

    fun setData(name: String, school: String, state: Int, userHead: String) {
        userNameTextView.text = name
        userSchoolTextView.text = school
        // State 0 means pending, 1 approved and 2 rejected, each with its own colour; any other
        // value leaves the status text and colour unchanged.
        when (state) {
            0 -> {
                userStateTextView.text = "等待审核"
                userStateTextView.setTextColor(userStateTextView.resources.getColor(R.color.orange))
            }
            1 -> {
                userStateTextView.text = "审批已通过"
                userStateTextView.setTextColor(userStateTextView.resources.getColor(R.color.messageGreen))
            }
            2 -> {
                userStateTextView.text = "审批已驳回"
                userStateTextView.setTextColor(userStateTextView.resources.getColor(R.color.red))
            }
        }
    }

    /**
     * This runs during construction, so the child views are ready for setData as soon as the view
     * exists, including when it is inflated from XML through the (Context, AttributeSet) overload.
     */
    init {
        init()
    }
}
