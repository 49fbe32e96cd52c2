/*
 * Registers MediaStoreProvider under the media store authority with a single row, id 7, pointing
 * at a temp file. It then asks LocalDeviceProvider for its device's base URL and fetches video/7
 * and video/8 over HTTP. The first must answer 200 with the file's exact bytes, the second 404.
 * The provider keeps every cursor it returns in a static list, so the test can also check that
 * each lookup closed its cursor.
 */
package media.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalDeviceProviderTest {
    /**
     * Static because Robolectric constructs MediaStoreProvider itself; the test assigns it before
     * registering the provider.
     */
    private static File video;
    private static final List<Cursor> cursors = new ArrayList<>();

    /** The phone's media store with one video, row 7. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            // Only id 7 gets a row; any other id gets the cursor with no rows, which is what the
            // 404 for video/8 rests on.
            if (ContentUris.parseId(uri) == 7) {
                cursor.addRow(new Object[]{video.getPath()});
            }
            // Every cursor is kept, so the test can check afterwards that the code under test
            // closed it.
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void servesLocalVideosByTheirMediaStoreId() throws Exception {
        video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        byte[] data = "a local video".getBytes();
        Files.write(video.toPath(), data);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        URL base = new LocalDeviceProvider(RuntimeEnvironment.getApplication()).getDevice().getDetails().getBaseURL();
        HttpURLConnection found = (HttpURLConnection) new URL(base, "video/7").openConnection();
        assertEquals(200, found.getResponseCode());
        try (InputStream in = found.getInputStream()) {
            assertArrayEquals(data, in.readAllBytes());
        }
        HttpURLConnection unknown = (HttpURLConnection) new URL(base, "video/8").openConnection();
        assertEquals(404, unknown.getResponseCode());
        // One query per request: the two requests must have made exactly two queries, and the
        // empty one for id 8 must be closed as well.
        assertEquals(2, cursors.size());
        for (Cursor cursor : cursors) {
            assertTrue("each media store query is closed", cursor.isClosed());
        }
    }
}
