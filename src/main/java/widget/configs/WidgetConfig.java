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
        String text = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString(spKey, null);
        JSONObject parsed;
        try {
            parsed = new JSONObject(text == null ? "{}" : text);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    private static int parse(String value, int def) {
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            return def;
        }
    }

    private int color(String key, String def) {
        return parse(json.optString(key, def), Color.parseColor(def));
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
        int count = array == null ? 0 : array.length();
        int[] colors = new int[Math.max(count, 2)];
        for (int i = 0; i < colors.length; i++) {
            int c = count == 0 ? Color.WHITE : parse(array.optString(Math.min(i, count - 1)), Color.WHITE);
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
