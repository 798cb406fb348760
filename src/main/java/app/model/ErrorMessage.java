/*
 * Serializable, Gson-mapped error that carries a message and a code, both kept as strings. The
 * fields are protected, so subclasses can read them directly, and toString renders both fields on
 * one line.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorMessage implements Serializable {
    @SerializedName("message")
    protected String message;

    @SerializedName("code")
    protected String code;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "[message = " + message +
                ", code=" + code +
                '}';
    }
}
