/*
 * Shows the online state as a label with an icon, the word online or offline and a blue or grey
 * text colour. The label is set once in the constructor and again whenever the watching service
 * fires an action. Each update asks the service for the current state through filter(null). gui
 * returns the same label each time.
 */
package gus05.entity.gus.watching.online.label;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;
import gus05.framework.resources.IconProvider;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class OnlineLabel 
	implements 
		Entity, 
		Graphic,
		ActionListener {
	// Inner Finals ===============================================================

	private Service onlineWatching = Outside.service(this,"gus.watching.online");
	private IconProvider iconProvider = (IconProvider) Outside.resource(this,"app.gui.icons");
	private JLabel label;

	/**
	 * Field initializers run in order, so iconProvider is already set when these two icons are
	 * looked up.
	 */
	private Icon icon_online = iconProvider.getIcon("WEB_online");
	private Icon icon_offline = iconProvider.getIcon("WEB_offline");
	
	// ============================================================================
	// Entity
	// ============================================================================
	
	public String getName() {
		return "gus.watching.online.label";
	}
	
	public String getCreationDate() {
		return "2007.10.19";
	}

	// ============================================================================
	// Constructor
	// ============================================================================

	public OnlineLabel() throws Exception {
		label = new JLabel();
		// The label is set before the listener is added, so it shows the current state from the
		// start.
		updateLabel();
		onlineWatching.addActionListener(this);
	}

	// ============================================================================
	// Graphic
	// ============================================================================
	
	public JComponent gui() {
		return label;
	}
	
	// ============================================================================
	// Actions
	// ============================================================================

	public void actionPerformed(ActionEvent e) {
		updateLabel();
	}
	
	private void updateLabel() {
		try {
			// A true result means online. filter is called with null, so the answer rests on the
			// service's own state.
			if (onlineWatching.filter(null)) {
				label.setIcon(icon_online);
				label.setText("online");
				label.setForeground(Color.BLUE);
			} else {
				label.setIcon(icon_offline);
				label.setText("offline");
				label.setForeground(Color.GRAY);
			}
		} catch (Exception e) {
			// On failure the label keeps its previous icon, text and colour.
			Outside.err(this,"updateLabel()",e);
		}
	}
	
}
