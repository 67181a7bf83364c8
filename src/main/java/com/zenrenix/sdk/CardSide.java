/*
 * String constants for the two card sides, front and back.
 */
package com.zenrenix.sdk;

public interface CardSide {
    public final static String front = "front";
    public final static String back = "back";
}
