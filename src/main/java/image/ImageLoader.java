package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
        TaskExecutor.getInstance().submit(() -> {
            Bitmap bitmap = null;
            try (Response response = NetworkApi.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap result = bitmap;
            MainThreadHandler.getInstance().post(() -> callback.onBitmapLoaded(result));
        });
    }
}
