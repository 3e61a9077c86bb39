/*
 * Sizes and centres the main application frame once the application signals start. The constructor
 * reads the default screen's display mode, looks up the position persistence service, the frame
 * and the start service, and registers init as a start listener. init makes the frame 20 pixels
 * narrower and 50 pixels shorter than the screen, centres it and registers it with the persistence
 * service under a fixed key.
 */
package gus05.entity.gus.management.gui.frame.size2;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class FrameSize2 
		implements 
			Entity {
	// Inner Finals ===============================================================

	private Service positionsPers;
	
	private JFrame frame;

	// ============================================================================
	// Entity
	// ============================================================================
	
	public String getName() {
		return "gus.management.gui.frame.size2";
	}
	
	public String getCreationDate() {
		return "2008.11.15";
	}

	// ============================================================================
	// Members
	// ============================================================================
	
	private int height;
	
	private int width;
	
	// ============================================================================
	// Constructor
	// ============================================================================

	public FrameSize2() throws Exception {
		GraphicsDevice gdev = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		DisplayMode dm = gdev.getDisplayMode();
		// The screen size is read once at construction, so a later change of resolution is not
		// reflected in the frame size.
		height = dm.getHeight();
		width = dm.getWidth();
		
		positionsPers = Outside.service(this,"gus.graphic.persistence.positions1");
		
		frame = (JFrame) Outside.resource(this,"app.gui.frame");
		
		Service supportStart = Outside.service(this,"app.supportstart");
		supportStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				init();
			}
		});
	}
	
	private void init() {
		try {
			// For example, a 1920x1080 display gives a 1900x1030 frame.
			frame.setSize( new Dimension(width-20,height-50) );
			// A null argument centres the frame on the screen.
			frame.setLocationRelativeTo(null); 
			
			// Registered only after sizing and centring, so the service receives the frame in its
			// default size and place.
			positionsPers.register("mainframe_position",frame);
		} catch (Exception e) {
			// Failures are reported through Outside.err and not rethrown out of the listener.
			Outside.err(this,"init()",e);
		}
	}
	
}
