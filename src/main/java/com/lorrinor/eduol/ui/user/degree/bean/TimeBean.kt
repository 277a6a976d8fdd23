/*
 * Serializable holder pairing a list of start times with end times.
 */
package com.lorrinor.eduol.ui.user.degree.bean

import java.io.Serializable

data class TimeBean(val startTime: List<StartTimeBean>,
                    val endTime: List<StartTimeBean>
) : Serializable{
}
