/*
 * Same lookup as the audio servlet, but against the video media table. The id taken from the
 * request path selects a MediaStore video row, and that row's data column gives a local file path,
 * which is served as a Jetty resource. A parse error, a query error or a missing file is logged
 * and yields null.
 */
package com.galvivo.cast.dms;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import utils.ObjectUtils;

import chat.net.AppContext;

import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.util.resource.Resource;

public class VideoResourceServlet extends DefaultServlet {
    @Override
    public Resource getResource(String path) {
        Log.i(VideoResourceServlet.class.getSimpleName(), "Path:" + path);
        Resource resource = null;
        try {
            String id = ObjectUtils.extractId(path);
            Log.i(VideoResourceServlet.class.getSimpleName(), "Id:" + id);
            // The id must be a decimal long, for example "42"; anything else throws and is caught
            // below.
            Uri uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
            String mediaFilePath;
            try (Cursor cursor = AppContext.getContext().getContentResolver()
                    .query(uri, null, null, null, null)) {
                // With no matching row, the cursor stays before the first row and reading the
                // column throws.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                mediaFilePath = cursor.getString(columnIndex);
            }

            // 从指定本地路径中获得文件对象.
            File file = new File(mediaFilePath);

            // Only a file that still exists on disk becomes a resource.
            if (file.exists()) {
                resource = Resource.newResource(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resource;
    }
}
