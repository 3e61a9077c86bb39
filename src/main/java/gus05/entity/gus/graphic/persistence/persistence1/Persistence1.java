/*
 * Dispatches each registered Swing component, by its type, to a helper that restores the
 * component's saved state from the "app.pers" service and keeps that state updated on later
 * changes.
 */
package gus05.entity.gus.graphic.persistence.persistence1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Register a graphic component under a name with this Persistence.
 * Changes in the component will be recorded in the persistence
 * service, and the stored state is restored on registration.
 */
public class Persistence1 implements Entity, Register
{
	public String getName() {return "gus.graphic.persistence.persistence1";}
	public String getCreationDate() {return "2006.07.08";}	

	/**
	 * One service instance is shared by every helper created here, and all stored values pass
	 * through it as Strings.
	 */
	private Service pers = Outside.service(this,"app.pers");
	
	public Persistence1() throws Exception
	{
		return;
	}

	/**
	 * The types tested are unrelated Swing classes, so at most one branch matches any given
	 * object. A component of any other type is rejected with an Exception that names its class,
	 * and nothing is stored for it.
	 */
	public void register(String name_, Object o_) throws Exception
	{
		if (o_ instanceof AbstractButton)
		{
			register_AbstractButton(name_,(AbstractButton)o_);
		}
		else if (o_ instanceof JComboBox)
		{
			register_JComboBox(name_,(JComboBox)o_);
		}
		else  if (o_ instanceof JList)
		{
			register_JList(name_,(JList)o_);
		}
		else if (o_ instanceof JTabbedPane)
		{
			register_JTabbedPane(name_,(JTabbedPane)o_);
		}
		else if (o_ instanceof JTextComponent)
		{
			register_JTextComponent(name_,(JTextComponent)o_);
		}
		else if (o_ instanceof JTable)
		{
			register_JTable(name_,(JTable)o_);
		}
		else if (o_ instanceof JFileChooser)
		{
			register_JFileChooser(name_,(JFileChooser)o_);
		}
		else if (o_ instanceof JSlider)
		{
			register_JSlider(name_,(JSlider)o_);
		}
		else throw new Exception("Invalid type: " + o_.getClass().getName());
	}

	/**
	 * The helper object is not kept here. It stays reachable only because its constructor adds
	 * itself as a listener on the component, so it lives as long as the component does.
	 */
	private void register_AbstractButton(String name_, AbstractButton b_) throws Exception
	{
		new Persistence_AbstractButton(pers,name_,b_);
	}	

	private void register_JComboBox(String name_, JComboBox cB) throws Exception
	{
		new Persistence_JComboBox(pers,name_,cB);
	}

	private void register_JList(String name_, JList l) throws Exception
	{
		new Persistence_JList(pers,name_,l);
	}

	private void register_JTabbedPane(String name_, JTabbedPane tP) throws Exception
	{
		new Persistence_JTabbedPane(pers,name_,tP);
	}

	private void register_JTextComponent(String name_, JTextComponent tC) throws Exception
	{
		new Persistence_JTextComponent(pers,name_,tC);
	}

	private void register_JTable(String name_, JTable tB) throws Exception
	{
		new Persistence_JTable(pers,name_,tB);
	}

	private void register_JFileChooser(String name_, JFileChooser fC) throws Exception
	{
		new Persistence_JFileChooser(pers,name_,fC);
	}

	private void register_JSlider(String name_, JSlider s) throws Exception
	{
		new Persistence_JSlider(pers,name_,s);
	}
}
