/*
 * Lists three settings in an IMPLICIT list, so choosing an entry arrives as a command other than
 * back. The selected index then picks the action.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Screen 13: the settings.
 */
public class OptionsScreen extends List implements CommandListener {
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);

	public OptionsScreen(RR midlet) {
		super("Настройки " + midlet.version, List.IMPLICIT, new String[] {"Имя игрока", "Ключ доступа", "Удалить сохранения"}, null);
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	public void show() {
		midlet.getDisplay().setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == back) {
			midlet.Change_menu(13, 14);
		} else if (getSelectedIndex() == 0) {
			midlet.Change_menu(13, 12);
		} else if (getSelectedIndex() == 1) {
			midlet.Change_menu(13, 11);
		} else if (!midlet.deleteAll()) {
			KeyScreen.say(midlet, "Не удалось удалить сохранения");
		}
	}
}
