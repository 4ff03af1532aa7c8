/*
 * Describes a request by URL with either a string map of parameters or a raw body, depending on
 * the constructor used; type stays 0 unless assigned.
 */
package app.model;

import java.util.HashMap;

public class RequestParams {

    public String url;
    public String body;
    public HashMap<String, String> params;
    public int type;

    public RequestParams(String url) {
        this.url = url;
    }

    public RequestParams(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public RequestParams(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
