/*
 * Supplies news data through two LiveData fields. loadNewsByCode fetches a code-type list into
 * codeTypeNews, and loadMessagesByType fetches news items into messageTypeNews. Each loader hands
 * its field to a new FastNewsRepository, which writes the result.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.NewsBean
import com.zenrenix.repository.FastNewsRepository

class FastNewsViewModel:ViewModel() {

    private val tag = "FastNewsViewModel"

    fun getCodeTypeNews() = codeTypeNews
    private var codeTypeNews = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    /**
     * An observer attached through getCodeTypeNews receives whatever FastNewsRepository writes for
     * this code type.
     */
    fun loadNewsByCode(codeType: String) {
        FastNewsRepository().getCodeType(codeType,codeTypeNews)
    }

    fun getMessageTypeNews() = messageTypeNews
    private var messageTypeNews = MutableLiveData<BaseListResponse<NewsBean>?>()
    fun loadMessagesByType(messageType: String){
        FastNewsRepository().getNews(messageType,messageTypeNews)
    }

}
