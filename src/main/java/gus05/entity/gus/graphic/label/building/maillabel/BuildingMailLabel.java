/*
 * Builds a clickable label that hands its own text to a platform-specific mailto service when
 * pressed. The constructor reads os.name once and sets the platform flags. gui() then returns the
 * Windows or Mac inner label, or a plain JLabel with no click behaviour on any other system. Each
 * inner label shows a highlight colour while the mouse is over it, restores its normal colour on
 * exit or press, and sends its text through sendMailTo_windows or sendMailTo_mac. Those helpers
 * report service failures through Outside.err rather than throwing.
 */
package gus05.entity.gus.graphic.label.building.maillabel;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class BuildingMailLabel implements Entity, Graphic
{
	public String getName() {return "gus.graphic.label.building.maillabel";}
	public String getCreationDate() {return "2009.02.03";}	

	/**
	 * Services are looked up by key when the entity is built; of the two mailto services, only the
	 * one matching the detected platform is called.
	 */
	private Service mailto_windows = Outside.service(this,"gus.env.windows.command.mailto");
	private Service mailto_mac = Outside.service(this,"gus.env.mac.command.mailto");
	private Service lingTooltip = Outside.service(this,"gus.ling.support.tooltip");

	public BuildingMailLabel() throws Exception
	{
		String osName = System.getProperty("os.name");
		// Matching is a case-insensitive substring test, so for example "Windows 10" sets
		// isWindows and "Mac OS X" sets isMac.
		isWindows = osName.toLowerCase().contains("windows");
		isMac = osName.toLowerCase().contains("mac");

		return;
	}

	public JComponent gui() 
	{
		// A new label is made on every call, so each caller gets its own component and listener.
		if (isWindows) return new JMailLabel_windows();
		if (isMac) return new JMailLabel_mac();
		
		return new JLabel();
	}

	private boolean isWindows;
	private boolean isMac;
	
	private void sendMailTo_windows(String mail_)
	{
		try
		{
			if (isWindows) mailto_windows.give(mail_);
		}
		catch(Exception e)
		{
			Outside.err(this,"sendMailTo_windows(String)",e);
		}
	}
	
	private void sendMailTo_mac(String mail_)
	{
		try
		{
			if (isMac) mailto_mac.give(mail_);
		}
		catch(Exception e)
		{
			Outside.err(this,"sendMailTo_mac(String)",e);
		}
	}
	
	private void lingTooltip(JLabel l)
	{
		try
		{
			lingTooltip.give(l);
		}
		catch(Exception e)
		{
			Outside.err(this,"lingTooltip(JLabel)",e);
		}
	}

	private class JMailLabel_windows extends JLabel implements MouseListener
	{
		private Color COLOR_HIGHLIGHT = Color.GREEN;
		
		private Color foreground;
		
		public JMailLabel_windows()
		{
			addMouseListener(this);
			setFocusable(true);
			
			// Captures the current look-and-feel colour so that exit and press can restore it even
			// if setForeground is never called.
			foreground = getForeground();

			setToolTipText("WEB_clickToMailTo");
			lingTooltip(this);
		}
		
		/**
		 * Records the caller's colour as the normal one. The mouse handlers call
		 * super.setForeground directly, so the highlight colour never overwrites this field.
		 */
		public void setForeground(Color color_)
		{
			this.foreground = color_;
			super.setForeground(color_);
		}
		
		public void mouseClicked(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		
		public void mouseEntered(MouseEvent e) 
		{
			super.setForeground(COLOR_HIGHLIGHT);
		}
		public void mouseExited(MouseEvent e)
		{
			super.setForeground(foreground);
		}
		
		/**
		 * The colour is restored before the send, so the label is left unhighlighted if the mail
		 * action takes focus elsewhere.
		 */
		public void mousePressed(MouseEvent e)
		{
			super.setForeground(foreground);
			sendMailTo_windows(getText());
		}
	}
	
	private class JMailLabel_mac extends JLabel implements MouseListener
	{
		private Color COLOR_HIGHLIGHT = Color.RED;
		
		private Color foreground;
		
		public JMailLabel_mac()
		{
			addMouseListener(this);
			setFocusable(true);
			
			foreground = getForeground();

			setToolTipText("WEB_clickToMailTo");
			lingTooltip(this);
		}
		
		public void setForeground(Color color_)
		{
			this.foreground = color_;
			super.setForeground(color_);
		}
		
		public void mouseClicked(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		
		public void mouseEntered(MouseEvent e) 
		{
			super.setForeground(COLOR_HIGHLIGHT);
		}
		public void mouseExited(MouseEvent e)
		{
			super.setForeground(foreground);
		}
		
		public void mousePressed(MouseEvent e)
		{
			super.setForeground(foreground);
			sendMailTo_mac(getText());
		}
	}	
}
