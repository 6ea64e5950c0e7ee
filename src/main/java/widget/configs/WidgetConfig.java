package widget.configs;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A widget's settings, stored by the Flutter side as JSON in FlutterSharedPreferences under the
 * widget's key (flutter.smallWidgetConfigKey_…). Missing settings give the defaults below.
 */
public final class WidgetConfig {
    private final JSONObject json;

    public WidgetConfig(Context context, String spKey) {
        String text = context.getSharedPreferences("FlutterSharedPreferences", 0).getString(spKey, null);
        JSONObject parsed = null;
        try {
            parsed = text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            parsed = null;
        }
        this.json = parsed == null ? new JSONObject() : parsed;
    }

    private int color(String key, String def) {
        try {
            return Color.parseColor(json.optString(key, def));
        } catch (Exception e) {
            return Color.parseColor(def);
        }
    }

    private int withAlpha(int color, String alphaHex) {
        return (Integer.parseInt(alphaHex, 16) << 24) | (color & 0xFFFFFF);
    }

    public boolean isDefaultSetting() {
        return json.optBoolean("isDefault", true);
    }

    public int getThemeColor() {
        return color("themeColor", "#FF3D7EFF");
    }

    public int getAlpha() {
        return json.optInt("alpha", 100);
    }

    public boolean isOpacity() {
        return getAlpha() >= 100;
    }

    /** The background colours, each at the widget's alpha (a gradient needs two, so one is doubled). */
    public int[] getBkColors() {
        JSONArray array = json.optJSONArray("bkColors");
        int size = array == null || array.length() == 0 ? 1 : array.length();
        int[] colors = new int[Math.max(size, 2)];
        for (int i = 0; i < colors.length; i++) {
            String value = array == null || array.length() == 0 ? "#FFFFFFFF" : array.optString(Math.min(i, size - 1));
            int c;
            try {
                c = Color.parseColor(value);
            } catch (Exception e) {
                c = Color.WHITE;
            }
            colors[i] = (getAlpha() * 255 / 100) << 24 | (c & 0xFFFFFF);
        }
        return colors;
    }

    public int getBkColorInt() {
        return getBkColors()[0];
    }

    public String getBkImage() {
        return json.optString("bkImage", "");
    }

    public int getTextColorValue() {
        return color("textColor", "#FF333333");
    }

    /** The text colour at the given opacity in percent. */
    public int getTextColorByAlpha(int percent) {
        return (percent * 255 / 100) << 24 | (getTextColorValue() & 0xFFFFFF);
    }

    /** The text colour under a two-digit hex alpha, for dimmed labels. */
    public int getTextColorByDusky(String alphaHex) {
        return withAlpha(getTextColorValue(), alphaHex);
    }

    public int getLineColor(String alphaHex) {
        return withAlpha(getTextColorValue(), alphaHex);
    }

    public int getPanelColor() {
        return color("panelColor", "#FFF5F6FA");
    }

    public int getShowRule() {
        return json.optInt("showRule", 0);
    }

    public boolean isShowLunarAndHolidays() {
        return json.optBoolean("showLunar", true);
    }

    public int getSort() {
        return json.optInt("sort", 0);
    }

    public boolean isShowComplete() {
        return json.optBoolean("showComplete", true);
    }

    public String getClientId() {
        return json.optString("clientId", "");
    }

    public String getName() {
        return json.optString("name", "");
    }
}
