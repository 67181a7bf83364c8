/*
 * Integer result codes held as interface constants, with 0 for none, 1 for success and 2 through
 * 10 for specific detection outcomes.
 */
package com.miterio.cgimagerecognitioncore.model;

public interface CGResultCode {
    int NONE = 0;
    int SUCCESS = 1;
    int NO_SEARCH_LINE = 2;
    int NOT_MATCH_DETECT_BOX = 3;
    int IS_BLURRY = 4;
    int FAILURE_TO_IDENTIFY = 5;
    int IS_NOT_VERIFY = 6;
    int IS_NOT_FULL_SCREEN = 7;
    int IS_REFLECTIVE_LIGHT = 8;
    int IS_APPROACH_TO_THRESHOLD = 9;
    int IS_SHADOW = 10;
}
