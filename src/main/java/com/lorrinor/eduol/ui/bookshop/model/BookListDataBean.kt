/*
 * Holds one book-shop product record as an immutable data class. It has plain fields for text,
 * ids, prices and counts, nested lists of photos, comments, items and shop categories, and a
 * single grade object. Dates stay as strings and flags such as isTop stay as integers, with no
 * parsing here.
 */
package com.lorrinor.eduol.ui.bookshop.model

import java.io.Serializable

/**
 * Equality, hashCode and copy are built from every constructor property. Because the class is
 * Serializable, writing it with Java serialization succeeds only if BookPhoto, Comment, Grade,
 * Items and ShopCategory are serializable too.
 */
data class BookListDataBean(
      val bookPhotoList      : List<BookPhoto>,
      val     briefIntroduction      : String,
      val     categoryId             : String,
      val     comment                : ArrayList<Comment>,
      val     count                  : Int,
      val     courseId               : Int,
      val     createDate             : String,
      val     createUserId           : Int,
      val     deduction              : Float,
      val     deliveryMethod         : Int,
      val     discountPrice          : Int,
      val     dlId                   : Int,
      val     grade                  : Grade,
      val     id                     : Int,
      val     isPutOnShelves         : Int,
      val     isTop                  : Int,
      val     itemsId                : String,
      val     itemsList              : List<Items>,
      val     marketPrice            : Int,
      val     name                   : String,
      val     productDescription     : String,
      val     sales                  : Int,
      val     service                : String,
      val     shopCategoryList       : List<ShopCategory>,
      val     size                   : Int,
      val     subjectId              : String,
      val     updateDate             : String,
      val     warehousingTime        : String
) : Serializable
