package com.lorrinor.eduol.data.model.user

/**
 * Memberless class; instances hold no state, and equality falls back to identity.
 */
class GxCollegeX
