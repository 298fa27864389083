import java.io.File;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator in-process and drives it as a player does: keys and commands
 * go through the emulator's display.
 */
public class Game {

	/** Starts RR with empty record stores. */
	public static RR start() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RR"});
		return (RR) MIDletBridge.getCurrentMIDlet();
	}

	/** Ends the MIDlet and starts it again on the same record stores. */
	public static RR restart(RR midlet) {
		stop(midlet);
		midlet.exitMIDlet();
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return (RR) MIDletBridge.getCurrentMIDlet();
	}

	/** Stops the MIDlet's timers and fishing thread, so that only the test moves the game on. */
	public static void stop(RR midlet) {
		midlet.pollTimer.cancel();
		midlet.repaintTimer.cancel();
		midlet.running = false;
	}

	/** Waits until the display has handled what was queued so far, then gives its screen. */
	public static Displayable current(RR midlet) throws Exception {
		for (int i = 0; i < 3; i++) {
			final boolean done[] = {false};
			midlet.getDisplay().callSerially(new Runnable() {
				public void run() {
					synchronized (done) {
						done[0] = true;
						done.notifyAll();
					}
				}
			});
			synchronized (done) {
				long end = System.currentTimeMillis() + 5000;
				while (!done[0] && System.currentTimeMillis() < end) {
					done.wait(100);
				}
			}
		}
		return midlet.getDisplay().getCurrent();
	}

	static DisplayAccess display(RR midlet) {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Presses the key of a game action on the current canvas. */
	public static void key(RR midlet, int action) throws Exception {
		Canvas canvas = (Canvas) current(midlet);
		display(midlet).keyPressed(canvas.getKeyCode(action));
	}

	/** Casts on the current fishing screen and waits up to ten seconds for the bite. */
	public static WaterScreen castAndWaitForBite(RR midlet) throws Exception {
		WaterScreen screen = (WaterScreen) current(midlet);
		key(midlet, Canvas.FIRE);
		for (int i = 0; i < 500 && screen.state != WaterScreen.BITE; i++) {
			Thread.sleep(20);
		}
		if (screen.state != WaterScreen.BITE) {
			throw new AssertionError("no bite");
		}
		return screen;
	}

	/** Chooses the command with this label on the current screen. */
	public static void command(RR midlet, String label) throws Exception {
		Displayable screen = current(midlet);
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		Vector list = (Vector) commands.invoke(screen);
		for (int i = 0; i < list.size(); i++) {
			Command c = (Command) list.elementAt(i);
			if (c.getLabel().equals(label)) {
				display(midlet).commandAction(c, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	/**
	 * Points the game's HTTP proxy at a free local port and, when asked, starts the score server
	 * stand-in there; the caller destroys the process it gets.
	 */
	public static Process scoreServer(boolean running) throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		if (!running) {
			return null;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process server = new ProcessBuilder(java, "stubs/ScoreServer.java", String.valueOf(port)).inheritIO().start();
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("127.0.0.1", port).close();
				break;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		return server;
	}

	/** Waits up to ten seconds for the current screen to be of the given class. */
	public static Displayable waitFor(RR midlet, Class screen) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!screen.isInstance(current(midlet)) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return current(midlet);
	}
}
