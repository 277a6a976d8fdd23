/*
 * Declares an empty class with no properties; it is not a data class, so instances compare by
 * identity.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

class GxCollegeResultX
