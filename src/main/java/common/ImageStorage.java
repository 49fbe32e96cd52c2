/*
 * Keeps app-made images in an images folder under the app's internal files directory and writes
 * bitmaps there as JPEG.
 */
package common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import chat.net.AppContext;

/**
 * Image files the app makes, kept in a folder of its own files.
 */
public class ImageStorage {
    public static File getStorageDir() {
        File dir = new File(AppContext.getContext().getFilesDir(), "images");
        // Creates the folder if it is missing; the result is ignored, since mkdirs returns false
        // when the folder already exists.
        dir.mkdirs();
        return dir;
    }

    /** Saves the bitmap as a JPEG file of that name in the folder. */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        // A file of the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(getStorageDir(), fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A write failure is only printed, so the caller cannot tell that the save failed.
            e.printStackTrace();
        }
    }
}
