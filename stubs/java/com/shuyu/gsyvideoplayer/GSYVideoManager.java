// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one media engine of the process. It
// fetches the URL over HTTP with the player's headers, takes duration and size from the MP4 header
// (moov: mvhd, tkhd), reports the buffered share as the bytes arrive, and plays on a clock:
// the position advances with time at the set speed, seeks move it, and the end completes. It
// decodes no media.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Map;

public class GSYVideoManager {
    private static GSYVideoManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private StandardGSYVideoPlayer listener;
    private int session;
    private long duration;
    private int width, height;
    private volatile int bufferPercent;
    private volatile long netSpeed;
    private boolean playing;
    private long basePosition, startedAt;
    private float speed = 1;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void setNeedMute(boolean mute) {
        // The flag is only stored here; the library applies it to the player's volume.
        needMute = mute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** Starts loading the URL for this player; an earlier media is dropped. */
    public void prepare(StandardGSYVideoPlayer player, String url, Map<String, String> headers) {
        releaseMediaPlayer();
        listener = player;
        final int current = session;
        new Thread(() -> load(current, url, headers), "gsy-load").start();
    }

    private void load(int current, String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            long start = SystemClock.elapsedRealtime();
            // Only the first 64 KiB are searched for moov, so an MP4 whose moov comes after that
            // never prepares and ends in onError, whereas the library's players also play such
            // files.
            byte[] head = new byte[64 * 1024];
            byte[] buffer = new byte[8192];
            long read = 0;
            boolean prepared = false;
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (read < head.length) {
                        System.arraycopy(buffer, 0, head, (int) read, (int) Math.min(n, head.length - read));
                    }
                    read += n;
                    netSpeed = read * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (!prepared && parseHeader(head, (int) Math.min(read, head.length))) {
                        prepared = true;
                        post(current, () -> listener.onPrepared());
                    }
                    if (percent != bufferPercent) {
                        bufferPercent = percent;
                        post(current, () -> listener.onBufferingUpdate(percent));
                    }
                }
            }
            if (!prepared) {
                throw new IOException("no MP4 header");
            }
        } catch (IOException e) {
            // Every failure is reported as onError(-1, 0), whatever the cause, where the library
            // passes on the engine's own codes.
            post(current, () -> listener.onError(-1, 0));
        }
    }

    /** Reads duration and size from moov once the whole box has arrived. */
    private boolean parseHeader(byte[] data, int length) {
        ByteBuffer b = ByteBuffer.wrap(data, 0, length);
        int moovEnd = -1;
        for (int pos = 0; pos + 8 <= length; ) {
            int size = b.getInt(pos);
            String type = new String(data, pos + 4, 4);
            if (size < 8) {
                return false;
            }
            if (type.equals("moov") || type.equals("trak")) {
                if (type.equals("moov")) {
                    if (pos + size > length) {
                        return false;
                    }
                    moovEnd = pos + size;
                }
                pos += 8;
                continue;
            }
            int version = data[pos + 8];
            if (type.equals("mvhd")) {
                int at = pos + 12 + (version == 1 ? 16 : 8);
                long timescale = b.getInt(at) & 0xFFFFFFFFL;
                long units = version == 1 ? b.getLong(at + 4) : b.getInt(at + 4) & 0xFFFFFFFFL;
                duration = units * 1000 / Math.max(1, timescale);
            } else if (type.equals("tkhd") && width == 0) {
                int at = pos + 12 + (version == 1 ? 32 : 20) + 52;
                width = b.getInt(at) >>> 16;
                height = b.getInt(at + 4) >>> 16;
            }
            pos += size;
            if (moovEnd > 0 && pos >= moovEnd) {
                return duration > 0;
            }
        }
        return false;
    }

    private void post(int current, Runnable runnable) {
        main.post(() -> {
            if (current == session && listener != null) {
                runnable.run();
            }
        });
    }

    public void start() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            scheduleCompletion();
        }
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    /** A seek while playing waits for data: buffering start, then end and seek complete. */
    public void seekTo(long position) {
        basePosition = Math.max(0, Math.min(position, duration));
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        // A seek while paused reports nothing here; the library's players report seek complete
        // either way.
        if (playing) {
            listener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            post(session, () -> {
                listener.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                listener.onSeekComplete();
            });
        }
    }

    public void setSpeed(float rate) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        speed = rate;
        scheduleCompletion();
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        return Math.min(duration, basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferedPercentage() {
        return bufferPercent;
    }

    public long getNetSpeed() {
        return netSpeed;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public void releaseMediaPlayer() {
        session++;
        main.removeCallbacks(completion);
        playing = false;
        basePosition = 0;
        duration = 0;
        width = height = 0;
        bufferPercent = 0;
        netSpeed = 0;
        speed = 1;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        if (playing) {
            main.postDelayed(completion, (long) ((duration - getCurrentPosition()) / speed));
        }
    }

    private void complete() {
        basePosition = duration;
        playing = false;
        listener.onAutoCompletion();
    }
}
