/*
 * Thrown by QueryResult predicates when the stored JSON value has the wrong type.
 */
package com.miterio.cglicense.exception.object;

import com.miterio.cglicense.exception.CGLicenseException;

public class CGLicenseObjectWrongTypeException extends CGLicenseException {
    public CGLicenseObjectWrongTypeException(String message) {
        super(message);
    }
}
