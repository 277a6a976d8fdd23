/*
 * An empty plain class, so ScoreOnlinelist list elements compare by identity.
 */
package com.lorrinor.eduol.ui.question.model

class ScoreOnlinelistX
