/*
 * Thrown when the public key cannot be parsed or signature checking throws.
 */
package com.miterio.cglicense.exception.verify;

import com.miterio.cglicense.exception.CGLicenseException;

public class CGLicenseInvalidKeyException extends CGLicenseException {
    public CGLicenseInvalidKeyException(String message) {
        super(message);
    }
}
