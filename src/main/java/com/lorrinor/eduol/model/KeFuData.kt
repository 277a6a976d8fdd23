/*
 * Mutable name, group number and QR code holder, Serializable for Bundles.
 */
package com.lorrinor.eduol.model

import java.io.Serializable

class KeFuData(var name: String, var groupNumber: String, var qrCode: String) : Serializable
