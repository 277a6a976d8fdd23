package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * The live lessons a student watched in a sub-course: code ("1" is success) and data.
 */
public class LiveScheduleRsBean implements Serializable {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<VideoTeachListBean> videoTeachList;

        public List<VideoTeachListBean> getVideoTeachList() {
            return videoTeachList;
        }

        /** One live lesson: title, replay URL and how often it was watched. */
        public static class VideoTeachListBean implements Serializable {
            private String title;
            private String videoUrl;
            private int watchNum;

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public int getWatchNum() {
                return watchNum;
            }
        }
    }
}
