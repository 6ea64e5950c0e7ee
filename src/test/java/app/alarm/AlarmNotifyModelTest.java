package app.alarm;

import static app.alarm.AlarmNotifyModel.NOTIFY_BTN_CHECK;
import static app.alarm.AlarmNotifyModel.NOTIFY_BTN_DELAY_5_MIN;
import static app.alarm.AlarmNotifyModel.NOTIFY_BTN_DONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmNotifyModelTest {
    @Test
    public void missingSettingsFallBackToDoneAndDelay() throws Exception {
        AlarmNotifyModel model = AlarmNotifyModel.Companion.fromJson("{\"btn1\":\"" + NOTIFY_BTN_CHECK + "\"}");
        assertEquals(NOTIFY_BTN_CHECK, model.getBtn1());
        assertEquals(NOTIFY_BTN_DELAY_5_MIN, model.getBtn2());
        assertEquals(NOTIFY_BTN_DONE, AlarmNotifyModel.Companion.fromJson(null).getBtn1());
        assertEquals(Integer.valueOf(3), AlarmNotifyModel.Companion.getItems().get(NOTIFY_BTN_DELAY_5_MIN));
    }

    @Test
    public void repeatsKeepOnlyCheckAndDoneAndHiddenContentDropsAll() throws Exception {
        AlarmNotifyModel shown = new AlarmNotifyModel(true, NOTIFY_BTN_DONE, NOTIFY_BTN_DELAY_5_MIN);
        assertEquals(NOTIFY_BTN_DONE, shown.convertButton(NOTIFY_BTN_DONE, true));
        assertNull(shown.convertButton(NOTIFY_BTN_DELAY_5_MIN, true));
        assertEquals(NOTIFY_BTN_DELAY_5_MIN, shown.convertButton(NOTIFY_BTN_DELAY_5_MIN, false));
        assertEquals("text", shown.convert("text"));

        AlarmNotifyModel hidden = AlarmNotifyModel.Companion.fromJson("{\"alarm_content_show\":false}");
        assertNull(hidden.convertButton(NOTIFY_BTN_DONE, false));
        assertEquals("\u60a8\u6536\u5230\u4e00\u6761\u5f85\u529e\u63d0\u9192", hidden.convert("text"));
    }
}
