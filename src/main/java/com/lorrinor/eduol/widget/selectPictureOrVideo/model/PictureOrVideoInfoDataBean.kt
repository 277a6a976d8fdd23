/*
 * Holds one picture or video entry; every field has a default, so an item can be built with only
 * the fields it needs.
 */
package com.lorrinor.eduol.widget.selectPictureOrVideo.model

import android.net.Uri

/**
 * The -1 and Uri.EMPTY defaults let the adapter skip unset sources.
 */
data class PictureOrVideoInfoDataBean(var path: String="",
                                      var name: String="",
                                      var type: Int=-1,
                                      var tag: String = "bratatia",
                                      var isPicture: Boolean=true,
                                      var defaultLocalPath:Int = -1,
                                      var uri: Uri= Uri.EMPTY)
