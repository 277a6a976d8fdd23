/*
 * Holds a result as a tree of plain mutable objects. The top level keeps a code, a message and a
 * list of DataBean entries. Each DataBean carries counters and text fields plus two lists:
 * childrens of ChildrensBeanX and videos of VideosBeanX. ChildrensBeanX repeats most DataBean
 * fields and holds its own lists of VideosBean and ChildrensBean, while VideosBean mirrors
 * VideosBeanX field for field. Each method here only returns or assigns its own field, with no
 * checks and no copying, so any order of setter calls gives the same state.
 */
package com.lorrinor.eduol.data.model.user;

import java.util.List;

/**
 * Root of the tree. Its three properties use get/set naming, so code that reads or fills beans by
 * property name sees exactly code, message and data. There is no constructor, so a fresh instance
 * starts with all three as null until the setters run.
 */
public class StudyScheduleRsBean {

    /**
     * The status is text, so a numeric-looking value such as "200" must be compared with equals
     * rather than ==. It is also null until set, so a caller that calls equals on it needs the
     * literal on the left or a null check first.
     */
    private String code;
    /**
     * Stored exactly as given. Nothing here ties it to code, so a non-empty message can sit beside
     * any code value, and a null message is accepted.
     */
    private String message;
    /**
     * Holds the reference passed to setData, and getData returns that same list. Adding to,
     * removing from or clearing the returned list changes this bean directly. It is null, not
     * empty, until set, so a loop over getData() needs a null check.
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
     * Returns the stored list itself rather than a copy. Sorting it in place, for example by
     * orderIndex, reorders the entries every later reader of this bean sees.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so it is built with new StudyScheduleRsBean.DataBean() and needs no
     * outer instance. Its fields from allQuestionNum to wrongQuestionIds match ChildrensBeanX in
     * name and type. DataBean adds six more: validstate, validStartTime, validEndTime, course,
     * totalDuration and totalTime. Its videos list also holds VideosBeanX rather than VideosBean.
     */
    public static class DataBean {

        /**
         * The lowercase s in validstate carries into the accessors, getValidstate and
         * setValidstate, so callers must use that exact spelling. As an int it reads 0 when never
         * set, and a set 0 looks the same.
         */
        private int validstate;
        /**
         * Both validity bounds are kept as raw text and never parsed here. Any before/after test
         * must parse them first, because comparing the strings themselves orders by character: "9"
         * sorts after "10".
         */
        private String validStartTime;
        private String validEndTime;
        /**
         * The only float in the whole tree. Moving it into an int elsewhere needs a cast that
         * truncates toward zero, so 2.7f becomes 2 and -2.7f becomes -2.
         */
        private float course;
        /**
         * totalDuration and totalTime are Strings, while videoTotalTime further down is an int.
         * Adding them together or comparing them needs the text parsed first, and an unset String
         * here is null rather than "0".
         */
        private String totalDuration;
        private String totalTime;
        /**
         * The question counters are independent ints. Nothing keeps didQuestionNum at or below
         * allQuestionNum or derives one from the other. A ratio computed with ints truncates: 30 /
         * 40 gives 0, and an allQuestionNum of 0 makes the integer division throw.
         */
        private int allQuestionNum;
        private int collectNum;
        private int colligationScore;
        /**
         * Rates and percentages are plain ints with no range check. A setter accepts -5 or 250 as
         * readily as 75, and a fraction must be pre-scaled: 0.75 cannot be stored, only 75.
         */
        private int correctRate;
        private int didQuestionNum;
        /**
         * An id-like int with no link to any other field in this class. Unset, it reads 0, so 0
         * cannot mark a missing value.
         */
        private int dlId;
        private int examCount;
        /**
         * The date is text, while the score and count beside it are ints. A caller that checks
         * whether the exam date has passed must parse this string itself, and must handle null
         * when it was never set.
         */
        private String examDate;
        private int examScore;
        private int freeDays;
        private String iconCls;
        /**
         * The id is a plain int with no uniqueness check. Two DataBean entries in the same list
         * can carry the same id, and any lookup by id should decide which one wins.
         */
        private int id;
        private int isDl;
        private int level;
        private String name;
        private int noteNum;
        private int orderIndex;
        private int percent;
        /**
         * pid is only a stored int. The parent-child structure of this tree comes from the
         * childrens lists, not from comparing pid to id, so changing pid moves nothing.
         */
        private int pid;
        private String registEndDate;
        /**
         * The require* values are stored side by side with the matching counters, but no method
         * compares them. For example, requireExamNum 3 with examCount 1 is kept as is, and any
         * met/not-met decision is made by callers.
         */
        private int requireColligationScore;
        private int requireExamNum;
        private int requireFaqNum;
        private int requireQuestionNum;
        private String shortName;
        private int state;
        private String tag;
        /**
         * Three separate video percentages. None is computed from videoTotalTime or
         * videoTeachWatchNum here, so updating one leaves the others unchanged.
         */
        private int videoPercent;
        private int videoTeachPercent;
        private int videoTeachWatchNum;
        private int videoTotalTime;
        private int weight;
        private int wrongNum;
        /**
         * Several wrong-question ids live in one String, not a list. Splitting it, trimming
         * entries and handling null or an empty string are left to the caller. wrongNum is not
         * kept in step with the number of ids in this text.
         */
        private String wrongQuestionIds;
        /**
         * DataBean.ChildrensBeanX is the same type as ChildrensBeanX written from inside DataBean;
         * the qualified name only spells out the nesting. Null until set.
         */
        private List<DataBean.ChildrensBeanX> childrens;
        /**
         * The element type VideosBeanX is a separate class from VideosBean, even though both
         * declare the same fields. An object of one cannot go into a list of the other without
         * copying it field by field.
         */
        private List<DataBean.VideosBeanX> videos;

