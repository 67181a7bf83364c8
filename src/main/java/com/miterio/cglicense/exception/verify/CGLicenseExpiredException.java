/*
 * Thrown when the payload's "exp" time is earlier than the current time.
 */
package com.miterio.cglicense.exception.verify;

import com.miterio.cglicense.exception.CGLicenseException;

public class CGLicenseExpiredException extends CGLicenseException {
    public CGLicenseExpiredException(String message) {
        super(message);
    }
}
