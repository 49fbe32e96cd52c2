/*
 * Builds an in-app engineering screen that shows build, device, session and user details and lets
 * a tester edit server, proxy and channel settings, flip debug switches, reset IDs, launch players
 * and plugins, or wipe app data. One EngineerConfig instance, loaded in onCreate, is the shared
 * state. refreshInfo copies it into the views, while the click handlers, switch callbacks and the
 * back button write changes back into it. onDestroy saves it, so changes made in memory persist
 * once the screen is torn down. Each onClick branch ends by calling refreshInfo, so every button
 * press redraws the whole screen from settings.
 */
package com.galvivo.engineer

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import utils.SystemUtils
import device.StatusBarUtil
import app.plugin.PluginManager
import chat.net.AppContext
import config.ChannelInfo
import config.LogStorage
import com.galvivo.base.CommonFragmentActivity
import com.galvivo.base.R
import com.galvivo.plugin.provider.IP2pProvider
import com.galvivo.plugin.provider.IPlayerProvider
import com.galvivo.plugin.provider.IRepluginProvider
import com.galvivo.plugin.provider.IUserProvider
import com.galvivo.views.BaseTipsDialog
import com.galvivo.views.widgets.SwitchView
import com.galvivo.views.widgets.ToastUtils
import app.device.DeviceInfo
import java.io.File
import settings.SessionStore
import lifecycle.AppExit
import cache.CacheCleaner
import replugin.PluginInstallTask
import uuid.UuidStore
import events.DebugEvent
import files.FileUtils
import json.JsonParser
import chat.task.MainThreadHandler
import org.greenrobot.eventbus.EventBus

/**
 * 工程模式
 */
class EngineerActivity : Activity(), View.OnClickListener, SwitchView.OnStateChangedListener, View.OnLongClickListener {
    /**
     * Loaded in onCreate and read with !! everywhere, so every handler relies on onCreate having
     * run first; replacing it (as reset does) changes what onDestroy saves.
     */
    private var settings: EngineerConfig? = null
    /**
     * Looked up once in onCreate; stays null when no replugin provider is registered, and
     * loadPluginList then draws nothing.
     */
    private var repluginProvider: IRepluginProvider? = null

