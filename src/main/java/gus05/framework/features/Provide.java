/*
 * Feature that hands out an object without being given one.
 */
package gus05.framework.features;

public interface Provide {
	Object provide() throws Exception;
}
