/*
 * Holds one mutable status string; as a data class, equality, hashing, toString and copy all come
 * from that single field.
 */
package com.lorrinor.eduol.data.model.question

data class DataBean(var status: String)
