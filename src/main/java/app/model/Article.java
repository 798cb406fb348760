package app.model;

/**
 * The image field holds a path, and getImageUrl turns it into a full address.
 */
public class Article extends BaseModel {
    @d.b.e.v.c_2("title")
    private String title;

    @d.b.e.v.c_2("slug")
    private String slug;

    @d.b.e.v.c_2("header")
    private String header;

    @d.b.e.v.c_2("image")
    private String image;

    @d.b.e.v.c_2("content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getHeader() {
        return header;
    }

    public String getImageUrl(){
        // A fixed base address plus the stored path. A null image gives the text "null" appended.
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
