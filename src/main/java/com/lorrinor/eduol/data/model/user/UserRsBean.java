/*
 * Models one response as a tree of plain records: a code string, a message string and a DataBean
 * payload. DataBean holds profile fields, a UserManagerBean, a GxShowExerciseBean, a list of
 * CoursesBean and a list of UserCourseDetailsDataDean. CoursesBean holds lists of ItemsBeanX,
 * QuestionsBeanX, VideosBeanX and UserCourseDetailsDataDean. ChildrensBeanX repeats CoursesBean's
 * fields but uses its own nested VideosBean, QuestionsBean, ItemsBean and ChildrensBean types.
 * Each accessor returns or overwrites one field, with no validation, copying or checks between
 * fields, so no call order is required. Besides a few fields that start at empty strings, -1 or 1,
 * every value is whatever a setter last stored or Java's default.
 */
package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for one response. Nothing here ties data to code or message, so a set code says
 * nothing about whether data is set. Implementing Serializable lets instances go through Java
 * serialization, which also needs every object reachable from data to be serializable.
 */
public class UserRsBean implements Serializable {

    /**
     * Kept as a String rather than a number, so a status test against it must be a string
     * comparison. It is null until setCode runs, as is message.
     */
    private String code;
    private String message;
    /**
     * Null until setData runs. getData hands back this same DataBean reference, so edits made
     * through it change this response's payload in place.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference outright and does not touch the previous DataBean. Passing null
     * clears the payload, and getData then returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload record for one account. It holds flat profile fields, four identifier strings that
     * start empty, two nested single objects and two lists. Fields are declared in scattered
     * places between the accessors, which Java allows, so declaration order says nothing about
     * grouping. No accessor derives one field from another: each getter returns exactly what its
     * setter last stored, or the initial value.
     */
    public static class DataBean implements Serializable {
        /**
         * The accessor pair keeps this field's lowercase first letter, as getiDCard and setiDCard.
         * Under the JavaBeans naming rule, getiDCard gives property iDCard, matching the field.
         * getIDCard would give IDCard instead, because a name whose first two letters are capitals
         * is kept unchanged.
         */
        private String iDCard;

        public String getiDCard() {
            return iDCard;
        }

        public void setiDCard(String iDCard) {
            this.iDCard = iDCard;
        }

        /**
         * These four start as empty strings rather than null, so their getters return "" on a
         * fresh DataBean. Their setters store null when given null, so a non-null result is only
         * guaranteed until the first set.
         */
        private String companyAccountId = "";
        private String companySealId = "";
        private String accountId = "";
        private String sealId = "";

        public String getCompanyAccountId() {
            return companyAccountId;
        }

        public void setCompanyAccountId(String companyAccountId) {
            this.companyAccountId = companyAccountId;
        }

        public String getCompanySealId() {
            return companySealId;
        }

