/*
 * Receives an upload result as an RxJava Observer and, on the UI thread, stores the returned
 * string in one of the fragment's URL fields and shows the local image from uri in the matching
 * ImageView. Which slot is filled depends on the fragment's boolean flags, checked in a fixed
 * order; the first set flag is cleared so the next upload can target another slot. A flag must be
 * set before the upload starts; if none is set, the result is only logged.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.net.Uri
import android.widget.ImageView

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UploadObserver(private val fragment: SubmiteResourceFragment, private val uri: Uri): Observer<String> {
    override fun onComplete() {
        MyLog.Logd("getGxThesisMaterial  onComplete ")
    }

    override fun onSubscribe(d: Disposable) {

        MyLog.Logd("getGxThesisMaterial  onSubscribe ")
    }

    override fun onNext(t: String) {
        MyLog.Logd("getGxThesisMaterial  next is " + Gson().toJson(t))
        // Views may only be touched on the main thread, and this callback may run on a background
        // scheduler, so the flag and view updates are posted with runOnUiThread.
        fragment.activity!!.runOnUiThread{
            // If several flags are set, only the first in this order is handled: front, back,
            // grade, photo, couserrade, graduationCard, recheckingRate.
            if (fragment.frontIdcard) {
                //正面
                fragment.frontIdcard = false
                fragment.frontIdcardUrl = t

                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivFrontIdcard), R.mipmap.icon_back_idcard, 10)
            } else if (fragment.backIdcard) {
                //反面
                fragment.backIdcard = false
                fragment.backIdcardUrl = t
                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivIdCard), R.mipmap.icon_front_idcard, 10)
            } else if (fragment.grade) {
                //成绩表
                fragment.grade = false
                fragment.gradeUrl = t
                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivgrade), R.mipmap.icon_degree_grade, 10)
            } else if (fragment.photo) {
                //证书
                fragment.photo = false
                fragment.photoUrl = t
                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivPhoto), R.mipmap.icon_grade_zhengshu, 10)
            } else if (fragment.couserrade) {
                fragment.couserrade = false
                fragment.couserGrade = t
                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivCouserrade), R.mipmap.icon_front_idcard, 10)
            } else if (fragment.graduationCard) {
                //毕业证书
                fragment.graduationCard = false
                fragment.graduationCardImgUrl = t
                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivGraduationCardImgUrl), R.mipmap.icon_diploma, 10)
            } else if (fragment.recheckingRate) {
                fragment.recheckingRate = false
                fragment.recheckingRateImgUrl = t
                GlideImageLoader.loadImage(fragment.requireContext(), uri, fragment.requireView().findViewById<ImageView>(R.id.ivRecheckingRateImgUrl), R.mipmap.icon_sign_up, 10)
            }
        }

    }

    override fun onError(e: Throwable) {
        // Errors are only logged and no flag is reset, so the pending slot stays selected for
        // whatever result arrives next.
        MyLog.Logd("getGxThesisMaterial  onError is " + Gson().toJson(e))
    }

}
