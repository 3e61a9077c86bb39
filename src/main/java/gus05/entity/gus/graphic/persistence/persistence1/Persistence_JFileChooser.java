/*
 * Remembers the last file chosen in a JFileChooser under a name. At construction, the chooser
 * opens in the folder of the stored file. A listener on the selected-file property stores the new
 * absolute path.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;

class Persistence_JFileChooser implements PropertyChangeListener
{
	private JFileChooser fC;
	private String name;
	private Service pers;
	
	public Persistence_JFileChooser(Service pers, String name_, JFileChooser fC_) throws Exception
	{
		this.fC = fC_;
		this.name = name_;
		this.pers = pers;
		
		String path = (String)pers.retrieve(name);
		if (path != null)
		{
			File f = new File(path);
			// Only the parent folder is restored, not the file itself. For example, a stored
			// "/home/u/a.txt" sets the current directory to "/home/u". A path with no parent is
			// ignored.
			File directory = f.getParentFile();
			if (directory != null)
			{
				fC.setCurrentDirectory(directory);
			}
		}
		
		fC.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
		
		return;
	}

	public void propertyChange(PropertyChangeEvent e) 
	{
		try
		{
			File f = fC.getSelectedFile();
			
			// Clearing the selection stores null under the name, and the next restore then does
			// nothing.
			String path = (f==null)? null : f.getAbsolutePath();
			
			pers.register(name, path);
		}
		catch(Exception ex)
		{
		}
	}
}
