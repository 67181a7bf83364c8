/*
 * Holds a license's JSON object text and answers questions about values inside it. query walks the
 * given keys through nested objects, reparsing the text each time, and throws when a key is
 * absent. The final element is wrapped in a QueryResult, whose predicates test membership, bit
 * flags, booleans or string equality and report type mismatches as
 * CGLicenseObjectWrongTypeException.
 */
package com.miterio.cglicense;

import com.miterio.cglicense.exception.object.CGLicenseObjectNotFoundException;
import com.miterio.cglicense.exception.object.CGLicenseObjectWrongTypeException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.InvalidParameterException;

public class LicenseQuery {
    /**
     * Either "" (no license content) or compact JSON object text; it is reparsed on every query
     * rather than kept as a tree.
     */
    private String licenseJson;

    public LicenseQuery(String payload) {
        this.licenseJson = payload;
    }

    /**
     * Shares the source's license text; String is immutable, so the two queries stay independent.
     */
    public LicenseQuery(LicenseQuery query) {
        this.licenseJson = query.licenseJson;
    }

    public QueryResult query(String... paths) throws CGLicenseObjectNotFoundException {
        // A null or empty path throws the unchecked InvalidParameterException, not the declared
        // not-found exception.
        if (null == paths || paths.length == 0) {
            throw new InvalidParameterException();
        }

        JsonObject jsonObject = "".equals(licenseJson) ? new JsonObject() : JsonParser.parseString(licenseJson).getAsJsonObject();

        // Each key but the last must name a nested object: for paths ("a","b") and {"a":{"b":3}},
        // step 0 finds {"b":3} and step 1 returns a result wrapping 3. If "a" held a non-object,
        // getAsJsonObject throws IllegalStateException, which is not caught here.
        for (int i = 0; i < paths.length; i++) {
            JsonElement jsonElement = jsonObject.get(paths[i]);

            if (jsonElement == null) {
                throw new CGLicenseObjectNotFoundException("Object " + paths[i] + " not found");
            }

            if (i == paths.length - 1) {
                return new QueryResult(jsonElement);
            }

            jsonObject = jsonElement.getAsJsonObject();
        }
        return null;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its LicenseQuery; the
     * predicates turn the ClassCastException or IllegalStateException Gson raises on a type
     * mismatch into CGLicenseObjectWrongTypeException.
     */
    public class QueryResult {
        private final JsonElement jsonElement;

        public QueryResult(JsonElement element) {
            this.jsonElement = element;
        }

        public boolean isContain(int value) throws CGLicenseObjectWrongTypeException {
            try {
                // True when the stored value is an array with an element equal to value under
                // JsonPrimitive equality, which compares numbers by value.
                return jsonElement.getAsJsonArray().contains(new JsonPrimitive(value));
            } catch (ClassCastException | IllegalStateException e) {
                throw new CGLicenseObjectWrongTypeException(jsonElement + " not String");
            }
        }

        public boolean isContain(String value) throws CGLicenseObjectWrongTypeException {
            try {
                return jsonElement.getAsJsonArray().contains(new JsonPrimitive(value));
            } catch (ClassCastException | IllegalStateException e) {
                throw new CGLicenseObjectWrongTypeException(jsonElement + " not String");
            }
        }

        public boolean isAllow(int value) throws CGLicenseObjectWrongTypeException {
            try {
                // Treats the stored number as a bit mask and is true only if every bit set in
                // value is also set: stored 6 (binary 110) with value 4 gives 6 & 4 = 4, true;
                // value 5 gives 4, false; value 0 always gives true.
                return (jsonElement.getAsInt() & value) == value;
            } catch (ClassCastException | IllegalStateException e) {
                throw new CGLicenseObjectWrongTypeException(jsonElement + " not int");
            }
        }

        public boolean isContains(String[] values) throws CGLicenseObjectWrongTypeException {
            try {
                // The values become one JsonArray, so the check is true only when the stored array
                // has an element that is itself an array equal, in order, to values:
                // [["a","b"],"c"] with {"a","b"} is true, ["a","b"] with {"a","b"} is false.
                JsonArray jsonArray = new JsonArray();
                for (String value : values) {
                    jsonArray.add(new JsonPrimitive(value));
                }
                return jsonElement.getAsJsonArray().contains(jsonArray);
            } catch (ClassCastException | IllegalStateException e) {
                throw new CGLicenseObjectWrongTypeException(jsonElement + " not string array");
            }
        }

        public boolean isEnable(boolean flag) throws CGLicenseObjectWrongTypeException {
            try {
                // Compares the stored boolean to flag, so isEnable(false) returns true for a
                // stored false.
                return jsonElement.getAsBoolean() == flag;
            } catch (ClassCastException | IllegalStateException e) {
                throw new CGLicenseObjectWrongTypeException(jsonElement + " not boolean");
            }
        }

        public boolean isMatch(String value) throws CGLicenseObjectWrongTypeException {
            try {
                // Exact, case-sensitive comparison; a null value gives false.
                return jsonElement.getAsString().equals(value);
            } catch (ClassCastException | IllegalStateException e) {
                throw new CGLicenseObjectWrongTypeException(jsonElement + " not String");
            }
        }
    }
}
