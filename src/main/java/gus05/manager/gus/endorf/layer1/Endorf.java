/*
 * A raw name goes through findKey to a key, provideResource turns that key into an object, and
 * wrapService can then put the object behind the Service interface. The static resources map is
 * shared by all calls and must hold namemap and app.gui.icons before aliases or icon names are
 * asked for. Entity classes are found by listing the package that the key names on the class path,
 * and the first concrete Entity class found there is made through its no-argument constructor. A
 * wrapped call fails with UnsupportedOperationException only when the object lacks that feature.
 */
package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Entity;
import gus05.framework.core.Service;
import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.features.Transform;
import gus05.framework.resources.IconProvider;

import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

import javax.swing.JComponent;

/**
 * The manager's work: names are resolved through the namemap, then served from the application
 * resources, the icons, or a new instance of the entity class that the name stands for.
 */
public final class Endorf {

	/**
	 * The application resources, put in place by the start.
	 */
	public static final Map<String, Object> resources = new HashMap<String, Object>();

	/**
	 * Put before the key to name the package: key gus.persistence gives package
	 * gus05.entity.gus.persistence.
	 */
	private static final String ENTITY_PACKAGE = "gus05.entity.";
	/**
	 * Keys starting with this are icon ids: icon#x asks the icon provider for x.
	 */
	private static final String ICON_PREFIX = "icon#";

	/**
	 * An alias lookup of one step: if the namemap resource maps the raw name, the mapped value is
	 * the key, otherwise the raw name is. With no namemap resource every name stays unchanged, and
	 * a mapped value is not looked up again.
	 */
	static String findKey(Source source) {
		Map namemap = (Map) resources.get("namemap");
		if (namemap != null && namemap.containsKey(source.raw)) return (String) namemap.get(source.raw);
		return source.raw;
	}

	/**
	 * The order matters: a key present in resources wins over an icon or an entity of the same
	 * name, and an entity key gives a new instance on each call.
	 */
	static Object provideResource(Source source, String key) throws Exception {
		if (resources.containsKey(key)) return resources.get(key);
		if (key.startsWith(ICON_PREFIX)) {
			// Needs the app.gui.icons resource to be an IconProvider; whatever getIcon returns for
			// the id is passed on as it is.
			IconProvider icons = (IconProvider) resources.get("app.gui.icons");
			return icons.getIcon(key.substring(ICON_PREFIX.length()));
		}
		Class entityClass = findEntityClass(key);
		// When no concrete Entity class is found, the lookup ends here with the key in the
		// message.
		if (entityClass == null) throw new Exception("Unknown key: " + key);
		try {
			// The entity class must have a no-argument constructor; an exception thrown inside it
			// is unwrapped below.
			return entityClass.getDeclaredConstructor().newInstance();
		}
		catch (InvocationTargetException e) {
			// the entity's own failure is passed on as it was thrown
			if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
			// A cause that is not an Exception, such as an Error, stays wrapped in the
			// InvocationTargetException.
			throw e;
		}
	}

	// the class of package gus05.entity.<key> that implements Entity, read from folders and jars alike
	private static Class findEntityClass(String key) throws Exception {
		// Example: key gus.persistence gives package gus05.entity.gus.persistence and path
		// gus05/entity/gus/persistence/.
		String packageName = ENTITY_PACKAGE + key;
		String path = packageName.replace('.', '/') + "/";
		ClassLoader loader = Endorf.class.getClassLoader();
		// getResources gives one URL for each class path entry holding this folder, so a package
		// spread over several folders or jars is searched in each, in the loader's order.
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			for (String className : classNames(urls.nextElement(), path)) {
				// Loaded without initialisation, so a class that is passed over runs no static
				// initialiser here.
				Class c = Class.forName(packageName + "." + className, false, loader);
				// Interfaces and abstract classes cannot be instantiated and are skipped; the
				// first remaining Entity wins, in listing order.
				if (Entity.class.isAssignableFrom(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) return c;
			}
		}
		// null makes provideResource throw the unknown key exception.
		return null;
	}

	// top-level class names directly inside the folder that the url points to
	private static List<String> classNames(URL url, String path) throws Exception {
		List<String> files = new ArrayList<String>();
		// For a jar URL, every entry of the whole jar is read and only those under the path are
		// kept, with the path prefix cut off.
		if (url.getProtocol().equals("jar")) {
			Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				// Entries in deeper folders keep a slash after the cut, for example
				// gus05/entity/x/sub/A.class gives sub/A.class, and the filter below drops them.
				if (name.startsWith(path)) files.add(name.substring(path.length()));
			}
		}
		else {
			// A plain folder is read through its file URI; list gives null when the path is not a
			// readable directory, which adds no names.
			String[] names = new File(url.toURI()).list();
			if (names != null) for (String name : names) files.add(name);
		}
		List<String> classNames = new ArrayList<String>();
		for (String name : files) {
			// Only top-level class files are kept: a name such as Foo$1.class, for a nested or
			// anonymous class, holds $ and is left out.
			if (name.endsWith(".class") && !name.contains("/") && !name.contains("$")) {
				classNames.add(name.substring(0, name.length() - ".class".length()));
			}
		}
		return classNames;
	}

	/**
	 * The key goes into the wrapper only to name the entity in the message of a missing feature;
	 * each call makes a new wrapper.
	 */
	static Service wrapService(Source source, String key, Object o) {
		return new Wrapper(key, o);
	}

	static void sendError(Entity owner, String methodName, Exception e) {
		// A null owner prints as ?, so the report never needs an entity.
		String ownerName = owner == null ? "?" : owner.getName();
		System.err.println("Error in " + ownerName + " - " + methodName);
		e.printStackTrace();
	}

	/**
	 * A Service whose every call goes to the same call of the wrapped object.
	 */
	private static final class Wrapper implements Service {

		private final String key;
		private final Object o;

		Wrapper(String key, Object o) {
			this.key = key;
			this.o = o;
		}

		/**
		 * The feature is checked at call time rather than at wrapping, so any object can be
		 * wrapped and only the features used must exist; a missing one gives a message such as "x
		 * has no feature Give".
		 */
		private <T> T as(Class<T> feature) {
			if (!feature.isInstance(o)) {
				throw new UnsupportedOperationException(key + " has no feature " + feature.getSimpleName());
			}
			return feature.cast(o);
		}

		/**
		 * Each method hands on to the same method of the wrapped object once as() has confirmed
		 * the feature; exceptions from the wrapped call pass through unchanged.
		 */
		public JComponent gui() { return as(Graphic.class).gui(); }
		public void give(Object obj) throws Exception { as(Give.class).give(obj); }
		public Object provide() throws Exception { return as(Provide.class).provide(); }
		public void execute() throws Exception { as(Execute.class).execute(); }
		public Object transform(Object obj) throws Exception { return as(Transform.class).transform(obj); }
		public boolean filter(Object obj) throws Exception { return as(Filter.class).filter(obj); }
		public void register(String k, Object obj) throws Exception { as(Register.class).register(k, obj); }
		public Object retrieve(String k) throws Exception { return as(Retrieve.class).retrieve(k); }
		public void addActionListener(ActionListener listener) { as(Support.class).addActionListener(listener); }
		/**
		 * Runnable is handled like the other features, so run on an object that is not Runnable
		 * throws UnsupportedOperationException.
		 */
		public void run() { as(Runnable.class).run(); }
	}
}
