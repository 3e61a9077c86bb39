/*
 * Serves as the TransferHandler of each component registered under "comp". A drop is accepted only
 * once a "give" is registered and the data is a file list, and then the first file goes to give. A
 * drag exports whatever File "provide" returns at that moment, or nothing when provide is missing
 * or returns null. Registrations may come in any order, because give and provide are read only at
 * transfer time.
 */
package gus05.entity.gus.graphic.dnd;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drag and drop of files on a component: a file dropped on "comp" is handed to "give", and a drag
 * from "comp" carries the file that "provide" provides.
 */
public class Dnd extends TransferHandler implements Entity, Register
{
	public String getName() {return "gus.graphic.dnd";}
	public String getCreationDate() {return "2006.07.13";}

	private Give give;
	private Provide provide;

	public void register(String key, Object o) throws Exception
	{
		// A repeated key replaces the earlier value; an unknown key throws so a misspelled key
		// shows up at once.
		if (key.equals("give")) give = (Give) o;
		else if (key.equals("provide")) provide = (Provide) o;
		else if (key.equals("comp")) initComp((JComponent) o);
		else throw new Exception("Unknown key: " + key);
	}

	private void initComp(final JComponent comp)
	{
		comp.setTransferHandler(this);
		// A component with no drag gesture of its own starts a drag only through exportAsDrag,
		// called here on drag motion with COPY.
		comp.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				exportAsDrag(comp, e, COPY);
			}
		});
	}

	public boolean canImport(TransferSupport support)
	{
		// Without a registered give the component refuses every drop.
		return give != null && support.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
	}

	public boolean importData(TransferSupport support)
	{
		if (!canImport(support)) return false;
		try {
			List files = (List) support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
			// An empty list is refused; with several files only the first is given, so dropping
			// a.txt and b.txt gives a.txt.
			if (files.isEmpty()) return false;
			give.give(files.get(0));
			return true;
		} catch (Exception e) {
			// An error from the transfer or from give is reported and the drop counts as failed.
			Outside.err(this, "importData(TransferSupport)", e);
			return false;
		}
	}

	public int getSourceActions(JComponent c)
	{
		// Only copying is offered, so a drop target is never asked to move the file.
		return COPY;
	}

	protected Transferable createTransferable(JComponent c)
	{
		try {
			// Returning null tells Swing there is nothing to drag.
			File file = provide == null ? null : (File) provide.provide();
			return file == null ? null : new FileTransferable(file);
		} catch (Exception e) {
			Outside.err(this, "createTransferable(JComponent)", e);
			return null;
		}
	}

	private static class FileTransferable implements Transferable
	{
		private File file;

		FileTransferable(File file) {this.file = file;}

		public DataFlavor[] getTransferDataFlavors() {return new DataFlavor[] {DataFlavor.javaFileListFlavor};}

		public boolean isDataFlavorSupported(DataFlavor flavor) {return DataFlavor.javaFileListFlavor.equals(flavor);}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
		{
			if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
			// A one-element List of File is what javaFileListFlavor calls for.
			return Collections.singletonList(file);
		}
	}
}
