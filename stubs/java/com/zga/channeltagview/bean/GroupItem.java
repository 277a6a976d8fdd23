// Stand-in for ChannelTagView (com.zga.channeltagview, a customised fork): a titled group of channels not yet added.
package com.zga.channeltagview.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupItem implements Serializable {
    public String category;
    public ArrayList<ChannelItem> channelItems = new ArrayList<>();

    public void addChanelItem(ChannelItem item) {
        channelItems.add(item);
    }
}
