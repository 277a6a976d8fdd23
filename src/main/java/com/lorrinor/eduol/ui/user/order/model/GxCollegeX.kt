/*
 * Declares no properties, so gxCollegeList entries carry nothing beyond identity.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

class GxCollegeX : Serializable
