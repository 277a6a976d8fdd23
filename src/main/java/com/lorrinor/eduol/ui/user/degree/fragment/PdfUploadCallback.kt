/*
 * Handles the server's reply to a PDF upload: it stores the returned address in one of the
 * fragment's three URL fields and switches that slot's views between the empty placeholder and the
 * opened-PDF panel. The callback runs on OkHttp's worker thread. The fragment's flags and URL
 * fields are read and written there, and every view change is posted to the activity's UI thread.
 * The fragment must set a flag before the upload starts, and every path through onResponse clears
 * all three flags afterwards.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.remote.BaseResultString

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp callback for one PDF upload. The fragment's three flags choose which of its three PDF
 * slots gets the result. If several are set, the first in the order paperElectronic,
 * paperOpenElectronic, paperTaskElectronic wins.
 */
class PdfUploadCallback(val fragment: SubmiteResourceFragment) : Callback {

    /**
     * Logs and shows the failure toast. The flags and views stay as they were.
     */
    override fun onFailure(call: Call, e: IOException) {
        Log.d("lyll", "upload onFailure is $e")
        ToastUtils.showShort("上传失败")
    }

    /**
     * Reads the body text, parses it with Gson and treats a status of 1 as success. Any other
     * status, or any exception thrown inside the second try, goes to one of the two failure paths.
     */
    override fun onResponse(call: Call, response: Response) {
        // Stays null if reading the body throws. Gson then returns null for the null input, the
        // cast to a non-null type fails, and the catch at the end handles it.
        var res: String? = null
        try {
            // The body can be read only once, so this text is the single copy used for both
            // logging and parsing.
            res = response.body!!.string()
            Log.d("lyll", "upload onResponse is $res")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val result: BaseResultString<Any>
        val gson = Gson()
        try {
            // Gson sees only the raw class here, so the cast to BaseResultString<Any> is
            // unchecked.
            result = gson.fromJson(res, BaseResultString::class.java) as BaseResultString<Any>
            // Text such as "1" selects the success branch and "0" selects the failure branch.
            // Non-numeric or null text throws NumberFormatException, which the catch below
            // handles.
            if (Integer.parseInt(result.s) == 1) {
                if (fragment.paperElectronic) {
                    // The field is set on the worker thread before the UI block is posted. The
                    // block reads the field rather than result, so it shows whatever value the
                    // field holds when the block runs.
                    fragment.paperElectronicUrl = result.v.toString()
                    // activity is null once the fragment is detached. The !! then throws here, and
                    // the outer catch clears the flags and shows the toast.
                    fragment.activity!!.runOnUiThread {
                        // An empty address shows the upload placeholder again instead of a blank
                        // PDF panel.
                        if (!TextUtils.isEmpty(fragment.paperElectronicUrl)) {
                            fragment.requireView().findViewById<ImageView>(R.id.ivPaperElectronicUrl).visibility = View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tvElectronicword).visibility = View.GONE
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdf).visibility = View.VISIBLE
                            // The ?: "" only satisfies the nullable type, because the emptiness
                            // check above has already ruled out null.
                            fragment.showPdf(fragment.paperElectronicUrl ?: "", fragment.requireView().findViewById(R.id.tv_pdf_name), fragment.requireView().findViewById(R.id.tvDownLoad))
                        } else {
                            fragment.requireView().findViewById<ImageView>(R.id.ivPaperElectronicUrl).visibility = View.VISIBLE
                            fragment.requireView().findViewById<TextView>(R.id.tvElectronicword).visibility = View.VISIBLE
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdf).visibility = View.GONE
                        }
                    }
                } else if (fragment.paperOpenElectronic) {
                    // Same flow as the first slot, using the open-slot field and its views.
                    fragment.paperOpenElectronicUrl = result.v.toString()
                    fragment.activity!!.runOnUiThread {
                        if (!TextUtils.isEmpty(fragment.paperOpenElectronicUrl)) {
                            fragment.requireView().findViewById<ImageView>(R.id.ivPaperOpenElectronicUrl).visibility = View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tvOpenElectronicword).visibility = View.GONE
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdfOpen).visibility = View.VISIBLE
                            fragment.showPdf(fragment.paperOpenElectronicUrl ?: "", fragment.requireView().findViewById(R.id.tv_pdf_Openname), fragment.requireView().findViewById(R.id.tvOpenDownLoad))
                        } else {
                            fragment.requireView().findViewById<ImageView>(R.id.ivPaperOpenElectronicUrl).visibility = View.VISIBLE
                            fragment.requireView().findViewById<TextView>(R.id.tvOpenElectronicword).visibility = View.VISIBLE
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdfOpen).visibility = View.GONE
                        }
                    }
                } else if (fragment.paperTaskElectronic) {
                    // Same flow again, using the task-slot field and its views.
                    fragment.paperTaskElectronicUrl = result.v.toString()
                    fragment.activity!!.runOnUiThread {
                        if (!TextUtils.isEmpty(fragment.paperTaskElectronicUrl)) {
                            fragment.requireView().findViewById<ImageView>(R.id.ivPaperTaskElectronicUrl).visibility = View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tvTaskElectronicword).visibility = View.GONE
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdfTask).visibility = View.VISIBLE
                            fragment.showPdf(fragment.paperTaskElectronicUrl ?: "", fragment.requireView().findViewById(R.id.tv_pdf_Taskname), fragment.requireView().findViewById(R.id.tvTaskDownLoad))
                        } else {
                            fragment.requireView().findViewById<ImageView>(R.id.ivPaperTaskElectronicUrl).visibility = View.VISIBLE
                            fragment.requireView().findViewById<TextView>(R.id.tvTaskElectronicword).visibility = View.VISIBLE
                            fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdfTask).visibility = View.GONE
                        }
                    }
                }
                // The flags are cleared right after the UI block is posted. This is safe because
                // the block reads only the URL fields and views.
                fragment.paperElectronic = false
                fragment.paperOpenElectronic = false
                fragment.paperTaskElectronic = false
            } else {
                // On a non-1 status the stored URL is left unchanged. Only the chosen slot's views
                // are reset to the placeholder, and the toast is shown on the UI thread.
                if (fragment.paperElectronic) {
                    fragment.activity!!.runOnUiThread {
                        fragment.requireView().findViewById<ImageView>(R.id.ivPaperElectronicUrl).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.tvElectronicword).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdf).visibility = View.GONE
                        ToastUtils.showShort("上传失败")
                    }
                } else if (fragment.paperOpenElectronic) {
                    fragment.activity!!.runOnUiThread {
                        fragment.requireView().findViewById<ImageView>(R.id.ivPaperOpenElectronicUrl).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.tvOpenElectronicword).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdfOpen).visibility = View.GONE
                        ToastUtils.showShort("上传失败")
                    }
                } else if (fragment.paperTaskElectronic) {
                    fragment.activity!!.runOnUiThread {
                        fragment.requireView().findViewById<ImageView>(R.id.ivPaperTaskElectronicUrl).visibility = View.VISIBLE
                        fragment.requireView().findViewById<TextView>(R.id.tvTaskElectronicword).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ConstraintLayout>(R.id.clOpenPdfTask).visibility = View.GONE
                        ToastUtils.showShort("上传失败")
                    }
                }
                // The flags are cleared here too, so the next upload must set its flag again.
                fragment.paperElectronic = false
                fragment.paperOpenElectronic = false
                fragment.paperTaskElectronic = false
            }
        } catch (e: Exception) {
            // Parse and lookup failures land here. The views are left untouched, and the toast is
            // shown straight from the worker thread.
            fragment.paperElectronic = false
            fragment.paperOpenElectronic = false
            fragment.paperTaskElectronic = false
            ToastUtils.showShort("上传失败")
        }
    }
}
