/*
 * Starts the program in this JVM through TestSupport, or in a child java process running
 * AppDriver, then checks the window, the stored state and the processes that are left. Each test
 * takes its own temporary folder, because state written there carries over to the next start in
 * that folder. The frame from the last start is kept in a field so that tearDown can dispose of it
 * after each test.
 */
package gus05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gus05.entity.gus.persistence.Persistence;
import gus05.framework.core.App;
import gus05.framework.core.Outside;
import gus05.framework.features.Transform;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;

import org.junit.After;
import org.junit.Test;

/**
 * The start: the main window, its size and place, exit, restart, a second start, and the entity
 * resources.
 */
public class AppTest {

	/**
	 * Frame of the last start; null when the test did not start the program in this JVM.
	 */
	private JFrame frame;

	@After
	public void tearDown() {
		// Disposes only the last frame; a test that starts twice disposes of the first frame
		// itself.
		if (frame != null) frame.dispose();
	}

	/**
	 * The app is built for the folder and started, and only then is its main frame fetched as
	 * resource app.gui.frame.
	 */
	private App start(File dir) throws Exception {
		App app = TestSupport.newApp(dir);
		app.start();
		frame = (JFrame) Outside.resource(app, "app.gui.frame");
		return app;
	}

	@Test
	public void startShowsTheMainWindowWithTheApplicationMenu() throws Exception {
		start(TestSupport.tempDir());
		assertTrue(frame.isShowing());
		assertEquals("Jar Inspector", frame.getTitle());
		// Looked up only to check that the search toggle is in the content pane.
		TestSupport.button(frame.getContentPane(), JToggleButton.class, "perform search");

		JMenu menu = frame.getJMenuBar().getMenu(0);
		assertEquals("Application", menu.getText());
		List<String> items = new ArrayList<String>();
		for (Component c : menu.getMenuComponents()) {
			// Separators are recorded as - so that the expected string shows where they sit.
			items.add(c instanceof JPopupMenu.Separator ? "-" : ((JMenuItem) c).getText());
		}
		assertEquals("[exit, restart, feedback mail, open data folder, -, about]", items.toString());
	}

	@Test
	public void windowIsSizedAndCentredAtFirstStartAndComesBackWhereItWasLeft() throws Exception {
		start(TestSupport.tempDir());
		// Size of the default screen, the reference for the first-start size.
		Dimension screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds().getSize();
		// First start: 20 pixels narrower and 50 shorter than the screen, for example 1920x1080
		// gives 1900x1030, centred so that x = (1920 - 1900) / 2 = 10.
		assertEquals(new Dimension(screen.width - 20, screen.height - 50), frame.getSize());
		assertEquals((screen.width - frame.getWidth()) / 2, frame.getX());
		frame.dispose();

		// moved and closed in a child process; each folder holds one running start at a time
		File dir = TestSupport.tempDir();
		// The child runs AppDriver move in folder dir, with the built jar and the test classes on
		// its class path.
		Process p = TestSupport.java(dir, "-cp", TestSupport.jar() + File.pathSeparator + testClasses(), AppDriver.class.getName(), "move");
		// The bounded wait makes a hung child fail the test instead of blocking it; exit value 0
		// shows the driver got through to closing the window.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		// A new start in the same folder must bring back exactly the bounds that the child set.
		start(dir);
		assertEquals(new Rectangle(10, 20, 300, 200), frame.getBounds());
	}

	@Test
	public void exitStoresThePersistenceMapAndEndsTheProcess() throws Exception {
		File dir = TestSupport.tempDir();
		Process p = TestSupport.java(dir, "-cp", TestSupport.jar() + File.pathSeparator + testClasses(), AppDriver.class.getName(), "exit");
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		Properties map = new Properties();
		// Exit must have written data/persistence.properties in the folder, holding at least the
		// window position key.
		map.load(new FileInputStream(new File(dir, "data/persistence.properties")));
		assertTrue(map.containsKey("mainframe_position"));
	}

	@Test
	public void restartRunsTheBeforeExitHookAndStartsTheSameProgramAgain() throws Exception {
		File dir = TestSupport.tempDir();
		// installed in a folder whose name holds a space
		File installed = new File(dir, "with space/jarinspector.jar");
		installed.getParentFile().mkdirs();
		Files.copy(TestSupport.jar().toPath(), installed.toPath());
		String jar = installed.getAbsolutePath();
		// Run from the copied jar, so the relaunch command must carry the path with its space
		// intact.
		Process p = TestSupport.java(dir, "-cp", jar + File.pathSeparator + testClasses(), AppDriver.class.getName(), "restart");
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		// The child's output is read from out.txt in the folder, where it must report the restart
		// and the exact command it launched.
		String out = new String(Files.readAllBytes(new File(dir, "out.txt").toPath()));
		assertTrue(out, out.contains("restarting application ..."));
		assertTrue(out, out.contains("launch java -jar " + jar + " restart"));

		final String command = "-jar " + jar + " restart";
		// The relaunched program is found by polling the process table for a command line ending
		// with the restart command, then it is destroyed and given up to 20 seconds to end.
		TestSupport.waitFor(() -> relaunched(command).isPresent());
		ProcessHandle second = relaunched(command).get();
		second.destroy();
		second.onExit().get(20, TimeUnit.SECONDS);
	}

