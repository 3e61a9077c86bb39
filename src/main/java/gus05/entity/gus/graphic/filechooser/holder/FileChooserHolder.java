/*
 * Creates one JFileChooser per instance, registers it under this entity's name with the graphic
 * persistence service so its state is kept, and hands the same chooser to every caller of provide.
 */
package gus05.entity.gus.graphic.filechooser.holder;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Provide;

import javax.swing.JFileChooser;

/**
 * Holds a file chooser whose last folder is kept by the graphic persistence.
 */
public class FileChooserHolder implements Entity, Provide
{
	public String getName() {return "gus.graphic.filechooser.holder";}
	public String getCreationDate() {return "2006.06.07";}

	private Service persistGui = Outside.service(this, "gus.graphic.persistence.persistence1");
	private JFileChooser fc = new JFileChooser();

	public FileChooserHolder() throws Exception
	{
		// Registered in the constructor so the chooser is known to the persistence service before
		// anyone uses it.
		persistGui.register(getName(), fc);
	}

	public Object provide() throws Exception
	{
		return fc;
	}
}
