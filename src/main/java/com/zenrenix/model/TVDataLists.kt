/*
 * Wraps a single paper number string, which has no default.
 */
package com.zenrenix.model

data class TVDataLists(
    val PaperNo: String
)
