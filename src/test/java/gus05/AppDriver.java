package gus05;

import gus05.framework.core.App;
import gus05.framework.core.Outside;

import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Runs the program in a child process of a test, does one thing in it as a user would, then
 * closes the window: "move" moves the window, "query" fills the jar inspector's query with the
 * folder args[1], "restart" and "exit" choose that item of the Application menu.
 */
public class AppDriver {

	public static void main(String[] args) throws Exception {
		App app = new App(args);
		app.start();
		JFrame frame = (JFrame) Outside.resource(app, "app.gui.frame");
		TestSupport.flush();
		if (args[0].equals("restart") || args[0].equals("exit")) {
			TestSupport.button(frame.getJMenuBar(), JMenuItem.class, args[0]).doClick();
			return;
		}
		// as a user would, once the window has settled: the X server's own first placement comes late
		Thread.sleep(1000);
		if (args[0].equals("move")) frame.setBounds(10, 20, 300, 200);
		Thread.sleep(500);
		if (args[0].equals("query")) JarInspectorTest.fillQuery(frame, new File(args[1]));
		TestSupport.flush();
		TestSupport.flush();
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}
}
