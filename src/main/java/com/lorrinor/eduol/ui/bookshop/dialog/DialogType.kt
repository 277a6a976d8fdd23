/*
 * Chooses which text and button set DeleteAddressDialog displays.
 */
package com.lorrinor.eduol.ui.bookshop.dialog

enum class DialogType {
    DELETE_ADDRESS, NEW_ADDRESS, CONFIRM_RECEIPT, ADDRESS_LOSS
}
