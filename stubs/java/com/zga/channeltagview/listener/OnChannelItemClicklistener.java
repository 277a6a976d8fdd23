// Stand-in for ChannelTagView (com.zga.channeltagview, a customised fork): clicks on channel rows.
package com.zga.channeltagview.listener;

import android.view.View;

public interface OnChannelItemClicklistener {
    /** A row of the added list; position indexes that list. */
    void onAddedChannelItemClick(View view, int position);

    /** A row of the groups below; position indexes their channels taken in order. */
    void onUnAddedChannelItemClick(View view, int position);

    /** The remove mark of an added row; position indexes the added list. */
    void onItemDrawableClickListener(View view, int position);
}
