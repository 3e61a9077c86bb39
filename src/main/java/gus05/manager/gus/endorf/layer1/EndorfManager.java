/*
 * Resolves an owner's raw request for a service or a resource by wrapping both in a Source,
 * finding the valid key and providing the resource. callService also wraps that resource as a
 * Service. Errors are passed to Endorf.sendError.
 */
package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Entity;
import gus05.framework.core.Manager;
import gus05.framework.core.Service;

public final class EndorfManager 
	implements 
		Manager {
	// ============================================================================
	// ============================================================================
	
	public Service callService(Entity owner, String raw) throws Exception {
		Source source = new Source(owner,raw);
		String valid = Endorf.findKey(source);
		// The resource is provided before it is wrapped, so callService does the same lookup as
		// callResource plus one wrapping step.
		Object toWrap = Endorf.provideResource(source,valid);
		return Endorf.wrapService(source,valid,toWrap);
	}
	
	public Object callResource(Entity owner, String raw) throws Exception {
		Source source = new Source(owner,raw);
		String valid = Endorf.findKey(source);
		return Endorf.provideResource(source,valid);
	}
	
	public void sendError(Entity owner, String methodName, Exception t) {
		Endorf.sendError(owner,methodName,t);
	}

}
