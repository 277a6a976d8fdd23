// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): click on a cell of one column.
package com.bin.david.form.listener;

import com.bin.david.form.data.column.Column;

/** value is the cell text, t the cell's field value, position the row index. */
public interface OnColumnItemClickListener<T> {
    void onClick(Column<T> column, String value, T t, int position);
}
