/*
 * Drives the shop (screen 6) and the bag (screen 5) of RR. open switches to a screen and presses
 * RIGHT once per group to reach a group by its index. Tests set money, counts and pair stats
 * directly, press keys, then read the fields. Some restart on the same record stores to check that
 * a purchase or a chosen entry was saved.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ShopTest {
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

	private void open(int screen, int group) throws Exception {
		midlet.Change_menu(14, screen);
		for (int i = 0; i < group; i++) {
			Game.key(midlet, Canvas.RIGHT);
		}
	}

	@Test
	public void purchaseIsPaidAddedAndSaved() throws Exception {
		midlet.money = 500;
		open(6, 1);
		// DOWN selects the second item of group 1, which costs 99 by the money check, and
		// ownedReels[0] then holds 2.
		Game.key(midlet, Canvas.DOWN);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(500 - 99, midlet.money);
		assertEquals(1, midlet.groupCounts[1]);
		assertEquals(2, midlet.ownedReels[0]);
		midlet = Game.restart(midlet);
		assertEquals(1, midlet.groupCounts[1]);
		assertEquals(2, midlet.ownedReels[0]);
	}

	@Test
	public void bagPutsTheChosenEntryInUse() throws Exception {
		// Group 4 gets two entries whose first values are 1 and 5. DOWN and FIRE choose the
		// second, so BagScreen.inUse reports 5.
		midlet.groupCounts[4] = 2;
		midlet.pairStats3[0] = new int[] {1, 1};
		midlet.pairStats3[1] = new int[] {5, 2};
		open(5, 4);
		Game.key(midlet, Canvas.DOWN);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(1, midlet.entryInUse[4]);
		assertEquals(5, BagScreen.inUse(midlet, 4));
		midlet = Game.restart(midlet);
		assertEquals(1, midlet.entryInUse[4]);
	}

	@Test
	public void tooLittleMoneyOrAFullListBuysNothing() throws Exception {
		// 98 is too little for the first item of group 0. Afterwards, with 1000 in hand, a count
		// of 11 counts as a full list, so that purchase is refused as well.
		midlet.money = 98;
		open(6, 0);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(98, midlet.money);
		assertEquals(0, midlet.groupCounts[0]);
		midlet.money = 1000;
		midlet.groupCounts[0] = 11;
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(1000, midlet.money);
		assertEquals(11, midlet.groupCounts[0]);
	}

	@Test
	public void anOwnedBaitBoughtAgainCountsUp() throws Exception {
		midlet.money = 100;
		// The first item of group 4 costs 9. Buying it twice keeps one entry and raises its second
		// value to 2 instead of adding an entry.
		open(6, 4);
		Game.key(midlet, Canvas.FIRE);
		Game.key(midlet, Canvas.FIRE);
		Game.current(midlet);
		assertEquals(100 - 2 * 9, midlet.money);
		assertEquals(1, midlet.groupCounts[4]);
		assertArrayEquals(new int[] {1, 2}, midlet.pairStats3[0]);
	}
}
