/*
 * Lists personal notices and opens MessageDetailActivity for the one tapped. initView gets a view
 * model scoped to this activity, observes its message list LiveData and pushes each emitted list
 * into the adapter; initData then asks the view model to load. The tapped item is passed as an
 * extra under "data".
 */
package com.lorrinor.eduol.ui.user.message

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.message.adapter.MessageListRecycleViewAdapter
import com.lorrinor.eduol.ui.user.message.model.PersonalNoticeDataBean
import com.lorrinor.eduol.ui.user.message.viewmodel.MessageListVieeModel
import com.lorrinor.eduol.utils.MarginItemDecoration
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_message_list.*

class MessageListActivity : ViewModelActivity() {
    private lateinit var mMessageListRecycleViewAdapter: MessageListRecycleViewAdapter
    private lateinit var mMessageListVieeModel: MessageListVieeModel
    override fun getLayoutId(): Int {
        return R.layout.activity_message_list
    }

    override fun initView() {
        mMessageListVieeModel = ViewModelProviders.of(this).get(MessageListVieeModel::class.java)
        // The observer reads the lateinit adapter assigned just below; this works because LiveData
        // only delivers values once its owner is at least started.
        mMessageListVieeModel.getMessageListDataa().observe(this, Observer {
            mMessageListRecycleViewAdapter.setData(true, it)
        })
        mMessageListRecycleViewAdapter = MessageListRecycleViewAdapter(this, object : OnItemViewClickListener<PersonalNoticeDataBean> {
            override fun onItemViewClick(position: Int, data: PersonalNoticeDataBean) {
                val intent = Intent(this@MessageListActivity, MessageDetailActivity::class.java)
                // This key must match the one MessageDetailActivity reads.
                intent.putExtra("data", data)
                startActivity(intent)
            }
        })
        recyclerView.apply {
            adapter = mMessageListRecycleViewAdapter
            layoutManager = LinearLayoutManager(this@MessageListActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(MarginItemDecoration(20))
        }
    }

    override fun initData() {
       // Needs initView to have run first, or the lateinit view model throws on access.
       mMessageListVieeModel.getData()
    }
}
