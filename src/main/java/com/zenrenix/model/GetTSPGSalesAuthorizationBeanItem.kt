/*
 * Holds a sales authorization result, with success and fail counts stored as strings.
 */
package com.zenrenix.model

data class GetTSPGSalesAuthorizationBeanItem(
    val FailCount: String,
    val Result: String,
    val ResultCode: String,
    val ResultDesc: String,
    val SuccessCount: String
)
