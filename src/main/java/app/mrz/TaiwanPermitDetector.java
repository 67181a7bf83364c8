/*
 * Card detector whose MRZ step passes the straightened frame and the permitKey given at
 * construction to the native Taiwan compatriot permit recognizer.
 */
package app.mrz;

import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.externals.CGICoreMobile;

public class TaiwanPermitDetector extends AbstractCardDetector {
	public String permitKey;

	public TaiwanPermitDetector(LicenseManager licenseManager,String permitKey) {
		super(licenseManager);
		this.permitKey = permitKey;
	}

	@Override
	public String recognizeMrz(long nativeObjAddr) {
		return CGICoreMobile.MRZRecognizer_TaiwanCompatriotPermitMRZRecognize(nativeObjAddr,permitKey);
	}
}
