import java.util.TimerTask;

/**
 * Runs every 5 seconds: moves the game clock on, see RR.clockTick.
 */
public class AutoSaveTask extends TimerTask {
	private RR midlet;

	public AutoSaveTask(RR midlet) {
		this.midlet = midlet;
	}

	public void run() {
		midlet.clockTick();
	}
}
