/*
 * ChildrenX declares no fields and only implements Serializable, so it carries no data.
 */
package com.lorrinor.eduol.ui.user.order.model

import java.io.Serializable

class ChildrenX: Serializable
