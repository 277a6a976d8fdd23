// Stand-in for LitePal 3.x (org.litepal:core): the chained query returned by LitePal.where(...).
package org.litepal;

import org.litepal.crud.ModelTable;

import java.util.List;

/** A where clause with its arguments and an optional row limit. */
public class FluentQuery {

    String where;
    String[] whereArgs;
    private String limit;

    FluentQuery() {
    }

    /** Returns at most value rows. */
    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    /** Runs the query on the model's table; the list is an ArrayList. */
    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(where, whereArgs, limit);
    }
}
