/*
 * Checked base exception for all license verification and query failures.
 */
package com.miterio.cglicense.exception;

public class CGLicenseException extends Exception {
    public CGLicenseException(String message) {
        super(message);
    }
}
