/*
 * Draws one of two states depending on RR.started. Before the game starts, it shows a splash with
 * the loading figure saveStep and ignores keys. After that, it shows the five-entry menu. items
 * and targets go by index: target 0 means exit, and any other value is a screen id for
 * Change_menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen 14: the splash with the loading progress until the game is started, then the main menu.
 */
public class MainMenuScreen extends Canvas {
	private RR midlet;
	private String items[] = {"Играть", "Рекорды", "Онлайн рекорды", "Настройки", "Выход"};
	private int targets[] = {2, 7, 8, 13, 0};
	private int selected = 0;

	public MainMenuScreen(RR midlet) {
		this.midlet = midlet;
	}

	protected void paint(Graphics g) {
		Image pics[] = midlet.menuImages;
		g.setColor(0x000000);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (!midlet.started) {
			// menuImages may still be null while loading, so the splash picture is drawn only once
			// the array exists.
			if (pics != null) {
				g.drawImage(pics[7], 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			g.setColor(0xffffff);
			g.drawString(midlet.saveStep + " %", getWidth() / 2, getHeight() - 20, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		g.drawImage(pics[6], 0, 0, Graphics.TOP | Graphics.LEFT);
		// The height is split into one equal row per item, and each item is centred in its row. On
		// a 200-pixel screen the rows are 40 high and the centres fall at 20, 60, 100, 140 and
		// 180.
		int row = getHeight() / items.length;
		for (int i = 0; i < items.length; i++) {
			int y = row / 2 + i * row;
			g.drawImage(pics[i], 4, y, Graphics.VCENTER | Graphics.LEFT);
			g.setColor(i == selected ? 0xffff00 : 0xffffff);
			g.drawString(items[i], 60, y, Graphics.BASELINE | Graphics.LEFT);
			if (i == selected) {
				g.drawImage(pics[5], getWidth() - 4, y, Graphics.VCENTER | Graphics.RIGHT);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		if (!midlet.started) {
			return;
		}
		switch (getGameAction(keyCode)) {
			case UP:
				selected = (selected + items.length - 1) % items.length;
				break;
			case DOWN:
				selected = (selected + 1) % items.length;
				break;
			case FIRE:
				if (targets[selected] == 0) {
					midlet.exitMIDlet();
				} else {
					midlet.Change_menu(14, targets[selected]);
				}
				return;
		}
		repaint();
	}
}
