/*
 * Fetches one member's record by memberID via QueryMemberRepository.getQueryMember and reports
 * into memberResult, with a new repository serving each call.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.QueryMemberRepository

class QueryMemberViewModel : ViewModel() {
    private val TAG = "QueryMemberViewModel"
    val memberResult: MutableLiveData<Any?> = MutableLiveData()

    fun queryMember(
        memberID: String
    ) {
        QueryMemberRepository().getQueryMember(memberID, memberResult)
    }
}
