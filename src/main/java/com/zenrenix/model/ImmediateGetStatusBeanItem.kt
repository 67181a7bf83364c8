/*
 * Holds a status result with a package count and three lists, any of which may be null.
 */
package com.zenrenix.model

data class ImmediateGetStatusBeanItem(
    val APP2DataLists: List<APP2DataLists>?,
    val ErrorPaperNoLists: List<ErrorPaperNoLists>?,
    val PackagesCnt: String,
    val Result: String,
    val ResultCode: String,
    val ResultDesc: String,
    val TVDataLists: List<TVDataLists>?
)
