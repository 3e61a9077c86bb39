/*
 * Builds the jar inspector's main panel: a toggle button above the query form, table and text
 * result tabs, a result counter, and a bottom bar holding the online label and the engine's
 * current-scan label. Pressing the button while idle copies the query into the engine, clears
 * earlier results and starts a new thread that runs the engine. Pressing it again sends stop and
 * resets the button at once. The engine notifies resultFound for each line, and this pulls the
 * line and adds it to both displays. The running flag, the counter and searchThread are shared
 * between the Swing handlers and the scan threads.
 */
package gus05.entity.gus.java.jarinspector.app1.maingui1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Graphic;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;

public class JarInspectorMainGui implements Entity,Graphic,Runnable
{
	public String getName()
	{
		return "gus.java.jarinspector.app1.maingui1";
	}
	
	public String getCreationDate()
	{
		return "2009.02.26";
	}
	
//---------------------------------------
	
	private Service onlineLabel;
	private Service queryGui;
	private Service resultGui;
	private Service engine;
		
	private Icon iconButton;
	
	private JToggleButton button;
	private JLabel labelCurrentScan;
	private JPanel panel;
	private JTextArea areaResult;
	private JLabel labelResultNumber;
		
	public JarInspectorMainGui() throws Exception		
	{
		onlineLabel = Outside.service(this,"gus.watching.online.label");
		queryGui = Outside.service(this,"gus.java.jarinspector.app1.querygui"); 
		resultGui = Outside.service(this,"gus.java.jarinspector.app1.resultgui"); 
		engine = Outside.service(this,"gus.java.jarinspector.app1.engine");

		iconButton = (Icon)Outside.resource(this,"icon#loupe3");

		button = new JToggleButton("perform search");
		button.setIcon(iconButton);
		button.setBorder(new OvalBorder());
		button.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					performSearch();
				}
			}
		);
		
		labelResultNumber = new JLabel(" ");
		labelResultNumber.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		// The label belongs to the engine, which sets its text to each path it visits; here it is
		// styled and placed in the bottom bar.
		labelCurrentScan = (JLabel)engine.retrieve("label_currentScan");
		labelCurrentScan.setFont(labelCurrentScan.getFont().deriveFont(Font.ITALIC));

		areaResult = new JTextArea();
		areaResult.setEditable(false);
		
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab("table display",resultGui.gui());
		tabbedPane.addTab("text display",new JScrollPane(areaResult));		

		JPanel tmp = new JPanel(new BorderLayout());
		tmp.add(queryGui.gui(),"North");
		tmp.add(tabbedPane,"Center");
		tmp.add(labelResultNumber,"South");
		
		panel = new JPanel(new BorderLayout());
		panel.add(button,"North");
		panel.add(tmp,"Center");
		panel.add(bottom_p(),"South");
		
		// Called for each result line the engine produces, on whatever thread sends the
		// notification.
		engine.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					resultFound();
				}
			}
		);
	}
	
	public JComponent gui()
	{
		return panel;
	}

	private JPanel bottom_p()
	{
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.add(onlineLabel.gui());
		toolBar.addSeparator();
	
		JPanel west = new JPanel(new BorderLayout());
		west.add(toolBar,"East");
		west.add(labelCurrentScan,"Center");
		
		return west;
	}
	
	private void resultFound()
	{
		try
		{
			// Reads the engine's latest line; it must be read inside this notification, before the
			// next result overwrites it.
			String line = (String)engine.provide();
			areaResult.append(line+"\n");
			resultGui.give(line);
			// Counts lines, not jars: one properties entry can give several lines.
			resultNumber++;
			labelResultNumber.setText(" Result number : "+resultNumber+" (processing)");
		}

		catch (Exception e)
		{
			Outside.err(this,"resultFound()",e);
		}

	}
	
//--------------------------------------
	
	private boolean running = false;
	private int resultNumber = 0;
	private volatile Thread searchThread;
	
	private void performSearch()
	{
		try
		{
			// A press while a search runs stops it instead of starting another.
			if (running)
			{
				interruptSearch();
				return;
			}
			
			running = true;
			button.setSelected(true);
			button.setText("interrupt search");
								
			File scanDir = (File)queryGui.retrieve("scanDir");
			String entryInfo = (String)queryGui.retrieve("query_entry");
			String fieldInfo = (String)queryGui.retrieve("query_field");
			String valueInfo = (String)queryGui.retrieve("query_value");

			engine.register("scanDir",scanDir);
			// entryInfo builds its filter as soon as it is registered, so a bad filter throws
			// here, before any thread starts.
			engine.register("entryInfo",entryInfo);
			engine.register("fieldInfo",fieldInfo);
			engine.register("valueInfo",valueInfo);
			
			areaResult.setText("");
			resultGui.execute();
			
			resultNumber = 0;
			labelResultNumber.setText(" Result number : "+resultNumber+" (processing)");

			// A new thread for each search; because engine.run is synchronized, it waits until an
			// interrupted earlier scan has ended.
			searchThread = new Thread(this);
			searchThread.start();
		}
		
		catch (Exception e)
		{
			Outside.err(this,"performSearch()",e);
		}
	}
	
	private void interruptSearch()
	{
		try
		{
			engine.register("stop",null);
			// The button is reset at once, without waiting for the scan thread to finish.
			searchOver();
		}

		catch (Exception e)
		{
			Outside.err(this,"interruptSearch()",e);
		}
	}
	
	public void run()
	{
		engine.run();
		// A scan interrupted before a new search began leaves the button to the new one.
		if (Thread.currentThread() == searchThread) searchOver();
	}
	
	private void searchOver()
	{
		button.setSelected(false);
		button.setText("perform search");
		// Drops the "(processing)" tag to mark the final count.
		labelResultNumber.setText(" Result number : "+resultNumber);
		running = false;		
	}
}
