/*
 * Adapts a Retrofit string callback to four optional listeners, each skipped when null. A
 * transport failure notifies FAILURE and then REQUEST's end hook. A non-2xx response passes its
 * status code and message to ERROR. A successful response hands its body to SUCCESS.
 */
package com.privalix.baseapplib.http.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCallbacks implements Callback<String> {
  
  public final IRequest REQUEST;
  public final ISuccess SUCCESS;
  public final IFailure FAILURE;
  public final IError ERROR;
  
  public RequestCallbacks(IRequest REQUEST, ISuccess SUCCESS, IFailure FAILURE, IError ERROR) {
    this.REQUEST = REQUEST;
    this.SUCCESS = SUCCESS;
    this.FAILURE = FAILURE;
    this.ERROR = ERROR;
  }
  
  @Override
  public void onFailure(Call<String> call, Throwable t) {
    if (FAILURE != null) {
      FAILURE.onFailure();
    }
    if (REQUEST != null) {
      REQUEST.onRequestEnd();
    }
  }
  
  @Override
  public void onResponse(Call<String> call, Response<String> response) {
    // isSuccessful holds for status codes 200 to 299, so a 404, for example, goes to ERROR with
    // code 404.
    if (response.isSuccessful()) {
      if (call.isExecuted()){
        if (SUCCESS != null ) {
          SUCCESS.onSuccess(response.body());
        }
      }
    }else {
      if (ERROR != null) {
        ERROR.onError(response.code(),response.message());
      }
    }
  }
}
