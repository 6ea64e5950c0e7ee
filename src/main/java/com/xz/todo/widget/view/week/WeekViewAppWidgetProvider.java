/*
 * Renders a seven-day widget in which each column shows a weekday, a date, an optional lunar day
 * with a holiday badge, and up to ten reminders. Update, resize and sync events all lead to
 * updateAppWidget, which loads the reminder map on one shared background thread and then posts
 * back to the main thread. There, createWidgetView builds one RemoteViews per widget id. Each
 * render reads colours, background and the show rule from the config stored under SP_KEY, and
 * recycles the bitmaps the previous render left in the instance fields before making new ones. One
 * Calendar is stepped a day at a time and reset to the first column's date before each pass over
 * the seven columns. The refresh button sends ACTION_SYNC back to this provider, while the add
 * button and each day column carry PendingIntents built by WidgetUtils.
 */
package com.xz.todo.widget.view.week;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.collection.ArrayMap;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.HolidayUtil;
import com.umeng.analytics.MobclickAgent;
import com.xz.todo.R;
import com.xz.todo.base.BaseAppWidgetProvider;
import com.xz.todo.service.WorkService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import widget.configs.WidgetConfig;
import app.alarm.RemindModel;
import app.course.AlphaUtils;
import util.NightModeUtils;
import widgetdata.WidgetDataLoader;
import widgetsize.WidgetSizeResolver;
import app.widget2.BitmapUtils;
import app.widget2.DateUtils;
import app.widget2.WidgetUtils;

/**
 * 七天日程Widget
 * 继承自 BaseAppWidgetProvider
 */
public final class WeekViewAppWidgetProvider extends BaseAppWidgetProvider {
    
    /**
     * A single background thread, shared by every provider instance, runs every data load, so
     * loads triggered close together run one after another instead of in parallel. It is created
     * lazily on first use.
     */
    private static final Lazy executor = LazyKt.lazy(() -> Executors.newSingleThreadExecutor());
    
    /**
     * Each provider instance builds its own main-thread Handler on first use. Reminder loads run
     * on the executor, and their results come back through this Handler, so RemoteViews are built
     * and pushed on the main thread.
     */
    private final Lazy handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    
    /**
     * Background bitmap from the latest render, either the image or the gradient. It is null when
     * the default drawable resource was used. It is kept only so the next render or onDeleted can
     * recycle it.
     */
    @Nullable
    private Bitmap mBitmap;
    
    /**
     * Dot bitmap in the theme colour from the latest render. It is shared by all seven day cells,
     * and recycled and recreated on every render.
     */
    @Nullable
    private Bitmap mTodayBitmap;
    
    /**
     * Recycled in onDeleted along with the other bitmaps.
     */
    @Nullable
    private Bitmap mVipBitmap;
    
    /**
     * Log tag used by onEnabled and onUpdate.
     */
    @NotNull
    public static final String TAG = "WeekViewAppWidgetPro";
    
    /**
     * Key under which WidgetConfig reads this widget's settings. createWidgetView and setLoginView
     * both pass this key, so they read the same settings.
     */
    @NotNull
    public static final String SP_KEY = "flutter.smallWidgetConfigKey_303";
    
    /**
     * Action string for the refresh button's PendingIntent. onReceive compares against the same
     * text, so the two must stay identical or refresh taps will do nothing.
     */
    @NotNull
    public static final String ACTION_SYNC = "ACTION_SYNC";

    /**
     * Passes the base class the same string as SP_KEY. If either one changes, the other must
     * change with it.
     */
    public WeekViewAppWidgetProvider() {
        super("flutter.smallWidgetConfigKey_303");
    }
    
    /**
     * Forces the lazy executor, creating the single thread on the first call.
     */
    private final ExecutorService getExecutor() {
        return (ExecutorService)this.executor.getValue();
    }

    /**
     * Forces the lazy Handler on first use. Because it is bound to the main Looper, posted work
     * runs on the UI thread no matter which thread posts it.
     */
    private final Handler getHandler() {
        return (Handler)this.handler.getValue();
    }

