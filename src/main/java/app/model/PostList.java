/*
 * Gson-mapped page of articles: the "data" list holds the entries, and the first and last page
 * URLs are stored alongside them without getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostList extends BaseModel {

    @SerializedName("first_page_url")
    private String firstPageUrl;

    @SerializedName("last_page_url")
    private String lastPageUrl;

    @SerializedName("data")
    private ArrayList<Article> data;

    public ArrayList<Article> getData() {
        return data;
    }

}
