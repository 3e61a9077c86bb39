/*
 * Feature that supplies a Swing component for showing the entity.
 */
package gus05.framework.features;
import javax.swing.JComponent;

public interface Graphic {
	JComponent gui();
}
