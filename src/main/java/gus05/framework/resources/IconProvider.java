/*
 * Hands out an icon by id; Endorf serves icon#<id> names through it.
 */
package gus05.framework.resources;
import javax.swing.Icon;

public interface IconProvider {
	Icon getIcon(String id);
}
