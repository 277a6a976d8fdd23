package com.lorrinor.eduol.data.model.study;

import java.io.Serializable;

/**
 * A video attached to a recorded lesson's courseware: its title and play URL.
 */
public class FileVideoUrlBean implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
