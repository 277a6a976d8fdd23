/*
 * Declares an empty class with no properties, fields or methods.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

class GxCollegeX
