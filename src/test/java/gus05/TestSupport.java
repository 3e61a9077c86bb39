/*
 * Static helpers for the tests. They build an App rooted in a temporary folder, search component
 * trees, run code on the Swing event thread and pass its results or exceptions back, type answers
 * into input dialogs, and pack the compiled classes into a runnable jar that is started as a child
 * java process.
 */
package gus05;

import gus05.framework.core.App;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Helpers of the tests: an App in a folder of its own, component search, dialogs answered, child
 * processes.
 */
public final class TestSupport {

	public static File tempDir() throws Exception {
		// Each call makes a new folder; nothing here deletes it.
		return Files.createTempDirectory("gus05").toFile();
	}

	/** A new App whose working folder, and so data folder, is dir. */
	public static App newApp(File dir) throws Exception {
		// user.dir is changed for the whole JVM, so it stays at the folder of the App built last.
		System.setProperty("user.dir", dir.getAbsolutePath());
		return new App(new String[0]);
	}

	public static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) found.add(type.cast(root));
		if (root instanceof Container) {
			for (Component c : ((Container) root).getComponents()) found.addAll(find(c, type));
		}
		// A JMenu keeps its items in its popup rather than among its own children, so they are
		// searched separately.
		if (root instanceof JMenu) {
			for (Component c : ((JMenu) root).getMenuComponents()) found.addAll(find(c, type));
		}
		// The search is depth-first, with each component listed before its descendants.
		return found;
	}

	public static <T extends AbstractButton> T button(Component root, Class<T> type, String text) {
		// Returns the first button, in search order, whose text matches; if none matches it throws
		// AssertionError.
		for (T b : find(root, type)) if (text.equals(b.getText())) return b;
		throw new AssertionError("no button " + text);
	}

	/** The texts of the labels below root. */
	public static List<String> texts(Component root) {
		List<String> texts = new ArrayList<String>();
		for (JLabel label : find(root, JLabel.class)) if (label.getText() != null) texts.add(label.getText());
		return texts;
	}

	/** What the action writes to System.err. */
	public static String stderr(Callable<?> action) throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			action.call();
		}
		finally {
			System.setErr(err);
		}
		return captured.toString();
	}

	public static void flush() throws Exception {
		// Returns once every event queued before it has run.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Checks every 50 ms for up to 20 seconds; an exception from the condition ends the wait.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	public static JDialog showingDialog() {
		// Gives the first showing JDialog in the order Window.getWindows returns.
		for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
		return null;
	}

	/** Runs the action on the event thread, as a key or a click would, and gives its result. */
	public static <T> T edt(final Callable<T> action) throws Exception {
		final List<Object> result = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(() -> {
			try { result.add(action.call()); } catch (Exception e) { result.add(e); }
		});
		// An exception thrown on the event thread is thrown again on the calling thread.
		if (result.get(0) instanceof Exception) throw (Exception) result.get(0);
		return (T) result.get(0);
	}

	/** Runs the action on the event thread and types each answer into the input dialog it opens. */
	public static void answering(final Callable<?> action, String... answers) throws Exception {
		final List<Object> done = new ArrayList<Object>();
		// invokeLater rather than invokeAndWait: the action stays inside a modal dialog until an
		// answer is given, so waiting for it here would block the loop that supplies the answers.
		SwingUtilities.invokeLater(() -> {
			try { action.call(); done.add("ok"); } catch (Exception e) { done.add(e); }
		});
		for (final String answer : answers) {
			waitFor(() -> showingDialog() != null);
			final JDialog dialog = showingDialog();
			final JOptionPane pane = find(dialog, JOptionPane.class).get(0);
			SwingUtilities.invokeAndWait(() -> {
				pane.setInputValue(answer);
				// The input value is set before the value, because setting the value closes the
				// dialog.
				pane.setValue(JOptionPane.OK_OPTION);
			});
			// Waiting for the close keeps the next answer from going into the same dialog.
			waitFor(() -> !dialog.isShowing());
		}
		waitFor(() -> !done.isEmpty());
		if (done.get(0) instanceof Exception) throw (Exception) done.get(0);
	}

	/**
	 * Built on the first call to jar() and reused for the rest of the JVM.
	 */
	private static File jar;

	/** The compiled program as a runnable jar, built the way Maven packs it, directories included. */
	public static synchronized File jar() throws Exception {
		if (jar != null) return jar;
		// The location App's classes were loaded from, walked below as a directory tree.
		final Path classes = new File(App.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
		jar = new File(tempDir(), "jarinspector.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, App.class.getName());
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest); Stream<Path> paths = Files.walk(classes)) {
			// skip(1) leaves out the root folder itself; folders get a trailing slash, as jar
			// directory entries need.
			for (Path p : (Iterable<Path>) paths.skip(1)::iterator) {
				String name = classes.relativize(p).toString().replace(File.separatorChar, '/');
				out.putNextEntry(new JarEntry(Files.isDirectory(p) ? name + "/" : name));
				if (!Files.isDirectory(p)) out.write(Files.readAllBytes(p));
				out.closeEntry();
			}
		}
		return jar;
	}

	/** A java process in dir, its output in dir/out.txt. */
	public static Process java(File dir, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		// Uses the same java that runs the tests.
		command.add(System.getProperty("java.home") + "/bin/java");
		for (String a : args) command.add(a);
		// Standard error is merged into out.txt.
		return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out.txt")).start();
	}
}
