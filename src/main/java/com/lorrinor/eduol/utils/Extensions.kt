package com.lorrinor.eduol.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.lorrinor.eduol.base.BaseApplication
import java.math.BigDecimal
import java.math.RoundingMode

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** dp to px for the context's screen density. */
fun dp2px(dp: Int, context: Context): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/** Shows a short toast from any thread, with the application context. */
fun showToastOnUiThread(msg: String?) {
    val show = Runnable {
        Toast.makeText(BaseApplication.getApplication(), msg ?: "", Toast.LENGTH_SHORT).show()
    }
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else mainHandler.post(show)
}

/** The value rounded half-up to the given number of decimals, e.g. cut(12.5f, 2) = "12.50". */
fun cut(value: Float, decimals: Int): String =
    BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toPlainString()
