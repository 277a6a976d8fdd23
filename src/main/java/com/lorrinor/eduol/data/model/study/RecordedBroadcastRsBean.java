/*
 * Holds a nested result as a plain tree of mutable objects that carry data but compute nothing. At
 * the root sit a code and a message string and a list of DataBean entries. Each DataBean holds
 * counts, scores and text plus a list of ChildrensBeanX and a list of VideosBeanX, and each
 * ChildrensBeanX repeats most DataBean fields one level down with its own lists of VideosBean and
 * ChildrensBean. Every getter returns its field as stored and every setter overwrites it, so
 * values enter only through setters and leave through getters, with no call order required. Lists
 * pass by reference both ways, so the tree is shared with whoever set or read it.
 */
package com.lorrinor.eduol.data.model.study;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 录播课程实体
 */
public class RecordedBroadcastRsBean {

    /**
     * Kept as a String, not a number, so any check of it needs string equality rather than ==. It
     * stays null until setCode is called, so code.equals(...) on a bean that was never filled
     * would throw a NullPointerException.
     */
    private String code;
    /**
     * Free text with no trimming, length limit or validation. It is null until setMessage runs.
     */
    private String message;
    /**
     * Declared as the concrete ArrayList, while every nested list below is declared as List, so
     * setData takes only an ArrayList or a subclass of it. It is null until set, so a loop over
     * getData() must check for null first.
     */
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the very list object held in the field, so adding to or removing from the returned
     * list changes this bean's contents directly.
     */
    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's reference as is, so later changes the caller makes to that list show up
     * through getData. Passing null is accepted and simply clears the field.
     */
    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One root entry. Its fields are those of ChildrensBeanX plus courseCount, type and
     * videoDetailUrl, but its video list uses VideosBeanX instead of VideosBean. The two classes
     * share no supertype, so code that must treat a root entry and a child entry alike has to read
     * each one through its own getters or copy values across field by field.
     */
    public static class DataBean {

        /**
         * Every int field in this class starts at 0, and every String or List field at null, until
         * its setter runs. A zero read back therefore cannot be told apart from a value that was
         * never set.
         */
        private int allQuestionNum;
        private int collectNum;
        private int colligationScore;
        private int correctRate;
        /**
         * Exists on DataBean only; ChildrensBeanX has no such field, so this count can be read
         * only at the root level of the tree.
         */
        private int courseCount;
        private int didQuestionNum;
        private int dlId;
        private int examCount;
        /**
         * Dates here are raw text that this class never parses. Any comparison or arithmetic on
         * examDate or registEndDate needs the caller to parse it first, and a null stays null.
         */
        private String examDate;
        private int examScore;
        private int freeDays;
        private String iconCls;
        private int id;
        /**
         * An int rather than a boolean, so getIsDl returns whatever number was stored, and the
         * class does not restrict it to two values.
         */
        private int isDl;
        private int level;
        private String name;
        private int noteNum;
        private int orderIndex;
        /**
         * percent, videoPercent and videoTeachPercent are three independent ints. None is derived
         * from another and no 0 to 100 range is checked, so a value such as 150 is stored and
         * returned unchanged.
         */
        private int percent;
        /**
         * Stored independently of id. Nothing in these classes relates a pid to any id in the
         * tree, so linking entries by these numbers is left to the caller.
         */
        private int pid;
        private String registEndDate;
        /**
         * The require fields sit beside colligationScore, examCount, didQuestionNum and the rest,
         * but nothing here compares them. With examCount 2 and requireExamNum 5, the bean simply
         * returns both numbers and reports nothing about the gap.
         */
        private int requireColligationScore;
        private int requireExamNum;
        private int requireFaqNum;
        private int requireQuestionNum;
        private String shortName;
        /**
         * A bare int with no named constants or range check here; any value set is returned as is.
         */
        private int state;
        private String tag;
        private int type;
        private String videoDetailUrl;
        private int videoPercent;
        private int videoTeachPercent;
        private int videoTeachWatchNum;
        /**
         * An int, while each video's totalTime is a String, so building this figure from the
         * videos would need parsing. The class does no summing, and the value is whatever was set.
         */
        private int videoTotalTime;
        private int weight;
        private int wrongNum;
        /**
         * One String holding all of these ids, with no splitting done here. It is never checked
         * against wrongNum, so the two can disagree, for example wrongNum 3 beside a null string.
         */
        private String wrongQuestionIds;
        /**
         * Child entries one level down, typed as ChildrensBeanX; null until setChildrens runs.
         */
        private List<ChildrensBeanX> childrens;
        /**
         * Uses the richer VideosBeanX type, whereas ChildrensBeanX.videos uses VideosBean. Videos
         * held at the root and videos held by a child therefore cannot share one typed list
         * without conversion.
         */
        private List<VideosBeanX> videos;