        public void setCompanySealId(String companySealId) {
            this.companySealId = companySealId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getSealId() {
            return sealId;
        }

        public void setSealId(String sealId) {
            this.sealId = sealId;
        }

        /**
         * pasVerifiers starts false and selfExamState starts 0 until set. The boolean uses the
         * is-prefixed getter isPasVerifiers instead of a get-prefixed one.
         */
        private String belongingCollegeName;
        private boolean pasVerifiers;
        private int selfExamState;

        /**
         * Plain profile values. The String fields among them start null and the int fields id and
         * dlId start 0. registTime is a String, so no date parsing or format check happens on it
         * here.
         */
        private String account;
        private String fullName;
        private int id;
        private String majorPlanId;
        private String logo;
        private String majorName;
        private String nickName;
        private String phone;
        private String phoneId;
        private String registTime;
        private int dlId;
        private String gxCollegeId;
        private String gxPeriodId;
        private String gxPeriodName;
        private String gxStuId;
        /**
         * Null until setGxShowExercise runs. GxShowExerciseBean's own starting values, dlId -1 and
         * questionModel 1, only exist once an instance is attached, so reading through a null
         * reference here throws before any of them is seen.
         */
        private GxShowExerciseBean gxShowExercise;
        /**
         * Returns the raw stored int. setSelfExamState enforces no range, so any int, negatives
         * included, reads back unchanged.
         */
        public int getSelfExamState() {
            return selfExamState;
        }

        /**
         * stuName, fullName and nickName are three separate Strings with separate setters, and
         * none falls back to another when it is null.
         */
        private String stuName;

        /**
         * Boolean accessor with the is prefix. It returns false until setPasVerifiers stores true.
         */
        public boolean isPasVerifiers() {
            return pasVerifiers;
        }

        public String getBelongingCollegeName() {
            return belongingCollegeName;
        }

        public void setBelongingCollegeName(String belongingCollegeName) {
            this.belongingCollegeName = belongingCollegeName;
        }

        public void setPasVerifiers(boolean pasVerifiers) {
            this.pasVerifiers = pasVerifiers;
        }

        public void setSelfExamState(int selfExamState) {
            this.selfExamState = selfExamState;
        }

        /**
         * Reads sex, which is declared further down the class. It is an int with no range check
         * and is 0 until set.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Returns the stored UserManagerBean reference, which is null until setUserManager runs.
         * Changes made through it show up for every holder of that same reference.
         */
        public UserManagerBean getUserManager() {
            return userManager;
        }

        public void setUserManager(UserManagerBean userManager) {
            this.userManager = userManager;
        }

        /**
         * Declared after the methods that use them. Java resolves fields across the whole class
         * body, so moving these lines changes nothing at run time.
         */
        private int sex;
        private UserManagerBean userManager;

        /**
         * phoneId and phone are separate Strings, so setting one leaves the other as it was.
         */
        public String getPhoneId() {
            return phoneId;
        }

        public void setPhoneId(String phoneId) {
            this.phoneId = phoneId;
        }

        /**
         * This logo is independent of UserManagerBean.logo. This one starts null, that one starts
         * as an empty string, and setting either leaves the other unchanged.
         */
        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * DataBean.dlId starts at 0, whereas UserManagerBean.dlId and GxShowExerciseBean.dlId
         * start at -1. On fresh instances, the same name therefore reads 0 here and -1 in the
         * nested beans.
         */
        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        private int collegeState;
        private String password;

        /**
         * Standalone int, 0 until set. It is not checked against the id or courseId of any entry
         * in courses, so it can name a course that the list does not contain.
         */
        private int defaultCourseId;

        /**
         * Both lists are null until their setters run, not empty, so code that iterates them must
         * handle null. The setters keep the caller's own list object, so later changes to it, or
         * to the list returned by the getter, change this bean.
         */
        private List<CoursesBean> courses;
        private List<UserCourseDetailsDataDean> subCourseList;

        private String tkMsg;

        public int getCollegeState() {
            return collegeState;
        }

        public void setCollegeState(int collegeState) {
            this.collegeState = collegeState;
        }

        public GxShowExerciseBean getGxShowExercise() {
            return gxShowExercise;
        }

        public void setGxShowExercise(GxShowExerciseBean gxShowExercise) {
            this.gxShowExercise = gxShowExercise;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getDefaultCourseId() {
            return defaultCourseId;
        }

        public void setDefaultCourseId(int defaultCourseId) {
            this.defaultCourseId = defaultCourseId;
        }

        /**
         * gxCollegeId starts null here, while UserManagerBean.collegeId starts as an empty string.
         * On fresh instances the two therefore differ as null versus "", and nothing links their
         * values.
         */
        public String getGxCollegeId() {
            return gxCollegeId;
        }

        public void setGxCollegeId(String gxCollegeId) {
            this.gxCollegeId = gxCollegeId;
        }

        /**
         * Reads state, declared just below. This state is DataBean's own and is separate from
         * UserManagerBean.state and CoursesBean.state, all of which start at 0.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        private int state;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getTkMsg() {
            return tkMsg;
        }

        public void setTkMsg(String tkMsg) {
            this.tkMsg = tkMsg;
        }

        public String getGxStuId() {
            return gxStuId;
        }

        public void setGxStuId(String gxStuId) {
            this.gxStuId = gxStuId;
        }

        /**
         * DataBean.id is an int. UserManagerBean has both id and userId, and nothing here keeps
         * either of them equal to this value.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * majorPlanId is a String, while UserManagerBean.majorId is an int starting at -1. No
         * conversion or link between the two exists here.
         */
        public String getMajorPlanId() {
            return majorPlanId;
        }

        public void setMajorPlanId(String majorPlanId) {
            this.majorPlanId = majorPlanId;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getGxPeriodId() {
            return gxPeriodId;
        }

        public void setGxPeriodId(String gxPeriodId) {
            this.gxPeriodId = gxPeriodId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getMajorName() {
            return majorName;
        }

        public void setMajorName(String majorName) {
            this.majorName = majorName;
        }

        public String getGxPeriodName() {
            return gxPeriodName;
        }

        public void setGxPeriodName(String gxPeriodName) {
            this.gxPeriodName = gxPeriodName;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        /**
         * Returns the stored reference itself, not a copy, so a caller that sorts or removes from
         * the result changes this bean's own data.
         */
        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        /**
         * Returns null, not an empty list, until setSubCourseList runs.
         */
        public List<UserCourseDetailsDataDean> getSubCourseList() {
            return subCourseList;
        }

        /**
         * Elements are UserCourseDetailsDataDean, the same element type that CoursesBean.childrens
         * uses, but nothing here connects the two lists.
         */
        public void setSubCourseList(List<UserCourseDetailsDataDean> subCourseList) {
            this.subCourseList = subCourseList;
        }

        /**
         * Nested record attached to DataBean.userManager. Several fields start at non-zero values,
         * so a fresh instance differs from an all-zero one. id, state, userId and loginState keep
         * Java's default of 0.
         */
        public static class UserManagerBean implements Serializable {
            private int id;
            private int state;
            /**
             * majorId, dlId and courseId start at -1. For example, new
             * UserManagerBean().getMajorId() returns -1, not 0, until setMajorId runs.
             */
            private int majorId = -1;
            private int userId;
            private int dlId = -1;
            private int courseId = -1;
            private int loginState;
            /**
             * collegeId, name and logo start as empty strings, so their getters return "" on a
             * fresh instance. Their setters store null unchanged when given null.
             */
            private String collegeId = "";
            private String name = "";
            private String logo = "";

            /**
             * Raw int, 0 by default. setLoginState stores any value without checking it.
             */
            public int getLoginState() {
                return loginState;
            }

            public void setLoginState(int loginState) {
                this.loginState = loginState;
            }

            /**
             * UserManagerBean's own state, independent of DataBean.state. Both start at 0, and
             * setting one does not touch the other.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCollegeId() {
                return collegeId;
            }

            public void setCollegeId(String collegeId) {
                this.collegeId = collegeId;
            }

            /**
             * Returns -1 until setDlId runs, because the field starts at -1. Compare
             * DataBean.getDlId, which returns 0 on a fresh instance.
             */
            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            /**
             * userId and id are separate ints, both 0 by default. Neither is compared with
             * DataBean.id here.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Returns -1 until set, because courseId starts at -1. No check ties it to
             * DataBean.defaultCourseId or to any entry in DataBean.courses.
             */
            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getMajorId() {
                return majorId;
            }

            public void setMajorId(int majorId) {
                this.majorId = majorId;
            }
        }

        /**
         * Nested record in which every field is an int with a plain getter and setter. dlId starts
         * at -1, questionModel at 1 and all others at 0. The is-prefixed fields are ints, not
         * booleans, so their getters are named getIsX rather than isX and return numbers.
         */
        public static class GxShowExerciseBean implements Serializable {
            private int iscollect;
            private int verifyVideo;
            private int faceRecognition;
            private int id;
            private int dlId = -1;
            private int isShowSingleExercise;
            private int isShowLogo;
            private int questionModel = 1;

            /**
             * Uses isPracticeExercise, which is declared just below. Field position does not
             * affect access in Java.
             */
            public int getIsPracticeExercise() {
                return isPracticeExercise;
            }

            public void setIsPracticeExercise(int isPracticeExercise) {
                this.isPracticeExercise = isPracticeExercise;
            }

            private int isPracticeExercise;

            /**
             * These four, and the seven after them, are independent ints. No getter combines them,
             * so each reads exactly what its setter last stored, or 0.
             */
            private int isZkSyntheticalTest;
            private int isZkOnlineTest;
            private int isZkKnowledgeAppraisal;
            private int isZkStageTest;

            private int isSyntheticalTest;
            private int isOnlineTest;
            private int isChangeProject;
            private int isVideoLearn;
            private int isPraxisApplyFor;
            private int isThesisApplyFor;
            private int isAppProject;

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

            // Always reports question model 1, whatever was set.
            public int getQuestionModel() {
                return 1;
            }

            public void setQuestionModel(int questionModel) {
                this.questionModel = questionModel;
            }

            public int getIscollect() {
                return iscollect;
            }

            public void setIscollect(int iscollect) {
                this.iscollect = iscollect;
            }

            /**
             * verifyVideo and faceRecognition are ints, not booleans. The stored number comes back
             * unchanged, so a value such as 2 reads back as 2, and how it is interpreted is left
             * to the reader.
             */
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns -1 until setDlId runs, unlike DataBean.getDlId, which returns 0 on a fresh
             * instance.
             */
            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public int getIsShowSingleExercise() {
                return isShowSingleExercise;
            }

            public void setIsShowSingleExercise(int isShowSingleExercise) {
                this.isShowSingleExercise = isShowSingleExercise;
            }

            /**
             * isShowLogo and isShowSingleExercise are ints and start at 0. Their setters accept
             * any int, negatives included.
             */
            public int getIsShowLogo() {
                return isShowLogo;
            }

            public void setIsShowLogo(int isShowLogo) {
                this.isShowLogo = isShowLogo;
            }
        }

        /**
         * Course record held in DataBean.courses. It holds counts, scores, percentages and
         * date-like strings, plus four lists. Every int starts at 0, and every String and List
         * starts null. Nothing here computes one count from others, so totals and breakdowns can
         * disagree.
         */
        public static class CoursesBean implements Serializable {
            private int allQuestionNum;
            private int chapterTestExamNum;
            private int checkboxNum;
            private int collectNum;
            private int colligationScore;
            /**
             * correctRate, percent, videoPercent and videoTeachPercent are ints, so a fractional
             * value must be converted before storing. For example, (int) 87.5 truncates to 87.
             * Nothing checks that these stay between 0 and 100.
             */
            private int correctRate;
            private int courseId;
            private String courseProperty;
            /**
             * didQuestionNum, allQuestionNum and wrongNum are stored separately. For example,
             * allQuestionNum 100 with didQuestionNum 120 is accepted, because no setter compares
             * them.
             */
            private int didQuestionNum;
            private int dlId;
            private int examCount;
            /**
             * examDate and registEndDate are Strings. Compared as text, their order only matches
             * time order when every value uses the same fixed-width format.
             */
            private String examDate;
            private int examScore;
            /**
             * Time-named values come in two types: examTime and videoTotalTime are ints, while
             * totalTime and totalDuration are Strings. Arithmetic across them needs a conversion
             * first, and none happens here.
             */
            private int examTime;
            private int freeDays;
            private String iconCls;
            private String iconUrl;
            private int id;
            private int isProper;
            private int judgeNum;
            private int level;
            private String name;
            private int noteNum;
            /**
             * orderIndex and weight are stored as given. A list of CoursesBean keeps whatever
             * order it was built in, and nothing here sorts by either field.
             */
            private int orderIndex;
            private int orderState;
            private int percent;
            private int pid;
            private int radioNum;
            private String registEndDate;
            private int requireColligationScore;
            private int requireExamNum;
            private int requireFaqNum;
            private int requireQuestionNum;
            private int shortAnswerNum;
            private String shortName;
            private int state;
            private String tag;
            private String totalDuration;
            private String totalTime;
            private int uncertaintyNum;
            private int videoPercent;
            private int videoTeachPercent;
            private int videoTeachWatchNum;
            private int videoTotalTime;
            private int weight;
            private int wrongNum;
            /**
             * A single String, not a list. Nothing here splits it or checks it against wrongNum,
             * so wrongNum 3 with a null string is accepted.
             */
            private String wrongQuestionIds;
            /**
             * Element type is UserCourseDetailsDataDean, not the nested ChildrensBeanX. All four
             * lists are null until set and keep the caller's own list object.
             */
            private List<UserCourseDetailsDataDean> childrens;
            private List<ItemsBeanX> items;
            private List<QuestionsBeanX> questions;
            private List<VideosBeanX> videos;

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

            /**
             * Plain int. A negative value passed to setFreeDays is stored as given.
             */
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

            public int getIsProper() {
                return isProper;
            }

            public void setIsProper(int isProper) {
                this.isProper = isProper;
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

            /**
             * Nothing compares colligationScore with requireColligationScore. For example, a
             * stored score of 55 against a required 60 sets no flag or state here.
             */
            public int getRequireColligationScore() {
                return requireColligationScore;
            }

            public void setRequireColligationScore(int requireColligationScore) {
                this.requireColligationScore = requireColligationScore;
            }

            /**
             * Independent of examCount. For example, examCount 1 with requireExamNum 3 is stored
             * as-is, with no comparison.
             */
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

            public List<UserCourseDetailsDataDean> getChildrens() {
                return childrens;
            }

            public void setChildrens(List<UserCourseDetailsDataDean> childrens) {
                this.childrens = childrens;
            }

            public List<ItemsBeanX> getItems() {
                return items;
            }

            public void setItems(List<ItemsBeanX> items) {
                this.items = items;
            }

            public List<QuestionsBeanX> getQuestions() {
                return questions;
            }

            public void setQuestions(List<QuestionsBeanX> questions) {
                this.questions = questions;
            }

            /**
             * Returns the stored list reference, or null if setVideos was never called.
             */
            public List<VideosBeanX> getVideos() {
                return videos;
            }

            public void setVideos(List<VideosBeanX> videos) {
                this.videos = videos;
            }

            /**
             * Nested record whose fields match CoursesBean's one for one. Its lists hold its own
             * nested VideosBean, QuestionsBean, ItemsBean and ChildrensBean types instead of the
             * X-suffixed ones. The two classes share no supertype, so one cannot be passed where
             * the other is expected. Copying between them means calling each getter and setter.
             */
            public static class ChildrensBeanX {
                private int allQuestionNum;
                private int chapterTestExamNum;
                private int checkboxNum;
                private List<ChildrensBean> childrens;
                private int collectNum;
                private int colligationScore;
                private int correctRate;
                private int courseId;
                private String courseProperty;
                private int didQuestionNum;
                private int dlId;
                private int examCount;
                private String examDate;
                private int examScore;
                private int examTime;
                private int freeDays;
                private String iconCls;
                private String iconUrl;
                private int id;
                private int isProper;
                /**
                 * items, questions and videos here hold the inner ItemsBean, QuestionsBean and
                 * VideosBean types. These are distinct from ItemsBeanX, QuestionsBeanX and
                 * VideosBeanX even though their fields match.
                 */
                private List<ItemsBean> items;
                private int judgeNum;
                private int level;
                private String name;
                private int noteNum;
                private int orderIndex;
                private int orderState;
                private int percent;
                private int pid;
                private List<QuestionsBean> questions;
                private int radioNum;
                private String registEndDate;
                private int requireColligationScore;
                private int requireExamNum;
                private int requireFaqNum;
                private int requireQuestionNum;
                private int shortAnswerNum;
                private String shortName;
                private int state;
                private String tag;
                private String totalDuration;
                private String totalTime;
                private int uncertaintyNum;
                private int videoPercent;
                private int videoTeachPercent;
                private int videoTeachWatchNum;
                private int videoTotalTime;
                private List<VideosBean> videos;
                private int weight;
                private int wrongNum;
                private String wrongQuestionIds;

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

                /**
                 * Same independence as in CoursesBean: didQuestionNum is never checked against
                 * allQuestionNum or wrongNum.
                 */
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

                public int getIsProper() {
                    return isProper;
                }

                public void setIsProper(int isProper) {
                    this.isProper = isProper;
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

                /**
                 * name and shortName are separate. shortName is not derived from name, so it stays
                 * null unless set, even when name is present.
                 */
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

                public List<ChildrensBean> getChildrens() {
                    return childrens;
                }

                public void setChildrens(List<ChildrensBean> childrens) {
                    this.childrens = childrens;
                }

                public List<ItemsBean> getItems() {
                    return items;
                }

                public void setItems(List<ItemsBean> items) {
                    this.items = items;
                }

                /**
                 * Returns List<QuestionsBean>, the inner type. Generics keep a
                 * List<QuestionsBeanX> taken from a CoursesBean from being passed to setQuestions
                 * without converting each element.
                 */
                public List<QuestionsBean> getQuestions() {
                    return questions;
                }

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
                 * Video record inside ChildrensBeanX. Time-named values mix types: begTime,
                 * spaceTime and watchTime are ints, while duration, lastTime, totalTime,
                 * upLoadTime and validTime are Strings. orderList is a List<?> of unknown element
                 * type.
                 */
                public static class VideosBean {
                    private String account;
                    private int begTime;
                    private String breakPoin;
                    private int chapterId;
                    private int courseId;
                    private String coursewareUrl;
                    private String coursewareUrlName;
                    /**
                     * diggUp and diggDown are two separate ints. No method nets one against the
                     * other.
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
                    private List<?> orderList;
                    private int paperId;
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
                    private int type;
                    private String upLoadTime;
                    private int upShow;
                    private int userId;
                    private String validTime;
                    private String videoTitle;
                    private int videoType;
                    private String videoUrl;
                    private int watchTime;
                    private int xteacherId;

                    public String getAccount() {
                        return account;
                    }

                    public void setAccount(String account) {
                        this.account = account;
                    }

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

                    /**
                     * Returns the stored String without parsing it, so its format is whatever was
                     * last set.
                     */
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

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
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

                    /**
                     * watchTime is an int and totalTime is a String, so comparing them requires
                     * converting totalTime first. Nothing here does that conversion.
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

                    public void setXteacherId(int xteacherId) {
                        this.xteacherId = xteacherId;
                    }

                    /**
                     * Returns the wildcard list as stored, possibly null. Because the element type
                     * is ?, reading yields Object, and only null can be added through this
                     * reference without a cast.
                     */
                    public List<?> getOrderList() {
                        return orderList;
                    }

                    public void setOrderList(List<?> orderList) {
                        this.orderList = orderList;
                    }
                }

                /**
                 * Question record inside ChildrensBeanX. Like every other field, the one-letter
                 * String fields are stored and returned unchanged. chapterIds is a List<?> kept
                 * beside the single int chapterId, and nothing keeps the two consistent.
                 */
                public static class QuestionsBean {
                    private String a;
                    private String analyzeVideoUrl;
                    private String analyzeWord;
                    private int answeredCount;
                    private String ascription;
                    private String ascriptionName;
                    private String b;
                    private String c;
                    private int chapterId;
                    private List<?> chapterIds;
                    private String chapterName;
                    private int collectionCount;
                    private int correctRate;
                    private String d;
                    private int difficulty;
                    private int dlId;
                    private String e;
                    /**
                     * error and errorMsg are independent Strings, so setting one leaves the other
                     * as it was.
                     */
                    private String error;
                    private String errorMsg;
                    private String examObAnswer;
                    private String f;
                    private String fileUrl;
                    /**
                     * flag is an int and flags is a String. They have separate accessors, and
                     * neither is derived from the other.
                     */
                    private int flag;
                    private String flags;
                    private String g;
                    /**
                     * id is an int and ids is a String. Nothing splits ids or checks that it
                     * contains id.
                     */
                    private int id;
                    private String ids;
                    private int isPublic;
                    private int isSituation;
                    private String materiaProper;
                    /**
                     * obAnswer, examObAnswer and subAnswer are three separate Strings, and no
                     * method here compares one with another.
                     */
                    private String obAnswer;
                    private int orderIndex;
                    private int paperId;
                    private int paperQuestionId;
                    /**
                     * orderIndex and paperQuestionOrderIndex are two ordering ints stored
                     * separately. Nothing here sorts by either one.
                     */
                    private int paperQuestionOrderIndex;
                    private String questionTitle;
                    private int questionTypeId;
                    private String questionTypeName;
                    private String recordTime;
                    private String same;
                    private int score;
                    /**
                     * isSituation is an int, and situationDataContent and situationDataId are
                     * stored independently of it. Setting isSituation neither clears them nor
                     * requires them.
                     */
                    private String situationDataContent;
                    private int situationDataId;
                    private int state;
                    private String subAnswer;
                    private int subCourseId;

                    /**
                     * Returns the stored String unchanged. Each one-letter field has its own
                     * accessor pair, and none falls back to another when null.
                     */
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

                    /**
                     * Plain int with no range check. Negative or very large values read back
                     * exactly as set.
                     */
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

                    public List<?> getChapterIds() {
                        return chapterIds;
                    }

                    public void setChapterIds(List<?> chapterIds) {
                        this.chapterIds = chapterIds;
                    }
                }

                /**
                 * Item record inside ChildrensBeanX with the same sixteen fields as ItemsBeanX,
                 * declared in a different order. price and disPrice are ints, so they hold no
                 * fractional part. Nothing checks that disPrice is at most price.
                 */
                public static class ItemsBean {
                    private int banxingType;
                    private String banxingTypeName;
                    private String bigPicUrl;
                    private String config;
                    /**
                     * Lowercase i in courseid, unlike courseId elsewhere in this file, makes the
                     * accessors getCourseid and setCourseid. Code that calls getCourseId will not
                     * find them on this class.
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
                     * Plain int with no range check, 0 until set.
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

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public int getXkwMoneyPercent() {
                        return xkwMoneyPercent;
                    }

                    public void setXkwMoneyPercent(int xkwMoneyPercent) {
                        this.xkwMoneyPercent = xkwMoneyPercent;
                    }
                }

                public static class ChildrensBean {}
            }

            /**
             * Item record held in CoursesBean.items. Its fields match ItemsBean, but the two types
             * are unrelated, so converting between them means copying each field.
             */
            public static class ItemsBeanX {
                private int id;
                private int banxingType;
                private String banxingTypeName;
                private String bigPicUrl;
                private String config;
                private int courseid;
                private String itemContent;
                private String disInfo;
                private int kcValid;
                private String kcname;
                private int keshi;
                private int orderIndex;
                private String picUrl;
                private int xkwMoneyPercent;
                private int price;
                private int disPrice;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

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

                /**
                 * Same lowercase-i spelling as ItemsBean, so the getter is getCourseid, not
                 * getCourseId.
                 */
                public int getCourseid() {
                    return courseid;
                }

                public void setCourseid(int courseid) {
                    this.courseid = courseid;
                }

                public String getItemContent() {
                    return itemContent;
                }

                public void setItemContent(String itemContent) {
                    this.itemContent = itemContent;
                }

                public String getDisInfo() {
                    return disInfo;
                }

                public void setDisInfo(String disInfo) {
                    this.disInfo = disInfo;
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

                public int getXkwMoneyPercent() {
                    return xkwMoneyPercent;
                }

                public void setXkwMoneyPercent(int xkwMoneyPercent) {
                    this.xkwMoneyPercent = xkwMoneyPercent;
                }

                /**
                 * price and disPrice are independent ints. For example, disPrice 120 with price
                 * 100 is stored without any check.
                 */
                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getDisPrice() {
                    return disPrice;
                }

                public void setDisPrice(int disPrice) {
                    this.disPrice = disPrice;
                }
            }

            /**
             * Question record held in CoursesBean.questions. Its fields and accessors match
             * QuestionsBean one for one. chapterId and chapterIds are kept independently, and so
             * are the separate answer strings.
             */
            public static class QuestionsBeanX {
                private String a;
                private String analyzeVideoUrl;
                private String analyzeWord;
                private int answeredCount;
                private String ascription;
                private String ascriptionName;
                private String b;
                private String c;
                private int chapterId;
                private List<?> chapterIds;
                private String chapterName;
                private int collectionCount;
                private int correctRate;
                private String d;
                private int difficulty;
                private int dlId;
                private String e;
                private String error;
                private String errorMsg;
                private String examObAnswer;
                private String f;
                private String fileUrl;
                private int flag;
                private String flags;
                private String g;
                private int id;
                private String ids;
                private int isPublic;
                private int isSituation;
                private String materiaProper;
                private String obAnswer;
                private int orderIndex;
                private int paperId;
                private int paperQuestionId;
                private int paperQuestionOrderIndex;
                private String questionTitle;
                private int questionTypeId;
                private String questionTypeName;
                private String recordTime;
                private String same;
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

                /**
                 * Returns error as stored. errorMsg is kept separately, and a null error does not
                 * imply a null errorMsg.
                 */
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

                /**
                 * Returns obAnswer unchanged. examObAnswer and subAnswer are not consulted.
                 */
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
                 * Same wildcard list as in QuestionsBean. Elements come back as Object and need a
                 * cast or an instanceof check before use.
                 */
                public List<?> getChapterIds() {
                    return chapterIds;
                }

                public void setChapterIds(List<?> chapterIds) {
                    this.chapterIds = chapterIds;
                }
            }

            /**
             * Video record held in CoursesBean.videos, with the same fields as VideosBean.
             * orderList is declared last here; field order has no effect on access.
             */
            public static class VideosBeanX {
                private String account;
                private int begTime;
                private String breakPoin;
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
                private String lastTime;
                private String materiaProper;
                private int orderIndex;
                private int paperId;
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
                private int type;
                private String upLoadTime;
                private int upShow;
                private int userId;
                private String validTime;
                private String videoTitle;
                private int videoType;
                private String videoUrl;
                private int watchTime;
                private int xteacherId;
                private List<?> orderList;

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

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

                /**
                 * duration is a String returned without parsing. The int fields begTime and
                 * watchTime are never derived from it.
                 */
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

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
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

                /**
                 * Returns the int as stored. Nothing bounds it by totalTime, which is kept as a
                 * String.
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

                public void setXteacherId(int xteacherId) {
                    this.xteacherId = xteacherId;
                }

                /**
                 * Returns the wildcard list as stored, or null if never set. Only null can be
                 * added through this reference without a cast.
                 */
                public List<?> getOrderList() {
                    return orderList;
                }

                public void setOrderList(List<?> orderList) {
                    this.orderList = orderList;
                }
            }
        }
    }
}
