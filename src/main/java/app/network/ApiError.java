package app.network;

/**
 * A request that failed: no answer, or an HTTP error status.
 */
public class ApiError extends Exception {

    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
