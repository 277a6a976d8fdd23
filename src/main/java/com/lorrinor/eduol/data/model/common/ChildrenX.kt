/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.lorrinor.eduol.data.model.common

class ChildrenX
