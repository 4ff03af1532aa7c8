/*
 * Lets a caller react to a request starting and ending.
 */
package com.privalix.baseapplib.http.callback;

public interface IRequest {
  void onRequestStart();
  void onRequestEnd();
}
