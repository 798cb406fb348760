package app.model;

/**
 * One row of the prayer list: a section header, or a named prayer with its id.
 */
public class PrayItem {
    private String header = "";
    private String name = "";
    private String id = "";

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
