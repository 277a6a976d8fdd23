// Stand-in for ChannelTagView (com.zga.channeltagview, a customised fork): the back and confirm buttons.
package com.zga.channeltagview.listener;

public interface OnPopItemClickListener {
    void BackFinish();

    void onConfirm();

    /** Called instead of removing when only one added channel is left. */
    void LastItemToast();
}
