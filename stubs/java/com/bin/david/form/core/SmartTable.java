// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): a View that draws annotated beans as a grid.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.bin.david.form.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * setData reads the @SmartColumn fields of the rows' class (ordered by id) into columns at once.
 * The table draws, from the top: the @SmartTable name (showTableTitle), the A, B, C... row
 * (showXSequence), the column titles, then one line per row; the 1, 2, 3... column
 * (showYSequence) on the left. It scrolls by dragging; fixed columns stay at the left edge. A tap
 * on a cell calls its column's OnColumnItemClickListener.
 */
public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final int padding;
    private final int touchSlop;
    private TableData<T> tableData;

    // Layout worked out in onMeasure.
    private int tableTitleHeight;
    private int xSequenceHeight;
    private int columnTitleHeight;
    private int rowHeight;
    private int ySequenceWidth;
    private int contentWidth;
    private int contentHeight;

    private int scrollXOffset;
    private int scrollYOffset;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = DensityUtils.dp2px(context, 8);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TableConfig getConfig() {
        return config;
    }

    /** Null until setData. */
    public TableData<T> getTableData() {
        return tableData;
    }

    /** Replaces the rows; columns come from the annotations of the first row's class. */
    public void setData(List<T> data) {
        // A null or empty list still gives an empty table, and a row class without @SmartTable
        // still gets its columns and an empty title. The library's annotation parser instead
        // returns null and leaves the data unset unless the first row's class carries @SmartTable.
        List<T> rows = data == null ? new ArrayList<T>() : data;
        List<Column> columns = new ArrayList<>();
        String name = "";
        if (!rows.isEmpty()) {
            Class<?> cls = rows.get(0).getClass();
            com.bin.david.form.annotation.SmartTable table =
                    cls.getAnnotation(com.bin.david.form.annotation.SmartTable.class);
            if (table != null) {
                name = table.name();
            }
            final List<Field> fields = new ArrayList<>();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getAnnotation(SmartColumn.class) != null) {
                        fields.add(f);
                    }
                }
            }
            // Stable sort: equal ids keep declaration order.
            Collections.sort(fields, (a, b) -> Integer.compare(
                    a.getAnnotation(SmartColumn.class).id(), b.getAnnotation(SmartColumn.class).id()));
            for (Field f : fields) {
                SmartColumn sc = f.getAnnotation(SmartColumn.class);
                f.setAccessible(true);
                Column<Object> column = new Column<>(
                        TextUtils.isEmpty(sc.name()) ? f.getName() : sc.name(), f.getName(),
                        sc.width(), sc.minWidth(), sc.minHeight());
                for (T row : rows) {
                    try {
                        column.getDatas().add(f.get(row));
                    } catch (IllegalAccessException e) {
                        column.getDatas().add(null);
                    }
                }
                columns.add(column);
            }
        }
        tableData = new TableData<>(name, rows, columns);
        scrollXOffset = 0;
        scrollYOffset = 0;
        requestLayout();
        invalidate();
    }

    private FontStyle titleStyle() {
        return config.getColumnTitleStyle() != null ? config.getColumnTitleStyle() : new FontStyle();
    }

    private FontStyle contentStyle() {
        return config.getContentStyle() != null ? config.getContentStyle() : new FontStyle();
    }

    private LineStyle gridStyle() {
        return config.getContentGridStyle() != null ? config.getContentGridStyle() : new LineStyle();
    }

    private int textHeight(FontStyle style) {
        style.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private int rowCount() {
        return tableData == null ? 0 : tableData.getT().size();
    }

    private void computeLayout() {
        contentWidth = 0;
        contentHeight = 0;
        if (tableData == null) {
            return;
        }
        FontStyle title = titleStyle();
        FontStyle content = contentStyle();
        int rows = rowCount();
        tableTitleHeight = config.isShowTableTitle() && !TextUtils.isEmpty(tableData.getTableName())
                ? textHeight(title) + 2 * padding : 0;
        xSequenceHeight = config.isShowXSequence() ? textHeight(content) + 2 * padding : 0;
        columnTitleHeight = textHeight(title) + 2 * config.getColumnTitleVerticalPadding();
        rowHeight = textHeight(content) + 2 * padding;
        content.fillPaint(paint);
        ySequenceWidth = config.isShowYSequence() ? (int) paint.measureText(String.valueOf(Math.max(rows, 1))) + 2 * padding : 0;
        int width = ySequenceWidth;
        for (Column column : tableData.getColumns()) {
            title.fillPaint(paint);
            float text = paint.measureText(column.getColumnName());
            content.fillPaint(paint);
            for (int r = 0; r < rows; r++) {
                text = Math.max(text, paint.measureText(column.format(r)));
            }
            int w = (int) Math.ceil(text) + 2 * padding;
            w = Math.max(w, DensityUtils.dp2px(getContext(), column.getWidth()));
            w = Math.max(w, DensityUtils.dp2px(getContext(), column.getMinWidth()));
            column.setComputeWidth(w);
            width += w;
            rowHeight = Math.max(rowHeight, DensityUtils.dp2px(getContext(), column.getMinHeight()));
        }
        contentWidth = width;
        contentHeight = tableTitleHeight + xSequenceHeight + columnTitleHeight + rows * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeLayout();
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Left edge (view coordinates, scroll applied) where column index is drawn. */
    private int columnLeft(int index) {
        List<Column> columns = tableData.getColumns();
        int natural = getPaddingLeft() + ySequenceWidth;
        int pinned = getPaddingLeft() + ySequenceWidth;
        for (int i = 0; i < index; i++) {
            natural += columns.get(i).getComputeWidth();
            if (columns.get(i).isFixed()) {
                pinned += columns.get(i).getComputeWidth();
            }
        }
        int left = natural - scrollXOffset;
        return columns.get(index).isFixed() ? Math.max(left, pinned) : left;
    }

    private int rowsTop() {
        return getPaddingTop() - scrollYOffset + tableTitleHeight + xSequenceHeight + columnTitleHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        computeLayout();
        clampScroll();
        List<Column> columns = tableData.getColumns();
        // Movable columns first, fixed ones over them.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).isFixed() == (pass == 1)) {
                    drawColumn(canvas, i);
                }
            }
        }
        int top = getPaddingTop() - scrollYOffset;
        if (tableTitleHeight > 0) {
            rect.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + tableTitleHeight);
            drawText(canvas, tableData.getTableName(), titleStyle(), null);
        }
        // The number column is drawn last at the left padding edge, without the horizontal scroll
        // offset, so it always stays in view on a white fill over the scrolled cells. In the
        // library it scrolls away sideways unless its fixed-Y-sequence option is set.
        if (ySequenceWidth > 0) {
            int y = rowsTop();
            for (int r = 0; r < rowCount(); r++) {
                rect.set(getPaddingLeft(), y, getPaddingLeft() + ySequenceWidth, y + rowHeight);
                drawCell(canvas, String.valueOf(r + 1), contentStyle(), null, Color.WHITE);
                y += rowHeight;
            }
        }
    }

    private void drawColumn(Canvas canvas, int index) {
        Column column = tableData.getColumns().get(index);
        int left = columnLeft(index);
        int right = left + column.getComputeWidth();
        int y = getPaddingTop() - scrollYOffset + tableTitleHeight;
        if (xSequenceHeight > 0) {
            rect.set(left, y, right, y + xSequenceHeight);
            drawCell(canvas, sequenceName(index), contentStyle(), null, Color.WHITE);
            y += xSequenceHeight;
        }
        rect.set(left, y, right, y + columnTitleHeight);
        BaseBackgroundFormat titleBackground = config.getColumnTitleBackground();
        if (titleBackground != null) {
            titleBackground.drawBackground(canvas, rect, paint);
        } else if (column.isFixed()) {
            fill(canvas, Color.WHITE);
        }
        drawGrid(canvas);
        drawText(canvas, column.getColumnName(), titleStyle(), null);
        y += columnTitleHeight;
        for (int r = 0; r < rowCount(); r++) {
            rect.set(left, y, right, y + rowHeight);
            drawCell(canvas, column.format(r), contentStyle(), column.getTextColor(), column.isFixed() ? Color.WHITE : 0);
            y += rowHeight;
        }
    }

    private void drawCell(Canvas canvas, String text, FontStyle style, Integer color, int background) {
        if (background != 0) {
            fill(canvas, background);
        }
        drawGrid(canvas);
        drawText(canvas, text, style, color);
    }

    private void fill(Canvas canvas, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    private void drawGrid(Canvas canvas) {
        gridStyle().fillPaint(paint);
        canvas.drawRect(rect, paint);
    }

    private void drawText(Canvas canvas, String text, FontStyle style, Integer color) {
        style.fillPaint(paint);
        if (color != null) {
            paint.setColor(color);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, rect.centerX(), baseline, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** A, B, ..., Z, AA, AB, ... */
    private static String sequenceName(int index) {
        StringBuilder sb = new StringBuilder();
        int n = index + 1;
        while (n > 0) {
            n--;
            sb.insert(0, (char) ('A' + n % 26));
            n /= 26;
        }
        return sb.toString();
    }

    private void clampScroll() {
        int maxX = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
        int maxY = Math.max(0, contentHeight + getPaddingTop() + getPaddingBottom() - getHeight());
        scrollXOffset = Math.max(0, Math.min(scrollXOffset, maxX));
        scrollYOffset = Math.max(0, Math.min(scrollYOffset, maxY));
    }

    /**
     * Dragging moves the grid directly and stops when the finger lifts. There is no fling and no
     * pinch zoom, both of which the library's SmartTable view supports.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    scrollXOffset += (int) (lastX - event.getX());
                    scrollYOffset += (int) (lastY - event.getY());
                    clampScroll();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    clickAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @SuppressWarnings("unchecked")
    private void clickAt(float x, float y) {
        int top = rowsTop();
        if (y < top || rowHeight <= 0) {
            return;
        }
        int row = (int) ((y - top) / rowHeight);
        if (row >= rowCount()) {
            return;
        }
        List<Column> columns = tableData.getColumns();
        // Fixed columns are drawn on top, so they are hit first.
        for (int pass = 1; pass >= 0; pass--) {
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                if (column.isFixed() != (pass == 1)) {
                    continue;
                }
                int left = columnLeft(i);
                if (x >= left && x < left + column.getComputeWidth()) {
                    OnColumnItemClickListener listener = column.getOnColumnItemClickListener();
                    if (listener != null) {
                        listener.onClick(column, column.format(row), column.getDatas().get(row), row);
                    }
                    return;
                }
            }
        }
    }
}
