/*
 * Holds a locally kept answer to one question: an id, an objective answer, a subjective answer and
 * a question type id. Each of the four constructors fills more fields than the one before it. Any
 * field a constructor leaves out keeps its default: null for the answer strings and 0 for
 * questionTypeId.
 */
package com.lorrinor.eduol.data.model.question;

import java.io.Serializable;

public class AnswerResultLocalBean implements Serializable {

    private int id;
    private String obAnswer;
    private String subAnswer;
    private int questionTypeId;//题型id

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObAnswer() {
        return obAnswer;
    }

    public void setObAnswer(String obAnswer) {
        this.obAnswer = obAnswer;
    }

    public String getSubAnswer() {
        return subAnswer;
    }

    public void setSubAnswer(String subAnswer) {
        this.subAnswer = subAnswer;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }

    /**
     * Leaves every field at its default so the setters can fill them afterwards.
     */
    public AnswerResultLocalBean() {
    }

    /**
     * For example, new AnswerResultLocalBean(7, "A") leaves subAnswer null and questionTypeId 0.
     */
    public AnswerResultLocalBean(int id, String obAnswer) {
        this.id = id;
        this.obAnswer = obAnswer;
    }

    public AnswerResultLocalBean(int id, String obAnswer, String subAnswer) {
        this.id = id;
        this.obAnswer = obAnswer;
        this.subAnswer = subAnswer;
    }

    /**
     * The only constructor that sets questionTypeId.
     */
    public AnswerResultLocalBean(int id, String obAnswer, String subAnswer, int questionTypeId) {
        this.id = id;
        this.obAnswer = obAnswer;
        this.subAnswer = subAnswer;
        this.questionTypeId = questionTypeId;
    }
}
