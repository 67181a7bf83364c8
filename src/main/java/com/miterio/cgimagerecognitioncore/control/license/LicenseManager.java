/*
 * Verifies a license stored in the app's assets against the running app's package name, then
 * answers whether a detection type may use a given core. The constructor reads the package name,
 * builds a CGLicense whose decode hooks use Android Base64 and whose checkId compares license ids
 * with that name, reads the license text, verifies it with a fixed key and wraps the result in a
 * FastIdLicense. Verification, expiry and other license failures surface as CGException codes
 * 25130, 25131 and 25134.
 */
package com.miterio.cgimagerecognitioncore.control.license;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Base64;

import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cglicense.CGLicense;
import com.miterio.cglicense.LicenseQuery;
import com.miterio.cglicense.exception.CGLicenseException;
import com.miterio.cglicense.exception.object.CGLicenseObjectNotFoundException;
import com.miterio.cglicense.exception.object.CGLicenseObjectWrongTypeException;
import com.miterio.cglicense.exception.verify.CGLicenseExpiredException;
import com.miterio.cglicense.exception.verify.CGLicenseVerifyException;
import com.miterio.loggercore.CGLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k4.a_2;

public class LicenseManager {
    private final CGLicense cgLicense;
    private String appId = "";
    private final FastIdLicense licenseQuery;
    private static final String TAG = "LicenseManager";
    /**
     * Static, so only one LicenseManager is constructed at a time across the process.
     */
    private static final Object LICENSE_LOCK = new Object();

    public LicenseManager(Activity activity) throws CGException {
        synchronized (LICENSE_LOCK) {
            try {
                // Must run before verification because checkId reads appId; run later, every id
                // would be compared with the empty initial value.
                getAppId(activity);
                this.cgLicense = new CGLicense() {
                    @Override
                    public byte[] base64Decode(final String base64Object) {
                        return Base64.decode(base64Object, Base64.DEFAULT);
                    }

                    @Override
                    public byte[] base64UrlSafeDecode(final String base64Object) {
                        return Base64.decode(base64Object, Base64.URL_SAFE);
                    }

                    @Override
                    public void checkId(final String id) throws CGLicenseVerifyException {

                        if (null == id) {
                            throw new CGLicenseVerifyException("License id is null");
                        }
                        boolean avaliable = false;
                        // The id may hold several entries separated by semicolons; a match on any
                        // one is enough, and the loop does not stop early.
                        final String[] idns = id.split(";");
                        for (final String idBlock : idns) {
                            // An entry ending in ".*" is a prefix rule: for "com.example.*" the
                            // group is "com.example." and any package starting with it passes,
                            // while other entries need an exact match. The case-insensitive flag
                            // affects only the pattern; startsWith stays case-sensitive.
                            final Pattern pattern = Pattern.compile("(.*\\.)\\*$", Pattern.CASE_INSENSITIVE);
                            final Matcher matcher = pattern.matcher(idBlock);
                            if (matcher.find()) {
                                final String appId_prefix = matcher.group(1);
                                if (appId.startsWith(appId_prefix)) {
                                    avaliable = true;
                                }

                            } else {
                                if (appId.equals(idBlock)) {
                                    avaliable = true;
                                }
                            }
                        }

                        // Packages under this fixed prefix pass whatever the license lists.
                        if (appId.startsWith("com.miterio")) {
                            avaliable = true;
                        }

                        if (!avaliable) {
                            throw new CGLicenseVerifyException("APP ID not correct.Current id: ["
                                    + appId
                                    + "]");
                        }
                    }
                };
                String license = readLicenseFile(activity);
                this.licenseQuery = new FastIdLicense(verify(license));
            } catch (CGLicenseVerifyException e) {
                throw new CGException(25130, e.getMessage());
            } catch (CGLicenseExpiredException e) {
                throw new CGException(25131, e.getMessage());
            } catch (CGLicenseException e) {
                throw new CGException(25134, e.getMessage());
            }
        }
    }

    private void getAppId(Activity activity) throws CGException {
        appId = activity.getApplication().getPackageName();
        CGLogger.i("App Id: " + this.appId);
        if ("".equals(appId)) {
            throw new CGException(25130, "Can't get APP ID");
        }
    }

    /**
     * Returns only the first line of the asset, or null if it is empty; any failure to open or
     * read it, including a missing asset, is logged and rethrown as code 25130.
     */
    private String readLicenseFile(Activity activity) throws CGException {
        String licenseString = null;
        try {
            final AssetManager assetManager = activity.getAssets();
            final String licenseFile = a_2.a("RmFzdElETW9iaWxlLmxpYw==");
            final InputStream inputStream = assetManager.open(licenseFile);
            final InputStreamReader inputStreamReader =
                    new InputStreamReader(inputStream);
            final BufferedReader bufferedReader =
                    new BufferedReader(inputStreamReader);
            licenseString = bufferedReader.readLine();
        } catch (Exception e) {
            CGLogger.e(TAG, "[license error]: " + e.getMessage());
            throw new CGException(25130, "License is not working: " + e.getMessage());
        }
        return licenseString;
    }

    /**
     * Checks the license string against this fixed key through the CGLicense built in the
     * constructor.
     */
    private LicenseQuery verify(String license) throws CGLicenseException {
        final String key = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE" +
                "+dtexwUATsx/MbfjFft6" +
                "MZFiMf+EtppEv33sfOQsVHVrJ0STfUwn5Hldv8IiOrb+Hulwq" +
                "RPXwmP3mRgdH+Sdjw==";
        return cgLicense.verify(key, license);
    }

    /**
     * A type or core entry missing from the license, or of the wrong type, yields false instead of
     * an exception, so callers see it as not allowed.
     */
    public boolean isCoreAllowForEdgeDetect(int type, int core) {
        try {
            return licenseQuery.isCoreAllowForEdgeDetect(type, core);
        } catch (CGLicenseObjectNotFoundException | CGLicenseObjectWrongTypeException e) {
        }
        return false;
    }

    public boolean isCoreAllowForRecognizer(int type, int core) {
        try {
            return licenseQuery.isCoreAllowForRecognizer(type, core);
        } catch (CGLicenseObjectNotFoundException | CGLicenseObjectWrongTypeException e) {
        }
        return false;
    }
}
