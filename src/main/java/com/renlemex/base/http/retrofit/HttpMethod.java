package com.renlemex.base.http.retrofit;

/**
 * How an API call is sent: GET with the params in the query, POST as a form, POST_RAW with a JSON
 * body, EVENT_GET as a GET whose answer nobody reads.
 */
public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    EVENT_GET
}
