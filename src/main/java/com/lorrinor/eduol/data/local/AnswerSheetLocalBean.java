package com.lorrinor.eduol.data.local;

import java.io.Serializable;

/**
 * One cell of the answer sheet: type 0 is a section title (typeName), type 1 a question at
 * position with its answer result (resultType).
 */
public class AnswerSheetLocalBean implements Serializable {
    private String typeName;
    private int type;
    private int position;
    private int resultType;

    public AnswerSheetLocalBean(String typeName, int type, int position, int resultType) {
        this.typeName = typeName;
        this.type = type;
        this.position = position;
        this.resultType = resultType;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getResultType() {
        return resultType;
    }
}
