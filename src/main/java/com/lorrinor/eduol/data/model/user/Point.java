package com.lorrinor.eduol.data.model.user;

/**
 * A captcha answer point; Gson writes it as {"x":..,"y":..}.
 */
public class Point {
    private double x;
    private double y;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
