import java.util.TimerTask;

/**
 * Runs every 100 ms: repaints the main menu while there is one, see RR.repaintMenu.
 */
public class RepaintTask extends TimerTask {
	private RR midlet;

	public RepaintTask(RR midlet) {
		this.midlet = midlet;
	}

	public void run() {
		if (midlet.menustart != null) {
			midlet.repaintMenu();
		}
	}
}
