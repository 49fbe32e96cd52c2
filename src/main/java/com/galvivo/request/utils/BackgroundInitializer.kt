/*
 * When TokenManager holds no token, posts the device id as a form, wraps the reply in BaseResp
 * and, on success, stores the returned token and the whole data object as the user info.
 */
package com.galvivo.request.utils

import account.TokenManager
import android.text.TextUtils
import app.device.DeviceInfo
import chat.net.AppContext
import com.galvivo.request.net.data.BaseResp
import com.galvivo.user.UserProvider
import com.google.gson.JsonObject
import network.NetworkApi

/**
 * Start-up work that runs off the main thread: a device without a login token gets a guest login
 * (api/v3/user/guestLogin) and keeps its token and user info.
 */
object BackgroundInitializer {
    fun init() {
        if (TextUtils.isEmpty(TokenManager.getInstance().token)) {
            val params = hashMapOf("deviceId" to DeviceInfo.getDeviceId(AppContext.getContext()))
            // blockingFirst waits for the reply on the calling thread, which is why this must not
            // run on the main thread.
            val resp = BaseResp(NetworkApi.getInstance().postForm("api/v3/user/guestLogin", null, params).blockingFirst())
            val data = resp.getData<JsonObject>(JsonObject::class.java, false, "api/v3/user/guestLogin")
            // Nothing is stored unless the call succeeded with data, so the next init tries again.
            if (resp.isSuccess && data != null) {
                TokenManager.getInstance().token = data.get("token").asString
                UserProvider.getInstance().setUserInfoJson(data.toString())
            }
        }
    }
}
