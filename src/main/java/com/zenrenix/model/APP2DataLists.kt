/*
 * Holds a single paper number string as an immutable data record.
 */
package com.zenrenix.model

data class APP2DataLists(
    val PaperNo:String
)
