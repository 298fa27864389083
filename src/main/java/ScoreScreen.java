/*
 * Lists fishNames.length + 1 lines, the record from RR.savedRecord and then each species' best
 * weight, nine at a time starting at top.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 7: the local records, the personal record and each species' heaviest fish. UP and DOWN
 * scroll.
 */
public class ScoreScreen extends Canvas implements CommandListener {
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);
	private int top;

	public ScoreScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	/**
	 * Line 0 is the personal record, line f + 1 the species f.
	 */
	public String line(int i) {
		if (i == 0) {
			return "Рекорд: " + (midlet.savedRecord.length() > 0 ? midlet.savedRecord : "-");
		}
		// A weight of 0 means no fish of that species yet, and it shows as a dash.
		int grams = midlet.bestWeights[i - 1];
		return midlet.fishNames[i - 1] + ": " + (grams > 0 ? midlet.gr_to_kg(grams) : "-");
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.score_pics[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xffffff);
		g.drawString("Рекорды", getWidth() / 2, 4, Graphics.TOP | Graphics.HCENTER);
		// The bound is <= because line indices run from 0 up to fishNames.length inclusive.
		for (int i = top; i < top + 9 && i <= midlet.fishNames.length; i++) {
			g.drawString(line(i), 4, 24 + (i - top) * 16, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(midlet.itemImages[7], getWidth() - 2, getHeight() - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (action == UP && top > 0) {
			top--;
		} else if (action == DOWN && top + 9 <= midlet.fishNames.length) {
			top++;
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		midlet.Change_menu(7, 14);
	}
}
