package com.lorrinor.eduol.data.model.study;

import java.io.Serializable;

/**
 * A video type (material kind) as shown in the subject switcher: its id and name.
 */
public class VideoTypeLocalBean implements Serializable {
    private int type;
    private String name;

    public VideoTypeLocalBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
