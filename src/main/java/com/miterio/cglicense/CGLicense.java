/*
 * Verifies a signed license token of the form header.payload.signature and exposes its license
 * content for querying. verify reads the token from a file or a string. It checks that the header
 * declares ES256 and JWT, then checks the ECDSA signature against a base64 X.509 public key. It
 * then parses the payload, passes its "jti" to the subclass's checkId, rejects the token if an
 * "exp" time has passed, and wraps the "license" object in a LicenseQuery. Subclasses provide the
 * id check and both base64 decoders, which every step relies on.
 */
package com.miterio.cglicense;

import com.miterio.cglicense.exception.CGLicenseException;
import com.miterio.cglicense.exception.verify.CGLicenseExpiredException;
import com.miterio.cglicense.exception.verify.CGLicenseInvalidKeyException;
import com.miterio.cglicense.exception.verify.CGLicenseVerifyException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;

public abstract class CGLicense {
    /**
     * Claim and header keys read from the decoded token JSON; "jti" carries the id handed to
     * checkId and "exp" an expiry in epoch seconds.
     */
    private static final String LICENSE_FOR_JWT = "license";
    private static final String HEADER_ALG_FOR_JWT = "alg";
    private static final String HEADER_TYP_FOR_JWT = "typ";
    private static final String EXPIRE_FOR_JWT = "exp";
    private static final String APP_ID_FOR_JWT = "jti";

    public LicenseQuery verify(String publicKey, File license) throws CGLicenseException {
        StringBuilder licenserJwt = new StringBuilder();
        // Bytes are decoded with the platform default charset, and each line gets a "\n" appended,
        // so the string handed on ends with a newline that stays in the third, signature part.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(license)))) {
            String eachLine;
            while (null != (eachLine = br.readLine())) {
                licenserJwt.append(eachLine).append("\n");
            }
        } catch (IOException e) {
            // Any I/O failure, including a missing file, is reported as a verification failure
            // rather than propagated as IOException.
            throw new CGLicenseVerifyException("read license file fail: " + e.getMessage());
        }

