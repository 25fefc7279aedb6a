/*
 * Callback delivering a result with a source label, or an error.
 */
package com.jalvivel.callback;

public interface ResponseCallback {

  void onSuccess(Object object, String from);

  void onError(String error);
}
