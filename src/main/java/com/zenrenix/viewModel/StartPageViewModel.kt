/*
 * Loads code-type lists, code-type details and BWEX data by subscribing an ApiObserver to each
 * repository call and writing the outcome into that request's own LiveData. Success stores the
 * response as received. A failure or error stores a new response whose result is "-1", so
 * observers handle one type and tell the cases apart by that field. Both repositories are created
 * once with the ViewModel and reused by every load. Values are set with setValue, which LiveData
 * permits only on the main thread, so the repository calls must deliver their callbacks there.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.ppassas.MyApplication
import com.zenrenix.ppassas.R
import com.zenrenix.repository.GetBwexRepository
import com.zenrenix.repository.StartPageRepository

class StartPageViewModel : ViewModel() {

    private val tag = "StartPageViewModel"
    private val startPageRepository = StartPageRepository()
    private val getBwexRepository = GetBwexRepository()

    /**
     * Lists and details have separate LiveData, so both loads can run at once without one
     * overwriting the other's result.
     */
    var codeTypeDetailsResult = MutableLiveData<BaseListResponse<CodeTypeBean>>()
    var codeTypesResult = MutableLiveData<BaseListResponse<CodeTypeBean>>()
    var bwexResult = MutableLiveData<GetBWEXResponse>()

    /**
     * Uses getCodeType, and its outcome lands in codeTypesResult.
     */
    fun loadCodeTypes(codeType: String) {
        startPageRepository.getCodeType(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    codeTypesResult.value = result
                }

                // The server message is kept as resultDesc, with null becoming an empty string.
                // The numeric code is not carried into the result.
                override fun onFailed(code: Int, s: String?) {
                    val errResult = BaseListResponse<CodeTypeBean>().apply {
                        result="-1"
                        resultDesc = s ?: ""
                    }
                    codeTypesResult.value = errResult
                }

                // A thrown error reports its own message, or "Unknown Error" when the message is
                // null.
                override fun onError(e: Throwable) {
                    val errResult = BaseListResponse<CodeTypeBean>().apply {
                        result="-1"
                        resultDesc = e.message ?: "Unknown Error"
                    }
                    codeTypesResult.value = errResult
                }
            })
    }


    /**
     * Same handling as loadCodeTypes, but it calls getCodeType2 and writes to
     * codeTypeDetailsResult.
     */
    fun loadCodeTypeDetails(codeType: String) {
        startPageRepository.getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    codeTypeDetailsResult.value = result
                }

                override fun onFailed(code: Int, s: String?) {
                    val errResult = BaseListResponse<CodeTypeBean>().apply {
                        result="-1"
                        resultDesc = s ?: ""
                    }
                    codeTypeDetailsResult.value = errResult
                }

                override fun onError(e: Throwable) {
                    val errResult = BaseListResponse<CodeTypeBean>().apply {
                        result="-1"
                        resultDesc = e.message ?: "Unknown Error"
                    }
                    codeTypeDetailsResult.value = errResult
                }
            })
    }


    /**
     * The request object is passed as given to getMultiBwex.
     */
    fun loadBwex(req:GetBWEXRequest) {
        getBwexRepository.getMultiBwex(req)
            .subscribe(object : ApiObserver<GetBWEXResponse>() {
                override fun onSuccess(result: GetBWEXResponse) {
                    bwexResult.value = result
                }

                override fun onFailed(code: Int, s: String?) {
                    val errResult = GetBWEXResponse().apply {
                        result="-1"
                        resultDesc=s?: ""
                    }
                    bwexResult.value = errResult
                }

                // Unlike the code-type loads, a Throwable here is reported with the app_check_net
                // string resource read through the application instance, not with the exception
                // message.
                override fun onError(e: Throwable) {
                    val errResult = GetBWEXResponse().apply {
                        result="-1"
                        resultDesc=MyApplication.getInstance().getString(R.string.app_check_net)
                    }
                    bwexResult.value = errResult
                }
            })
    }
}
