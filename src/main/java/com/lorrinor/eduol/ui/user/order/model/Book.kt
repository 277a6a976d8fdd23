/*
 * Holds one book product record, with its photos, comments, grade, items and categories, as
 * read-only values; equality, hashing and copy compare every constructor property.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

/**
 * Java serialization also writes each nested element and the grade, so those types must be
 * serializable too.
 */
data class Book(
    val bookPhotoList: List<BookPhoto>,
    val briefIntroduction: String,
    val categoryId: String,
    val comment: List<Comment>,
    val count: Int,
    val courseId: Int,
    val createDate: String,
    val createUserId: Int,
    val deliveryMethod: Int,
    val discountPrice: Int,
    val dlId: Int,
    val grade: Grade,
    val id: Int,
    val isPutOnShelves: Int,
    val isTop: Int,
    val itemsId: String,
    val itemsList: List<Items>,
    val marketPrice: Int,
    val name: String,
    val productDescription: String,
    val sales: Int,
    val service: String,
    val shopCategoryList: List<ShopCategory>,
    val size: Int,
    val subjectId: String,
    val updateDate: String,
    val warehousingTime: String
) : Serializable
