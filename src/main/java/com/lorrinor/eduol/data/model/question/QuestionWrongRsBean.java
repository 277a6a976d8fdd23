/*
 * Holds a nested response as plain mutable objects: a top level carries a status code, a message
 * and a list of DataBean entries, and each entry carries counters, text fields and two lists, one
 * of ChildrensBeanX children and one of VideosBeanX videos. Each ChildrensBeanX repeats the
 * DataBean fields and in turn holds a list of the empty ChildrensBean type and a list of
 * VideosBean videos. Nothing is computed or checked; each getter returns exactly what its setter
 * last stored, or the Java default (0 for int, null for String and List) if that setter was never
 * called. Any order of set and get calls is accepted.
 */
package com.lorrinor.eduol.data.model.question;

import java.util.List;

/**
 * Top-level holder for one response; it has no constructor of its own, so the implicit no-argument
 * one leaves all three fields null. It does not override equals or hashCode, so two instances with
 * the same values compare unequal under equals and act as distinct keys in hash-based collections.
 */
public class QuestionWrongRsBean {

    /**
     * Kept as a String rather than a number, so checking it against a status value needs equals,
     * not ==, and a null must be allowed for when no code was set.
     */
    private String code;
    private String message;

    /**
     * Null until setData is called, which is different from an empty list. Code that iterates the
     * result of getData without a null check throws NullPointerException on a fresh object.
     */
    private List<DataBean> data;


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
     * Returns the stored list reference itself rather than a copy, so adding or removing elements
     * through the returned list changes what this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is: a null is kept, and later changes the caller makes to the
     * same list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances are created without an outer QuestionWrongRsBean. Its
     * field set matches ChildrensBeanX name for name and type for type. The only differences are
     * the element types of its two lists, which point one level down the tree. For example,
     * reading the first video title of the second child of the first entry is
     * getData().get(0).getChildrens().get(1).getVideos().get(0).getVideoTitle(), and each call in
     * that chain can return null.
     */
    public static class DataBean {
        /**
         * All int counters in this class default to 0. A property that was never set therefore
         * reads the same as a real zero: new DataBean().getWrongNum() returns 0, while new
         * DataBean().getName() returns null.
         */
        private int allQuestionNum;
        private int collectNum;
        private int colligationScore;
        /**
         * Held as an int, so a fractional rate cannot be stored. No range check is made, and any
         * int, including a negative one, is kept as given.
         */
        private int correctRate;
        private int didQuestionNum;
        private int dlId;
        private int examCount;
        /**
         * Kept as text, with no parsing or format check. Ordering two of these values by compareTo
         * is a character comparison, which can differ from date order unless every value uses the
         * same fixed-width layout.
         */
        private String examDate;
        private int examScore;
        private int freeDays;
        private String iconCls;
        private int id;
        /**
         * Typed int, not boolean, and not limited to particular values. Code that branches on it
         * should compare against the exact values it expects rather than treat any non-zero value
         * as one state.
         */
        private int isDl;
        private int level;
        private String name;
        private int noteNum;
        private int orderIndex;
        /**
         * Another plain int with no bounds check; nothing here ties it to allQuestionNum or
         * didQuestionNum, so no ratio between them is kept in step.
         */
        private int percent;
        /**
         * Stored only. Nothing checks that it matches the id of an enclosing entry; the tree shape
         * comes from the childrens lists, not from this value.
         */
        private int pid;
        /**
         * Text like examDate, stored without parsing, so any comparison with the current time
         * needs the caller to parse it first.
         */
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
        /**
         * One String rather than a list, so any splitting into separate ids is left to the caller.
         * It stays null when never set.
         */
        private String wrongQuestionIds;
        /**
         * Elements are ChildrensBeanX, the second level of the tree; a null here and an empty list
         * both mean no children to iterate, but only the null needs a guard.
         */
        private List<ChildrensBeanX> childrens;
        /**
         * Elements are VideosBeanX, the video type declared directly inside DataBean, not the
         * VideosBean type used one level down.
         */
        private List<VideosBeanX> videos;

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
         * Returns the stored reference without copying, so changes to the returned list change
         * this entry's children.
         */
        public List<ChildrensBeanX> getChildrens() {
            return childrens;
        }

        /**
         * Keeps the caller's list reference, null included; no check is made that elements are
         * non-null.
         */
        public void setChildrens(List<ChildrensBeanX> childrens) {
            this.childrens = childrens;
        }


        /**
         * Returns the stored list or null; callers that only read should still guard against null
         * before calling size or iterating.
         */
        public List<VideosBeanX> getVideos() {
            return videos;
        }

        /**
         * Stores the reference unchanged, so the same list object may end up shared by several
         * entries if the caller passes it more than once.
         */
        public void setVideos(List<VideosBeanX> videos) {
            this.videos = videos;
        }



