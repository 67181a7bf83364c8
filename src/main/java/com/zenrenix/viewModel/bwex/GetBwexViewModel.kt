/*
 * Loads a BWEX record for a BSNUM and BSITM pair by handing both, plus bwexResult, to a new
 * GetBwexRepository.
 */
package com.zenrenix.viewModel.bwex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.model.BwexBean
import com.zenrenix.repository.GetBwexRepository

class GetBwexViewModel  : ViewModel()  {

    private  var tag="GetBwexViewModel"

    var bwexResult = MutableLiveData<BwexBean?>()

    fun loadBwex(BSNUM:String,BSITM:String) {
        GetBwexRepository().getBwex(BSNUM,BSITM,bwexResult)
    }
}
