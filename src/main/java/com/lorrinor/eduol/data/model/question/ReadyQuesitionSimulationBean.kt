/*
 * A mutable, serializable entry with an id, a title and two counts; as a plain class, its equality
 * is by identity.
 */
package com.lorrinor.eduol.data.model.question

import java.io.Serializable

class ReadyQuesitionSimulationBean(
    var id: Int,
    var title: String,
    var didUserCount: Int,
    var validCount: Int
) : Serializable {}
