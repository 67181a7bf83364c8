/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.impl.client;

import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.ClientProtocolException;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.conn.ClientConnectionManager;
import ch.boye.httpclientandroidlib.entity.StringEntity;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;
import ch.boye.httpclientandroidlib.params.HttpParams;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DefaultHttpClient implements HttpClient {
    private final OkHttpClient client;

    public DefaultHttpClient(HttpParams params) {
        client = new OkHttpClient.Builder()
                .connectTimeout(HttpConnectionParams.getConnectionTimeout(params), TimeUnit.MILLISECONDS)
                .readTimeout(HttpConnectionParams.getSoTimeout(params), TimeUnit.MILLISECONDS)
                .build();
    }

    public HttpResponse execute(HttpPost request) throws IOException {
        // Only a StringEntity body can be sent; another entity, or none, fails here, where
        // HttpClient sends any entity or an empty POST.
        StringEntity entity = (StringEntity) request.getEntity();
        Request.Builder builder = new Request.Builder().url(request.getURI());
        builder.post(RequestBody.create(entity.getBytes(), MediaType.parse(entity.getContentType())));
        final byte[] body;
        final String contentType;
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            body = responseBody == null ? new byte[0] : responseBody.bytes();
            MediaType type = responseBody == null ? null : responseBody.contentType();
            contentType = type == null ? null : type.toString();
        } catch (IllegalArgumentException e) {
            throw new ClientProtocolException(e.getMessage(), e);
        }
        final HttpEntity responseEntity = new HttpEntity() {
            public InputStream getContent() {
                return new ByteArrayInputStream(body);
            }

            public String getContentType() {
                return contentType;
            }
        };
        return () -> responseEntity;
    }

    public ClientConnectionManager getConnectionManager() {
        // The idle time is ignored and every idle pooled connection is evicted; HttpClient closes
        // only those idle longer than it.
        return (idletime, tunit) -> client.connectionPool().evictAll();
    }
}
