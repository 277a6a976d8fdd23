package com.lorrinor.eduol.data.model.course;

import java.io.Serializable;

/**
 * One home banner: the image to show and the page its click opens (may be empty).
 */
public class HomeBannerBean implements Serializable {
    private String imgUrl;
    private String imgLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgLink() {
        return imgLink;
    }
}