        /**
         * videoDetailUrl, type and courseCount, whose accessors open this class, are the three
         * fields a root entry has that ChildrensBeanX lacks.
         */
        public String getVideoDetailUrl() {
            return videoDetailUrl;
        }

        public void setVideoDetailUrl(String videoDetailUrl) {
            this.videoDetailUrl = videoDetailUrl;
        }

        /**
         * Belongs to the entry itself and is separate from VideosBeanX.type, which each video
         * keeps on its own; setting one never changes the other.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public int getAllQuestionNum() {
            return allQuestionNum;
        }

        public void setAllQuestionNum(int allQuestionNum) {
            this.allQuestionNum = allQuestionNum;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getColligationScore() {
            return colligationScore;
        }

        public void setColligationScore(int colligationScore) {
            this.colligationScore = colligationScore;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public int getDidQuestionNum() {
            return didQuestionNum;
        }

        public void setDidQuestionNum(int didQuestionNum) {
            this.didQuestionNum = didQuestionNum;
        }

        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public int getExamCount() {
            return examCount;
        }

        public void setExamCount(int examCount) {
            this.examCount = examCount;
        }

        public String getExamDate() {
            return examDate;
        }

        public void setExamDate(String examDate) {
            this.examDate = examDate;
        }

        public int getExamScore() {
            return examScore;
        }

        public void setExamScore(int examScore) {
            this.examScore = examScore;
        }

        public int getFreeDays() {
            return freeDays;
        }

        public void setFreeDays(int freeDays) {
            this.freeDays = freeDays;
        }

        public String getIconCls() {
            return iconCls;
        }

        public void setIconCls(String iconCls) {
            this.iconCls = iconCls;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDl() {
            return isDl;
        }

        public void setIsDl(int isDl) {
            this.isDl = isDl;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNoteNum() {
            return noteNum;
        }

        public void setNoteNum(int noteNum) {
            this.noteNum = noteNum;
        }

        /**
         * orderIndex is only stored. Neither this class nor its lists sort by it, so entries in
         * childrens and videos keep whatever order the list was built in.
         */
        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getRegistEndDate() {
            return registEndDate;
        }

        public void setRegistEndDate(String registEndDate) {
            this.registEndDate = registEndDate;
        }

        public int getRequireColligationScore() {
            return requireColligationScore;
        }

        public void setRequireColligationScore(int requireColligationScore) {
            this.requireColligationScore = requireColligationScore;
        }

        public int getRequireExamNum() {
            return requireExamNum;
        }

        public void setRequireExamNum(int requireExamNum) {
            this.requireExamNum = requireExamNum;
        }

        public int getRequireFaqNum() {
            return requireFaqNum;
        }

        public void setRequireFaqNum(int requireFaqNum) {
            this.requireFaqNum = requireFaqNum;
        }

        public int getRequireQuestionNum() {
            return requireQuestionNum;
        }

