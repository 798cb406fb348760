/*
 * Gson-mapped response whose "articles" key holds a PostList page of articles.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ArticlesResponse extends BaseModel {
    @SerializedName("articles")
    private PostList articles;


    public PostList getArticles() {
        return articles;
    }
}
