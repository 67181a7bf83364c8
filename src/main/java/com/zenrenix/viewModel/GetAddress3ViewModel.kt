/*
 * Looks up address data for a city and town through GetAddress3Repository, handing it
 * address3Result to report into, with a new repository made on each call.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.GetAddress3Repository

class GetAddress3ViewModel : ViewModel() {
    val address3Result: MutableLiveData<Any?> = MutableLiveData()

    fun queryAddress3(city: String, town: String) {
        GetAddress3Repository().getAddress3(city, town, address3Result)
    }
}
