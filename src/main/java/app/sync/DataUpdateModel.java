package app.sync;

import android.content.ContentValues;
import android.database.Cursor;

import org.jetbrains.annotations.NotNull;

import androidx.collection.ArrayMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class DataUpdateModel {
   @NotNull
   private final ArrayMap<String, Integer> rIds = new ArrayMap<>();

   private final String fixToString(Object any) {
      if (any == null) {
         return (String)any;
      } else {
         if (any instanceof String) {
            boolean notEmpty = false;
            if (((CharSequence)any).length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               return (String)any;
            }
         }

         return null;
      }
   }

   private final Integer fixToInt(Object any) {
      Integer result = null;
      if (any == null) {
         return (Integer)any;
      } else {
         if (any instanceof Integer) {
            result = (Integer)any;
         } else if (any instanceof String) {
            result = StringsKt.toIntOrNull((String)any);
         }

         return result;
      }
   }

   @NotNull
   public final ArrayMap<String, Integer> getRIds() {
      return this.rIds;
   }

   public final void toJson(@NotNull Cursor cursor, @NotNull JSONArray jsonArray, int dataType) throws JSONException {
      Intrinsics.checkNotNullParameter(cursor, "cursor");
      Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");

      while(cursor.moveToNext()) {
         JSONObject data = new JSONObject();
         String title = cursor.getString(cursor.getColumnIndex("title"));
         data.put("title", title);
         String value = cursor.getString(cursor.getColumnIndex("content"));
         String content = value;
         if (value == null) {
            content = "";
         }

         data.put("content", content);
         data.put("remindStar", cursor.getInt(cursor.getColumnIndex("remindStar")));
         data.put("createDateTime", cursor.getString(cursor.getColumnIndex("createDateTime")));
         value = cursor.getString(cursor.getColumnIndex("cursorDate"));
         if (value != null) {
            boolean notEmpty = false;
            if (value.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               data.put("cursorDate", value);
            }
         }

         data.put("startDateTime", cursor.getString(cursor.getColumnIndex("startDateTime")));
         value = cursor.getString(cursor.getColumnIndex("endDateTime"));
         if (value != null) {
            boolean notEmpty = false;
            if (value.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               data.put("endDateTime", value);
            }
         }

         value = cursor.getString(cursor.getColumnIndex("reminders"));
         if (value != null) {
            boolean notEmpty = false;
            if (value.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               data.put("reminders", value);
            }
         }

         data.put("interval", cursor.getInt(cursor.getColumnIndex("interval")));
         data.put("recurrenceFrequency", cursor.getInt(cursor.getColumnIndex("recurrenceFrequency")));
         value = cursor.getString(cursor.getColumnIndex("daysOfWeek"));
         if (value != null) {
            boolean notEmpty = false;
            if (value.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               data.put("daysOfWeek", value);
            }
         }

         data.put("weekOfMonth", cursor.getInt(cursor.getColumnIndex("weekOfMonth")));
         value = cursor.getString(cursor.getColumnIndex("dayOfMonth"));
         if (value != null) {
            boolean notEmpty = false;
            if (value.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               data.put("dayOfMonth", value);
            }
         }

         data.put("monthOfYear", cursor.getInt(cursor.getColumnIndex("monthOfYear")));
         data.put("recurrenceRangeType", cursor.getInt(cursor.getColumnIndex("recurrenceRangeType")));
         value = cursor.getString(cursor.getColumnIndex("endDate"));
         if (value != null) {
            boolean notEmpty = false;
            if (value.length() > 0) {
               notEmpty = true;
            }

            if (notEmpty) {
               data.put("endDate", value);
            }
         }

         data.put("numberOfOccurrences", cursor.getInt(cursor.getColumnIndex("numberOfOccurrences")));
         data.put("seriesMasterId", cursor.getString(cursor.getColumnIndex("seriesMasterId")));
         data.put("localEventId", cursor.getString(cursor.getColumnIndex("localEventId")));
         data.put("timezone", cursor.getString(cursor.getColumnIndex("timezone")));
         data.put("lastDay", cursor.getInt(cursor.getColumnIndex("lastDay")));
         data.put("skipStatutoryHolidays", cursor.getInt(cursor.getColumnIndex("skipStatutoryHolidays")));
         data.put("skipWeekends", cursor.getInt(cursor.getColumnIndex("skipWeekends")));
         data.put("remindType", cursor.getInt(cursor.getColumnIndex("remindType")));
         data.put("parentId", cursor.getString(cursor.getColumnIndex("parentId")));
         data.put("tag", cursor.getString(cursor.getColumnIndex("tag")));
         data.put("groupId", cursor.getString(cursor.getColumnIndex("groupId")));
         data.put("parentGroupId", cursor.getString(cursor.getColumnIndex("parentGroupId")));
         data.put("userId", cursor.getString(cursor.getColumnIndex("userId")));
         String clientId = cursor.getString(cursor.getColumnIndex("clientId"));
         Intrinsics.checkNotNullExpressionValue(clientId, "clientId");
         if (!StringsKt.isBlank(clientId)) {
            data.put("clientId", clientId);
            String serverId = cursor.getString(cursor.getColumnIndex("serverId"));
            Intrinsics.checkNotNullExpressionValue(serverId, "serverId");
            boolean hasServerId = false;
            if (serverId.length() > 0) {
               hasServerId = true;
            }

            if (hasServerId) {
               data.put("serverId", serverId);
            }

            data.put("notifyType", cursor.getInt(cursor.getColumnIndex("notifyType")));
            data.put("isLunarCalendar", cursor.getInt(cursor.getColumnIndex("isLunarCalendar")));
            data.put("recurrenceOptionType", cursor.getInt(cursor.getColumnIndex("recurrenceOptionType")));
            data.put("isTimeSelected", cursor.getInt(cursor.getColumnIndex("isTimeSelected")));
            String masterId = cursor.getString(cursor.getColumnIndex("masterId"));
            data.put("masterId", masterId);
            data.put("remindStatus", cursor.getInt(cursor.getColumnIndex("remindStatus")));
            value = cursor.getString(cursor.getColumnIndex("doneDateTime"));
            if (value != null) {
               boolean notEmpty = false;
               if (value.length() > 0) {
                  notEmpty = true;
               }

               if (notEmpty) {
                  data.put("doneDateTime", value);
               }
            }

            value = cursor.getString(cursor.getColumnIndex("modifyPointingDate"));
            if (value != null) {
               boolean notEmpty = false;
               if (value.length() > 0) {
                  notEmpty = true;
               }

               if (notEmpty) {
                  data.put("modifyPointingDate", value);
               }
            }

            data.put("markTop", cursor.getInt(cursor.getColumnIndex("markTop")));
            value = cursor.getString(cursor.getColumnIndex("markTopDateTime"));
            if (value != null) {
               boolean notEmpty = false;
               if (value.length() > 0) {
                  notEmpty = true;
               }

               if (notEmpty) {
                  data.put("markTopDateTime", value);
               }
            }

            int opType = cursor.getInt(cursor.getColumnIndex("opType"));
            data.put("opType", opType);
            String deleteDateTime = cursor.getString(cursor.getColumnIndex("deleteDateTime"));
            String deleteValue = deleteDateTime;
            if (deleteDateTime == null) {
               deleteValue = "";
            }

            data.put("deleteDateTime", deleteValue);
            data.put("syncStatus", cursor.getInt(cursor.getColumnIndex("syncStatus")));
            data.put("version", cursor.getString(cursor.getColumnIndex("version")));
            data.put("orderId", cursor.getInt(cursor.getColumnIndex("orderId")));
            data.put("deleted", cursor.getInt(cursor.getColumnIndex("deleted")));
            data.put("textColor", cursor.getString(cursor.getColumnIndex("textColor")));
            JSONObject item = new JSONObject();
            item.put("data", data);
            item.put("dataType", dataType);
            item.put("preID", clientId);
            String status;
            if (opType == 3) {
               this.rIds.put(clientId, 2);
               status = "remove";
            } else {
               this.rIds.put(clientId, 1);
               status = "";
            }

            item.put("status", status);
            item.put("title", title);
            item.put("id", serverId);
            if (opType == 2) {
               item.put("parent_id", masterId);
            }

            jsonArray.put(item);
         }
      }

   }

   @NotNull
   public final ContentValues toValues(@NotNull JSONObject jsonObject, @NotNull String serverId, @NotNull String version) throws JSONException {
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      Intrinsics.checkNotNullParameter(serverId, "serverId");
      Intrinsics.checkNotNullParameter(version, "version");
      ContentValues values = new ContentValues();
      String value = jsonObject.optString("title");
      values.put("title", value);
      if (jsonObject.has("content")) {
         value = jsonObject.getString("content");
         values.put("content", value);
      } else {
         values.putNull("content");
      }

      values.put("remindStar", jsonObject.optInt("remindStar"));
      value = jsonObject.optString("createDateTime");
      values.put("createDateTime", value);
      if (jsonObject.has("cursorDate")) {
         value = this.fixToString(jsonObject.opt("cursorDate"));
         if (value != null) {
            values.put("cursorDate", value);
         }
      } else {
         values.putNull("cursorDate");
      }

      value = jsonObject.optString("startDateTime");
      values.put("startDateTime", value);
      if (jsonObject.has("endDateTime")) {
         value = this.fixToString(jsonObject.opt("endDateTime"));
         if (value != null) {
            values.put("endDateTime", value);
         }
      } else {
         values.putNull("endDateTime");
      }

      if (jsonObject.has("reminders")) {
         value = this.fixToString(jsonObject.opt("reminders"));
         if (value != null) {
            values.put("reminders", value);
         }
      } else {
         values.putNull("reminders");
      }

      values.put("interval", jsonObject.optInt("interval", 1));
      values.put("recurrenceFrequency", jsonObject.optInt("recurrenceFrequency"));
      if (jsonObject.has("daysOfWeek")) {
         value = this.fixToString(jsonObject.opt("daysOfWeek"));
         if (value != null) {
            values.put("daysOfWeek", value);
         }
      } else {
         values.putNull("daysOfWeek");
      }

      Integer number;
      if (jsonObject.has("weekOfMonth")) {
         number = this.fixToInt(jsonObject.opt("weekOfMonth"));
         if (number != null) {
            values.put("weekOfMonth", number);
         }
      } else {
         values.putNull("weekOfMonth");
      }

      if (jsonObject.has("dayOfMonth")) {
         value = this.fixToString(jsonObject.opt("dayOfMonth"));
         if (value != null) {
            values.put("dayOfMonth", value);
         }
      } else {
         values.putNull("dayOfMonth");
      }

      if (jsonObject.has("monthOfYear")) {
         number = this.fixToInt(jsonObject.opt("monthOfYear"));
         if (number != null) {
            values.put("monthOfYear", number);
         }
      } else {
         values.putNull("monthOfYear");
      }

      values.put("recurrenceRangeType", jsonObject.optInt("recurrenceRangeType"));
      if (jsonObject.has("endDate")) {
         value = this.fixToString(jsonObject.opt("endDate"));
         if (value != null) {
            values.put("endDate", value);
         }
      } else {
         values.putNull("endDate");
      }

      if (jsonObject.has("numberOfOccurrences")) {
         number = this.fixToInt(jsonObject.opt("numberOfOccurrences"));
         if (number != null) {
            values.put("numberOfOccurrences", number);
         }
      } else {
         values.putNull("numberOfOccurrences");
      }

      if (jsonObject.has("seriesMasterId")) {
         value = this.fixToString(jsonObject.opt("seriesMasterId"));
         if (value != null) {
            values.put("seriesMasterId", value);
         }
      } else {
         values.putNull("seriesMasterId");
      }

      if (jsonObject.has("localEventId")) {
         value = this.fixToString(jsonObject.opt("localEventId"));
         if (value != null) {
            values.put("localEventId", value);
         }
      } else {
         values.putNull("localEventId");
      }

      if (jsonObject.has("timezone")) {
         value = this.fixToString(jsonObject.opt("timezone"));
         if (value != null) {
            values.put("timezone", value);
         }
      } else {
         values.putNull("timezone");
      }

      values.put("lastDay", jsonObject.optInt("lastDay"));
      values.put("skipStatutoryHolidays", jsonObject.optInt("skipStatutoryHolidays"));
      values.put("skipWeekends", jsonObject.optInt("skipWeekends"));
      int intValue;
      if (jsonObject.has("remindType")) {
         intValue = jsonObject.optInt("remindType");
         values.put("remindType", intValue);
      } else {
         values.putNull("remindType");
      }

      if (jsonObject.has("parentId")) {
         value = this.fixToString(jsonObject.opt("parentId"));
         if (value != null) {
            values.put("parentId", value);
         }
      } else {
         values.putNull("parentId");
      }

      if (jsonObject.has("tag")) {
         value = jsonObject.getString("tag");
         values.put("tag", value);
      } else {
         values.putNull("tag");
      }

      if (jsonObject.has("groupId")) {
         value = jsonObject.getString("groupId");
         values.put("groupId", value);
      }

      if (jsonObject.has("parentGroupId")) {
         value = this.fixToString(jsonObject.opt("parentGroupId"));
         if (value != null) {
            values.put("parentGroupId", value);
         }
      } else {
         values.putNull("parentGroupId");
      }

      value = jsonObject.getString("userId");
      values.put("userId", value);
      value = jsonObject.getString("clientId");
      values.put("clientId", value);
      values.put("serverId", serverId);
      intValue = jsonObject.optInt("notifyType");
      values.put("notifyType", intValue);
      intValue = jsonObject.optInt("isLunarCalendar");
      values.put("isLunarCalendar", intValue);
      intValue = jsonObject.optInt("recurrenceOptionType");
      values.put("recurrenceOptionType", intValue);
      intValue = jsonObject.optInt("isTimeSelected");
      values.put("isTimeSelected", intValue);
      value = jsonObject.optString("masterId");
      values.put("masterId", value);
      intValue = jsonObject.optInt("remindStatus");
      values.put("remindStatus", intValue);
      if (jsonObject.has("doneDateTime")) {
         value = this.fixToString(jsonObject.opt("doneDateTime"));
         if (value != null) {
            values.put("doneDateTime", value);
         }
      } else {
         values.putNull("doneDateTime");
      }

      if (jsonObject.has("modifyPointingDate")) {
         value = this.fixToString(jsonObject.opt("modifyPointingDate"));
         if (value != null) {
            values.put("modifyPointingDate", value);
         }
      } else {
         values.putNull("modifyPointingDate");
      }

      intValue = jsonObject.optInt("markTop");
      values.put("markTop", intValue);
      if (jsonObject.has("markTopDateTime")) {
         value = this.fixToString(jsonObject.opt("markTopDateTime"));
         if (value != null) {
            values.put("markTopDateTime", value);
         }
      } else {
         values.putNull("markTopDateTime");
      }

      intValue = jsonObject.optInt("opType", 1);
      values.put("opType", intValue);
      if (jsonObject.has("deleteDateTime")) {
         value = this.fixToString(jsonObject.opt("deleteDateTime"));
         if (value != null) {
            values.put("deleteDateTime", value);
         }
      } else {
         values.putNull("deleteDateTime");
      }

      intValue = jsonObject.optInt("syncStatus");
      values.put("syncStatus", intValue);
      values.put("version", version);
      intValue = jsonObject.optInt("orderId");
      values.put("orderId", intValue);
      intValue = jsonObject.optInt("deleted");
      values.put("deleted", intValue);
      value = jsonObject.optString("textColor");
      values.put("textColor", value);
      return values;
   }
}
