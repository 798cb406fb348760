package app.model;

public class PushMessage extends BaseModel {

    @d.b.e.v.c_2("id")
    private String pushId;

    @d.b.e.v.c_2("title")
    private String title;

    @d.b.e.v.c_2("message")
    private String message;

    @d.b.e.v.c_2("url")
    private String url;

    /**
     * Stays "type" unless it is set or filled in.
     */
    @d.b.e.v.c_2("type")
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
