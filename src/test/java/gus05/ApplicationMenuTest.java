/*
 * Drives the Application menu items and the about panel's labels under system names set through
 * the os.name property, which the program still reads after start, as the switch to another system
 * in mid-test shows. Each test starts the program in a folder of its own. The log file is deleted
 * before each test, and os.name, the frame and any open dialog are restored or closed after it, so
 * that no test leaks into the next. Log lines are awaited by polling.
 */
package gus05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gus05.framework.core.App;
import gus05.framework.core.Outside;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Application menu's about, feedback mail and open data folder, and the about panel's labels.
 * The Mac and Windows programs are the stand-ins of stubs/bin, which write to stubs.log.
 */
public class ApplicationMenuTest {

	/**
	 * Made absolute when the class loads, against the working directory of the test run.
	 */
	private static final File LOG = new File("stubs.log").getAbsoluteFile();
	private static final String MAIL = "author@mail.example";

	/**
	 * The real system name, kept so that tearDown can restore it after a test fakes another.
	 */
	private String os = System.getProperty("os.name");
	private App app;
	private JFrame frame;

	@Before
	public void setUp() throws Exception {
		// A line left by an earlier test would satisfy waitForLog too early.
		LOG.delete();
	}

	@After
	public void tearDown() {
		// os.name is a JVM-wide property, so a faked value would reach later tests.
		System.setProperty("os.name", os);
		if (frame != null) frame.dispose();
		JDialog dialog = TestSupport.showingDialog();
		if (dialog != null) dialog.dispose();
	}

	/** Starts the program as if on the system named, in a folder of its own. */
	private void start(String osName) throws Exception {
		app = TestSupport.newApp(TestSupport.tempDir());
		// Set after the app is built and before start, so the start and every later action see the
		// faked name.
		System.setProperty("os.name", osName);
		app.start();
		frame = (JFrame) Outside.resource(app, "app.gui.frame");
	}

	private void menu(String item) {
		TestSupport.button(frame.getJMenuBar(), JMenuItem.class, item).doClick();
	}

	private static void waitForLog(final String line) throws Exception {
		// Waits until the log exists and holds the exact line; lines are compared whole, not as
		// substrings.
		TestSupport.waitFor(() -> LOG.exists() && Files.readAllLines(LOG.toPath()).contains(line));
	}

	private static JLabel label(JComponent panel, String text) {
		for (JLabel label : TestSupport.find(panel, JLabel.class)) if (text.equals(label.getText())) return label;
		throw new AssertionError("no label " + text);
	}

	private static void press(JLabel label) {
		// A mouse press dispatched straight to the label, one click at (1, 1), with no real mouse
		// involved.
		label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
	}

	@Test
	public void aboutShowsTheDarkPanelInADialogOverTheMainWindow() throws Exception {
		start(os);
		menu("about");
		// Polled, because the dialog may appear only after doClick has returned.
		TestSupport.waitFor(() -> TestSupport.showingDialog() != null);
		JDialog dialog = TestSupport.showingDialog();
		assertSame(frame, dialog.getOwner());
		List<String> texts = TestSupport.texts(dialog.getContentPane());
		// Whole days since the app's creation date: milliseconds divided by 86400000 (24 x 60 x 60
		// x 1000) with integer division, so 36 hours gives 1.
		long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyyMMdd").parse("20090226").getTime()) / 86400000L;
		for (String expected : new String[] {"Jar Inspector", "version 1.0 build 20090227", "application created by Jean MARTIN", MAIL,
				"app name: jarinspector", "app ID: gus05.jarinspector.app1", "manager ID: gus.endorf.layer1", "http://www.framework.example"}) {
			assertTrue(expected + " in " + texts, texts.contains(expected));
		}
		// Only the start is checked, since the text in parentheses after the days varies.
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("app age: " + days + " days (")));
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("framework gus05, Copyright (c) 2007 ")));
	}

	@Test
	public void onMacAndWindowsTheWebAndMailLabelsOpenThroughTheEnvEntities() throws Exception {
		start("Mac OS X");
		JComponent panel = Outside.service(app, "gus.app.action.about.darkpanel2").gui();
		press(label(panel, MAIL));
		waitForLog("open -a /Applications/Safari.app mailto:" + MAIL);
		press(label(panel, "http://www.framework.example"));
		waitForLog("open -a /Applications/Safari.app http://www.framework.example");

		// Switched in mid-test; the panel is fetched again so that its labels follow the new name.
		System.setProperty("os.name", "Windows 10");
		panel = Outside.service(app, "gus.app.action.about.darkpanel2").gui();
		press(label(panel, MAIL));
		waitForLog("rundll32 url.dll,FileProtocolHandler mailto:" + MAIL);
		press(label(panel, "http://www.framework.example"));
		waitForLog("rundll32 url.dll,FileProtocolHandler http://www.framework.example");
	}

	@Test
	public void feedbackMailAndOpenDataFolderRunTheSystemsPrograms() throws Exception {
		// The mail address carries a subject naming the application id, and both systems must
		// receive it whole.
		String feedback = MAIL + "?subject=FEEDBACK for gus05 application: id=gus05.jarinspector.app1";
		start("Mac OS X");
		menu("feedback mail");
		waitForLog("open -a /Applications/Safari.app mailto:" + feedback);
		menu("open data folder");
		waitForLog("open " + Outside.resource(app, "dataDir"));
		// Disposed here because the start below replaces the frame field, and tearDown disposes
		// only the last frame.
		frame.dispose();

		start("Windows 10");
		menu("feedback mail");
		waitForLog("rundll32 url.dll,FileProtocolHandler mailto:" + feedback);
		menu("open data folder");
		waitForLog("explorer " + Outside.resource(app, "dataDir"));
	}

	@Test
	public void onOtherSystemsTheyReportOsNotSupportedAndTheLabelsStayPlain() throws Exception {
		start("Linux");
		// Captures standard error while both items are clicked.
		String err = TestSupport.stderr(() -> {
			menu("feedback mail");
			menu("open data folder");
			return null;
		});
		// split with limit -1 keeps trailing empty parts, so n occurrences give n + 1 parts; this
		// asks for exactly two reports, one per item.
		assertEquals(err, 2, err.split("OS not supported: Linux", -1).length - 1);
		JComponent panel = Outside.service(app, "gus.app.action.about.darkpanel2").gui();
		// Exactly JLabel and not a subclass, so on this system the labels are not turned into
		// links.
		assertSame(JLabel.class, label(panel, MAIL).getClass());
		assertSame(JLabel.class, label(panel, "http://www.framework.example").getClass());
		// Nothing was run, so no log file appeared.
		assertTrue(!LOG.exists());
	}
}