	/** Writes more than a pipe holds, then leaves the file args[0]. */
	public static class Chatty {
		public static void main(String[] args) throws Exception {
			// Enough output to fill a pipe that nobody reads, so the file below appears only if
			// the child is not left stuck on a full pipe.
			for (int i = 0; i < 10000; i++) System.out.println("a line that nobody reads");
			new File(args[0]).createNewFile();
		}
	}

	@Test
	public void aLaunchedProgramThatWritesMuchRunsToItsEnd() throws Exception {
		File done = new File(TestSupport.tempDir(), "done");
		App app = TestSupport.newApp(done.getParentFile());
		// launchapp takes the class path, the main class and its argument, in that order; the test
		// then only waits for the file that Chatty leaves at its end.
		Outside.service(app, "gus.java.launcher.launchapp").give(new String[] {testClasses(), Chatty.class.getName(), done.getPath()});
		TestSupport.waitFor(() -> done.exists());
	}

	private static Optional<ProcessHandle> relaunched(String command) {
		// A process whose command line is not available counts as no match.
		return ProcessHandle.allProcesses().filter(h -> h.info().commandLine().orElse("").endsWith(command)).findFirst();
	}

	@Test
	public void aTableCellIsStoredUnderItsOwnColumnAfterTheColumnsAreMoved() throws Exception {
		App app = TestSupport.newApp(TestSupport.tempDir());
		// One row; model columns x and y hold a and b.
		JTable table = new JTable(new Object[][] {{"a", "b"}}, new Object[] {"x", "y"});
		// From here on, edits of table t are stored in app.pers under t_<row>_<model column>, as
		// the assertion below reads them.
		Outside.service(app, "gus.graphic.persistence.persistence1").register("t", table);
		// View column 0 moves to index 1, so the view order becomes y, x.
		table.moveColumn(0, 1);
		// the second column shown is now the model's first
		table.setValueAt("c", 0, 1);
		// Key t_0_0: table t, row 0, model column 0, not view column 1.
		assertEquals("c", Outside.service(app, "app.pers").retrieve("t_0_0"));
	}

	@Test
	public void aSecondStartInTheSameFolderEndsItself() throws Exception {
		final File dir = TestSupport.tempDir();
		// The test waits for the ctr file in the folder before the second start, so the first
		// start is already up.
		Process first = TestSupport.java(dir, "-jar", TestSupport.jar().getAbsolutePath());
		try {
			TestSupport.waitFor(() -> new File(dir, "ctr").exists());
			Process p = TestSupport.java(dir, "-jar", TestSupport.jar().getAbsolutePath());
			assertTrue(p.waitFor(30, TimeUnit.SECONDS));
			// The second start must end by itself with status 0 while the first stays alive;
			// finally destroys the first even when an assertion fails.
			assertEquals(0, p.exitValue());
			assertTrue(first.isAlive());
		}
		finally {
			first.destroy();
		}
	}

	@Test
	public void entityResourcesGiveOneSharedInstanceAndWhatOutsideGives() throws Exception {
		App app = TestSupport.newApp(TestSupport.tempDir());
		// unique keeps one instance per name, so two transforms of the same name give the same
		// object.
		Transform unique = (Transform) Outside.resource(app, "app.entity.unique");
		Object pers = unique.transform("gus.persistence");
		assertTrue(pers instanceof Persistence);
		assertSame(pers, unique.transform("gus.persistence"));

		// resourcecall gives what Outside.resource gives: plain resources such as app.title, and a
		// new entity on each call, different from the one that unique keeps.
		Transform resourceCall = (Transform) Outside.resource(app, "app.entity.resourcecall");
		assertEquals("Jar Inspector", resourceCall.transform("app.title"));
		assertTrue(resourceCall.transform("gus.persistence") instanceof Persistence);
		assertFalse(resourceCall.transform("gus.persistence") == pers);
	}

	static String testClasses() throws Exception {
		// Folder or jar that the test classes were loaded from, used as class path for child
		// processes.
		return new File(AppTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}
}
