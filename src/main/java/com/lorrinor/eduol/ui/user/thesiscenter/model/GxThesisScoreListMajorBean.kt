/*
 * Pairs two serializable ListTimesBean lists; both properties are var, so either list can be
 * replaced after construction.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.model

import java.io.Serializable

data class GxThesisScoreListMajorBean(
        var scoreListTimes: List<ListTimesBean>,
        var scoreListMajors: List<ListTimesBean>
) : Serializable
