package com.xz.todo.widget;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import net.sqlcipher.database.SQLiteDatabase;

import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.remind.DatabaseManager;

/** Rows and settings the widget tests start from, and a wait for a widget drawn off the main thread. */
public final class WidgetTestData {
    /**
     * Every row and the flutter.userId setting use this id, so queries filtered by user find the
     * test rows.
     */
    public static final String USER = "7";

    /** Signs the user in (with a default group, red); with vip, records a membership purchase through the billing stand-in. */
    public static void signIn(Context context, boolean vip) {
        // commit writes synchronously, so the widget sees the user on its first read.
        context.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString("flutter.userId", USER).commit();
        insert(context, "grouping", "userId", USER, "clientId", "", "color", "#FF0000");
        // Cleared first so a purchase from an earlier call does not survive into a non-vip
        // sign-in.
        BillingClient.clear();
        if (vip) {
            BillingClient.recordPurchase(new Purchase("vip", USER));
        }
    }

    public static void setConfig(Context context, String spKey, String json) {
        context.getSharedPreferences("FlutterSharedPreferences", 0).edit().putString(spKey, json).commit();
    }

    /** yyyy-MM-dd of today moved by days. */
    public static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.add rolls over months and years. For example, Jan 31 + 1 gives Feb 1.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Arguments alternate column name and value. Every value is stored as its String.valueOf text,
     * so 0 becomes "0". An odd count throws at the last name.
     */
    public static void insert(Context context, String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        DatabaseManager manager = DatabaseManager.Companion.getInstance();
        SQLiteDatabase db = manager.openDatabase(context);
        db.insert(table, null, values);
        // Each insert opens and closes its own database through the manager, keeping the two calls
        // paired.
        manager.closeDatabase(db);
    }

    /** A one-off reminder of the signed-in user in the default group. */
    public static void addRemind(Context context, String title, String startDateTime) {
        // Creation time equals start time, so creation order and time order agree for these
        // reminders.
        insert(context, "remind", "clientId", title, "masterId", title, "userId", USER, "title", title, "createDateTime", startDateTime,
                "startDateTime", startDateTime, "recurrenceFrequency", 0, "recurrenceOptionType", 0, "interval", 1, "reminders", "[0]");
    }

    /** Idles the main looper until the widget's view shows text in the given view (set after a background load). */
    public static View awaitDrawn(ShadowAppWidgetManager widgets, int id, int textViewId) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so results posted
        // back from the loader are applied.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View view = widgets.getViewFor(id);
            if (view != null && ((TextView) view.findViewById(textViewId)).getText().length() > 0) {
                return view;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("widget " + id + " not drawn");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
