package com.lorrinor.eduol.data.model.study;

import java.io.Serializable;

/**
 * The live lesson list; each lesson is a DataBean.
 */
public class LiveListRsBean implements Serializable {

    /**
     * One live lesson. state: 1 booked, 2 live, 3 ended, 4 replay. liveType 2 opens the web room.
     * canRead 1 means the course has not been bought.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String bTime;
        private String roomId;
        private String recordId;
        private String userId;
        private int state;
        private int liveType;
        private int canRead;
        private String teacherName;
        private String teacherPic;
        private String videoUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /** Begin time, "yyyy-MM-dd HH:mm:ss". */
        public String getBTime() {
            return bTime;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getUserId() {
            return userId;
        }

        public int getState() {
            return state;
        }

        public int getLiveType() {
            return liveType;
        }

        public int getCanRead() {
            return canRead;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherPic() {
            return teacherPic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
