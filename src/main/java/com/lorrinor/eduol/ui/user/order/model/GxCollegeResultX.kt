/*
 * Declares no properties, so instances are equal only by identity.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

class GxCollegeResultX : Serializable
