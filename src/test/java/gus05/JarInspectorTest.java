/*
 * Builds the main panel through the manager and drives its query, folder and search toggle as a
 * user would, finding widgets by type and by their position among widgets of that type. The test
 * writes its jars into the app's folder; scanFolder lays out a jar, a jar in a subfolder and a
 * zip, so that only some entries in the jars give rows. A search ends some time after the click,
 * so search() polls until the toggle is back at its idle text, then flushes pending Swing work
 * before rows() reads the table. The query, criterion and drop helpers are also used by AppDriver,
 * which fills the query in a child process for the next start.
 */
package gus05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gus05.framework.core.App;
import gus05.framework.core.Outside;
import gus05.framework.features.Filter;
import gus05.framework.features.Transform;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.FileOutputStream;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.Before;
import org.junit.Test;

/**
 * The jar inspector's main panel, as the program joins its query gui, engine and result gui.
 */
public class JarInspectorTest {

	private File dir;
	private App app;

	@Before
	public void setUp() throws Exception {
		dir = TestSupport.tempDir();
		app = TestSupport.newApp(dir);
	}

	private JComponent mainPanel() throws Exception {
		// Each call builds a new panel, since each lookup makes a new entity.
		return Outside.service(app, "gus.java.jarinspector.app1.maingui1").gui();
	}

