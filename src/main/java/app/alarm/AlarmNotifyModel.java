/*
 * Holds the notification settings for one reminder: whether its text may be shown, and which two
 * labels the notification buttons use. Companion2.fromJson builds an instance from a JSON string.
 * When the input is missing, it falls back to showing content with the done and five-minute delay
 * labels. convert and convertButton then pass the text and each label through the alarmContentShow
 * flag and the repeat flag. The label constants are also the keys of buttonRequestCodes, which
 * maps each label to a distinct integer from 0 to 9.
 */
package app.alarm;

import android.text.TextUtils;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AlarmNotifyModel {
    /**
     * Controls both convert and convertButton: when false, the text is replaced and every button
     * label becomes null.
     */
    private final boolean alarmContentShow;
    @Nullable
    private final java.lang.String btn1;
    @Nullable
    private final java.lang.String btn2;
    /**
     * The labels are compared by value with TextUtils.equals and are used as map keys, so editing
     * one changes which strings read from JSON are recognised.
     */
    @NotNull
    public static final java.lang.String NOTIFY_BTN_NO = "\u65e0";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_CHECK = "\u67e5\u770b";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DONE = "\u5b8c\u6210";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_5_MIN = "\u5ef6\u540e5\u5206\u949f";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_10_MIN = "\u5ef6\u540e10\u5206\u949f";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_30_MIN = "\u5ef6\u540e30\u5206\u949f";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_1_HOUR = "\u5ef6\u540e1\u5c0f\u65f6";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_24_HOUR = "\u5ef6\u540e24\u5c0f\u65f6";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_1_WEEK = "\u5ef6\u540e\u4e00\u5468";
    @NotNull
    public static final java.lang.String NOTIFY_BTN_DELAY_CUSTOM = "\u7a0d\u540e\u63d0\u9192";
    // Button label to its index
    @NotNull
    private static final java.util.Map<java.lang.String, java.lang.Integer> buttonRequestCodes = MapsKt.mapOf(
            new Pair<>(NOTIFY_BTN_NO, 0), new Pair<>(NOTIFY_BTN_CHECK, 1),
            new Pair<>(NOTIFY_BTN_DONE, 2), new Pair<>(NOTIFY_BTN_DELAY_5_MIN, 3),
            new Pair<>(NOTIFY_BTN_DELAY_10_MIN, 4), new Pair<>(NOTIFY_BTN_DELAY_30_MIN, 5),
            new Pair<>(NOTIFY_BTN_DELAY_1_HOUR, 6), new Pair<>(NOTIFY_BTN_DELAY_24_HOUR, 7),
            new Pair<>(NOTIFY_BTN_DELAY_1_WEEK, 8), new Pair<>(NOTIFY_BTN_DELAY_CUSTOM, 9));
    /**
     * The single shared instance; Companion2's constructor is private, so callers reach fromJson
     * and the code map only through this field.
     */
    @NotNull
    public static final app.alarm.AlarmNotifyModel.Companion2 Companion = new Companion2();

    public AlarmNotifyModel(boolean alarmContentShow, @Nullable
    java.lang.String btn1, @Nullable
    java.lang.String btn2) {
        super();
        this.alarmContentShow = alarmContentShow;
        this.btn1 = btn1;
        this.btn2 = btn2;
    }

    @Nullable
    public final java.lang.String getBtn1() {
        return btn1;
    }

    @Nullable
    public final java.lang.String getBtn2() {
        return btn2;
    }

    // Replaces the content with a generic text when the content must not be shown
    @Nullable
    public final java.lang.String convert(@Nullable
    java.lang.String content) {
        // When showing is allowed, a null content is returned as null; when hiding, even a null
        // content gives the fixed text.
        return !alarmContentShow ? "\u60a8\u6536\u5230\u4e00\u6761\u5f85\u529e\u63d0\u9192" : content;
    }

    @Nullable
    public final java.lang.String convertButton(@Nullable
    java.lang.String btn, boolean isRepeat) {
        if (!alarmContentShow) {
            return null;
        }
        // Repeating reminders only keep the check and done buttons
        if (isRepeat && !TextUtils.equals(NOTIFY_BTN_CHECK, btn) && !TextUtils.equals(NOTIFY_BTN_DONE, btn)) {
            // For example, NOTIFY_BTN_DELAY_5_MIN with isRepeat true gives null, and with isRepeat
            // false it is returned as is; a null label gives null in both cases.
            return null;
        }
        return btn;
    }

    public static final class Companion2 {

        private Companion2() {

        }

        @NotNull
        public final java.util.Map<java.lang.String, java.lang.Integer> getButtonRequestCodes() {
            return buttonRequestCodes;
        }

        /**
         * A null or empty string yields the same defaults as missing keys, and any other text must
         * parse as a JSON object or JSONException is thrown. Labels read from JSON are not checked
         * against buttonRequestCodes, so looking up an unknown label returns null.
         */
        @NotNull
        public final app.alarm.AlarmNotifyModel fromJson(@Nullable
        java.lang.String json) throws org.json.JSONException {
            if (json != null && json.length() != 0) {
                org.json.JSONObject object = new org.json.JSONObject(json);
                boolean alarmContentShow = object.optBoolean("alarm_content_show", true);
                java.lang.String btn1 = object.optString("btn1", NOTIFY_BTN_DONE);
                java.lang.String btn2 = object.optString("btn2", NOTIFY_BTN_DELAY_5_MIN);
                return new AlarmNotifyModel(alarmContentShow, btn1, btn2);
            }
            return new AlarmNotifyModel(true, NOTIFY_BTN_DONE, NOTIFY_BTN_DELAY_5_MIN);
        }
    }
}
