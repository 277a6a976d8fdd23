/*
 * Shows a drawing view in a centred pop whose buttons undo, redo, clear, cancel or save. Saving
 * renders the view onto a white bitmap, writes it to a new PNG in the cache directory, and reports
 * both the bitmap and the file path. With no listener set, cancel and a successful save dismiss
 * the pop themselves.
 */
package com.lorrinor.eduol.pop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.Toast

import com.lorrinor.eduol.R
import com.lorrinor.eduol.widget.CustomDrawingView
import com.lxj.xpopup.core.CenterPopupView

import java.io.File
import java.io.FileOutputStream

/**
 * 插图: a drawing pad for a short answer. Save writes the drawing as a PNG in the cache directory
 * and hands the bitmap and its path to the listener; cancel hands null and an empty path. The
 * listener closes the pop.
 */
class ChaTuPop(private val activity: Activity) : CenterPopupView(activity) {

    private var saveBmListener: ((Bitmap?, String) -> Unit)? = null

    fun setSaveBmListener(listener: (Bitmap?, String) -> Unit) {
        saveBmListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_cha_tu
    }

    override fun onCreate() {
        super.onCreate()
        val drawingView = findViewById<CustomDrawingView>(R.id.drawingView)
        findViewById<View>(R.id.tvChaTuUndo).setOnClickListener { drawingView.undo() }
        findViewById<View>(R.id.tvChaTuRedo).setOnClickListener { drawingView.redo() }
        findViewById<View>(R.id.tvChaTuClear).setOnClickListener { drawingView.clear() }
        findViewById<View>(R.id.tvChaTuCancel).setOnClickListener {
            // invoke returns Unit, which is non-null, so ?: reaches dismiss only when no listener
            // is set.
            saveBmListener?.invoke(null, "") ?: dismiss()
        }
        findViewById<View>(R.id.tvChaTuSave).setOnClickListener { save(drawingView) }
    }

    private fun save(drawingView: CustomDrawingView) {
        // Before layout, width and height are 0 and createBitmap would throw, so the tap is
        // ignored.
        if (drawingView.width <= 0 || drawingView.height <= 0) return
        val bitmap = Bitmap.createBitmap(drawingView.width, drawingView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background is painted first so strokes land on white rather than on transparent
        // pixels in the PNG.
        canvas.drawColor(Color.WHITE)
        drawingView.draw(canvas)
        // The timestamp in the name keeps each save in a separate file, so two saves give two
        // paths.
        val file = File(activity.cacheDir, "chatu_" + System.currentTimeMillis() + ".png")
        try {
            // use closes the stream even if compress throws. The quality value 100 has no effect
            // on lossless PNG.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the listener is not called and the pop stays open.
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
            return
        }
        saveBmListener?.invoke(bitmap, file.absolutePath) ?: dismiss()
    }
}
