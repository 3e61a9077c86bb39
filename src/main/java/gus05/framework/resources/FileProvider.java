/*
 * Hands out a File chosen by a type string.
 */
package gus05.framework.resources;
import java.io.File;

public interface FileProvider {
	File getFile(String type);
}
