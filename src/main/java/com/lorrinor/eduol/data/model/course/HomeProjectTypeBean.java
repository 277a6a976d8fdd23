package com.lorrinor.eduol.data.model.course;

import java.io.Serializable;
import java.util.List;

/**
 * One project type on the home page with its certificate entries (childrens).
 */
public class HomeProjectTypeBean implements Serializable {
    private String name;
    private List<ChildrensBean> childrens;

    public String getName() {
        return name;
    }

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    /** One certificate entry: id -1 is a placeholder without an icon. */
    public static class ChildrensBean implements Serializable {
        private int id;
        private String name;
        private String iconUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
