/*
 * Tests CGLicense.verify on tokens made of header, payload and ECDSA signature, each
 * Base64-encoded and joined by dots. Tokens are signed here with fresh P-256 keys, so a test holds
 * the matching public key. In the payload, jti is the app id, exp an expiry in epoch seconds, and
 * license the permission tree FastIdLicense reads. A good token must give the expected
 * permissions. A changed payload, another key, a past expiry or another app id must each raise its
 * own CGLicenseException subclass. LicenseManager must refuse to start without its licence file.
 */
package com.miterio.cglicense;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.Base64;

import com.miterio.cgimagerecognitioncore.control.license.FastIdLicense;
import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cglicense.exception.CGLicenseException;
import com.miterio.cglicense.exception.object.CGLicenseObjectNotFoundException;
import com.miterio.cglicense.exception.verify.CGLicenseExpiredException;
import com.miterio.cglicense.exception.verify.CGLicenseVerifyException;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CGLicenseTest {
    /** The public key LicenseManager.verify holds. */
    private static final String EMBEDDED_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE+dtexwUATsx/MbfjFft6"
            + "MZFiMf+EtppEv33sfOQsVHVrJ0STfUwn5Hldv8IiOrb+HulwqRPXwmP3mRgdH+Sdjw==";
    private static final String HEADER = "{\"alg\":\"ES256\",\"typ\":\"JWT\"}";
    private static final String PERMITS = "{\"EdgeDetect\":{\"Types\":{\"1\":{\"AllowedCore\":3}}}}";

    /** CGLicense as LicenseManager sets it up, with an exact app id. */
    private final CGLicense license = new CGLicense() {
        @Override
        public void checkId(String appId) throws CGLicenseVerifyException {
            if (!"com.zenrenix.ppassas".equals(appId)) throw new CGLicenseVerifyException("APP ID not correct");
        }

        @Override
        public byte[] base64Decode(String s) {
            return Base64.decode(s, Base64.DEFAULT);
        }

        @Override
        public byte[] base64UrlSafeDecode(String s) {
            return Base64.decode(s, Base64.URL_SAFE);
        }
    };

    private static String b64(String s) {
        // Standard alphabet without line breaks, for header and payload; the signature is
        // URL-safe, matching the two decoders above.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String token(KeyPair keys, String payload) throws Exception {
        // The signature covers the two encoded parts joined by a dot, so changing either part
        // after signing invalidates it.
        String signed = b64(HEADER) + "." + b64(payload);
        // SHA256withECDSA on a secp256r1 key is the pairing that ES256 in HEADER names; Java
        // returns the signature DER-encoded.
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(keys.getPrivate());
        sig.update(signed.getBytes());
        return signed + "." + Base64.encodeToString(sig.sign(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    @Test
    public void licenseManagerRefusesWithoutItsLicenceFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            new LicenseManager(activity);
            fail("no licence file, yet a LicenseManager");
        } catch (CGException e) {
            // 25130 is the same code DetectActivity returns in the SDK test.
            assertEquals(25130, e.getErrorCode());
        }
    }

    @Test
    public void embeddedKeyRefusesEveryTokenATestCanMake() throws Exception {
        String valid = "{\"jti\":\"com.zenrenix.ppassas\",\"license\":" + PERMITS + "}";
        // Signed with a new key, even a valid payload must fail against EMBEDDED_KEY.
        assertRefused(EMBEDDED_KEY, token(keys(), valid), CGLicenseVerifyException.class);
        String unsigned = b64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + b64(valid) + ".";
        // An alg none token with a junk last part; any CGLicenseException counts, whichever check
        // refuses it first.
        assertRefused(EMBEDDED_KEY, unsigned + "x", CGLicenseException.class);
    }

    @Test
    public void signatureExpiryAppIdAndPermissions() throws Exception {
        KeyPair keys = keys();
        // The X.509-encoded public key in standard Base64, the form verify takes beside the token.
        String key = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        long future = System.currentTimeMillis() / 1000 + 3600;

        String good = "{\"jti\":\"com.zenrenix.ppassas\",\"exp\":" + future + ",\"license\":" + PERMITS + "}";
        FastIdLicense permits = new FastIdLicense(license.verify(key, token(keys, good)));
        // AllowedCore 3 for type 1: cores 1 and 2 must pass and 4 must not. Type 3 has no entry,
        // which throws a not-found exception instead of returning false.
        assertTrue(permits.isCoreAllowForEdgeDetect(1, 1));
        assertTrue(permits.isCoreAllowForEdgeDetect(1, 2));
        assertFalse(permits.isCoreAllowForEdgeDetect(1, 4));
        assertThrows(CGLicenseObjectNotFoundException.class, () -> permits.isCoreAllowForEdgeDetect(3, 1));

        String tokenForGood = token(keys, good);
        String[] parts = tokenForGood.split("\\.");
        // The payload is changed to AllowedCore 7 but keeps the old signature; verify must refuse
        // it, not grant more cores.
        String forged = parts[0] + "." + b64(good.replace("\"AllowedCore\":3", "\"AllowedCore\":7")) + "." + parts[2];
        assertRefused(key, forged, CGLicenseVerifyException.class);
        assertRefused(key, token(keys(), good), CGLicenseVerifyException.class);
        // Only the exp digits change: future - 7200 lies one hour in the past, which must raise
        // the expiry exception in particular.
        assertRefused(key, token(keys, good.replace(String.valueOf(future), String.valueOf(future - 7200))), CGLicenseExpiredException.class);
        // A different jti must be refused with CGLicenseVerifyException, the exception the
        // overridden checkId throws.
        assertRefused(key, token(keys, good.replace("com.zenrenix.ppassas", "com.other.app")), CGLicenseVerifyException.class);
    }

    /**
     * Fails if verify accepts. Otherwise the exception must be of the expected class or a
     * subclass, and the assert message names the class actually thrown and its message.
     */
    private void assertRefused(String key, String token, Class<? extends CGLicenseException> expected) {
        try {
            license.verify(key, token);
            fail("accepted " + token);
        } catch (CGLicenseException e) {
            assertTrue(e.getClass().getSimpleName() + ": " + e.getMessage(), expected.isInstance(e));
        }
    }
}
