/*
 * Groups ScoreOnlinelist records together with a single courseType value.
 */
package com.lorrinor.eduol.data.model.user

data class StuScoreOnlineData(
    val courseType: String,
    val scoreOnlinelist: List<ScoreOnlinelist>
)
