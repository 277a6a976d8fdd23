/*
 * Serializable record of a material entry whose fields are fixed once built, except name and
 * proposal.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.model

import java.io.Serializable

data class StudentMaterial(
        val dlId: Int,
        val id: String,
        val managerId: String,
        val materialUrl: String,
        val materialName: String,
        val pass: Int,
        val passTime: String,
        val recordTime: String,
        val type: Int,
        var name: String = "",
        var proposal: String = ""
) : Serializable
