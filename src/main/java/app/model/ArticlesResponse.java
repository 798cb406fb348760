package app.model;

/**
 * getArticles returns null when no articles object is present.
 */
public class ArticlesResponse extends BaseModel {
    @d.b.e.v.c_2("articles")
    private PostList articles;


    public PostList getArticles() {
        return articles;
    }
}
