/*
 * Tells an explicit new value apart from leaving a field untouched, and NoChange fits any
 * FieldUpdate type.
 */
package com.zenrenix.model

// Generic wrapper for update semantics
sealed class FieldUpdate<out T> {
    data class Update<T>(val value: T) : FieldUpdate<T>()
    object NoChange : FieldUpdate<Nothing>()
    /**
     * Update(null) also yields null here, so use shouldUpdate to tell setting null apart from
     * NoChange.
     */
    val valueOrNull: T?
        get() = when (this) {
            is Update -> value
            is NoChange -> null
        }
    fun shouldUpdate(): Boolean {
        return this is Update
    }
}