    // 在后台线程加载数据，再回到主线程刷新各个Widget
    private final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Loading the data is moved off the calling thread. Every call queues behind earlier ones
        // on the single thread, so each load finishes before the next one starts.
        this.getExecutor().execute(() -> {
            // One load returns reminders for every date, keyed by date string. The same map is
            // then shared by all widget ids in this batch.
            ArrayMap data = WidgetDataLoader.INSTANCE.loadData(context);
            // Rendering is posted back to the main thread once the load returns, so each widget is
            // drawn only after its data exists.
            WeekViewAppWidgetProvider.this.getHandler().post(() -> {
                // Each id is rendered with its own size but with the same data map.
                for (int id : appWidgetIds) {
                    WeekViewAppWidgetProvider.this.createWidgetView(context, appWidgetManager, id, data);
                }
            });
        });
    }
    
    /**
     * Turns a reminder's colour string into an int, falling back to the built-in colour. Empty,
     * unparsable and null strings all take the fallback. A null fails on length() inside the try,
     * and the catch turns that into the fallback too.
     */
    private final int convertToColor(String color) {
        int result;
        try {
            result = color.length() == 0 ? Color.parseColor("#FFA7C8F9") : Color.parseColor(color);
        } catch (Exception e) {
            result = Color.parseColor("#FFA7C8F9");
        }

        return result;
    }
    
    /**
     * Builds the whole widget for one id and pushes it with updateAppWidget at the end. In order,
     * it sets the background, the refresh/add buttons and login views, the header, the seven day
     * columns with optional lunar and holiday rows, the reminder lists, and finally the divider
     * colours. The caller must run it on the main thread, because it reads and replaces the shared
     * bitmap fields.
     */
    private final void createWidgetView(Context context, AppWidgetManager appWidgetManager, int appWidgetId, ArrayMap<String, ArrayList<RemindModel>> data) {
        // The widget's current size decides the pixel size of the background bitmaps built below.
        Pair<Integer, Integer> size = (new WidgetSizeResolver(context.getApplicationContext())).getSize(appWidgetId);
        int appWidgetWidth = size.getFirst();
        int appWidgetHeight = size.getSecond();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WidgetConfig widgetConfig = new WidgetConfig(context, SP_KEY);
        int primaryColor = widgetConfig.getThemeColor();
        boolean isDefaultSetting = widgetConfig.isDefaultSetting();
        int colorInt = widgetConfig.getBkColorInt();
        int[] gradients = widgetConfig.getBkColors();
        int textColor = widgetConfig.getTextColorValue();
        String bgImage = widgetConfig.getBkImage();
        int alpha = widgetConfig.getAlpha();
        String packageName = context.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName, R.layout.layout_week_view_widget);
        // The previous render's background is recycled before a new one is made, so each rebuild
        // does not keep another full-size bitmap alive.
        Bitmap oldBitmap = this.mBitmap;
        if (oldBitmap != null) {
            oldBitmap.recycle();
        }

        this.mBitmap = null;
        Bitmap imageBitmap;
        // The background takes one of three paths. A configured image wins. Failing that, the
        // default opaque setting uses a drawable resource chosen by night mode. Anything else gets
        // a gradient built from the configured colours.
        if (bgImage.length() > 0) {
            imageBitmap = BitmapUtils.INSTANCE.createBgImageBitmap(metrics, bgImage, alpha, appWidgetWidth, appWidgetHeight);
            remoteViews.setImageViewBitmap(R.id.iv_bg, imageBitmap);
            this.mBitmap = imageBitmap;
        } else {
            Bitmap backgroundBitmap;
            if (isDefaultSetting && widgetConfig.isOpacity()) {
                boolean isNightMode = NightModeUtils.INSTANCE.isNightMode(context);
                int resid = isNightMode ? R.drawable.shape_default_bg_dark : R.drawable.shape_default_bg;
                remoteViews.setImageViewResource(R.id.iv_bg, resid);
                backgroundBitmap = null;
            } else {
                backgroundBitmap = BitmapUtils.INSTANCE.createGradientBitmap(metrics, appWidgetWidth, appWidgetHeight, gradients);
                remoteViews.setImageViewBitmap(R.id.iv_bg, backgroundBitmap);
            }

            // On the drawable path this stores null, since nothing was allocated to recycle later.
            this.mBitmap = backgroundBitmap;
        }

        // Like the background, the dot bitmap from the last render is recycled before its
        // replacement is created.
        oldBitmap = this.mTodayBitmap;
        if (oldBitmap != null) {
            oldBitmap.recycle();
        }

        this.mTodayBitmap = null;
        BitmapUtils bitmapUtils = BitmapUtils.INSTANCE;
        this.mTodayBitmap = bitmapUtils.createDotBitmap(context, primaryColor);
        // With default settings the button icons use the theme colour, and otherwise they use the
        // configured text colour. The add button below follows the same rule.
        Bitmap refreshBitmap = bitmapUtils.createRefreshBitmap(context, widgetConfig.isDefaultSetting() ? primaryColor : textColor);
        remoteViews.setImageViewBitmap(R.id.iv_refresh, refreshBitmap);
        WidgetUtils widgetUtils = WidgetUtils.INSTANCE;
        // A tap here delivers ACTION_SYNC to this same provider class, where onReceive turns it
        // into a scheduled refresh.
        remoteViews.setOnClickPendingIntent(R.id.iv_refresh, widgetUtils.createSyncPendingIntent(context, ACTION_SYNC, WeekViewAppWidgetProvider.class, 407));
        Bitmap addBitmap = bitmapUtils.createAddBitmap(context, widgetConfig.isDefaultSetting() ? primaryColor : textColor);
        remoteViews.setImageViewBitmap(R.id.iv_add, addBitmap);
        remoteViews.setOnClickPendingIntent(R.id.iv_add, widgetUtils.createAddPendingIntent(context, 303, 1, 2, true, 402));
        // Login and VIP views come from the base class. This provider supplies its own two codes
        // from the overrides below.
        this.setLoginView(context, remoteViews, SP_KEY, getRequestCodeByLogin(), getRequestCodeByVIP());
        // The first day of the week is read from the shared preferences file named here, not from
        // the widget config.
        SharedPreferences sp = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        remoteViews.setTextColor(R.id.tv_date, primaryColor);
        // The header shows the current year and month, not the month of the first column. Near a
        // month change, the columns can therefore show dates from another month.
        remoteViews.setTextViewText(R.id.tv_date, DateUtils.INSTANCE.getCurrentYearMonth());
        setTextViewTextSize(remoteViews, R.id.tv_date, TypedValue.COMPLEX_UNIT_SP, 14.0F);
        int start = DateUtils.INSTANCE.getFirstDayOfWeekFromPrefs(sp);
        Calendar calendar = Calendar.getInstance();
        int day = 0;
        // Only rule 4 moves the first column to the start of the week. With any other value, day
        // stays 0, so the first column is today and the span covers the next six days.
        int showRule = widgetConfig.getShowRule();
        int dayOfWeek;
        // 显示规则为 4 时从本周的第一天开始显示
        if (showRule == 4) {
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            // Subtracting one gives 0 to 6, which is then compared with start. Example: today is
            // Wednesday (3) and start is 1, so day = 1 - 3 = -2 and the week begins two days ago.
            // If today is Sunday (0) and start is 1, day = 1 - 0 - 7 = -6, so the week starts on
            // the previous Monday and today is the last column.
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            --dayOfWeek;
            if (dayOfWeek < start) {
                day = start - dayOfWeek - 7;
            } else {
                day = start - dayOfWeek;
            }
        }

        // After this move the calendar and time point at the
        // first column, and every later column is reached by adding one day.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        // Fixed date of the first column. Every getWeekdayChar call, the lunar start and the later
        // rewinds measure their offsets from this value, while the calendar itself keeps moving
        // forward.
        Date time = calendar.getTime();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_one, textColor);
        // The weekday label for column n is asked for as offset n from time, so the labels do not
        // depend on how far the calendar has moved.
        remoteViews.setTextViewText(R.id.tv_week_one, DateUtils.INSTANCE.getWeekdayChar(time, 0));
        setTextViewTextSize(remoteViews, R.id.tv_week_one, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        // Highlights the cell where the offset reaches today. Every other cell is INVISIBLE, so it
        // keeps its space but hides the dot.
        if (day + 0 == 0) {
            remoteViews.setTextColor(R.id.tv_day_one, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_one, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_one, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_one, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_one, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_one, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_one, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_one, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        // The calendar moves to the next column's date before its day of month is read. Each of
        // the following six blocks repeats this step.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_two, textColor);
        remoteViews.setTextViewText(R.id.tv_week_two, DateUtils.INSTANCE.getWeekdayChar(time, 1));
        setTextViewTextSize(remoteViews, R.id.tv_week_two, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        // Column n is today exactly when day + n is 0. With day = -2, this test fails, and the
        // next column (-2 + 2 = 0) is the one highlighted.
        if (day + 1 == 0) {
            remoteViews.setTextColor(R.id.tv_day_two, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_two, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_two, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_two, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_two, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_two, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_two, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_two, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_three, textColor);
        remoteViews.setTextViewText(R.id.tv_week_three, DateUtils.INSTANCE.getWeekdayChar(time, 2));
        setTextViewTextSize(remoteViews, R.id.tv_week_three, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        if (day + 2 == 0) {
            remoteViews.setTextColor(R.id.tv_day_three, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_three, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_three, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_three, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_three, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_three, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_three, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_three, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_four, textColor);
        remoteViews.setTextViewText(R.id.tv_week_four, DateUtils.INSTANCE.getWeekdayChar(time, 3));
        setTextViewTextSize(remoteViews, R.id.tv_week_four, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        if (day + 3 == 0) {
            remoteViews.setTextColor(R.id.tv_day_four, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_four, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_four, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_four, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_four, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_four, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_four, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_four, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_five, textColor);
        remoteViews.setTextViewText(R.id.tv_week_five, DateUtils.INSTANCE.getWeekdayChar(time, 4));
        setTextViewTextSize(remoteViews, R.id.tv_week_five, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        if (day + 4 == 0) {
            remoteViews.setTextColor(R.id.tv_day_five, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_five, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_five, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_five, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_five, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_five, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_five, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_five, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_six, textColor);
        remoteViews.setTextViewText(R.id.tv_week_six, DateUtils.INSTANCE.getWeekdayChar(time, 5));
        setTextViewTextSize(remoteViews, R.id.tv_week_six, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        if (day + 5 == 0) {
            remoteViews.setTextColor(R.id.tv_day_six, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_six, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_six, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_six, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_six, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_six, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_six, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_six, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        remoteViews.setTextColor(R.id.tv_week_seven, textColor);
        remoteViews.setTextViewText(R.id.tv_week_seven, DateUtils.INSTANCE.getWeekdayChar(time, 6));
        setTextViewTextSize(remoteViews, R.id.tv_week_seven, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        if (day + 6 == 0) {
            remoteViews.setTextColor(R.id.tv_day_seven, widgetConfig.getTextColorByAlpha(100));
            remoteViews.setImageViewBitmap(R.id.iv_day_seven, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_seven, View.VISIBLE);
        } else {
            remoteViews.setTextColor(R.id.tv_day_seven, textColor);
            remoteViews.setImageViewBitmap(R.id.iv_day_seven, this.mTodayBitmap);
            remoteViews.setViewVisibility(R.id.iv_day_seven, View.INVISIBLE);
        }

        remoteViews.setTextViewText(R.id.tv_day_seven, String.valueOf(dayOfMonth));
        setTextViewTextSize(remoteViews, R.id.tv_day_seven, TypedValue.COMPLEX_UNIT_SP, 12.0F);
        // Lunar text comes from firstDayLunar.next(n) for column n, while holidays step
        // the calendar one day at a time. Month is 0-based in Calendar, hence the +1. Both
        // sequences must stay aligned column by column.
        if (widgetConfig.isShowLunarAndHolidays()) {
            // Both the lunar text and the holiday badges are drawn in the config's dusky text
            // colour with its alpha then halved. The alpha factor is 0.5 for each row.
            int holidayColor = widgetConfig.getTextColorByDusky("80");
            Lunar firstDayLunar = Lunar.fromDate(time);
            remoteViews.setTextViewText(R.id.tv_day_one_lunar, firstDayLunar.getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_one_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_one_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            // The calendar was left six days ahead by the header pass. It is rewound to the first
            // column's date so that holiday lookups begin at column one.
            calendar.setTime(time);
            Holiday holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_one_holiday, primaryColor);
            remoteViews.setTextViewText(R.id.tv_day_two_lunar, firstDayLunar.next(1).getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_two_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_two_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_two_holiday, primaryColor);
            remoteViews.setTextViewText(R.id.tv_day_three_lunar, firstDayLunar.next(2).getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_three_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_three_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_three_holiday, primaryColor);
            remoteViews.setTextViewText(R.id.tv_day_four_lunar, firstDayLunar.next(3).getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_four_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_four_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_four_holiday, primaryColor);
            remoteViews.setTextViewText(R.id.tv_day_five_lunar, firstDayLunar.next(4).getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_five_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_five_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_five_holiday, primaryColor);
            remoteViews.setTextViewText(R.id.tv_day_six_lunar, firstDayLunar.next(5).getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_six_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_six_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_six_holiday, primaryColor);
            remoteViews.setTextViewText(R.id.tv_day_seven_lunar, firstDayLunar.next(6).getDayInChinese());
            remoteViews.setTextColor(R.id.tv_day_seven_lunar, AlphaUtils.companion.adjustAlpha(holidayColor, 0.5F));
            setTextViewTextSize(remoteViews, R.id.tv_day_seven_lunar, TypedValue.COMPLEX_UNIT_SP, 8.0F);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            holiday = HolidayUtil.getHoliday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            this.createHolidayItemView(context, holiday, remoteViews, R.id.tv_day_seven_holiday, primaryColor);
        } else {
            // With lunar text and holidays turned off, every lunar and holiday text is blanked.
            // This way, text from an earlier render with the option on does not carry over.
            remoteViews.setTextViewText(R.id.tv_day_one_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_one_holiday, "");
            remoteViews.setTextViewText(R.id.tv_day_two_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_two_holiday, "");
            remoteViews.setTextViewText(R.id.tv_day_three_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_three_holiday, "");
            remoteViews.setTextViewText(R.id.tv_day_four_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_four_holiday, "");
            remoteViews.setTextViewText(R.id.tv_day_five_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_five_holiday, "");
            remoteViews.setTextViewText(R.id.tv_day_six_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_six_holiday, "");
            remoteViews.setTextViewText(R.id.tv_day_seven_lunar, "");
            remoteViews.setTextViewText(R.id.tv_day_seven_holiday, "");
        }

        int panelColor = widgetConfig.getPanelColor();
        // When the theme is not the default, the empty/text colour handed to each list is the
        // background colour int rather than the text colour.
        int emptyColor = isDefaultSetting ? textColor : colorInt;
        // The calendar is rewound once more, because the earlier passes left it past the last
        // column.
        calendar.setTime(time);
        Locale locale = Locale.getDefault();
        // Dates are formatted as yyyy-MM-dd to look them up in the data map. A date with no entry
        // gets an empty list, which still produces a clickable, empty column.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);
        int[] containers = new int[]{R.id.layout_day_one, R.id.layout_day_two, R.id.layout_day_three, R.id.layout_day_four, R.id.layout_day_five, R.id.layout_day_six, R.id.layout_day_seven};

        // The containers array fixes the column order, and the calendar moves one day after each
        // column. Column k therefore shows the reminders for first date + k.
        for (int column = 0; column < 7; ++column) {
            int containerId = containers[column];
            ArrayList<RemindModel> list = data.get(sdf.format(calendar.getTime()));
            if (list == null) {
                list = new ArrayList<>();
            }

            // The column's day of month and its millisecond time go into that column's click
            // intent.
            this.createListView(context, remoteViews, containerId, list, calendar.get(Calendar.DAY_OF_MONTH), calendar.getTimeInMillis(), panelColor, emptyColor, isDefaultSetting);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The same line colour is applied to the header rule and to two sets of six separators,
        // which sit between the seven columns.
        int line = widgetConfig.getLineColor("26");
        remoteViews.setInt(R.id.tv_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_day_one_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_day_two_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_day_three_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_day_four_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_day_five_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_day_six_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_layout_day_one_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_layout_day_two_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_layout_day_three_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_layout_day_four_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_layout_day_five_line, "setBackgroundColor", line);
        remoteViews.setInt(R.id.tv_layout_day_six_line, "setBackgroundColor", line);
        // Nothing appears on screen until this call. Everything set on remoteViews before it is
        // sent together as one update.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
    
    /**
     * Rebuilds one column's list from scratch, adding at most ten item views. When a day has more,
     * the last visible item carries a "+N" count of the hidden ones. The column's tap action is
     * set even when the list is empty.
     */
    private final void createListView(Context context, RemoteViews remoteViews, int viewId, ArrayList<RemindModel> list, int day, long time, int bgColor, int textColor, boolean isDefaultTheme) {
        // All children are cleared first, because addView appends. Without this, every refresh
        // would pile new items under the old ones.
        remoteViews.removeAllViews(viewId);
        // Forces alpha to 125 of 255 while keeping the RGB channels. Opaque white 0xFFFFFFFF, for
        // example, becomes 0x7DFFFFFF. Done items use these half-strength colours.
        int halfBgColor = Color.argb(125, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
        int halfTextColor = Color.argb(125, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        int remindSize = list.size();
        int limit = 10;
        // Example: with 13 reminders, showCount is 10.
        int showCount = Math.min(remindSize, limit);

        for (int i = 0; i < showCount; ++i) {
            RemindModel remind = list.get(i);
            int color = this.convertToColor(remind.getColor());
            RemoteViews remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.item_week_view_widget);
            remoteViewsItem.setTextViewText(R.id.tv_name, remind.getTitle());
            // Done items show their colour bar at half alpha and their name in half-strength text.
            // The name's background is the item colour at alpha 0.098 under the default theme, or
            // else the half-strength panel colour.
            if (remind.isDone()) {
                AlphaUtils.Companion alphaUtils = AlphaUtils.companion;
                remoteViewsItem.setInt(R.id.tv_color, "setBackgroundColor", alphaUtils.applyAlpha(color, 0.5F));
                remoteViewsItem.setTextColor(R.id.tv_name, halfTextColor);
                remoteViewsItem.setInt(R.id.tv_name, "setBackgroundColor", isDefaultTheme ? alphaUtils.applyAlpha(color, 0.098F) : halfBgColor);
            } else {
                remoteViewsItem.setInt(R.id.tv_color, "setBackgroundColor", color);
                AlphaUtils.Companion alphaUtils = AlphaUtils.companion;
                // Pending items keep the full item colour on the bar. Text and panel colours are
                // made opaque, and under the default theme the name's background is the item
                // colour at alpha 0.2.
                remoteViewsItem.setTextColor(R.id.tv_name, alphaUtils.getOpaqueColor(textColor));
                remoteViewsItem.setInt(R.id.tv_name, "setBackgroundColor", isDefaultTheme ? alphaUtils.applyAlpha(color, 0.2F) : alphaUtils.getOpaqueColor(bgColor));
            }

            // Sizes are in sp, so item text follows the user's font scale.
            remoteViewsItem.setTextViewTextSize(R.id.tv_name, TypedValue.COMPLEX_UNIT_SP, 12.0F);
            // 超出显示上限时，在最后一项上显示剩余数量
            if (remindSize > 10 && i == showCount - 1) {
                // Only the last shown row gets the counter. Continuing the example, 13 reminders
                // give row ten a "+3" (13 - 10).
                remoteViewsItem.setTextViewText(R.id.tv_size, "+" + (remindSize - showCount));
                remoteViewsItem.setTextViewTextSize(R.id.tv_size, TypedValue.COMPLEX_UNIT_SP, 7.5F);
                remoteViewsItem.setViewVisibility(R.id.tv_size, View.VISIBLE);
            }

            remoteViews.addView(viewId, remoteViewsItem);
        }

        // A tap anywhere on the column sends that column's time and day of month through
        // WidgetUtils.
        remoteViews.setOnClickPendingIntent(viewId, WidgetUtils.INSTANCE.createWorkPendingIntent(context, 303, 1, 2, time, false, day));
    }
    
    @Override
    public void onEnabled(@NotNull Context context) {
        // Only logs beyond the base behaviour. Drawing starts with onUpdate.
        super.onEnabled(context);
        Log.i(TAG, "onEnabled");
    }
    
    @Override
    public void onDeleted(@Nullable Context context, @Nullable int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.e("WeekViewAppWidgetPro", "onDeleted");
        // The bitmaps from the last render are recycled and cleared here, so a later render sees
        // null and will not recycle them a second time.
        Bitmap bitmap = this.mBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.mBitmap = null;
        }

        bitmap = this.mTodayBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.mTodayBitmap = null;
        }

        bitmap = this.mVipBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.mVipBitmap = null;
        }

    }
    
    @Override
    public void onAppWidgetOptionsChanged(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, int appWidgetId, @Nullable Bundle newOptions) {
        // Options change when the widget is resized. The new size affects the background bitmaps,
        // so that single widget is fully reloaded and redrawn.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        this.updateAppWidget(context, appWidgetManager, new int[]{appWidgetId});
    }
    
    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action != null) {
            // An action schedules work only when its hash matches the case constant and its text
            // equals the sync action. The equals check rejects other strings that share the hash.
            // Any other action, or a null one, is left to the base class.
            switch(action.hashCode()) {
                case -528725244:
                    if (action.equals("ACTION_SYNC")) {
                        // The refresh button does not redraw directly. It asks WorkService to
                        // schedule the sync job.
                        WorkService.Companion.scheduleRefresh(context, WorkService.JID_SYNC, 0L);
                    }
            }
        }

    }
    
    @Override
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        // Every widget id in the batch is redrawn asynchronously. Two analytics events are then
        // recorded, and they do not wait for the redraw.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i(TAG, "onUpdate");
        this.updateAppWidget(context, appWidgetManager, appWidgetIds);
        MobclickAgent.onEvent(context, "12", MapsKt.mapOf(new Pair<>("12-2", "0")));
        MobclickAgent.onEvent(context, "12", MapsKt.mapOf(new Pair<>("12-9", "0")));
    }
    
    /**
     * Fills one holiday badge. If no holiday is found, the badge is hidden but keeps its space, so
     * the seven rows stay aligned. Otherwise it shows the work label or the holiday label, both at
     * 8sp.
     */
    private final void createHolidayItemView(Context context, Holiday holiday, RemoteViews remoteViews, int viewId, int primaryColor) {
        // The hidden badge still has its text set, so its measured size matches that of a visible
        // one.
        if (holiday == null) {
            remoteViews.setTextViewText(viewId, context.getString(R.string.widget_calendar_work));
            remoteViews.setViewVisibility(viewId, View.INVISIBLE);
        } else {
            if (holiday.isWork()) {
                remoteViews.setTextViewText(viewId, context.getString(R.string.widget_calendar_work));
                // Red marks adjusted working days. Holidays use the theme colour instead.
                remoteViews.setTextColor(viewId, Color.RED);
            } else {
                remoteViews.setTextViewText(viewId, context.getString(R.string.widget_calendar_holiday));
                remoteViews.setTextColor(viewId, primaryColor);
            }

            // A hidden cell from an earlier render is shown again once this day has a holiday
            // entry.
            remoteViews.setViewVisibility(viewId, View.VISIBLE);
            setTextViewTextSize(remoteViews, viewId, TypedValue.COMPLEX_UNIT_SP, 8.0F);
        }

    }
    
    @Override
    public int getRequestCodeByLogin() {
        // Code passed to setLoginView for the login view. It must differ from the VIP code.
        return 403;
    }
    
    @Override
    public int getRequestCodeByVIP() {
        // Code passed to setLoginView for the VIP view.
        return 404;
    }
    
    @Override
    @NotNull
    public ComponentName getComponentName(@NotNull Context context) {
        // Points the base class at this provider's own component.
        return new ComponentName(context, WeekViewAppWidgetProvider.class);
    }
}
