import gus05.framework.core.App;
import gus05.framework.core.Outside;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * The gus05 entities used as a library: App's resources without the jar inspector window, then a
 * text component panel, a sortable table and the about panel, each asked for by name.
 * Run after the build: java -cp target/classes examples/LibraryExample.java
 */
public class LibraryExample {

	public static void main(String[] args) throws Exception {
		App app = new App(args);

		JTextArea area = new JTextArea("Select a word and press Ctrl+F, or right-click.\nÉlève, café, naïve.\n");
		JComponent textPanel = (JComponent) Outside.service(app, "gus.graphic.textcomp.buildgui.panel1").transform(area);

		JTable table = new JTable(new Object[][] {{"gamma", 3}, {"alpha", 1}, {"beta", 2}}, new Object[] {"name", "rank"});
		Outside.service(app, "gus.graphic.table.sort").give(table);

		JComponent about = Outside.service(app, "gus.app.action.about.panel1").gui();

		JFrame frame = new JFrame("gus05 entities");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, textPanel, new JScrollPane(table)), BorderLayout.CENTER);
		frame.add(about, BorderLayout.SOUTH);
		frame.setSize(900, 600);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}
}
