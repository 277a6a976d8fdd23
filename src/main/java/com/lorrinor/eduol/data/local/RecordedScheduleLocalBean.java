/*
 * A row model for a multi-type list adapter. getItemType gives the adapter the row's view type,
 * and getMultiType returns the same value. The constructor fills the shown fields. id, allTime and
 * studyTime are set afterwards through setters and stay 0 or null until then.
 */
package com.lorrinor.eduol.data.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of the recorded-course progress list. type is the row kind (0 chapter head, 1 video,
 * 2 divider) and is also the adapter's item type.
 */
public class RecordedScheduleLocalBean implements MultiItemEntity, Serializable {
    private int type;
    private String title;
    private String percent;
    private String time;
    private int id;
    private String allTime;
    private String studyTime;

    public RecordedScheduleLocalBean(int type, String title, String percent, String time) {
        this.type = type;
        this.title = title;
        this.percent = percent;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Same value as getItemType, for callers that don't use the adapter interface.
     */
    public int getMultiType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPercent() {
        return percent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAllTime() {
        return allTime;
    }

    public void setAllTime(String allTime) {
        this.allTime = allTime;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }
}
