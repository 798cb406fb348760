/*
 * Gson-mapped detail payload: one article plus the related articles read from the "articleRelates"
 * key, both returned by the getters as the stored objects.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArticleDetail extends BaseModel {
    @SerializedName("article")
    private Article article;

    @SerializedName("articleRelates")
    private ArrayList<Article> relates;

    public Article getArticle() {
        return article;
    }

    public ArrayList<Article> getRelates() {
        return relates;
    }
}
