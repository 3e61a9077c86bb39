package gus05.manager.gus.endorf.layer1;

import gus05.framework.core.Entity;

/**
 * One call to the manager: the entity that asks, and the raw name it asks for.
 */
final class Source {

	final Entity owner;
	final String raw;

	Source(Entity owner, String raw) {
		this.owner = owner;
		this.raw = raw;
	}
}
