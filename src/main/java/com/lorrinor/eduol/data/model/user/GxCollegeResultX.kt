package com.lorrinor.eduol.data.model.user

/**
 * Empty class with no members; its instances carry no data and compare by identity.
 */
class GxCollegeResultX
