/*
 * RecyclerView holder for an article card. create inflates the blog item layout, and the
 * constructor wires the cover image, the title and the click handler. bindItem shows an Article
 * and remembers it, so a tap reports that article to the BlogClickListener.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.newlife.tuvi.R;

import app.model.Article;

public class BlogViewHolder extends RecyclerViewHolder {
    private BlogClickListener listener;
    private SimpleDraweeView cover;
    private TextView title;
    private Article post;
    private AppCompatActivity activity;
    private View titleWrapper;

    public BlogViewHolder(AppCompatActivity activity, View itemView, BlogClickListener listener) {
        super(activity, itemView);
        this.activity = activity;
        this.listener = listener;
        bindViews(getView());
    }

    private void bindViews(View view) {
        cover = view.findViewById(R.id.cover);
        title = view.findViewById(R.id.title);
        titleWrapper=view.findViewById(R.id.wrapt_title);
        // The view tag points back to this holder, and taps go through onItemClick, which reads
        // whichever article was bound last.
        getView().setTag(this);
        getView().setOnClickListener(this::onItemClick);
    }

    private static int getLayoutRes() {
        return R.layout.blog_item;
    }

    private void onItemClick(View view) {
        listener.onPostClick(post);
    }

    public static BlogViewHolder create(AppCompatActivity activity, LayoutInflater inflater, BlogClickListener listener) {
        // Inflating with a null parent drops any layout params declared on the layout's root
        // element.
        View view = inflater.inflate(getLayoutRes(), null);
        return new BlogViewHolder(activity, view, listener);
    }

    private void setArticle(Article item) {
        this.post = item;
        // A null article is still stored, so a later tap sends null to the listener, while the
        // cover and title keep their previous content.
        if (post == null) {
            return;
        }
        imageLoader.setImage(post.getImageUrl(), cover);
        title.setText(post.getTitle());
    }

    public void bindItem(Object object) {
        Article item = (Article) object;
        this.setArticle(item);
    }

    public interface BlogClickListener {
        void onPostClick(Article post);
    }

}
