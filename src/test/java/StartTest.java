/*
 * Checks start-up, saving and the main menu of RR run in MicroEmulator. A first start on empty
 * memory stores ends on AccessScreen with saveStep at 100. A restart after Save_all shows
 * MainMenuScreen with the saved fields. Another test swaps in a record store manager whose
 * openRecordStore always fails, and start-up must still reach AccessScreen. The last test stops
 * the timers and runs AutoSaveTask by hand, so the clock moves only when the test says so.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStoreFullException;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;

public class StartTest {
	private RR midlet;

	@After
	public void tearDown() {
		Game.stop(midlet);
	}

	@Test
	public void firstStartEndsOnAccessScreen() throws Exception {
		midlet = Game.start();
		assertTrue(midlet.started);
		assertEquals(100, midlet.saveStep);
		assertTrue(Game.current(midlet) instanceof AccessScreen);
	}

	@Test
	public void laterStartShowsMenuWithSavedFields() throws Exception {
		midlet = Game.start();
		midlet.userName = "Вася";
		// 23 is an hour at which isDaytime must come back false after the restart.
		midlet.timeOfDay = 23;
		midlet.catchWeight = 1500;
		midlet.savedRecord = "карп 1,5 кг";
		midlet.bestWeights[4] = 1500;
		midlet.Save_all();
		midlet = Game.restart(midlet);
		assertTrue(Game.current(midlet) instanceof MainMenuScreen);
		assertEquals("Вася", midlet.userName);
		assertEquals(23, midlet.timeOfDay);
		assertFalse(midlet.isDaytime);
		assertEquals(1500, midlet.catchWeight);
		assertEquals("карп 1,5 кг", midlet.savedRecord);
		assertEquals(1500, midlet.bestWeights[4]);
	}

	@Test
	public void startGoesOnWhenNoStoreOpens() throws Exception {
		midlet = Game.start();
		Common emulator = (Common) MIDletBridge.getMicroEmulator();
		final RecordStoreManager stores = emulator.getRecordStoreManager();
		// The proxy throws RecordStoreFullException on every openRecordStore and passes all other
		// calls to the real manager. It unwraps InvocationTargetException so that callers see the
		// manager's own exception.
		emulator.setRecordStoreManager((RecordStoreManager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {RecordStoreManager.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("openRecordStore")) {
					throw new RecordStoreFullException();
				}
				try {
					return method.invoke(stores, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		}));
		// Even with no store opening, the restart ends like a first start: saveStep is 100 and the
		// screen is AccessScreen.
		midlet = Game.restart(midlet);
		assertEquals(100, midlet.saveStep);
		assertTrue(Game.current(midlet) instanceof AccessScreen);
		// Save_all must also return without throwing while no store opens.
		midlet.Save_all();
	}

	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		midlet = Game.start();
		// Entry i is reached with i DOWN presses from the top. Each round starts again from menu 0
		// to 14, so the presses never add up across rounds.
		Class screens[] = {BaseScreen.class, ScoreScreen.class, ScoreWebScreen.class, OptionsScreen.class};
		for (int i = 0; i < screens.length; i++) {
			midlet.Change_menu(0, 14);
			for (int j = 0; j < i; j++) {
				Game.key(midlet, Canvas.DOWN);
			}
			Game.key(midlet, Canvas.FIRE);
			assertTrue(screens[i].isInstance(Game.current(midlet)));
		}
		midlet.Change_menu(0, 14);
		// UP from the first entry reaches the entry that ends the MIDlet.
		Game.key(midlet, Canvas.UP);
		Game.key(midlet, Canvas.FIRE);
		// Waits up to five seconds, 250 polls of 20 ms, for the emulator to drop this MIDlet.
		for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
			Thread.sleep(20);
		}
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void autoSaveTaskMovesTheClock() {
		midlet = Game.start();
		Game.stop(midlet);
		midlet.timeOfDay = 21;
		midlet.minuteTick = 50;
		AutoSaveTask task = new AutoSaveTask(midlet);
		// Each run adds 5 to minuteTick. 50 becomes 55; on the next run it reaches 60, goes back
		// to 0 and moves the hour from 21 to 22, where isDaytime turns false.
		task.run();
		assertEquals(55, midlet.minuteTick);
		assertTrue(midlet.isDaytime);
		task.run();
		assertEquals(0, midlet.minuteTick);
		assertEquals(22, midlet.timeOfDay);
		assertFalse(midlet.isDaytime);
		// Record 1 of the settings store holds the hour as text, so the second run also saved 22.
		midlet.Open_rec(midlet.settingsStore);
		assertEquals("22", midlet.Load(1));
		midlet.Close_rec();
	}
}
