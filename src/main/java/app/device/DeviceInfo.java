/*
 * Collects device, app, screen and locale facts for an Android app and offers small UI helpers for
 * the keyboard, the clipboard and opening an address. Most lookups store their answer in a static
 * field on first success, so later calls return that value without asking the system again; failed
 * lookups are swallowed and become an empty string, a default, or a field left unset so the next
 * call tries again. Service names, format patterns, charset names and fallback labels are not
 * written as literals but are computed at run time from the short table through calls into
 * np.protect classes. Many public methods catch every Throwable and pass it to rethrow, so checked
 * exceptions escape without being declared. The hardware value is kept both in memory and in
 * Preferences under KEY_HARDWARE: collectHardwareAsync fills both, and loadHardware reads the
 * stored copy.
 */
package app.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

import np.protect._u6dfu6e0u6e1u6e3u6e3;
import np.protect._u6dfu6e7u6e2u6e2u6e7;
import np.protect._u6e4u6e3u6dfu6e4;
import prefs.Preferences;
import chat.task.TaskExecutor;

public class DeviceInfo {
    /**
     * Value found by readCpuInfoField for the key "Hardware", mirrored in Preferences; null until
     * loaded or read, and it may be empty when nothing was found.
     */
    private static String hardware;

    /**
     * Cached advertising identifier; getAdvertisingId fetches it again whenever this is null or
     * empty, so only a non-empty answer sticks.
     */
    private static String advertisingId;
    /**
     * -1 marks "not read yet"; a failed lookup leaves it at -1, so the next call retries.
     */
    private static int versionCode = -1;
    /**
     * null means not asked yet or the last lookup failed; getAndroidId retries in both cases.
     */
    private static String androidId;
    /**
     * Cached device identifier; getImei rereads it when it is null or when the caller passes
     * refresh.
     */
    private static String deviceId;
    /**
     * Once set, getNetworkOperator returns this for the rest of the process, including when it
     * holds a fallback label.
     */
    private static String carrierName;
    private static String appName;
    private static String packageName;
    private static String versionName;

    /**
     * Density values are kept as strings and filled only by a call that has a usable Context.
     */
    private static String densityDpi;
    private static String density;
    /**
     * Starts as "" so that an empty value means "not built yet" in getLocaleTag.
     */
    private static String localeTag = "";

    // Encoded string data, read by the protection runtime.
    private static final short[] short_ = {1562, 1565, 1539, 1542, 1543, 1580, 1566, 1558, 1543, 1563, 1564, 1559, 2849,
            2857, 2873, 2866, 2879, 2871, 2879, 2831, 2856, 2870, 2855, 1238, 1241, 1244, 1221, 1239, 1242, 1236, 1223,
            1233, 301, 311, 307, 302, 306, 315, 382, 298, 315, 294, 298, 684, 685, 703, 724, 705, 518, 542, 537, 536,
            531, 3094, 3097, 3091, 3077, 3096, 3102, 3091, 3112, 3102, 3091, 1209, 1190, 1208, 1190, 1208, 428, 439,
            434, 439, 438, 430, 439, 1922, 2013, 2015, 1986, 1998, 1922, 1998, 2013, 2008, 1988, 1987, 1995, 1986, 1530,
            2512, 2513, 2499, 2440, 2461, 1769, 858, 833, 836, 833, 832, 856, 833, 944, 2412, 3107, 3170, 3198, 3107,
            3170, 1971, 1963, 1964, 1965, 1958, 26292, 30331, 2185, 2187, 2189, 2189, 2189, 537, 539, 541, 541, 543,
            1292, 1294, 1288, 1288, 1295, 431, 429, 427, 425, 427, 1113, 1115, 1117, 1117, 1116, 3101, 3103, 3097, 3097,
            3103, 1149, 1151, 1145, 1145, 1136, 2374, 2372, 2370, 2370, 2369, 1503, 1501, 1499, 1499, 1502, 2303, 2301,
            2299, 2298, 2298, 27762, 31933, 2933, 28805, 19025, -32140, -28102, 29438, 22957, 1518, 1513, 1527, 1522,
            1523, 1496, 1514, 1506, 1523, 1519, 1512, 1507, 2362, 2425, 2343, 2401, 2348, 2555, 2469, 2491, 2482, 2976,
            2991, 2981, 2995, 2990, 2984, 2981, 3055, 2994, 2980, 2997, 2997, 2984, 2991, 2982, 2994, 3055, 2944, 2961,
            2961, 2957, 2952, 2946, 2944, 2965, 2952, 2958, 2959, 2974, 2949, 2948, 2965, 2944, 2952, 2957, 2962, 2974,
            2962, 2948, 2965, 2965, 2952, 2959, 2950, 2962, 2279, 2294, 2292, 2300, 2294, 2288, 2290, 2221, 702, 674,
            674, 678, 748, 761, 761, 699, 760, 701, 675, 699, 695, 697, 760, 672, 703, 678, 761, 695, 761, 695, 678,
            678, 686, 684, 760, 702, 674, 699, 698, 3091, 3087, 3087, 3083, 3137, 3156, 3156, 3094, 3157, 3088, 3086,
            3094, 3098, 3092, 3157, 3085, 3090, 3083, 3156, 3098, 3156, 3098, 3083, 3083, 3075, 3073, 3157, 3091, 3087,
            3094, 3095, 3091, 3100, 3094, 3072, 3101, 3099, 3094, 3164, 3099, 3100, 3078, 3095, 3100, 3078, 3164, 3091,
            3089, 3078, 3099, 3101, 3100, 3164, 3108, 3131, 3127, 3109};

