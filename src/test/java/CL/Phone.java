package CL;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Works CL.CL_2 in MicroEmulator's headless host as a user would: it reads the current screen,
 * finds items by their labels, types into text fields and fires a command by its label through
 * the screen's CommandListener. Every instance starts a fresh MIDlet from its own start.
 */
class Phone {

    final MIDlet midlet;
    private final Display display;

    Phone() {
        this("--appclassloader", "system");
    }

    /**
     * Starts the MIDlet with its own class loader, which finds the resources of this test folder
     * (for example a project file that differs from the sample's) before the project's own.
     */
    Phone(String testFolder) {
        this("--appclasspath", Phone.class.getResource(testFolder).getPath());
    }

    private Phone(String option, String value) {
        Headless.main(new String[] {option, value, "CL.CL_2"});
        midlet = MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
    }

    /** The current screen, once every screen change queued so far has been carried out. */
    Displayable current() {
        final Displayable[] shown = new Displayable[1];
        final CountDownLatch done = new CountDownLatch(1);
        display.callSerially(new Runnable() {
            public void run() {
                shown[0] = display.getCurrent();
                done.countDown();
            }
        });
        try {
            // a MIDlet that has ended runs no more events
            done.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return shown[0];
    }

    Form form() {
        Displayable shown = current();
        assertTrue("a form is shown, not " + describe(shown), shown instanceof Form);
        return (Form) shown;
    }

    String title() {
        return form().getTitle();
    }

    /** The text of the alert on the screen, or null when a form is shown. */
    String alert() {
        Displayable shown = current();
        return shown instanceof Alert ? ((Alert) shown).getString() : null;
    }

    /** The n-th item (from 0) on the current form whose label, trimmed, is the given text. */
    Item item(String label, int n) {
        Form form = form();
        for (int i = 0; i < form.size(); i++) {
            Item item = form.get(i);
            if (item.getLabel() != null && item.getLabel().trim().equals(label) && n-- == 0) {
                return item;
            }
        }
        throw new AssertionError("no item " + label + " on " + form.getTitle());
    }

    TextField field(String label) {
        return (TextField) item(label, 0);
    }

    String read(String label) {
        return field(label).getString();
    }

    Phone type(String label, String text) {
        field(label).setString(text);
        return this;
    }

    Phone choose(String label, int index) {
        ((ChoiceGroup) item(label, 0)).setSelectedIndex(index, true);
        return this;
    }

    /** Fires the command with this label on the current screen through its listener. */
    Phone press(String label) {
        Displayable shown = current();
        for (Object command : (Vector) call(shown, "getCommands")) {
            if (((Command) command).getLabel().equals(label)) {
                return fire(shown, (Command) command);
            }
        }
        throw new AssertionError("no command " + label + " on " + describe(shown));
    }

    /** Closes the alert on the screen with its OK, the command that its timeout fires too. */
    Phone dismiss() {
        assertNotNull("an alert is shown", alert());
        return press("OK");
    }

    private Phone fire(Displayable shown, Command command) {
        CommandListener target = (CommandListener) call(shown, "getCommandListener");
        assertNotNull("a listener on " + describe(shown), target);
        target.commandAction(command, shown);
        current();
        return this;
    }

    private static Object call(Displayable shown, String name) {
        try {
            Method method = Displayable.class.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(shown);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Chooses the n-th project on the first screen and presses 确定. */
    Phone openProject(int index) {
        choose("选择项目", index);
        return press("确定");
    }

    /** The number in a readout such as 左8.0米 or X坐标:3347.089, the n-th (from 0) if several. */
    static double number(String text, int n) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?\\d+(\\.\\d+)?").matcher(text);
        for (int i = 0; i <= n; i++) {
            assertTrue("a number in " + text, m.find());
        }
        return Double.parseDouble(m.group());
    }

    double number(String label) {
        return number(read(label), 0);
    }

    private static String describe(Displayable shown) {
        if (shown instanceof Alert) {
            return "alert " + ((Alert) shown).getString();
        }
        return shown == null ? "nothing" : shown.getTitle();
    }
}
