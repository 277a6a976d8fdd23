/*
 * Carries an upload time with a reassignable video URL and paper id, serializable through java.io.
 */
package com.lorrinor.eduol.data.model.question

import java.io.Serializable

data class VideoBean(val upLoadTime: String, var videoUrl: String, var paperId: Int) :
    Serializable
