/*
 * Pairs an order ID with its order string and holds no logic.
 */
package com.lorrinor.eduol.feature.filedownload

data class AliPayDataBean(
    val OrderID: String,
    val orderStr: String
)
