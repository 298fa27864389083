/*
 * Fetches a table on a background thread and paints it from RR.tableNames, tableTexts and
 * tableCount. start resets the table and launches run. run first posts the personal record, then
 * reads the records or the tournament list, depending on tournament, into the shared arrays.
 * loading keeps FIRE from starting a second fetch while one runs. paint can run during a fetch and
 * sees tableCount 0 until run sets it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Screen 8: the online records. Sends the personal record, then shows the records table or, after
 * FIRE, the day's tournament. UP and DOWN scroll.
 */
public class ScoreWebScreen extends Canvas implements Runnable, CommandListener {
	private RR midlet;
	private Command back = new Command("Назад", Command.BACK, 1);
	private boolean tournament;
	private boolean loading;
	public String status = "";
	private int top;

	public ScoreWebScreen(RR midlet) {
		this.midlet = midlet;
		addCommand(back);
		setCommandListener(this);
	}

	public void start() {
		loading = true;
		status = "Загрузка...";
		midlet.tableCount = 0;
		top = 0;
		new Thread(this).start();
	}

	public void run() {
		String name = midlet.httpEncode(midlet.userName);
		// The record is sent only when there is a name and a catch weight above 0.
		if (midlet.userName.length() > 0 && midlet.catchWeight > 0) {
			midlet.run_get(midlet.recordUrl + "?name=" + name + "&w=" + midlet.catchWeight + "&rec=" + midlet.httpEncode(midlet.savedRecord));
		}
		String answer = midlet.run_get((tournament ? midlet.tournamentUrl : midlet.recordMeUrl) + "?name=" + name);
		int count = 0;
		// An empty answer or the text "null" counts as no connection.
		if (answer.equals("") || answer.equals("null")) {
			status = "Нет связи";
		} else {
			int pos = 0;
			// Each line has the form name|text. Lines without a bar are skipped, and parsing stops
			// once the arrays are full. For "x|1 kg\ny|2 kg" two rows are filled.
			while (pos < answer.length() && count < midlet.tableNames.length) {
				int end = answer.indexOf('\n', pos);
				if (end < 0) {
					end = answer.length();
				}
				String line = answer.substring(pos, end).trim();
				int bar = line.indexOf('|');
				if (bar >= 0) {
					midlet.tableNames[count] = line.substring(0, bar);
					midlet.tableTexts[count] = line.substring(bar + 1);
					count++;
				}
				// end + 1 steps past the newline. On the last line it passes the length and ends
				// the loop.
				pos = end + 1;
			}
			status = count == 0 ? "Пусто" : "";
		}
		// tableCount is set after the rows are written, so paint reads only filled entries.
		midlet.tableCount = count;
		loading = false;
		repaint();
	}

	protected void paint(Graphics g) {
		g.drawImage(midlet.score_pics[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setColor(0xffffff);
		g.drawString(tournament ? "Турнир дня" : "Онлайн рекорды", getWidth() / 2, 4, Graphics.TOP | Graphics.HCENTER);
		g.drawString(status, getWidth() / 2, 20, Graphics.TOP | Graphics.HCENTER);
		for (int i = top; i < top + 4 && i < midlet.tableCount; i++) {
			int y = 36 + (i - top) * 30;
			g.drawString((i + 1) + ". " + midlet.tableNames[i], 4, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(midlet.tableTexts[i], 16, y + 14, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(midlet.itemImages[6], getWidth() - 2, 36, Graphics.TOP | Graphics.RIGHT);
		g.drawString("FIRE - " + (tournament ? "рекорды" : "турнир"), getWidth() / 2, getHeight() - 16, Graphics.TOP | Graphics.HCENTER);
	}

	protected void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		if (action == UP && top > 0) {
			top--;
		} else if (action == DOWN && top + 4 < midlet.tableCount) {
			top++;
		} else if (action == FIRE && !loading) {
			// FIRE switches between records and tournament and reloads the table.
			tournament = !tournament;
			start();
		}
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		midlet.Change_menu(8, 14);
	}
}
