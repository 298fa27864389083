/*
 * Offers the first-start choice between entering the access key now and going on without it. Both
 * commands leave through RR.Change_menu from screen 10.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Screen 10, on the first start only: the paid pond opens with an access key.
 */
public class AccessScreen extends Form implements CommandListener {
	private RR midlet;
	private Command key = new Command("Ключ", Command.SCREEN, 1);
	private Command next = new Command("Далее", Command.OK, 1);

	public AccessScreen(RR midlet) {
		super("Доступ");
		this.midlet = midlet;
		append("Три пруда открыты всем. Платный водоём открывается ключом доступа: его можно ввести сейчас или потом в настройках.");
		addCommand(key);
		addCommand(next);
		setCommandListener(this);
	}

	public void show() {
		midlet.getDisplay().setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		// The key command leads to screen 11, the key box. Every other command, here only next,
		// leads to screen 12, the name box.
		midlet.Change_menu(10, c == key ? 11 : 12);
	}
}
