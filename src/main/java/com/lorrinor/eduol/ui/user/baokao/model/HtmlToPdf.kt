/*
 * A serializable holder for a code, a data string and a message.
 */
package com.lorrinor.eduol.ui.user.baokao.model

import java.io.Serializable

class HtmlToPdf(
    var code: String, var data: String, var message: String
) : Serializable
