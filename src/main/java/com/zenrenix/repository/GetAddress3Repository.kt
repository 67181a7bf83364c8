/*
 * Requests Address3Bean data for a city and town, and posts it to the caller's LiveData.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.Address3Bean

class GetAddress3Repository {
    fun getAddress3(city: String, town: String, observe: MutableLiveData<in Address3Bean?>) {
        ApiClient.getInstance().getAddress3(city, town).subscribe(object : ApiObserver<Address3Bean>() {
            // Failure and error both post null, so a null value means the lookup did not succeed,
            // with no reason given.
            override fun onFailed(code: Int, message: String?) {
                observe.setValue(null)
            }

            override fun onSuccess(result: Address3Bean) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
