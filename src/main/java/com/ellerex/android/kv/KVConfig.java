/*
 * Holds app-wide settings as mutable static fields with built-in defaults: contact and share
 * switches off, share text and link, the tips shown before a check runs, and the privacy toggle
 * and link.
 */
package com.ellerex.android.kv;

import androidx.annotation.Keep;

@Keep
public class KVConfig {

    /**
     * Not final, so reassigning a field changes it for every reader in the process.
     */
    public static boolean enableContact = false;

    public static boolean enableShare = false;

    public static String shareTitle = "检测一下谁删了你的微信好友";

    public static String shareDescription = "一键即可检测微信好友状态，知晓删除、拉黑等好友关系。";

    public static String shareUrl = "http://www.app-site.example";

    public static String checkFriendTips = "即将开始运行，请您确保以下几点：\n" +
            "1. 请将您的微信版本升级到最新；\n" +
            "2. 运行过程请不要触摸屏幕；\n" +
            "3. 如需停止运行，请点击页面右上角停止按钮，或切到手机桌面。";

    public static boolean showUserPrivacy = true;

    public static String userPrivacyUrl = "http://www.app-site.example/user-privacy.html";

}
