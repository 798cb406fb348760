/*
 * Gson-mapped article record whose fields are filled from the JSON keys named in the annotations.
 * The image field holds a relative path, which getImageUrl turns into a full address.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class Article extends BaseModel {
    @SerializedName("title")
    private String title;

    @SerializedName("slug")
    private String slug;

    @SerializedName("header")
    private String header;

    @SerializedName("image")
    private String image;

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Prefixes a fixed base address to the stored path, so an image of "a.jpg" yields that base
     * followed by "a.jpg".
     */
    public String getImageUrl(){
        return "https://api.example/"+image;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
