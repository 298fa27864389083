/*
 * Drives the game through the Game helper, which starts the MIDlet, sends commands and keys, and
 * waits for screens. The tests check the first-start path, the access key replies, the name and
 * key checks, the paid pond with its daily countdown, and deleting the saves. Each test gets a
 * fresh midlet; tearDown stops it and destroys any server process that enterKey started.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AccessTest {
	private RR midlet;
	private Process server;

	@Before
	public void setUp() {
		midlet = Game.start();
	}

	@After
	public void tearDown() {
		Game.stop(midlet);
		if (server != null) {
			server.destroy();
		}
	}

	private String alert() throws Exception {
		return ((Alert) Game.waitFor(midlet, Alert.class)).getString();
	}

	/**
	 * Gets a server process from Game.scoreServer with the given flag. It then goes from the
	 * access screen to the key box, types the key and presses OK.
	 */
	private void enterKey(String key, boolean serverRunning) throws Exception {
		server = Game.scoreServer(serverRunning);
		Game.command(midlet, "Ключ");
		((TextBox) Game.current(midlet)).setString(key);
		Game.command(midlet, "OK");
	}

	@Test
	public void firstStartGoesOnToTheNameAndTheMenu() throws Exception {
		assertTrue(Game.current(midlet) instanceof AccessScreen);
		Game.command(midlet, "Далее");
		assertEquals("", ((TextBox) Game.current(midlet)).getString());
		((TextBox) Game.current(midlet)).setString("Вася");
		Game.command(midlet, "OK");
		assertTrue(Game.current(midlet) instanceof MainMenuScreen);
		// The restart has to restore the name from the saves, and the name box has to show it
		// again.
		midlet = Game.restart(midlet);
		assertEquals("Вася", midlet.userName);
		midlet.Change_menu(14, 12);
		assertEquals("Вася", ((TextBox) Game.current(midlet)).getString());
	}

	@Test
	public void aKeyRefusedByTheServerGivesNoAccess() throws Exception {
		enterKey("12345", true);
		assertEquals("Ключ не принят", alert());
		assertEquals(0, midlet.attempts);
		assertFalse(midlet.hasCredits);
		assertTrue(midlet.menustart != null);
	}

	@Test
	public void noServerSaysSo() throws Exception {
		enterKey("12345", false);
		assertEquals("Нет связи", alert());
		assertEquals(0, midlet.attempts);
	}

	@Test
	public void emptyKeyAndEmptyNameAreRefused() throws Exception {
		// An empty key is refused before any request is made, so no server is needed.
		enterKey("", false);
		assertEquals("Введите ключ", alert());
		midlet.Change_menu(11, 12);
		((TextBox) Game.current(midlet)).setString("  ");
		Game.command(midlet, "OK");
		assertEquals("Введите имя", alert());
		assertEquals("", midlet.userName);
	}

	@Test
	public void daysOfAccessOpenThePaidPondAndMidnightTakesOne() throws Exception {
		// Jumps from the access screen straight to the map. Three RIGHT presses move the marker
		// from pond 0 to the paid pond, index 3.
		midlet.Change_menu(10, 3);
		for (int i = 0; i < 3; i++) {
			Game.key(midlet, Canvas.RIGHT);
		}
		Game.key(midlet, Canvas.FIRE);
		assertTrue(Game.current(midlet) instanceof PlatnikScreen);
		// Without credits the fish command is absent, so Game.command is expected to fail with an
		// AssertionError. Reaching the throw means the command was there.
		try {
			Game.command(midlet, "Ловить");
			throw new IllegalStateException("fishing without access");
		} catch (AssertionError e) {
		}
		midlet.attempts = 2;
		midlet.hasCredits = true;
		// Re-enters screen 9 so the desk is shown for the new credits.
		midlet.Change_menu(9, 9);
		Game.command(midlet, "Ловить");
		assertTrue(Game.current(midlet) instanceof WaterScreen);
		assertEquals(3, midlet.locationId);
		Game.stop(midlet);
		// At 23:55 one clockTick is expected to cross midnight and take one day: 2 becomes 1. The
		// second pass takes it to 0, which clears hasCredits.
		midlet.timeOfDay = 23;
		midlet.minuteTick = 55;
		midlet.clockTick();
		assertEquals(1, midlet.attempts);
		assertTrue(midlet.hasCredits);
		midlet.minuteTick = 55;
		midlet.timeOfDay = 23;
		midlet.clockTick();
		assertEquals(0, midlet.attempts);
		assertFalse(midlet.hasCredits);
	}

	@Test
	public void deletingTheSavesRemovesTheStores() throws Exception {
		midlet.Change_menu(10, 13);
		List options = (List) Game.current(midlet);
		options.setSelectedIndex(2, true);
		Game.display(midlet).commandAction(List.SELECT_COMMAND, options);
		// listRecordStores returns null when the MIDlet owns no record stores.
		assertNull(RecordStore.listRecordStores());
	}
}
