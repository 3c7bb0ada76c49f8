/*
 * Covers the first screen's project list, 关于 and 退出, then presses each command of the main screen
 * and checks the title of the form it opens and that 返回 brings back 计算方位角.
 */
package CL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 1's first screen, job 10 (关于, 退出) and every form the main screen opens. */
public class StartTest {

    @Test
    public void startListsTheProjectsOfXmmc() {
        Phone phone = new Phone();
        assertEquals("轻松工程测量系统手机版", phone.title());
        ChoiceGroup projects = (ChoiceGroup) phone.item("选择项目", 0);
        // The two sample projects appear in order; list entries are trimmed before comparison.
        assertEquals(2, projects.size());
        assertEquals("DEMO_JD", projects.getString(0).trim());
        assertEquals("DEMO_XY", projects.getString(1).trim());
    }

    @Test
    public void aboutShowsTheVersionAndBackReturnsToTheMainScreen() {
        Phone phone = new Phone().openProject(0).press("关于");
        assertEquals("关于", phone.title());
        // The label keeps its trailing ideographic space, since String.trim in Phone.item removes
        // only characters up to U+0020.
        assertEquals("V1.7", ((StringItem) phone.item("版本：\u3000", 0)).getText());
        phone.press("返回");
        assertEquals("计算方位角", phone.title());
    }

    @Test
    public void exitOnTheProjectListEndsTheMidlet() {
        Phone phone = new Phone();
        phone.press("退出");
        // After 退出 the bridge no longer reports the MIDlet this Phone started.
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void everyCommandOfTheMainScreenOpensItsForm() {
        Phone phone = new Phone().openProject(1);
        String[][] commands = {{"放样", "放样"}, {"反算", "反算"}, {"曲线上结构物放样", "曲线上结构物放样"},
            {"锥坡放样", "输入锥坡参数"}, {"坐标正算", "坐标正算"}, {"后方交会", "后方交会"},
            {"批量放样计算", "放样"}, {"关于", "关于"}};
        for (String[] command : commands) {
            phone.press(command[0]);
            assertNull(phone.alert());
            assertEquals(command[1], phone.title());
            phone.press("返回");
            assertEquals("计算方位角", phone.title());
            assertTrue(phone.form().size() > 0);
        }
    }
}
