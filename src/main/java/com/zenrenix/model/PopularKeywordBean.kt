/*
 * Holds a popular-keyword response that Gson fills from the JSON keys Result, ResultDesc and
 * Lists, with one keyword per list entry.
 */
package com.zenrenix.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PopularKeywordBean(
    @SerializedName("Result")
    var result: String? = null,
    @SerializedName("ResultDesc")
    var resultDesc: String?  = null,
    @SerializedName("Lists")
    var lists: MutableList<ListsBean> = mutableListOf()
):Serializable{
    /**
     * The selected flag has no SerializedName, so Gson matches it by its own name, and it defaults
     * to false.
     */
    data class ListsBean(
        @SerializedName("Keyword")
        var keyword: String = "",
        var selected: Boolean = false
    ):Serializable
}
