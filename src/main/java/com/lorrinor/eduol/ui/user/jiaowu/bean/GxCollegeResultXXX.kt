/*
 * Declares an empty class that holds no properties or methods.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

class GxCollegeResultXXX
