/*
 * An empty class with no properties or methods of its own.
 */
package com.lorrinor.eduol.ui.user.jiaowu.bean

class ChildrenXXX
