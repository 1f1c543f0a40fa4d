/*
 * Holds app-wide constants and a few mutable static values shared across the game. QuizGame uses
 * PREFERENCE_NAME to open its preference file, uses LANGUAGE as the locale for loading text, and
 * writes level from saved progress.
 */
package com.Britetix.viktocessa_into;

public class Parameters {

    public static final boolean IMAGES_GAME = false;

    public static final int BUTTON_LETTER = 1;
    public static final int BUTTON_HINT = 15;
    public static final int BUTTON_RESULT_ENABLE = 1;
    public static final int BUTTON_RESULT_DISABLE = 15;
    public static final int APP_WIDTH = 400;
    public static final int APP_HEIGHT = 720;

    public static final String APP_KEY_ADS_APPODEAL = "YOUR_APPODEAL_APP_KEY";

    public static final String ADS_KEY_ADMOB = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_ID_BLOCK = "YOUR_ADMOB_AD_UNIT_ID";
    public static final int ADS_LEVEL = 3;

    /**
     * These non-final statics are process-wide mutable state: any class can change them, and every
     * reader sees the change. Nothing here saves them, so they reset when the process restarts.
     */
    public static int CROSSPROMO_COUNT = 3;
    public static int counterLvlForAds = 2;

    public static final String PREFERENCE_NAME = "testPrefs";

    /**
     * QuizGame turns a restored level of 10, one past this count, back to 1.
     */
    public static final int LEVEL_COUNT = 9;
    public static final int HINT_PRICE = 30;
    /**
     * Starts at 1. QuizGame.create overwrites it with the saved level only when preferences hold a
     * nonzero value.
     */
    public static int level = 1;
    public static boolean soundPlay = true;

    public static final int CHANNEL_R = 137;
    public static final int CHANNEL_G = 3;
    public static final int CHANNEL_B = 255;

    public static final int CHANNEL_R_TEXT = 255;
    public static final int CHANNEL_G_TEXT = 255;
    public static final int CHANNEL_B_TEXT = 255;

    public static final int CHANNEL_R_RESULT_TEXT = 1;
    public static final int CHANNEL_G_RESULT_TEXT = 1;
    public static final int CHANNEL_B_RESULT_TEXT = 1;

    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTVUVWXYZabcdefghijklmnopqrstuvwxyz" +
            "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ" +
            "абвгдеёжзийклмнопрстуфхцчшщъыьэюя" +
            "1234567890‘?’“!”(%)[#]{@}/&<-+÷×=>®©$€£¥¢:;,.* äöüñéèàùêâôîûëïüÿáâãàçêíóôõúÄÖÜÑÉÈÀÙÊÂÔÎÛËÏÜŸÁÂÃÀÇÊÍÓÔÕÚ";

    public static final String LANGUAGE = "ru";

}
