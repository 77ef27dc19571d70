// Stand-in for Fabric API's event: the registered handlers, in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;

public final class Event<T> extends ArrayList<T> {
	public void register(T handler) {
		this.add(handler);
	}
}
