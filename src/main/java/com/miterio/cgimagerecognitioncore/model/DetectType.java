/*
 * Integer codes for the kind of item to detect. The item kinds run from 0 to 9, plus 19, and two
 * further codes sit at 101 and 102.
 */
package com.miterio.cgimagerecognitioncore.model;

public interface DetectType {

    int SecondaryCertificate =  101;
    int OriginalImage = 102;

    int Card = 0;
    int IDCard = 1;
    int HealthCard = 2;
    int PassportMRZ = 3;
    int DriverLicense = 4;
    int ScooterVehicleLicense = 5;
    int CarVehicleLicense = 6;
    int Document = 7;
    int CreditCard = 8;
    int ResidentCertificateMRZ = 9;
    int TaiwanCompatriotPermit =  19;
}
