/*
 * Carries the state of one in-class or mock exam paper: counters, scores, a validity window, flags
 * and the question list. Because it implements Serializable, a whole instance can be passed
 * wherever a Serializable value is accepted. No method here validates or derives anything, so each
 * getter returns exactly what the last setter stored. Callers must keep related values, such as
 * counts, scores and time bounds, consistent with one another.
 */
package com.lorrinor.eduol.data.local;

import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 随堂，模拟考试
 *
 */
public class QuestionAboutLocalBean implements Serializable {
    /**
     * Set to 0 explicitly, which is also an int field's default; the other numeric fields start at
     * 0 and the booleans at false until set.
     */
    private int isOpen = 0;
    private int wrongNum;
    private int id;
    private int ruleId;
    private int count;
    private String mnMsg;//模拟考试已达到限制
    private int nextCount;//下次练习次数
    private boolean seeResolution;//是否查看了解析
    private boolean writed;//是否已经写过了
    private int validCount;//模拟考试剩余次数
    private int validstate;//模拟考试状态
    /**
     * Both validity bounds are kept as raw Strings; nothing in this class parses or compares them,
     * so any format or ordering check is up to the caller.
     */
    private String validStartTime;//有效期
    private String validEndTime;
    /**
     * Kept as a long with no unit conversion or range check in this class.
     */
    private long time;
    private String questionContent;
    private int havePracticeQuestion;
    /**
     * allScore and passingScore are independent ints; nothing here ensures passingScore is at most
     * allScore.
     */
    private int allScore;
    private int passingScore;
    private int didUserCount;
    private String paperName;
    /**
     * Serializing this object also serializes every element of this list, so each element must be
     * Serializable, or writing the object throws NotSerializableException. A null list is written
     * as null.
     */
    private List<QuestionAboutRsBean.DataBean.QuestionListBean> questionListBeans;

    public int getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(int wrongNum) {
        this.wrongNum = wrongNum;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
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

    public String getMnMsg() {
        return mnMsg;
    }

    public void setMnMsg(String mnMsg) {
        this.mnMsg = mnMsg;
    }

    public int getNextCount() {
        return nextCount;
    }

    public void setNextCount(int nextCount) {
        this.nextCount = nextCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }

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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getHavePracticeQuestion() {
        return havePracticeQuestion;
    }

    public void setHavePracticeQuestion(int havePracticeQuestion) {
        this.havePracticeQuestion = havePracticeQuestion;
    }

    /**
     * Returns the stored reference itself, so a change a caller makes to the list is seen through
     * this object as well.
     */
    public List<QuestionAboutRsBean.DataBean.QuestionListBean> getQuestionListBeans() {
        return questionListBeans;
    }

    /**
     * Keeps the given list without copying it, so the caller and this object share the same list
     * afterwards.
     */
    public void setQuestionListBeans(List<QuestionAboutRsBean.DataBean.QuestionListBean> questionListBeans) {
        this.questionListBeans = questionListBeans;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getDidUserCount() {
        return didUserCount;
    }

    public void setDidUserCount(int didUserCount) {
        this.didUserCount = didUserCount;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(int passingScore) {
        this.passingScore = passingScore;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getAllScore() {
        return allScore;
    }

    public void setAllScore(int allScore) {
        this.allScore = allScore;
    }
}
