package app.model;

import java.util.ArrayList;

/**
 * Both getters return the stored objects directly, and either may be null.
 */
public class ArticleDetail extends BaseModel {
    @d.b.e.v.c_2("article")
    private Article article;

    @d.b.e.v.c_2("articleRelates")
    private ArrayList<Article> relates;

    public Article getArticle() {
        return article;
    }

    public ArrayList<Article> getRelates() {
        return relates;
    }
}
