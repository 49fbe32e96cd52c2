/*
 * Reads the device OAID through a platform provider class found by reflection. The static block
 * resolves the class, an instance and its getOAID method once, and any failure there leaves them
 * null. getOaid calls that method with the given context and returns null if the provider is
 * missing, the call throws or the result is null.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public class OaidHelper {

    private static Method oaidMethod;
    private static Class<?> providerClass;
    private static Object providerInstance;

    // Loads the platform OAID provider by reflection, if present.
    static {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            providerInstance = providerClass.newInstance();
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
        }
    }

    public static String getOaid(Context context) {
        return invokeOaid(context, oaidMethod);
    }

    private static String invokeOaid(Context context, Method method) {
        String ret = null;
        if (providerInstance != null && method != null) {
            try {
                Object result = method.invoke(providerInstance, context);
                if (null != result) {
                    // A result that is not a String makes this cast throw; the catch below logs it
                    // and null is returned.
                    ret = (String) result;
                }
            } catch (Exception e) {
                Log.e("IdentifierManager", "invoke exception!", e);
            }
        }
        return ret;
    }
}
