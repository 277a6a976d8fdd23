/*
 * Declares an empty class with no members or constructor arguments.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

class ChildrenX
