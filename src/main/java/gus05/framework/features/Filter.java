/*
 * Feature that tests an object and answers true when it passes.
 */
package gus05.framework.features;

public interface Filter {
	boolean filter(Object obj) throws Exception;
}
