/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.client.methods;

import ch.boye.httpclientandroidlib.HttpEntity;

public class HttpPost {
    private final String uri;
    private HttpEntity entity;

    public HttpPost(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    /** The OkHttp call has read and closed its response by the time this is called. */
    public void releaseConnection() {
    }
}
