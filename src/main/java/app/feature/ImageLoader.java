/*
 * Wraps Fresco for two jobs: showing a URL in a SimpleDraweeView, and fetching a decoded image to
 * save as a JPEG file. Fresco is initialised in the constructor, so an instance must exist before
 * the pipeline or drawee views are used. downloadBitmap subscribes to the pipeline on the
 * caller-thread executor and hands a finished, non-null bitmap to saveBitmap, which replaces any
 * existing file at the path.
 */
package app.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileOutputStream;

import app.utils.AppLog;

public class ImageLoader {

    public ImageLoader(Context context) {
        Fresco.initialize(context);
    }


    private void saveBitmap(Bitmap bitmap, String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        // The stream is closed whether or not the write succeeds.
        try (FileOutputStream fos = new FileOutputStream(f)) {
            // Quality 100 is the highest JPEG setting; any failure is only printed and the caller
            // is not told.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void downloadBitmap(final String imageUrl, final String path) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(imageUrl))
                .setAutoRotateEnabled(true)
                .build();

        final DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        AppLog.debug("Bitmap","start has come " + imageUrl);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Intermediate results are ignored; only the final non-null bitmap is saved, and
                // the data source is then closed to release it.
                if (dataSource.isFinished() && bitmap != null) {
                    AppLog.debug("Bitmap","has come ");
                    saveBitmap(bitmap, path);
                    dataSource.close();
                    //use the bitmap, do not modify it and do not cache it
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                // On failure the data source is closed and no file is written.
                if (dataSource != null) {
                    dataSource.close();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    public void setImage(String url, SimpleDraweeView image) {

        try {
            // A null URL, or one without "http" in it, clears the image with an empty URI instead
            // of being parsed; a local path such as /sdcard/a.jpg is therefore not shown.
            if (url == null || !url.contains("http")) {
                image.setImageURI("");
                return;
            }
            image.setImageURI(Uri.parse(url));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
