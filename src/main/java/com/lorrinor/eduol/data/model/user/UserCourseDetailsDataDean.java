/*
 * Holds one course record and its nested collections as plain mutable beans with no logic of their
 * own. Every method reads or writes exactly one field. The top-level type combines scalar counters
 * and strings with five lists of nested static types, plus one ShowExercise flag set.
 * GxCollegeResultBean forms a fixed three-level tree through GxCollegeListBeanX down to
 * GxCollegeListBean, and it carries its own separate ShowExercise type. Every type implements
 * Serializable, so a whole object graph can go through Java serialization if the runtime lists and
 * their elements are serializable. No call order is needed; each field stays at 0 or null until
 * its setter runs.
 */
package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no constructor, so the compiler supplies a public no-argument one that leaves
 * every int at 0 and every String, list and ShowExercise reference at null. Reading back 0
 * therefore cannot tell an unset field from a real zero. No serialVersionUID is declared, so Java
 * serialization derives the id from the class shape. Adding, removing or retyping a field changes
 * that id, and copies serialized before the change then fail to load with InvalidClassException.
 */
public class UserCourseDetailsDataDean implements Serializable {

    /**
     * Kept as one String and never parsed here. If it holds several question ids, splitting and
     * validating them is up to whoever reads it. Null means the setter never ran or was given
     * null.
     */
    private String wrongQuestionIds;
    private int courseCount;
    /**
     * Dates and times in this type are plain Strings that nothing here parses, checks or
     * normalises. The getter returns exactly what was stored, format included. Sorting them as
     * text matches date order only if the stored format happens to allow it.
     */
    private String examDate;
    private int collectNum;
    /**
     * videoTotalTime is an int, while totalDuration and totalTime below are Strings. They are
     * separate fields with no conversion or consistency check between them, so updating one leaves
     * the others unchanged.
     */
    private int videoTotalTime;
    /**
     * This value and percent, videoPercent and correctRate are ints, so any fraction is lost
     * before storage. For example, a computed 87.6 cast with (int) is stored as 87. Nothing here
     * clamps the value to a range.
     */
    private int videoTeachPercent;
    private int allQuestionNum;
    private String totalDuration;
    /**
     * courseId and id are independent ints; neither setter touches the other, so code that needs
     * them to agree must set both.
     */
    private int courseId;
    private int videoTeachWatchNum;
    private int chapterTestExamNum;
    private int percent;
    private int freeDays;
    /**
     * pid is an int here but a String in GxCollegeResultBean and GxCollegeListBeanX, so moving it
     * between them needs an explicit conversion. Integer.parseInt throws NumberFormatException on
     * non-numeric text, while String.valueOf always succeeds.
     */
    private int pid;
    private int didQuestionNum;
    private int videoPercent;
    /**
     * The require fields and counters such as didQuestionNum and colligationScore are set
     * independently. Nothing here compares a require value with its counterpart, so any such check
     * belongs to the reader.
     */
    private int requireColligationScore;
    private int level;
    private int requireFaqNum;
    private String logo;
    /**
     * judgeNum, radioNum, checkboxNum and shortAnswerNum are separate counters. Their sum is never
     * computed here or checked against allQuestionNum, so the values can disagree if they were set
     * that way.
     */
    private int judgeNum;
    private int requireQuestionNum;
    private int requireExamNum;
    private String shortName;
    private int uncertaintyNum;
    /**
     * examTime and examScore are ints stored exactly as given, with no unit or range check.
     */
    private int examTime;
    private int examScore;
    private int correctRate;
    private int orderState;
    /**
     * dlId also appears in ShowExercise, QuestionsBean, VideosBean and the college types, and each
     * object keeps its own copy. No setter propagates a change, so setting it on this bean leaves
     * nested objects with their previous values.
     */
    private int dlId;
    private int orderIndex;
    private int wrongNum;
    private String iconUrl;
    private int radioNum;
    /**
     * Typed as the top-level ShowExercise declared further down, not the same-named type nested in
     * GxCollegeResultBean. The two are unrelated classes, so a value of one cannot be assigned to
     * the other without copying fields one by one.
     */
    private ShowExercise showExercise;
    private String iconCls;
    private String courseProperty;
    private int state;
    private int shortAnswerNum;
    private String name;
    private int noteNum;
    private int checkboxNum;
    private String registEndDate;
    /**
     * Stored as a String; nothing here checks that it is a well-formed URL or that it is
     * non-empty.
     */
    private String videoDetailUrl;
    private String tag;
    private int id;
    private String totalTime;
    /**
     * The five collection fields start as null, not empty, so callers must check for null before
     * iterating. The getters return the stored list itself, so adding or removing through a
     * returned list changes this bean's contents directly.
     */
    private List<QuestionsBean> questions;
    private List<VideosBean> videos;
    /**
     * Elements are ChildrensBean, which declares no fields. Beyond the list's size and which
     * entries are null, this list carries no data.
     */
    private List<ChildrensBean> childrens;
    /**
     * Declared as ArrayList rather than List, which fixes the concrete type in both the getter and
     * setter signatures. ArrayList is itself serializable, so this field serializes whenever its
     * GxCollegeResultBean elements and their nested lists do.
     */
    private ArrayList<GxCollegeResultBean> gxCollegeResult;
    private List<ItemsBean> items;
    /**
     * isProper is an int rather than a boolean, and any int the setter receives is kept as is.
     */
    private int isProper;
    private int colligationScore;

