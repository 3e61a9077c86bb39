/*
 * Keeps the full text of a text component saved under its name. At construction, it restores the
 * text. It then saves the whole text again after every insertion or removal.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

class Persistence_JTextComponent implements DocumentListener
{
	private JTextComponent tC;
	private String name;
	private Service pers;
	
	public Persistence_JTextComponent(Service pers, String name_, JTextComponent tC_) throws Exception
	{
		this.tC = tC_;
		this.name = name_;
		this.pers = pers;

		String value = (String)pers.retrieve(name_);
		if (value != null)
		{
			// setText fires document events. The listener is added only after this call, so
			// restoring does not save the text back.
			tC.setText(value);
		}		
		
		tC.getDocument().addDocumentListener(this);
		
		return;
	}

	public void insertUpdate(DocumentEvent e) 
	{
		update();
	}

	public void removeUpdate(DocumentEvent e) 
	{
		update();
	}	
	
	/**
	 * Attribute-only changes leave the text as it is, so nothing is saved.
	 */
	public void changedUpdate(DocumentEvent e) 
	{
	}

	private void update()
	{
		try
		{
			// Every keystroke saves the whole text, and storage errors are dropped.
			pers.register(name,tC.getText());
		}
		catch(Exception e)
		{
		}
	}
}
