package app.model;

import java.io.Serializable;

/**
 * PhotoViewHolder uses photoId to pick the label, and name to show or hide the title.
 */
public class Photo implements Serializable {

    @d.b.e.v.c_2("id")
    private String photoId;

    @d.b.e.v.c_2("name")
    private String name;

    @d.b.e.v.c_2("image")
    private String image;

    public String getPhotoId() {
        return photoId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
