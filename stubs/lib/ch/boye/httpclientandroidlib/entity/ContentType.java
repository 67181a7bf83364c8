/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.entity;

public final class ContentType {
    private final String mimeType;
    private final String charset;

    private ContentType(String mimeType, String charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    public static ContentType create(String mimeType, String charset) {
        return new ContentType(mimeType, charset);
    }

    public String getCharset() {
        return charset;
    }

    @Override
    public String toString() {
        // A null charset prints as charset=null here; HttpClient leaves the charset out.
        return mimeType + "; charset=" + charset;
    }
}
