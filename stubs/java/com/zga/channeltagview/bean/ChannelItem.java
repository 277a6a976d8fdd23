// Stand-in for ChannelTagView (com.zga.channeltagview, a customised fork): one channel (here a sub-course).
package com.zga.channeltagview.bean;

import java.io.Serializable;

public class ChannelItem implements Serializable {
    public int id;
    public int subId;
    public String title;
    public String courseProperty;
    public String category;
    public int openCourseState;

    public int getSubId() {
        return subId;
    }
}