	/** A jar holding each entry name followed by its properties text. */
	static void jar(File file, String... entries) throws Exception {
		file.getParentFile().mkdirs();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
			// Arguments come in pairs, name then content; an odd count fails on entries[i + 1].
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new JarEntry(entries[i]));
				// One byte per character, so É and è are written as single bytes.
				out.write(entries[i + 1].getBytes("ISO-8859-1"));
			}
		}
	}

	private File scanFolder() throws Exception {
		File folder = new File(dir, "scan");
		// a.jar holds one entry that matches and two whose names do not end with app.properties.
		jar(new File(folder, "a.jar"), "conf/app.properties", "name=\u00c9l\u00e8ve\nversion=1.0", "other.properties", "name=x", "readme.txt", "name=y");
		// In a subfolder, so that the scan has to go down into folders; nickname has an empty
		// value and still gives a row.
		jar(new File(folder, "sub/b.jar"), "b/app.properties", "username=jean\nport=80\nnickname=");
		// A zip with a matching entry name, which must give no row.
		jar(new File(folder, "c.zip"), "app.properties", "name=z");
		return folder;
	}

	/** Sets one criterion row of the query: 0 entry, 1 field, 2 value. */
	static void criterion(Component root, int row, String choice, String text) {
		// Relies on the combo boxes and the text fields appearing in the same order, one of each
		// per criterion row.
		TestSupport.find(root, JComboBox.class).get(row).setSelectedItem(choice);
		TestSupport.find(root, JTextField.class).get(row).setText(text);
	}

	static void drop(Component root, final File folder) {
		for (JLabel label : TestSupport.find(root, JLabel.class)) {
			// A label with no transfer handler is not a drop target.
			if (label.getTransferHandler() == null) continue;
			Transferable files = new Transferable() {
				public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.javaFileListFlavor}; }
				public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.javaFileListFlavor.equals(f); }
				public Object getTransferData(DataFlavor f) { return Collections.singletonList(folder); }
			};
			// importData is called directly with a list holding only the folder; the first label
			// that accepts it ends the loop.
			if (label.getTransferHandler().importData(new TransferHandler.TransferSupport(label, files))) return;
		}
		throw new AssertionError("no drop target took the folder");
	}

	/** The query that AppDriver leaves for the next start. */
	static void fillQuery(Component root, File folder) {
		// Upper-case NAME, so that the next start must bring the text back exactly as typed.
		criterion(root, 0, "ends with", "app.properties");
		criterion(root, 1, "contains", "NAME");
		TestSupport.find(root, JRadioButton.class).get(1).setSelected(true);
		drop(root, folder);
	}

	/**
	 * Clicks the toggle, then waits until it reads perform search again and is no longer selected,
	 * which means the search has ended, then flushes so that the table updates are in.
	 */
	private static void search(JComponent panel) throws Exception {
		final JToggleButton button = TestSupport.button(panel, JToggleButton.class, "perform search");
		button.doClick();
		TestSupport.waitFor(() -> button.getText().equals("perform search") && !button.isSelected());
		TestSupport.flush();
	}

	private static String rows(JComponent panel) {
		JTable table = TestSupport.find(panel, JTable.class).get(0);
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < table.getRowCount(); r++) {
			// The first four columns of each row joined by |: jar path, entry, key and value, one
			// line per row.
			for (int c = 0; c < 4; c++) s.append(c == 0 ? "" : "|").append(table.getValueAt(r, c));
			s.append("\n");
		}
		return s.toString();
	}

	@Test
	public void searchListsTheMatchingKeysAndValuesOfTheJarsInTheFolder() throws Exception {
		File folder = scanFolder();
		JComponent panel = mainPanel();
		final JButton load = TestSupport.button(panel, JButton.class, "load");
		// Clicked on another thread because the load dialog is modal and would block the caller
		// until it closes.
		new Thread(() -> load.doClick()).start();
		TestSupport.waitFor(() -> TestSupport.showingDialog() != null);
		JDialog dialog = TestSupport.showingDialog();
		assertEquals("load", dialog.getTitle());
		final JFileChooser chooser = TestSupport.find(dialog, JFileChooser.class).get(0);
		// Selection and approval run on the event thread; approving closes the dialog and hands
		// the folder to the panel.
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
		// The panel shows the name of the chosen folder, scan, once the folder is loaded.
		TestSupport.waitFor(() -> TestSupport.texts(panel).contains("scan"));

		criterion(panel, 0, "ends with", "app.properties");
		// Keys containing name: name in a.jar, username and nickname in b.jar; port and version
		// give no row.
		criterion(panel, 1, "contains", "name");
		search(panel);

		String a = new File(folder, "a.jar").getPath(), b = new File(folder, "sub/b.jar").getPath();
		String rows = rows(panel);
		assertTrue(rows, rows.contains(a + "|conf/app.properties|name|\u00c9l\u00e8ve\n"));
		assertTrue(rows, rows.contains(b + "|b/app.properties|username|jean\n"));
		assertTrue(rows, rows.contains(b + "|b/app.properties|nickname|\n"));
		// Exactly three rows, with no row from other.properties, readme.txt or c.zip.
		assertEquals(3, rows.split("\n").length);
		String text = TestSupport.find(panel, JTextArea.class).get(0).getText();
		// The text area holds the same rows, separated by tabs.
		assertTrue(text, text.contains(a + "\tconf/app.properties\tname\t\u00c9l\u00e8ve\n"));
		assertEquals(3, text.split("\n").length);
		assertTrue(TestSupport.texts(panel).contains(" Result number : 3"));
		// each jar is closed once read
		String open = "";
		// Lists the process's open file descriptors through /proc, which Linux provides; no file
		// in the scanned folder may still be open.
		for (File fd : new File("/proc/self/fd").listFiles()) open += fd.getCanonicalPath() + "\n";
		assertFalse(open, open.contains(folder.getPath()));

		// a value criterion, with case and diacritics ignored
		criterion(panel, 2, "equals", "ELEVE");
		// The same second radio button that fillQuery selects.
		TestSupport.find(panel, JRadioButton.class).get(1).setSelected(true);
		search(panel);
		// Only Élève equals ELEVE once case and diacritics are ignored, so a single row remains.
		assertEquals(a + "|conf/app.properties|name|\u00c9l\u00e8ve\n", rows(panel));
	}

	@Test
	public void eachRuleTypeWithItsIgnoreCaseAndDiacriticsVariants() throws Exception {
		// rule1 turns a text rule into a Filter: a type, an optional _i or _n, a colon, then the
		// operand.
		Transform rule = (Transform) Outside.resource(app, "gus.filter.string.build.rule1");
		// Each row holds a rule, a value that must match and a value that must not; null skips
		// that check.
		String[][] cases = {
			// rule, matching value, value that does not match
			{"eq:Abc", "Abc", "abc"}, {"eq_i:Abc", "aBC", "abd"}, {"eq_n:\u00c9t\u00e9", "ete", "et"},
			{"co:b", "abc", "ABC"}, {"co_i:B", "abc", "xyz"}, {"co_n:\u00e9", "cafE", "cafa"},
			{"st:ab", "abc", "cab"}, {"st_i:AB", "abc", "cab"}, {"st_n:\u00c9c", "ecole", "lecole"},
			{"en:bc", "abc", "bca"}, {"en_i:BC", "abc", "bca"}, {"en_n:\u00e9", "cafe", "cafa"},
			{"aothem:a c", "cba", "ab"}, {"aothem_i:A C", "cba", "ab"}, {"aothem_n:\u00e0 c", "CBA", "ab"},
			{"oothem:x c", "abc", "ab"}, {"oothem_i:X C", "abc", "ab"}, {"oothem_n:\u00e7", "C", "ab"},
			{"all:", "x", null}, {"none:", null, "x"},
		};
		for (String[] c : cases) {
			Filter filter = (Filter) rule.transform(c[0]);
			if (c[1] != null) assertTrue(c[0] + " " + c[1], filter.filter(c[1]));
			if (c[2] != null) assertFalse(c[0] + " " + c[2], filter.filter(c[2]));
		}
		try {
			// An unknown rule type fails with the whole rule in the message.
			rule.transform("zz:a");
			fail();
		}
		catch (Exception e) {
			assertEquals("Invalid rule: zz:a", e.getMessage());
		}
	}

	/** The main panel on a folder holding one jar of 100 .properties entries. */
	private JComponent manyEntries() throws Exception {
		// 200 slots make 100 pairs: names e0.properties, e2.properties up to e198.properties, each
		// with content key=v.
		String[] entries = new String[200];
		for (int i = 0; i < entries.length; i += 2) {
			entries[i] = "e" + i + ".properties";
			entries[i + 1] = "key=v";
		}
		jar(new File(dir, "scan/many.jar"), entries);
		JComponent panel = mainPanel();
		// With the default query each of the 100 entries gives one row, as the later test counts.
		drop(panel, new File(dir, "scan"));
		return panel;
	}

	@Test
	public void theSameButtonInterruptsARunningSearch() throws Exception {
		final JComponent panel = manyEntries();
		final JToggleButton button = TestSupport.button(panel, JToggleButton.class, "perform search");
		// the first result presses the button again
		final JTable table = TestSupport.find(panel, JTable.class).get(0);
		// When the first row arrives while the button reads interrupt search, a second click stops
		// the scan.
		table.getModel().addTableModelListener(e -> {
			if (table.getRowCount() == 1 && button.getText().equals("interrupt search")) button.doClick();
		});
		search(panel);
		// Only the row found before the interrupt remains.
		assertEquals(1, rows(panel).split("\n").length);
		assertTrue(TestSupport.texts(panel).contains(" Result number : 1"));
	}

	@Test
	public void aSearchStartedAtOnceAfterAnInterruptRunsAlone() throws Exception {
		final JComponent panel = manyEntries();
		final JToggleButton button = TestSupport.button(panel, JToggleButton.class, "perform search");
		final JTable table = TestSupport.find(panel, JTable.class).get(0);
		// at the first result, interrupt and search again while the first scan is still inside its entry
		final Thread[] first = {null};
		table.getModel().addTableModelListener(e -> {
			// Acts once, on the first row only.
			if (table.getRowCount() != 1 || first[0] != null) return;
			first[0] = Thread.currentThread();
			// The first click interrupts; the second starts a new search at once.
			button.doClick();
			button.doClick();
			// Keeps the first search's thread busy for 300 ms, so that the two searches overlap.
			try { Thread.sleep(300); } catch (InterruptedException x) {}
		});
		button.doClick();
		TestSupport.waitFor(() -> first[0] != null);
		// Joining the first thread shows that it has ended; the new search must still finish with
		// exactly 100 rows, none lost and none doubled.
		first[0].join();
		TestSupport.waitFor(() -> button.getText().equals("perform search"));
		TestSupport.flush();
		assertEquals(100, rows(panel).split("\n").length);
	}

	@Test
	public void searchWithNoFolderReportsTheErrorAndTheButtonComesBack() throws Exception {
		JComponent panel = mainPanel();
		String err = TestSupport.stderr(() -> {
			// No folder was loaded, so the search fails; the error goes to standard error and the
			// button must still come back, which search() waits for.
			search(panel);
			return null;
		});
		assertTrue(err, err.contains("Scan dir has not been initialized yet"));
		// An empty table gives an empty string.
		assertEquals("", rows(panel));
	}

	@Test
	public void theQueryAndTheFolderComeBackAtTheNextStart() throws Exception {
		File folder = scanFolder();
		// The child fills the query, drops the folder and closes the window, leaving the state in
		// dir.
		Process p = TestSupport.java(dir, "-cp", TestSupport.jar() + File.pathSeparator + AppTest.testClasses(), AppDriver.class.getName(), "query", folder.getPath());
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());

		// A new app on the same folder must read back the query that the child left.
		app = TestSupport.newApp(dir);
		JComponent panel = mainPanel();
		assertEquals("ends with", TestSupport.find(panel, JComboBox.class).get(0).getSelectedItem());
		assertEquals("NAME", TestSupport.find(panel, JTextField.class).get(1).getText());
		assertTrue(TestSupport.find(panel, JRadioButton.class).get(1).isSelected());
		assertTrue(TestSupport.texts(panel).contains("scan"));
		search(panel);
		// The restored query finds the same three rows as the first search test.
		assertEquals(3, rows(panel).split("\n").length);
	}

	@Test
	public void theBottomBarShowsOnlineOrOffline() throws Exception {
		boolean online = false;
		// Online means at least one interface is up and is not loopback, the rule that the
		// entity's answer is compared with.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) online |= ni.isUp() && !ni.isLoopback();
		assertEquals(online, Outside.service(app, "gus.watching.online").filter(null));
		JComponent panel = mainPanel();
		final String expected = online ? "online" : "offline";
		// The bottom bar label whose text matches the status must carry an icon.
		JLabel label = TestSupport.find(panel, JLabel.class).stream().filter(l -> expected.equals(l.getText())).findFirst().get();
		assertNotNull(label.getIcon());
	}
}
