/*
 * Shows a short toast when the app is paused while neither a home-screen launcher nor this app
 * owns the top running task. onPause combines isHome and isForeground. Both read only the topmost
 * task from getRunningTasks(1) and compare the package of its top activity. getHomes supplies the
 * packages that answer the MAIN/HOME intent, and getinstance hands out one shared instance.
 */
package com.lorrinor.eduol.widget

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast

class ActHijackUtil private constructor() {
    fun onPause(context: Context) {

        // The toast appears only when another app's package is on top. A launcher or this app
        // being on top suppresses it.
        if (!isHome(context) && !isForeground(context)) {
            Toast.makeText(context, "切换至后台运行", Toast.LENGTH_SHORT).show()
        }
    }

    fun isHome(context: Context): Boolean {
        val act = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = act.getRunningTasks(1)
        return getHomes(context).contains(list[0].topActivity!!.packageName)
    }

    private fun getHomes(context: Context): List<String> {
        val names = ArrayList<String>()
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // MATCH_DEFAULT_ONLY keeps activities that declare the DEFAULT category. Every match is
        // collected, so several launchers can be listed.
        val resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (ri in resolveInfo) {
            names.add(ri.activityInfo.packageName)
        }
        return names
    }

    fun isForeground(context: Context): Boolean {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val list = activityManager.getRunningTasks(1)
            if (!list.isEmpty()) {
                val componentName = list[0].topActivity
                if (componentName!!.packageName == context.packageName) {
                    return true
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }

        return false
    }

    companion object {
        private var instance: ActHijackUtil? = null

        fun getinstance(): ActHijackUtil {
            if (instance == null) {
                instance = ActHijackUtil()
            }
            return instance!!
        }
    }
}
