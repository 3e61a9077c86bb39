/*
 * Builds a clickable label that passes its own text, as a link, to a platform-specific web-browser
 * service when pressed. The constructor detects Windows or Mac from os.name. gui() returns the
 * matching inner label, or a plain inert JLabel on other systems. Hovering swaps in a highlight
 * colour, and leaving or pressing restores the normal one. A press routes the text through
 * showURL_windows or showURL_mac, which log service exceptions with Outside.err so that no failure
 * escapes the Swing event handler.
 */
package gus05.entity.gus.graphic.label.building.weblabel;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class BuildingWebLabel implements Entity, Graphic
{
	public String getName() {return "gus.graphic.label.building.weblabel";}
	public String getCreationDate() {return "2008.12.07";}	

	/**
	 * Each service is resolved by key when the entity is constructed; the click path only reaches
	 * the one for the detected platform.
	 */
	private Service url_windows = Outside.service(this,"gus.env.windows.command.webbrowser");
	private Service url_mac = Outside.service(this,"gus.env.mac.command.webbrowser");
	private Service lingTooltip = Outside.service(this,"gus.ling.support.tooltip");

	public BuildingWebLabel() throws Exception
	{
		String osName = System.getProperty("os.name");
		isWindows = osName.toLowerCase().contains("windows");
		isMac = osName.toLowerCase().contains("mac");

		return;
	}

	public JComponent gui() 
	{
		// Each call creates a fresh label, so separate callers never share a component or its
		// hover state.
		if (isWindows) return new JLinkLabel_windows();
		if (isMac) return new JLinkLabel_mac();

		return new JLabel();
	}

	private boolean isWindows;
	private boolean isMac;
	
	private void showURL_windows(String link)
	{
		try
		{
			if (isWindows) url_windows.give(link);
		}
		catch(Exception e)
		{
			Outside.err(this,"showURL_windows(String)",e);
		}
	}
	
	private void showURL_mac(String link)
	{
		try
		{
			if (isMac) url_mac.give(link);
		}
		catch(Exception e)
		{
			Outside.err(this,"showURL_mac(String)",e);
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

	private class JLinkLabel_windows extends JLabel implements MouseListener
	{
		private Color COLOR_HIGHLIGHT = Color.GREEN;
		
		private Color foreground;
		
		public JLinkLabel_windows()
		{
			addMouseListener(this);
			setFocusable(true);
			
			// The starting colour is saved here so that mouseExited has a value to return to
			// before any client sets one.
			foreground = getForeground();

			setToolTipText("WEB_clickToDisplayLink");
			lingTooltip(this);
		}
		
		/**
		 * Saves the client's colour as the normal state. Highlighting goes through
		 * super.setForeground, which bypasses this override, so the saved colour is never replaced
		 * by the highlight.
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
		 * The normal colour is put back first, then the label text is sent unchanged as the link.
		 */
		public void mousePressed(MouseEvent e)
		{
			super.setForeground(foreground);
			showURL_windows(getText());
		}
	}
	
	private class JLinkLabel_mac extends JLabel implements MouseListener
	{
		private Color COLOR_HIGHLIGHT = Color.RED;
		
		private Color foreground;
		
		public JLinkLabel_mac()
		{
			addMouseListener(this);
			setFocusable(true);
			
			foreground = getForeground();

			setToolTipText("WEB_clickToDisplayLink");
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
			showURL_mac(getText());
		}
	}	
}
