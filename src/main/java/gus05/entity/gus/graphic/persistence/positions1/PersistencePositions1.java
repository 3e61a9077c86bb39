/*
 * Lets callers register a component under a key so that its position and size are restored on the
 * next launch. Each component gets a PersistenceHolder that shares the "app.pers" service.
 */
package gus05.entity.gus.graphic.persistence.positions1;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.core.Service;
import gus05.framework.features.Register;

import java.awt.Component;

/*
 |  Register : register components positions for next application launchings.
 |      key                  object
 |    (String)  (java.awt.Component)
 */
public class PersistencePositions1 implements Entity, Register
{
	public String getName() { return "gus.graphic.persistence.positions1"; }
	public String getCreationDate() { return "2008.11.15"; }

	private Service pers = Outside.service(this, "app.pers");

	public PersistencePositions1() throws Exception
	{
	}


	public void register(String key, Object value) throws Exception
	{
		if (value instanceof Component) {
			Component c = (Component) value;
			// The holder is not stored here. It stays reachable because the component's listener
			// list holds it.
			new PersistenceHolder(pers, key, c);
			return;
		}

		// Any non-Component value is rejected. A null value fails earlier, with a
		// NullPointerException from getClass.
		throw new Exception("Invalid type: " + value.getClass().getName());
	}
}
