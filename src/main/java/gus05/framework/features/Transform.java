/*
 * Feature that maps one object to another, and may fail with an exception.
 */
package gus05.framework.features;

public interface Transform {
	Object transform(Object obj) throws Exception;
}
