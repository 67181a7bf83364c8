/*
 * Runs a paged down-line query: queryDownLine forwards its six strings, including page number and
 * page size, to a new DownLinerRepository together with downLineData. The repository fills
 * downLineData, and getDownLineData exposes it.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrenix.model.DownLineBean
import com.zenrenix.repository.DownLinerRepository

class DownLineViewModel :ViewModel() {

    private var tag = "DownLineViewModel"

    fun getDownLineData() = downLineData
    private var downLineData = MutableLiveData<DownLineBean?>()
    fun queryDownLine(OnlineOrderMemberID:String,MemberID:String,MemberName:String,Kind:String,PageNo:String,PageSize:String){
        DownLinerRepository().getDownLine(OnlineOrderMemberID,
            MemberID,
            MemberName,
            Kind,
            PageNo,
            PageSize,
            downLineData)
    }

}
