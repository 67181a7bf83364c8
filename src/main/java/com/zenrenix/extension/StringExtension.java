/*
 * Checks whether a URL serves an image by reading the Content-Type header of a live network
 * connection.
 */
package com.zenrenix.extension;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringExtension {

    public final Logger logger=Logger.getLogger(StringExtension.class.getName());

    private final String url;

    public StringExtension(String url) {
        this.url = url;
    }

    public boolean isImageUrl() {
        URLConnection connection = null;
        try {
            // A malformed URL or an I/O error is logged and leaves connection null, which makes
            // the method return false.
            connection = new URL(url).openConnection();
        } catch (IOException e) {
            logger.log(Level.WARNING,"發生異常",e);
        }
        String contentType = null;
        if (connection != null) {
            // Reading the header makes URLConnection connect, so this line performs network I/O.
            contentType = connection.getHeaderField("Content-Type");
        }
        if (contentType != null) {
            return contentType.startsWith("image/");
        } else {
            return false;
        }
    }
}
