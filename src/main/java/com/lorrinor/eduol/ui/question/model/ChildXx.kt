/*
 * Declares an empty, property-less class used as Childd's child element type.
 */
package com.lorrinor.eduol.ui.question.model

class ChildXx
