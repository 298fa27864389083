/*
 * Checks the local and online record screens of RR. Before opening the online screen, the online
 * tests point the game's HTTP proxy at a free local port through Game.scoreServer, with a server
 * behind it or without one. tearDown stops the MIDlet and destroys that process. online opens
 * screen 8, and loaded waits for the request to finish, so the assertions read the table only
 * after the status no longer starts with "Загрузка".
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ScoreTest {
	private RR midlet;
	private Process server;

	@Before
	public void setUp() throws Exception {
		midlet = Game.start();
		midlet.Change_menu(10, 14);
	}

	@After
	public void tearDown() {
		Game.stop(midlet);
		if (server != null) {
			server.destroy();
		}
	}

	private ScoreWebScreen online() throws Exception {
		midlet.Change_menu(14, 8);
		return loaded((ScoreWebScreen) Game.current(midlet));
	}

	private ScoreWebScreen loaded(ScoreWebScreen screen) throws Exception {
		// 500 polls of 20 ms give the request up to ten seconds; the loop ends once the status
		// changes.
		for (int i = 0; i < 500 && screen.status.startsWith("Загрузка"); i++) {
			Thread.sleep(20);
		}
		return screen;
	}

	@Test
	public void localRecordsShowALandedFish() throws Exception {
		midlet.Change_menu(14, 1);
		Game.castAndWaitForBite(midlet);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		// Ends the fishing loop before leaving the water, as Game.stop does.
		midlet.running = false;
		midlet.Change_menu(1, 14);
		midlet.Change_menu(14, 7);
		ScoreScreen screen = (ScoreScreen) Game.current(midlet);
		int f = midlet.cage[0][0];
		String weight = midlet.gr_to_kg(midlet.cage[0][1]);
		assertEquals("Рекорд: " + midlet.fishNames[f] + " " + weight, screen.line(0));
		assertEquals(midlet.fishNames[f] + ": " + weight, screen.line(f + 1));
		assertEquals(midlet.fishNames[f == 0 ? 1 : 0] + ": -", screen.line(f == 0 ? 2 : 1));
	}

	@Test
	public void onlineRecordsSendAndShowTheRecordInBothTables() throws Exception {
		server = Game.scoreServer(true);
		midlet.userName = "Вася Пупкин";
		midlet.catchWeight = 2500;
		midlet.savedRecord = "сазан 2,5 кг";
		ScoreWebScreen screen = online();
		assertEquals(1, midlet.tableCount);
		assertEquals("Вася Пупкин", midlet.tableNames[0]);
		assertEquals("сазан 2,5 кг", midlet.tableTexts[0]);
		// FIRE sends the record again. The table must still hold one row, because the server keeps
		// only the heaviest record per name.
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		loaded(screen);
		assertEquals(1, midlet.tableCount);
		assertEquals("Вася Пупкин", midlet.tableNames[0]);
		assertEquals("сазан 2,5 кг", midlet.tableTexts[0]);
	}

	@Test
	public void noServerSaysNoConnection() throws Exception {
		server = Game.scoreServer(false);
		midlet.userName = "Вася";
		midlet.catchWeight = 100;
		assertEquals("Нет связи", online().status);
		assertEquals(0, midlet.tableCount);
	}

	@Test
	public void noNameSendsNothingButShowsTheTable() throws Exception {
		server = Game.scoreServer(true);
		midlet.userName = "Петя";
		midlet.catchWeight = 900;
		midlet.savedRecord = "окунь 900 гр";
		online();
		// The second visit has an empty name and a heavier fish. The table still holds only the
		// first record, which shows that nothing was sent.
		midlet.Change_menu(8, 14);
		midlet.userName = "";
		midlet.catchWeight = 5000;
		midlet.savedRecord = "сом 5 кг";
		online();
		assertEquals(1, midlet.tableCount);
		assertEquals("Петя", midlet.tableNames[0]);
		assertEquals("окунь 900 гр", midlet.tableTexts[0]);
	}
}
