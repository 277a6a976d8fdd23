/*
 * Pairs a GXStudent with a GxDegreeApplyStudent as mutable non-null vars, and equality compares
 * both.
 */
package com.lorrinor.eduol.ui.user.degree.bean

data class SubmittedMaterialsInfoBean(
        var gxStudent: GXStudent,
        var gxDegreeApplyStudent: GxDegreeApplyStudent
) {
    override fun toString(): String {
        return "SubmittedMaterialsInfoBean(gxStudent=$gxStudent, gxDegreeApplyStudent=$gxDegreeApplyStudent)"
    }
}
