/*
 * Holds a response envelope made of a code, a message and one payload, where the payload describes
 * a paper by name, timing, scoring, chapter ids, a question list and an optional template of
 * per-type question counts and scores. Values only move in through setters and out through
 * getters: no method computes, checks or copies anything. All three classes implement
 * Serializable, so a whole envelope can be serialized as one object graph, as long as each
 * non-null value it reaches is serializable too.
 */
package com.lorrinor.eduol.data.model.question;

import java.io.Serializable;
import java.util.List;

public class TopicRsBean implements Serializable {

    private String code;
    /**
     * Typed as Object, so any value can be stored here; callers must check its runtime type before
     * casting.
     */
    private Object message;
    /**
     * Stays null until setData is called, so getData can return null and callers should check
     * before reading the payload.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a TopicRsBean instance. It must itself be
     * Serializable because the outer class's data field refers to it.
     */
    public static class DataBean  implements Serializable {
        private String paperName;
        /**
         * The int fields start at 0 when never set, so a missing value cannot be told apart from
         * an explicit zero.
         */
        private int dlId;
        private int orderIndex;
        private int havePracticeQuestion;
        private int answerTime;
        private int state;
        private int paperTypeId;
        /**
         * Starts false; the getter is named isWrited, following the JavaBeans rule for boolean
         * getters.
         */
        private boolean writed;
        private int allScore;
        private int id;
        private int passingScore;

        private int rule;
        /**
         * Kept as a String, not a number, so any text is accepted and no numeric range applies.
         */
        private String year;

        public int getHavePracticeQuestion() {
            return havePracticeQuestion;
        }

        public void setHavePracticeQuestion(int havePracticeQuestion) {
            this.havePracticeQuestion = havePracticeQuestion;
        }

        /**
         * Null until setTemplate is called. Its dlId, paperTypeId, subCourseId and state are
         * separate from the same-named fields here, so setting one never changes the other.
         */
        private TemplateBean template;

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        private int didUserCount;

        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public int getDidUserCount() {
            return didUserCount;
        }

        public void setDidUserCount(int didUserCount) {
            this.didUserCount = didUserCount;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getPaperTypeId() {
            return paperTypeId;
        }

        public void setPaperTypeId(int paperTypeId) {
            this.paperTypeId = paperTypeId;
        }

        public boolean isWrited() {
            return writed;
        }

        public void setWrited(boolean writed) {
            this.writed = writed;
        }

        public boolean isSeeResolution() {
            return seeResolution;
        }

        public void setSeeResolution(boolean seeResolution) {
            this.seeResolution = seeResolution;
        }

        /**
         * Declared after its accessors; field order in a class has no effect on how they behave.
         */
        private boolean seeResolution;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPassingScore() {
            return passingScore;
        }

        public void setPassingScore(int passingScore) {
            this.passingScore = passingScore;
        }

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        private int subCourseId;

        public int getSubCourseId() {
            return subCourseId;
        }

        public void setSubCourseId(int subCourseId) {
            this.subCourseId = subCourseId;
        }

        public int getAllScore() {
            return allScore;
        }

        public void setAllScore(int allScore) {
            this.allScore = allScore;
        }

        /**
         * The setter stores the list reference it is given and the getter returns that same
         * reference, so changes made through either side show up in both. The element type belongs
         * to another response class.
         */
        private List<QuestionAboutRsBean.DataBean.QuestionListBean> questionList;

        /**
         * Holds boxed Integers, so a null element throws NullPointerException if it is unboxed
         * into an int.
         */
        private List<Integer> chapterIds;

        public List<QuestionAboutRsBean.DataBean.QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionAboutRsBean.DataBean.QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public List<Integer> getChapterIds() {
            return chapterIds;
        }

        public void setChapterIds(List<Integer> chapterIds) {
            this.chapterIds = chapterIds;
        }

        /**
         * Stores question counts and a score for each question type as independent ints. Nothing
         * here ties them to the score field: for example, 10 single-choice questions at 2 points
         * each give 20, but score keeps whatever value was last set.
         */
        public static class TemplateBean  implements Serializable {
            /**
             * A String, unlike the int id of the enclosing payload, so the two ids cannot be
             * compared without converting one of them.
             */
            private String id;
            private String name;
            private int score;
            private int singleChoiceQuestionNum;
            private int singleChoiceQuestionScore;
            private int multipleChoiceQuestionNum;
            private int multipleChoiceQuestionScore;
            private int judgementQuestionNum;
            private int judgementQuestionScore;
            private int state;
            private int subCourseId;
            private int dlId;
            private int paperTypeId;
            /**
             * A long, so it can hold values past the int range. No unit is applied or checked
             * here.
             */
            private long recordTime;

            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            /**
             * Like every field in this class, a value that is never set reads back as 0.
             */
            public int getJudgementQuestionScore() {
                return judgementQuestionScore;
            }

            public void setJudgementQuestionScore(int judgementQuestionScore) {
                this.judgementQuestionScore = judgementQuestionScore;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getPaperTypeId() {
                return paperTypeId;
            }

            public void setPaperTypeId(int paperTypeId) {
                this.paperTypeId = paperTypeId;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(long recordTime) {
                this.recordTime = recordTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSingleChoiceQuestionScore() {
                return singleChoiceQuestionScore;
            }

            public void setSingleChoiceQuestionScore(int singleChoiceQuestionScore) {
                this.singleChoiceQuestionScore = singleChoiceQuestionScore;
            }

            public int getMultipleChoiceQuestionNum() {
                return multipleChoiceQuestionNum;
            }

            public void setMultipleChoiceQuestionNum(int multipleChoiceQuestionNum) {
                this.multipleChoiceQuestionNum = multipleChoiceQuestionNum;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSubCourseId() {
                return subCourseId;
            }

            public void setSubCourseId(int subCourseId) {
                this.subCourseId = subCourseId;
            }

            public int getJudgementQuestionNum() {
                return judgementQuestionNum;
            }

            public void setJudgementQuestionNum(int judgementQuestionNum) {
                this.judgementQuestionNum = judgementQuestionNum;
            }

            public int getMultipleChoiceQuestionScore() {
                return multipleChoiceQuestionScore;
            }

            public void setMultipleChoiceQuestionScore(int multipleChoiceQuestionScore) {
                this.multipleChoiceQuestionScore = multipleChoiceQuestionScore;
            }

            public int getSingleChoiceQuestionNum() {
                return singleChoiceQuestionNum;
            }

            public void setSingleChoiceQuestionNum(int singleChoiceQuestionNum) {
                this.singleChoiceQuestionNum = singleChoiceQuestionNum;
            }
        }


    }
}
