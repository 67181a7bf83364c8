/*
 * Loads the receiver list for a member by passing memberId and receiverListResult to
 * ReceiverListRepository.receiverList, with a fresh repository for each call.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.ReceiverListRepository

class ReceiverListViewModel : ViewModel() {
    val receiverListResult: MutableLiveData<Any?> = MutableLiveData()

    fun queryReceiverList(memberId: String) {
        ReceiverListRepository().receiverList(memberId,receiverListResult)
    }
}
