/*
 * Pairs a display name with an Int value named url.
 */
package com.lorrinor.eduol.ui.user.model

data class MyServiceDataBean(val name: String, val url: Int)
