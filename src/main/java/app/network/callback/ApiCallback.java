package app.network.callback;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a successful (2xx) response to handleSuccess, and a refusal or a
 * failure to handleFailure. A refusal's throwable carries the server's message (the "message" of
 * its error body, else the status text); its cause reads as the status code ("404").
 */
public abstract class ApiCallback<T> implements Callback<T> {

  public abstract void handleSuccess(Call<T> call, Response<T> response);

  public abstract void handleFailure(Call<T> call, Throwable throwable);

  @Override
  public void onResponse(Call<T> call, Response<T> response) {
    if (response.isSuccessful()) {
      handleSuccess(call, response);
      return;
    }
    String message;
    try {
      message = new JSONObject(response.errorBody().string()).getString("message");
    } catch (Exception e) {
      message = response.message();
    }
    handleFailure(call, new Throwable(message, new Refusal(message, response.code())));
  }

  /** A refusal's cause: the server's message, reading as its status code. */
  private static final class Refusal extends Throwable {
    private final int code;

    Refusal(String message, int code) {
      super(message);
      this.code = code;
    }

    @Override
    public String toString() {
      return String.valueOf(code);
    }
  }

  @Override
  public void onFailure(Call<T> call, Throwable throwable) {
    handleFailure(call, throwable);
  }
}
