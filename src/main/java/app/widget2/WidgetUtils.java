package app.widget2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.xz.todo.base.BaseApplication;
import com.xz.todo.ui.MainActivity;
import com.xz.todo.ui.StackActivity;
import com.xz.todo.widget.countdown.large.CountdownListLargeProvider;
import com.xz.todo.widget.countdown.medium.CountdownEventMediumProvider;
import com.xz.todo.widget.countdown.medium.CountdownListMediumProvider;
import com.xz.todo.widget.countdown.small.CountdownEventSmallProvider;
import com.xz.todo.widget.countdown.small.CountdownListSmallProvider;
import com.xz.todo.widget.course.CourseTableAppWidgetProvider;
import com.xz.todo.widget.list.large.ListLargeAppWidgetProvider;
import com.xz.todo.widget.list.medium.ListMediumAppWidgetProvider;
import com.xz.todo.widget.list.small.ListSmallAppWidgetProvider;
import com.xz.todo.widget.month.MonthAppWidgetProvider;
import com.xz.todo.widget.view.calendar.CalendarViewAppWidgetProvider;
import com.xz.todo.widget.view.day.DayViewAppWidgetProvider;
import com.xz.todo.widget.view.week.WeekViewAppWidgetProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

public final class WidgetUtils {
   public static final int REQUEST_CODE_403 = 403;
   public static final int REQUEST_CODE_404 = 404;
   public static final int REQUEST_CODE_405 = 405;
   public static final int REQUEST_CODE_406 = 406;
   public static final int REQUEST_CODE_407 = 407;
   public static final int REQUEST_CODE_502 = 502;
   public static final int REQUEST_CODE_503 = 503;
   public static final int REQUEST_CODE_504 = 504;
   public static final int REQUEST_CODE_505 = 505;
   public static final int REQUEST_CODE_506 = 506;
   public static final int REQUEST_CODE_507 = 507;
   public static final int REQUEST_CODE_601 = 601;
   public static final int REQUEST_CODE_602 = 602;
   public static final int REQUEST_CODE_603 = 603;
   public static final int REQUEST_CODE_604 = 604;
   public static final int REQUEST_CODE_605 = 605;
   public static final int REQUEST_CODE_606 = 606;
   public static final int REQUEST_CODE_607 = 607;
   public static final int REQUEST_CODE_608 = 608;
   public static final int REQUEST_CODE_609 = 609;
   public static final int REQUEST_CODE_610 = 610;
   public static final int REQUEST_CODE_611 = 611;
   public static final int REQUEST_CODE_701 = 701;
   public static final int REQUEST_CODE_702 = 702;
   public static final int REQUEST_CODE_703 = 703;
   @NotNull
   public static final String ACTION_REFRESH_SMALL_LIST = "action_refresh_small_list";
   @NotNull
   public static final String ACTION_REFRESH_MEDIUM_LIST = "action_refresh_medium_list";
   public static final int REQUEST_CODE_101 = 101;
   @NotNull
   public static final String ACTION_REFRESH_LARGE_LIST = "action_refresh_large_list";
   public static final int REQUEST_CODE_102 = 102;
   @NotNull
   public static final String ACTION_REFRESH_MONTH = "action_refresh_month";
   public static final int REQUEST_CODE_103 = 103;
   @NotNull
   public static final String ACTION_REFRESH_DAY_VIEW = "action_refresh_day_view";
   public static final int REQUEST_CODE_104 = 104;
   @NotNull
   public static final String ACTION_REFRESH_WEEK_VIEW = "action_refresh_week_view";
   public static final int REQUEST_CODE_111 = 111;
   @NotNull
   public static final String ACTION_REFRESH_MONTH_VIEW = "action_refresh_month_view";
   public static final int REQUEST_CODE_112 = 112;
   @NotNull
   public static final String ACTION_REFRESH_COUNTDOWN_EVENT_SMALL = "action_refresh_countdown_event_small";
   public static final int REQUEST_CODE_113 = 113;
   @NotNull
   public static final String ACTION_REFRESH_COUNTDOWN_LIST_SMALL = "action_refresh_countdown_list_small";
   public static final int REQUEST_CODE_114 = 114;
   @NotNull
   public static final String ACTION_REFRESH_COUNTDOWN_EVENT_MEDIUM = "action_refresh_countdown_event_medium";
   public static final int REQUEST_CODE_121 = 121;
   @NotNull
   public static final String ACTION_REFRESH_COUNTDOWN_LIST_MEDIUM = "action_refresh_countdown_list_medium";
   public static final int REQUEST_CODE_122 = 122;
   @NotNull
   public static final String ACTION_REFRESH_COUNTDOWN_LIST_LARGE = "action_refresh_countdown_list_large";
   public static final int REQUEST_CODE_123 = 123;
   @NotNull
   public static final String ACTION_REFRESH_COURSE_TABLE = "action_refresh_course_table";
   public static final int REQUEST_CODE_124 = 124;
   @NotNull
   public static final String ACTION_REFRESH_STATE = "action_refresh_state";
   public static final int REQUEST_CODE_201 = 201;
   @NotNull
   public static final String ACTION_REFRESH_FIRST_WEEK = "action_refresh_first_week";
   public static final int REQUEST_CODE_202 = 202;
   @NotNull
   public static final String ACTION_REFRESH_ALL = "action_refresh_all";
   public static final int REQUEST_CODE_204 = 204;
   @NotNull
   public static final String EXTRA_ROUTE = "extra_route";
   public static final int REQUEST_CODE_205 = 205;
   public static final int REQUEST_CODE_301 = 301;
   public static final int REQUEST_CODE_302 = 302;
   public static final int REQUEST_CODE_303 = 303;
   public static final int REQUEST_CODE_304 = 304;
   public static final int REQUEST_CODE_305 = 305;
   public static final int REQUEST_CODE_306 = 306;
   public static final int REQUEST_CODE_307 = 307;
   public static final int REQUEST_CODE_308 = 308;
   public static final int REQUEST_CODE_402 = 402;
   @NotNull
   public static final WidgetUtils INSTANCE = new WidgetUtils();

