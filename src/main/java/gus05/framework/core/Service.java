package gus05.framework.core;

import gus05.framework.features.Execute;
import gus05.framework.features.Filter;
import gus05.framework.features.Give;
import gus05.framework.features.Graphic;
import gus05.framework.features.Provide;
import gus05.framework.features.Register;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Support;
import gus05.framework.features.Transform;

/**
 * What an entity looks like to its callers: every feature, each one handed on by the manager.
 */
public interface Service extends Graphic, Give, Provide, Execute, Transform, Filter, Register, Retrieve, Support, Runnable {
}
