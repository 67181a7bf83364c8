/*
 * Message-only CGLicenseException subtype grouped with the other verification exceptions.
 */
package com.miterio.cglicense.exception.verify;

import com.miterio.cglicense.exception.CGLicenseException;

public class CGLicenseSignTypeNotMatchException extends CGLicenseException {
    public CGLicenseSignTypeNotMatchException(String message) {
        super(message);
    }
}
