/*
 * Sets up the shared resources for all entities. The constructor gives Outside an EndorfManager,
 * reads app.properties, ling.properties and the persistence map in data/persistence.properties,
 * builds the main frame and puts everything under fixed keys in Endorf.resources. start() then
 * creates each entity named in app.init, adds the gui of the app.main entity and shows the frame.
 * Closing the window and the app.executeexit resource both run the same exit: supportExit event,
 * map saved, optional before-exit hook, System.exit.
 */
package gus05.framework.core;

import gus05.framework.features.Execute;
import gus05.framework.features.Transform;
import gus05.framework.resources.ActionBuilder;
import gus05.framework.resources.IconProvider;
import gus05.framework.resources.StringProvider;
import gus05.framework.tools.DefaultSupport;
import gus05.manager.gus.endorf.layer1.Endorf;
import gus05.manager.gus.endorf.layer1.EndorfManager;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

/**
 * The start: the constructor gives Outside its manager and puts the application resources in
 * place; start() creates the entities of app.init and shows the main frame.
 */
public class App implements Entity {

	public String getName() {
		return "app";
	}

	public String getCreationDate() {
		return "2009.02.26";
	}

	public static final String MAP_FILE = "persistence.properties";
	public static final String POPUP_CONFIG = "/popupmenu.txt";

	/**
	 * Endorf's static map, shared rather than owned: each key put below lands there, and a second
	 * App would replace them.
	 */
	private Map<String, Object> resources = Endorf.resources;
	/**
	 * Field initializers run before the constructor body, so app.properties is read before Outside
	 * has a manager; a missing resource fails here with an exception.
	 */
	private Properties prop = load("/app.properties");
	private StringProvider lingString;
	private Map internalMap = new HashMap();
	private Properties map = new Properties();
	private File mapFile;
	private JFrame frame;
	private JMenuBar menuBar = new JMenuBar();
	private DefaultSupport supportStart = new DefaultSupport();
	private DefaultSupport supportExit = new DefaultSupport();

