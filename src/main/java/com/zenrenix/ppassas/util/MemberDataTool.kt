/*
 * Splits a phone string into area code, number and extension, and checks whether a member's
 * semicolon-separated flag set holds any of a fixed list of status codes. Both are stateless
 * companion functions, and the logger is used only when flag checking catches an exception.
 */
package com.zenrenix.ppassas.util

import android.text.TextUtils
import com.zenrenix.model.PhoneBean
import com.zenrenix.model.QueryMemberBean
import org.json.JSONException
import java.util.logging.Level
import java.util.logging.Logger

abstract class MemberDataTool{
    companion object{
        private val logger = Logger.getLogger(MemberDataTool::class.java.name)

        fun parsePhone(phone: String): PhoneBean {
            val phoneBean = PhoneBean()
            try {
                // Splits on every '-' or '#' and strips spaces from each part, e.g. "02-1234
                // 5678#99" gives areaCode "02", phone "12345678", extension "99". Parts after the
                // third are ignored.
                val array = phone.split("[-#]".toRegex()).toTypedArray()
                // With no separator the whole string, minus spaces, becomes the area code.
                if (array.isNotEmpty()) {
                    phoneBean.areaCode = array[0].replace(" ", "")
                }

                if (array.size > 1) {
                    phoneBean.phone = array[1].replace(" ", "")
                }

                if (array.size > 2) {
                    phoneBean.extension = array[2].replace(" ", "")
                }
            } catch (e: Exception) {
                // On any exception a fresh PhoneBean is returned, so partly filled data is never
                // handed back.
                return PhoneBean()
            }

            return phoneBean
        }

        fun hasMatchingFlag(queryMemberBean: QueryMemberBean?, isCheckCompanyComplete: Boolean): Boolean {
            var financialAccountStatus = arrayOf("S45", "S14", "S44", "S11")
            // "S17" counts as a match only when isCheckCompanyComplete is true.
            if (isCheckCompanyComplete) {
                financialAccountStatus = arrayOf("S45", "S14", "S44", "S11", "S17")
            }

            if (queryMemberBean != null && queryMemberBean.flagSet != null) {
                try {
                    val flagSet = queryMemberBean.flagSet
                    // Flags compare as whole tokens, so "S11;S20" matches on "S11", but "S111"
                    // would not match "S11".
                    val flagSetArray = flagSet!!.split(";".toRegex()).toTypedArray()
                    for (status in financialAccountStatus) {
                        if (!flagSetArray.contains(status)) {
                            continue
                        }

                        val flags = flagSetArray
                        val count = flagSetArray.size

                        for (index in 0 until count) {
                            val s = flags[index]
                            if (TextUtils.equals(s, status)) {
                                return true
                            }
                        }
                    }
                } catch (e: JSONException) {
                    logger.log(Level.WARNING, "發生異常", e)
                }

            }

            // A null bean, a null flag set, or no listed code all give false.
            return false
        }

    }
}
