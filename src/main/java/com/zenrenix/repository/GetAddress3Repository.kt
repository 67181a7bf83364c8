package com.zenrenix.repository

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.Address3Bean

class GetAddress3Repository {
    fun getAddress3(city: String, town: String, observe: p_2) {
        ApiClient.getInstance().getAddress3(city, town).subscribe(object : ApiObserver<Address3Bean>() {
            // Any failure, server or network, posts null instead of an Address3Bean.
            override fun onFailed(code: Int, message: String?) {
                observe.k(null)
            }

            override fun onSuccess(result: Address3Bean) {
                observe.k(result)
            }

            override fun onError(e: Throwable) {
                observe.k(null)
            }
        })
    }
}
