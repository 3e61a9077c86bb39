/*
 * The caller named as owner in every manager call, with its name and creation date.
 */
package gus05.framework.core;

public interface Entity {
	String getName();
	String getCreationDate();
}
