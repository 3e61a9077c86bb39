/*
 * Returns a string looked up by a key.
 */
package gus05.framework.resources;

public interface StringProvider {
	String getString(String key);
}