        public void setRequireQuestionNum(int requireQuestionNum) {
            this.requireQuestionNum = requireQuestionNum;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getVideoPercent() {
            return videoPercent;
        }

        public void setVideoPercent(int videoPercent) {
            this.videoPercent = videoPercent;
        }

        public int getVideoTeachPercent() {
            return videoTeachPercent;
        }

        public void setVideoTeachPercent(int videoTeachPercent) {
            this.videoTeachPercent = videoTeachPercent;
        }

        public int getVideoTeachWatchNum() {
            return videoTeachWatchNum;
        }

        public void setVideoTeachWatchNum(int videoTeachWatchNum) {
            this.videoTeachWatchNum = videoTeachWatchNum;
        }

        public int getVideoTotalTime() {
            return videoTotalTime;
        }

        public void setVideoTotalTime(int videoTotalTime) {
            this.videoTotalTime = videoTotalTime;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getWrongNum() {
            return wrongNum;
        }

        public void setWrongNum(int wrongNum) {
            this.wrongNum = wrongNum;
        }

        public String getWrongQuestionIds() {
            return wrongQuestionIds;
        }

        public void setWrongQuestionIds(String wrongQuestionIds) {
            this.wrongQuestionIds = wrongQuestionIds;
        }

        /**
         * Returns the live list, so edits through it reach this entry; returns null if
         * setChildrens was never called.
         */
        public List<ChildrensBeanX> getChildrens() {
            return childrens;
        }

        public void setChildrens(List<ChildrensBeanX> childrens) {
            this.childrens = childrens;
        }

        public List<VideosBeanX> getVideos() {
            return videos;
        }

        /**
         * Stores the caller's list without copying, so the caller and this entry share one list
         * afterward.
         */
        public void setVideos(List<VideosBeanX> videos) {
            this.videos = videos;
        }

        /**
         * A child entry. It has every DataBean field except courseCount, type and videoDetailUrl,
         * and its two lists use VideosBean and ChildrensBean. Each level of the tree is typed
         * separately, and a third level of children is typed as ChildrensBean.
         */
        public static class ChildrensBeanX {

            /**
             * name and id are declared first here, while DataBean declares them mid-list;
             * declaration order has no effect on how fields are stored or read.
             */
            private String name;
            private int id;
            private int allQuestionNum;
            private int collectNum;
            private int colligationScore;
            private int correctRate;
            private int didQuestionNum;
            private int dlId;
            private int examCount;
            private String examDate;
            private int examScore;
            private int freeDays;
            private String iconCls;
            private int isDl;
            private int level;
            private int noteNum;
            private int orderIndex;
            private int percent;
            private int pid;
            private String registEndDate;
            private int requireColligationScore;
            private int requireExamNum;
            private int requireFaqNum;
            private int requireQuestionNum;
            private String shortName;
            private int state;
            private String tag;
            private int videoPercent;
            private int videoTeachPercent;
            private int videoTeachWatchNum;
            private int videoTotalTime;
            private int weight;
            private int wrongNum;
            private String wrongQuestionIds;
            /**
             * Entries of ChildrensBean, a class with no members, so this list can record how many
             * entries there are but none of their contents.
             */
            private List<ChildrensBean> childrens;
            /**
             * Uses VideosBean, which lacks the fields VideosBeanX adds, such as isPlaying, isTitle
             * and begTime, so those values cannot be kept for videos at this level.
             */
            private List<VideosBean> videos;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAllQuestionNum() {
                return allQuestionNum;
            }

            public void setAllQuestionNum(int allQuestionNum) {
                this.allQuestionNum = allQuestionNum;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public int getColligationScore() {
                return colligationScore;
            }

            public void setColligationScore(int colligationScore) {
                this.colligationScore = colligationScore;
            }

            public int getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(int correctRate) {
                this.correctRate = correctRate;
            }

            public int getDidQuestionNum() {
                return didQuestionNum;
            }

            public void setDidQuestionNum(int didQuestionNum) {
                this.didQuestionNum = didQuestionNum;
            }

            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public int getExamCount() {
                return examCount;
            }

            public void setExamCount(int examCount) {
                this.examCount = examCount;
            }

            public String getExamDate() {
                return examDate;
            }

            public void setExamDate(String examDate) {
                this.examDate = examDate;
            }

            public int getExamScore() {
                return examScore;
            }

            public void setExamScore(int examScore) {
                this.examScore = examScore;
            }

            public int getFreeDays() {
                return freeDays;
            }

            public void setFreeDays(int freeDays) {
                this.freeDays = freeDays;
            }

            public String getIconCls() {
                return iconCls;
            }

            public void setIconCls(String iconCls) {
                this.iconCls = iconCls;
            }

            public int getIsDl() {
                return isDl;
            }

            public void setIsDl(int isDl) {
                this.isDl = isDl;
            }

            /**
             * Stored as given; nothing checks that a child's level differs from or follows its
             * parent's level.
             */
            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getNoteNum() {
                return noteNum;
            }

            public void setNoteNum(int noteNum) {
                this.noteNum = noteNum;
            }

            public int getOrderIndex() {
                return orderIndex;
            }

            public void setOrderIndex(int orderIndex) {
                this.orderIndex = orderIndex;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getRegistEndDate() {
                return registEndDate;
            }

            public void setRegistEndDate(String registEndDate) {
                this.registEndDate = registEndDate;
            }

            public int getRequireColligationScore() {
                return requireColligationScore;
            }

            public void setRequireColligationScore(int requireColligationScore) {
                this.requireColligationScore = requireColligationScore;
            }

            public int getRequireExamNum() {
                return requireExamNum;
            }

            public void setRequireExamNum(int requireExamNum) {
                this.requireExamNum = requireExamNum;
            }

            public int getRequireFaqNum() {
                return requireFaqNum;
            }

            public void setRequireFaqNum(int requireFaqNum) {
                this.requireFaqNum = requireFaqNum;
            }

            public int getRequireQuestionNum() {
                return requireQuestionNum;
            }

            public void setRequireQuestionNum(int requireQuestionNum) {
                this.requireQuestionNum = requireQuestionNum;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getVideoPercent() {
                return videoPercent;
            }

            public void setVideoPercent(int videoPercent) {
                this.videoPercent = videoPercent;
            }

            public int getVideoTeachPercent() {
                return videoTeachPercent;
            }

            public void setVideoTeachPercent(int videoTeachPercent) {
                this.videoTeachPercent = videoTeachPercent;
            }

            public int getVideoTeachWatchNum() {
                return videoTeachWatchNum;
            }

            public void setVideoTeachWatchNum(int videoTeachWatchNum) {
                this.videoTeachWatchNum = videoTeachWatchNum;
            }

            public int getVideoTotalTime() {
                return videoTotalTime;
            }

            public void setVideoTotalTime(int videoTotalTime) {
                this.videoTotalTime = videoTotalTime;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getWrongNum() {
                return wrongNum;
            }

            public void setWrongNum(int wrongNum) {
                this.wrongNum = wrongNum;
            }

            public String getWrongQuestionIds() {
                return wrongQuestionIds;
            }

            public void setWrongQuestionIds(String wrongQuestionIds) {
                this.wrongQuestionIds = wrongQuestionIds;
            }

            /**
             * Returns the stored list itself, so changes through the result alter this entry.
             */
            public List<ChildrensBean> getChildrens() {
                return childrens;
            }

            public void setChildrens(List<ChildrensBean> childrens) {
                this.childrens = childrens;
            }

            /**
             * Null if setVideos was never called, otherwise the same list object the setter
             * received.
             */
            public List<VideosBean> getVideos() {
                return videos;
            }

            public void setVideos(List<VideosBean> videos) {
                this.videos = videos;
            }

            /**
             * A video entry at the child level. Its fields are a subset of VideosBeanX: it lacks
             * begTime, type, videoDetailUrl, isTitle, spaceTime, isPlaying, subCourseName,
             * videoOrAudio and fileVideoUrl. There is no shared supertype or converting
             * constructor, so turning one into a VideosBeanX means copying each field across by
             * hand.
             */
            public static class VideosBean {
                private int chapterId;
                private int courseId;
                private String coursewareUrl;
                private String coursewareUrlName;
                private int diggDown;
                private int diggUp;
                private int dlId;
                /**
                 * duration and totalTime are kept as text while watchTime is an int. Relating time
                 * watched to total length therefore requires parsing these strings first, and this
                 * class does no such parsing.
                 */
                private String duration;
                private int id;
                private String introduction;
                private String materiaProper;
                private int orderIndex;
                private int paperId;
                /**
                 * Stored as given; it is not computed from watchTime or duration, and no range is
                 * enforced.
                 */
                private int percent;
                private int playedCount;
                private int preheatStatus;
                private int questionLibId;
                private int rating;
                private int state;
                private int subCourseId;
                private String thumbUrl;
                private String totalTime;
                private String upLoadTime;
                private int upShow;
                private String videoTitle;
                /**
                 * A bare int. VideosBeanX keeps this same field beside its separate type and
                 * videoOrAudio ints, and all three are independent.
                 */
                private int videoType;
                private String videoUrl;
                private int watchTime;
                private int xteacherId;

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
                }

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public String getCoursewareUrl() {
                    return coursewareUrl;
                }

                public void setCoursewareUrl(String coursewareUrl) {
                    this.coursewareUrl = coursewareUrl;
                }

                public String getCoursewareUrlName() {
                    return coursewareUrlName;
                }

                public void setCoursewareUrlName(String coursewareUrlName) {
                    this.coursewareUrlName = coursewareUrlName;
                }

                public int getDiggDown() {
                    return diggDown;
                }

                public void setDiggDown(int diggDown) {
                    this.diggDown = diggDown;
                }

                public int getDiggUp() {
                    return diggUp;
                }

                public void setDiggUp(int diggUp) {
                    this.diggUp = diggUp;
                }

                public int getDlId() {
                    return dlId;
                }

                public void setDlId(int dlId) {
                    this.dlId = dlId;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getIntroduction() {
                    return introduction;
                }

                public void setIntroduction(String introduction) {
                    this.introduction = introduction;
                }

                public String getMateriaProper() {
                    return materiaProper;
                }

                public void setMateriaProper(String materiaProper) {
                    this.materiaProper = materiaProper;
                }

                public int getOrderIndex() {
                    return orderIndex;
                }

                public void setOrderIndex(int orderIndex) {
                    this.orderIndex = orderIndex;
                }

                public int getPaperId() {
                    return paperId;
                }

                public void setPaperId(int paperId) {
                    this.paperId = paperId;
                }

                public int getPercent() {
                    return percent;
                }

                public void setPercent(int percent) {
                    this.percent = percent;
                }

                public int getPlayedCount() {
                    return playedCount;
                }

                public void setPlayedCount(int playedCount) {
                    this.playedCount = playedCount;
                }

                public int getPreheatStatus() {
                    return preheatStatus;
                }

                public void setPreheatStatus(int preheatStatus) {
                    this.preheatStatus = preheatStatus;
                }

                public int getQuestionLibId() {
                    return questionLibId;
                }

                public void setQuestionLibId(int questionLibId) {
                    this.questionLibId = questionLibId;
                }

                public int getRating() {
                    return rating;
                }

                public void setRating(int rating) {
                    this.rating = rating;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public int getSubCourseId() {
                    return subCourseId;
                }

                public void setSubCourseId(int subCourseId) {
                    this.subCourseId = subCourseId;
                }

                public String getThumbUrl() {
                    return thumbUrl;
                }

                public void setThumbUrl(String thumbUrl) {
                    this.thumbUrl = thumbUrl;
                }

                public String getTotalTime() {
                    return totalTime;
                }

                public void setTotalTime(String totalTime) {
                    this.totalTime = totalTime;
                }

                public String getUpLoadTime() {
                    return upLoadTime;
                }

                public void setUpLoadTime(String upLoadTime) {
                    this.upLoadTime = upLoadTime;
                }

                public int getUpShow() {
                    return upShow;
                }

                public void setUpShow(int upShow) {
                    this.upShow = upShow;
                }

                public String getVideoTitle() {
                    return videoTitle;
                }

                public void setVideoTitle(String videoTitle) {
                    this.videoTitle = videoTitle;
                }

                public int getVideoType() {
                    return videoType;
                }

                public void setVideoType(int videoType) {
                    this.videoType = videoType;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public int getWatchTime() {
                    return watchTime;
                }

                public void setWatchTime(int watchTime) {
                    this.watchTime = watchTime;
                }

                public int getXteacherId() {
                    return xteacherId;
                }

                public void setXteacherId(int xteacherId) {
                    this.xteacherId = xteacherId;
                }
            }

            /**
             * Declares no fields or methods, so an instance holds nothing beyond what every Object
             * has, and an entry read from ChildrensBeanX.childrens yields no data.
             */
            public static class ChildrensBean {
            }
        }


        /**
         * A video entry at the root level. It holds every VideosBean field plus begTime, type,
         * videoDetailUrl, isTitle, spaceTime, isPlaying, subCourseName, videoOrAudio and
         * fileVideoUrl. Its fields are declared between and after the accessors, which Java
         * allows, since instance fields are visible to every method of the class regardless of
         * where they appear.
         */
        public static class VideosBeanX {
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getBegTime() {
                return begTime;
            }


            public void setBegTime(int begTime) {
                this.begTime = begTime;
            }

            public String getVideoDetailUrl() {
                return videoDetailUrl;
            }

            public void setVideoDetailUrl(String videoDetailUrl) {
                this.videoDetailUrl = videoDetailUrl;
            }

            /**
             * begTime is a plain int with no unit enforced and no link to spaceTime or watchTime;
             * each of these is stored and returned as given.
             */
            private int begTime;
            /**
             * Separate from DataBean.type and from videoType and videoOrAudio in this class; the
             * four values are never kept in step.
             */
            private int type;
            private String videoDetailUrl;

            /**
             * Because the accessors are isTitle and setTitle, JavaBeans-style introspection sees a
             * boolean property named title rather than isTitle. Renaming the field alone would not
             * change that, but renaming these methods would.
             */
            public boolean isTitle() {
                return isTitle;
            }

            public void setTitle(boolean title) {
                isTitle = title;
            }

            /**
             * Starts false on every new instance, since boolean fields default to false.
             */
            private boolean isTitle;

            public int getSpaceTime() {
                return spaceTime;
            }

            public void setSpaceTime(int spaceTime) {
                this.spaceTime = spaceTime;
            }

            private int spaceTime;

            /**
             * As with isTitle, the bean property here is playing. setPlaying overwrites the flag
             * without looking at its current value, so calling it twice with true leaves it true.
             */
            public boolean isPlaying() {
                return isPlaying;
            }

            public void setPlaying(boolean playing) {
                isPlaying = playing;
            }

            /**
             * The explicit false matches Java's default for boolean, so a new instance reads false
             * either way; the flag changes only through setPlaying.
             */
            private boolean isPlaying = false;

            public String getSubCourseName() {
                return subCourseName;
            }

            public void setSubCourseName(String subCourseName) {
                this.subCourseName = subCourseName;
            }

            /**
             * Exists only on this class, not on VideosBean, even though both have subCourseId, so
             * a child-level video carries the id but no such name.
             */
            private String subCourseName;                     //小节名
            private int chapterId;
            private int courseId;
            private String coursewareUrl;
            private String coursewareUrlName;
            private int diggDown;
            private int diggUp;
            private int dlId;
            private String duration;
            private int id;
            private String introduction;
            private String materiaProper;
            private int paperId;
            private int percent;
            private int playedCount;
            private int preheatStatus;
            private int questionLibId;
            private int rating;
            private int subCourseId;
            private int state;
            private int watchTime;
            private int xteacherId;
            /**
             * A plain int with no uniqueness check, so two videos in the same list may hold the
             * same value, and nothing here breaks such ties.
             */
            private int orderIndex;  //排序字段

            public int getOrderIndex() {
                return orderIndex;
            }

            public void setOrderIndex(int orderIndex) {
                this.orderIndex = orderIndex;
            }

            public int getQuestionLibId() {
                return questionLibId;
            }

            public void setQuestionLibId(int questionLibId) {
                this.questionLibId = questionLibId;
            }

            public int getChapterId() {
                return chapterId;
            }

            public void setChapterId(int chapterId) {
                this.chapterId = chapterId;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCoursewareUrl() {
                return coursewareUrl;
            }

            public void setCoursewareUrl(String coursewareUrl) {
                this.coursewareUrl = coursewareUrl;
            }

            public String getCoursewareUrlName() {
                return coursewareUrlName;
            }

            public void setCoursewareUrlName(String coursewareUrlName) {
                this.coursewareUrlName = coursewareUrlName;
            }

            public int getDiggDown() {
                return diggDown;
            }

            public void setDiggDown(int diggDown) {
                this.diggDown = diggDown;
            }

            public int getDiggUp() {
                return diggUp;
            }

            public void setDiggUp(int diggUp) {
                this.diggUp = diggUp;
            }

            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getMateriaProper() {
                return materiaProper;
            }

            public void setMateriaProper(String materiaProper) {
                this.materiaProper = materiaProper;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getPlayedCount() {
                return playedCount;
            }

            public void setPlayedCount(int playedCount) {
                this.playedCount = playedCount;
            }

            public int getPreheatStatus() {
                return preheatStatus;
            }

            public void setPreheatStatus(int preheatStatus) {
                this.preheatStatus = preheatStatus;
            }

            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getSubCourseId() {
                return subCourseId;
            }

            public void setSubCourseId(int subCourseId) {
                this.subCourseId = subCourseId;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getTotalTime() {
                return totalTime;
            }

            public void setTotalTime(String totalTime) {
                this.totalTime = totalTime;
            }

            public String getUpLoadTime() {
                return upLoadTime;
            }

            public void setUpLoadTime(String upLoadTime) {
                this.upLoadTime = upLoadTime;
            }

            public int getUpShow() {
                return upShow;
            }

            public void setUpShow(int upShow) {
                this.upShow = upShow;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getWatchTime() {
                return watchTime;
            }

            public void setWatchTime(int watchTime) {
                this.watchTime = watchTime;
            }

            public int getXteacherId() {
                return xteacherId;
            }

            public void setXteacherId(int xteacherId) {
                this.xteacherId = xteacherId;
            }

            /**
             * These fields are declared after the accessors that already use them. Java resolves
             * field access regardless of textual order, so moving them changes nothing.
             */
            private String thumbUrl;
            private String totalTime;
            private String upLoadTime;
            private int upShow;
            private String videoTitle;
            private int videoType;
            private String videoUrl;
            /**
             * An int independent of videoType; no value range is checked, and it starts at 0 until
             * set.
             */
            private int videoOrAudio;

            public int getVideoOrAudio() {
                return videoOrAudio;
            }

            public void setVideoOrAudio(int videoOrAudio) {
                this.videoOrAudio = videoOrAudio;
            }

            /**
             * Returns the stored list itself, or null if setFileVideoUrl was never called.
             */
            public List<FileVideoUrlBean> getFileVideoUrl() {
                return fileVideoUrl;
            }

            public void setFileVideoUrl(List<FileVideoUrlBean> fileVideoUrl) {
                this.fileVideoUrl = fileVideoUrl;
            }

            /**
             * The only list in VideosBeanX; it is set by reference, so the caller and this video
             * share it.
             */
            private List<FileVideoUrlBean> fileVideoUrl;
        }
    }
}
