/*
 * Holds an auth response's result, return code, message and HppUrl, each defaulting to an empty
 * string.
 */
package com.zenrenix.model

class TSAuthBean(
    val Result: String = "",
    val ResultDesc: String = "",
    val RtnCode: String = "",
    val RtnMessage: String = "",
    val HppUrl: String = ""
)
