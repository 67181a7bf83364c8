/*
 * Thrown when the license file cannot be read or its signature does not verify.
 */
package com.miterio.cglicense.exception.verify;

import com.miterio.cglicense.exception.CGLicenseException;

public class CGLicenseVerifyException extends CGLicenseException {
    public CGLicenseVerifyException(String message) {
        super(message);
    }
}
