package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.PickUpStatusRepository

/**
 * orgNo is the only input. Each call creates a new PickUpStatusRepository.
 */
class ImmediateGetStatusViewModel : ViewModel() {
    val pickUpStatusResult: MutableLiveData<Any?> = MutableLiveData()

    fun queryPickUpStatus(orgNo: String) {
        PickUpStatusRepository().getImmediateGetStatus(orgNo,pickUpStatusResult)
    }
}
