/*
 * Loads popular-keyword categories and runs paged product searches through ProductRepository,
 * exposing typed LiveData for each.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.ProductRepository
import com.zenrenix.model.PopularKeywordBean
import com.zenrenix.model.ProductListResponse

class ProductSearchViewModel : ViewModel() {
    val searchResult: MutableLiveData<ProductListResponse?> = MutableLiveData()
    val categoriesResult: MutableLiveData<PopularKeywordBean?> = MutableLiveData()
    /**
     * keyword is plain mutable state held by the ViewModel, so it outlives configuration changes.
     * searchProducts takes its own keyword argument and does not read this field.
     */
    var keyword: String = ""

    fun queryCategories() {
        ProductRepository().getPopularKeyword(categoriesResult)
    }

    fun searchProducts(categoryCode: String, keyword: String, pageNo: Int, pageSize: Int) {
        ProductRepository().getProducts(categoryCode, keyword, pageNo, pageSize, searchResult)
    }
}
