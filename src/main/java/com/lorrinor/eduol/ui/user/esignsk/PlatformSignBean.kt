package com.lorrinor.eduol.ui.user.esignsk

import java.io.Serializable

/**
 * 平台盖章实体类
 */
data class PlatformSignBean(var accountId: String, var fileId: String, var signfieldId: String) : Serializable
