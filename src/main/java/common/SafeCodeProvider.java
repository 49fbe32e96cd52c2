/*
 * Derives a code from a package name through CipherUtils.md5, which gives 32 lowercase hex
 * characters.
 */
package common;

import crypto.CipherUtils;

/**
 * The app's safe code: the MD5 of its package name.
 */
public class SafeCodeProvider {
    private static final SafeCodeProvider instance = new SafeCodeProvider();

    public static SafeCodeProvider getInstance() {
        return instance;
    }

    public String generate(String pkg) {
        try {
            return CipherUtils.md5(pkg);
        } catch (Exception e) {
            return pkg;
        }
    }
}
