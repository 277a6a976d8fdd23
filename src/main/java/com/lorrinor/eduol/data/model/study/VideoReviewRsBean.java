package com.lorrinor.eduol.data.model.study;

import java.io.Serializable;
import java.util.List;

/**
 * The review video list of a sub-course: code ("1" is success), message and the videos.
 */
public class VideoReviewRsBean implements Serializable {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One review video. type 0 is locked. playing is local state only. */
    public static class DataBean implements Serializable {
        private int id;
        private int type;
        private String videoTitle;
        private String videoUrl;
        private boolean playing;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
