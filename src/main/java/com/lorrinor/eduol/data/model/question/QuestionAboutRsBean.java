/*
 * Holds a result made of a code, a message and a list of DataBean entries. Each entry has a name,
 * scores, a validity window, a TemplateBean of per-type question counts and scores, and a list of
 * QuestionListBean items. Every class is a Serializable holder, so data goes in through setters
 * and comes out through getters, with no checks between them. A few getters do more. The option
 * getters, the title, the analysis text and the situation text strip markup and write the stripped
 * text back into their field. getAnswerResult works out a result from two answer strings when no
 * result is stored. Because of those writes, reading a question changes its state, and the raw
 * markup can only be seen before the first get call.
 */
package com.lorrinor.eduol.data.model.question;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested class also implements Serializable, which Java serialization needs for each
 * non-transient field's runtime object; the elements held in the two List<?> chapterIds fields
 * must be serializable too, or writing the object fails.
 */
public class QuestionAboutRsBean  implements Serializable{

    /**
     * code and message are plain strings; nothing in these classes reads or interprets them.
     */
    private String code;
    /**
     * Null until setData is called. getData hands back this same list reference, not a copy, so a
     * caller that edits the list edits this bean.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry in the result list, holding counts, scores, validity fields, a template and its
     * own question list. No method here ties one field to another.
     */
    public static class DataBean implements Serializable {
        /**
         * 已答数量
         */
        private int havePracticeQuestion;


        /**
         * answerTime is the only long among these numeric fields; the others are int. No unit is
         * set by this class.
         */
        private int allScore;
        private long answerTime;
        private int commentedCount;
        private int didUserCount;

        /**
         * dlId, ruleId and id are stored as given; nothing checks them for zero or for duplicates
         * across entries.
         */
        private int dlId;
        private int ruleId;
        /**
         * count, nextCount and validCount are independent ints; no method here adds them up or
         * compares them.
         */
        private int count;
        private int id;
        private int nextCount;
        /**
         * 是否开放
         */
        private int isOpen = 0;
        private String introduction;
        private String materiaProper;
        private int orderIndex;
        private String paperName;
        private int paperTypeId;
        private int passingScore;
        private String provider;
        private int rule;
        private boolean seeResolution;
        private int state;
        private int subCourseId;
        /**
         * May be null; getTemplate returns it as stored, so callers must check before reading its
         * fields.
         */
        private TemplateBean template;
        private int validCount;
        /**
         * Both validity times are kept as strings. This class never parses or compares them, so a
         * start later than the end is accepted.
         */
        private String validEndTime;
        private String validStartTime;
        /**
         * validstate is separate from state, and no setter changes one when the other is set.
         */
        private int validstate;

        public int getNextCount() {
            return nextCount;
        }

