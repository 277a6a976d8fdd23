package com.lorrinor.eduol.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * Files picked through a content Uri, and their sizes.
 */
object FileSizeUtil {

    /**
     * A File for the Uri: the file itself for a file Uri; for a content Uri (scoped storage, API 29+)
     * a copy in the cache dir under the document's display name. Null when it cannot be read.
     */
    fun uriToFileApiQ(context: Context, uri: Uri): File? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path?.let { File(it) }
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        return try {
            val resolver = context.contentResolver
            val fileName = displayName(context, uri)?.substringAfterLast('/') ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file_${System.currentTimeMillis()}"
            val file = File(context.cacheDir, fileName)
            val input = resolver.openInputStream(uri) ?: return null
            input.use { ins -> FileOutputStream(file).use { out -> ins.copyTo(out) } }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The document's display name, or null when the provider gives none. */
    fun displayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    /** The size in bytes, or 0 for a missing file. */
    fun getFileSize(file: File): Long = if (file.exists()) file.length() else 0L
}
