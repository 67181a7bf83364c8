/*
 * Read-only holder for a card-auth URL, an order number and result strings, all defaulting to
 * empty.
 */
package com.zenrenix.model

data class TSGetCardPageBean(
    val CardAuthUrl: String="",
    val OrderNo: String="",
    val Result: String="",
    val ResultDesc: String="",
    val RtnCode: String="",
    val RtnMessage: String=""
)
