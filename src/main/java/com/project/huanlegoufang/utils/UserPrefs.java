/*
 * Reads the logged-in user's fields from the "user" SharedPreferences file. getInstance must be
 * called before any instance method, because each call rebinds the static preferences and editor
 * to the Context it is given; the instance itself holds no state. Each getter rereads its key on
 * every call, stores the value in a static field, and substitutes a default when the value is
 * missing or blank: "0" for uid, type and phone, "" for the others. clear removes every key in
 * that file.
 */
package com.project.huanlegoufang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * UserPrefs
 */


public class UserPrefs {
    private static UserPrefs instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    private static String uid;
    private static String nickname;
    private static String binding;
    private static String avatar;
    private static String mood;
    private static String type;
    private static String phone;

    // 单例模式 获取
    public static UserPrefs getInstance(Context context) {
        if (null == instance) {
            instance = new UserPrefs();
        }
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        editor = preferences.edit();

        return instance;
    }

    //清空操作
    public void clear() {
        // apply writes to disk in the background, but the in-memory values clear at once, so
        // isLoggedIn right after returns false.
        preferences.edit().clear().apply();
    }

    //用户是否登录
    public Boolean isLoggedIn() {
        // Login state rests only on uid, e.g. a stored uid of "  " counts as logged out.
        uid = preferences.getString("uid", "");
        if (StringUtils.isEmpty(uid)) {
            return false;
        } else {
            return true;
        }
    }

    //获取用户id
    public String getUid() {
        uid = preferences.getString("uid", "");
        if (StringUtils.isEmpty(uid)) {
            // A missing uid reads as "0", so callers cannot tell it apart from a stored "0".
            return "0";
        }
        return uid;
    }

    //获取用户名
    public String getNickname() {
        nickname = preferences.getString("nickname", "");
        if (StringUtils.isEmpty(nickname)) {
            // A whitespace-only stored nickname also comes back as "", not as the spaces.
            return "";
        }
        return nickname;
    }

    //获取用户绑定资料
    public String getBinding() {
        binding = preferences.getString("binding", "");
        if (StringUtils.isEmpty(binding)) {
            return "";
        }
        return binding;
    }

    //获取用户头像
    public String getAvatar() {
        avatar = preferences.getString("avatar", "");
        if (StringUtils.isEmpty(avatar)) {
            return "";
        }
        return avatar;
    }

    //获取用户签名
    public String getMood() {
        mood = preferences.getString("mood", "");
        if (StringUtils.isEmpty(mood)) {
            return "";
        }
        return mood;
    }

    //获取用户类型
    public String getType() {
        type = preferences.getString("type", "");
        if (StringUtils.isEmpty(type)) {
            return "0";
        }
        return type;
    }


    //获取用户手机
    public String getPhone() {
        phone = preferences.getString("phone", "");
        if (StringUtils.isEmpty(phone)) {
            return "0";
        }
        return phone;
    }




    //判断欢迎页面是否显示的标志位
    public static Boolean getWelcomePageFlag(Context context, String name, Boolean defaultObject) {
        // Uses its own "welcomePage" file and needs no getInstance call, so clear does not touch
        // it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("welcomePage", Context.MODE_PRIVATE);
        // Returns defaultObject when no flag has been stored under name.
        return sharedPreferences.getBoolean(name, defaultObject);
    }

}