    /**
     * The assignment inside the condition always stores the preference value, so afterwards
     * hardware is "" rather than null even when nothing was stored.
     */
    private static void collectHardwareAsync() throws Throwable {
        if (TextUtils.isEmpty(hardware = Preferences.getInstance().getString(Preferences.KEY_HARDWARE, ""))) {
            // The file read runs on the executor instead of the caller's thread; until the task
            // finishes, readers of hardware still see the value loaded from Preferences.
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    DeviceInfo.hardware = DeviceInfo.readCpuInfoField("Hardware");
                    // Only a non-empty result is persisted, so a failed read leaves the preference
                    // empty and the next call schedules another read.
                    if (!TextUtils.isEmpty(DeviceInfo.getHardware())) {
                        Preferences.getInstance().putString(Preferences.KEY_HARDWARE, DeviceInfo.getHardware());
                    }

                }
            });
        }

    }

    /**
     * Returns the field exactly as it is, which can be null before collectHardwareAsync or
     * loadHardware has run.
     */
    static String getHardware() {
        return hardware;
    }

    /**
     * Any failure, such as a null view or a service that can't be obtained, leaves through rethrow
     * as an unchecked throw.
     */
    public static void hideKeyboard(View view) {
        try {
            // The service name is computed from the short table; the cast to InputMethodManager
            // fails with a ClassCastException if it resolves to a service of another type.
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(
                    (String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(0),
                    Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a9), Integer.valueOf(1651)}));
            // Flags 0 means no special hide conditions; the boolean result of the hide request is
            // ignored.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String transformString(String s) throws Throwable {
        // The replacement string and the other string argument are both computed at run time; s is
        // passed to the next call as its target object, and that call's result is cast to String.
        String replacement = (String) _u6dfu6e0u6e1u6e3u6e3.n(21381, null, new Object[0]);
        return (String) _u6dfu6e0u6e1u6e3u6e3.n(67664, s,
                new Object[]{(String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(12),
                Integer.valueOf(_u6dfu6e2u6e7u6e8u6e8._ۣۣ۟۟ۤ ^ 0xfffffda6), Integer.valueOf(2906)}), replacement});
    }

    /** A screen whose smallest side is at least 600 dp. */
    public static boolean isTablet(final Context context) {
        // smallestScreenWidthDp does not depend on orientation, so rotating the device never
        // changes the answer; for example 411 gives false and 800 gives true.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dpToPx(final Context context, final int dp) {
        // Without a Context there is no density to apply, so the dp value comes back unchanged.
        if (context != null) {
            // Density falls back to 1 when no DisplayMetrics are available. Adding 0.5 before
            // truncating rounds positive results to the nearest pixel: 10 dp at density 2.625
            // gives 26.25 + 0.5, which truncates to 26, and 3 dp at 1.5 gives 4.5 + 0.5, which is
            // exactly 5.
            return (int) (dp * ((context.getResources().getDisplayMetrics() == null) ? Float.valueOf(1.0f) : Float.valueOf(context.getResources().getDisplayMetrics().density)) + 0.5f);
        }
        return dp;
    }

    public static boolean copyToClipboard(final Context context, final String content) {
        try {
            // The service name is computed once and used by both API branches.
            final String serviceName = (String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(23),
                    Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x44), Integer.valueOf(1205)});
            // On API 11 and later the clip goes through ClipData; older systems only offer the
            // text-based ClipboardManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(serviceName);
                // The clip label is a string from the table; only the content is supplied by the
                // caller.
                final ClipData clipData = ClipData.newPlainText((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(32),
                        Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffcf2), Integer.valueOf(350)}), content);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                    return true;
                }
            }
            else {
                final android.text.ClipboardManager textManager = (android.text.ClipboardManager) context.getSystemService(serviceName);
                if (textManager != null) {
                    textManager.setText(content);
                    return true;
                }
            }
            // false is returned only when the system returns no clipboard service; every other
            // failure goes through rethrow.
            return false;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static int scaleByDensity(int n) {
        try {
            // The Context comes from a call into the np.protect runtime. When it is null the
            // method returns 1 whatever n was, which differs from dpToPx, where a missing context
            // returns the input unchanged.
            if ((Context) _u6dfu6e0u6e1u6e3u6e3.n(24381, null, new Object[0]) == null) {
                n = 1;
            }
            else {
                // The Context is fetched a second time here, and the result is rounded as in
                // dpToPx: n = 10 at density 3 gives 30 + 0.5, which truncates to 30.
                n = (int) (((Context) _u6dfu6e0u6e1u6e3u6e3.n(24381, null, new Object[0])).getResources().getDisplayMetrics().density * n + 0.5f);
            }
            return n;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * A null input is returned as null, and an unsupported charset leaves the string unencoded;
     * URLEncoder writes spaces as '+'.
     */
    public static String urlEncode(String s) throws Throwable {
        if (s != null) {
            try {
                // The charset name passed to URLEncoder is computed from the table.
                s = URLEncoder.encode(s, (String) _u6dfu6e0u6e1u6e3u6e3.n(60497, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(43),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a0), Integer.valueOf(761)}));
            }
            catch (UnsupportedEncodingException ex) {}
        }
        return s;
    }

    public static String getDeviceId(final Context context) {
        try {
            // Uses the cached identifier when one is present, because refresh is false.
            return getImei(context, false);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getImei(final Context context, final boolean refresh) throws Throwable {
        // The lookup runs when nothing is cached yet or when the caller asks for a refresh.
        if (DeviceInfo.deviceId == null || refresh) {
            try {
                // Any Exception, including the SecurityException that TelephonyManager.getDeviceId
                // throws without phone-state permission, is swallowed and leaves the previous
                // value in place.
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                        (String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(48),
                        Integer.valueOf(_u6dfu6e2u6e7u6e8u6e8._ۣۣ۟۟ۤ ^ 0xfffffda8), Integer.valueOf(630)}));
                if (telephonyManager != null) {
                    // A null answer keeps the field null, so the next call tries again; an empty
                    // answer is stored and, being non-null, is reused until refresh is passed.
                    DeviceInfo.deviceId = telephonyManager.getDeviceId();
                }
            }
            catch (Exception ex) {}
        }
        final String deviceId = DeviceInfo.deviceId;
        String result;
        // Callers always get a non-null string: both null and "" become "".
        if (TextUtils.isEmpty(deviceId)) {
            result = "";
        }
        else {
            result = deviceId;
        }
        return result;
    }

    public static String getAndroidId(final Context context) {
        if (DeviceInfo.androidId == null) {
            try {
                // The settings key name comes from the table. A null answer or an exception leaves
                // the field null, so every later call repeats the lookup until one succeeds.
                DeviceInfo.androidId = Settings.Secure.getString(context.getContentResolver(),
                        (String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(53),
                        Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffcf3), Integer.valueOf(3191)}));
            }
            catch (Throwable t) {}
        }
        final String androidId = DeviceInfo.androidId;
        if (androidId == null) {
            return "";
        }
        return androidId;
    }

    public static String getPackageName(final Context context) {
        // The cache is judged by emptiness, so an empty name found earlier is looked up again.
        if (TextUtils.isEmpty(DeviceInfo.packageName)) {
            try {
                // The name in PackageInfo is preferred; if that lookup throws or yields an empty
                // name, the Context's own package name is used instead.
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                DeviceInfo.packageName = packageInfo.packageName;
            }
            catch (Exception ex) {}
            if (TextUtils.isEmpty(DeviceInfo.packageName)) {
                DeviceInfo.packageName = context.getPackageName();
            }
        }
        return DeviceInfo.packageName;
    }

    public static String getAppLabel(final Context context) {
        if (DeviceInfo.appName == null) {
            try {
                final PackageManager packageManager = context.getPackageManager();
                // loadLabel resolves the label through the PackageManager; on failure the field
                // stays null, so the caller gets "" and the next call tries again.
                DeviceInfo.appName = String.valueOf(context.getApplicationInfo().loadLabel(packageManager));
            }
            catch (Exception ex) {}
        }
        final String appName = DeviceInfo.appName;
        if (appName == null) {
            return "";
        }
        return appName;
    }

    public static int getVersionCode(final Context context) {
        // The lookup happens only while the sentinel -1 is stored, so a package whose real version
        // code is -1 would be looked up on every call.
        if (-1 == DeviceInfo.versionCode) {
            try {
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                DeviceInfo.versionCode = packageInfo.versionCode;
            }
            catch (Exception ex) {}
        }
        return DeviceInfo.versionCode;
    }

    public static String getVersionName(final Context context) {
        try {
            if (DeviceInfo.versionName == null) {
                // A default computed from the table is stored first, so it stays cached when the
                // PackageInfo lookup throws; if the lookup succeeds but versionName is null, the
                // field becomes null and the next call repeats the whole sequence.
                DeviceInfo.versionName = (String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(63),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a0), Integer.valueOf(1160)});
                try {
                    final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    DeviceInfo.versionName = packageInfo.versionName;
                }
                catch (Exception ex) {}
            }
            return DeviceInfo.versionName;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getLocaleLanguage(final Context context) {
        String language;
        try {
            // Reads the process-wide default locale rather than anything from the Context; for an
            // English US default this is "en".
            language = Locale.getDefault().getLanguage();
        }
        catch (Exception ex) {
            language = "";
        }
        return language;
    }

    public static String getCpuAbi() {
        try {
            String cpuAbi;
            try {
                // Before Lollipop only the single Build.CPU_ABI exists; later versions list ABIs
                // in preference order, and the first entry is taken.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    cpuAbi = Build.CPU_ABI;
                }
                else {
                    cpuAbi = Build.SUPPORTED_ABIS[0];
                }
            }
            catch (Exception ex) {
                // Reached if reading the build fields throws, for example through an empty
                // SUPPORTED_ABIS array; a fixed value from the table is returned instead.
                cpuAbi = (String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(68),
                        Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x4a), Integer.valueOf(473)});
            }
            return cpuAbi;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Returns the value after the separator on the first line containing the key;
    // with an empty key, all non-empty lines are joined instead.
    public static String readCpuInfoField(final String key) {
        // value stays "" unless a match is found or, in join mode, the end of the file is reached.
        try {
            String value = "";
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                // The path of the file to read is computed from the table; if opening it fails,
                // the catch below prints the trace and "" is returned.
                fileReader = new FileReader((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(75),
                        Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x10f), Integer.valueOf(1965)}));
                bufferedReader = new BufferedReader(fileReader, 8192);
                // In join mode the text builds up in collected and is copied into value only at
                // end of file, so an error partway through the read returns "" rather than a
                // partial result.
                String collected = value;
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        value = collected;
                        break;
                    }
                    // With an empty key, every non-empty line is appended with no separator
                    // between lines, so two lines "ab" and "cd" give "abcd".
                    if (TextUtils.isEmpty(key) && !TextUtils.isEmpty(line)) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(collected);
                        sb.append(line);
                        collected = sb.toString();
                        continue;
                    }
                    // The key matches anywhere in the line and is case-sensitive, and only the
                    // first matching line is used.
                    if (!TextUtils.isEmpty(line) && line.indexOf(key) > -1) {
                        // The result is everything after the first occurrence of the separator,
                        // trimmed. If the separator is absent, indexOf gives -1, the start becomes
                        // 0, and the whole trimmed line is returned.
                        value = line.substring(line.indexOf((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                                new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(88),
                                Integer.valueOf(1), Integer.valueOf(1472)})) + 1, line.length()).trim();
                        break;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                // The FileReader is closed before the BufferedReader that wraps it; each close is
                // attempted on its own and its errors are ignored.
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    }
                    catch (Exception ex) {}
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    }
                    catch (Exception ex2) {}
                }
            }
            return value;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getSystemProp() {
        try {
            // The call's result is cast to String; any failure, including a ClassCastException,
            // escapes through rethrow.
            return (String) _u6dfu6e7u6e2u6e2u6e7.n(8402, null, new Object[]{(String) _u6dfu6e7u6e2u6e2u6e7.n(92911)});
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getSystemPropSafe() {
        try {
            try {
                // Differs from getSystemProp in its argument and in turning any Exception into "";
                // Errors still escape through rethrow.
                return (String) _u6dfu6e7u6e2u6e2u6e7.n(8402, null, new Object[]{(String) _u6dfu6e7u6e2u6e2u6e7.n(30555)});
            }
            catch (Exception ex) {
                return "";
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String loadHardware() {
        // Preferences are read only while the field is null; once it holds "" it is not null, so
        // the stored value is not read again, and no file read is started.
        if (hardware == null) {
            hardware = Preferences.getInstance().getString(Preferences.KEY_HARDWARE, "");
        }
        return hardware;
    }

    public static String getDensity(final Context context) {
        // Cached on the first call that has a usable Context, as the float's text, for example
        // "2.625"; until then null is returned.
        if (DeviceInfo.density == null && context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            DeviceInfo.density = String.valueOf(context.getResources().getDisplayMetrics().density);
        }
        return DeviceInfo.density;
    }

    public static String getDensityDpi(final Context context) {
        // Same caching as getDensity, but holds the integer dots-per-inch value, for example
        // "420".
        if (DeviceInfo.densityDpi == null && context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            DeviceInfo.densityDpi = String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
        }
        return DeviceInfo.densityDpi;
    }

    public static String getDefaultValue() {
        try {
            // If the first call returns null or "", the same call is made once more and its result
            // is passed on whatever it is.
            String agent = (String) _u6dfu6e7u6e2u6e2u6e7.n(25436, null,
                    new Object[]{(Context) _u6dfu6e0u6e1u6e3u6e3.n(24381, null, new Object[0])});
            return (String) _u6dfu6e7u6e2u6e2u6e7.n(66264, null,
                    new Object[]{TextUtils.isEmpty(agent)
                    ? (String) _u6dfu6e7u6e2u6e2u6e7.n(25436, null,
                    new Object[]{(Context) _u6dfu6e0u6e1u6e3u6e3.n(24381, null, new Object[0])}) : agent});
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getEncodedDefault() {
        try {
            try {
                // Encodes the value with a charset named by the table; if that charset is
                // unsupported the caller gets "" instead of the raw value.
                return URLEncoder.encode((String) _u6dfu6e7u6e2u6e2u6e7.n(15389),
                        (String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(89),
                        Integer.valueOf(_u6dfu6e2u6e7u6e8u6e8._ۣۣ۟۟ۤ ^ 0xfffffda8), Integer.valueOf(2469)}));
            }
            catch (UnsupportedEncodingException ex) {
                return "";
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getLocaleCountry(final Context context) {
        String country;
        try {
            // The region code of the default locale, such as "US", is "" when the locale has no
            // country.
            country = Locale.getDefault().getCountry();
        }
        catch (Exception ex) {
            country = "";
        }
        return country;
    }

    public static String getAdvertisingId(final Context context) {
        try {
            String advertisingId = "";
            try {
                // A fetch happens whenever nothing non-empty is cached, so a source that keeps
                // answering empty is queried on every call.
                if (TextUtils.isEmpty(DeviceInfo.advertisingId)) {
                    DeviceInfo.advertisingId = (String) _u6dfu6e7u6e2u6e2u6e7.n(80259, null, new Object[]{context});
                }
                final String current = DeviceInfo.advertisingId;
                // A null answer is returned as "" but stays in the field, so the next call fetches
                // again.
                if (current != null) {
                    advertisingId = current;
                }
            }
            catch (Exception ex) {
                // A failed fetch prints its stack trace and returns "" while leaving any earlier
                // cached value untouched.
                ex.printStackTrace();
            }
            return advertisingId;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getLocaleInfo(final Context context) {
        try {
            try {
                final StringBuilder sb = new StringBuilder();
                // Country comes first, then a separator from the table, then the language; an
                // empty country leaves the separator at the front of the result.
                sb.append(Locale.getDefault().getCountry());
                sb.append((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(94), Integer.valueOf(1),
                        Integer.valueOf(1718)}));
                sb.append(Locale.getDefault().getLanguage());
                return sb.toString();
            }
            catch (Exception ex) {
                // If reading the default locale throws, a fixed value from the table is returned.
                return (String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(95),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a2), Integer.valueOf(815)});
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBuildProperty() {
        try {
            return (String) _u6dfu6e7u6e2u6e2u6e7.n(8402, null, new Object[]{(String) _u6dfu6e7u6e2u6e2u6e7.n(19449)});
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Single-digit values get one prefix string from the table in front; 12 stays "12", and -5 is
     * already two characters long, so it is left as it is.
     */
    private static String formatTwoDigits(final int n) throws Throwable {
        final StringBuilder sb = new StringBuilder();
        sb.append(n);
        sb.append("");
        String s = sb.toString();
        if (s.length() < 2) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append((String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(102), Integer.valueOf(1),
                    Integer.valueOf(896)}));
            sb2.append(s);
            s = sb2.toString();
        }
        return s;
    }

    public static int getScreenWidth() {
        try {
            // The width comes back boxed; unboxing a null result throws a NullPointerException,
            // which leaves through rethrow.
            return (Integer) _u6dfu6e7u6e2u6e2u6e7.n(85404, null,
                    new Object[]{(Context) _u6dfu6e7u6e2u6e2u6e7.n(78260, null, new Object[0])});
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Date and time digits followed by a random number padded to four characters.
    public static String getTimestamp() {
        try {
            // Math.random is below 1.0, so n runs from 0 to 9999.
            final int n = (int) (Math.random() * 10000.0);
            final StringBuilder sb = new StringBuilder();
            sb.append(n);
            final String empty = "";
            sb.append(empty);
            String s = sb.toString();
            final int length = s.length();
            // Short numbers are padded on the right, not the left: 37 has length 2, so the loop
            // runs for i = 1 and 2 and appends the padding string twice.
            if (length < 4) {
                for (int i = 1; i <= 4 - length; i += 1) {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(s);
                    sb2.append((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                            new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(103),
                            Integer.valueOf(1), Integer.valueOf(2396)}));
                    s = sb2.toString();
                }
            }
            final StringBuilder sb3 = new StringBuilder(empty);
            // Calendar.getInstance uses the default time zone and locale, so the date part is
            // local time.
            final Calendar calendar = Calendar.getInstance();
            sb3.append(calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so one is added: January is written as "01".
            sb3.append(formatTwoDigits(calendar.get(Calendar.MONTH) + 1));
            sb3.append(formatTwoDigits(calendar.get(Calendar.DATE)));
            // HOUR_OF_DAY gives the 24-hour value, 0 to 23, so afternoon hours are not repeated.
            sb3.append(formatTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)));
            sb3.append(formatTwoDigits(calendar.get(Calendar.MINUTE)));
            sb3.append(formatTwoDigits(calendar.get(Calendar.SECOND)));
            // The random suffix goes last, after year, month, day, hour, minute and second.
            sb3.append(s);
            return sb3.toString();
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static int getScreenHeight() {
        try {
            // Same unboxing and error path as getScreenWidth, using the height call.
            return (Integer) _u6dfu6e7u6e2u6e2u6e7.n(88872, null,
                    new Object[]{(Context) _u6dfu6e7u6e2u6e2u6e7.n(78260, null, new Object[0])});
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getLocaleTag() {
        try {
            String localeTag;
            // Once a non-empty value is built it is reused, so a later change in screen size is
            // not reflected; an empty result would be rebuilt on every call.
            if (!TextUtils.isEmpty(DeviceInfo.localeTag)) {
                localeTag = DeviceInfo.localeTag;
            }
            else {
                final Locale locale = (Locale) _u6dfu6e7u6e2u6e2u6e7.n(4790);
                final Integer width = Integer.valueOf(getScreenWidth());
                final Integer height = Integer.valueOf(getScreenHeight());
                // The text comes from a format pattern in the table, filled with the screen width
                // and then the height, using the Locale returned by the preceding call.
                localeTag = String.format(locale, (String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(104),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a0), Integer.valueOf(3078)}), width, height);
                DeviceInfo.localeTag = localeTag;
            }
            return localeTag;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String getNetworkOperator(final Context context) {
        try {
            // Any value stored earlier, including a fallback label, ends the method at once.
            if (DeviceInfo.carrierName != null) {
                return DeviceInfo.carrierName;
            }
            String operatorName = null;
            String operatorCode = null;
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                        (String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(109),
                        Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffcfc), Integer.valueOf(1987)}));
                // getNetworkOperator gives the numeric operator code; if the service is missing,
                // the resulting NullPointerException is caught and operatorCode stays null.
                operatorCode = telephonyManager.getNetworkOperator();
                operatorName = telephonyManager.getNetworkOperatorName();
            }
            catch (Exception ex) {}
            // No code at all caches a fixed label from the table.
            if (operatorCode == null) {
                DeviceInfo.carrierName = (String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(114),
                        Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x4f), Integer.valueOf(414)});
                return DeviceInfo.carrierName;
            }
            // The code is compared case-insensitively against three groups of values from the
            // table, four in this group and three in each of the next two, and each group maps to
            // its own cached label.
            if (operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(116),
                    Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffcfc), Integer.valueOf(2237)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(121),
                    Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffcfc), Integer.valueOf(557)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(126),
                    Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x48), Integer.valueOf(1336)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(131),
                    Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x48), Integer.valueOf(411)}))) {
                DeviceInfo.carrierName = (String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(173),
                        Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x100), Integer.valueOf(2821)});
                return DeviceInfo.carrierName;
            }
            if (operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(60497, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(136),
                    Integer.valueOf(_u6dfu6e2u6e7u6e8u6e8._ۣۣ۟۟ۤ ^ 0xfffffda8), Integer.valueOf(1133)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(60497, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(141),
                    Integer.valueOf(_u6dfu6e2u6e7u6e8u6e8._ۣۣ۟۟ۤ ^ 0xfffffda8), Integer.valueOf(3113)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(146),
                    Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x107), Integer.valueOf(1097)}))) {
                DeviceInfo.carrierName = (String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(171),
                        Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x100), Integer.valueOf(544)});
                return DeviceInfo.carrierName;
            }
            if (operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(151),
                    Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x48), Integer.valueOf(2418)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(156),
                    Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x107), Integer.valueOf(1515)}))
                    || operatorCode.equalsIgnoreCase((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(161),
                    Integer.valueOf(_u6e7u6e8u6e1u6e4._۟ۦۣۥۥ ^ 0x48), Integer.valueOf(2251)}))) {
                DeviceInfo.carrierName = (String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(169),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a7), Integer.valueOf(1456)});
                return DeviceInfo.carrierName;
            }
            // Codes in no group get a prefix from the table followed by the operator name, or by
            // the code when the name is empty. An empty but non-null code reaches this point too,
            // and the cache then holds the prefix plus whatever name there is.
            final StringBuilder sb = new StringBuilder();
            sb.append((String) _u6dfu6e0u6e1u6e3u6e3.n(5519, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(166),
                    Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x101), Integer.valueOf(2904)}));
            String operator;
            if (TextUtils.isEmpty(operatorName)) {
                operator = operatorCode;
            }
            else {
                operator = operatorName;
            }
            sb.append(operator);
            DeviceInfo.carrierName = sb.toString();
            return DeviceInfo.carrierName;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void logDebugInfo() {
        try {
            // The first call's result is not used; a message is printed only when the second call
            // returns zero or more.
            _u6dfu6e7u6e2u6e2u6e7.n(56226, null, new Object[0]);
            if (((Integer) _u6dfu6e7u6e2u6e2u6e7.n(82361, null, new Object[0])).intValue() >= 0) {
                final String message = (String) _u6dfu6e7u6e2u6e2u6e7.n(54167, null,
                        new Object[]{(String) _u6dfu6e7u6e2u6e2u6e7.n(75959)});
                // On Android, System.out is sent to the system log.
                System.out.println(message);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void showKeyboard(final View view) {
        try {
            final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(
                    (String) _u6dfu6e0u6e1u6e3u6e3.n(60497, null,
                    new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(175),
                    Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffcf5), Integer.valueOf(1415)}));
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly; the request has
            // no effect if the view doesn't hold input focus, and its result is ignored.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isAppInstalled(final String s) {
        try {
            // Nothing is queried from the system: the result depends only on whether the
            // lowercased text contains either of two strings from the table, and null or "" gives
            // false.
            if (!TextUtils.isEmpty(s)) {
                final String lowerCase = s.toLowerCase();
                return lowerCase.contains((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(187),
                        Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x107), Integer.valueOf(2324)}))
                        || lowerCase.contains((String) _u6dfu6e0u6e1u6e3u6e3.n(25521, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(192),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2a1), Integer.valueOf(2517)}));
            }
            return false;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean openUrl(final Context context, final String s) {
        try {
            try {
                // A null context or an empty address returns false without building an intent.
                if (context != null && !TextUtils.isEmpty(s)) {
                    final Intent intent = new Intent((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                            new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(196),
                            Integer.valueOf(_u6dfu6e2u6e7u6e8u6e8._ۣۣ۟۟ۤ ^ 0xfffffd80), Integer.valueOf(3009)}));
                    // NEW_TASK is needed when the context is not an Activity, because starting an
                    // activity from such a context otherwise fails.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // CLEAR_TOP means that if the target activity is already in the task, the
                    // activities above it are finished and it is brought to the front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    final StringBuilder sb = new StringBuilder();
                    // The address is a prefix from the table followed by the caller's text exactly
                    // as given, with no encoding.
                    sb.append((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                            new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(241),
                            Integer.valueOf(_u6dfu6e7u6e2u6e1u6e8._ۣۣۣۢ ^ 0x10a), Integer.valueOf(2199)}));
                    sb.append(s);
                    final String address = sb.toString();
                    intent.setData(Uri.parse(address));
                    // true means only that startActivity didn't throw; a missing handler
                    // (ActivityNotFoundException) is caught and turned into false.
                    context.startActivity(intent);
                    return true;
                }
            }
            catch (Exception ex) {}
            return false;
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void handleIntent(final Context context, final String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                // With no input, a value is printed only when the first check returns zero or
                // less.
                if (((Integer) _u6e4u6e3u6dfu6e4.n(55613, null, new Object[0])).intValue() <= 0) {
                    final Integer value = (Integer) _u6e4u6e3u6dfu6e4.n(87864, null,
                            new Object[]{(String) _u6e4u6e3u6dfu6e4.n(58490, null,
                            new Object[]{(String) _u6e4u6e3u6dfu6e4.n(22569)})});
                    System.out.println(value);
                }
            }
            else {
                // The caller's text goes only to this call; the URI built next comes entirely from
                // the table and does not include s.
                _u6e4u6e3u6dfu6e4.n(73147, null, new Object[]{s});
                final Uri uri = Uri.parse((String) _u6dfu6e0u6e1u6e3u6e3.n(8290, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(280),
                        Integer.valueOf(_u6dfu6e7u6e7u6dfu6e5._ۣ۟ۢۢۥ ^ 0x2ba), Integer.valueOf(3195)}));
                // The context and an intent built from the table's action and that URI are handed
                // to one more call instead of being started here.
                _u6e4u6e3u6dfu6e4.n(18110, null,
                        new Object[]{context,
                        new Intent((String) _u6dfu6e0u6e1u6e3u6e3.n(60497, null,
                        new Object[]{(short[]) _u6dfu6e0u6e1u6e3u6e3.n(16730), Integer.valueOf(311),
                        Integer.valueOf(u6e5u6dfu6e2u6e7._۠ۥۦۨ ^ 0xfffffce3), Integer.valueOf(3186)}), uri)});
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as is without being declared. The RuntimeException return type only lets callers write
        // "throw rethrow(t)", which tells the compiler the path ends; the method never returns
        // normally.
        throw (T) thrown;
    }
}
