package app.network.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback that hands every response and every failure to its subclass. */
public abstract class ApiCallback<T> implements Callback<T> {

  public abstract void handleSuccess(Call<T> call, Response<T> response);

  public abstract void handleFailure(Call<T> call, Throwable throwable);

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    handleSuccess(call, response);
  }

  @Override
  public void onFailure(Call<T> call, Throwable throwable) {
    handleFailure(call, throwable);
  }
}
