/*
 * Runs a MIDP game whose data tables list fish, rods, reels, lines, hooks and baits, and keeps the
 * player's state in ten RMS record stores. startApp builds the main menu, starts two timers, reads
 * every store in a fixed order (the stats store first, since its counts bound the later reads) and
 * then rewrites everything with Save_all. All store access goes through one shared recordStore
 * handle, so each Open_rec must be closed with Close_rec before the next store is opened, and Load
 * and Save act on whichever store is open. Change_menu drops the screen being left and has
 * Change_pics swap that screen's bitmaps for placeholders and load the next set; only then does it
 * build and show the new screen. clockTick advances a five-minute game clock and writes the hour
 * and attempt count back whenever the hour changes.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Every screen is constructed with this instance, so the public fields below are the state those
 * screens share.
 */
public class RR extends MIDlet {
	/**
	 * Stored as settings record 4; an empty name is written as a zero-length UTF string.
	 */
	public String userName = "";
	public String recordUrl = "http://www.scores.example/RRMOBILE/record_in.php";
	public String recordMeUrl = "http://www.scores.example/RRMOBILE/recordmob_me.php";
	public String tournamentUrl = "http://www.scores.example/RRMOBILE/turnir_me.php";
	public String pinInfoUrl = "http://www.scores.example/RRMOBILE/pin_info.php";
	public String version = "2.6 (240)";
	/**
	 * Names of the ten record stores that startApp reads, Save_all writes and deleteAll removes;
	 * each store keeps one value per record, encoded by Save with writeUTF.
	 */
	public String statsStore = "dddsasad";
	public String settingsStore = "asdlllll";
	public String rodStore = "ppdfsppp";
	public String reelStore = "rrrvvc";
	/**
	 * The six pair stores split three two-column tables by column: pairStore1 and pairStore2 hold
	 * columns 0 and 1 of pairStats1, pairStore3 and pairStore4 those of pairStats2, pairStore5 and
	 * pairStore6 those of pairStats3.
	 */
	public String pairStore1 = "opisdfmv";
	public String pairStore3 = "bnxmz";
	public String pairStore5 = "owepri";
	public String pairStore6 = "tgb";
	public String pairStore4 = "rfvvvrff";
	public String pairStore2 = "ijnjfi";
	public String tableNames[] = new String[50];
	public String tableTexts[] = new String[50];
	/**
	 * 24 rows of digit strings, the same row count as chanceTable, fishParams, fishNames and
	 * bestWeights; the values are kept as strings, not numbers.
	 */
	public String weightFormats[][] = {
		{"999","9999","99","99","99","99","9","99","9","9","9","9","9","9", "99", "9", "9", "9", "9", "9",},
		{"999","0000","99","999","999","999","9","99","9","9","9","9","99","9", "9", "9", "9", "9", "9", "9",},
		{"99","99","99","9","9","999","9","99","9","9","9","9","9","9", "9", "9", "9", "9", "9", "9",},
		{"99","999","999","9","9","999","9","99","9","9","9","9","9","9", "9", "9", "9", "9", "9", "9",},
		{"000","99999","99","99","99","9","999","9","99","9","9","9","9","9", "99", "9", "9", "9", "9", "9",},
		{"999","0000","99","99","9","99","9","9","9","9","9","9","999","9", "9", "99", "9", "9", "99", "9",},
		{"99","9999","99","9","9","9","9","9","9","9","9","9","9","9", "9", "99", "99", "99", "99", "9",},
		{"99","999","999","999","9","9","9","99","9","9","9","9","9","9", "9", "9", "9", "9", "9", "9",},
		{"99","999","999","9","9","999","9","99","9","9","9","9","9","9", "9", "9", "9", "9", "9", "9",},
		{"999","99999","99","9","99","9","999","9","99","9","9","9","9","99", "99", "9", "9", "9", "9", "9",},
		{"999","99999","9","9","9","9","9","9","9","9","999","9","9","9", "9", "99", "999", "99", "99", "99",},
		{"9999","9999","99","99","9","9","9","9","9","9","9","9","9","999", "9", "9", "9", "9", "9", "9",},
		{"999","9999","99","9","9","9","9","99","999","9","9","9","9","999", "9", "9", "9", "9", "9", "9",},
		{"999","99999","9","9","9","9","99","9","9","999","9","9","9","99", "9", "9", "9", "9", "9", "9",},
		{"999","99999","9","9","9","9","9","9","9","9","9","9","9","9", "9", "99", "999", "9", "99", "99",},
		{"999","9999","99","999","99","99","9","99","9","9","9","9","9","9", "99", "9", "9", "9", "9", "9",},
		{"000","00000","99","9","9","9","9","9","9","9","9","9","9","9", "9", "99", "99", "999", "99", "99",},
		{"0000","999999","9","9","9","9","9","9","9","9","99","999","9","9", "9", "9", "9", "99", "9", "9",},
		{"999","9999","9","9","9","9","9","9","9","9","9","9","9","9", "9", "99", "99", "999", "99", "99",},
		{"999","9999","99","9","9","99","9","9","9","9","9","9","9","9", "9", "9", "9", "9", "9", "9",},
		{"9999","999999","99","9","9","9","9","9","9","9","9","9","9","9","9", "9", "9", "9", "9", "9",},
		{"999","9999","99","99","99","99","9","99","9","99","9","9","9","9","9", "9", "9", "9", "9", "9",},
		{"999","99999","99","9","9","9","9","9","9","9","99","99","9","9", "9", "9", "9", "9", "9", "99",},
		{"999","99999","9","9","9","9","99","9","9","999","9","9","9","99", "9", "9", "9", "9", "9", "9",}
	};
	/**
	 * 24 rows of five integers; every entry lies between 0 and 100.
	 */
	public int chanceTable[][] = {
		{20,100,30,0,0},
		{10,100,40,0,0},
		{100,20,10,0,0},
		{100,30,10,0,0},
		{0,10,30,100,0},
		{0,40,80,0,0},
		{10,20,100,0,0},
		{100,30,0,0,0},
		{100,30,0,0,0},
		{0,0,0,30,100},
		{0,10,100,20,0},
		{0,0,0,40,100},
		{40,100,20,0,0},
		{10,30,100,0,0},
		{0,30,100,20,0},
		{10,20,100,0,0},
		{0,0,30,100,80},
		{0,0,0,10,100},
		{0,10,60,100,10},
		{0,20,80,20,0},
		{0,0,0,0,100},
		{40,100,20,0,0},
		{0,0,0,60,100},
		{0,10,30,100,80}};
	/**
	 * Row 0 is an empty placeholder so real entries start at index 1; the same holds for
	 * reelBrands, fishingLines, hooks and baitNames.
	 */
	public String rods[][] = {
		{"", "", ""},
		{"lord", "9999", "99"},
		{"cottus 000", "9999", "99"},
		{"fantom pole", "9999", "99"},
		{"okama", "9999", "99"},
		{"cottus 222", "9999", "999"},
		{"cottus 777", "99999", "999"},
		{"ibero", "99999", "999"},
		{"cooper adjust", "99999", "999"},
		{"fantom picker", "99999", "999"},
		{"cooper polemi", "99999", "9999"},
		{"florida", "99999", "9999"},
		{"fantom carp", "99999", "9999"},
		{"donau", "99999", "9999"},
		{"cooper feeder", "99999", "9999"},
		{"mora", "99999", "9999"},
		{"cooper fly", "99999", "9999"},
		{"kingston", "99999", "9999"},
		{"cooper spin jig", "99999", "9999"},
		{"mamba", "99999", "9999"},
		{"viper carp", "99999", "99999"},
		{"matrix", "99999", "99999"},
		{"viper mh", "99999", "00000"},
		{"denver", "99999", "99999"},
		{"ugly", "999999", "00000"}};
		public String reelBrands[][] = {
		{"", "", ""},
		{"Daiwa", "9", "99"},
		{"Cardinal", "9", "99"},
		{"sedona shimano", "9", "999"},
		{"ambidex", "9", "999"},
		{"sahara shimano", "9", "0000"}};
	public String fishingLines[][] = {
		{"", "", ""},
		{"0000", "9", "999"},
		{"9999", "99", "999"},
		{"9999", "99", "99"},
		{"99999", "99", "99"},
		{"00000", "99", "999"},
		{"99999", "999", "99"},
		{"99999", "999", "99"},
		{"99999", "000", "99"},
		{"99999", "9999", "99"},
		{"999999", "0000", "999"}};
	/**
	 * Each hooks row has four columns, one more than the other item tables.
	 */
	public String hooks[][] = {
		{"", "", "", ""},
		{"viper", "9", "99", "99"},
		{"fisher", "99", "99", "99"},
		{"power carp", "99", "99", "99"},
		{"carp spetial", "999", "99", "99"},
		{"spire", "999", "99", "99"},
		{"eagle", "999", "999", "9"}};
	public String baitNames[][] = {
		{"", "", ""},
		{"червь", "99", "9"},
		{"хлеб", "99", "9"},
		{"тесто", "99", "9"},
		{"мотыль", "99", "9"},
		{"\u043a\u0443\u043a\u0443\u0440\u0443\u0437\u0430", "99", "99"},
		{"опарыш", "99", "9"},
		{"сыр", "99", "99"},
		{"зелень", "99", "9"},
		{"лягушка", "99", "99"},
		{"мясо", "99", "99"},
		{"короед", "99", "99"},
		{"горошек", "99", "99"},
		{"картофель", "99", "9"},
		{"блесна вращалка", "9", "99"},
		{"блесна колебалка", "9", "99"},
		{"твистер", "9", "99"},
		{"воблер", "9", "999"},
		{"живец", "9", "9"}
	}; 
	/**
	 * 24 entries, the same count as fishImages built by Change_pics.
	 */
	public String fishNames[] = {"карась", "плотва", "пескарь", "ерш", "карп зеркальный", "хариус \u0441\u0435\u0431\u0438\u0440\u0441\u043a\u0438\u0439", "окунь", "черепаха", "ротан", "сазан", "амурская щука", "\u0441\u0435\u0431\u0438\u0440\u0441\u043a\u0438\u0439 лещ", "подлещик", "белый амур", "жерех", "карась золотой", "судак", "амурский сом", "берш", "линь", "осетр", "густера", "налим", "толстолобик"};
	public String itemGroups[] = {"УДОЧКИ", "КАТУШКИ", "ЛЕСКИ", "КРЮЧКИ", "НАЖИВКИ", "ЛИЦЕНЗИИ"};
	/**
	 * Scratch holder for record 1 of each store as startApp opens it; null means nothing could be
	 * read, and that store's block is skipped.
	 */
	public String loadedData = null;
	/**
	 * Settings record 16, loaded and saved as an opaque string.
	 */
	public String savedRecord = "";
	public int cage[][] = new int [50][2];
	/**
	 * Seven values stored as settings records 5 through 11.
	 */
	public int skillLevels[] = {0, 0 ,0, 0, 0, 0, 0};
	/**
	 * 24 rows of five integers, the same row count as fishNames.
	 */
	public int fishParams[][] = {
		{1800,100,10,100,5},
		{400,100,10,100,50},
		{90,10,10,100,0},
		{150,50,4,100,30},
		{8500,500,30,100,50},
		{500,100,25,100,0},
		{1000,100,7,100,0},
		{300,50,30,100,0},
		{100,50,3,100,0},
		{7000,500,20,70,100},
		{6000,500,15,100,10},
		{3500,1000,50,100,90},
		{600,100,50,100,90},
		{7000,1000,60,100,0},
		{6000,500,20,100,20},
		{1200,100,15,100,5},
		{5000,1000,40,100,30},
		{5000,1000,20,20,100},
		{800,100,25,100,30},
		{3000,100,5,100,0},
		{10000,1000,90,100,15},
		{650,100,10,100,40},
		{6500,1000,50,10,100},
		{5000,1000,60,100,50}
	};
	/**
	 * Chooses which water images Change_pics loads for image set 1; each of the values 0 to 3 has
	 * its own case.
	 */
	public int locationId;
	/**
	 * Holds groupCounts[0] values persisted in rodStore; ownedReels likewise holds groupCounts[1]
	 * values in reelStore.
	 */
	public int ownedRods[] = new int[11];
	public int ownedReels[] = new int[11];
	/**
	 * Column 0 persists in pairStore1 and column 1 in pairStore2, each limited to groupCounts[2]
	 * rows.
	 */
	public int pairStats1[][] = {{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0}};
	/**
	 * Columns persist in pairStore3 and pairStore4, limited to groupCounts[3] rows.
	 */
	public int pairStats2[][] = {{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0}};
	/**
	 * Columns persist in pairStore5 and pairStore6, limited to groupCounts[4] rows.
	 */
	public int pairStats3[][] = {{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},
		{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,0}};
	/**
	 * Five counts that bound how many records the per-item stores hold; stored as stats records 2
	 * to 6, and they must be loaded before those stores are read or written.
	 */
	public int groupCounts[] = {0,0,0,0,0};
	/**
	 * Stored as stats records 7 to 11.
	 */
	public int entryInUse[] = {0,0,0,0,0};
	/**
	 * Stored as stats records 12 to 35, one per entry.
	 */
	public int bestWeights[] = new int[24];
	/**
	 * clockTick lowers entries 0 and 2 when a pending penalty comes due; nothing here raises them
	 * or keeps them above zero.
	 */
	public int ratingValues[] = {22,5,8,6,17};
	/**
	 * Starts at 1; startApp turns it into 50 on first launch, and a saved settings record 14 then
	 * overrides that.
	 */
	public int gameLevel = 1;
	public int money = 0;
	/**
	 * startApp raises this step by step while loading and sets it to 100 once every store is read
	 * and saved.
	 */
	public int saveStep = 0;
	/**
	 * Hour of the game clock, 0 to 23, rolled over at midnight by clockTick; settings record 1.
	 */
	public int timeOfDay = 7;
	/**
	 * Minutes of the game clock in steps of five, 0 to 55; settings record 2.
	 */
	public int minuteTick = 0;
	public int cageCount;
	public int tableCount;
	/**
	 * Counts down once per game day in clockTick while hasCredits is set; settings record 3.
	 */
	public int attempts;
	/**
	 * Hour and minute; 100 marks no time set, see clockTick.
	 */
	public int penaltyTime[] = {100,100};
	/**
	 * Settings record 15.
	 */
	public int catchWeight = 0;
	public boolean running = true;
	/**
	 * Becomes true only at the end of a full startApp; until then clockTick leaves the minutes
	 * unchanged.
	 */
	public boolean started = false;
	public boolean isDaytime;
	/**
	 * Mirrors attempts > 0 after loading and is cleared by clockTick when attempts reach zero.
	 */
	public boolean hasCredits;
	/**
	 * deleting is set by deleteAll and saving by Save while they touch the stores; clockTick reads
	 * both.
	 */
	public boolean deleting = false;
	public boolean saving = false;
	/**
	 * pendingPenalty and penaltyDouble choose the size of the rating cut applied when penaltyTime
	 * comes due, and clockTick resets both at that point.
	 */
	public boolean pendingPenalty = false;
	public boolean penaltyDouble = false;
	public boolean wasPaused = false;
	/**
	 * Set by pauseApp so that the next startApp resumes instead of reloading.
	 */
	public boolean paused = false;
	/**
	 * Image arrays that Change_pics fills for the current screen and replaces with nullImage
	 * placeholders when that screen is left.
	 */
	public Image spinnerImages[];
	public Image score_pics[];
	public Image prudImages[];
	public Image menuImages[];
	public Image baseImages[];
	public Image fishImages[];
	public Image baitImages[];
	/**
	 * 19 slots: 0 to 3 hold day and 4 to 7 night water images by locationId, 8 a 2-pixel-wide cut,
	 * and 9 to 18 ten 10x18 cuts from pics.png.
	 */
	public Image waterImages[];
	/**
	 * Ten slots: 0 to 5 for icons from items_small.png and 6 to 9 for rotations of one arrow cut.
	 */
	public Image itemImages[];
	/**
	 * Temporary handle on pics.png while cuts are copied; Change_pics nulls it after each set so
	 * the full sheet can be collected.
	 */
	public Image spriteSheet;
	/**
	 * Reloaded from /null.png at the start of every Change_pics call; if that load fails it keeps
	 * its previous value, which is null until a load succeeds.
	 */
	public Image nullImage;
	/**
	 * The single open store shared by Open_rec, Load, Save and Close_rec; null when none is open
	 * or the last open failed.
	 */
	private RecordStore recordStore;
	/**
	 * Each screen field is non-null only from the moment Change_menu creates it until Change_menu
	 * leaves it; the show methods below expect it to be set.
	 */
	private GameScreen gameScreen;
	private BaseScreen baseScreen;
	private BagScreen bagScreen;
	private FishScreen fishScreen;
	private WaterScreen waterScreen;
	private ShopScreen shopScreen;
	private ScoreScreen scoreScreen;
	private KeyScreen keyScreen;
	private NameScreen nameScreen;
	private AccessScreen accessScreen;
	private ScoreWebScreen scoreWebScreen;
	private PlatnikScreen platnikScreen;
	private OptionsScreen optionsScreen;
	public MainMenuScreen menustart;
	public Thread t_main;
	/**
	 * pollTimer runs AutoSaveTask every 5 s and repaintTimer runs RepaintTask every 100 ms, both
	 * started in startApp; a cancelled Timer cannot be scheduled again.
	 */
	public Timer pollTimer;
	public Timer repaintTimer;

