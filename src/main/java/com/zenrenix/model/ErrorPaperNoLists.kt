/*
 * Pairs a paper number with its counter, both kept as strings.
 */
package com.zenrenix.model

data class ErrorPaperNoLists(
    val PaperNo:String,
    val Counter:String
)
