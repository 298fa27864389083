/*
 * Drives the fishing part of RR through Game, with keys and commands going through the emulator's
 * display. setUp starts the MIDlet on empty record stores and switches it from menu 10 to 14. Each
 * test presses keys, then reads the MIDlet's fields and the fishing screen's state. Game.current
 * is called after a key so that the display has handled the press before anything is checked.
 * tearDown cancels the timers and ends the fishing loop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FishingTest {
	private RR midlet;

	@Before
	public void setUp() throws Exception {
		midlet = Game.start();
		midlet.Change_menu(10, 14);
	}

	@After
	public void tearDown() {
		Game.stop(midlet);
	}

	/**
	 * Sets the pond before opening the fishing screen, and relies on Change_menu(14, 1) leaving a
	 * WaterScreen current.
	 */
	private WaterScreen water(int pond) throws Exception {
		midlet.locationId = pond;
		midlet.Change_menu(14, 1);
		return (WaterScreen) Game.current(midlet);
	}

	@Test
	public void baseMapPondAndBack() throws Exception {
		// Two FIRE presses lead to the base and then to the map. Two RIGHT presses then reach the
		// pond that locationId reports as 2.
		Game.key(midlet, Canvas.FIRE);
		assertTrue(Game.current(midlet) instanceof BaseScreen);
		Game.key(midlet, Canvas.FIRE);
		assertTrue(Game.current(midlet) instanceof GameScreen);
		Game.key(midlet, Canvas.RIGHT);
		Game.key(midlet, Canvas.RIGHT);
		Game.key(midlet, Canvas.FIRE);
		assertTrue(Game.current(midlet) instanceof WaterScreen);
		assertEquals(2, midlet.locationId);
		// The fishing thread runs only while on the water; after the back command the test gives
		// it up to a second to end.
		assertTrue(midlet.t_main.isAlive());
		Game.command(midlet, "Назад");
		assertTrue(Game.current(midlet) instanceof BaseScreen);
		midlet.t_main.join(1000);
		assertFalse(midlet.t_main.isAlive());
	}

	@Test
	public void landedFishGoesIntoTheCageAndRecords() throws Exception {
		WaterScreen screen = water(1);
		Game.castAndWaitForBite(midlet);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(WaterScreen.LANDED, screen.state);
		assertEquals(1, midlet.cageCount);
		int f = midlet.cage[0][0];
		int grams = midlet.cage[0][1];
		assertTrue(midlet.chanceTable[f][1] > 0);
		// fishParams[f][1] and fishParams[f][0] are the lower and upper weight bounds in grams.
		assertTrue(grams >= midlet.fishParams[f][1] && grams <= midlet.fishParams[f][0]);
		assertEquals(grams, midlet.bestWeights[f]);
		assertEquals(grams, midlet.catchWeight);
		assertEquals(midlet.fishNames[f] + " " + midlet.gr_to_kg(grams), midlet.savedRecord);
		// The restart keeps the same record stores, so both weights have to come back from
		// storage.
		midlet = Game.restart(midlet);
		assertEquals(grams, midlet.bestWeights[f]);
		assertEquals(grams, midlet.catchWeight);
	}

	@Test
	public void saleAddsMoneyAndEmptiesTheCage() throws Exception {
		midlet.cage[0] = new int[] {4, 2000};
		midlet.cage[1] = new int[] {0, 999};
		midlet.cageCount = 2;
		midlet.Change_menu(14, 4);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		// The rate per kilogram differs by species. 2000 g of species 4 gives 60, and 999 g of
		// species 0 gives 9 after integer division, 69 in all.
		assertEquals(2000 * 30 / 1000 + 999 * 10 / 1000, midlet.money);
		assertEquals(0, midlet.cageCount);
		// A second sale with the empty cage must leave the money at 69.
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(69, midlet.money);
	}

	@Test
	public void speciesWithNoChanceNeverBite() throws Exception {
		WaterScreen screen = water(0);
		// night 0 is day and 1 is night, picking column 3 or 4 of fishParams. Over 3000 picks per
		// period, no species with a zero product may come out.
		for (int night = 0; night < 2; night++) {
			midlet.isDaytime = night == 0;
			for (int i = 0; i < 3000; i++) {
				int f = screen.pickFish();
				assertTrue(midlet.chanceTable[f][0] * midlet.fishParams[f][3 + night] > 0);
			}
		}
	}

	@Test
	public void pullingOutBeforeTheBiteLandsNothing() throws Exception {
		WaterScreen screen = water(0);
		// The second FIRE comes before any bite, so the screen goes back to IDLE with nothing
		// caught.
		Game.key(midlet, Canvas.FIRE);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(WaterScreen.IDLE, screen.state);
		assertEquals(0, midlet.cageCount);
	}

	@Test
	public void fullCageRefusesTheFish() throws Exception {
		// A count of 50 counts as full, so the bite lands nothing: the count stays and catchWeight
		// stays 0.
		midlet.cageCount = 50;
		water(2);
		Game.castAndWaitForBite(midlet);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(50, midlet.cageCount);
		assertEquals(0, midlet.catchWeight);
	}
}
