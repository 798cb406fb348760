package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the API's answers: an answer that carries an error is not a success.
 */
public class BaseModel implements Serializable {
    @SerializedName("error")
    protected ErrorMessage error;

    public ErrorMessage getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