        /**
         * Second tree level, with the same fields as DataBean but a separate type with no shared
         * supertype. A property added to DataBean does not appear here unless it is added here
         * too. Its own childrens list holds ChildrensBean, which has no fields, so this is the
         * deepest level that carries data.
         */
        public static class ChildrensBeanX {
            /**
             * Same default rule as at the top level: unset int properties read 0 and unset String
             * and List properties read null.
             */
            private int allQuestionNum;
            private int collectNum;
            private int colligationScore;
            private int correctRate;
            private int didQuestionNum;
            private int dlId;
            private int examCount;
            /**
             * Date kept as unparsed text, exactly as at the DataBean level.
             */
            private String examDate;
            private int examScore;
            private int freeDays;
            private String iconCls;
            private int id;
            private int isDl;
            private int level;
            private String name;
            private int noteNum;
            private int orderIndex;
            private int percent;
            /**
             * Stored only; nothing links it to the id of the DataBean whose childrens list holds
             * this object.
             */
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
            /**
             * A single String, as in DataBean, so any id splitting is the caller's job.
             */
            private String wrongQuestionIds;
            /**
             * Elements are ChildrensBean, which declares no members. Any values attached to
             * third-level entries have no field to be stored in; only the number of elements and
             * their identity remain.
             */
            private List<ChildrensBean> childrens;
            /**
             * Elements are VideosBean, the video type nested in this class, which is a separate
             * type from VideosBeanX even though the fields match.
             */
            private List<VideosBean> videos;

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
             * Returns the stored list of empty ChildrensBean objects, or null if none was set.
             */
            public List<ChildrensBean> getChildrens() {
                return childrens;
            }

            /**
             * Stores the reference as given, with no copy and no null check.
             */
            public void setChildrens(List<ChildrensBean> childrens) {
                this.childrens = childrens;
            }



            /**
             * Returns the reference, not a copy, so changes made through it are seen by every
             * holder of the same list.
             */
            public List<VideosBean> getVideos() {
                return videos;
            }

            /**
             * Keeps the caller's list; passing null makes later getVideos calls return null.
             */
            public void setVideos(List<VideosBean> videos) {
                this.videos = videos;
            }



            /**
             * Declares no fields or methods, so an instance carries only its object identity, and
             * equals falls back to identity comparison.
             */
            public static class ChildrensBean {
            }



            /**
             * Video record used by ChildrensBeanX. Its field list matches VideosBeanX name for
             * name, but neither class extends the other, so a VideosBean cannot be passed where a
             * VideosBeanX is expected; moving data between them means copying each property across
             * with the getters and setters.
             */
            public static class VideosBean {
                private int chapterId;
                private int courseId;
                private String coursewareUrl;
                private String coursewareUrlName;
                /**
                 * Both counters are plain ints kept side by side; no combined or net value is
                 * computed from them here.
                 */
                private int diggDown;
                private int diggUp;
                private int dlId;
                /**
                 * Duration and totalTime are Strings while watchTime is an int, so arithmetic
                 * between them needs the text values parsed first; this class does no conversion.
                 */
                private String duration;
                private int id;
                private String introduction;
                private String materiaProper;
                private int orderIndex;
                private int paperId;
                /**
                 * No range check; any int is stored and returned unchanged.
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
                /**
                 * Upload time is kept as text, with no parsing, like the date fields in the entry
                 * classes.
                 */
                private String upLoadTime;
                private int upShow;
                private String videoTitle;
                private int videoType;
                /**
                 * Stored as given, with no check that the text is a well-formed address.
                 */
                private String videoUrl;
                private int watchTime;
                /**
                 * Unset ints such as this id read 0, so 0 cannot tell an absent id apart from a
                 * real id of zero.
                 */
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
        }

        /**
         * Video record for DataBean's own videos list, declared directly inside DataBean and so
         * created with new DataBean.VideosBeanX(). Its fields repeat VideosBean exactly; a
         * property added to one class does not appear in the other unless added by hand.
         */
        public static class VideosBeanX {
            private int chapterId;
            private int courseId;
            private String coursewareUrl;
            private String coursewareUrlName;
            private int diggDown;
            private int diggUp;
            private int dlId;
            /**
             * Text, as in VideosBean; summing durations needs parsing, while watchTime can be
             * added as an int.
             */
            private String duration;
            private int id;
            private String introduction;
            private String materiaProper;
            private int orderIndex;
            private int paperId;
            /**
             * No range check; any int, including negative or above any expected maximum, is stored
             * as given.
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
            /**
             * Kept as unparsed text, so ordering videos by this value compares characters, not
             * times.
             */
            private String upLoadTime;
            private int upShow;
            private String videoTitle;
            private int videoType;
            /**
             * Stored without any format check, and null when never set.
             */
            private String videoUrl;
            private int watchTime;
            /**
             * Defaults to 0 when never set, the same value a real zero id would have.
             */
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
    }
}
