/*
 * Queries the pick-up status for an organization number via
 * PickUpStatusRepository.getImmediateGetStatus and publishes into a LiveData typed as
 * ImmediateGetStatusBeanItem?.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.PickUpStatusRepository
import com.zenrenix.model.ImmediateGetStatusBeanItem

class ImmediateGetStatusViewModel : ViewModel() {
    val pickUpStatusResult: MutableLiveData<ImmediateGetStatusBeanItem?> = MutableLiveData()

    fun queryPickUpStatus(orgNo: String) {
        PickUpStatusRepository().getImmediateGetStatus(orgNo,pickUpStatusResult)
    }
}
