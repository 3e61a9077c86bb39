/*
 * Keeps Swing tooltips translated. The tooltip text a component has when it is given is kept as a
 * lookup key, and the text shown is replaced by what the string provider returns for that key.
 * Components and keys sit in two parallel vectors with matching indexes. Each action from the
 * language service translates every stored pair again.
 */
package gus05.entity.gus.ling.support.tooltip;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Give;
import gus05.framework.resources.StringProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;

public class LingSupportTooltip 
	implements 
		Entity, 
		Give,
		ActionListener {
	// Inner Finals ===============================================================

	private Service lingSupport = Outside.service(this,"lingSupport");
	
	private StringProvider lingString = (StringProvider) Outside.resource(this,"lingString");

	// ============================================================================
	// Entity
	// ============================================================================
	
	public String getName() {
		return "gus.ling.support.tooltip";
	}
	
	public String getCreationDate() {
		return "2006.11.15";
	}

	// ============================================================================
	// Ling
	// ============================================================================
	
	private String ling(String key) {
		return lingString.getString(key);
	}
	
	// ============================================================================
	// Members
	// ============================================================================
	
	private Vector comps, lings;
	
	// ============================================================================
	// Constructor
	// ============================================================================

	public LingSupportTooltip() throws Exception {
		lingSupport.addActionListener(this);
		// Entry i of lings is the key for entry i of comps, and both are changed only together so
		// their indexes stay aligned. The key is kept apart because the component's tooltip now
		// holds the translated text.
		comps = new Vector();
		lings = new Vector();
	}

	// ============================================================================
	// ActionListener
	// ============================================================================
	
	public void actionPerformed(ActionEvent e) {
		languageChanged();
	}
	
	private void languageChanged() {
		for(int i=0;i<comps.size();i++) {
			JComponent comp = (JComponent) comps.get(i);
			String ling = (String) lings.get(i);
			handleComp(comp,ling);
		}
	}

	// ============================================================================
	// Give
	// ============================================================================

	public void give(Object data) throws Exception {
		// A null data throws NullPointerException here from getClass rather than this exception.
		if (!(data instanceof JComponent)) throw new Exception("Invalid data: "+data.getClass().getName());
		
		JComponent comp = (JComponent) data;
		
		String ling = comp.getToolTipText();

		// A component given twice is moved to the end with its new key instead of being listed
		// twice, so it is translated once per language change.
		if (comps.contains(comp)) {
			int i = comps.indexOf(comp);
			comps.remove(i);
			lings.remove(i);
		}
		comps.add(comp);
		lings.add(ling);
		handleComp(comp,ling);
	}
	
	private void handleComp(JComponent comp, String ling) {
		// The provider's result for the key replaces the tooltip text.
		comp.setToolTipText( ling(ling) );
	}
	
}
