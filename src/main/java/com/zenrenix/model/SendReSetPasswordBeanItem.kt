/*
 * Holds the result of sending a password reset, and only ResultCode may be null.
 */
package com.zenrenix.model

data class SendReSetPasswordBeanItem(
    val Result: String,
    val ResultCode: String?,
    val ResultDesc: String
)
