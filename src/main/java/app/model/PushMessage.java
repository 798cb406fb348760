/*
 * Gson-mapped push payload with an id, title, message, url and type. Only type has accessors. Type
 * defaults to the literal "type" when the JSON omits that key, and toString prints just that
 * field.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PushMessage extends BaseModel {

    @SerializedName("id")
    private String pushId;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("url")
    private String url;

    @SerializedName("type")
    private String type = "type";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DmPush{" +
                ", type='" + type + '\'' +
                '}';
    }
}
