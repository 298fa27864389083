import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 5: the bag. LEFT and RIGHT choose the group, UP and DOWN an owned entry, FIRE puts it in
 * use (entryInUse). The last group shows the days of access to the paid pond. ShopScreen shares the
 * layout and keys.
 */
public class BagScreen extends Canvas implements CommandListener {
	protected RR midlet;
	protected int ownId = 5;
	protected String title = "Рюкзак";
	protected int group;
	protected int entry;
	protected String message = "";
	private Command back = new Command("Назад", Command.BACK, 1);

	public BagScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	/**
	 * The catalogue of group g, row 0 being the empty placeholder and the price the last column.
	 */
	protected String[][] catalogue(int g) {
		switch (g) {
			case 0: return midlet.rods;
			case 1: return midlet.reelBrands;
			case 2: return midlet.fishingLines;
			case 3: return midlet.hooks;
		}
		return midlet.baitNames;
	}

	protected String itemName(int g, int row) {
		return g == 2 ? "Леска " + row : catalogue(g)[row][0];
	}

	/**
	 * What the player owns of groups 2 to 4: rows {catalogue row, count}.
	 */
	protected static int[][] pairs(RR midlet, int g) {
		return g == 2 ? midlet.pairStats1 : g == 3 ? midlet.pairStats2 : midlet.pairStats3;
	}

	protected static int ownedRow(RR midlet, int g, int i) {
		return g == 0 ? midlet.ownedRods[i] : g == 1 ? midlet.ownedReels[i] : pairs(midlet, g)[i][0];
	}

	/**
	 * The catalogue row of the entry in use of group g, or 0 when there is none.
	 */
	public static int inUse(RR midlet, int g) {
		return midlet.entryInUse[g] < midlet.groupCounts[g] ? ownedRow(midlet, g, midlet.entryInUse[g]) : 0;
	}

	protected int count() {
		return group < 5 ? midlet.groupCounts[group] : 0;
	}

	protected String line(int i) {
		String text = itemName(group, ownedRow(midlet, group, i));
		if (group >= 2) {
			text += " x" + pairs(midlet, group)[i][1];
		}
		return i == midlet.entryInUse[group] ? text + " *" : text;
	}

	protected void fire() {
		if (count() == 0) {
			return;
		}
		midlet.entryInUse[group] = entry;
		midlet.Save_all();
		message = "В руках: " + itemName(group, ownedRow(midlet, group, entry));
	}

	protected void paint(Graphics g) {
		int x = getWidth() / 2;
		g.setColor(0x304020);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(midlet.itemImages[group], x, 4, Graphics.TOP | Graphics.HCENTER);
		g.drawImage(midlet.itemImages[9], x - 30, 20, Graphics.VCENTER | Graphics.RIGHT);
		g.drawImage(midlet.itemImages[8], x + 30, 20, Graphics.VCENTER | Graphics.LEFT);
		g.setColor(0xffffff);
		g.drawString(title + ": " + midlet.itemGroups[group], x, 42, Graphics.TOP | Graphics.HCENTER);
		g.drawString("Деньги: " + midlet.money, x, 58, Graphics.TOP | Graphics.HCENTER);
		if (group == 5) {
			g.drawString(midlet.attempts > 0 ? "Дней доступа: " + midlet.attempts : "Доступа нет", x, 90, Graphics.TOP | Graphics.HCENTER);
		} else if (count() == 0) {
			g.drawString("Пусто", x, 90, Graphics.TOP | Graphics.HCENTER);
		}
		int top = entry < 5 ? 0 : entry - 4;
		for (int i = top; i < count() && i < top + 5; i++) {
			int y = 78 + (i - top) * 16;
			if (i == entry) {
				g.setColor(0x607040);
				g.fillRect(0, y, getWidth(), 16);
			}
			g.setColor(0xffffff);
			g.drawString(line(i), 4, y, Graphics.TOP | Graphics.LEFT);
		}
		if (count() > 5) {
			g.drawImage(midlet.itemImages[6], getWidth() - 2, 78, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(midlet.itemImages[7], getWidth() - 2, 158, Graphics.BOTTOM | Graphics.RIGHT);
		}
		g.drawString(message, x, getHeight() - 16, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
			case LEFT:
				group = (group + 5) % 6;
				entry = 0;
				break;
			case RIGHT:
				group = (group + 1) % 6;
				entry = 0;
				break;
			case UP:
				if (entry > 0) {
					entry--;
				}
				break;
			case DOWN:
				if (entry < count() - 1) {
					entry++;
				}
				break;
			case FIRE:
				message = "";
				fire();
				break;
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		midlet.Change_menu(ownId, 2);
	}
}
