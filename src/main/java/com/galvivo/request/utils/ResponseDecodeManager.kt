/*
 * Decrypts replies from the security endpoints, encrypts query strings for them and shows a
 * blocking dialog when such a call fails. initSecurityConfig reads the on/off switch and the
 * dialog texts from ConfigCenter and builds two keys: safeCode from a package-based code and
 * secretKey from the device id. decodeData removes two layers, safeCode first and then secretKey,
 * and encryptQuery applies them in the reverse order. decodeIfNeeded initialises lazily, so after
 * reset clears the switch and keys, the next call rebuilds them.
 */
package com.galvivo.request.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import chat.net.AppContext
import chat.task.MainThreadHandler
import com.galvivo.engineer.AppLogger
import com.galvivo.request.net.data.SecurityConfig
import com.galvivo.views.TipsDialog
import com.galvivo.views.widgets.ToastUtils
import config.ConfigCenter
import app.device.DeviceInfo
import common.SafeCodeProvider
import crypto.CipherUtils
import navigation.UrlRouter
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * 解密接口返回的数据
 */
object ResponseDecodeManager {

    private var securityConfig: SecurityConfig? = null
    /**
     * Null means the config has not been read yet; decodeIfNeeded reads it again while this is
     * null.
     */
    private var securityEnabled: Boolean? = null//是否启用安全接口
    private var errorDialog: TipsDialog? = null
    private var secretKey: String? = null // 安全密钥
    private var safeCode: String? = "" //  安全代码

