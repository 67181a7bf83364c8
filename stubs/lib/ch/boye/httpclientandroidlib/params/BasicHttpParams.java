/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.params;

import java.util.HashMap;
import java.util.Map;

public class BasicHttpParams implements HttpParams {
    private final Map<String, Object> parameters = new HashMap<>();

    public HttpParams setParameter(String name, Object value) {
        parameters.put(name, value);
        return this;
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
