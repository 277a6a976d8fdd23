/*
 * Converts between dp and px using the context's display density, adding 0.5 before truncation to
 * round; 10dp at density 2.75 gives 28px.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;

public class DisplayUtil {

    public static  int dip2px(Context context,Float dpValue) {
        float px = dpValue;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px * scale + 0.5);
    }

    public static int  px2dip(Context context, Float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }
}
