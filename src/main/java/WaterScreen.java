import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen 1: fishing at the pond locationId. FIRE casts; after a random wait a fish bites for a
 * short while, and FIRE during the bite lands it into the cage. FIRE before the bite pulls out
 * empty; a missed bite leaves the float waiting for the next one.
 */
public class WaterScreen extends Canvas implements Runnable, CommandListener {
	/** state: nothing cast, float waiting, a bite, a landed fish shown */
	public static final int IDLE = 0, WAITING = 1, BITE = 2, LANDED = 3;
	public int state = IDLE;
	/** While WAITING the time the bite comes, while BITE the time it ends. */
	private long biteTime;
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);
	private Random random = new Random();
	private Image background;
	private int fish;
	private int grams;
	private String message = "";

	public WaterScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	public void prepare() {
		background = midlet.waterImages[midlet.isDaytime ? midlet.locationId : midlet.locationId + 4];
		midlet.running = true;
		midlet.t_main = new Thread(this);
		midlet.t_main.start();
	}

	public void run() {
		while (midlet.running) {
			tick();
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	private synchronized void tick() {
		long now = System.currentTimeMillis();
		if (state == WAITING && now >= biteTime) {
			state = BITE;
			biteTime = now + 1500;
		} else if (state == BITE && now >= biteTime) {
			state = WAITING;
			biteTime = nextBite();
		}
	}

	/**
	 * The time of the next bite, a random two to five seconds from now.
	 */
	private long nextBite() {
		return System.currentTimeMillis() + 2000 + random.nextInt(3000);
	}

	/**
	 * Picks a species with the chance chanceTable[f][locationId] * fishParams[f][3] by day or
	 * fishParams[f][4] by night.
	 */
	public int pickFish() {
		int column = midlet.isDaytime ? 3 : 4;
		int chances[] = new int[midlet.fishParams.length];
		int total = 0;
		for (int f = 0; f < chances.length; f++) {
			chances[f] = midlet.chanceTable[f][midlet.locationId] * midlet.fishParams[f][column];
			total += chances[f];
		}
		int r = random.nextInt(total);
		int f = 0;
		while (r >= chances[f]) {
			r -= chances[f];
			f++;
		}
		return f;
	}

	private void land() {
		state = IDLE;
		if (midlet.cageCount >= midlet.cage.length) {
			message = "Садок полон";
			return;
		}
		fish = pickFish();
		int min = midlet.fishParams[fish][1];
		grams = min + random.nextInt(midlet.fishParams[fish][0] - min + 1);
		midlet.cage[midlet.cageCount][0] = fish;
		midlet.cage[midlet.cageCount][1] = grams;
		midlet.cageCount++;
		if (grams > midlet.bestWeights[fish]) {
			midlet.bestWeights[fish] = grams;
		}
		if (grams > midlet.catchWeight) {
			midlet.catchWeight = grams;
			midlet.savedRecord = midlet.fishNames[fish] + " " + midlet.gr_to_kg(grams);
		}
		midlet.Save_all();
		state = LANDED;
	}

	protected synchronized void keyPressed(int keyCode) {
		if (getGameAction(keyCode) != FIRE) {
			return;
		}
		message = "";
		if (state == WAITING) {
			state = IDLE;
			message = "Пусто";
		} else if (state == BITE) {
			land();
		} else {
			state = WAITING;
			biteTime = nextBite();
		}
		repaint();
	}

	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		BaseScreen.drawClock(g, midlet, 4, 4);
		int bait = BagScreen.inUse(midlet, 4);
		if (bait > 0) {
			g.drawImage(midlet.baitImages[bait - 1], 4, getHeight() - 4, Graphics.BOTTOM | Graphics.LEFT);
		}
		g.setColor(0xffffff);
		if (state == WAITING || state == BITE) {
			g.drawImage(midlet.spinnerImages[0], getWidth() / 2, state == BITE ? 110 : 100, Graphics.TOP | Graphics.HCENTER);
		} else if (state == LANDED) {
			g.drawImage(midlet.fishImages[fish], getWidth() / 2, 60, Graphics.TOP | Graphics.HCENTER);
			g.drawString(midlet.fishNames[fish], getWidth() / 2, 114, Graphics.TOP | Graphics.HCENTER);
			g.drawString(midlet.gr_to_kg(grams), getWidth() / 2, 130, Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawString("FIRE - забросить", getWidth() / 2, 100, Graphics.TOP | Graphics.HCENTER);
		}
		g.drawString(message, getWidth() / 2, 146, Graphics.TOP | Graphics.HCENTER);
	}

	public void commandAction(Command c, Displayable d) {
		midlet.running = false;
		midlet.Change_menu(1, 2);
	}
}