	public Display getDisplay() {
		return Display.getDisplay(this);
	}
	
	/**
	 * Clears the display, runs destroyApp (empty here, so nothing is saved on this path), then
	 * tells the platform the MIDlet has finished.
	 */
	public void exitMIDlet() {
		getDisplay().setCurrent(null);
		destroyApp(true);
		notifyDestroyed();
	}
	
	public void startApp() {
		// The platform calls startApp on first launch and again after each pause; paused tells the
		// two apart, so a resume only clears the flag and keeps all in-memory state.
		if (!paused) {
		menustart = new MainMenuScreen(this);
		
		// From the initial 1 this gives ((1*2)*25-30+5)*2 = 50; a saved settings record 14
		// replaces it further down.
		gameLevel = (((gameLevel*2)*25)-30+5)*2;
		// Both timers fire at once with delay 0, so their tasks run while the stores are still
		// being read and before started is true.
		pollTimer=new Timer();
		pollTimer.schedule(new AutoSaveTask(this), 0, 5000);
		repaintTimer=new Timer();
		repaintTimer.schedule(new RepaintTask(this), 0, 100);
		boolean noSettings = false;
		// Change_menu(0, 14) loads the menu images and installs a fresh MainMenuScreen, replacing
		// the one built just above.
		Change_menu(0, 14);
		Open_rec(statsStore);
		// statsStore layout: 1 holds a number that Save_all writes as 0, 2..6 groupCounts, 7..11
		// entryInUse, 12..35 bestWeights.
		loadedData = Load(1);
		// Open_rec creates a missing store, so a first run finds it empty and Load(1) returns
		// null. Each value passed to parseInt must be a decimal string, as Save_all writes it.
		if (loadedData != null) {
			money =  Integer.parseInt(Load(1));
			money =  0;
			for (int i = 0; i < groupCounts.length; i++) {
				groupCounts[i] =  Integer.parseInt(Load(i+2));
			}
			for (int i = 0; i < entryInUse.length; i++) {
				entryInUse[i] = Integer.parseInt(Load(i+7));
			}
			
			for (int i = 0; i < bestWeights.length; i++) {
				bestWeights[i] = Integer.parseInt(Load(i+12));
			}
		}
		Close_rec();
		saveStep = 87;
		Open_rec(settingsStore);
		loadedData = Load(1);
		// settingsStore layout: 1 hour, 2 minute, 3 attempts, 4 userName, 5..11 skillLevels,
		// 12..13 penaltyTime, 14 gameLevel, 15 catchWeight, 16 savedRecord. Save_all and clockTick write
		// the same ids.
		if (loadedData != null) {
			timeOfDay =  Integer.parseInt(Load(1));
			minuteTick =  Integer.parseInt(Load(2));
			attempts =  Integer.parseInt(Load(3));
			userName = Load(4);
			for (int i = 0; i < 7; i++) {
				skillLevels[i] = Integer.parseInt(Load(i+5));
			}
			penaltyTime[0] = Integer.parseInt(Load(12));
			penaltyTime[1] = Integer.parseInt(Load(13));
			gameLevel = Integer.parseInt(Load(14));
			catchWeight = Integer.parseInt(Load(15));
			savedRecord = Load(16);
			// Same daytime rule as clockTick: hours 6 through 21.
			isDaytime = (((timeOfDay >= 6)) & (timeOfDay < 22));
			if (attempts > 0) {
				hasCredits = true;
			} else {
				hasCredits = false;
			}
		} else {
			// A missing settings record marks a first run; it is acted on only after every store
			// has been read and saved.
			noSettings = true;
		}
		Close_rec();
		
		Open_rec(rodStore);
		loadedData = Load(1);
		saveStep = 90;
		if (loadedData != null) {
			// These loops are bounded by groupCounts, so statsStore must be read before any of
			// these stores. Each count must stay within the array it indexes: 11 rows for
			// ownedRods, ownedReels, pairStats1 and pairStats2, and 23 for pairStats3.
			for (int i = 0; i < groupCounts[0]; i++) {
				ownedRods[i] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		
		Open_rec(reelStore);
		loadedData = Load(1);
		saveStep = 92;
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[1]; i++) {
				ownedReels[i] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		
		Open_rec(pairStore1);
		loadedData = Load(1);
		saveStep = 94;
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[2]; i++) {
				pairStats1[i][0] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		// pairStore2 fills the second column of the same rows and is bounded by the same count.
		Open_rec(pairStore2);
		loadedData = Load(1);
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[2]; i++) {
				pairStats1[i][1] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		
		Open_rec(pairStore3);
		loadedData = Load(1);
		saveStep = 96;
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[3]; i++) {
				pairStats2[i][0] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		Open_rec(pairStore4);
		loadedData = Load(1);
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[3]; i++) {
				pairStats2[i][1] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		
		Open_rec(pairStore5);
		loadedData = Load(1);
		saveStep = 97;
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[4]; i++) {
				pairStats3[i][0] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		
		Open_rec(pairStore6);
		loadedData = Load(1);
		if (loadedData != null) {
			for (int i = 0; i < groupCounts[4]; i++) {
				pairStats3[i][1] =  Integer.parseInt(Load(i+1));
			}
		}
		Close_rec();
		// Rewriting everything straight after loading creates records 1 and up in each fresh
		// store, so a first run leaves every store readable at the next launch.
		Save_all();
		saveStep = 100;
		started = true;
		// First run: the repaint timer is stopped and the main menu is swapped for the screen
		// Change_menu builds for index 10, AccessScreen.
		if (noSettings) {
			repaintTimer.cancel();
			Change_menu(14, 10);
		}
		} else {
			paused = false;
		}
	}
	
	// Formats a weight in grams, switching to kilograms from 1000 g and dropping trailing zeros.
	public String gr_to_kg(int grams) {
		// From 1000 g, result is built as whole kilograms, a comma, the last three digits and the
		// unit, e.g. 1250 gives "1,250 кг". The part after the whole kilograms is always seven
		// characters, which the loop below strips.
		if (grams >= 1000) {
			String trimmed = "";
			String digits = Integer.toString(grams);
			String result = Integer.toString(grams/1000)+","+digits.charAt(digits.length()-3)+digits.charAt(digits.length()-2)+digits.charAt(digits.length()-1)+" кг";
			// trimmed keeps only the whole-kilogram part: for "1,250 кг" (length 8) the loop
			// copies one character, "1".
			for (int i = 0; i < (result.length()-7); i++) {
				trimmed += result.charAt(i);
			}
			// Offsets -6, -5 and -4 are the three gram digits, and trailing zeros are dropped:
			// 1250 gives "1,25 кг", 1500 "1,5 кг", 2000 "2 кг", while 1234 keeps all three as
			// "1,234 кг".
			if (result.charAt(result.length()-4) == '0') {
				if (result.charAt(result.length()-5) == '0') {
					if (result.charAt(result.length()-6) == '0') {
						trimmed += " кг";
						return trimmed;
					}
					trimmed += ","+result.charAt(result.length()-6)+" кг";
					return trimmed;
				} else {
					trimmed += ","+result.charAt(result.length()-6)+result.charAt(result.length()-5)+" кг";
					return trimmed;
				}
			}
			trimmed += ","+result.charAt(result.length()-6)+result.charAt(result.length()-5)+result.charAt(result.length()-4)+" кг";
			return trimmed;
		}
		// Below 1000, zero and negative values included, the plain gram count is used, e.g. 750
		// gives "750 гр".
		return Integer.toString(grams)+" гр";
	}

	/**
	 * Only marks the pause; the timers keep running and nothing is saved here.
	 */
	public void pauseApp() {
		paused = true;
	}
	
	public void destroyApp(boolean unconditional) {
	}
	
	public void Open_rec(String filename) {
		try {
			// The store is created if missing. The field is nulled first, so after any failure
			// Load returns null, and Save and Close_rec do nothing until the next successful open.
			recordStore = null;
			recordStore = RecordStore.openRecordStore(filename, true);
		} catch (RecordStoreFullException e) {
			recordStore = null;
		} catch (RecordStoreNotOpenException e) {
			recordStore = null;
		} catch (RecordStoreException e) {
			recordStore = null;
		}
	}
	
	public String Load(int id) {
		// Each record holds one writeUTF string. Returns null when no store is open, when the id
		// does not exist or when reading fails; callers treat null as no saved data.
		String str = null;
		if (recordStore != null) {
			try {
				byte[] data = recordStore.getRecord(id);
				ByteArrayInputStream bais = new ByteArrayInputStream(data, 0, recordStore.getRecordSize(id));
				DataInputStream dis = new DataInputStream(bais);
				str = dis.readUTF();
			} catch (IOException e) {
			} catch (RecordStoreException e) {
			}
		}
		return str;
	}
	
	public void Save(int id, String data) {
		if (recordStore != null) {
			// saving is true only while the write is in progress, so clockTick can see it.
			saving = true;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			try {
				dos.writeUTF(data);
				// An existing id is replaced in place. For a missing id addRecord appends at the
				// store's next id, which equals id only if ids are written in ascending order with
				// no gaps, as Save_all does on a fresh store where ids start at 1. Other failures
				// drop the value without notice.
				recordStore.setRecord(id, baos.toByteArray(), 0, baos.toByteArray().length);
			} catch (IOException e) {
			} catch (InvalidRecordIDException e) {
				try {
					recordStore.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
				} catch (RecordStoreException e2) {
				}
			} catch (RecordStoreException e) {
			}
			saving = false;
		}
	}
	
	/**
	 * Returns false when no store is open or closing fails; recordStore is cleared only on success.
	 */
	public boolean Close_rec() {
		if (recordStore == null) {
			return false;
		}
		try {
			// RMS counts opens per store, so each openRecordStore needs its own close before the
			// store is fully closed; every Open_rec in this class is followed by this call before
			// the next store is opened.
			recordStore.closeRecordStore();
			recordStore = null;
		} catch (RecordStoreNotOpenException e) {
			return false;
		} catch (RecordStoreNotFoundException e) {
			return false;
		} catch (RecordStoreException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Removes one store by name; a missing store, or one still open, is ignored without notice.
	 */
	public void delete_rs(String rsName) {
		try {
			RecordStore.deleteRecordStore(rsName);
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
		}
	}
	public boolean deleteAll() {
		try {
			// Both timers stop first, so neither task runs while the stores are deleted. The first
			// store that is missing or fails to delete ends the sequence and returns false,
			// leaving the later stores in place and the timers cancelled; on success the MIDlet
			// exits.
			deleting = true;
			pollTimer.cancel();
			repaintTimer.cancel();
			RecordStore.deleteRecordStore(statsStore);
			RecordStore.deleteRecordStore(pairStore5);
			RecordStore.deleteRecordStore(pairStore4);
			RecordStore.deleteRecordStore(pairStore3);
			RecordStore.deleteRecordStore(pairStore1);
			RecordStore.deleteRecordStore(settingsStore);
			RecordStore.deleteRecordStore(reelStore);
			RecordStore.deleteRecordStore(rodStore);
			RecordStore.deleteRecordStore(pairStore2);
			RecordStore.deleteRecordStore(pairStore6);
			exitMIDlet();
			deleting = false;
			return true;
		} catch(RecordStoreNotFoundException e) {
			System.out.println(e);
			return false;
		} catch(RecordStoreNotOpenException e) {
			System.out.println(e);
			return false;
		} catch(RecordStoreException e) {
			System.out.println(e);
			return false;
		}
	}
	public void score_web_show() {
		 // Requires scoreWebScreen to be set, as Change_menu does just before calling this; start
		 // runs after the screen is made current.
		 getDisplay().setCurrent(scoreWebScreen);
		 scoreWebScreen.start();
	 }
	public void MainMenuShow() {
		 // Guarded because Change_menu sets menustart to null while another screen is up.
		 if (menustart != null) {
			 getDisplay().setCurrent(menustart);
		 }
	}
	
	public void game_show(){
		 getDisplay().setCurrent(gameScreen);
	 }
	 
	public void bag_show(){
		 getDisplay().setCurrent(bagScreen);
	 }
	 
	public void options_show(){
		 // The options, name and access screens put themselves on the display through their own
		 // show method instead of setCurrent here.
		 optionsScreen.show();
	 }
	 
	public void fish_show(){
		 getDisplay().setCurrent(fishScreen);
	 }
	public void base_show(){
		 // prepare is called on the new screen before it is made current; water_show follows the
		 // same order.
		 baseScreen.prepare();
		 getDisplay().setCurrent(baseScreen);
	}
	 
	public void water_show(){
		 waterScreen.prepare();
		 getDisplay().setCurrent(waterScreen);
	}
	 
	public void shop_show(){
		 getDisplay().setCurrent(shopScreen);
	}
	public void Score_show(){
		 getDisplay().setCurrent(scoreScreen);
	}
	public void name_show(){
		nameScreen.show();
	}
	 public void access_show(){
		 accessScreen.show();
	 }
	 public void key_show(){
		 getDisplay().setCurrent(keyScreen);
	 }
	 public void platnik_show() {
		 getDisplay().setCurrent(platnikScreen);
	 }
	 
	/**
	 * Writes every value in the same record layout startApp reads, opening and closing each store
	 * in turn. Ids go upward from 1 in every store, so Save's addRecord fallback puts each value
	 * at its id in a fresh store. Stats record 1 is always written as 0. Per-item stores write
	 * only as many records as groupCounts allows; records beyond a lowered count stay in the store
	 * but are not read back.
	 */
	public void Save_all() {
		Open_rec(statsStore);
		Save(1, Integer.toString(0));
		for (int i = 0; i < groupCounts.length; i++) {
			Save(i+2, Integer.toString(groupCounts[i]));
		}	
		for (int i = 0; i < entryInUse.length; i++) {
			Save(i+7, Integer.toString(entryInUse[i]));
		}
		for (int i = 0; i < bestWeights.length; i++) {
			Save(i+12, Integer.toString(bestWeights[i]));
		}
		Close_rec();
		Open_rec(settingsStore);
		Save(1, Integer.toString(timeOfDay));
		Save(2, Integer.toString(minuteTick));
		Save(3, Integer.toString(attempts));
		Save(4, userName);
		for (int i = 0; i < 7; i++) {
			Save(i+5, Integer.toString(skillLevels[i]));
		}
		Save(12, Integer.toString(penaltyTime[0]));
		Save(13, Integer.toString(penaltyTime[1]));
		Save(14, Integer.toString(gameLevel));
		Save(15, Integer.toString(catchWeight));
		Save(16, savedRecord);
		Close_rec();
		Open_rec(rodStore);
		for (int i = 0; i < groupCounts[0]; i++) {
			Save(i+1, Integer.toString(ownedRods[i]));
		}
		Close_rec();
		Open_rec(reelStore);
		for (int i = 0; i < groupCounts[1]; i++) {
			Save(i+1, Integer.toString(ownedReels[i]));
		}
		Close_rec();
		
		Open_rec(pairStore1);
		for (int i = 0; i < groupCounts[2]; i++) {
			Save(i+1, Integer.toString(pairStats1[i][0]));
		}
		Close_rec();
		
		Open_rec(pairStore2);
		for (int i = 0; i < groupCounts[2]; i++) {
			Save(i+1, Integer.toString(pairStats1[i][1]));
		}
		Close_rec();
		
		Open_rec(pairStore3);
		for (int i = 0; i < groupCounts[3]; i++) {
			Save(i+1, Integer.toString(pairStats2[i][0]));
		}
		Close_rec();
		
		Open_rec(pairStore4);
		for (int i = 0; i < groupCounts[3]; i++) {
			Save(i+1, Integer.toString(pairStats2[i][1]));
		}
		Close_rec();
		
		Open_rec(pairStore5);
		for (int i = 0; i < groupCounts[4]; i++) {
			Save(i+1, Integer.toString(pairStats3[i][0]));
		}
		Close_rec();
		
		Open_rec(pairStore6);
		for (int i = 0; i < groupCounts[4]; i++) {
			Save(i+1, Integer.toString(pairStats3[i][1]));
		}
		Close_rec();
		
	}
	/**
	 * Wraps http_get and passes its result through. An IOException, which here can come only from
	 * closing the stream or connection, gives "", and any other exception gives the string "null".
	 */
	public String run_get(String url) {
		String answer = "";
		try {
			answer = http_get(url);
		} catch (java.io.IOException e) {
		} catch (Exception e) {
			answer = "null";
		}
		return answer;
	}
	/**
	 * Returns -1 for null or any text parseInt rejects, so a stored -1 cannot be told apart from a
	 * failure.
	 */
	public int strToInt(String st) {
		int value = -1;
		try {
			value = Integer.parseInt(st);
		} catch (Exception e) {
			value = -1;
		}
		return value;
	}
	/**
	 * Returns the decoded body on HTTP 200, the string "null" for other status codes and most
	 * failures, and an empty string when no connection can be made or access is refused.
	 */
	public String http_get(String url) throws IOException {
    	HttpConnection c = null;
        InputStream is = null;
        StringBuffer body = new StringBuffer();
		try {
			c = (HttpConnection)Connector.open(url);
			c.setRequestMethod(HttpConnection.GET);
			// Each request asks for the connection to close after the response and for plain text.
			c.setRequestProperty("Connection", "close");
			c.setRequestProperty("User-Agent", "killa_bee");
			c.setRequestProperty("Accept", "text/plain");
			int rc = c.getResponseCode();
			if (rc == HttpConnection.HTTP_OK) {
                is = c.openDataInputStream();
                int ch = 0;
                // Reads one byte at a time until read returns -1; that -1 is appended too, as char
                // 0xFFFF, before the loop test sees it.
                while (ch != -1) {
                	ch = is.read();
                	// map Windows-1251 Cyrillic bytes to Unicode
                	if (ch >= 192 && ch <= 255) {
                		// A byte of 192 becomes 1040 (U+0410) and 255 becomes 1103 (U+044F). Bytes
                		// below 192, ASCII included, pass through unchanged but for Ё and ё.
                		ch+=848;
                	} else if (ch == 168) {
                		ch = 'Ё';
                	} else if (ch == 184) {
                		ch = 'ё';
                	}
                	body.append((char)ch);
                }
                // An empty body leaves only that end character, so the result is an empty string.
                String text = body.toString();
                // drop the char appended for the end-of-stream marker
                text = text.substring(0, text.length()-1);
                return text;
            } else {
            	return "null";
            }
		} catch (ConnectionNotFoundException cnfe) {
			
		} catch (SecurityException se) {
			
		} catch (Exception ex) {
			return "null";
		} finally {
            // Stream and connection are closed on every path, including the early returns; a
            // failure while closing escapes as an IOException.
            if (is != null) {
                is.close();
            }
            if (c != null) {
                c.close();
            }
        }
		return "";
	}
	/**
	 * Percent-encodes every character, ASCII included, in lowercase hex without padding. 'A' gives
	 * "%41", and 'А' (U+0410, 1040) becomes 1040-848 = 192 and "%c0"; 'Ё' and 'ё' give "%a8" and
	 * "%b8". A character below 16 gives a single digit such as "%a".
	 */
	public String httpEncode(String s) {
		StringBuffer encoded = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Unicode Cyrillic back to Windows-1251 byte values
			if (c == 'Ё') {
				c = 168;
			} else if (c == 'ё') {
				c = 184;
			} else if (c > 848) {
				// Any character above 848, not only Cyrillic, is shifted down by 848 before it is
				// encoded.
				c -= 848;
			}
			// No separator or padding is added, so "ab" becomes "%61%62" and the output is always
			// at least three times as long as the input.
			encoded.append("%"+Integer.toHexString(c));
		}
		return encoded.toString();
	}
	/**
	 * Requires menustart to be set; Change_menu nulls it while another screen is active.
	 */
	public void repaintMenu() {
		menustart.repaint();
	}
	// Advances the in-game clock by five minutes and applies hourly and daily changes.
	public void clockTick() {
		// Twelve calls make an hour: the minutes go 0, 5, ..., 55, and the call after 55 resets
		// them to 0 and advances the hour. Before started is true the minutes stay put, but a
		// loaded value of 55 still rolls over.
		if (minuteTick < 55) {
			if (started) minuteTick += 5;
		} else {
			minuteTick = 0;
			// Hour 23 is followed by 0, and that midnight step costs one attempt while hasCredits
			// is set; reaching zero clears hasCredits.
			if (timeOfDay < 23) {
				timeOfDay++;
			} else {
				timeOfDay=0;
				if (hasCredits & attempts > 0) {
					attempts--;
				}
				if (attempts == 0) {
					hasCredits = false;
				}
			}
			if (started || (!deleting || !saving)) {
				// Only the hour and attempts are written here (settings ids 1 and 3); the minute
				// reaches the store only through Save_all.
				Open_rec(settingsStore);
				Save(1, String.valueOf(timeOfDay));
				Save(3, String.valueOf(attempts));
				Close_rec();
			}
		}
		if (timeOfDay < 22 && timeOfDay >= 6) {
			isDaytime = true;
		} else {
			isDaytime = false;
		}
		// penaltyTime holds an hour and a minute. 100 never matches because the hour stays within
		// 0..23, so it means no time is set, and the minute must be a multiple of 5 to ever match.
		// On a match the time is cleared to 100 and saved, and a pending penalty takes 1 (or 2
		// when penaltyDouble) from ratingValues[0] and ratingValues[2].
		if (minuteTick == penaltyTime[1] && timeOfDay == penaltyTime[0]) {		
			penaltyTime[0] = 100;
			penaltyTime[1] = 100;
			Open_rec(settingsStore); 
			Save(12, String.valueOf(penaltyTime[0]));
			Save(13, String.valueOf(penaltyTime[1]));
			Close_rec();
			if (pendingPenalty && !penaltyDouble) {
				ratingValues[0]--;
				ratingValues[2]--;
			}
			if (pendingPenalty && penaltyDouble) {
				ratingValues[0]-=2;
				ratingValues[2]-=2;
			}
			pendingPenalty = false;
			penaltyDouble = false;
		}
		System.gc();
	}
	/**
	 * Frees the images of the screen being left (menu) by pointing its arrays at placeholders,
	 * runs a collection, then loads the image set for the next screen (set). Both use the same
	 * indexes as Change_menu, and only 1 to 8 and 14 touch images. Any exception, such as a
	 * missing resource, ends the call quietly with only the arrays assigned before it.
	 */
	public void Change_pics(int menu, int set) {
		try {
			// nullImage is reloaded on every call because it fills the placeholder arrays below.
			nullImage = Image.createImage("/null.png");
		} catch (Exception e) {
			
		}
		try {
			switch (menu) {
				case 0:break;
				case 1:
					// The arrays keep their lengths but every slot points at nullImage, so the
					// previous bitmaps are no longer referenced from here.
					baitImages = new Image[] { nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage };
					fishImages = new Image[] { nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage };
					waterImages = new Image[] { nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage };
					spinnerImages = new Image[] {nullImage};
					break;
				case 2:
					waterImages = new Image[] { nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage };
					baseImages = new Image[] { nullImage, nullImage, nullImage, nullImage, nullImage, nullImage, nullImage };
					break; 
				case 3:
					prudImages = new Image[] {nullImage,nullImage};
					break;
				case 4:
					itemImages = new Image[] {nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage};
					fishImages = new Image[] { nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage,
						nullImage, nullImage, nullImage, nullImage, nullImage, nullImage };
					break;
				case 5:
					itemImages = new Image[] {nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage };
					break;
				case 6:
					itemImages = new Image[] {nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage};
					break;
				case 7:
					itemImages = new Image[] {nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage};
					score_pics = new Image[] {nullImage};
					break;
				case 8:
					itemImages = new Image[] {nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage};
					score_pics = new Image[] {nullImage};
					break;
				case 9:
					break;
				case 14:
					menuImages = new Image[] {nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage,nullImage};
					break;
			}
			System.gc();
			// One pixel buffer serves every cut. Each getRGB uses offset 0 and a scanlength equal
			// to the cut width, so it needs width*height ints, at most 86*47 = 4042 here. Each
			// createRGBImage runs before the next getRGB overwrites the buffer.
			int[] rgbData = new int[50000];
		switch (set) {
			case 0:
				break;
			case 1:
				spriteSheet = Image.createImage("/pics.png");
					// Ten 10x18 cuts side by side along y 116 from x 0 to 90, then a 2x18 cut at x
					// 100; all keep their alpha because processAlpha is true.
					spriteSheet.getRGB(rgbData, 0, 10, 0, 116, 10, 18);
					Image img4 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 10, 116, 10, 18);
					Image img5 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 20, 116, 10, 18);
					Image img6 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 30, 116, 10, 18);
					Image img7 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 40, 116, 10, 18);
					Image img8 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 50, 116, 10, 18);
					Image img9 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 60, 116, 10, 18);
					Image img10 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 70, 116, 10, 18);
					Image img11 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 80, 116, 10, 18);
					Image img12 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 90, 116, 10, 18);
					Image img13 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 2, 100, 116, 2, 18);
					Image img14 = Image.createRGBImage(rgbData, 2, 18, true);
					
				spriteSheet = null;
				// Only the 16x50 top-left region of speen.png is kept.
				Image speen = Image.createImage("/speen.png");
					speen.getRGB(rgbData, 0, 16, 0, 0, 16, 50);
					Image spinner = Image.createRGBImage(rgbData, 16, 50, true);
				spinnerImages = new Image[] {spinner};
				Image fish1;
				Image fish2;
				Image fish3;
				Image fish4;
				Image fish5;
				Image fish6;
				Image fish7;
				Image fish8;
				Image fish9;
				Image fish10;
				Image fish11;
				Image fish12;
				Image fish13;
				Image fish14;
				Image fish15;
				Image fish16;
				Image fish17;
				Image fish18;
				Image fish19;
				Image fish20;
				Image fish21;
				Image fish22;
				Image fish23;
				Image fish24;
					// 24 rectangles of fishes.png; set 4 repeats the same coordinates, so a change
					// to one must be made in both.
					Image fishes = Image.createImage("/fishes.png");
					fish1 = Image.createImage(fishes, 0, 0, 78, 49, 0);
					fish2 = Image.createImage(fishes, 78, 0, 100, 49, 0);
					fish3 = Image.createImage(fishes, 178, 0, 100, 49, 0);
					fish4= Image.createImage(fishes, 278, 0, 100, 50, 0);
					fish5= Image.createImage(fishes, 0, 49, 100, 50, 0);
					fish6 = Image.createImage(fishes, 100, 49, 90, 50, 0);
					fish7 = Image.createImage(fishes, 190, 49, 95, 50, 0);
					fish8 = Image.createImage(fishes, 285, 50, 74, 50, 0);
					fish9 = Image.createImage(fishes, 0, 99, 100, 50, 0);
					fish10 = Image.createImage(fishes, 100, 99, 100, 50, 0);
					fish11 = Image.createImage(fishes, 200, 99, 100, 28, 0);
					fish12 = Image.createImage(fishes, 0, 149, 100, 50, 0);
					fish13 = Image.createImage(fishes, 100, 149, 100, 50, 0);
					fish14 = Image.createImage(fishes, 200, 149, 100, 40, 0);
					fish15 = Image.createImage(fishes, 0, 199, 100, 50, 0);
					fish16 = Image.createImage(fishes, 300, 100, 72, 50, 0);
					fish17 = Image.createImage(fishes, 100, 199, 100, 50, 0);
					fish18 = Image.createImage(fishes, 200, 189, 100, 29, 0);
					fish19 = Image.createImage(fishes, 100, 249, 100, 36, 0);
					fish20 = Image.createImage(fishes, 200, 245, 86, 50, 0);
					fish21 = Image.createImage(fishes, 200, 127, 100, 22, 0);
					fish22 = Image.createImage(fishes, 300, 150, 81, 49, 0);
					fish23 = Image.createImage(fishes, 200, 218, 100, 27, 0);
					fish24 = Image.createImage(fishes, 0, 249, 100, 50, 0);
				fishImages = new Image[] { fish1, fish2, fish3, fish4, fish5, fish6, fish7, fish8, fish9, fish10, fish11, fish12, fish13, fish14, fish15, fish16, fish17, fish18, fish19, fish20, fish21, fish22, fish23, fish24 };
					// 18 cuts of 27x27. In the third row bait13 takes x 0, bait14 to bait17 take x
					// 54 to 135, and bait18 takes x 27.
					Image baits = Image.createImage("/baits.png");
					Image bait1 = Image.createImage(baits, 0, 0, 27, 27, 0);
					Image bait2 = Image.createImage(baits, 27, 0, 27, 27, 0);
					Image bait3 = Image.createImage(baits, 54, 0, 27, 27, 0);
					Image bait4 = Image.createImage(baits, 81, 0, 27, 27, 0);
					Image bait5 = Image.createImage(baits, 108, 0, 27, 27, 0);
					Image bait6 = Image.createImage(baits, 135, 0, 27, 27, 0);
					Image bait7 = Image.createImage(baits, 0, 27, 27, 27, 0);
					Image bait8 = Image.createImage(baits, 27, 27, 27, 27, 0);
					Image bait9 = Image.createImage(baits, 54, 27, 27, 27, 0);
					Image bait10 = Image.createImage(baits, 81, 27, 27, 27, 0);
					Image bait11 = Image.createImage(baits, 108, 27, 27, 27, 0);
					Image bait12 = Image.createImage(baits, 135, 27, 27, 27, 0);
					Image bait13 = Image.createImage(baits, 0, 54, 27, 27, 0);
					Image bait14 = Image.createImage(baits, 54, 54, 27, 27, 0);
					Image bait15 = Image.createImage(baits, 81, 54, 27, 27, 0);
					Image bait16 = Image.createImage(baits, 108, 54, 27, 27, 0);
					Image bait17 = Image.createImage(baits, 135, 54, 27, 27, 0);
					Image bait18 = Image.createImage(baits, 27, 54, 27, 27, 0);
				baitImages = new Image[]{bait1, bait2, bait3, bait4, bait5, bait6, bait7, bait8, bait9, bait10, bait11, bait12, bait13, bait14, bait15, bait16, bait17, bait18};
				// locationId k puts its day image in slot k and its night image in slot k+4,
				// leaving the other six water slots null; e.g. 2 fills slots 2 and 6. A locationId
				// outside 0 to 3 assigns nothing here.
				switch (locationId) {
					case 0:
						Image prud_water1 = Image.createImage("/prud_water1.png");
						Image plaWater = null;
						Image prWater2 = null;
						Image prWater3 = null;
						Image prud_water1n = Image.createImage("/prud_water1_n.png");
						Image plaWaterNight = null;
						Image prWaterNight2 = null;
						Image prWaterNight3 = null;
						waterImages = new Image[] {prud_water1,plaWater,prWater2,prWater3,prud_water1n,plaWaterNight,prWaterNight2,prWaterNight3,img14, img4, img5, img6, img7, img8, img9, img10, img11, img12, img13};
						break;
					case 1: 
						// These locals are declared under case 0, and Java lets later cases of the
						// same switch assign them, so those declarations must stay where they are.
						plaWater = null;
						Image prud_water2 = Image.createImage("/prud_water2.png");
						prWater2 = null;
						prWater3 = null;
						plaWaterNight = null;
						Image prud_water2n = Image.createImage("/prud_water2_n.png");
						prWaterNight2 = null;
						prWaterNight3 = null;
						waterImages = new Image[] {plaWater,prud_water2,prWater2,prWater3,plaWaterNight,prud_water2n,prWaterNight2,prWaterNight3,img14, img4, img5, img6, img7, img8, img9, img10, img11, img12, img13};
						break;
					case 2:
						plaWater = null;
						prWater2 = null;
						Image prud_water3 = Image.createImage("/prud_water3.png");
						prWater3 = null;
						plaWaterNight = null;
						prWaterNight2 = null;
						Image prud_water3n = Image.createImage("/prud_water3_n.png");
						prWaterNight3 = null;
						waterImages = new Image[] {plaWater,prWater2,prud_water3,prWater3,plaWaterNight,prWaterNight2,prud_water3n,prWaterNight3,img14, img4, img5, img6, img7, img8, img9, img10, img11, img12, img13};
						break;
					case 3:
						plaWater = null;
						prWater2 = null;
						prWater3 = null; 
						Image plat_water = Image.createImage("/plat_water.png");
						plaWaterNight = null;
						prWaterNight2 = null;
						prWaterNight3 = null;
						Image plat_waterN = Image.createImage("/plat_water_n.png");
						waterImages = new Image[] {plaWater,prWater2,prWater3,plat_water,plaWaterNight,prWaterNight2,prWaterNight3,plat_waterN,img14, img4, img5, img6, img7, img8, img9, img10, img11, img12, img13};
						break;
				}
				spinner = null;
				img4 = null;
				img5 = null;
				img6 = null;
				img7 = null;
				img8 = null;
				img9 = null;
				img10 = null;
				img11 = null;
				img12 = null;
				img13 = null;
				break;
			case 2:
				// Reuses the same ten 10x18 cuts and the 2x18 cut as set 1 in slots 8 to 18 of
				// waterImages and leaves the eight water slots null; baseImages gets base.png
				// first, then six cuts.
				Image base = Image.createImage("/base.png");
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 61, 0, 54, 61, 61);
					Image img00 = Image.createRGBImage(rgbData, 61, 61, true);
					
					spriteSheet.getRGB(rgbData, 0, 61, 62, 54, 61, 61);
					Image img01 = Image.createRGBImage(rgbData, 61, 61, true);
					
					spriteSheet.getRGB(rgbData, 0, 61, 125, 54, 61, 62);
					Image img222 = Image.createRGBImage(rgbData, 61, 62, true);
					
					spriteSheet.getRGB(rgbData, 0, 61, 187, 54, 61, 61);
					Image img333 = Image.createRGBImage(rgbData, 61, 61, true);
					
					spriteSheet.getRGB(rgbData, 0, 40, 260, 49, 40, 20);
					Image img444 = Image.createRGBImage(rgbData, 40, 20, true);
					
					spriteSheet.getRGB(rgbData, 0, 61, 190, 117, 61, 61);
					Image img555 = Image.createRGBImage(rgbData, 61, 61, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 0, 116, 10, 18);
					Image img44 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 10, 116, 10, 18);
					Image img55 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 20, 116, 10, 18);
					Image img66 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 30, 116, 10, 18);
					Image img77 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 40, 116, 10, 18);
					Image img88 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 50, 116, 10, 18);
					Image img99 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 60, 116, 10, 18);
					Image img1010 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 70, 116, 10, 18);
					Image img111 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 80, 116, 10, 18);
					Image img122 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 10, 90, 116, 10, 18);
					Image img133 = Image.createRGBImage(rgbData, 10, 18, true);
					
					spriteSheet.getRGB(rgbData, 0, 2, 100, 116, 2, 18);
					Image img144 = Image.createRGBImage(rgbData, 2, 18, true);
					
				spriteSheet = null;
				waterImages = new Image[] {null,null,null,null,null,null,null,null,img144, img44, img55, img66, img77, img88, img99, img1010, img111, img122, img133};
				baseImages = new Image[] {base,img333,img01,img00,img222,img555,img444};
				break;
			case 3:
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 44, 250, 73, 44, 41);
					Image img3 = Image.createRGBImage(rgbData, 44, 41, true);
				Image prud = Image.createImage("/prud.png");
				spriteSheet = null;
				prudImages = new Image[] {prud,img3};
				break;
			case 4:
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 29, 103, 117, 29, 13);
					Image arrowRight = Image.createRGBImage(rgbData, 29, 13, true);
					// TRANS_ROT180 of the one 29x13 cut gives arrowLeft; sets 5 and 6 add ROT90
					// and ROT270, which come out 13 wide and 29 tall.
					Image arrowLeft = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT180);
				spriteSheet = null;
				// Only slots 8 and 9 are set for this screen; the rest stay null.
				itemImages = new Image[] {null,null,null,null,null,null,null,null,arrowRight,arrowLeft};
				Image fishes2 = Image.createImage("/fishes.png");
					// fish1 to fish24 here are the locals declared under set 1, and the arrow
					// locals declared here are reused in sets 5 to 8; they all share one switch
					// block, so wrapping a case in its own braces would stop the later cases
					// compiling.
					fish1 = Image.createImage(fishes2, 0, 0, 78, 49, 0);
					fish2 = Image.createImage(fishes2, 78, 0, 100, 49, 0);
					fish3 = Image.createImage(fishes2, 178, 0, 100, 49, 0);
					fish4= Image.createImage(fishes2, 278, 0, 100, 50, 0);
					fish5= Image.createImage(fishes2, 0, 49, 100, 50, 0);
					fish6 = Image.createImage(fishes2, 100, 49, 90, 50, 0);
					fish7 = Image.createImage(fishes2, 190, 49, 95, 50, 0);
					fish8 = Image.createImage(fishes2, 285, 50, 74, 50, 0);
					fish9 = Image.createImage(fishes2, 0, 99, 100, 50, 0);
					fish10 = Image.createImage(fishes2, 100, 99, 100, 50, 0);
					fish11 = Image.createImage(fishes2, 200, 99, 100, 28, 0);
					 fish12 = Image.createImage(fishes2, 0, 149, 100, 50, 0);
					 fish13 = Image.createImage(fishes2, 100, 149, 100, 50, 0);
					 fish14 = Image.createImage(fishes2, 200, 149, 100, 40, 0);
					 fish15 = Image.createImage(fishes2, 0, 199, 100, 50, 0);
					 fish16 = Image.createImage(fishes2, 300, 100, 72, 50, 0);
					 fish17 = Image.createImage(fishes2, 100, 199, 100, 50, 0);
					 fish18 = Image.createImage(fishes2, 200, 189, 100, 29, 0);
					 fish19 = Image.createImage(fishes2, 100, 249, 100, 36, 0);
					 fish20 = Image.createImage(fishes2, 200, 245, 86, 50, 0);
					 fish21 = Image.createImage(fishes2, 200, 127, 100, 22, 0);
					fish22 = Image.createImage(fishes2, 300, 150, 81, 49, 0);
					fish23 = Image.createImage(fishes2, 200, 218, 100, 27, 0);
					fish24 = Image.createImage(fishes2, 0, 249, 100, 50, 0);
				fishImages = new Image[] { fish1, fish2, fish3, fish4, fish5, fish6, fish7, fish8, fish9, fish10, fish11, fish12, fish13, fish14, fish15, fish16, fish17, fish18, fish19, fish20, fish21, fish22, fish23, fish24 };
				break;
			case 5:
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 29, 103, 117, 29, 13);
					arrowRight = Image.createRGBImage(rgbData, 29, 13, true);
					Image arrowDown = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT90);
					Image arrowUp = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT270);
					arrowLeft = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT180);
				spriteSheet = null;
				Image itemsSmall = Image.createImage("/items_small.png");
					Image smallbonus1 = Image.createImage(itemsSmall, 0, 0, 24, 35, 0);
					Image smallbonus2 = Image.createImage(itemsSmall, 25, 0, 24, 35, 0);
					Image smallbonus3 = Image.createImage(itemsSmall, 49, 0, 24, 35, 0);
					Image smallbonus4 = Image.createImage(itemsSmall, 74, 0, 24, 35, 0);
					Image smallbonus5 = Image.createImage(itemsSmall, 99, 0, 27, 35, 0);
					Image smallbonus6 = Image.createImage(itemsSmall, 126, 0, 24, 35, 0);
				itemImages = new Image[] { smallbonus1, smallbonus2, smallbonus3, smallbonus4, smallbonus5, smallbonus6, arrowUp, arrowDown, arrowRight, arrowLeft };
				break;
			case 6:
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 29, 103, 117, 29, 13);
					arrowRight = Image.createRGBImage(rgbData, 29, 13, true);
					arrowDown = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT90);
					arrowUp = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT270);
					arrowLeft = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT180);
				spriteSheet = null;
					itemsSmall = Image.createImage("/items_small.png");
					smallbonus1 = Image.createImage(itemsSmall, 0, 0, 24, 35, 0);
					smallbonus2 = Image.createImage(itemsSmall, 25, 0, 24, 35, 0);
					smallbonus3 = Image.createImage(itemsSmall, 49, 0, 24, 35, 0);
					smallbonus4 = Image.createImage(itemsSmall, 74, 0, 24, 35, 0);
					smallbonus5 = Image.createImage(itemsSmall, 99, 0, 27, 35, 0);
					smallbonus6 = Image.createImage(itemsSmall, 126, 0, 24, 35, 0);
				itemImages = new Image[] { smallbonus1, smallbonus2, smallbonus3, smallbonus4, smallbonus5, smallbonus6, arrowUp, arrowDown, arrowRight, arrowLeft };
				break;
			case 7:
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 29, 103, 117, 29, 13);
					arrowRight = Image.createRGBImage(rgbData, 29, 13, true);
					arrowDown = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT90);
				spriteSheet = null;
				
				// Only slot 7 is filled here, and set 8 fills only slot 6.
				itemImages = new Image[] { null, null, null, null, null, null, null, arrowDown, null, null};
				Image score = Image.createImage("/score.png");
				score_pics = new Image[] {score};
				break;
			case 8:
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 29, 103, 117, 29, 13);
					arrowRight = Image.createRGBImage(rgbData, 29, 13, true);
					arrowUp = Image.createImage(arrowRight,0,0,29,13,Sprite.TRANS_ROT270);
				spriteSheet = null;
				itemImages = new Image[] { null, null, null, null, null, null, arrowUp, null, null, null };
				score = Image.createImage("/score.png");
				score_pics = new Image[] {score};
				break;
			case 9:
				break;
			case 14:
				Image menuPic = Image.createImage("/menu.png");
				Image splash = Image.createImage("/splash.png");
				spriteSheet = Image.createImage("/pics.png");
					spriteSheet.getRGB(rgbData, 0, 49, 0, 0, 49, 54);
					Image img = Image.createRGBImage(rgbData, 49, 54, true);
					
					
					spriteSheet.getRGB(rgbData, 0, 50, 50, 0, 50, 50);
					Image img22 = Image.createRGBImage(rgbData, 50, 50, true);
					
					spriteSheet.getRGB(rgbData, 0, 49, 100, 0, 49, 40);
					Image img33 = Image.createRGBImage(rgbData, 49, 40, true);
					
					spriteSheet.getRGB(rgbData, 0, 30, 150, 0, 30, 30);
					Image menuIcon4 = Image.createRGBImage(rgbData, 30, 30, true);
					
					spriteSheet.getRGB(rgbData, 0, 86, 181, 0, 86, 47);
					Image menuIcon5 = Image.createRGBImage(rgbData, 86, 47, true);
					
					spriteSheet.getRGB(rgbData, 0, 30, 268, 0, 30, 35);
					Image menuIcon6 = Image.createRGBImage(rgbData, 30, 35, true);
				// Eight menu images: six cuts from the top row of pics.png, then menu.png and
				// splash.png.
				menuImages = new Image[] {img,img22,img33,menuIcon4,menuIcon5,menuIcon6,menuPic, splash};
				break;	
		}
		} catch (Exception e) {
			
		}
	}
	/**
	 * Switches screens by index: 1 WaterScreen, 2 BaseScreen, 3 GameScreen, 4 FishScreen, 5
	 * BagScreen, 6 ShopScreen, 7 ScoreScreen, 8 ScoreWebScreen, 9 PlatnikScreen, 10 AccessScreen,
	 * 11 KeyScreen, 12 NameScreen, 13 OptionsScreen, 14 MainMenuScreen, 0 none. The old screen's
	 * field is dropped first, then Change_pics frees its images and loads the next set, and only
	 * then is the new screen built and shown, so its images exist when its constructor runs.
	 */
	public void Change_menu(int from, int to) {
		switch (from) {
			case 0:
				break;
			case 1: waterScreen = null; break; 
			case 2: baseScreen = null; break;
			case 3: gameScreen = null;break;
			case 4: fishScreen = null;  break;
			case 5: bagScreen = null;break;
			case 6: shopScreen = null;break;
			case 7: scoreScreen = null;break;
			case 8: scoreWebScreen = null;break;
			case 9: platnikScreen = null;break;
			case 10: accessScreen = null;  break;
			case 11: keyScreen = null;break;
			case 12: nameScreen = null;break;
			case 13: optionsScreen = null;break;
			case 14: menustart = null;  break;
		}
		Change_pics(from, to);
		switch (to) {
			case 0:
				break;
			case 1: waterScreen = new WaterScreen(this);water_show();  break; 
			case 2: baseScreen = new BaseScreen(this); base_show();break;
			case 3: gameScreen = new GameScreen(this); game_show();break;
			case 4: fishScreen = new FishScreen(this); fish_show();  break;
			case 5: bagScreen = new BagScreen(this); bag_show();break;
			case 6: shopScreen = new ShopScreen(this); shop_show();break;
			case 7: scoreScreen = new ScoreScreen(this); Score_show();break;
			case 8: scoreWebScreen = new ScoreWebScreen(this); score_web_show();break;
			case 9: platnikScreen = new PlatnikScreen(this); platnik_show();break;
			case 10: accessScreen = new AccessScreen(this); access_show();  break;
			case 11: keyScreen = new KeyScreen(this); key_show();break;
			case 12: nameScreen = new NameScreen(this); name_show();break;
			case 13: optionsScreen = new OptionsScreen(this);options_show();break;
			case 14: menustart = new MainMenuScreen(this); MainMenuShow();  break;
		}
		System.gc();
	}
}