    /**
     * 生成安全key
     */
    private fun generateSafeKeys() {
        val provider = SafeCodeProvider.getInstance()
        val pkg = AppContext.getPackageName()
        val code = provider.generate(pkg)
        val key = SecurityKeyUtils.buildKey(
            SecurityKeyUtils.FIRST_PART, SecurityKeyUtils.SECOND_PART, SecurityKeyUtils.THIRD_PART,
            SecurityKeyUtils.FOURTH_PART, CipherUtils.KEY_SEED,
            code
        )
        // safeCode becomes 32 characters: the first and the last 16 of this Base64 text,
        // uppercased. Example: a 44-character encoding gives indices 0 to 15 joined with 28 to 43.
        val encoded = Base64.encodeToString(key.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        // 开头16位
        safeCode = encoded.substring(0, 16).uppercase(Locale.getDefault()) +

                // 结尾16位
                encoded.substring(encoded.length - 16, encoded.length).uppercase(Locale.getDefault())
        secretKey =
            SecurityKeyUtils.buildSecretKey(DeviceInfo.getDeviceId(AppContext.getContext()))
    }

    /**
     * 显示错误的安全弹窗
     */
    private fun showErrorDialog(activity: Activity, json: String) {
        // The dialog is built once for each activity and reused while that activity lasts. Its
        // message, its button text and the json captured by its callback come from that
        // activity's first call; another activity gets a new one, as does a call after reset().
        if (errorDialog == null || errorDialog?.ownerActivity != activity) {
            errorDialog = TipsDialog(activity).apply {
                setOwnerActivity(activity)
                setTitleText("温馨提示")
                setMessageText(securityConfig!!.messageText)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setNegativeVisible(false)
                setNeutralVisible(true)
                setPositiveText(securityConfig!!.btnText)
                setCallback { confirmed -> onErrorDialogAction(activity, json, confirmed) }
            }
        }
        // A second error while the dialog is up neither stacks another dialog nor changes its
        // text.
        if (errorDialog?.isShowing == true) {
            Log.d("ResponseDecodeManager", "errorDialog?.isShowing : ${errorDialog?.isShowing == true}")
            return
        }
        Log.d("ResponseDecodeManager", "errorDialog show .... ")
        errorDialog?.show()
    }

    /**
     * A confirmed action opens the configured jump url; any other action copies the text that was
     * given to showSecurityError to the clipboard.
     */
    private fun onErrorDialogAction(activity: Activity, json: String, confirmed: Boolean) {
        if (confirmed) {
            UrlRouter.open(
                activity,
                securityConfig!!.jumpUrl
            )
        } else {
            val clipboard: ClipboardManager =
                AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText("Label", json)
            clipboard.setPrimaryClip(clipData)
            ToastUtils.getInstance().showToast("复制成功!")
        }
    }

    fun initSecurityConfig() {
        securityConfig =
            ConfigCenter.getInstance()
                .getConfig("config.app.security", SecurityConfig::class.java, null)
        // A missing config counts as enabled. Keys are built only when one of them is still empty,
        // so repeated calls keep the existing keys.
        securityEnabled = securityConfig?.isEnabled ?: true
        Log.d("ResponseDecodeManager", "initSecurityConfig: enable=${securityEnabled}")
        if (TextUtils.isEmpty(safeCode) || TextUtils.isEmpty(secretKey)) {
            generateSafeKeys()
        }
    }

    /**
     * Returns false while security is off or not yet initialised, even for a listed path.
     */
    fun isSecurityApi(url: String?): Boolean {
        // url must contain one of the listed paths, so a full url with host or query matches.
        return isSecurityEnabled() && !TextUtils.isEmpty(url) && (url!!.contains(
            "api/ex/v3/security/tag/list"
        ) || url.contains(
            "api/ex/v3/security/drama/list"
        ) || url.contains(
            "api/ex/v3/security/rank/dramaList"
        )
                || url.contains("api/ex/v3/security/drama/recommend")
                || url.contains("/api/ex/v3/security/videoUsableUrl")
                )
    }

    fun decodeIfNeeded(result: String?, url: String): String {
        if (securityEnabled == null || securityConfig == null) {
            initSecurityConfig()
        }
        // Plain JSON is recognised by its brackets, since Base64 text never contains '[' or '}'.
        // Example: {"code":0} is returned unchanged, while a reply with neither character is
        // decrypted. A null reply comes back as an empty string on both paths.
        if (securityEnabled == false || (result != null && result.contains("["))
            || (result != null && result.contains("}"))
        ) {
            Log.d("ResponseDecodeManager", "normal data ...... ")
            return result ?: ""
        } else {
            Log.d("ResponseDecodeManager", "decode data ...... ")
            return decodeData(result, url)
        }
    }

    fun isSecurityEnabled(): Boolean {
        return securityEnabled == true
    }

    /**
     * 解码数据
     * */
    fun decodeData(data: String?, url: String): String {
        // The literal text null is treated like an empty body.
        if (TextUtils.isEmpty(data) || data == "null") {
            return ""
        }
        try {
            if (TextUtils.isEmpty(safeCode) || TextUtils.isEmpty(secretKey)) {
                generateSafeKeys()
            }

            Log.d("ResponseDecodeManager", "解密 data=$data")

            // The outer layer is opened with safeCode and the inner one with secretKey;
            // encryptQuery wraps in the opposite order.
            val text = CipherUtils.decrypt(safeCode!!, data!!)
            val result = CipherUtils.decrypt(secretKey!!, text)

            Log.d("ResponseDecodeManager", "解密 result=$result")
            return result
        } catch (e: Exception) {
            AppLogger.report("SecurityError", "解密List=showSecurityErrorTip=")
            showSecurityError(40003, "数据解析失败=url=${url}失败=${e.message}")
            Log.d("ResponseDecodeManager", "解密 error=${e.message}")
        }
        return ""
    }

    fun encryptQuery(param: String?): String {
        if (TextUtils.isEmpty(param)) {
            return ""
        }
        try {
            if (TextUtils.isEmpty(safeCode) || TextUtils.isEmpty(secretKey)) {
                generateSafeKeys()
            }
            // A failure is only logged and yields an empty string instead of a partly encrypted
            // value.
            val data = CipherUtils.encrypt(secretKey!!, param!!)
            return CipherUtils.encrypt(safeCode!!, data)
        } catch (t: Throwable) {
            Log.d("ResponseDecodeManager", "encrypt query error ... ")
        }
        return ""
    }

    /**
     * securityConfig is kept, but once securityEnabled is null the next decodeIfNeeded reads the
     * config again, and with the keys cleared it rebuilds them. Dropping the dialog makes the next
     * error build a fresh one.
     */
    fun reset() {
        if (errorDialog?.isShowing == true) {
            errorDialog?.dismiss()
        }
        errorDialog = null
        securityEnabled = null
        secretKey = null
        safeCode = null
    }

    /**
     * 显示接口返回的错误
     * */
    fun showSecurityError(code: Int, json: String) {
        try {
            val context = AppContext.getCurrentActivity()
            // Nothing is shown when no live activity is current or the config lacks its message or
            // button text, because showErrorDialog builds the dialog from those texts.
            if (context == null || context.isDestroyed || securityConfig == null ||
                TextUtils.isEmpty(
                    securityConfig!!.messageText
                ) || TextUtils.isEmpty(securityConfig!!.btnText)
            ) {
                Log.d("ResponseDecodeManager", "context == null : ${context == null}")
                Log.d("ResponseDecodeManager", "context.isDestroyed : ${context!!.isDestroyed}")
                Log.d("ResponseDecodeManager", "securityConfig == null : ${securityConfig == null}")
                Log.d(
                    "ResponseDecodeManager",
                    "securityConfig!!.messageText == null : ${TextUtils.isEmpty(securityConfig!!.messageText)}"
                )
                Log.d(
                    "ResponseDecodeManager",
                    "securityConfig!!.btnText == null : ${TextUtils.isEmpty(securityConfig!!.btnText)}"
                )
                return
            }

            // The dialog is built and shown on the main thread; any error on this path is only
            // logged.
            MainThreadHandler.getInstance().runOrPost {
                showErrorDialog(context, json)
            }
        } catch (t: Throwable) {
            Log.d("ResponseDecodeManager", "showSecurityErrorTip error ... ")
        }
    }
}
