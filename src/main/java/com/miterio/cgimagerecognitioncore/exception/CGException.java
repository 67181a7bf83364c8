/*
 * A checked exception, so callers must catch or declare it; the code is fixed at construction and
 * read back through getErrorCode.
 */
package com.miterio.cgimagerecognitioncore.exception;

/**
 * An SDK failure with its numeric error code (25xxx), which the activities return as errCode.
 */
public class CGException extends Exception {
    private final int errorCode;

    public CGException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
