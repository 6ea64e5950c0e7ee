/*
 * Builds the set of time keys for one reminder and asks RemindNextCalculator for the next reminder
 * time. Each key pairs the client id with the given start time and, for a repeating reminder, with
 * each time RemindDao returns for its parent and client ids.
 */
package app.reminder.builder;

import android.content.Context;

import java.util.Date;
import java.util.HashSet;

import app.remind.hash.RemindBuilder;
import app.alarm.RemindModel;
import app.remind.next.RemindNextCalculator;
import app.remind.RemindDao;

/**
 * 计算重复提醒的下一次提醒时间
 */
public final class RepeatReminderBuilder  {
    public static final Companion Companion = new Companion();

    public RepeatReminderBuilder() {

    }


    public static final class Companion  {
        public final String buildRepeatText(Context context, RemindModel remindModel, String startDateTime, Date current){
            HashSet<String> remindKeys = new HashSet<String>();
            String pid = remindModel.getParentId();
            // A null parent id is replaced by an empty string before it reaches the DAO query.
            if (pid == null) {
                pid = "";
            }
            String id = remindModel.getClientId();
            String key = RemindBuilder.Companion.toKey(id, startDateTime);
            remindKeys.add(key);
            if (remindModel.isRepeatRemind()) {
                for (String time : RemindDao.Companion.queryRemindByMasterId(context, pid, id)) {
                    remindKeys.add(RemindBuilder.Companion.toKey(id, time));
                }
            }
            return new RemindNextCalculator().nextRemindTime(remindKeys, remindModel, current);
        }

        private Companion() {

        }
    }
}
