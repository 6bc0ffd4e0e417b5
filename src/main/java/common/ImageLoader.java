/*
 * Loads an image url into an ImageView without a cache. The placeholder goes in at once on the
 * calling thread. The download and decode run on the primary executor, and a decoded bitmap is
 * posted back to the main thread.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import app.executor.ExecutorManager;

import com.app.util.MLog;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the placeholder at once, then the image downloaded from the url (on the primary executor).
 */
public class ImageLoader {
    private final int defaultRes;

    public ImageLoader(int defaultRes) {
        this.defaultRes = defaultRes;
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, defaultRes);
    }

    public void loadImage(String url, ImageView imageView, int placeholderRes) {
        imageView.setImageResource(placeholderRes);
        // A null or empty url leaves the placeholder in place. So does an answer that does not
        // decode, or any error, which is only logged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ExecutorManager.getInstance().getPrimaryExecutor().execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                MLog.w("ImageLoader", url + ": " + e.getMessage());
            }
        });
    }
}
