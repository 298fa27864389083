/*
 * Shows the cage one fish at a time and sells all of it at once. The cage is RR's shared cage
 * array with cageCount; each row holds {species, grams}, and species indexes fishImages, fishNames
 * and fishParams. Selling adds to RR.money, empties the cage by zeroing cageCount and saves
 * through Save_all.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 4: the cage. LEFT and RIGHT browse the fish, FIRE sells the whole cage.
 */
public class FishScreen extends Canvas implements CommandListener {
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);
	private int selected;
	private String message = "";

	public FishScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	protected void paint(Graphics g) {
		int x = getWidth() / 2;
		g.setColor(0x103050);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xffffff);
		g.drawString("Садок", x, 4, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Деньги: " + midlet.money, x, 20, Graphics.TOP | Graphics.HCENTER);
		if (midlet.cageCount == 0) {
			g.drawString("Садок пуст", x, 90, Graphics.TOP | Graphics.HCENTER);
		} else {
			// selected only changes modulo cageCount or is reset to 0 on a sale, so it points at a
			// filled row.
			int f = midlet.cage[selected][0];
			g.drawImage(midlet.fishImages[f], x, 38, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(midlet.itemImages[9], 4, 63, Graphics.VCENTER | Graphics.LEFT);
			g.drawImage(midlet.itemImages[8], getWidth() - 4, 63, Graphics.VCENTER | Graphics.RIGHT);
			g.drawString(midlet.fishNames[f], x, 90, Graphics.TOP | Graphics.HCENTER);
			g.drawString(midlet.gr_to_kg(midlet.cage[selected][1]), x, 104, Graphics.TOP | Graphics.HCENTER);
			g.drawString((selected + 1) + " из " + midlet.cageCount, x, 118, Graphics.TOP | Graphics.HCENTER);
			g.drawString("FIRE - продать всё", x, 134, Graphics.TOP | Graphics.HCENTER);
		}
		g.drawString(message, x, getHeight() - 16, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		int count = midlet.cageCount;
		switch (getGameAction(keyCode)) {
			case LEFT:
				if (count > 0) {
					// Wraps backwards: with 3 fish, 0 goes to 2.
					selected = (selected + count - 1) % count;
				}
				break;
			case RIGHT:
				if (count > 0) {
					selected = (selected + 1) % count;
				}
				break;
			case FIRE:
				if (count == 0) {
					message = "Нечего продавать";
					break;
				}
				int sum = 0;
				for (int i = 0; i < count; i++) {
					// Column 2 of fishParams is the price per kilogram. A 1500 g fish at 200 gives
					// 1500 * 200 / 1000 = 300. Integer division truncates each fish on its own, so
					// fractions are lost per fish, not per sale.
					sum += midlet.cage[i][1] * midlet.fishParams[midlet.cage[i][0]][2] / 1000;
				}
				midlet.money += sum;
				// Only the count is reset. The old rows stay in the array and are overwritten by
				// later catches.
				midlet.cageCount = 0;
				selected = 0;
				message = "Продано на " + sum;
				// Saves after both money and cage have changed, so the sale persists as a whole.
				midlet.Save_all();
				break;
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		midlet.Change_menu(4, 2);
	}
}
