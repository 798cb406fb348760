package app.review;

import com.google.gson.annotations.SerializedName;

import app.model.BaseModel;
import app.model.TuviInfo;

/**
 * A reading by year, luna and gender; without one, getError tells why.
 */
public class ReviewModel extends BaseModel {
    @SerializedName("data")
    private TuviInfo tuviInfo;

    public TuviInfo getTuviInfo() {
        return tuviInfo;
    }
}
