package keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

/**
 * Keeps a service alive: starts it now as a foreground service and again after every interval.
 */
public final class KeepAliveUtils {
    private KeepAliveUtils() {
    }

    public static void start(Context context, Class<? extends Service> serviceClass, long intervalMillis) {
        Intent intent = new Intent(context, serviceClass).putExtra("startForegroundService", true);
        ContextCompat.startForegroundService(context, intent);
        PendingIntent pendingIntent = PendingIntent.getForegroundService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, pendingIntent);
    }
}
