package app.model;

import java.io.Serializable;

/**
 * Gender is "1" for male. Any other value, including null, counts as female.
 */
public class TuviInfo implements Serializable {
    @d.b.e.v.c_2("male")
    protected String gender = "0";

    @d.b.e.v.c_2("title")
    protected String title;

    @d.b.e.v.c_2("type")
    protected String type;

    @d.b.e.v.c_2("year")
    protected String year;

    @d.b.e.v.c_2("content")
    private String content;

    @d.b.e.v.c_2("luna")
    protected String luna = "2022";

    @d.b.e.v.c_2("full")
    protected boolean full;

    /**
     * Copies every field except content, so the copy's getContent returns null.
     */
    public TuviInfo(TuviInfo info) {
        this.title = info.title;
        this.type = info.type;
        this.year = info.year;
        this.gender = info.gender;
        this.full = info.full;
        this.luna = info.luna;
    }


    public String getContent() {
        return content;
    }

    // Relative page path: "<luna>/" or "full/", then the year and "m.html" or "f.html" by gender
    public String getPageUrl() {
        if (isMale()) {
            if (!full) {
                return luna + "/" + year + "m.html";
            } else {
                return "full/" + year + "m.html";
            }

        } else {
            if (!full) {
                return luna + "/" + year + "f.html";
            } else {
                return "full/" + year + "f.html";
            }
        }
    }

    public String getGender() {
        return gender;
    }

    public String getLuna() {
        return luna;
    }

    /**
     * Same value as getGender.
     */
    public String getSex() {
        return gender;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getYear() {
        return year;
    }

    public boolean isFull() {
        return full;
    }

    public boolean isMale() {
        return "1".equals(gender);
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public void setLuna(String luna) {
        this.luna = luna;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
