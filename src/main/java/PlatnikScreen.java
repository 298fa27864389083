/*
 * Builds its text and commands once, in the constructor, from RR.hasCredits and attempts. What it
 * shows reflects the access held when this instance was made.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Screen 9: the paid pond's desk. Fishing there needs days of access.
 */
public class PlatnikScreen extends Form implements CommandListener {
	private RR midlet;
	private Command fish = new Command("Ловить", Command.OK, 1);
	private Command key = new Command("Ключ", Command.SCREEN, 2);
	private Command back = new Command("Назад", Command.BACK, 1);

	public PlatnikScreen(RR midlet) {
		super("Платник");
		this.midlet = midlet;
		if (midlet.hasCredits) {
			append("Дней доступа: " + midlet.attempts);
			// Without credits the fish command is never added, so fishing cannot start from this
			// desk.
			addCommand(fish);
		} else {
			append("Доступа нет. Платный водоём открывается ключом доступа.");
		}
		addCommand(key);
		addCommand(back);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == fish) {
			midlet.locationId = 3;
			midlet.Change_menu(9, 1);
		} else {
			// The key command goes to screen 11; back returns to the map, screen 3.
			midlet.Change_menu(9, c == key ? 11 : 3);
		}
	}
}
