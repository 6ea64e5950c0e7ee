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

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.json.JSONObject;

@Metadata(
   d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0011\n\u0002\u0010\b\n\u0002\b4\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\t\n\u0002\b\r\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010H\u001a\u00020\u0004J\u0006\u0010I\u001a\u00020\u0004J\u001e\u0010J\u001a\u00020K2\u0006\u0010L\u001a\u00020M2\u000e\u0010N\u001a\n\u0012\u0006\b\u0001\u0012\u00020P0OJ?\u0010Q\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010S\u001a\u00020\u00162\u0006\u0010T\u001a\u00020\u00162\b\u0010U\u001a\u0004\u0018\u00010\u00162\b\u0010V\u001a\u0004\u0018\u00010W2\u0006\u0010X\u001a\u00020\u0016\u00a2\u0006\u0002\u0010YJ \u0010Q\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010Z\u001a\u00020\u00042\u0006\u0010X\u001a\u00020\u0016H\u0002J,\u0010Q\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010Z\u001a\u00020\u00042\u0006\u0010X\u001a\u00020\u00162\n\u0010N\u001a\u0006\u0012\u0002\b\u00030OH\u0002J?\u0010[\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010S\u001a\u00020\u00162\u0006\u0010T\u001a\u00020\u00162\b\u0010U\u001a\u0004\u0018\u00010\u00162\b\b\u0002\u0010\\\u001a\u00020K2\u0006\u0010X\u001a\u00020\u0016\u00a2\u0006\u0002\u0010]JI\u0010[\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010S\u001a\u00020\u00162\u0006\u0010T\u001a\u00020\u00162\b\u0010U\u001a\u0004\u0018\u00010\u00162\b\u0010V\u001a\u0004\u0018\u00010W2\b\b\u0002\u0010\\\u001a\u00020K2\u0006\u0010X\u001a\u00020\u0016\u00a2\u0006\u0002\u0010^J5\u0010[\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010S\u001a\u00020\u00162\u0006\u0010T\u001a\u00020\u00162\b\u0010V\u001a\u0004\u0018\u00010W2\u0006\u0010X\u001a\u00020\u0016\u00a2\u0006\u0002\u0010_J?\u0010`\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010S\u001a\u00020\u00162\u0006\u0010T\u001a\u00020\u00162\b\u0010U\u001a\u0004\u0018\u00010\u00162\b\u0010V\u001a\u0004\u0018\u00010W2\u0006\u0010X\u001a\u00020\u0016\u00a2\u0006\u0002\u0010YJ\u0016\u0010a\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010X\u001a\u00020\u0016J\u001e\u0010b\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010c\u001a\u00020W2\u0006\u0010X\u001a\u00020\u0016J\u000e\u0010d\u001a\u00020e2\u0006\u0010L\u001a\u00020MJ\u0016\u0010f\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010X\u001a\u00020\u0016J\u0016\u0010g\u001a\u00020e2\u0006\u0010L\u001a\u00020M2\u0006\u0010V\u001a\u00020WJ\u0016\u0010h\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010X\u001a\u00020\u0016J*\u0010i\u001a\u00020R2\u0006\u0010L\u001a\u00020M2\u0006\u0010j\u001a\u00020\u00042\n\u0010N\u001a\u0006\u0012\u0002\b\u00030O2\u0006\u0010X\u001a\u00020\u0016J\u001e\u0010k\u001a\u00020e2\u0006\u0010L\u001a\u00020M2\u0006\u0010l\u001a\u00020m2\u0006\u0010n\u001a\u00020\u0016J\u000e\u0010o\u001a\u00020e2\u0006\u0010L\u001a\u00020MJ\u001e\u0010p\u001a\u00020e2\u0006\u0010L\u001a\u00020M2\u000e\u0010q\u001a\n\u0012\u0006\b\u0001\u0012\u00020P0OR\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\"\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010#\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010&\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010*\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010+\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010-\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010.\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010/\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00100\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00101\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00102\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00103\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00104\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00105\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00106\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00107\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00108\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u00109\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010:\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010;\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010<\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010=\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010>\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010?\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010@\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010A\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010B\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010C\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010D\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010E\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010F\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010G\u001a\u00020\u0016X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006r",
   d2 = {"Lcom/xz/todo/widget/utils/AppWidgetUtils;", "", "()V", "ACTION_REFRESH_ALL", "", "ACTION_REFRESH_CALENDAR_VIEW", "ACTION_REFRESH_COUNTDOWN_EVENT_MEDIUM", "ACTION_REFRESH_COUNTDOWN_EVENT_SMALL", "ACTION_REFRESH_COUNTDOWN_LIST_LARGE", "ACTION_REFRESH_COUNTDOWN_LIST_MEDIUM", "ACTION_REFRESH_COUNTDOWN_LIST_SMALL", "ACTION_REFRESH_COURSE_TABLE", "ACTION_REFRESH_DAY_VIEW", "ACTION_REFRESH_FIRST_WEEK", "ACTION_REFRESH_LARGE_LIST", "ACTION_REFRESH_MEDIUM_LIST", "ACTION_REFRESH_MONTH", "ACTION_REFRESH_SMALL_LIST", "ACTION_REFRESH_STATE", "ACTION_REFRESH_WEEK_VIEW", "EXTRA_ROUTE", "REQUEST_CALENDAR_VIEW_ADD", "", "REQUEST_CALENDAR_VIEW_LOGIN", "REQUEST_CALENDAR_VIEW_LOGIN_BG", "REQUEST_CALENDAR_VIEW_REFRESH", "REQUEST_CALENDAR_VIEW_VIP", "REQUEST_CALENDAR_VIEW_VIP_BG", "REQUEST_COUNTDOWN_EVENT_MEDIUM_LOGIN", "REQUEST_COUNTDOWN_EVENT_MEDIUM_VIP", "REQUEST_COUNTDOWN_EVENT_SMALL_LOGIN", "REQUEST_COUNTDOWN_EVENT_SMALL_VIP", "REQUEST_COUNTDOWN_LIST_LARGE_LOGIN", "REQUEST_COUNTDOWN_LIST_LARGE_VIP", "REQUEST_COUNTDOWN_LIST_MEDIUM_LOGIN", "REQUEST_COUNTDOWN_LIST_MEDIUM_VIP", "REQUEST_COUNTDOWN_LIST_SMALL_LOGIN", "REQUEST_COUNTDOWN_LIST_SMALL_VIP", "REQUEST_COUNTDOWN_PAGE_LAUNCH", "REQUEST_COURSE_TABLE_LOGIN", "REQUEST_COURSE_TABLE_PAGE_LAUNCH", "REQUEST_COURSE_TABLE_VIP", "REQUEST_DAY_VIEW_ADD", "REQUEST_DAY_VIEW_LOGIN", "REQUEST_DAY_VIEW_LOGIN_BG", "REQUEST_DAY_VIEW_REFRESH", "REQUEST_DAY_VIEW_TODAY", "REQUEST_DAY_VIEW_TOMORROW", "REQUEST_DAY_VIEW_VIP", "REQUEST_DAY_VIEW_VIP_BG", "REQUEST_LIST_LARGE_ADD", "REQUEST_LIST_LARGE_ALL", "REQUEST_LIST_LARGE_ITEM_CLICK", "REQUEST_LIST_LARGE_REFRESH", "REQUEST_LIST_MEDIUM_ADD", "REQUEST_LIST_MEDIUM_ALL", "REQUEST_LIST_MEDIUM_ITEM_CLICK", "REQUEST_LIST_MEDIUM_REFRESH", "REQUEST_LIST_SMALL_ADD", "REQUEST_LIST_SMALL_ALL", "REQUEST_LIST_SMALL_ITEM_CLICK", "REQUEST_LIST_SMALL_REFRESH", "REQUEST_MONTH_ADD", "REQUEST_MONTH_ALL", "REQUEST_MONTH_ITEM_CLICK", "REQUEST_MONTH_REFRESH", "REQUEST_WEEK_VIEW_ADD", "REQUEST_WEEK_VIEW_LOGIN", "REQUEST_WEEK_VIEW_LOGIN_BG", "REQUEST_WEEK_VIEW_REFRESH", "REQUEST_WEEK_VIEW_VIP", "REQUEST_WEEK_VIEW_VIP_BG", "buildRouteToCourseTable", "buildRouteToList", "hasWidgetInstalled", "", "context", "Landroid/content/Context;", "cls", "Ljava/lang/Class;", "Landroid/appwidget/AppWidgetProvider;", "launch", "Landroid/app/PendingIntent;", "id", "tab", "card", "timeMillis", "", "requestCode", "(Landroid/content/Context;IILjava/lang/Integer;Ljava/lang/Long;I)Landroid/app/PendingIntent;", "json", "launchToAdd", "isAddWidget", "(Landroid/content/Context;IILjava/lang/Integer;ZI)Landroid/app/PendingIntent;", "(Landroid/content/Context;IILjava/lang/Integer;Ljava/lang/Long;ZI)Landroid/app/PendingIntent;", "(Landroid/content/Context;IILjava/lang/Long;I)Landroid/app/PendingIntent;", "launchToBackground", "launchToCountdown", "launchToDayView", "timeInMillis", "launchToList", "", "launchToLogin", "launchToMonth", "launchToVIP", "refresh", "action", "requestPinAppWidget", "componentName", "Landroid/content/ComponentName;", "layoutId", "updateAppWidgetAll", "updateAppWidgetOptions", "clazz", "app_release"},
   k = 1,
   mv = {1, 7, 1},
   xi = 48
)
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
      nav.setFlags(268435456);
      return PendingIntent.getActivity(context, requestCode, nav, Build.VERSION.SDK_INT >= 31 ? 167772160 : (Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728));
   }

   // Applies the default for isAddWidget when its bit is set in the mask.
   public static PendingIntent launchToAdd$default(WidgetUtils utils, Context context, int id, int tab, Integer card, Long timeMillis, boolean isAddWidget, int requestCode, int mask, Object marker) {
      if ((mask & 32) != 0) {
         isAddWidget = false;
      }

      return utils.createWorkPendingIntent(context, id, tab, card, timeMillis, isAddWidget, requestCode);
   }

   // Applies the default for isAddWidget when its bit is set in the mask.
   public static PendingIntent launchToAddStack$default(WidgetUtils utils, Context context, int id, int tab, Integer card, boolean isAddWidget, int requestCode, int mask, Object marker) {
      if ((mask & 16) != 0) {
         isAddWidget = false;
      }

      return utils.createAddPendingIntent(context, id, tab, card, isAddWidget, requestCode);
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
         nav.setFlags(268435456);
         return PendingIntent.getActivity(context, requestCode, nav, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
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
         nav.setFlags(268435456);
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
         nav.setFlags(268435456);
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
      intent.setFlags(268435456);
      return PendingIntent.getBroadcast(context, requestCode, intent, Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728);
   }

   public final void requestPinAppWidget(@NotNull Context context, @NotNull ComponentName componentName, int layoutId) {
      if (Build.VERSION.SDK_INT >= 26) {
         AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
         if (appWidgetManager.isRequestPinAppWidgetSupported()) {
            Bundle extra = new Bundle();
            appWidgetManager.requestPinAppWidget(componentName, extra, PendingIntent.getBroadcast(context, 0, new Intent(context, MainActivity.class), Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728));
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
