/*
 * Reads and writes text files under the app's data directory, with optional encryption through
 * ByteCodec. Locations form a chain of named sessions: the root session is named ".cesium", and
 * each child adds one path segment. A session's directory is worked out from its parent the first
 * time it is needed and then kept. fromFile rebuilds the same chain of names under another root,
 * giving an isolated session whose directory is fixed.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileCache {

    private Context context;
    private CacheSession rootSession;

    public FileCache(Context context) {
        this.context = context;
        // Creates the ".cesium" directory up front, which is the same directory the root session
        // resolves to.
        getCacheDir().mkdirs();
    }

    /**
     * Reads the whole file into memory, decrypts it if asked, then decodes it with charsetName.
     * Any failure, such as a missing file, a bad charset or a decrypt error, is swallowed and
     * gives "".
     */
    public static String readString(File parent, String relativePath, String charsetName, boolean isEncrypted) {
        ensureDir(parent);

        File target = new File(parent, relativePath);
        ByteArrayOutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            fileInputStream = new FileInputStream(target);
            byte[] buffer = new byte[8192];
            while (true) {
                int bytesLength = fileInputStream.read(buffer);
                // read returns -1 at end of stream; the 8192-byte buffer never makes it return 0.
                if (bytesLength <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, bytesLength);
            }
            byte[] ret = outputStream.toByteArray();
            if (isEncrypted) {
                ret = new ByteCodec().decrypt(ret);
            }
            return new String(ret, charsetName);
        } catch (Exception e) {
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
            StreamUtils.closeQuietly(outputStream);
        }
        return "";
    }

    public static void ensureDir(File dir) {
        dir.mkdirs();
    }

    /**
     * Replaces any existing file rather than appending, and returns false if opening, encrypting
     * or writing throws.
     */
    public static boolean writeString(File parent, String relativePath, String content, String charsetName, boolean isEncrypted) {
        boolean success = true;
        ensureDir(parent);
        File target = new File(parent, relativePath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(target);
            if (isEncrypted) {
                outputStream.write(new ByteCodec().encrypt(content.getBytes()));
            } else {
                outputStream.write(content.getBytes(charsetName));
            }
        } catch (Exception e) {
            success = false;
        } finally {
            StreamUtils.closeQuietly(outputStream);
        }
        return success;
    }

    private File getCacheDir() {
        return new File(getDataDir(), ".cesium");
    }

    public File getDataDir() {
        return new File(this.context.getApplicationInfo().dataDir);
    }

    /**
     * The lock makes sure only one root session is ever created and shared.
     */
    public synchronized CacheSession getRootSession() {
        if (this.rootSession == null) {
            this.rootSession = new CacheSession(".cesium", null);
        }
        return this.rootSession;
    }

    /**
     * A node in a path of directory names. A non-isolated session finds its directory through its
     * parents, while an isolated one is given a fixed directory and has no parent.
     */
    public final class CacheSession {

        private CacheSession parent;
        private String name;
        private File dir;
        private boolean isolated = false;

        CacheSession(File root) {
            this.isolated = true;
            this.dir = root;
            this.name = root.getName();
        }

        CacheSession(String name, CacheSession parent) {
            this.name = name;
            this.parent = parent;
            this.isolated = false;
        }

        public CacheSession getParent() {
            return this.parent;
        }

        /**
         * Collects names from this session up to the root, then appends them in reverse under
         * root. For example, child "a" of the root, re-rooted at /x, becomes /x/.cesium/a. The
         * result is isolated, so calling fromFile on it throws.
         */
        public CacheSession fromFile(File root) {
            if (this.isolated) {
                throw new IllegalStateException("isolate session is not support");
            }
            File file = root;
            List<String> parentNames = new ArrayList<String>();
            CacheSession session = this;
            while (true) {
                parentNames.add(session.getName());
                session = session.getParent();
                if (session == null) {
                    break;
                }
            }

            // rebuild the session path below the given root, outermost first
            for (int i = parentNames.size() - 1; i >= 0; i--) {
                file = new File(file, parentNames.get(i));
            }
            return new CacheSession(file);
        }

        public CacheSession child(String childName) {
            return new CacheSession(childName, this);
        }

        public String readText(String relativePath, boolean isEncrypted) {
            return FileCache.readString(getDir(), relativePath, "UTF-8", isEncrypted);
        }

        public void makeDirs() {
            getDir().mkdirs();
        }

        /**
         * The first call works out the path recursively (parentless sessions sit directly in the
         * data dir) and caches it, so later changes to the data dir are not seen.
         */
        public File getDir() {
            if (this.dir != null) {
                return this.dir;
            }
            File result;
            if (this.parent == null) {
                result = new File(FileCache.this.getDataDir(), this.name);
            } else {
                result = new File(this.parent.getDir(), this.name);
            }
            this.dir = result;
            return result;
        }

        public boolean writeText(String relativePath, String content, boolean isEncrypted) {
            return FileCache.writeString(getDir(), relativePath, content, "UTF-8", isEncrypted);
        }

        public File getFile(String relative) {
            return new File(getDir(), relative);
        }

        public String getName() {
            return this.name;
        }
    }
}
