/*
 * Holds the result and description for voiding the order with the given sales order number.
 */
package com.zenrenix.model

data class InternetOrderVoidBean(
    val Result: String,
    val ResultDesc: String,
    val SalesOrderNo: String
)
