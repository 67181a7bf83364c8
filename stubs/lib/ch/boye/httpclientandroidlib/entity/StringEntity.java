/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.entity;

import ch.boye.httpclientandroidlib.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class StringEntity implements HttpEntity {
    private final byte[] content;
    private final ContentType contentType;

    public StringEntity(String string, ContentType contentType) {
        // A null content type or charset throws here; HttpClient falls back to ISO-8859-1.
        this.content = string.getBytes(Charset.forName(contentType.getCharset()));
        this.contentType = contentType;
    }

    public byte[] getBytes() {
        return content;
    }

    public InputStream getContent() {
        return new ByteArrayInputStream(content);
    }

    public String getContentType() {
        return contentType.toString();
    }
}
