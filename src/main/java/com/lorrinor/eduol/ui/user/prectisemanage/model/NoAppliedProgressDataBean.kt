package com.lorrinor.eduol.ui.user.prectisemanage.model

/**
 * 申请进度
 */


data class NoAppliedProgressDataBean(
        val name: String,
        var iconResId: Int,
        var isTop: Boolean = false,//是否是顶部

        var isBottom: Boolean = false

)
