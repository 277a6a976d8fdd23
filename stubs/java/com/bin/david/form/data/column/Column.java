// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): one table column, built from an annotated field.
package com.bin.david.form.data.column;

import com.bin.david.form.listener.OnColumnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** T is the type of the column's cell values. */
public class Column<T> {

    private final String columnName;
    private final String fieldName;
    private final int width;
    private final int minWidth;
    private final int minHeight;
    private final List<T> datas = new ArrayList<>();
    private boolean fixed;
    private Integer textColor;
    private OnColumnItemClickListener<T> onColumnItemClickListener;
    private int computeWidth;

    /** width, minWidth and minHeight in dp (0: none). */
    public Column(String columnName, String fieldName, int width, int minWidth, int minHeight) {
        this.columnName = columnName;
        this.fieldName = fieldName;
        this.width = width;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getWidth() {
        return width;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /** Cell values, one per row. */
    public List<T> getDatas() {
        return datas;
    }

    /** The text drawn for a row: the value's toString(), "" for null. */
    public String format(int position) {
        T value = datas.get(position);
        return value == null ? "" : value.toString();
    }

    /** A fixed column stays in place while the table scrolls sideways. */
    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /** Text colour of this column's cells; null means the table's content style. */
    public Integer getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public OnColumnItemClickListener<T> getOnColumnItemClickListener() {
        return onColumnItemClickListener;
    }

    public void setOnColumnItemClickListener(OnColumnItemClickListener<T> onColumnItemClickListener) {
        this.onColumnItemClickListener = onColumnItemClickListener;
    }

    /** Width in px worked out by the table when it lays out. */
    public int getComputeWidth() {
        return computeWidth;
    }

    public void setComputeWidth(int computeWidth) {
        this.computeWidth = computeWidth;
    }
}
