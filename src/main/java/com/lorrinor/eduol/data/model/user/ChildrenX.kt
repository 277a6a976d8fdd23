/*
 * Empty class with no fields or members; equality compares references.
 */
package com.lorrinor.eduol.data.model.user

class ChildrenX
