package com.lorrinor.eduol.data.model.course;

import java.io.Serializable;

/**
 * One project type on the home page; its certificate entries are ChildrensBean.
 */
public class HomeProjectTypeBean implements Serializable {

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
