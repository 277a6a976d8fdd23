/*
 * Describes recorded-video progress as a three-level tree: the sub-course, its chapters, and each
 * chapter's videos with how much was watched. Callers check code, then walk chapterVideosList and
 * each videoList; any level may be null when absent.
 */
package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * The recorded-video progress of a sub-course: code ("1" is success) and its chapters.
 */
public class RecordedScheduleRsBean implements Serializable {
    /**
     * Success is the string "1".
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String subCourseName;
        /**
         * Chapter order is the list order as delivered; nothing here sorts it.
         */
        private List<ChapterVideosListBean> chapterVideosList;

        public String getSubCourseName() {
            return subCourseName;
        }

        public List<ChapterVideosListBean> getChapterVideosList() {
            return chapterVideosList;
        }

        /** One chapter and its videos. */
        public static class ChapterVideosListBean implements Serializable {
            private String name;
            private List<VideoListBean> videoList;

            public String getName() {
                return name;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            /**
             * One video: percent watched, its length (duration) and the time watched
             * (totalTime, "HH:mm:ss").
             */
            public static class VideoListBean implements Serializable {
                /**
                 * An int, so a video missing its id gets 0.
                 */
                private int id;
                private String videoTitle;
                /**
                 * A whole-number percent; an absent value reads as 0.
                 */
                private int percent;
                private String duration;
                /**
                 * Kept as text; to get seconds, split on ':' and add hours*3600 + minutes*60 +
                 * seconds, so "01:02:03" is 3723.
                 */
                private String totalTime;

                public int getId() {
                    return id;
                }

                public String getVideoTitle() {
                    return videoTitle;
                }

                public int getPercent() {
                    return percent;
                }

                public String getDuration() {
                    return duration;
                }

                public String getTotalTime() {
                    return totalTime;
                }
            }
        }
    }
}
