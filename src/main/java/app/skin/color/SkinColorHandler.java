/*
 * Looks up skin colors and raw property values by resource name. getModuleName picks the module
 * prefix, and getSkinProp picks that module's SkinProp from the SkinConfig. The rest of the name
 * is then used as the property key. Color values are parsed through ColorUtils into
 * ColorStateLists, with fallbacks when a value is missing or cannot be parsed.
 */
package app.skin.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;

import chat.net.AppContext;

import app.skin.config.SkinConfig;

import app.skin.resolver.SkinModuleResolver;

import app.skin.prop.SkinProp;

import app.util2.ColorUtils;

public class SkinColorHandler extends SkinModuleResolver {

    /**
     * Returns null when skinConfig is null, when the name contains neither "_bg_" nor "_text_", or
     * when a selector lacks either of its two values. The "_bg_" check runs first, so a name
     * containing both markers is handled as a background.
     */
    public ColorStateList getColor(Context context, SkinConfig skinConfig, String resourceName, int resId) {
        Log.e("SkinColorHandler", "getColor with resName: " + resourceName);
        ColorStateList colorStateList = null;
        String moduleName = getModuleName(resourceName);
        // replace removes every occurrence of the module name, not only the prefix. With a module
        // name "home", "home_bg_page" becomes "_bg_page".
        String resName = resourceName.replace(moduleName, "");
        SkinProp skinProp = getSkinProp(skinConfig, moduleName);
        // getSkinProp only returns null for a null skinConfig; unknown modules fall back to the
        // default page props.
        if (skinProp == null) {
            return colorStateList;
        }
        if (resName.contains("_bg_")) { //背景色
            String colorStr = skinProp.getValue(resName);
            Log.e("SkinColorHandler", "getColor colorStr for bg: " + colorStr);
            // A missing or unparsable background value falls back to color int 0, which is fully
            // transparent.
            colorStateList = ColorUtils.parseColorStateList(colorStr, 0);
        } else if (resName.contains("_text_")) { //字体颜色
            if (resName.contains("selector_")) {
                // A selector key derives two sibling keys, so "_text_selector_title" reads
                // "_text_normal_title" and "_text_select_title".
                String normalName = resName.replace("selector_", "normal_");
                String selectName = resName.replace("selector_", "select_");
                String normalColorStr = skinProp.getValue(normalName);
                String selectColorStr = skinProp.getValue(selectName);
                Log.e("SkinColorHandler", "getColor colorStr for normalColor: " + normalColorStr);
                Log.e("SkinColorHandler", "getColor colorStr for selectColor: " + selectColorStr);
                // Both values must be present; a single missing one yields null rather than a
                // half-skinned selector.
                if (!TextUtils.isEmpty(normalColorStr) && !TextUtils.isEmpty(selectColorStr)) {
                    colorStateList
                            = ColorUtils.selectorColorStateList(
                            ColorUtils.parseColor(normalColorStr, AppContext.getColor(resId)),
                            ColorUtils.parseColor(selectColorStr, AppContext.getColor(resId))
                    );
                }
            } else {
                String colorStr = skinProp.getValue(resName);
                Log.e("SkinColorHandler", "getColor colorStr for text: " + colorStr);
                // Falls back to whatever AppContext.getColor returns for resId when the value is
                // absent or unparsable.
                colorStateList = ColorUtils.parseColorStateList(colorStr, AppContext.getColor(resId));
            }
        }
        return colorStateList;
    }

    //获取皮肤配置属性
    public String getPropValue(SkinConfig skinConfig, String resourceName) {
        Log.e("SkinColorHandler", "getPropValue with resName: " + resourceName);
        String moduleName = getModuleName(resourceName);
        String resName = resourceName.replace(moduleName, "");
        SkinProp skinProp = getSkinProp(skinConfig, moduleName);
        if (skinProp == null) {
            return "";
        }
        return skinProp.getValue(resName);
    }
}
