/*
 * Walks a directory tree for jar files and reads their .properties entries that pass an entry
 * filter. It hands each Properties to a filtering-map service set up with a field and value pair.
 * Each key and value it returns becomes a tab-separated result line, and listeners are notified
 * through send. Settings arrive through register and must be in place before run; listeners read
 * the line through provide or retrieve("currentLine") while they are being notified. run is
 * synchronized, so scans take turns, while a stop given through register from another thread ends
 * the current scan at its next check.
 */
package gus05.entity.gus.java.jarinspector.app1.engine;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Filter;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.tools.DefaultSupport;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JLabel;

public class Engine extends DefaultSupport implements Entity,Register,Retrieve,Provide,Runnable
{
	public String getName()
	{
		return "gus.java.jarinspector.app1.engine";
	}
	
	public String getCreationDate()
	{
		return "2009.02.27";
	}
	
//---------------------------------------

	private Service filteringMap;
	private Service filterRule;
	
	private PrintStream out;	
	private JLabel label_currentScan;

	public Engine() throws Exception
	{
		// Both services are looked up once; if a lookup throws, construction fails.
		filteringMap = Outside.service(this,"gus.collection.map.transform.filteringmap1");
		filterRule = Outside.service(this,"gus.filter.string.build.rule1");
		out = (PrintStream)Outside.resource(this,"out");
		
		// A default label, so progress text has a target even when no label is registered;
		// register("label_currentScan") replaces it.
		label_currentScan = new JLabel();	
	}
	
	private Filter buildFilter(String entryInfo) throws Exception
	{
		return (Filter)filterRule.transform(entryInfo);
	}	
	
//--------------------------------------

	private File scanDir;
	private String fieldInfo;
	private String valueInfo;
	/**
	 * When true, every .properties entry is read and entryInfoFilter stays null.
	 */
	private boolean entryInfoIgnored = false;
	private Filter entryInfoFilter;
	
	public void register(String key,Object data) throws Exception
	{
		// Each key sets one setting; an unknown key throws, and a value of the wrong type fails
		// its cast.
		if (key.equals("scanDir"))
		{
			scanDir = (File)data;
			return;
		}
		
		if (key.equals("entryInfo"))
		{
			initEntryInfo((String)data);
			return;
		}
		
		if (key.equals("fieldInfo"))
		{
			fieldInfo = (String)data;
			return;
		}
		
		if (key.equals("valueInfo"))
		{
			valueInfo = (String)data;
			return;
		}
		
		if (key.equals("label_currentScan"))
		{
			label_currentScan = (JLabel)data;
			return;
		}
		
		if (key.equals("stop"))
		{
			// register is not synchronized, so a stop can arrive while run holds the lock; it is
			// seen after the current file, directory or jar entry.
			stop = true;
			return;
		}
		
		throw new Exception("Unknown key: "+key);
	}	
	
	private void initEntryInfo(String entryInfo) throws Exception
	{
		// For example, "ignore:x" sets entryInfoIgnored with no filter, while "abc" builds a
		// filter from the whole string through filterRule.
		entryInfoIgnored = (entryInfo.startsWith("ignore:"));
		entryInfoFilter = (entryInfoIgnored?null:buildFilter(entryInfo));
	}
	
//--------------------------------------
	
	public Object retrieve(String key) throws Exception
	{
		if (key.equals("label_currentScan"))
		{
			return label_currentScan;
		}
		
		if (key.equals("currentJar"))
		{
			return currentJar;
		}		
		
		if (key.equals("currentEntry"))
		{
			return currentEntry;
		}
		
		if (key.equals("currentLine"))
		{
			return currentLine;
		}

		if (key.equals("keys"))
		{
			// Lists every key this method answers, apart from "keys" itself.
			return new String[] {"label_currentScan","currentJar","currentEntry","currentLine"};
		}
		
		throw new Exception("Unknown key: "+key);
	}	

//--------------------------------------
	
	private File currentJar;
	private JarEntry currentEntry;
	private String currentLine;
	
