/*
 * Holds the app's fixed settings, the parameter keys and result codes for server requests, the
 * labels shown in lists, and small helpers that save and read book, unit and text-size integers.
 * All three helper pairs use one private SharedPreferences file named after APP_ID, so each value
 * persists under its own key in a shared store.
 */
package net.norrara.englishanswer;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {

    public static final String APP_ID = "net.norrara.englishanswer";
    /**
     * Not final, but DEV_INFO reads it only once, when the class initializes, so a later change to
     * this field will not show in DEV_INFO.
     */
    public static String APP_VERSION = "2.0.1";

    public static final String CHARSET = "utf-8";
    /**
     * Uses the englishanswer.server system property when it is set, otherwise the built-in
     * default.
     */
    public static final String SERVER_URL = System.getProperty("englishanswer.server", "http://203.0.113.10:8080/EnglishAnswer/Api");

    /*
     * Key值
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_BOOK = "book";
    public static final String KEY_UNIT = "unit";
    public static final String KEY_VERSION = "version";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ADVICE = "advice";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TEXTSIZE = "textsize";
    public static final String KEY_NEWEST = "newest";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_AdTag = "adTag";


    /*
     * 请求参数：Action
     */
    public static final String ACTION_ADVICE = "advice";
    public static final String ACTION_CHECK_UPDATE = "checkUpdate";


    /*
     * 请求结果标识
     */
    public static final String RESULT_STATUS_SUCCESS = "1";
    public static final String RESULT_STATUS_FAIL = "0";

    /*
     * SharedPreferences 缓存
     */
    public static void cacheBook(Context context, int book) {
        // commit() writes synchronously, and its boolean result is ignored, so a failed write goes
        // unreported; cacheUnit and cacheTextSize work the same way.
        SharedPreferences.Editor editor = context.getSharedPreferences(Config.APP_ID, Context.MODE_PRIVATE).edit();
        editor.putInt(Config.KEY_BOOK, book);
        editor.commit();
    }

    public static int getCachedBook(Context context) {
        SharedPreferences shared = context.getSharedPreferences(Config.APP_ID, Context.MODE_PRIVATE);
        // Returns 0 when no book has been cached yet.
        return shared.getInt(Config.KEY_BOOK, 0);
    }

    public static void cacheUnit(Context context, int unit) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Config.APP_ID, Context.MODE_PRIVATE).edit();
        editor.putInt(Config.KEY_UNIT, unit);
        editor.commit();
    }

    public static int getCachedUnit(Context context) {
        SharedPreferences shared = context.getSharedPreferences(Config.APP_ID, Context.MODE_PRIVATE);
        // Returns 0 when no unit has been cached yet.
        return shared.getInt(Config.KEY_UNIT, 0);
    }

    public static void cacheTextSize(Context context, int textSize) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Config.APP_ID, Context.MODE_PRIVATE).edit();
        editor.putInt(Config.KEY_TEXTSIZE, textSize);
        editor.commit();
    }

    public static int getCachedTextSize(Context context) {
        SharedPreferences shared = context.getSharedPreferences(Config.APP_ID, Context.MODE_PRIVATE);
        // Returns 15 when the user has never set a size, so a first run shows 15.
        return shared.getInt(Config.KEY_TEXTSIZE, 15);
    }


    /*
     *   要的资源
     */
    public static final String BOOKS[] = {
            "读写教程1",
            "读写教程2",
            "读写教程3",
            "读写教程4",
            "听说教程1",
            "听说教程2",
            "听说教程3",
            "听说教程4"
    };

    public static final String UNITS[] = {
            "unit1",
            "unit2",
            "unit3",
            "unit4",
            "unit5",
            "unit6",
            "unit7",
            "unit8",
            "unit9",
            "unit10",
            "unit11",
            "unit12",
            "unit13",
            "unit14"
    };

    public static final String TITLES_DX[] = {
            "A课文翻译",
            "B课文翻译",
            "A答案",
            "B答案"
    };

    public static final String TITLE_TS[] = {
            "听力原文",
            "听力答案"
    };

    /**
     * The order matters because AtyAbout's click handler maps position 0 to the update check and
     * position 1 to the advice screen.
     */
    public static final String ABOUT_ITEMS[] = {
            "检查更新",
            "反馈建议"
    };

    /**
     * The version text is joined when the class initializes, so it shows whatever APP_VERSION held
     * at that moment.
     */
    public static final String DEV_INFO[] = {
            "当前版本：" + Config.APP_VERSION, "联系开发者：100200300"
    };

}
