/*
 * Carries three Int state values and a mutable flags Boolean that defaults to false.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

data class StudentApplyCountDataBean(

        val notPassState: Int,
        val notState: Int,
        val passState: Int,
        // 默认 false
        var flags: Boolean = false
)
