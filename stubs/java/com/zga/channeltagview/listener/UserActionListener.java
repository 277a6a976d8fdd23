// Stand-in for ChannelTagView (com.zga.channeltagview, a customised fork): drag-reorder and swipe callbacks.
package com.zga.channeltagview.listener;

import android.view.View;

import com.zga.channeltagview.bean.ChannelItem;

import java.util.ArrayList;

public interface UserActionListener {
    void onMoved(int fromPos, int toPos, ArrayList<ChannelItem> addedList);

    void onSwiped(int position, View view, ArrayList<ChannelItem> addedList, ArrayList<ChannelItem> unAddedList);
}
