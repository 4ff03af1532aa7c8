/*
 * Receives the response body as a string after a successful request.
 */
package com.privalix.baseapplib.http.callback;

public interface ISuccess {
  void onSuccess(String response);
}
