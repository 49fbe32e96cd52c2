/*
 * Loads images over HTTP and from files on TaskExecutor and delivers the results on the main
 * thread. loadBitmap fetches with NetworkApi's OkHttp client and decodes the body.
 * loadWithPlaceholder shows the placeholder at once, then swaps in the downloaded image as a
 * RoundedBitmapDrawable, circular when asked. loadImage decodes a file path the same way. A failed
 * load leaves the placeholder in place.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;
import network.NetworkApi;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images over HTTP off the main thread.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadBitmap(Context context, String url, BitmapCallback callback) {
        // The request and decoding run on a worker thread; only the callback comes back to the
        // main thread.
        TaskExecutor.getInstance().submit(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the response and its body even when decoding fails.
            try (Response response = NetworkApi.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    // A non-2xx reply leaves bitmap null, as does data that BitmapFactory cannot
                    // decode.
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            // The callback is always called exactly once, with null after any failure.
            MainThreadHandler.getInstance().post(() -> callback.onBitmapLoaded(result));
        });
    }

    /** Shows the placeholder, then the image at the URL once it has loaded. */
    public static void load(ImageView view, String url, Drawable placeholder) {
        loadWithPlaceholder(view, url, placeholder, false);
    }

    /** As load; circle crops the loaded image to a circle. */
    public static void loadWithPlaceholder(ImageView view, String url, Drawable placeholder, boolean circle) {
        // The placeholder appears synchronously, before any network work; an empty or null url
        // stops after it.
        showPlaceholder(view, placeholder, circle);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        getInstance().loadBitmap(view.getContext(), url, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                // A null bitmap keeps the placeholder rather than clearing the view.
                if (bitmap != null) {
                    RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                    // With circle false the drawable shows the image uncropped.
                    image.setCircular(circle);
                    view.setImageDrawable(image);
                }
            }
        });
    }

    /** Shows the image file at the path, read off the main thread. */
    public static void loadImage(ImageView view, String path) {
        TaskExecutor.getInstance().submit(() -> {
            // decodeFile returns null for a missing or unreadable file, and setImageBitmap(null)
            // then clears the view.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            MainThreadHandler.getInstance().post(() -> view.setImageBitmap(bitmap));
        });
    }

    public static void showPlaceholder(ImageView view, Drawable placeholder, boolean circle) {
        view.setImageDrawable(placeholder);
    }
}
