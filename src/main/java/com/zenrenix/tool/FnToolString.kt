/*
 * Stateless helpers for formatting and shortening strings. Two of them rewrite the caller's array
 * in place instead of returning a copy, and the width truncation counts non-ASCII characters as
 * two units.
 */
package com.zenrenix.tool

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenrenix.http.ApiDefine
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

abstract class FnToolString {
    companion object {

        fun convertUtcToLocal(utcDateStr: String?): String {
            if(utcDateStr.isNullOrEmpty()){return ""}
            val utcFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Dashes become slashes so that dash-separated dates parse with the single pattern.
            // The text is read as UTC and re-formatted in the device time zone, and unparseable
            // text throws ParseException.
            val date = utcFormat.parse(utcDateStr.replace("-","/"))
            val localFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            localFormat.timeZone = TimeZone.getDefault()
            return localFormat.format(date)
        }

        fun getColor(context: Context,colorId:Int):Int{
            return ContextCompat.getColor(context,colorId)
        }

        @Throws(URISyntaxException::class)
        fun extractHost(url: String):String{
            var  uri = URI(url)

            val host = uri.host

            if(host.startsWith("www.")){
                return host.substring(4)
            }
            return host;
        }


        fun takeLast(input: String?,maxLength:Int):String?{
            if (input == null || input.length <= maxLength) {
                return input
            }
            // Keeps the last maxLength characters: "ABCDEF" with 4 gives "CDEF".
            return  input.substring(input.length-maxLength)
        }

        fun mapApiDefine(data:Array<String>){
            data.forEachIndexed { index,it->
                if(!ApiDefine.carrierCodeMap.containsKey(it))return@forEachIndexed
                val v = ApiDefine.carrierCodeMap[it]?:return@forEachIndexed
                data[index] = v
            }
        }

        /**
         * Trims every element in place: ["A", " B"] becomes ["A", "B"].
         */
        fun trimAll(data:Array<String>){
            data.forEachIndexed { index,it-> data[index] = it.trim() }
        }

        fun maskString(input: String, exceptLastCharacterCount: Int = 4, maskingCharacter: Char = '*'): String {
            if (input.isEmpty()) return input
            if (input.length <= exceptLastCharacterCount) return input
            val maskingCount = input.length - exceptLastCharacterCount
            // Masks all but the tail: "12345678" with the default 4 gives "****5678".
            val maskedString = maskingCharacter.toString().repeat(maskingCount) + input.substring(maskingCount)

            return maskedString
        }

        fun truncateByWidth(content:String, englishWeight:Int): String {
            if (content.isEmpty())return content
            var index = 0
            var result = ""
            var cINT = 0
            content.indices.forEach{
                if(content[it].code < 128){
                    cINT ++
                }
                else{
                    cINT += 2
                }
                // Width grows strictly, so this matches at most once. It matches where the width
                // hits englishWeight exactly, or where a two-unit character jumps from one below
                // the limit to one above it, in which case that character is kept.
                if(englishWeight == cINT || (content[it].code >= 128 && englishWeight + 1 == cINT) ){
                    index = it
                }
            }
            // Example with englishWeight 3: "ab中文" reaches widths 1, 2, 4, 6, and index becomes 2
            // at 中, so "ab中" is returned with width 4.
            if(cINT > englishWeight) {
                result = content.substring(0, index + 1)
            }
            else{
                result = content
            }
            return result
        }

    }
}
