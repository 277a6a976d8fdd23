/*
 * Offers four message filters. Three of them open MessageAboutActivity with a "TYPE" extra that
 * selects its category. The fourth opens MessageListActivity instead, so TYPE 1 is never sent from
 * here. The fragment has no state or setup of its own.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.ui.user.message.MessageListActivity;

public class MessageFragment extends RxLazyFragment {


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    /**
     * The TYPE values 2, 4 and 3 must match the cases in MessageAboutActivity's initData and
     * initView.
     */
    @OnClick({R.id.tv_message_answer, R.id.tv_message_unread, R.id.tv_message_readed, R.id.tv_message_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_message_answer://回复我的
                startActivity(new Intent(getActivity(), MessageAboutActivity.class).putExtra("TYPE", 2));
                break;
            case R.id.tv_message_unread://未读
                startActivity(new Intent(getActivity(), MessageAboutActivity.class).putExtra("TYPE", 4));
                break;
            case R.id.tv_message_readed://已读
                startActivity(new Intent(getActivity(), MessageAboutActivity.class).putExtra("TYPE", 3));
                break;
            case R.id.tv_message_all://所有消息
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
        }
    }
}
