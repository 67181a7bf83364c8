/*
 * Card detector whose MRZ step runs the native resident-certificate recognizer on the straightened
 * frame; detection itself comes from AbstractCardDetector.
 */
package app.mrz;

import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.externals.CGICoreMobile;

public class ResidentCertificateDetector extends AbstractCardDetector{
	public ResidentCertificateDetector(LicenseManager licenseManager) {
		super(licenseManager);
	}

	@Override
	public String recognizeMrz(long nativeObjAddr) {
		return CGICoreMobile.MRZRecognizer_ResidentCertificateMRZRecognize(nativeObjAddr);
	}
}
