/*
 * Runs the whole browser in this JVM against a stub master and stub game servers started as a
 * separate process, then drives the shared frame from the test thread. Every Swing change goes
 * through invokeAndWait, and results that arrive later are polled with waitFor. All tests share
 * one frame and server table, so each test that filters, replaces or clears the list puts it back,
 * leaving three rows for the others. The Dutch case runs this class's main in a fresh JVM whose
 * working directory is a temporary folder with its own lib files.
 */
package alx.wswbrowser.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import alx.wswbrowser.Main;
import alx.wswbrowser.Translator.DutchTranslationResource;
import alx.wswbrowser.Translator.EnglishTranslationResource;
import alx.wswbrowser.Translator.FrenchTranslationResource;
import alx.wswbrowser.Translator.GermanTranslationResource;
import alx.wswbrowser.server.GameServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the browser, started as Main starts it, against stubs/WarsowServers.java. */
public class WswBrowserTest {
	/**
	 * This is the launcher of the running JVM, so the stub and the second browser run on the same
	 * Java; the stub is started as a single source file.
	 */
	private static final String JAVA = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
	private static Process servers;
	private static WswBFrame frame;
	private static ServerTable table;

	@BeforeClass
	public static void startServersAndBrowser() throws Exception {
		servers = new ProcessBuilder(JAVA, "stubs/WarsowServers.java", "src/test/resources/servers.txt").redirectErrorStream(true).start();
		// The stub prints its ready line only after all its sockets are bound, so reading it first
		// keeps the refresh from querying ports nobody listens on yet.
		assertTrue(new BufferedReader(new InputStreamReader(servers.getInputStream())).readLine().startsWith("ready"));
		Main.main();  // lib/wswBrowser.properties: refreshOnLoad=yes
		frame = WswBFrame.getInstance();
		table = frame.getServerTable();
		// The refresh on load may finish after main returns, so setup waits, for up to about ten
		// seconds, until all three stub servers are listed.
		waitFor(() -> table.getRowCount() == 3);
	}

	@AfterClass
	public static void stopServers() {
		// Destroying the stub ends it and frees its UDP ports; the browser frame lasts until this
		// JVM ends.
		servers.destroy();
	}

