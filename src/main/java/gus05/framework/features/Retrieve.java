/*
 * Feature that returns the object known under a string key.
 */
package gus05.framework.features;

public interface Retrieve {
	Object retrieve(String key) throws Exception;
}