        public int getValidstate() {
            return validstate;
        }

        public void setValidstate(int validstate) {
            this.validstate = validstate;
        }

        public String getValidStartTime() {
            return validStartTime;
        }

        public void setValidStartTime(String validStartTime) {
            this.validStartTime = validStartTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }

        /**
         * Returns the float unchanged. Callers formatting it for display decide the rounding,
         * since nothing here limits its decimal places.
         */
        public float getCourse() {
            return course;
        }

        public void setCourse(float course) {
            this.course = course;
        }

        public String getTotalDuration() {
            return totalDuration;
        }

        public void setTotalDuration(String totalDuration) {
            this.totalDuration = totalDuration;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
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
         * Hands out the live list. Nested edits made through it, such as changing a child's
         * percent, are visible to anyone else holding this DataBean.
         */
        public List<DataBean.ChildrensBeanX> getChildrens() {
            return childrens;
        }

        /**
         * Stores the caller's list reference without copying it. Later changes the caller makes to
         * that list show up here, and passing null leaves getChildrens returning null.
         */
        public void setChildrens(List<DataBean.ChildrensBeanX> childrens) {
            this.childrens = childrens;
        }

        public List<DataBean.VideosBeanX> getVideos() {
            return videos;
        }

        /**
         * Replaces the whole list reference. The previous list is not merged or cleared, so any
         * other holder of the old list keeps its contents.
         */
        public void setVideos(List<DataBean.VideosBeanX> videos) {
            this.videos = videos;
        }

        /**
         * Per-video record under a DataBean. It has 29 fields with the same names and types as
         * VideosBean, so a field-by-field copy between the two maps one to one. Like its siblings,
         * it only stores values.
         */
        public static class VideosBeanX {

            /**
             * chapterId, courseId and subCourseId are independent ints. Nothing checks that
             * chapterId matches the enclosing DataBean's id, so mismatched values are stored
             * without complaint.
             */
            private int chapterId;
            private int courseId;
            /**
             * The URL fields are kept as given, with no encoding, validation or null substitution.
             * Code that opens them must handle null and malformed text itself.
             */
            private String coursewareUrl;
            private String coursewareUrlName;
            /**
             * Up and down counts are stored separately and no net value is derived. A caller
             * wanting a balance computes diggUp - diggDown, which can go negative.
             */
            private int diggDown;
            private int diggUp;
            private int dlId;
            /**
             * duration and totalTime are text, while watchTime is an int. Comparing progress
             * against length, such as whether 300 is at least "05:00", needs the string converted
             * to the same unit first.
             */
            private String duration;
            private int id;
            private String introduction;
            private String materiaProper;
            private int orderIndex;
            private int paperId;
            /**
             * The percent is not derived from watchTime or duration here. A caller that updates
             * watchTime must set percent itself, or the two drift apart.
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
             * The upload time is raw text. Sorting videos by it compares characters, so differing
             * formats or lengths in the strings can give an order that is not chronological.
             */
            private String upLoadTime;
            private int upShow;
            private String videoTitle;
            /**
             * The video type is a bare int, and no value is rejected. An unset type reads 0, the
             * same as a set 0.
             */
            private int videoType;
            private String videoUrl;
            /**
             * Held as an int, so adding large durations elsewhere should widen to long first. An
             * int can hold at most 2147483647.
             */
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
         * Second-level node under DataBean, reached through DataBean.getChildrens. It repeats
         * DataBean's counters but lacks validstate, the validity times, course, totalDuration and
         * totalTime, so code that reads those must stay at the DataBean level.
         */
        public static class ChildrensBeanX {

            /**
             * Same counter set as DataBean with the same int defaults of 0. A parent's counters
             * are not summed from these child values here, so parent and children can disagree.
             */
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
            /**
             * Unique only if the data makes it so. No check across siblings in the same childrens
             * list is done here.
             */
            private int id;
            private int isDl;
            private int level;
            private String name;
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
            /**
             * Same single-String form as the DataBean field. Any split into ids must be repeated
             * at this level too.
             */
            private String wrongQuestionIds;
            /**
             * Holds VideosBean, not VideosBeanX. Code that walks videos at both tree levels deals
             * with two distinct classes that cannot share a list.
             */
            private List<DataBean.ChildrensBeanX.VideosBean> videos;
            /**
             * Third nesting level. Null until set, like every other list in the tree.
             */
            private List<DataBean.ChildrensBeanX.ChildrensBean> childrens;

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
             * Returns the stored reference, or null when nothing was set. Callers walking the tree
             * recursively need a null check at each level.
             */
            public List<DataBean.ChildrensBeanX.ChildrensBean> getChildrens() {
                return childrens;
            }

            public void setChildrens(List<DataBean.ChildrensBeanX.ChildrensBean> childrens) {
                this.childrens = childrens;
            }

            /**
             * The short name VideosBean here resolves to DataBean.ChildrensBeanX.VideosBean, the
             * same type the field declares, so the getter and field types match.
             */
            public List<VideosBean> getVideos() {
                return videos;
            }

            /**
             * Keeps the caller's list without copying it. Editing the caller's list afterwards
             * edits this node's videos too.
             */
            public void setVideos(List<VideosBean> videos) {
                this.videos = videos;
            }

            public static class ChildrensBean {
            }

            /**
             * Video record under a ChildrensBeanX. It has the same 29 fields and types as
             * VideosBeanX, and only the enclosing class differs. A generic copy by matching
             * property names would carry every value across.
             */
            public static class VideosBean {

                private int chapterId;
                private int courseId;
                private String coursewareUrl;
                private String coursewareUrlName;
                private int diggDown;
                private int diggUp;
                /**
                 * dlId appears at every level of the tree and is stored per object. Setting it on
                 * a parent does not change it on any child.
                 */
                private int dlId;
                private String duration;
                private int id;
                private String introduction;
                /**
                 * materiaProper keeps that exact spelling in getMateriaProper and
                 * setMateriaProper, so callers must use it as is. The value is null until set.
                 */
                private String materiaProper;
                private int orderIndex;
                private int paperId;
                private int percent;
                private int playedCount;
                private int preheatStatus;
                /**
                 * questionLibId and paperId are plain ints. Either can be 0 when absent, so 0
                 * cannot distinguish "not set" from a real id of 0.
                 */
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
                 * Stored as given with no set of allowed values. Code that switches on it needs a
                 * default branch for unexpected numbers.
                 */
                private int videoType;
                private String videoUrl;
                /**
                 * An int watch counter, with no link to duration or percent inside this class. All
                 * three must be kept in step by the caller.
                 */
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

                /**
                 * Returns the stored int. It reads 0 if setWatchTime was never called, so 0 cannot
                 * tell "never set" from "set to 0".
                 */
                public int getWatchTime() {
                    return watchTime;
                }

                public void setWatchTime(int watchTime) {
                    this.watchTime = watchTime;
                }

                public int getXteacherId() {
                    return xteacherId;
                }

                /**
                 * Overwrites the previous value with no check. Negative or 0 ids are accepted like
                 * any other.
                 */
                public void setXteacherId(int xteacherId) {
                    this.xteacherId = xteacherId;
                }
            }
        }


    }
}