	public Object provide() throws Exception
	{
		// Holds only the latest line, which each new result overwrites, so a listener must read it
		// while it is being notified.
		return currentLine;
	}
	
//-----------------------------
	
	private volatile boolean stop = false;

	public synchronized void run()
	{
		try
		{
			// Only these three settings are checked; a failure is reported below and no scan
			// starts.
			if (scanDir==null) throw new Exception("Scan dir has not been initialized yet");
			if (fieldInfo==null) throw new Exception("Field info has not been initialized yet");
			if (valueInfo==null) throw new Exception("Value info has not been initialized yet");
			
			// Clears a stop left from an earlier run so the new scan can proceed. Runs take turns,
			// so a stopped scan has ended before its stop is cleared.
			stop = false;
			// The field and value pair is set on the filtering map before any Properties is
			// transformed.
			filteringMap.register("info",new String[] {fieldInfo,valueInfo});
			out.println("start scan with field="+fieldInfo+" & value="+valueInfo);
			analyzeDir(scanDir);
		}
		
		catch (Exception e)
		{
			// Errors are reported, not rethrown, so run always returns normally.
			Outside.err(this,"run()",e);
		}
	}
	
	private void analyzeDir(File dir)
	{
		label_currentScan.setText(dir.getAbsolutePath());
		File files[] = dir.listFiles();
		// unreadable directories give no listing
		if (files == null) return;
		for (int i = 0;i < files.length;i++)
		{
			// Depth-first; the stop check after each child lets a stop raised deep in the tree
			// unwind one level at a time.
			if (files[i].isDirectory()) analyzeDir(files[i]);
			if (files[i].isFile()) analyzeFile(files[i]);
			if (stop) return;
		}
	}
	
	private void analyzeFile(File file)
	{
		label_currentScan.setText(file.getAbsolutePath());
		// The suffix match ignores case, so "LIB.JAR" is scanned as a jar.
		if (file.getName().toLowerCase().endsWith(".jar")) analyzeJar(file);
	}
	
	private void analyzeJar(File file)
	{
		currentJar = file;
		// Opened read-only with signature verification enabled, and closed with its entry streams
		// once read, stopped or failed.
		try (JarFile jarFile = new JarFile(file,true,JarFile.OPEN_READ))
		{
			Enumeration<JarEntry> enumeration = jarFile.entries();
			while(enumeration.hasMoreElements())
			{
				JarEntry jarEntry = enumeration.nextElement();
	
				String name = jarEntry.getName();
				// Both conditions must hold before an entry is read, but the stop check below runs
				// after every entry.
				if (name.toLowerCase().endsWith(".properties"))
				if (entryInfoIgnored||entryInfoFilter.filter(name))
				{
					currentEntry = jarEntry;
					InputStream in = jarFile.getInputStream(jarEntry);
					Properties prop = new Properties();
					prop.load(in);	
					// If load throws, this close is skipped; the catch below reports the error and
					// moves on to the next file.
					in.close();
				
					analyzeProp(prop);
				}

				if (stop) return;
			}
		}	

		catch (Exception e)
		{
			// A bad jar is reported and the walk continues with the next file.
			Outside.err(this,"analyzeJar(File)",e);
		}
	}

	@SuppressWarnings("unchecked")
	private void analyzeProp(Properties data)
	{
		try
		{			
			Map<String,String> map = (Map<String,String>)filteringMap.transform(data);
			if (map.isEmpty()) return; 
			
			// File.toString gives the path, so jar /a/b.jar, entry c/d.properties, key k and value
			// v give the line "/a/b.jar\tc/d.properties\tk\tv".
			String line = currentJar+"\t"+currentEntry.getName();
			for (String key:map.keySet()) 
			{
				String value = map.get(key);
				currentLine = line+"\t"+key+"\t"+value;
				// One notification per returned key, each made just after currentLine has been set
				// for it.
				resultFound();
			}
		}
		
		catch (Exception e)
		{
			Outside.err(this,"analyzeProp(Properties)",e);
		}
	}
	
	private void resultFound()
	{
		send(this,"resultFound()");
	}
}