    public int getIsProper() {
        return isProper;
    }

    public void setIsProper(int isProper) {
        this.isProper = isProper;
    }

    public int getColligationScore() {
        return colligationScore;
    }

    public void setColligationScore(int colligationScore) {
        this.colligationScore = colligationScore;
    }

    public String getVideoDetailUrl() {
        return videoDetailUrl;
    }

    public void setVideoDetailUrl(String videoDetailUrl) {
        this.videoDetailUrl = videoDetailUrl;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    /**
     * Returns the same ShowExercise object the bean holds, with no defensive copy. Toggling a flag
     * on the returned object therefore changes this bean's state.
     */
    public ShowExercise getShowExercise() {
        return showExercise;
    }

    public void setShowExercise(ShowExercise showExercise) {
        this.showExercise = showExercise;
    }

    public int getAllQuestionNum() {
        return allQuestionNum;
    }

    public void setAllQuestionNum(int allQuestionNum) {
        this.allQuestionNum = allQuestionNum;
    }

    public int getChapterTestExamNum() {
        return chapterTestExamNum;
    }

    public void setChapterTestExamNum(int chapterTestExamNum) {
        this.chapterTestExamNum = chapterTestExamNum;
    }

    public int getCheckboxNum() {
        return checkboxNum;
    }

    public void setCheckboxNum(int checkboxNum) {
        this.checkboxNum = checkboxNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(int correctRate) {
        this.correctRate = correctRate;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseProperty() {
        return courseProperty;
    }

    public void setCourseProperty(String courseProperty) {
        this.courseProperty = courseProperty;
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

    /**
     * examCount is declared near the end of the class, after all the accessors. Java lets an
     * instance method read a field declared later in the text, so this works and returns 0 until
     * setExamCount runs.
     */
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

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(int judgeNum) {
        this.judgeNum = judgeNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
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

    public int getRadioNum() {
        return radioNum;
    }

    public void setRadioNum(int radioNum) {
        this.radioNum = radioNum;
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

    public int getShortAnswerNum() {
        return shortAnswerNum;
    }

    public void setShortAnswerNum(int shortAnswerNum) {
        this.shortAnswerNum = shortAnswerNum;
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

    public int getUncertaintyNum() {
        return uncertaintyNum;
    }

    public void setUncertaintyNum(int uncertaintyNum) {
        this.uncertaintyNum = uncertaintyNum;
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

    /**
     * Reads weight, which, like examCount, is declared after the methods. It returns 0 until
     * setWeight runs.
     */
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
     * Returns the stored list or null. Because ChildrensBean has no fields, iterating the list
     * yields only stateless objects.
     */
    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<ChildrensBean> childrens) {
        this.childrens = childrens;
    }

    /**
     * Exposes the concrete ArrayList type, so callers can use ArrayList-only methods such as
     * trimToSize. Changing this return type to List would break any caller that assigns the result
     * to an ArrayList variable.
     */
    public ArrayList<GxCollegeResultBean> getGxCollegeResult() {
        return gxCollegeResult;
    }

    /**
     * Only an ArrayList is accepted, so a List of another kind, such as one from List.of, must
     * first be copied with new ArrayList<>(list). The reference is stored without copying, so
     * later changes the caller makes to that list show up here.
     */
    public void setGxCollegeResult(ArrayList<GxCollegeResultBean> gxCollegeResult) {
        this.gxCollegeResult = gxCollegeResult;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list by reference. Passing null puts the field back to its initial unset
     * state.
     */
    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * These two fields come after the accessors that use them. Their placement changes neither
     * their default of 0 nor how Java serialization handles them, because default serialization
     * does not follow source order.
     */
    private int examCount;
    private int weight;

    /**
     * A set of int flags plus id and dlId, all defaulting to 0. Nothing restricts the flags to 0
     * and 1, so any code treating them as switches decides for itself what a nonzero value means.
     * An identical field set is declared again as GxCollegeResultBean.ShowExercise, and edits to
     * one class are not reflected in the other.
     */
    public static class ShowExercise implements Serializable {

        private int questionModel;
        private int isSyntheticalTest;
        private int id;
        private int isKnowledgeAppraisal;
        private int isChangeProject;
        private int isThesisApplyFor;
        private int isStageTest;
        private int isZkSyntheticalTest;
        private int isPraxisApplyFor;
        private int isShowLogo;
        /**
         * faceRecognition, questionModel and verifyVideo lack the is prefix, but they are stored
         * and exposed exactly like the other int flags.
         */
        private int faceRecognition;
        private int isVideoLearn;
        private int isLearnShow;
        private int isOnlineTest;
        private int isZkOnlineTest;
        private int isPracticeExercise;
        private int dlId;
        private int isZkKnowledgeAppraisal;
        private int isOrderModel;
        private int isAppProject;
        private int isShowSingleExercise;
        private int isZkStageTest;

        /**
         * verifyVideo is declared apart from the other fields; this changes neither its default of
         * 0 nor how it serializes.
         */
        private int verifyVideo;

        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public int getIsLearnShow() {
            return isLearnShow;
        }

        public void setIsLearnShow(int isLearnShow) {
            this.isLearnShow = isLearnShow;
        }

        public int getIsStageTest() {
            return isStageTest;
        }

        public void setIsStageTest(int isStageTest) {
            this.isStageTest = isStageTest;
        }

        public int getVerifyVideo() {
            return verifyVideo;
        }

        public void setVerifyVideo(int verifyVideo) {
            this.verifyVideo = verifyVideo;
        }

        public int getFaceRecognition() {
            return faceRecognition;
        }

        public void setFaceRecognition(int faceRecognition) {
            this.faceRecognition = faceRecognition;
        }

        public int getIsKnowledgeAppraisal() {
            return isKnowledgeAppraisal;
        }

        public void setIsKnowledgeAppraisal(int isKnowledgeAppraisal) {
            this.isKnowledgeAppraisal = isKnowledgeAppraisal;
        }

        public int getIsShowSingleExercise() {
            return isShowSingleExercise;
        }

        public void setIsShowSingleExercise(int isShowSingleExercise) {
            this.isShowSingleExercise = isShowSingleExercise;
        }

        public int getIsOrderModel() {
            return isOrderModel;
        }

        public void setIsOrderModel(int isOrderModel) {
            this.isOrderModel = isOrderModel;
        }

        public int getIsShowLogo() {
            return isShowLogo;
        }

        public void setIsShowLogo(int isShowLogo) {
            this.isShowLogo = isShowLogo;
        }

        public int getQuestionModel() {
            return questionModel;
        }

        public void setQuestionModel(int questionModel) {
            this.questionModel = questionModel;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsPracticeExercise() {
            return isPracticeExercise;
        }

        public void setIsPracticeExercise(int isPracticeExercise) {
            this.isPracticeExercise = isPracticeExercise;
        }

        public int getIsZkSyntheticalTest() {
            return isZkSyntheticalTest;
        }

        public void setIsZkSyntheticalTest(int isZkSyntheticalTest) {
            this.isZkSyntheticalTest = isZkSyntheticalTest;
        }

        public int getIsZkOnlineTest() {
            return isZkOnlineTest;
        }

        public void setIsZkOnlineTest(int isZkOnlineTest) {
            this.isZkOnlineTest = isZkOnlineTest;
        }

        public int getIsZkKnowledgeAppraisal() {
            return isZkKnowledgeAppraisal;
        }

        public void setIsZkKnowledgeAppraisal(int isZkKnowledgeAppraisal) {
            this.isZkKnowledgeAppraisal = isZkKnowledgeAppraisal;
        }

        public int getIsZkStageTest() {
            return isZkStageTest;
        }

        public void setIsZkStageTest(int isZkStageTest) {
            this.isZkStageTest = isZkStageTest;
        }

        public int getIsSyntheticalTest() {
            return isSyntheticalTest;
        }

        public void setIsSyntheticalTest(int isSyntheticalTest) {
            this.isSyntheticalTest = isSyntheticalTest;
        }

        public int getIsOnlineTest() {
            return isOnlineTest;
        }

        public void setIsOnlineTest(int isOnlineTest) {
            this.isOnlineTest = isOnlineTest;
        }

        public int getIsChangeProject() {
            return isChangeProject;
        }

        public void setIsChangeProject(int isChangeProject) {
            this.isChangeProject = isChangeProject;
        }

        public int getIsVideoLearn() {
            return isVideoLearn;
        }

        public void setIsVideoLearn(int isVideoLearn) {
            this.isVideoLearn = isVideoLearn;
        }

        public int getIsPraxisApplyFor() {
            return isPraxisApplyFor;
        }

        public void setIsPraxisApplyFor(int isPraxisApplyFor) {
            this.isPraxisApplyFor = isPraxisApplyFor;
        }

        public int getIsThesisApplyFor() {
            return isThesisApplyFor;
        }

        public void setIsThesisApplyFor(int isThesisApplyFor) {
            this.isThesisApplyFor = isThesisApplyFor;
        }

        public int getIsAppProject() {
            return isAppProject;
        }

        public void setIsAppProject(int isAppProject) {
            this.isAppProject = isAppProject;
        }
    }

    /**
     * One question record: option texts, answer strings, analysis text and video URL, paper
     * placement, situation data and counters, all kept as independent fields with nothing tying
     * them together. obAnswer, examObAnswer and subAnswer are Strings stored as given, so
     * comparing a submitted answer with a stored one is left to the caller, including any case or
     * whitespace handling.
     */
    public static class QuestionsBean implements Serializable {

        // a to g hold the answer option texts
        private String a;
        private String analyzeVideoUrl;
        private String analyzeWord;
        private int answeredCount;
        private String ascription;
        private String ascriptionName;
        private String b;
        private String c;
        private int chapterId;
        /**
         * Declared as List<?>, so code holding this type can read elements only as Object and can
         * add nothing but null. For example, chapterIds.add(5) does not compile while
         * chapterIds.add(null) does. Its accessors sit at the end of the class.
         */
        private List<?> chapterIds;
        private String chapterName;
        private int collectionCount;
        private int correctRate;
        private String d;
        private int difficulty;
        private int dlId;
        private String e;
        /**
         * error and errorMsg are two separate Strings; setting one leaves the other untouched.
         */
        private String error;
        private String errorMsg;
        private String examObAnswer;
        private String f;
        private String fileUrl;
        /**
         * flag is an int while flags is a String. They are distinct fields with no conversion or
         * consistency check between them.
         */
        private int flag;
        private String flags;
        private String g;
        /**
         * id is an int while ids below is a String; neither setter updates the other.
         */
        private int id;


        private String ids;
        private int isPublic;
        /**
         * isSituation, situationDataId and situationDataContent are set independently. Nothing
         * guarantees that a nonzero isSituation comes with content, or that content comes with a
         * nonzero isSituation.
         */
        private int isSituation;
        private String materiaProper;
        private String obAnswer;
        private int orderIndex;
        /**
         * paperId, paperQuestionId, paperQuestionOrderIndex and orderIndex are plain ints with no
         * relation checked here. A question's position in a paper is only as consistent as the
         * values the caller sets.
         */
        private int paperId;
        private int paperQuestionId;
        private int paperQuestionOrderIndex;
        private String questionTitle;
        private int questionTypeId;
        private String questionTypeName;
        private String recordTime;
        private String same;
        /**
         * score is an int, like correctRate above, so a fractional score is truncated or rounded
         * by whatever conversion the caller applies before setting it.
         */
        private int score;
        private String situationDataContent;
        private int situationDataId;
        private int state;
        private String subAnswer;
        private int subCourseId;

        public String getA() {
            return a;
        }

        public void setA(String a) {
            this.a = a;
        }

        public String getAnalyzeVideoUrl() {
            return analyzeVideoUrl;
        }

        public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
            this.analyzeVideoUrl = analyzeVideoUrl;
        }

        public String getAnalyzeWord() {
            return analyzeWord;
        }

        public void setAnalyzeWord(String analyzeWord) {
            this.analyzeWord = analyzeWord;
        }

        public int getAnsweredCount() {
            return answeredCount;
        }

        public void setAnsweredCount(int answeredCount) {
            this.answeredCount = answeredCount;
        }

        public String getAscription() {
            return ascription;
        }

        public void setAscription(String ascription) {
            this.ascription = ascription;
        }

        public String getAscriptionName() {
            return ascriptionName;
        }

        public void setAscriptionName(String ascriptionName) {
            this.ascriptionName = ascriptionName;
        }

        public String getB() {
            return b;
        }

        public void setB(String b) {
            this.b = b;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public int getChapterId() {
            return chapterId;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getExamObAnswer() {
            return examObAnswer;
        }

        public void setExamObAnswer(String examObAnswer) {
            this.examObAnswer = examObAnswer;
        }

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getFlags() {
            return flags;
        }

        public void setFlags(String flags) {
            this.flags = flags;
        }

        public String getG() {
            return g;
        }

        public void setG(String g) {
            this.g = g;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public int getIsSituation() {
            return isSituation;
        }

        public void setIsSituation(int isSituation) {
            this.isSituation = isSituation;
        }

        public String getMateriaProper() {
            return materiaProper;
        }

        public void setMateriaProper(String materiaProper) {
            this.materiaProper = materiaProper;
        }

        public String getObAnswer() {
            return obAnswer;
        }

        public void setObAnswer(String obAnswer) {
            this.obAnswer = obAnswer;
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

        public int getPaperQuestionId() {
            return paperQuestionId;
        }

        public void setPaperQuestionId(int paperQuestionId) {
            this.paperQuestionId = paperQuestionId;
        }

        public int getPaperQuestionOrderIndex() {
            return paperQuestionOrderIndex;
        }

        public void setPaperQuestionOrderIndex(int paperQuestionOrderIndex) {
            this.paperQuestionOrderIndex = paperQuestionOrderIndex;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public int getQuestionTypeId() {
            return questionTypeId;
        }

        public void setQuestionTypeId(int questionTypeId) {
            this.questionTypeId = questionTypeId;
        }

        public String getQuestionTypeName() {
            return questionTypeName;
        }

        public void setQuestionTypeName(String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getSame() {
            return same;
        }

        public void setSame(String same) {
            this.same = same;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getSituationDataContent() {
            return situationDataContent;
        }

        public void setSituationDataContent(String situationDataContent) {
            this.situationDataContent = situationDataContent;
        }

        public int getSituationDataId() {
            return situationDataId;
        }

        public void setSituationDataId(int situationDataId) {
            this.situationDataId = situationDataId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSubAnswer() {
            return subAnswer;
        }

        public void setSubAnswer(String subAnswer) {
            this.subAnswer = subAnswer;
        }

        public int getSubCourseId() {
            return subCourseId;
        }

        public void setSubCourseId(int subCourseId) {
            this.subCourseId = subCourseId;
        }

        /**
         * Returns the wildcard-typed list, so readers must cast each element. A wrong cast fails
         * with ClassCastException where the element is used, not here.
         */
        public List<?> getChapterIds() {
            return chapterIds;
        }

        /**
         * Because of the wildcard, a List of any element type can be passed. The list is kept by
         * reference, so later changes by the caller appear here.
         */
        public void setChapterIds(List<?> chapterIds) {
            this.chapterIds = chapterIds;
        }
    }

    /**
     * One video record. Time-related values are split between int fields (begTime, spaceTime,
     * watchTime) and String fields (duration, totalTime, lastTime, validTime, upLoadTime). Nothing
     * converts between them, so arithmetic on the String ones needs parsing by the caller.
     */
    public static class VideosBean implements Serializable {

        private int begTime;
        /**
         * breakPoin is a String while begTime and watchTime are ints. They are stored separately
         * and are not kept in step.
         */
        private String breakPoin;
        private int chapterId;
        private int courseId;
        private String coursewareUrl;
        private String coursewareUrlName;
        /**
         * diggUp and diggDown are independent counters. Nothing here increments them or stops
         * either from going negative.
         */
        private int diggDown;
        private int diggUp;
        private int dlId;
        private String duration;
        private int id;
        private String introduction;
        private String lastTime;
        private String materiaProper;
        private int orderIndex;
        private int paperId;
        /**
         * This percent is an int separate from the outer bean's percent and videoPercent. Updating
         * a video's value does not change the course-level ones.
         */
        private int percent;
        private int playedCount;
        private int preheatStatus;
        private int questionLibId;
        private int rating;
        private int recordId;
        private int spaceTime;
        private int state;
        private int subCourseId;
        private String thumbUrl;
        private String totalTime;
        private String upLoadTime;
        private int upShow;
        /**
         * userId is an int, so an id above Integer.MAX_VALUE, which is 2147483647, cannot be
         * stored here without overflow.
         */
        private int userId;
        private String validTime;
        private String videoTitle;
        private int videoType;
        /**
         * videoUrl, like coursewareUrl and thumbUrl, is a String stored as given, with no URL
         * validation.
         */
        private String videoUrl;
        private int watchTime;
        private int xteacherId;

        public int getBegTime() {
            return begTime;
        }

        public void setBegTime(int begTime) {
            this.begTime = begTime;
        }

        public String getBreakPoin() {
            return breakPoin;
        }

        public void setBreakPoin(String breakPoin) {
            this.breakPoin = breakPoin;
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

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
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

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public int getSpaceTime() {
            return spaceTime;
        }

        public void setSpaceTime(int spaceTime) {
            this.spaceTime = spaceTime;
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

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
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
     * Declares no fields or methods, so every instance is equivalent and serializes with no field
     * data. There is no place in this type to keep any value for these entries.
     */
    public static class ChildrensBean implements Serializable {
    }

    /**
     * A college node holding String ids, scalar attributes, its own ShowExercise and a child list
     * of GxCollegeListBeanX, whose entries hold lists of GxCollegeListBean. This gives a fixed
     * three-level tree whose last level stores nothing. The levels share no supertype besides
     * Serializable, so code walking the tree needs a separate step for each level.
     */
    public static class GxCollegeResultBean implements Serializable{

        private String code;
        private int collegeState;
        private int dlId;
        private String fullName;
        /**
         * id and pid are Strings here, unlike the int id in the outer bean, so they must be
         * compared with equals. For example, new String("12") == "12" is false, while
         * "12".equals(new String("12")) is true.
         */
        private String id;
        private int level;
        private String logo;
        private String mainLogo;
        private String majorIds;
        private String name;
        private String pid;
        private String recordTime;
        private String seniorityIds;
        /**
         * Inside GxCollegeResultBean, the simple name ShowExercise resolves to the nested class
         * declared below, which shadows the top-level ShowExercise. This field and its accessors
         * therefore use GxCollegeResultBean.ShowExercise.
         */
        private ShowExercise showExercise;
        private int state;
        private String trainIds;
        /**
         * Null until set. Each entry is a GxCollegeListBeanX, and the getter returns the stored
         * list itself rather than a copy.
         */
        private List<GxCollegeListBeanX> gxCollegeList;

        /**
         * The return and parameter types are the nested ShowExercise, so passing the outer bean's
         * ShowExercise to the setter does not compile. Moving flags across means copying them
         * field by field.
         */
        public ShowExercise getShowExercise() {
            return showExercise;
        }

        public void setShowExercise(ShowExercise showExercise) {
            this.showExercise = showExercise;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getCollegeState() {
            return collegeState;
        }

        public void setCollegeState(int collegeState) {
            this.collegeState = collegeState;
        }

        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        /**
         * Returns the String id exactly as stored, or null before setId. Any conversion to or from
         * a number is left to the caller.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMainLogo() {
            return mainLogo;
        }

        public void setMainLogo(String mainLogo) {
            this.mainLogo = mainLogo;
        }

        public String getMajorIds() {
            return majorIds;
        }

        public void setMajorIds(String majorIds) {
            this.majorIds = majorIds;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public String getSeniorityIds() {
            return seniorityIds;
        }

        public void setSeniorityIds(String seniorityIds) {
            this.seniorityIds = seniorityIds;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTrainIds() {
            return trainIds;
        }

        public void setTrainIds(String trainIds) {
            this.trainIds = trainIds;
        }

        public List<GxCollegeListBeanX> getGxCollegeList() {
            return gxCollegeList;
        }

        public void setGxCollegeList(List<GxCollegeListBeanX> gxCollegeList) {
            this.gxCollegeList = gxCollegeList;
        }

        /**
         * The middle level of the tree. It repeats the parent's scalar fields except showExercise,
         * so a child has no flag set of its own. Values are not inherited from the parent: each
         * child's fields stay at 0 or null until set on that child.
         */
        public static class GxCollegeListBeanX implements Serializable {

            private String code;
            private int collegeState;
            private int dlId;
            private String fullName;
            private String id;
            private int level;
            private String logo;
            private String mainLogo;
            private String majorIds;
            private String name;
            private String pid;
            private String recordTime;
            private String seniorityIds;
            private int state;
            private String trainIds;
            /**
             * Shares the name gxCollegeList with the parent's field but holds GxCollegeListBean,
             * the empty bottom-level type, so the tree ends here.
             */
            private List<GxCollegeListBean> gxCollegeList;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getCollegeState() {
                return collegeState;
            }

            public void setCollegeState(int collegeState) {
                this.collegeState = collegeState;
            }

            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getMainLogo() {
                return mainLogo;
            }

            public void setMainLogo(String mainLogo) {
                this.mainLogo = mainLogo;
            }

            public String getMajorIds() {
                return majorIds;
            }

            public void setMajorIds(String majorIds) {
                this.majorIds = majorIds;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            public String getSeniorityIds() {
                return seniorityIds;
            }

            public void setSeniorityIds(String seniorityIds) {
                this.seniorityIds = seniorityIds;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getTrainIds() {
                return trainIds;
            }

            public void setTrainIds(String trainIds) {
                this.trainIds = trainIds;
            }

            public List<GxCollegeListBean> getGxCollegeList() {
                return gxCollegeList;
            }

            public void setGxCollegeList(List<GxCollegeListBean> gxCollegeList) {
                this.gxCollegeList = gxCollegeList;
            }

            /**
             * Declares no fields, so each instance only occupies a slot in its list. There is no
             * place in this type to keep any college values.
             */
            public static class GxCollegeListBean implements Serializable {
            }
        }

        /**
         * A separate copy of the top-level ShowExercise field set, and
         * GxCollegeResultBean.showExercise is the only field typed with it. Adding a flag to one
         * of the two classes does not add it to the other, and the two types cannot be assigned to
         * each other.
         */
        public static class ShowExercise implements Serializable {

            private int questionModel;
            private int isSyntheticalTest;
            private int id;
            private int isKnowledgeAppraisal;
            private int isChangeProject;
            private int isThesisApplyFor;
            private int isStageTest;
            private int isZkSyntheticalTest;
            private int isPraxisApplyFor;
            private int isShowLogo;
            private int faceRecognition;
            private int isVideoLearn;
            private int isLearnShow;
            private int isOnlineTest;
            private int isZkOnlineTest;
            private int isPracticeExercise;
            private int dlId;
            private int isZkKnowledgeAppraisal;
            private int isOrderModel;
            private int isAppProject;
            private int isShowSingleExercise;
            private int isZkStageTest;

            /**
             * verifyVideo is declared apart from the other flags here too. It still defaults to 0
             * and has the same accessors as in the top-level ShowExercise.
             */
            private int verifyVideo;

            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public int getIsLearnShow() {
                return isLearnShow;
            }

            public void setIsLearnShow(int isLearnShow) {
                this.isLearnShow = isLearnShow;
            }

            public int getIsStageTest() {
                return isStageTest;
            }

            public void setIsStageTest(int isStageTest) {
                this.isStageTest = isStageTest;
            }

            public int getVerifyVideo() {
                return verifyVideo;
            }

            public void setVerifyVideo(int verifyVideo) {
                this.verifyVideo = verifyVideo;
            }

            public int getFaceRecognition() {
                return faceRecognition;
            }

            public void setFaceRecognition(int faceRecognition) {
                this.faceRecognition = faceRecognition;
            }

            public int getIsKnowledgeAppraisal() {
                return isKnowledgeAppraisal;
            }

            public void setIsKnowledgeAppraisal(int isKnowledgeAppraisal) {
                this.isKnowledgeAppraisal = isKnowledgeAppraisal;
            }

            public int getIsShowSingleExercise() {
                return isShowSingleExercise;
            }

            public void setIsShowSingleExercise(int isShowSingleExercise) {
                this.isShowSingleExercise = isShowSingleExercise;
            }

            public int getIsOrderModel() {
                return isOrderModel;
            }

            public void setIsOrderModel(int isOrderModel) {
                this.isOrderModel = isOrderModel;
            }

            public int getIsShowLogo() {
                return isShowLogo;
            }

            public void setIsShowLogo(int isShowLogo) {
                this.isShowLogo = isShowLogo;
            }

            public int getQuestionModel() {
                return questionModel;
            }

            public void setQuestionModel(int questionModel) {
                this.questionModel = questionModel;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsPracticeExercise() {
                return isPracticeExercise;
            }

            public void setIsPracticeExercise(int isPracticeExercise) {
                this.isPracticeExercise = isPracticeExercise;
            }

            public int getIsZkSyntheticalTest() {
                return isZkSyntheticalTest;
            }

            public void setIsZkSyntheticalTest(int isZkSyntheticalTest) {
                this.isZkSyntheticalTest = isZkSyntheticalTest;
            }

            public int getIsZkOnlineTest() {
                return isZkOnlineTest;
            }

            public void setIsZkOnlineTest(int isZkOnlineTest) {
                this.isZkOnlineTest = isZkOnlineTest;
            }

            public int getIsZkKnowledgeAppraisal() {
                return isZkKnowledgeAppraisal;
            }

            public void setIsZkKnowledgeAppraisal(int isZkKnowledgeAppraisal) {
                this.isZkKnowledgeAppraisal = isZkKnowledgeAppraisal;
            }

            public int getIsZkStageTest() {
                return isZkStageTest;
            }

            public void setIsZkStageTest(int isZkStageTest) {
                this.isZkStageTest = isZkStageTest;
            }

            public int getIsSyntheticalTest() {
                return isSyntheticalTest;
            }

            public void setIsSyntheticalTest(int isSyntheticalTest) {
                this.isSyntheticalTest = isSyntheticalTest;
            }

            public int getIsOnlineTest() {
                return isOnlineTest;
            }

            public void setIsOnlineTest(int isOnlineTest) {
                this.isOnlineTest = isOnlineTest;
            }

            public int getIsChangeProject() {
                return isChangeProject;
            }

            public void setIsChangeProject(int isChangeProject) {
                this.isChangeProject = isChangeProject;
            }

            public int getIsVideoLearn() {
                return isVideoLearn;
            }

            public void setIsVideoLearn(int isVideoLearn) {
                this.isVideoLearn = isVideoLearn;
            }

            public int getIsPraxisApplyFor() {
                return isPraxisApplyFor;
            }

            public void setIsPraxisApplyFor(int isPraxisApplyFor) {
                this.isPraxisApplyFor = isPraxisApplyFor;
            }

            public int getIsThesisApplyFor() {
                return isThesisApplyFor;
            }

            public void setIsThesisApplyFor(int isThesisApplyFor) {
                this.isThesisApplyFor = isThesisApplyFor;
            }

            public int getIsAppProject() {
                return isAppProject;
            }

            public void setIsAppProject(int isAppProject) {
                this.isAppProject = isAppProject;
            }
        }
    }

    /**
     * One item record holding prices, names, picture URLs and counts as independent fields. price
     * and disPrice are ints, so amounts with a fractional part cannot be represented. No relation
     * between the two, such as disPrice not exceeding price, is enforced.
     */
    public static class ItemsBean implements Serializable {

        private int banxingType;
        private String banxingTypeName;
        private String bigPicUrl;
        /**
         * config, disInfo and itemContent are raw Strings, and any structure inside them is not
         * parsed here.
         */
        private String config;
        /**
         * courseid uses a lowercase i, unlike courseId in the other types, so its accessors are
         * getCourseid and setCourseid. Any name-based mapping must use this exact spelling.
         */
        private int courseid;
        private String disInfo;
        private int disPrice;
        private int id;
        private String itemContent;
        private int kcValid;
        private String kcname;
        private int keshi;
        private int orderIndex;
        private String picUrl;
        private int price;
        /**
         * Another int percentage, so a fraction such as 12.5 passed through an (int) cast is
         * stored as 12.
         */
        private int xkwMoneyPercent;

        public int getBanxingType() {
            return banxingType;
        }

        public void setBanxingType(int banxingType) {
            this.banxingType = banxingType;
        }

        public String getBanxingTypeName() {
            return banxingTypeName;
        }

        public void setBanxingTypeName(String banxingTypeName) {
            this.banxingTypeName = banxingTypeName;
        }

        public String getBigPicUrl() {
            return bigPicUrl;
        }

        public void setBigPicUrl(String bigPicUrl) {
            this.bigPicUrl = bigPicUrl;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public int getCourseid() {
            return courseid;
        }

        public void setCourseid(int courseid) {
            this.courseid = courseid;
        }

        public String getDisInfo() {
            return disInfo;
        }

        public void setDisInfo(String disInfo) {
            this.disInfo = disInfo;
        }

        public int getDisPrice() {
            return disPrice;
        }

        public void setDisPrice(int disPrice) {
            this.disPrice = disPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public int getKcValid() {
            return kcValid;
        }

        public void setKcValid(int kcValid) {
            this.kcValid = kcValid;
        }

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public int getKeshi() {
            return keshi;
        }

        public void setKeshi(int keshi) {
            this.keshi = keshi;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Stores the int price as given. Negative values are accepted because nothing checks the
         * range.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public int getXkwMoneyPercent() {
            return xkwMoneyPercent;
        }

        /**
         * Like every other setter in these types, it only assigns the field, so any validation of
         * the value must happen before the call.
         */
        public void setXkwMoneyPercent(int xkwMoneyPercent) {
            this.xkwMoneyPercent = xkwMoneyPercent;
        }
    }
}