        public void setNextCount(int nextCount) {
            this.nextCount = nextCount;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        private boolean writed;//是否参加考试
        private String year;
        /**
         * The element type is not declared, so readers must cast each element; apart from null,
         * nothing can be added through a List<?> reference.
         */
        private List<?> chapterIds;

        public int getHavePracticeQuestion() {
            return havePracticeQuestion;
        }

        public void setHavePracticeQuestion(int havePracticeQuestion) {
            this.havePracticeQuestion = havePracticeQuestion;
        }

        public int getAllScore() {
            return allScore;
        }

        public void setAllScore(int allScore) {
            this.allScore = allScore;
        }

        public long getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(long answerTime) {
            this.answerTime = answerTime;
        }

        public int getCommentedCount() {
            return commentedCount;
        }

        public void setCommentedCount(int commentedCount) {
            this.commentedCount = commentedCount;
        }

        public int getDidUserCount() {
            return didUserCount;
        }

        public void setDidUserCount(int didUserCount) {
            this.didUserCount = didUserCount;
        }

        public int getDlId() {
            return dlId;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public int getValidCount() {
            return validCount;
        }

        public void setValidCount(int validCount) {
            this.validCount = validCount;
        }

        public int getRuleId() {
            return ruleId;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        private String mnMsg;

        public String getMnMsg() {
            return mnMsg;
        }

        public void setMnMsg(String mnMsg) {
            this.mnMsg = mnMsg;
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

        public int getValidstate() {
            return validstate;
        }

        public void setValidstate(int validstate) {
            this.validstate = validstate;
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

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public int getPaperTypeId() {
            return paperTypeId;
        }

        public void setPaperTypeId(int paperTypeId) {
            this.paperTypeId = paperTypeId;
        }

        public int getPassingScore() {
            return passingScore;
        }

        public void setPassingScore(int passingScore) {
            this.passingScore = passingScore;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }


        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public boolean isSeeResolution() {
            return seeResolution;
        }

        public void setSeeResolution(boolean seeResolution) {
            this.seeResolution = seeResolution;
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

        public TemplateBean getTemplate() {
            return template;
        }

        public void setTemplate(TemplateBean template) {
            this.template = template;
        }

        public boolean isWrited() {
            return writed;
        }

        public void setWrited(boolean writed) {
            this.writed = writed;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<?> getChapterIds() {
            return chapterIds;
        }

        public void setChapterIds(List<?> chapterIds) {
            this.chapterIds = chapterIds;
        }

        /**
         * Holds per-type question counts and per-type scores. Its dlId, paperTypeId, state and
         * subCourseId are separate copies of the same-named DataBean fields, and nothing keeps the
         * two sets equal.
         */
        public static class TemplateBean implements Serializable {

            private int dlId;
            /**
             * id is a String here, while the id fields in DataBean and QuestionListBean are int.
             */
            private String id;
            private int judgementQuestionNum;
            private int judgementQuestionScore;
            private int multipleChoiceQuestionNum;
            private int multipleChoiceQuestionScore;
            private String name;
            /**
             * Stored as set. Nothing checks it against the counts and scores: ten single-choice
             * questions at 2 each with paperScore 100 are kept exactly as given.
             */
            private int paperScore;
            private int paperTypeId;
            private String recordTime;

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            /**
             * score is an int here, unlike the float score in QuestionListBean.
             */
            private int score;
            private int singleChoiceQuestionNum;
            private int singleChoiceQuestionScore;
            private int state;
            private int subCourseId;

            public int getDlId() {
                return dlId;
            }

            public void setDlId(int dlId) {
                this.dlId = dlId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getJudgementQuestionNum() {
                return judgementQuestionNum;
            }

            public void setJudgementQuestionNum(int judgementQuestionNum) {
                this.judgementQuestionNum = judgementQuestionNum;
            }

            public int getJudgementQuestionScore() {
                return judgementQuestionScore;
            }

            public void setJudgementQuestionScore(int judgementQuestionScore) {
                this.judgementQuestionScore = judgementQuestionScore;
            }

            public int getMultipleChoiceQuestionNum() {
                return multipleChoiceQuestionNum;
            }

            public void setMultipleChoiceQuestionNum(int multipleChoiceQuestionNum) {
                this.multipleChoiceQuestionNum = multipleChoiceQuestionNum;
            }

            public int getMultipleChoiceQuestionScore() {
                return multipleChoiceQuestionScore;
            }

            public void setMultipleChoiceQuestionScore(int multipleChoiceQuestionScore) {
                this.multipleChoiceQuestionScore = multipleChoiceQuestionScore;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPaperScore() {
                return paperScore;
            }

            public void setPaperScore(int paperScore) {
                this.paperScore = paperScore;
            }

            public int getPaperTypeId() {
                return paperTypeId;
            }

            public void setPaperTypeId(int paperTypeId) {
                this.paperTypeId = paperTypeId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getSingleChoiceQuestionNum() {
                return singleChoiceQuestionNum;
            }

            public void setSingleChoiceQuestionNum(int singleChoiceQuestionNum) {
                this.singleChoiceQuestionNum = singleChoiceQuestionNum;
            }

            public int getSingleChoiceQuestionScore() {
                return singleChoiceQuestionScore;
            }

            public void setSingleChoiceQuestionScore(int singleChoiceQuestionScore) {
                this.singleChoiceQuestionScore = singleChoiceQuestionScore;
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
        }

        /**
         * Null until setQuestionList is called; the same list reference is returned, so edits by a
         * caller show here.
         */
        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        private List<QuestionListBean> questionList;

        /**
         * One question with up to ten option texts a to j, the user's answer, the reference
         * answer, analysis text and answer statistics. Several getters rewrite their own fields
         * when called.
         */
        public static class QuestionListBean implements Serializable {

            private int answerWrongCount;
            private int answerCorrectCount;
            private VideoBean video;

            /**
             * A new object returns "" rather than null from getAnswer, until setAnswer(null) is
             * called.
             */
            private String answer = "";

            public int getAnswerWrongCount() {
                return answerWrongCount;
            }

            public void setAnswerWrongCount(int answerWrongCount) {
                this.answerWrongCount = answerWrongCount;
            }

            public int getAnswerCorrectCount() {
                return answerCorrectCount;
            }

            public void setAnswerCorrectCount(int answerCorrectCount) {
                this.answerCorrectCount = answerCorrectCount;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }


            /**
             * 0 means unset to getAnswerResult; any other value is returned just as stored, even
             * if the two answer strings disagree.
             */
            private int answerResult;

            /**
             * 未设置时按作答答案与标准答案比较：1 正确，2 错误
             */
            public int getAnswerResult() {
                // Both answers must be non-null, or the method falls through and returns 0.
                // String.equals compares exactly, so order, case and spaces count: "AB" against
                // "BA" gives 2. The derived value is not saved, so each call computes it again and
                // a later setExamObAnswer changes the result.
                if (answerResult == 0) {
                    if (examObAnswer != null && obAnswer != null)
                        if (examObAnswer.equals(obAnswer)) {
                            return 1;
                        } else {
                            return 2;
                        }
                }
                // Reached with a stored nonzero value, or with 0 when either answer string is
                // null.
                return answerResult;
            }

            public void setAnswerResult(int answerResult) {
                this.answerResult = answerResult;
            }


            /**
             * A选项
             */
            private String a;
            /**
             * B选项
             */
            private String b;
            /**
             * C选项
             */
            private String c;
            /**
             * D选项
             */
            private String d;
            /**
             * E选项
             */
            private String e;
            /**
             * error and errorMsg are plain strings that no other method here reads.
             */
            private String error;
            private String errorMsg;
            /**
             * Compared with obAnswer in getAnswerResult. It affects the result only while
             * answerResult is 0.
             */
            private String examObAnswer;

            /**
             * Returns the stored value. It is not derived from the two counts: 3 correct and 1
             * wrong do not produce 0.75 here unless setCorrectRate is given that number.
             */
            public double getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(double correctRate) {
                this.correctRate = correctRate;
            }

            //正确率
            private double correctRate;
            /**
             * 分类
             */
            private String ascription;
            /**
             * 分类名称
             */
            private String ascriptionName;
            /**
             * chapterId, collectionCount, difficulty and dlId are stored as given, with no range
             * checks.
             */
            private int chapterId;
            private int collectionCount;
            private int difficulty;
            private int dlId;
            /**
             * F选项
             */
            private String f;

            /**
             * Cleans text the same way as getA.
             */
            public String getH() {
                // The order of the steps matters. "<br<p>/>" first loses "<p>" to become "<br/>",
                // which the second step then removes, leaving "".
                if (h != null) {
                    h = h.replaceAll("\\<p>|</p>", "");
                    h = h.replaceAll("\\<br/>", "");
                    h = h.replaceAll("&nbsp;", " ");
                }
                return h;
            }

            public void setH(String h) {
                this.h = h;
            }

            /**
             * Same in-place cleanup as the other option getters. A later setI stores raw text
             * again, and the next getI strips it afresh.
             */
            public String getI() {
                // The pattern "&nbsp;" matches only that exact text, so "&nbsp" without the
                // semicolon stays.
                if (i != null) {
                    i = i.replaceAll("\\<p>|</p>", "");
                    i = i.replaceAll("\\<br/>", "");
                    i = i.replaceAll("&nbsp;", " ");
                }
                return i;
            }

            public void setI(String i) {
                this.i = i;
            }

            /**
             * Same in-place cleanup as the other option getters; an empty string passes the null
             * check and comes back empty.
             */
            public String getJ() {
                if (j != null) {
                    j = j.replaceAll("\\<p>|</p>", "");
                    j = j.replaceAll("\\<br/>", "");
                    j = j.replaceAll("&nbsp;", " ");
                }
                return j;
            }

            public void setJ(String j) {
                this.j = j;
            }

            /**
             * G选项
             */
            private String g;
            private int id;
            private String ids;
            /**
             * H选项
             */
            private String h;
            /**
             * I选项
             */
            private String i;
            /**
             * J选项
             */
            private String j;
            /**
             * isPublic and isSituation are ints stored as given; nothing here limits them to 0 or
             * 1.
             */
            private int isPublic;
            private int isSituation;
            private String materiaProper;
            /**
             * 规定答案
             */
            private String obAnswer;

            public int getOrderIndex() {
                return orderIndex;
            }

            public void setOrderIndex(int orderIndex) {
                this.orderIndex = orderIndex;
            }

            /**
             * orderIndex and paperQuestionOrderIndex are separate fields; setting one leaves the
             * other unchanged.
             */
            private int orderIndex;
            private int paperId;

            /**
             * Strips markup in place. It removes each exact "<p>" and "</p>", then each "<br/>",
             * then turns "&nbsp;" into a space, and writes the result back into the field. After
             * the first call the original markup is gone, and any later serialization writes the
             * stripped text. Tags with attributes, upper case or inner spaces, such as "<p
             * class=x>" or "<br />", are left as they are. A null option stays null.
             */
            public String getA() {
                if (a != null) {
                    a = a.replaceAll("\\<p>|</p>", "");
                    a = a.replaceAll("\\<br/>", "");
                    a = a.replaceAll("&nbsp;", " ");
                }
                return a;
            }

            public void setA(String a) {
                this.a = a;
            }


            /**
             * 视频 解析
             */
            private String analyzeVideoUrl;

            /**
             * Returned as stored; the string is not checked for format or emptiness.
             */
            public String getAnalyzeVideoUrl() {
                return analyzeVideoUrl;
            }

            public void setAnalyzeVideoUrl(String analyzeVideoUrl) {
                this.analyzeVideoUrl = analyzeVideoUrl;
            }

            private String analyzeWord;

            public String getAnalyzeWord() {
                if (analyzeWord != null) {
                    // Only "<p>" and "</p>" are removed here. Unlike the option getters, "<br/>"
                    // and "&nbsp;" stay. The stripped text replaces the field, and null is
                    // returned when the field is null.
                    return analyzeWord = analyzeWord.replaceAll("\\<p>|</p>", "");
                }
                return null;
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

            /**
             * answeredCount is a plain counter; no method here raises it or links it to
             * answerCorrectCount and answerWrongCount.
             */
            private int answeredCount;

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            /**
             * Same in-place cleanup as getA: paragraph tags and "<br/>" are removed, "&nbsp;"
             * becomes a space, and the field is overwritten.
             */
            public String getB() {
                if (b != null) {
                    b = b.replaceAll("\\<p>|</p>", "");
                    b = b.replaceAll("\\<br/>", "");
                    b = b.replaceAll("&nbsp;", " ");
                }
                return b;
            }

            public void setB(String b) {
                this.b = b;
            }

            /**
             * Same cleanup as getA. Each "&nbsp;" is replaced on its own, so "A&nbsp;&nbsp;B"
             * becomes "A  B" with two spaces.
             */
            public String getC() {
                // Each step is a single pass, so nested text such as "<<p>p>" leaves "<p>" after
                // the first call, and only the next call removes it. Two calls can therefore
                // return different text.
                if (c != null) {
                    c = c.replaceAll("\\<p>|</p>", "");
                    c = c.replaceAll("\\<br/>", "");
                    c = c.replaceAll("&nbsp;", " ");
                }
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

            public int getCollectionCount() {
                return collectionCount;
            }

            public void setCollectionCount(int collectionCount) {
                this.collectionCount = collectionCount;
            }

            /**
             * Same cleanup as getA. Each call runs all three replacements again on the stored
             * text; on text with no remaining matches they change nothing.
             */
            public String getD() {
                if (d != null) {
                    d = d.replaceAll("\\<p>|</p>", "");
                    d = d.replaceAll("\\<br/>", "");
                    d = d.replaceAll("&nbsp;", " ");
                }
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

            /**
             * Same cleanup as getA, writing the stripped text back into e.
             */
            public String getE() {
                if (e != null) {
                    e = e.replaceAll("\\<p>|</p>", "");
                    e = e.replaceAll("\\<br/>", "");
                    e = e.replaceAll("&nbsp;", " ");
                }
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

            /**
             * Same cleanup as getA. After a setF the field holds raw text again until the next
             * getF.
             */
            public String getF() {
                if (f != null) {
                    f = f.replaceAll("\\<p>|</p>", "");
                    f = f.replaceAll("\\<br/>", "");
                    f = f.replaceAll("&nbsp;", " ");
                }
                return f;
            }

            public void setF(String f) {
                this.f = f;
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

            /**
             * Same cleanup as getA. Other tags such as "<b>", or "<br>" with no slash, are not in
             * any pattern and stay in the text.
             */
            public String getG() {
                if (g != null) {
                    g = g.replaceAll("\\<p>|</p>", "");
                    g = g.replaceAll("\\<br/>", "");
                    g = g.replaceAll("&nbsp;", " ");
                }

                return g;
            }

            public void setG(String g) {
                this.g = g;
            }

            /**
             * flag is an int and flags is a string; they are separate fields and neither is
             * derived from the other.
             */
            private int flag;
            private String flags;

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

            /**
             * paperQuestionId is separate from id and paperId, and nothing keeps them consistent.
             */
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

            private int paperQuestionId;
            private int paperQuestionOrderIndex;

            public String getQuestionTitle() {
                if (questionTitle != null) {
                    // Only paragraph tags are removed here, so "<br/>" and "&nbsp;" remain in the
                    // title. The stored title is overwritten with the stripped text.
                    questionTitle = questionTitle.replaceAll("\\<p>|</p>", "");
                }
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            private String questionTitle;

            public int getQuestionTypeId() {
                return questionTypeId;
            }

            public void setQuestionTypeId(int questionTypeId) {
                this.questionTypeId = questionTypeId;
            }

            private int questionTypeId;

            public String getQuestionTypeName() {
                return questionTypeName;
            }

            public void setQuestionTypeName(String questionTypeName) {
                this.questionTypeName = questionTypeName;
            }

            private String questionTypeName;

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }

            private String recordTime;

            public String getSame() {
                return same;
            }

            public void setSame(String same) {
                this.same = same;
            }

            private String same;

            /**
             * Returns a float, so a fractional value such as 0.5 keeps its fraction here, while
             * TemplateBean stores int scores.
             */
            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            private float score;

            /**
             * TextUtils.isEmpty skips both null and "", so those come back unchanged. Otherwise
             * only paragraph tags are removed, "<br/>" and "&nbsp;" stay, and the stripped text
             * replaces the stored value.
             */
            public String getSituationDataContent() {
                if (!TextUtils.isEmpty(situationDataContent)) {
                    situationDataContent = situationDataContent.replaceAll("\\<p>|</p>", "");
                }
                return situationDataContent;
            }

            public void setSituationDataContent(String situationDataContent) {
                this.situationDataContent = situationDataContent;
            }

            private String situationDataContent;

            public int getSituationDataId() {
                return situationDataId;
            }

            public void setSituationDataId(int situationDataId) {
                this.situationDataId = situationDataId;
            }

            /**
             * situationDataId is stored as given; nothing here links it to isSituation or to the
             * situation text.
             */
            private int situationDataId;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            private int state;

            public String getSubAnswer() {
                return subAnswer;
            }

            public void setSubAnswer(String subAnswer) {
                this.subAnswer = subAnswer;
            }

            private String subAnswer;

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

            private int subCourseId;
            /**
             * This chapterIds is separate from the DataBean field of the same name and has the
             * same unchecked element type.
             */
            private List<?> chapterIds;
        }

        /**
         * Holds one question's video details as plain strings and an int. Its paperId is not
         * compared with the enclosing question's paperId.
         */
        public static class VideoBean implements Serializable {
            private String upLoadTime;
            private String videoUrl;
            private String title;
            private int paperId;

            public String getUpLoadTime() {
                return upLoadTime;
            }

            public void setUpLoadTime(String upLoadTime) {
                this.upLoadTime = upLoadTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }


            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