	public App(String[] args) throws Exception {
		// Done first so that Outside calls made from here on have a manager.
		Outside.setManager(new EndorfManager());

		final Properties ling = load("/ling.properties");
		lingString = new StringProvider() {
			public String getString(String key) {
				// An unknown key returns itself, so a missing translation shows the id, such as
				// "TEXTCOMP_undo".
				return ling.getProperty(key, key);
			}
		};

		File defaultDir = new File(System.getProperty("user.dir"));
		File dataDir = new File(defaultDir, "data");
		// The data folder under the working directory is created if needed; the map file may be
		// absent on a first run and is written at exit.
		dataDir.mkdirs();
		mapFile = new File(dataDir, MAP_FILE);
		if (mapFile.exists()) {
			InputStream in = new FileInputStream(mapFile);
			map.load(in);
			in.close();
		}

		frame = new JFrame(prop.getProperty("app.title"));
		// Closing is left to the listener so the exit steps run before the JVM stops.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
			}
		});

		resources.put("out", System.out);
		resources.put("app.args", args);
		resources.put("app.object", this);
		resources.put("app.internalmap", internalMap);
		resources.put("app.prop.map", prop);
		resources.put("app.title", prop.getProperty("app.title"));
		resources.put("app.version", prop.getProperty("app.version"));
		resources.put("app.creationdate", prop.getProperty("app.creationdate"));
		resources.put("app.managerid", "gus.endorf.layer1");
		resources.put("lingString", lingString);
		resources.put("lingSupport", new DefaultSupport());
		resources.put("app.actionbuilder", new ActionBuilder() {
			public Action build(String actionId, Execute execute) {
				// The action id doubles as the ling.properties key for the action's name.
				return new ExecuteAction(lingString.getString(actionId), execute);
			}
		});
		resources.put("app.gui.icons", new IconProvider() {
			public Icon getIcon(String id) {
				// Icons are looked up on the classpath as /icons/<id>.png; an absent icon gives
				// null, not an exception.
				URL url = App.class.getResource("/icons/" + id + ".png");
				return url == null ? null : new ImageIcon(url);
			}
		});
		resources.put("app.gui.frame", frame);
		resources.put("menubar", menuBar);
		resources.put("defaultdir", defaultDir);
		resources.put("dataDir", dataDir);
		resources.put("map", map);
		resources.put("namemap", load("/namemap.properties"));
		resources.put("configList", lines(POPUP_CONFIG));
		resources.put("app.supportstart", supportStart);
		resources.put("app.supportexit", supportExit);
		resources.put("app.executeexit", new Execute() {
			public void execute() throws Exception {
				executeExit();
			}
		});
		// Creates each named resource once and returns the same object afterwards; synchronized so
		// two threads asking at once don't both create it, and containsKey means a null result is
		// kept too.
		resources.put("app.entity.unique", new Transform() {
			private Map<Object, Object> instances = new HashMap<Object, Object>();

			public synchronized Object transform(Object name) throws Exception {
				if (!instances.containsKey(name)) instances.put(name, Outside.resource(App.this, (String) name));
				return instances.get(name);
			}
		});
		// Unlike app.entity.unique, each call asks Outside again, with no caching.
		resources.put("app.entity.resourcecall", new Transform() {
			public Object transform(Object name) throws Exception {
				return Outside.resource(App.this, (String) name);
			}
		});
	}

	public void start() throws Exception {
		// Names are separated by single spaces; each entity is created for its side effects and
		// the result is dropped.
		for (String name : prop.getProperty("app.init").split(" ")) {
			Outside.resource(this, name);
		}
		// Set only now, after the app.init entities could fill it through the "menubar" resource.
		frame.setJMenuBar(menuBar);
		frame.getContentPane().add(Outside.service(this, prop.getProperty("app.main")).gui());
		// Listeners on app.supportstart run before the frame becomes visible.
		supportStart.send(this, "start");
		frame.setVisible(true);
	}

	public static void main(String[] args) throws Exception {
		new App(args).start();
	}

	// fires app.supportexit, stores the persistence map, runs the before-exit hook, then exits
	private void executeExit() throws Exception {
		// app.supportexit listeners run first so they can still write into the map before it is
		// stored; if any step throws, the later steps, System.exit included, do not run.
		supportExit.send(this, "exit");
		OutputStream out = new FileOutputStream(mapFile);
		map.store(out, null);
		out.close();
		// Looked up at exit time, so the hook may be put into the internal map at any point
		// before.
		Execute beforeExit = (Execute) internalMap.get("app.executebeforeexit");
		if (beforeExit != null) beforeExit.execute();
		System.exit(0);
	}

	private void exit() {
		try {
			executeExit();
		}
		catch (Exception e) {
			Outside.err(this, "exit()", e);
		}
	}

	private static Properties load(String resource) throws Exception {
		Properties p = new Properties();
		InputStream in = App.class.getResourceAsStream(resource);
		// Read as UTF-8 instead of the ISO-8859-1 that Properties uses for byte streams, so
		// accented and kana text is kept.
		p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		in.close();
		return p;
	}

	private static List<String> lines(String resource) throws Exception {
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(App.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
		// Each line is trimmed; blank lines stay as empty strings.
		for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line.trim());
		reader.close();
		return lines;
	}

	/**
	 * An action named from ling.properties that runs an Execute; a failure goes to Outside.err.
	 */
	private class ExecuteAction extends AbstractAction {

		private Execute execute;

		ExecuteAction(String name, Execute execute) {
			super(name);
			this.execute = execute;
		}

		/**
		 * An exception from execute is reported instead of reaching Swing.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				execute.execute();
			}
			catch (Exception ex) {
				Outside.err(App.this, "actionPerformed(ActionEvent)", ex);
			}
		}
	}
}
