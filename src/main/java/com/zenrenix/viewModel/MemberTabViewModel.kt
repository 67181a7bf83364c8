/*
 * Backs the member tab screen with four MemberTabRepository queries, each feeding its own
 * LiveData. A new repository is built for each call, and no call depends on another.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.MemberTabRepository

class MemberTabViewModel : ViewModel() {
    private val TAG = "MemberTabViewModel"
    val tabContentResult: MutableLiveData<Any?> = MutableLiveData()
    val memberTabsResult: MutableLiveData<Any?> = MutableLiveData()
    val positionResult: MutableLiveData<Any?> = MutableLiveData()
    val memberInfoResult: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Reads the tab list through the repository's getMaintainMessage, which takes no arguments.
     */
    fun queryMemberTabs() {
        MemberTabRepository().getMaintainMessage(memberTabsResult)
    }

    fun queryTabContent(categoryID: String) {
        MemberTabRepository().getMenuCategory(categoryID, tabContentResult)
    }

    fun queryMemberInfo(memberID: String, type: String) {
        MemberTabRepository().queryMember(memberID, type, memberInfoResult)
    }

    /**
     * The argument order matches queryWillingsurveA, so position comes before memberID.
     */
    fun queryPosition(position: String, memberID: String) {
        MemberTabRepository().queryWillingsurveA(position, memberID, positionResult)
    }
}
