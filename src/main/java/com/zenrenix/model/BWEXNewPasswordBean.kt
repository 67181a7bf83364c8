/*
 * Mutable holder of password-change settings, with all four fields as strings defaulting to empty.
 */
package com.zenrenix.model

class BWEXNewPasswordBean {
    var codeType: String =""
    var webPasswordChangeDays: String =""
    var systemDatetime: String =""
    var useResetPasswordValidate: String =""
}