    /**
     * Registers this activity as the single click and switch listener, so onClick, toggleToOn and
     * toggleToOff tell the sources apart by view id. Long-click listeners are attached in
     * refreshInfo instead.
     */
    private fun bindClickListeners() {
        findViewById<View>(R.id.tv_refresh).setOnClickListener(this)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.tv_regenerate_uuid).setOnClickListener(this)
        findViewById<View>(R.id.tv_reset_config).setOnClickListener(this)
        findViewById<View>(R.id.tv_reset_uuid).setOnClickListener(this)
        findViewById<View>(R.id.tv_p2p_play).setOnClickListener(this)
        findViewById<View>(R.id.tv_p2p_help).setOnClickListener(this)
        findViewById<View>(R.id.tv_regenerate_uuid).setOnClickListener(this)
        findViewById<View>(R.id.tv_play).setOnClickListener(this)
        findViewById<View>(R.id.tv_crash).setOnClickListener(this)
        findViewById<View>(R.id.tv_clear_data).setOnClickListener(this)
        findViewById<View>(R.id.tv_expand_device_id).setOnClickListener(this)
        findViewById<View>(R.id.tv_expand_timestamp).setOnClickListener(this)
        findViewById<View>(R.id.tv_expand_session).setOnClickListener(this)
        findViewById<View>(R.id.tv_expand_user_info).setOnClickListener(this)
        findViewById<View>(R.id.tv_expand_json).setOnClickListener(this)
        findViewById<SwitchView>(R.id.switch_log).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_net).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_debug).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_p2p).setOnStateChangedListener(this)
        findViewById<SwitchView>(R.id.switch_extra).setOnStateChangedListener(this)
        findViewById<View>(R.id.tv_scan_debug).setOnClickListener(this)
    }

    /**
     * Wipes app data in the background, then deletes the log directory, shows a toast and kills
     * the process about one second later.
     */
    private fun clearCache() {
        // Everything in this block runs only after CacheCleaner reports completion, so the process
        // is not killed mid-clear.
        CacheCleaner.clear(baseContext) {
            FileUtils.delete(File(LogStorage.logDir()))
            ToastUtils.show("清理成功,即将退出！")
            // The 1000 ms delay lets the toast appear before finish, AppExit.finish and
            // System.exit(0) end the whole process, not just this screen.
            MainThreadHandler.getInstance().postDelayed({
                finish()
                AppExit.finish()
                System.exit(0)
            }, 1000)
        }
    }

    /**
     * Rebuilds the plugin rows from scratch. Each entry gets a launch button and a button that
     * opens the plugin's view inside CommonFragmentActivity.
     */
    private fun loadPluginList() {
        if (repluginProvider == null) {
            return
        }
        val pluginList = repluginProvider!!.pluginList
        // The container is cleared before the null check, so a null list leaves an empty section
        // instead of stale rows; a null provider returns earlier and leaves the section untouched.
        findViewById<LinearLayout>(R.id.layout_plugins).removeAllViews()
        pluginList ?: return
        for (i in pluginList.indices) {
            val row = LinearLayout(this)
            row.orientation = LinearLayout.HORIZONTAL
            val launchButton = Button(this)
            // The PluginInstallTask rides on the button tag, so the shared click lambda reads the
            // plugin and activity names from the tapped view rather than from a captured index.
            launchButton.tag = pluginList[i]
            launchButton.text = pluginList[i]!!.pluginName + " " + pluginList[i]!!.version
            launchButton.setOnClickListener { view ->
                val pluginInstallTask = view.tag as PluginInstallTask
                repluginProvider!!.safeStartActivity(this, pluginInstallTask.pluginName, pluginInstallTask.activityName, null)
            }
            val viewButton = Button(this)
            viewButton.tag = pluginList[i]
            viewButton.text = "打开插件View"
            viewButton.setOnClickListener { view ->
                val pluginInstallTask = view.tag as PluginInstallTask
                CommonFragmentActivity.open(this, pluginInstallTask.pluginName, pluginInstallTask.viewName, null)
            }
            // Weights 3 and 1 split the row's spare width between the buttons; for example, with
            // 400 px spare the launch button gets 300 px and the view button gets 100 px.
            var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.weight = 3f
            row.addView(launchButton, layoutParams)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.weight = 1f
            row.addView(viewButton, layoutParams)
            // Row height is 38 times the pixel size of 1 dp. With scale 3 a row is 114 px tall, so
            // loadPluginList must run after onCreate sets scale.
            findViewById<LinearLayout>(R.id.layout_plugins).addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 38 * scale))
        }
    }

    /**
     * The branches are independent ifs on the view id, and they all fall through to refreshInfo
     * unless a branch returns early on an empty play URL.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            // Only the back arrow copies the four text fields into settings. Text typed in them is
            // otherwise overwritten by the refreshInfo call at the end of any click. onDestroy
            // then persists the copied values.
            settings!!.serverUrl = findViewById<EditText>(R.id.et_server_url).text.toString().trim { it <= ' ' }
            settings!!.nickname = findViewById<EditText>(R.id.et_nickname).text.toString().trim { it <= ' ' }
            settings!!.proxy = findViewById<EditText>(R.id.et_proxy).text.toString().trim { it <= ' ' }
            settings!!.channelCode = findViewById<EditText>(R.id.et_channel_code).text.toString().trim { it <= ' ' }
            finish()
        }
        if (view.id == R.id.tv_reset_config) {
            // Replaces the config with defaults but does not save here; the defaults are written
            // by onDestroy after finish.
            settings = EngineerConfig.defaults()
            AppLogger.setEnabled(false)
            finish()
        }
        if (view.id == R.id.tv_reset_uuid) {
            // Clears the stored UUID, derives a fresh one and saves immediately, independent of
            // onDestroy.
            UuidStore.clear()
            settings!!.uuid = UuidStore.generate(AppContext.sContext)
            settings!!.save()
        }
        if (view.id == R.id.tv_regenerate_uuid) {
            // Drops only the in-memory cache before asking for a new UUID, then saves at once.
            UuidStore.cache = null
            settings!!.uuid = UuidStore.generateNew(AppContext.sContext)
            settings!!.save()
        }
        if (view.id == R.id.tv_play) {
            // A player plugin may not be registered, so the lookup is null-checked and a toast is
            // shown instead of launching.
            val playerProvider = PluginManager.getInstance().findPlugin(IPlayerProvider::class.java)
            if (playerProvider != null) {
                val url = findViewById<EditText>(R.id.et_play_url).text.toString().trim { it <= ' ' }
                // An empty or whitespace-only URL stops here with a toast and returns, skipping
                // refreshInfo.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("播放地址不能为空！")
                    return
                }
                playerProvider.startActivity(this, url)
            } else {
                ToastUtils.show("播放器组件未注册")
            }
        }
        if (view.id == R.id.tv_p2p_help) {
            val p2pProvider = PluginManager.getInstance().findPlugin(IP2pProvider::class.java)
            if (p2pProvider == null) {
                ToastUtils.show("p2p组件未注册")
            } else {
                // Opens the p2p provider's help URL through DeviceInfo.handleIntent.
                DeviceInfo.handleIntent(this, p2pProvider.helpUrl)
            }
        }
        if (view.id == R.id.tv_p2p_play) {
            val p2pProvider = PluginManager.getInstance().findPlugin(IP2pProvider::class.java)
            val playerProvider = PluginManager.getInstance().findPlugin(IPlayerProvider::class.java)
            if (p2pProvider != null && playerProvider != null) {
                val url = findViewById<EditText>(R.id.et_play_url).text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("播放地址不能为空！")
                    return
                }
                // Requires both providers, yet only the p2p provider is used: it converts the
                // typed URL, and DeviceInfo.handleIntent opens the result.
                DeviceInfo.handleIntent(this, p2pProvider.getPlayUrl(url))
            } else {
                ToastUtils.show("播放器或p2p组件未注册")
            }
        }
        if (view.id == R.id.tv_crash) {
            // Deliberate crash for testing
            val text: String? = null
            text!!.contains("null")
        }
        if (view.id == R.id.tv_clear_data) {
            val baseTipsDialog = BaseTipsDialog(this)
            baseTipsDialog.setTitleText("清理提示")
            baseTipsDialog.setMessageText("清除数据后app将被重置！")
            baseTipsDialog.setPositiveText("确认清理")
            baseTipsDialog.show()
            // The callback is set after show; whichever button is pressed, the dialog is
            // dismissed, and only a confirmation starts clearCache.
            baseTipsDialog.setCallback { confirmed ->
                if (confirmed) {
                    ToastUtils.show("正在后台清理")
                    clearCache()
                }
                baseTipsDialog.dismiss()
            }
        }
        // Selected means collapsed. Starting from the selected state set in onCreate, the first
        // tap clears selection, sets the label to "收起" and removes the line limit. A second tap
        // reselects, sets "展开" and caps the text at 3 lines.
        if (view.id == R.id.tv_expand_device_id) {
            findViewById<TextView>(R.id.tv_expand_device_id).isSelected = !findViewById<TextView>(R.id.tv_expand_device_id).isSelected()
            findViewById<TextView>(R.id.tv_expand_device_id).text = if (findViewById<TextView>(R.id.tv_expand_device_id).isSelected()) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_device_id).isSelected()) {
                findViewById<TextView>(R.id.tv_device_id).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_device_id).maxLines = Int.MAX_VALUE
            }
        }
        // Same toggle as the device id, but onCreate does not preselect this label, so the first
        // tap selects it and collapses the timestamp to 3 lines.
        if (view.id == R.id.tv_expand_timestamp) {
            findViewById<TextView>(R.id.tv_expand_timestamp).isSelected = !findViewById<TextView>(R.id.tv_expand_timestamp).isSelected()
            findViewById<TextView>(R.id.tv_expand_timestamp).text = if (findViewById<TextView>(R.id.tv_expand_timestamp).isSelected()) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_timestamp).isSelected()) {
                findViewById<TextView>(R.id.tv_timestamp).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_timestamp).maxLines = Int.MAX_VALUE
            }
        }
        if (view.id == R.id.tv_expand_session) {
            findViewById<TextView>(R.id.tv_expand_session).isSelected = !findViewById<TextView>(R.id.tv_expand_session).isSelected()
            findViewById<TextView>(R.id.tv_expand_session).text = if (findViewById<TextView>(R.id.tv_expand_session).isSelected()) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_session).isSelected()) {
                findViewById<TextView>(R.id.tv_session).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_session).maxLines = Int.MAX_VALUE
            }
        }
        if (view.id == R.id.tv_expand_user_info) {
            findViewById<TextView>(R.id.tv_expand_user_info).isSelected = !findViewById<TextView>(R.id.tv_expand_user_info).isSelected()
            findViewById<TextView>(R.id.tv_expand_user_info).text = if (findViewById<TextView>(R.id.tv_expand_user_info).isSelected()) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_user_info).isSelected()) {
                findViewById<TextView>(R.id.tv_user_info).maxLines = 3
            } else {
                findViewById<TextView>(R.id.tv_user_info).maxLines = Int.MAX_VALUE
            }
        }
        if (view.id == R.id.tv_expand_json) {
            findViewById<TextView>(R.id.tv_expand_json).isSelected = !findViewById<TextView>(R.id.tv_expand_json).isSelected()
            findViewById<TextView>(R.id.tv_expand_json).text = if (findViewById<TextView>(R.id.tv_expand_json).isSelected()) "展开" else "收起"
            if (findViewById<TextView>(R.id.tv_expand_json).isSelected()) {
                findViewById<JsonRenderView>(R.id.json_render_view).setMaxLines(3)
            } else {
                findViewById<JsonRenderView>(R.id.json_render_view).setMaxLines(Int.MAX_VALUE)
            }
        }
        // Disabling is done directly, while enabling is only requested through an EventBus
        // DebugEvent. The label update right after reflects whatever DebugMode reports at that
        // moment, and onResume refreshes it again.
        if (view.id == R.id.tv_scan_debug) {
            if (DebugMode.isEnabled()) {
                DebugMode.disable()
            } else {
                EventBus.getDefault().post(DebugEvent(true))
            }
            updateDebugState()
        }
        // Redraws every field from settings, which is why unsaved field edits do not survive a
        // button press.
        refreshInfo()
    }

    /**
     * Order matters: scale must be set before loadPluginList, the layout before any findViewById,
     * settings before refreshInfo, and the provider lookup before loadPluginList.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The pixel size of 1 dp, used to scale plugin row heights.
        scale = DeviceInfo.dpToPx(this, 1)
        setContentView(R.layout.activity_engineer)
        // Top padding equal to the status bar height keeps content from sitting under the status
        // bar.
        findViewById<View>(R.id.layout_root).setPadding(0, StatusBarUtil.getStatusBarHeight(AppContext.getContext()), 0, 0)
        settings = EngineerConfig.load()
        // Marks these sections as collapsed for the toggle logic in onClick; the timestamp label
        // is left unselected.
        findViewById<TextView>(R.id.tv_expand_device_id).isSelected = true
        findViewById<TextView>(R.id.tv_expand_session).isSelected = true
        findViewById<TextView>(R.id.tv_expand_user_info).isSelected = true
        findViewById<TextView>(R.id.tv_expand_json).isSelected = true
        bindClickListeners()
        refreshInfo()
        SystemUtils.hideKeyboard(findViewById<EditText>(R.id.et_server_url))
        repluginProvider = PluginManager.getInstance().findPlugin(IRepluginProvider::class.java)
        loadPluginList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The single place where edits from the back button, reset config and switch toggles are
        // persisted when the screen closes.
        settings!!.save()
    }

    /**
     * Copies the long-pressed field to the clipboard. Returning false reports the long press as
     * not consumed.
     */
    override fun onLongClick(view: View): Boolean {
        if (view.id == R.id.tv_user_info) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = findViewById<TextView>(R.id.tv_user_info).text.toString()
            ToastUtils.show("已复制到剪贴板")
        }
        if (view.id == R.id.tv_device_id) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = findViewById<TextView>(R.id.tv_device_id).text.toString()
            ToastUtils.show("已复制到剪贴板")
        }
        if (view.id == R.id.tv_session) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = findViewById<TextView>(R.id.tv_session).text.toString()
            ToastUtils.show("已复制到剪贴板")
        }
        // Copies the raw UUID from settings, not the label text, so the "UUID: " prefix is left
        // out.
        if (view.id == R.id.tv_uuid) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = settings!!.uuid
            ToastUtils.show("已复制到剪贴板")
        }
        if (view.id == R.id.tv_copy_json) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = findViewById<JsonRenderView>(R.id.json_render_view).text.toString()
            ToastUtils.show("已复制全部到剪贴板")
        }
        if (view.id == R.id.tv_timestamp) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = findViewById<TextView>(R.id.tv_timestamp).text.toString()
            ToastUtils.show("已复制全部到剪贴板")
        }
        return false
    }

    /**
     * Refreshes the debug labels each time the screen returns to the foreground, picking up
     * DebugMode changes made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        updateDebugState()
    }

    /**
     * Rewrites every view from settings and live sources, and reattaches the long-click copy
     * listeners each time it runs.
     */
    private fun refreshInfo() {
        findViewById<TextView>(R.id.tv_version).text = "版本信息：V" + DeviceInfo.getVersionName(this) + " code:" + DeviceInfo.getVersionCode(this) + " channel:" + ChannelInfo.channel
        findViewById<EditText>(R.id.et_server_url).setText(settings!!.serverUrl)
        findViewById<EditText>(R.id.et_nickname).setText(settings!!.nickname)
        findViewById<EditText>(R.id.et_proxy).setText(settings!!.proxy)
        findViewById<EditText>(R.id.et_channel_code).setText(settings!!.channelCode)
        findViewById<SwitchView>(R.id.switch_log).setOpened(settings!!.enableLog)
        findViewById<SwitchView>(R.id.switch_net).setOpened(settings!!.enableNet)
        findViewById<SwitchView>(R.id.switch_p2p).setOpened(settings!!.enableP2p)
        findViewById<SwitchView>(R.id.switch_debug).setOpened(settings!!.enableDebug)
        findViewById<View>(R.id.tv_uuid).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_uuid).text = "UUID: " + settings!!.uuid
        // The play URL field is reset to this fixed value on every refresh, replacing whatever was
        // typed.
        findViewById<EditText>(R.id.et_play_url).setText("http://media.example:99/uploads/btcreate/20190702/94ae2ba3dd087092d0b1d1b110d4fd13.torrent")
        findViewById<JsonRenderView>(R.id.json_render_view).render()
        findViewById<TextView>(R.id.tv_device_id).text = JsonParser.getInstance().toPrettyJson(DeviceInfo.getDeviceId(this))
        findViewById<View>(R.id.tv_device_id).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_timestamp).text = JsonParser.getInstance().toPrettyJson(DeviceInfo.getTimestamp())
        findViewById<View>(R.id.tv_timestamp).setOnLongClickListener(this)
        findViewById<TextView>(R.id.tv_session).text = JsonParser.getInstance().toPrettyJson(SessionStore.getInstance().value)
        findViewById<View>(R.id.tv_copy_json).setOnLongClickListener(this)
        findViewById<View>(R.id.tv_session).setOnLongClickListener(this)
        val userProvider = PluginManager.getInstance().findPlugin(IUserProvider::class.java)
        // The user-info long-click copy is attached only while logged in; otherwise the field
        // shows "-".
        if (userProvider.isLogin()) {
            findViewById<TextView>(R.id.tv_user_info).text = userProvider.userInfoJson
            findViewById<View>(R.id.tv_user_info).setOnLongClickListener(this)
        } else {
            findViewById<TextView>(R.id.tv_user_info).text = "-"
        }
        // Clearing focus after setText keeps the fields from holding focus and the cursor after a
        // redraw.
        findViewById<EditText>(R.id.et_server_url).clearFocus()
        findViewById<EditText>(R.id.et_nickname).clearFocus()
        findViewById<EditText>(R.id.et_proxy).clearFocus()
        findViewById<EditText>(R.id.et_channel_code).clearFocus()
        findViewById<TextView>(R.id.tv_log_path).text = "日志文件路径: " + AppLogger.logPath()
    }

    /**
     * Called by SwitchView when a switch is turned on. It sets the matching flag, updates the
     * switch and then saves.
     */
    override fun toggleToOn(view: View) {
        if (view.id == R.id.switch_log) {
            settings!!.enableLog = true
            // The switch's visual state is flipped from its current value rather than set to true.
            findViewById<SwitchView>(R.id.switch_log).setOpened(!findViewById<SwitchView>(R.id.switch_log).isOpened())
        }
        if (view.id == R.id.switch_net) {
            settings!!.enableNet = true
            findViewById<SwitchView>(R.id.switch_net).setOpened(true)
            // If a LoggerView exists but cannot show over this activity, the flag and switch are
            // rolled back and the method returns before saving.
            if (LoggerView.getInstance() != null && !LoggerView.getInstance().canShow(this)) {
                settings!!.enableNet = false
                findViewById<SwitchView>(R.id.switch_net).setOpened(false)
                return
            }
        }
        if (view.id == R.id.switch_p2p) {
            settings!!.enableP2p = true
            findViewById<SwitchView>(R.id.switch_p2p).setOpened(!findViewById<SwitchView>(R.id.switch_p2p).isOpened())
        }
        if (view.id == R.id.switch_debug) {
            settings!!.enableDebug = true
            findViewById<SwitchView>(R.id.switch_debug).setOpened(!findViewById<SwitchView>(R.id.switch_debug).isOpened())
        }
        // The comparison is always true, so settings are saved after every switch-on that did not
        // return early.
        if (view.id == view.id) {
            settings!!.save()
        }
    }

    /**
     * Mirror of toggleToOn for switches turned off: it clears the flag, flips the switch view and
     * saves.
     */
    override fun toggleToOff(view: View) {
        if (view.id == R.id.switch_log) {
            settings!!.enableLog = false
            findViewById<SwitchView>(R.id.switch_log).setOpened(!findViewById<SwitchView>(R.id.switch_log).isOpened())
        }
        if (view.id == R.id.switch_net) {
            settings!!.enableNet = false
            findViewById<SwitchView>(R.id.switch_net).setOpened(!findViewById<SwitchView>(R.id.switch_net).isOpened())
            // Turning the net switch off also hides any visible LoggerView.
            LoggerView.hide()
        }
        if (view.id == R.id.switch_p2p) {
            settings!!.enableP2p = false
            findViewById<SwitchView>(R.id.switch_p2p).setOpened(!findViewById<SwitchView>(R.id.switch_p2p).isOpened())
        }
        if (view.id == R.id.switch_debug) {
            settings!!.enableDebug = false
            findViewById<SwitchView>(R.id.switch_debug).setOpened(!findViewById<SwitchView>(R.id.switch_debug).isOpened())
        }
        // Always true, so every switch-off ends with a save.
        if (view.id == view.id) {
            settings!!.save()
        }
    }

    /**
     * Sets the theme-debug label and the scan button text from DebugMode, so the button reads as
     * the action it will take next.
     */
    private fun updateDebugState() {
        if (!DebugMode.isEnabled()) {
            findViewById<TextView>(R.id.tv_theme_debug).text = "主题调试：未开启调试"
            findViewById<TextView>(R.id.tv_scan_debug).text = "扫码调试"
            return
        }
        findViewById<TextView>(R.id.tv_theme_debug).text = "主题调试：已打开"
        findViewById<TextView>(R.id.tv_scan_debug).text = "关闭调试"
    }

    /**
     * Entry point for other screens; any Context works because it only starts this activity.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EngineerActivity::class.java))
        }
    }

    /**
     * Starts at 1 and is replaced in onCreate by the pixel size of 1 dp.
     */
    private var scale = 1
}
