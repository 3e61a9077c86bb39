/*
 * Resolves raw names into services or resources for an owner, and receives the errors it reports.
 */
package gus05.framework.core;

public interface Manager {
	Service callService(Entity owner, String raw) throws Exception;
	Object callResource(Entity owner, String raw) throws Exception;
	void sendError(Entity owner, String methodName, Exception t);
}
