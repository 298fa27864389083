/*
 * Edits RR.userName in a text box of at most 20 characters. show fills in the stored name first,
 * OK trims and saves it, and both commands then return to screen 14.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Screen 12: the player's name, used in the online records.
 */
public class NameScreen extends TextBox implements CommandListener {
	private RR midlet;
	private Command ok = new Command("OK", Command.OK, 1);
	private Command back = new Command("Назад", Command.BACK, 1);

	public NameScreen(RR midlet) {
		super("Имя игрока", "", 20, TextField.ANY);
		this.midlet = midlet;
		addCommand(ok);
		addCommand(back);
		setCommandListener(this);
	}

	public void show() {
		setString(midlet.userName);
		midlet.getDisplay().setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == ok) {
			String name = getString().trim();
			// A blank or spaces-only name is refused and the box stays open. The stored name is
			// left as it was.
			if (name.length() == 0) {
				KeyScreen.say(midlet, "Введите имя");
				return;
			}
			midlet.userName = name;
			midlet.Save_all();
		}
		midlet.Change_menu(12, 14);
	}
}
