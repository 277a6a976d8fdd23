/*
 * Declares an empty class with no properties or methods, so its instances carry no data.
 */
package com.lorrinor.eduol.data.model.question

class ChildrenX
