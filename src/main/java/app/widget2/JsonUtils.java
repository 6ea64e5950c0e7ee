package app.widget2;

import java.util.ArrayList;

import app.alarm.RemindModel;
import app.alarm.RemindStatusModel;

import app.remind.RemindDao;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class JsonUtils {
    @NotNull
    public static final JsonUtils INSTANCE = new JsonUtils();

    private JsonUtils() {
    }

    @NotNull
    public final RemindStatusModel decodeRemindStatus(@NotNull String string) {
        try {
            Intrinsics.checkNotNullParameter(string, "string");
            JSONObject json = new JSONObject(string);
            int id = json.optInt("id", 0);
            String startDateTime = json.getString("startDateTime");
            ArrayList<Integer> reminders = RemindDao.Companion.convertStringToList(json.optString("reminders"));
            int recurrenceFrequency = json.getInt("recurrenceFrequency");
            String userId = json.optString("userId", "");
            String clientId = json.getString("clientId");
            int recurrenceOptionType = json.getInt("recurrenceOptionType");
            String masterId = json.getString("masterId");
            int remindStatus = json.getInt("remindStatus");
            int opType = json.getInt("opType");
            return new RemindStatusModel(id, startDateTime, reminders, recurrenceFrequency, userId, clientId, recurrenceOptionType, masterId, remindStatus, opType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public final String encodeRemindModel(@NotNull RemindModel remindModel) {
        try {
            Intrinsics.checkNotNullParameter(remindModel, "remindModel");
            JSONObject json = new JSONObject();
            json.put("id", remindModel.getId());
            json.put("startDateTime", remindModel.getStartDateTime());
            json.put("reminders", remindModel.getReminders());
            json.put("recurrenceFrequency", remindModel.getRecurrenceFrequency());
            json.put("userId", remindModel.getUserId());
            json.put("clientId", remindModel.getClientId());
            json.put("recurrenceOptionType", remindModel.getRecurrenceOptionType());
            json.put("masterId", remindModel.getMasterId());
            json.put("remindStatus", remindModel.getRemindStatus());
            json.put("opType", remindModel.getOpType());
            String text = json.toString();
            Intrinsics.checkNotNullExpressionValue(text, "json.toString()");
            return text;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked JSON exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
