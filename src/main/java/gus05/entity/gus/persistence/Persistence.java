/*
 * Key-value store backed by a Map obtained from the framework at construction and used directly.
 * register puts a value, retrieve reads one and filter tests whether a key is present.
 */
package gus05.entity.gus.persistence;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Filter;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;

import java.util.Map;

public class Persistence 
	implements 
		Entity, 
		Filter,
		Register,
		Retrieve {
	// Inner Finals ===============================================================

	private Map map;

	// ============================================================================
	// Entity
	// ============================================================================
	
	public String getName() {
		return "gus.persistence";
	}
	
	public String getCreationDate() {
		return "2006.12.16";
	}

	// ============================================================================
	// Constructor
	// ============================================================================

	public Persistence() throws Exception {
		map = (Map) Outside.resource(this,"map");
	}

	// ============================================================================
	// Filter
	// ============================================================================
	
	public boolean filter(Object filter) throws Exception {
		// filter takes any object as the key, so it tests the same keys that register and retrieve
		// use.
		return map.containsKey(filter);
	}

	// ============================================================================
	// Register
	// ============================================================================
	
	public void register(String key, Object value) throws Exception {
		// Registering an existing key replaces its value.
		map.put(key,value);
	}

	// ============================================================================
	// Retrieve
	// ============================================================================
	
	public Object retrieve(String key) throws Exception {
		// An absent key gives null. If the map holds a null value for a key, that also gives null,
		// so filter is the way to tell the two apart.
		return !map.containsKey(key) ? null : map.get(key);
	}
	
}
