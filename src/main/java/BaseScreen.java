/*
 * Draws the fishing base from the shared RR state and turns the player's choice into a screen
 * change. The index selected walks names and targets in step, so both arrays must keep the same
 * length and order. targets holds the screen ids handed to Change_menu. drawClock is static so
 * WaterScreen draws the same clock over the pond.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 2: the fishing base. Shows the game time, day or night and the money; LEFT and RIGHT
 * choose where to go, FIRE goes there.
 */
public class BaseScreen extends Canvas implements CommandListener {
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);
	private String names[] = {"Водоёмы", "Садок", "Рюкзак", "Магазин", "Меню"};
	/**
	 * Screen ids, matched by position with names. The last entry, the menu, leads to screen 14,
	 * the same target as the back command.
	 */
	private int targets[] = {3, 4, 5, 6, 14};
	private int selected;

	public BaseScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	public void prepare() {
		// Resets the choice to the first entry, the ponds.
		selected = 0;
	}

	/**
	 * Draws the game time HH:MM with the digit images, waterImages 9 to 18 for 0 to 9 and 8 for
	 * the colon.
	 */
	public static void drawClock(Graphics g, RR midlet, int x, int y) {
		// The -1 entry marks the colon slot. For timeOfDay 7 and minuteTick 5 the array is {0, 7,
		// -1, 0, 5}, drawn as 07:05.
		int digits[] = {midlet.timeOfDay / 10, midlet.timeOfDay % 10, -1, midlet.minuteTick / 10, midlet.minuteTick % 10};
		for (int i = 0; i < digits.length; i++) {
			if (digits[i] < 0) {
				g.drawImage(midlet.waterImages[8], x, y, Graphics.TOP | Graphics.LEFT);
				// The colon advances the pen only 4 pixels, each digit 11.
				x += 4;
			} else {
				g.drawImage(midlet.waterImages[9 + digits[i]], x, y, Graphics.TOP | Graphics.LEFT);
				x += 11;
			}
		}
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.baseImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		drawClock(g, midlet, 4, 4);
		g.setColor(0xffffff);
		g.drawString(midlet.isDaytime ? "День" : "Ночь", 4, 26, Graphics.TOP | Graphics.LEFT);
		g.drawString("Деньги: " + midlet.money, getWidth() - 4, 4, Graphics.TOP | Graphics.RIGHT);
		int x = getWidth() / 2;
		g.drawImage(midlet.baseImages[1 + selected], x, 110, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawImage(midlet.baseImages[6], x, 114, Graphics.TOP | Graphics.HCENTER);
		g.drawString(names[selected], x, 140, Graphics.TOP | Graphics.HCENTER);
		g.drawString("<  " + (selected + 1) + " / " + names.length + "  >", x, 160, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
			case LEFT:
				// Adding names.length - 1 instead of subtracting 1 keeps the index non-negative:
				// from 0 it wraps to 4.
				selected = (selected + names.length - 1) % names.length;
				break;
			case RIGHT:
				selected = (selected + 1) % names.length;
				break;
			case FIRE:
				midlet.Change_menu(2, targets[selected]);
				// Returns without a repaint, since the screen is being left.
				return;
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		midlet.Change_menu(2, 14);
	}
}
