/*
 * Empty Serializable class; having no properties, it carries no data.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

class GxCollegeX : Serializable {
}
