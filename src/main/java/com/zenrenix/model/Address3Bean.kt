/*
 * Models a response with a list of code id and name pairs, plus a result status and its
 * description.
 */
package com.zenrenix.model

data class Address3Bean (
    val Address3: List<Address3Item>,
    val Result: String,
    val ResultDesc: String
)
{
    data class Address3Item(
        val CodeId: String,
        val CodeName: String
    ) {
        override fun toString(): String = "Address3Bean(CodeId=$CodeId, CodeName=$CodeName)"
    }
}
