/*
 * Turns a File into the icon the platform's file system view shows for it, or null when the file
 * does not exist.
 */
package gus05.entity.gus.icondisplay.file1;

import gus05.framework.core.Entity;
import gus05.framework.features.Transform;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class FileIcon1 implements Entity,Transform
{
	public String getName()
	{
		return "gus.icondisplay.file1";
	}
	
	public String getCreationDate()
	{
		return "2006.06.07";
	}

//---------------------------------------

	public Object transform(Object data) throws Exception
	{
		// Input that is not a File throws ClassCastException here, and a null input fails at the
		// exists() check below.
		File file = (File)data;
		if (!file.exists()) return null;
		return FileSystemView.getFileSystemView().getSystemIcon(file);
	}
}
