/*
 * A debug screen for trying out shared UI pieces. initViewsAndEvents does all the wiring in one
 * pass. It sets a transparent status bar with dark icons and hooks up a debounced button that
 * hides the keyboard and rotates an icon. It also adds a zh/en language toggle, then calls
 * iconChange for the launcher-shortcut button and textview for the styled text. The only state
 * kept between clicks is the language string captured by the toggle's click handler.
 */
package com.torsarex.app.debug

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil
import com.torsarex.app.component.extensionFun.applySpannableText
import com.torsarex.app.component.extensionFun.insertClickableTextWithRoundedBackground
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.component.squareview.SquareButton
import com.torsarex.app.frameworklib.ui.BaseActivity
import com.torsarex.app.frameworklib.ui.LocaleHelper
import com.torsarex.app.frameworklib.utils.StatusBarUtil
import com.torsarex.app.ui.activity.MainActivity

import com.wltx.app.zgylsb.R

class ComponentLibrarygActivity : BaseActivity() {
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_component_library
    }

    override fun initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarDarkMode(this)

        // The non-null assertion throws at startup if the layout lacks this id; the view starts
        // out in its selected state.
        findViewById<SquareButton>(R.id.stv)!!.isSelected = true
        findViewById<View>(R.id.sb)!!.onDebouncedClick {
            hideSoft()
            // Start and end angles are fixed, so every click passes the same 0 to 180 degree range
            // rather than alternating direction.
            ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(findViewById(R.id.iv_tv_move_up), 0f, 180f)
        }

        // This local is captured by the click lambda, so each click flips the last chosen value
        // instead of re-reading the persisted one; a stored value other than "zh" becomes "zh" on
        // the first click.
        var language = LocaleHelper.getPersistedData(this)
        findViewById<Button>(R.id.btn_zh_en).text = language
        findViewById<Button>(R.id.btn_zh_en).onDebouncedClick {
            language = if (language == "zh") "en" else "zh"
            findViewById<Button>(R.id.btn_zh_en).text = language
            // The button label is updated before the locale is applied.
            LocaleHelper.setLocale(this, language)
        }
        iconChange()

        textview()
    }

    private fun iconChange() {
        findViewById<Button>(R.id.but_icon).onDebouncedClick {
            val shortcutManager = getSystemService(ShortcutManager::class.java)
            // The shortcut id is fixed, so repeated taps describe the same shortcut rather than
            // adding new ones.
            val shortcut = ShortcutInfo.Builder(this, "vip_icon")
                .setShortLabel("VIP版")
                .setLongLabel("VIP专属入口")
                .setIcon(Icon.createWithResource(this, com.galtatec.oa.R.drawable.resercher_cion2))
                .setIntent(Intent(this, MainActivity::class.java))
                .build()

            // 移除默认图标
            val dynamicShortcuts = shortcutManager.dynamicShortcuts
            // The removal by id runs only when at least one dynamic shortcut exists;
            // setDynamicShortcuts below then replaces the whole dynamic set with just the
            // "vip_icon" entry.
            if (dynamicShortcuts.isNotEmpty()) {
                shortcutManager.removeDynamicShortcuts(listOf("default_icon"))
            }

            // 设置新图标
            shortcutManager.setDynamicShortcuts(listOf(shortcut))
        }
    }

    private fun textview() {
        val tvStyledText = findViewById<TextView>(R.id.tv_styled_text)

        // Reset first; the labels below take their start positions from the builder's running
        // length.
        tvStyledText.text = ""

        // length is read at each call, so a label starts right after the text appended before it,
        // e.g. "文本开始。" is 5 characters, so the first label starts at 5.
        tvStyledText.applySpannableText {
            append("文本开始。")

            // 带浅色背景、黑色字体、蓝色圆角边框的点击文本
            insertClickableTextWithRoundedBackground(
                text = "复制带边框",
                clickStartPos = length,
                backgroundColor = Color.LTGRAY, // 浅色背景
                textColor = Color.BLACK,      // 黑色字体
                cornerRadius = 12f,
                paddingVerticalDp = 20f,   // 垂直边距
                paddingHorizontalDp = 10f, // 水平边距
                borderColor = Color.BLUE,    // 蓝色边框
                borderWidth = 3f            // 边框宽度
            ) {
                // The view's own context is used so the toast does not depend on the lambda's
                // receiver.
                Toast.makeText(
                    tvStyledText.context,
                    "带边框的复制被点击",
                    Toast.LENGTH_SHORT
                ).show()
            }

            append(" 标签后的文本。")

            // 仅有颜色的边框（无背景色）
            insertClickableTextWithRoundedBackground(
                text = "仅边框",
                clickStartPos = length,
                backgroundColor = Color.TRANSPARENT, // 无填充背景
                textColor = Color.DKGRAY,           // 深灰色字体
                cornerRadius = 8f,
                paddingVerticalDp = 15f,
                paddingHorizontalDp = 8f,
                borderColor = Color.RED,           // 红色边框
                borderWidth = 2f
            ) {
                Toast.makeText(
                    tvStyledText.context,
                    "仅边框标签被点击",
                    Toast.LENGTH_SHORT
                ).show()
            }

            append("\n结束。")
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view in this window
     * holds focus; nothing happens when the input method is not active.
     */
    fun hideSoft() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }

    /**
     * No extras are read; the screen needs no input.
     */
    override fun getBundleExtras(extras: Bundle?) {

    }
}
