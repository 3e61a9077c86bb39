/*
 * Feature that takes an object in and returns nothing.
 */
package gus05.framework.features;

public interface Give {
	void give(Object obj) throws Exception;
}
