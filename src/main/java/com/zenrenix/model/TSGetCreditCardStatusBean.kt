/*
 * Holds a credit card status reply, each field defaulting to empty.
 */
package com.zenrenix.model

data class TSGetCreditCardStatusBean(
    val CardStatus: String = "",
    val Result: String = "",
    val ResultDesc: String = "",
    val RtnCode: String = "",
    val RtnMessage: String = ""
)