	@Test
	public void startOpensWholeWindowAndRefreshes() {
		assertEquals("wswBrowser - A Lightweight Server browser for Warsow.net", frame.getTitle());
		assertEquals(60, find(frame, JLabel.class, label -> label.getIcon() != null).getIcon().getIconHeight());
		// Each string is the menu text followed by each item as text=action command, in the form
		// built by menus.
		assertEquals(Arrays.asList("File: Exit=EXIT", "Options: Refresh Servers=REFRESH Join Server=FIGHT", "Help: About=DISPLAY_ABOUT"), menus(frame.getJMenuBar()));
		button(frame, "Fight!");
		button(frame, "Refresh Servers");
		find(frame, FilterPanel.class);
		find(frame, ClientInfo.class);
		find(frame, ServerInfo.class);
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void refreshListsEachServerSortedByPing() throws Exception {
		// An identity set is used, so a server object rebuilt by the refresh counts as new even if
		// it equals an old one.
		Set<GameServer> before = Collections.newSetFromMap(new IdentityHashMap<GameServer, Boolean>());
		before.addAll(servers());
		onEdt(() -> button(frame, "Refresh Servers").doClick());
		// The refresh is done once no shown server object is one seen before, that is, once every
		// row came from the new refresh.
		waitFor(() -> servers().stream().noneMatch(before::contains));
		assertEquals(3, table.getRowCount());
		assertTrue(table.getValueAt(0, 1).toString().contains("<font color=#ff0000>Rocket "));
		assertEquals(Arrays.asList("2 / 2", "127.0.0.1:27921", "wdm2"), row(0).subList(2, 5));
		assertEquals(Arrays.asList("3 / 16", "127.0.0.1:27922", "wdm1"), row(1).subList(2, 5));
		assertEquals(Arrays.asList("0 / 12", "127.0.0.1:27923", "wctf1"), row(2).subList(2, 5));
		// Column 0 holds the ping, so ascending values show the sort; equal pings are allowed.
		int fast = Integer.parseInt(row(0).get(0)), middle = Integer.parseInt(row(1).get(0)), slow = Integer.parseInt(row(2).get(0));
		assertTrue(fast <= middle && middle <= slow);
	}

	@Test
	public void replacedOrClearedServerListStaysFiltered() throws Exception {
		List<GameServer> shown = servers();
		try {
			// Only the last two servers are shown, which checks that the filtered table follows a
			// list replaced through setServerList.
			onEdt(() -> Controller.getInstance().setServerList(new ArrayList<GameServer>(shown.subList(1, 3))));
			assertEquals(Arrays.asList("127.0.0.1:27922", "127.0.0.1:27923"), addresses());
			select(1);
			// View row 1 of the shortened list is the third server of the full one.
			assertEquals(shown.get(2), table.getSelectedServer());
			onEdt(table::clear);
			assertEquals(0, table.getRowCount());
		} finally {
			// The full list is restored even on failure, because the other tests expect three
			// rows.
			onEdt(() -> Controller.getInstance().setServerList(shown));
		}
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void selectingServerShowsPlayersAndAllItsKeys() throws Exception {
		select(1);
		ClientTable players = find(frame, ClientTable.class);
		assertEquals("Players 3 / 16 max. clients", find(find(frame, ClientInfo.class), JLabel.class).getText());
		assertEquals(Arrays.asList("Score", "Player name", "Ping", "Team"), columns(players.getModel()));
		// Players are expected highest score first, with their names as HTML from the colour
		// parser.
		assertEquals(Arrays.asList(
				Arrays.asList("25", "<html><font color=#000000> Walker ", "38", "Players"),
				Arrays.asList("8", "<html><font color=#000000> </font><font color=#ff8c00>Bot_Viciious ", "0", "Red"),
				Arrays.asList("3", "<html><font color=#000000> </font><font color=#ff8c00>Bot_Sid ", "0", "Players")), rows(players.getModel()));
		TableModel info = find(frame, ADVServerTable.class).getModel();
		List<String> keys = new ArrayList<String>();
		for (List<String> row : rows(info))
			keys.add(row.get(0));
		// Every info key is expected in alphabetical order, which puts mapname at row 4.
		assertEquals(Arrays.asList("b", "clients", "g_gametype", "ip", "mapname", "ping", "port", "protocol", "sv_battleye", "sv_hostname", "sv_maxclients", "sv_skilllevel"), keys);
		assertEquals(Arrays.asList("mapname", "wdm1"), rows(info).get(4));
	}

	@Test
	public void filterPanelNarrowsTable() throws Exception {
		FilterPanel filter = find(frame, FilterPanel.class);
		try {
			// Each option is clicked twice, the second time in finally, so the shared table is
			// unfiltered again.
			onEdt(filter.noBots::doClick);
			assertEquals(Arrays.asList("127.0.0.1:27921", "127.0.0.1:27923"), addresses());
		} finally {
			onEdt(filter.noBots::doClick);
		}
		try {
			// setText fires no key events, so typeName calls the key listeners itself; despite the
			// colour code and the lower case, the text still matches the player Walker on 27922.
			onEdt(() -> typeName(filter, "^1walk"));
			assertEquals(Arrays.asList("127.0.0.1:27922"), addresses());
		} finally {
			onEdt(() -> typeName(filter, ""));
		}
		assertEquals(3, table.getRowCount());
	}

	@Test
	public void fightStartsWarsowOnSelectedServer() throws Exception {
		Path log = Paths.get("stubs/warsow.log");
		// The old log is deleted so that waitFor sees only this launch.
		Files.deleteIfExists(log);
		select(2);
		onEdt(() -> button(frame, "Fight!").doClick());
		waitFor(() -> Files.exists(log));
		// The log must hold exactly the connect argument for the selected server in row 2.
		waitFor(() -> read(log).equals(Arrays.asList("+connect 127.0.0.1:27923")));

		onEdt(table::clearSelection);
		// The click is queued rather than waited for, so this thread stays free to find and close
		// the No Server! dialog even if the click stays inside it.
		SwingUtilities.invokeLater(() -> button(frame, "Fight!").doClick());
		closeDialog("No Server!");
		// The log still has one line: with nothing selected, no second game was started.
		assertEquals(1, read(log).size());
	}

	@Test
	public void middleClickAndDetailsCopyAddress() throws Exception {
		// A synthetic middle click two pixels into row 1 copies that server's address.
		onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON2_DOWN_MASK,
				10, table.getCellRect(1, 0, true).y + 2, 1, false, MouseEvent.BUTTON2)));
		assertEquals("127.0.0.1:27922", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		onEdt(() -> table.actionPerformed(new ActionEvent(table, 0, "CopyDetails")));
		// CopyDetails copies the host name and the address, joined by a dash.
		assertEquals("Bot Deathmatch - 127.0.0.1:27922", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void aboutMenuShowsAboutDialog() throws Exception {
		// Menu 2, item 0 is Help, About, as the start test lists it.
		SwingUtilities.invokeLater(() -> frame.getJMenuBar().getMenu(2).getItem(0).doClick());
		closeDialog("About!");
	}

	@Test
	public void everyTranslationHasText() {
		// Every key of each of the four bundles must map to non-empty text; the failure message
		// names the bundle and the key.
		for (ListResourceBundle language : Arrays.asList(new DutchTranslationResource(), new EnglishTranslationResource(), new FrenchTranslationResource(), new GermanTranslationResource()))
			for (String key : Collections.list(language.getKeys()))
				assertNotEquals(language.getClass().getSimpleName() + ": " + key, "", language.getString(key));
	}

	/** Dutch settings in a folder of its own: the labels are Dutch, and File, Exit ends the program. */
	@Test
	public void dutchLabelsAndExitInOwnProcess() throws Exception {
		// The temporary folder becomes the working directory and holds a copy of the menu file
		// plus Dutch settings with refresh on load turned off.
		Path dir = Files.createTempDirectory("wswbrowser");
		Files.createDirectories(dir.resolve("lib/menu"));
		Files.copy(Paths.get("lib/menu/MenuItems.xml"), dir.resolve("lib/menu/MenuItems.xml"));
		Files.write(dir.resolve("lib/wswBrowser.properties"), Arrays.asList("language=Dutch", "refreshOnLoad=no"));
		// Runs this class's main in a new JVM with the same class path, and its output goes to
		// browser.log in that folder.
		Process browser = new ProcessBuilder(JAVA, "-cp", System.getProperty("java.class.path"), WswBrowserTest.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("browser.log").toFile()).start();
		try {
			assertTrue(browser.waitFor(60, TimeUnit.SECONDS));
			// Exit value 0 means the labels matched and Exit ended the program; main exits with 2
			// or 3 otherwise.
			assertEquals(0, browser.exitValue());
		} finally {
			// Kills the process if it is still running, as it would be after a timeout.
			browser.destroyForcibly();
		}
	}

	/**
	 * Entry point of the second JVM: it exits with 2 for any wrong Dutch label and with 3 if
	 * clicking Exit returns.
	 */
	public static void main(String... args) throws Exception {
		Main.main();
		WswBFrame dutch = WswBFrame.getInstance();
		JMenu file = dutch.getJMenuBar().getMenu(0);
		if (!dutch.getTitle().equals("wswBrowser - Een Lichtgewicht Server browser voor Warsow.net") || !file.getText().equals("Bestand")
				|| !file.getItem(0).getText().equals("Afsluiten") || find(dutch, JButton.class, button -> button.getText().equals("Vecht")) == null)
			System.exit(2);
		// Exit is clicked on the event thread; if that ends the JVM, the next line never runs.
		SwingUtilities.invokeAndWait(file.getItem(0)::doClick);
		System.exit(3);  // Exit did not end the program
	}

	/**
	 * Searches depth first in component order: each child is tested before its own children, and
	 * the first match is returned, or null if there is none.
	 */
	private static <T extends Component> T find(Container parent, Class<T> type, Predicate<T> match) {
		for (Component child : parent.getComponents()) {
			if (type.isInstance(child) && match.test(type.cast(child)))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type, match) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static <T extends Component> T find(Container parent, Class<T> type) {
		T found = find(parent, type, component -> true);
		// Fails with the class name when no component of that type exists.
		assertNotNull(type.getSimpleName(), found);
		return found;
	}

	private static JButton button(Container parent, String text) {
		JButton found = find(parent, JButton.class, button -> button.getText().equals(text));
		assertNotNull(text, found);
		return found;
	}

	private static void typeName(FilterPanel filter, String text) {
		filter.nameFilter.setText(text);
		for (KeyListener listener : filter.nameFilter.getKeyListeners())
			listener.keyReleased(new KeyEvent(filter.nameFilter, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Builds one "Menu: Item=COMMAND ..." string per menu, in menu-bar order.
	 */
	private static List<String> menus(JMenuBar bar) {
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			String menu = bar.getMenu(i).getText() + ":";
			for (int j = 0; j < bar.getMenu(i).getItemCount(); j++)
				menu += " " + bar.getMenu(i).getItem(j).getText() + "=" + bar.getMenu(i).getItem(j).getActionCommand();
			menus.add(menu);
		}
		return menus;
	}

	/**
	 * Returns the server objects in table row order, read through the filtered model.
	 */
	private static List<GameServer> servers() {
		List<GameServer> servers = new ArrayList<GameServer>();
		for (int i = 0; i < table.getRowCount(); i++)
			servers.add(((ServerFilterTableModel) table.getModel()).getGameServerAt(i));
		return servers;
	}

	private static List<String> addresses() {
		List<String> addresses = new ArrayList<String>();
		// Column 3 holds host:port.
		for (List<String> row : rows(table.getModel()))
			addresses.add(row.get(3));
		return addresses;
	}

	private static List<String> row(int row) {
		return rows(table.getModel()).get(row);
	}

	private static List<List<String>> rows(TableModel model) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (int i = 0; i < model.getRowCount(); i++) {
			List<String> row = new ArrayList<String>();
			for (int j = 0; j < model.getColumnCount(); j++)
				row.add(String.valueOf(model.getValueAt(i, j)));
			rows.add(row);
		}
		return rows;
	}

	private static List<String> columns(TableModel model) {
		List<String> columns = new ArrayList<String>();
		for (int j = 0; j < model.getColumnCount(); j++)
			columns.add(model.getColumnName(j));
		return columns;
	}

	private static List<String> read(Path file) {
		try {
			// Checked exceptions become an AssertionError, so read can be used inside the waitFor
			// lambdas.
			return Files.readAllLines(file);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void select(int row) throws Exception {
		onEdt(() -> table.getSelectionModel().setSelectionInterval(row, row));
	}

	private static void closeDialog(String title) throws Exception {
		// A one-element array holds the result because the lambda cannot assign a local; if
		// several showing dialogs carry the title, the last one found is disposed, on the event
		// thread.
		JDialog[] dialog = new JDialog[1];
		waitFor(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals(title))
					dialog[0] = (JDialog) window;
			return dialog[0] != null;
		});
		onEdt(dialog[0]::dispose);
	}

	private static void onEdt(Runnable runnable) throws Exception {
		// Runs on the event thread and waits; an exception thrown inside reaches the caller
		// wrapped in InvocationTargetException.
		SwingUtilities.invokeAndWait(runnable);
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, about ten seconds in all, then asserts once more so
		// that a late success still passes.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
