/*
 * Serves menu content for a category and kind, and updates a member's browse status, through
 * GetMenuContentRepository with one LiveData for each. The two calls share no state, so either can
 * run first.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.GetMenuContentRepository

class GetMenuContentViewModel : ViewModel() {
    private val TAG = "GetMenuContentViewModel"
    val menuContentResult: MutableLiveData<Any?> = MutableLiveData()
    val browseStatusResult: MutableLiveData<Any?> = MutableLiveData()

    /**
     * CategoryID and Kind are forwarded unchanged, and menuContentResult keeps only the latest
     * reply, so a later call replaces what observers see.
     */
    fun queryMenuContent(CategoryID: String, Kind: String) {
        GetMenuContentRepository().getMenuContent(CategoryID,Kind, menuContentResult)
    }

    /**
     * browseStatus is passed as a string and goes to updMemberLoginAuthorityBeanItem. Its result comes
     * back on browseStatusResult.
     */
    fun updateBrowseStatus(
        memberID: String,
        browseStatus: String
    ) {
        GetMenuContentRepository().updMemberLoginAuthorityBeanItem(
            memberID,
            browseStatus,
            browseStatusResult
        )
    }
}
