/*
 * Wraps a Retrofit call so that each request reaches exactly one of two callbacks: the parsed
 * body, or an ApiError.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a request in the background and hands its answer, or its failure, back on the main thread.
 */
public class ApiCall<T> {

    public void execute(Call<T> call, OnResponse<T> onResponse, OnError onError) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx answer with no body, such as 204, also goes to onError, with a message
                // like "HTTP 204 No Content".
                if (response.isSuccessful() && response.body() != null) {
                    onResponse.onResponse(response.body());
                } else {
                    onError.onError(new ApiError("HTTP " + response.code() + " " + response.message(), null));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A throwable with no message gives the text "null", and the throwable is kept as
                // the cause.
                onError.onError(new ApiError(String.valueOf(t.getMessage()), t));
            }
        });
    }

    public interface OnResponse<T> {
        void onResponse(T response);
    }

    public interface OnError {
        void onError(ApiError error);
    }
}