   private WidgetUtils() {
   }

   public final PendingIntent getMainPendingIntent(Context context, String json, int requestCode) {
      return this.getPendingIntent(context, json, requestCode, MainActivity.class);
   }

   private final PendingIntent getPendingIntent(Context context, String json, int requestCode, Class<?> cls) {
      Intent nav = new Intent(context, cls);
      nav.setComponent(new ComponentName(context, cls));
      nav.putExtra("navigation_index", json);
      nav.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return PendingIntent.getActivity(context, requestCode, nav, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
   }

   @NotNull
   public final String courseTableRouteJson() {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "course_page");
         json.put("requestCode", 703);
         String route = json.toString();
         return route;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final String mainRouteJson() {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("tab", 0);
         json.put("isAddWidget", false);
         String route = json.toString();
         return route;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final boolean hasWidgetInstalled(@NotNull Context context, @NotNull Class<? extends AppWidgetProvider> cls) {
      int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, cls));
      return !(appWidgetIds.length == 0);
   }

   @NotNull
   public final PendingIntent launch(@NotNull Context context, int id, int tab, @Nullable Integer card, @Nullable Long timeMillis, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", id);
         json.put("tab", tab);
         if (card != null) {
            json.put("card", card.intValue());
         }

         json.put("isAddWidget", false);
         if (timeMillis != null) {
            json.put("timeMillis", timeMillis.longValue());
         }

         String route = json.toString();
         return this.getMainPendingIntent(context, route, requestCode);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent createWorkPendingIntent(@NotNull Context context, int id, int tab, @Nullable Integer card, @Nullable Long timeMillis, boolean isAddWidget, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", id);
         json.put("tab", tab);
         if (card != null) {
            json.put("card", card.intValue());
         }

         json.put("isAddWidget", isAddWidget);
         json.put("timeMillis", timeMillis);
         String route = json.toString();
         return this.getMainPendingIntent(context, route, requestCode);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent createAddPendingIntent(@NotNull Context context, int id, int tab, @Nullable Integer card, boolean isAddWidget, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", id);
         json.put("tab", tab);
         if (card != null) {
            json.put("card", card.intValue());
         }

         json.put("isAddWidget", isAddWidget);
         String route = json.toString();
         return this.getPendingIntent(context, route, requestCode, StackActivity.class);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent launchToBackground(@NotNull Context context, int id, int tab, @Nullable Long timeMillis, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", id);
         json.put("tab", tab);
         json.put("timeMillis", timeMillis);
         json.put("isAddWidget", false);
         String route = json.toString();
         return this.getPendingIntent(context, route, requestCode, StackActivity.class);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent launchToDayView(@NotNull Context context, int id, int tab, @Nullable Integer card, @Nullable Long timeInMillis, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", id);
         json.put("tab", tab);
         if (card != null) {
            json.put("card", card.intValue());
         }

         json.put("timeMillis", timeInMillis);
         String route = json.toString();
         return this.getMainPendingIntent(context, route, requestCode);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent launchToCountdown(@NotNull Context context, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "countdown_page");
         json.put("requestCode", requestCode);
         String route = json.toString();
         return this.getMainPendingIntent(context, route, requestCode);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent launchToList(@NotNull Context context, long timeMillis, int requestCode) {
      try {
         Intent nav = new Intent(context, MainActivity.class);
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", 302);
         json.put("tab", 1);
         json.put("card", 1);
         json.put("isAddWidget", false);
         json.put("timeMillis", timeMillis);
         nav.putExtra("navigation_index", json.toString());
         nav.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         return PendingIntent.getActivity(context, requestCode, nav, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final void startNavigation(@NotNull Context context) {
      try {
         Intent nav = new Intent(context, MainActivity.class);
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("tab", 0);
         json.put("isAddWidget", false);
         nav.putExtra("navigation_index", json.toString());
         nav.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(nav);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent launchToLogin(@NotNull Context context, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "login");
         json.put("requestCode", requestCode);
         String route = json.toString();
         return this.getMainPendingIntent(context, route, requestCode);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public final void startNavigationWithTime(@NotNull Context context, long timeMillis) {
      try {
         Intent nav = new Intent(context, MainActivity.class);
         JSONObject json = new JSONObject();
         json.put("route", "nav");
         json.put("id", 203);
         json.put("tab", 1);
         json.put("card", 0);
         json.put("isAddWidget", false);
         json.put("timeMillis", timeMillis);
         nav.putExtra("navigation_index", json.toString());
         nav.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(nav);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent launchToVIP(@NotNull Context context, int requestCode) {
      try {
         JSONObject json = new JSONObject();
         json.put("route", "vip");
         json.put("requestCode", requestCode);
         String route = json.toString();
         return this.getMainPendingIntent(context, route, requestCode);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @NotNull
   public final PendingIntent createSyncPendingIntent(@NotNull Context context, @NotNull String action, @NotNull Class<?> cls, int requestCode) {
      Intent intent = new Intent(context, cls);
      intent.setAction(action);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return PendingIntent.getBroadcast(context, requestCode, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
   }

   public final void requestPinAppWidget(@NotNull Context context, @NotNull ComponentName componentName, int layoutId) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
         if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            Bundle extra = new Bundle();
            appWidgetManager.requestPinAppWidget(componentName, extra, PendingIntent.getBroadcast(context, 0, new Intent(context, MainActivity.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));
         }
      }

   }

   public static void updateAll(@NotNull Context context) {
      updateWidget(context, ListSmallAppWidgetProvider.class);
      updateWidget(context, ListMediumAppWidgetProvider.class);
      updateWidget(context, ListLargeAppWidgetProvider.class);
      updateWidget(context, MonthAppWidgetProvider.class);
      updateWidget(context, DayViewAppWidgetProvider.class);
      updateWidget(context, WeekViewAppWidgetProvider.class);
      updateWidget(context, CalendarViewAppWidgetProvider.class);
      updateWidget(context, CountdownEventSmallProvider.class);
      updateWidget(context, CountdownListSmallProvider.class);
      updateWidget(context, CountdownEventMediumProvider.class);
      updateWidget(context, CountdownListMediumProvider.class);
      updateWidget(context, CountdownListLargeProvider.class);
      updateWidget(context, CourseTableAppWidgetProvider.class);
   }

   public static void updateWidget(@NotNull Context context, @NotNull Class<? extends AppWidgetProvider> clazz) {
      Intent refreshIntent = new Intent(context, clazz);
      refreshIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS");
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(context, clazz);
      refreshIntent.setComponent(componentName);
      int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
      refreshIntent.putExtra("appWidgetIds", appWidgetIds);
      int count = appWidgetIds.length;

      for(int index = 0; index < count; ++index) {
         int appWidgetId = appWidgetIds[index];
         Bundle option = new Bundle();
         option.putLong("timeMillis", System.currentTimeMillis());
         appWidgetManager.updateAppWidgetOptions(appWidgetId, option);
      }

      BaseApplication.Companion.setSTimeMillis(System.currentTimeMillis());
   }

   // Rethrows a checked exception (such as a JSONException) without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
