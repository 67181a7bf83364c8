/*
 * Exposes code-type lookups as raw Observables rather than LiveData. Nothing is sent until the
 * caller subscribes, and the caller handles threading and errors.
 */
package com.zenrenix.repository

import com.zenrenix.http.ApiClient
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.CodeTypeBean
import io.reactivex.rxjava3.core.Observable

class StartPageRepository {

    fun getCodeType(codeType: String): Observable<BaseListResponse<CodeTypeBean>> {
        return ApiClient.getInstance().getCodeType(codeType)
    }

    fun getCodeType2(codeType: String): Observable<BaseListResponse<CodeTypeBean>> {
        return ApiClient.getInstance().getCodeType(codeType)
    }

}