        return verify(publicKey, licenserJwt.toString());
    }

    public LicenseQuery verify(String publicKey, String licenserJwt) throws CGLicenseException {
        // Expects at least three dot-separated parts; with fewer, the indexing below throws
        // ArrayIndexOutOfBoundsException, and any parts past the third are ignored.
        String[] jwtParts = licenserJwt.split("\\.");

        final String header = jwtParts[0];
        final String payload = jwtParts[1];
        final String signature = jwtParts[2];

        // The header is checked before the signature, so a token declaring any other algorithm is
        // rejected without touching the key.
        checkHeader(header);

        // A false signature result and each checked crypto exception are mapped onto the library's
        // own exception types; a missing EC provider becomes the base CGLicenseException.
        try {
            if (!verifySignature(publicKey, header, payload, signature)) {
                throw new CGLicenseVerifyException("This license not verified");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new CGLicenseException("This device not support algorithm EC");
        } catch (InvalidKeySpecException | InvalidParameterSpecException e) {
            throw new CGLicenseInvalidKeyException("Parse public key fail: " + e.getMessage());
        } catch (SignatureException | InvalidKeyException e) {
            throw new CGLicenseInvalidKeyException("This license not verified: " + e.getMessage());
        }

        // The payload uses base64Decode like the header; only the signature goes through the
        // URL-safe decoder.
        JsonElement json = JsonParser.parseString(new String(base64Decode(payload), StandardCharsets.UTF_8));
        if (!json.isJsonObject()) {
            throw new CGLicenseException("license format error, payload incorrect");
        }
        // The id check runs before the expiry check, so a license for another app reports the id
        // failure even when it has also expired.
        checkId(getId(json));
        checkExpire(json);
        return new LicenseQuery(getLicense(json));
    }

    /**
     * Subclass hook: receives the payload's "jti" string and must throw to reject the license.
     */
    public abstract void checkId(String appId) throws CGLicenseVerifyException;

    /**
     * base64Decode is used for the public key, header and payload; base64UrlSafeDecode only for
     * the signature.
     */
    public abstract byte[] base64Decode(String base64);

    public abstract byte[] base64UrlSafeDecode(String base64);

    private void checkExpire(JsonElement jsonElement) throws CGLicenseException {
        if (!jsonElement.isJsonObject()) {
            throw new CGLicenseException("license format error, payload incorrect");
        }

        JsonObject jsonObject = jsonElement.getAsJsonObject();

        // A payload without "exp" never expires.
        if (jsonObject.has(EXPIRE_FOR_JWT)) {
            long exp = jsonObject.get(EXPIRE_FOR_JWT).getAsLong();
            // exp is epoch seconds, e.g. exp = 90 becomes 90000 ms; the license stays valid up to
            // and including that instant and fails only once the current time is strictly later.
            Date expDate = new Date(exp * 1000);
            Date currentDate = new Date(System.currentTimeMillis());

            if (currentDate.compareTo(expDate) > 0) {
                throw new CGLicenseExpiredException("The license is expire at " + expDate.toString());
            }
        }
    }

    private void checkHeader(String header) throws CGLicenseException {
        // Requires a JSON object holding both "alg" and "typ", compared case-insensitively:
        // "ES256"/"JWT" and "es256"/"jwt" both pass, anything else throws.
        JsonElement json = JsonParser.parseString(new String(base64Decode(header), StandardCharsets.UTF_8));
        if (!json.isJsonObject()) {
            throw new CGLicenseException("license format error, header incorrect");
        }

        JsonObject jsonObject = json.getAsJsonObject();

        if (!jsonObject.has(HEADER_ALG_FOR_JWT) || !jsonObject.has(HEADER_TYP_FOR_JWT)) {
            throw new CGLicenseException("license format error, header incorrect");
        }
        String alg = jsonObject.get(HEADER_ALG_FOR_JWT).getAsString();
        String typ = jsonObject.get(HEADER_TYP_FOR_JWT).getAsString();
        if (!(alg.toLowerCase().equals("es256") && typ.toLowerCase().equals("jwt"))) {
            throw new CGLicenseException("license format error, header incorrect");
        }
    }

    /**
     * Relies on the caller having confirmed the element is an object; "jti" is read with
     * getAsString, so a numeric id comes back as its text.
     */
    private String getId(JsonElement jsonElement) throws CGLicenseException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        if (!jsonObject.has(APP_ID_FOR_JWT)) {
            throw new CGLicenseException("license format error, app id is missing");
        }
        return jsonObject.get(APP_ID_FOR_JWT).getAsString();
    }

    private String getLicense(JsonElement jsonElement) throws CGLicenseException {
        if (!jsonElement.isJsonObject()) {
            throw new CGLicenseException("license format error, payload incorrect");
        }

        JsonObject jsonObject = jsonElement.getAsJsonObject();

        if (!jsonObject.has(LICENSE_FOR_JWT)) {
            throw new CGLicenseException("license format error, license is missing");
        }

        // An empty string under "license" yields "", which LicenseQuery treats as an empty object,
        // so every query on it reports not found; any other non-object value is rejected below.
        if (jsonObject.get(LICENSE_FOR_JWT).toString().equals("\"\"")) {
            return "";
        }

        if (!jsonObject.get(LICENSE_FOR_JWT).isJsonObject()) {
            throw new CGLicenseException("license format error, license content is not json");
        }

        // The nested object is re-serialised to compact JSON text, which LicenseQuery parses again
        // on each query.
        String licenseContent = jsonObject.get(LICENSE_FOR_JWT).getAsJsonObject().toString();
        if ("".equals(licenseContent)) {
            throw new CGLicenseException("License not contain license content");
        }
        return licenseContent;
    }

    /**
     * Decodes the key as base64 X.509 SubjectPublicKeyInfo and requires an EC key, since the cast
     * throws ClassCastException otherwise. It then checks a SHA-256 ECDSA signature over the
     * platform-default-charset bytes of "header.payload".
     */
    private boolean verifySignature(String publicKey, String header, String payload, String signature) throws
            NoSuchAlgorithmException, InvalidKeySpecException, InvalidParameterSpecException, InvalidKeyException,
            SignatureException {
        // get public key from key string
        X509EncodedKeySpec ks = new X509EncodedKeySpec(base64Decode(publicKey));
        KeyFactory kf = KeyFactory.getInstance("EC");
        ECPublicKey key = (ECPublicKey) kf.generatePublic(ks);

        // verify
        java.security.Signature sig = java.security.Signature.getInstance("SHA256WithECDSA");
        sig.initVerify(key);

        // The signed input is the still-encoded header and payload joined by a dot, not their
        // decoded JSON, so the parts must be passed exactly as split from the token.
        sig.update((header + "." + payload).getBytes());
        return sig.verify(base64UrlSafeDecode(signature));
    }
}
