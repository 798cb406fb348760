/*
 * Serializable, Gson-mapped photo entry. PhotoViewHolder loads its image, shows its name and
 * passes its id to an app-install check to choose the label.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Photo implements Serializable {

    @SerializedName("id")
    private String photoId;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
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
