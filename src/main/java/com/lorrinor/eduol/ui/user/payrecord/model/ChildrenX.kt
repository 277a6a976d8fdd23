/*
 * Declares ChildrenX, an empty Serializable class holding no data.
 */
package com.lorrinor.eduol.ui.user.payrecord.model

import java.io.Serializable

class ChildrenX:Serializable{
}
