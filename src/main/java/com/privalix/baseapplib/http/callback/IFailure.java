/*
 * Notified, without details, when a request fails before any response.
 */
package com.privalix.baseapplib.http.callback;

public interface IFailure {
  void onFailure();
}
