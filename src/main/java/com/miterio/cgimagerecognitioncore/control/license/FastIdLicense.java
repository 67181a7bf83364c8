/*
 * Adds two permission checks to LicenseQuery, each looking up the entry at section, then "Types",
 * then the type number as a string, then "AllowedCore", and asking it whether the core is allowed;
 * the sections are "EdgeDetect" and "Recognizer". Lookup failures propagate as the declared
 * exceptions.
 */
package com.miterio.cgimagerecognitioncore.control.license;

import com.miterio.cglicense.LicenseQuery;
import com.miterio.cglicense.exception.object.CGLicenseObjectNotFoundException;
import com.miterio.cglicense.exception.object.CGLicenseObjectWrongTypeException;

public class FastIdLicense extends LicenseQuery {

    public FastIdLicense(String license) {
        super(license);
    }

    public FastIdLicense(LicenseQuery licenseQuery) {
        super(licenseQuery);
    }

    public boolean isCoreAllowForEdgeDetect(int type, int core) throws CGLicenseObjectNotFoundException, CGLicenseObjectWrongTypeException {
        LicenseQuery.QueryResult coreQuery = query("EdgeDetect", "Types", String.valueOf(type), "AllowedCore");
        return coreQuery.isAllow(core);
    }

    public boolean isCoreAllowForRecognizer(int type, int core) throws CGLicenseObjectNotFoundException, CGLicenseObjectWrongTypeException {
        LicenseQuery.QueryResult coreQuery = query("Recognizer", "Types", String.valueOf(type), "AllowedCore");
        return coreQuery.isAllow(core);
    }
}
