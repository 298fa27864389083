import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Screen 11: the access key. The key server answers with the days of access it gives.
 */
public class KeyScreen extends TextBox implements CommandListener, Runnable {
	private RR midlet;
	private Command ok = new Command("OK", Command.OK, 1);
	private Command back = new Command("Назад", Command.BACK, 1);
	private boolean checking;

	public KeyScreen(RR midlet) {
		super("Ключ доступа", "", 32, TextField.ANY);
		this.midlet = midlet;
		addCommand(ok);
		addCommand(back);
		setCommandListener(this);
	}

	/**
	 * Shows text in an alert over the screen that is current once the display gets to it.
	 */
	public static void say(RR midlet, String text) {
		midlet.getDisplay().setCurrent(new Alert(null, text, null, null));
	}

	public void run() {
		String answer = midlet.run_get(midlet.pinInfoUrl + "?pin=" + midlet.httpEncode(getString()));
		int days = midlet.strToInt(answer);
		String text = "Ключ не принят";
		if (days > 0) {
			midlet.attempts = days;
			midlet.hasCredits = true;
			midlet.Save_all();
			text = "Ключ принят, дней доступа: " + days;
		} else if (answer.equals("") || answer.equals("null")) {
			text = "Нет связи";
		}
		midlet.Change_menu(11, 14);
		say(midlet, text);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == back) {
			midlet.Change_menu(11, 14);
		} else if (getString().length() == 0) {
			say(midlet, "Введите ключ");
		} else if (!checking) {
			checking = true;
			new Thread(this).start();
		}
	}
}
