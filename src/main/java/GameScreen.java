/*
 * Moves a marker over the pond map and hands the choice to RR. names, markerX and markerY are
 * indexed together by selected. A free pond stores its index in RR.locationId before switching to
 * screen 1, where WaterScreen reads it. The paid pond, index 3, only goes to screen 9, and
 * PlatnikScreen sets locationId itself.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 3: the map of the four ponds. LEFT and RIGHT move the marker, FIRE goes fishing there;
 * the paid pond leads to its desk first.
 */
public class GameScreen extends Canvas implements CommandListener {
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);
	private String names[] = {"Пруд 1", "Пруд 2", "Пруд 3", "Платник"};
	private int markerX[] = {40, 130, 45, 125};
	private int markerY[] = {40, 50, 110, 120};
	private int selected;

	public GameScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.prudImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xffffff);
		for (int i = 0; i < names.length; i++) {
			// Each label sits 22 pixels below its marker point.
			g.drawString(names[i], markerX[i], markerY[i] + 22, Graphics.TOP | Graphics.HCENTER);
		}
		g.drawImage(midlet.prudImages[1], markerX[selected], markerY[selected], Graphics.VCENTER | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
			case LEFT:
				selected = (selected + names.length - 1) % names.length;
				break;
			case RIGHT:
				selected = (selected + 1) % names.length;
				break;
			case FIRE:
				// Indices 0 to 2 are the free ponds. locationId must be set before the change,
				// because the fishing screen picks its background by it.
				if (selected < 3) {
					midlet.locationId = selected;
					midlet.Change_menu(3, 1);
				} else {
					midlet.Change_menu(3, 9);
				}
				return;
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		midlet.Change_menu(3, 2);
	}
}
