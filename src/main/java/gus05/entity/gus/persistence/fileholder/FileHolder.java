/*
 * Remembers the files of registered objects across runs through the app.pers service. register
 * stores an object that must both accept and provide data. If a path is already stored under its
 * key, the object is given a File for that path. When the exit service fires, each registered
 * object is asked for its current File, and the absolute path is written back under the same key.
 */
package gus05.entity.gus.persistence.fileholder;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class FileHolder 
	implements 
		Entity, 
		Register,
		ActionListener {
	// Inner Finals ===============================================================

	private Service pers = Outside.service(this,"app.pers");
	
	/**
	 * Keys map to objects that implement both Give and Provide, and only register adds to it.
	 */
	private HashMap map = new HashMap();
	
	// ============================================================================
	// Entity
	// ============================================================================
	
	public String getName() {
		return "gus.persistence.fileholder";
	}
	
	public String getCreationDate() {
		return "2009.02.23";
	}

	// ============================================================================
	// Constructor
	// ============================================================================

	public FileHolder() throws Exception {
		Service supportExit = Outside.service(this,"app.supportexit");
		supportExit.addActionListener(this);
	}

	// ============================================================================
	// ============================================================================
	
	public void register(String key, Object value) throws Exception {
		// Both interfaces are checked before storing, since register uses Give and save uses
		// Provide. A null value throws NullPointerException here.
		if (!(value instanceof Give)) throw new Exception("Invalid data type: "+value.getClass().getName());
		if (!(value instanceof Provide)) throw new Exception("Invalid data type: "+value.getClass().getName());
		map.put(key,value);

		// The stored value is cast to String, so the persistence service must hold a path string
		// under this key.
		String path = (String) pers.retrieve(key);
		if (path != null) {
			((Give)value).give(new File(path));
		}
	}

	// ============================================================================
	// ActionListener
	// ============================================================================
	
	public void actionPerformed(ActionEvent e) {
		save();
	}
	
	private void save() {
		Set keys = map.keySet();
		for(Iterator i=keys.iterator();i.hasNext();) {
			String key = (String) i.next();
			// The cast holds because register accepted only Provide instances.
			Provide provider = (Provide) map.get(key);
			save(key,provider);
		}
	}
	
	private void save(String key, Provide provider) {
		try {
			File file = (File) provider.provide();
			// A null file leaves the previously stored path unchanged.
			if (file == null) return;
			String path = file.getAbsolutePath();
			pers.register(key,path);
		} catch (Exception e) {
			// Failures are logged per key, so one failing provider does not stop the rest from
			// being saved.
			Outside.err(this,"save(String,Provide)",e);
		}
	}
	
}
