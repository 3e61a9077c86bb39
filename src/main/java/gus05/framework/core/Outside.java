package gus05.framework.core;

/**
 * The entities' one way to the rest of the application: every call is handed on to the manager.
 */
public final class Outside {

	private static Manager manager;

	public static void setManager(Manager m) {
		manager = m;
	}

	public static Service service(Entity owner, String name) throws Exception {
		return manager.callService(owner, name);
	}

	public static Object resource(Entity owner, String name) throws Exception {
		return manager.callResource(owner, name);
	}

	public static void err(Entity owner, String methodName, Exception e) {
		manager.sendError(owner, methodName, e);
	}
}
