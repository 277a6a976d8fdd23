/*
 * Loading and Success hold optional text; Fail holds a Throwable, all exposed as msg.
 */
package com.lorrinor.eduol.api

/**
 *  Loadstate
 */
sealed class LoadState(val msg: Any) {
    class Loading(msg: String = "") : LoadState(msg)
    class Success(msg: String = "") : LoadState(msg)
    class Fail(msg: Throwable) : LoadState(msg)
}
