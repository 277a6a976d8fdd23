// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): the rows and the columns made from them.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

public class TableData<T> {

    private final String tableName;
    private final List<Column> columns;
    private final List<T> t;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    /** Columns in id order. */
    public List<Column> getColumns() {
        return columns;
    }

    /** The row objects. */
    public List<T> getT() {
        return t;
    }
}
