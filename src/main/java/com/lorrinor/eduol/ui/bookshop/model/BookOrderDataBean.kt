/*
 * Holds one book order as a mutable data class, with equals, hashCode and copy built from all
 * seventeen constructor properties.
 */
package com.lorrinor.eduol.ui.bookshop.model

/**
 * Every parameter has a default, so a no-argument constructor exists; Int fields start at -1 and
 * String fields empty.
 */
data class BookOrderDataBean constructor(
    var account: String  = "",
    var address: String  = "",
    var allmoney: Int = -1,
    var bookPhotoUrl: String = "",
    var dlId: Int  = -1,
    var dtime: String  = "",
    var isdel: Int = -1,
    var orderFrom: Int  = -1,
    var orderID: String  = "",
    var paymoney: Int  = -1,
    var paytype: String  = "",
    var recipientName: String = "",
    var recipientPhone: String  = "",
    var remarks: String  = "",
    var shipWay: Int  = -1,
    var state: Int  = -1,
    var userPhotoUrl: String  = ""
) {

}
