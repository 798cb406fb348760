package app.model;

import java.io.Serializable;

/**
 * Both fields may be null, and toString prints them as "null".
 */
public class ErrorMessage implements Serializable {
    @d.b.e.v.c_2("message")
    protected String message;

    @d.b.e.v.c_2("code")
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
