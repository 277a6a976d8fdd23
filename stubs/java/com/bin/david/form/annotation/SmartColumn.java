// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): marks a bean field as a column.
package com.bin.david.form.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Columns are ordered by id. width, minWidth and minHeight are in dp (0: fit the text).
 * autoCount and autoMerge are accepted but not drawn (no totals row, no merged cells).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SmartColumn {
    int id() default 0;

    String name() default "";

    int width() default 0;

    int minWidth() default 0;

    int minHeight() default 0;

    boolean autoCount() default false;

    boolean autoMerge() default false;
}
