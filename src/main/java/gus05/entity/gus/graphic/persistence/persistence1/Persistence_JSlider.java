/*
 * Saves a slider's integer value as text under its name, restores it at construction, and saves it
 * again on each change event.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Service;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Persistence_JSlider implements ChangeListener
{
	private JSlider s;
	private String name;
	private Service pers;
	
	public Persistence_JSlider(Service pers, String name_, JSlider s_) throws Exception
	{
		this.s = s_;
		this.name = name_;
		this.pers = pers;
		
		String value = (String)pers.retrieve(name_);
		if (value != null)
		{
			// Stored text that is not an integer makes parseInt throw, and the exception leaves
			// the constructor and fails registration. The model keeps the value within the
			// slider's range.
			s.setValue(Integer.parseInt(value));
		}
		
		s.addChangeListener(this);
		
		return;
	}

	public void stateChanged(ChangeEvent e) 
	{
		try
		{
			int value = s.getValue();
			pers.register(name, ""+value);
		}
		catch(Exception ex)
		{
		}
	}
}
