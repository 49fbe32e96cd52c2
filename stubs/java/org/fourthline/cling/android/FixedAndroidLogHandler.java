// Stand-in for Cling (org.fourthline.cling.android): passes java.util.logging records to the
// Android log.
package org.fourthline.cling.android;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class FixedAndroidLogHandler extends Handler {

    @Override
    public void publish(LogRecord record) {
        String tag = record.getLoggerName() == null ? "cling" : record.getLoggerName();
        if (tag.length() > 23) {
            tag = tag.substring(tag.length() - 23);
        }
        // Two levels only; Cling's handler maps each logging level to its own.
        Log.println(record.getLevel().intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.DEBUG, tag, String.valueOf(record.getMessage()));
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
