/*
 * Feature that takes an object under a string key, the counterpart of retrieve.
 */
package gus05.framework.features;

public interface Register {
	void register(String key, Object obj) throws Exception;
}
