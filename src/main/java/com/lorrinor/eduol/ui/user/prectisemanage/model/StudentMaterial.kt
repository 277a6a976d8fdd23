/*
 * Immutable, Serializable record for one student material entry: its name, URL, pass flag,
 * proposal text, timestamps and numeric type, all non-null.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.model

import java.io.Serializable

data class StudentMaterial(
        val correctTime: String,
        val dlId: Int,
        val id: String,
        val managerId: String,
        val materialName: String,
        val materialUrl: String,
        val pass: Int,
        val proposal: String,
        val recordTime: String,
        val type: Int): Serializable
