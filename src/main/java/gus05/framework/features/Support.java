/*
 * Feature that lets callers listen for the entity's action events.
 */
package gus05.framework.features;
import java.awt.event.ActionListener;

public interface Support {
	void addActionListener(ActionListener listener);
}
