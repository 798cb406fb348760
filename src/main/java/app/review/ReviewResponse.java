package app.review;

import com.google.gson.annotations.SerializedName;

import app.model.ArticleDetail;
import app.model.BaseModel;

/**
 * One article with its related articles; null when the slug is unknown.
 */
public class ReviewResponse extends BaseModel {
    @SerializedName("data")
    private ArticleDetail detail;

    public ArticleDetail getDetail() {
        return detail;
    }
}
