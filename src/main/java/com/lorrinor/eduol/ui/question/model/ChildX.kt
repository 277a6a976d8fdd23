/*
 * Declares an empty class with no properties, used as Child's list element.
 */
package com.lorrinor.eduol.ui.question.model

class ChildX
