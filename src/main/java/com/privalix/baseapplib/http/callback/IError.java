/*
 * Receives the HTTP status code and message of an unsuccessful response.
 */
package com.privalix.baseapplib.http.callback;

public interface IError {
  void onError(int code, String msg);
}
