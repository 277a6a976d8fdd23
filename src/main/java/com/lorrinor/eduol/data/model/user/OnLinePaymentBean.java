package com.lorrinor.eduol.data.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * A tuition order: the student, total price, cover image, courses, the online platform fee, the
 * minutes left to pay (orderTime) and the order's id, name and state (5 is paid).
 */
public class OnLinePaymentBean implements Serializable {
    private GxStudent gxStudent;
    private double allPrice;
    private String url;
    private List<GxCourseListBean> gxCourseList;
    private int expenseState;
    private GxPlatformMap gxPlatformMap;
    private int orderTime;
    private String orderId;
    private String payName;
    private int state;

    public GxStudent getGxStudent() {
        return gxStudent;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public String getUrl() {
        return url;
    }

    public List<GxCourseListBean> getGxCourseList() {
        return gxCourseList;
    }

    public int getExpenseState() {
        return expenseState;
    }

    public GxPlatformMap getGxPlatformMap() {
        return gxPlatformMap;
    }

    public int getOrderTime() {
        return orderTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayName() {
        return payName;
    }

    public int getState() {
        return state;
    }

    public static class GxStudent implements Serializable {
        private String majorName;

        public String getMajorName() {
            return majorName;
        }
    }

    /** One course of the order with its credit and exam type. */
    public static class GxCourseListBean implements Serializable {
        private String name;
        private String courseType;
        private double credit;

        public String getName() {
            return name;
        }

        public String getCourseType() {
            return courseType;
        }

        public double getCredit() {
            return credit;
        }
    }

    /** The online platform fee: amount, kind and state (1 is paid). */
    public static class GxPlatformMap implements Serializable {
        private double money;
        private String type;
        private int state;

        public double getMoney() {
            return money;
        }

        public String getType() {
            return type;
        }

        public int getState() {
            return state;
        }
    }
}
