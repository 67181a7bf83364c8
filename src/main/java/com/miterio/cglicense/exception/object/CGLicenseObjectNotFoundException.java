/*
 * Thrown by LicenseQuery.query when a key along the requested path is absent.
 */
package com.miterio.cglicense.exception.object;

import com.miterio.cglicense.exception.CGLicenseException;

public class CGLicenseObjectNotFoundException extends CGLicenseException {
    public CGLicenseObjectNotFoundException(String message) {
        super(message);
    }
}
