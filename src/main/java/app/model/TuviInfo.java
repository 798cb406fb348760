/*
 * Serializable, Gson-mapped chart entry with a gender, year, luna, full flag, title, type, name
 * and fetched content. getPageUrl combines gender, full, luna and year into a relative page path.
 * TuviViewHolder sets the gender on an entry before handing it to CateActivity.launchItem.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TuviInfo implements Serializable {
    @SerializedName("male")
    protected String gender = "0";

    @SerializedName("title")
    protected String title;

    @SerializedName("type")
    protected String type;

    @SerializedName("year")
    protected String year;

    @SerializedName("content")
    private String content;

    @SerializedName("luna")
    protected String luna = "2022";

    @SerializedName("full")
    protected boolean full;

    @SerializedName("name")
    protected String name;

    /**
     * Copies every field except content, so the copy starts without fetched content, and a later
     * setGender on the copy leaves the source unchanged.
     */
    public TuviInfo(TuviInfo info) {
        this.title = info.title;
        this.type = info.type;
        this.year = info.year;
        this.gender = info.gender;
        this.full = info.full;
        this.luna = info.luna;
        this.name = info.name;
    }


    public String getContent() {
        return content;
    }

    // Relative page path: "<luna>/" or "full/", then the year and "m.html" or "f.html" by gender
    public String getPageUrl() {
        // Example: gender "1", full false, luna "2022" and year "1990" give "2022/1990m.html";
        // with full true the result is "full/1990m.html" and luna is ignored.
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

    public String getName() {
        return name;
    }

    public String getLuna() {
        return luna;
    }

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
        // Comparing from the literal side means a null gender returns false instead of throwing.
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
