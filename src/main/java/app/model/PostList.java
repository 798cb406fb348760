package app.model;

import java.util.ArrayList;

/**
 * getData returns the stored list itself, not a copy, and may be null.
 */
public class PostList extends BaseModel {

    @d.b.e.v.c_2("first_page_url")
    private String firstPageUrl;

    @d.b.e.v.c_2("last_page_url")
    private String lastPageUrl;

    @d.b.e.v.c_2("data")
    private ArrayList<Article> data;

    public ArrayList<Article> getData() {
        return data;
    }

}
