package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

/**
 * 签署流程数据类
 */
data class PersonflowId(var flowId: String) : Serializable
