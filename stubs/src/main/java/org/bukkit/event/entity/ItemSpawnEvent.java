// Stand-in for the Bukkit API (not Bukkit).
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, not cancellable here.
 */
public class ItemSpawnEvent extends Event {
	private final Item item;

	public ItemSpawnEvent(Item item) {
		this.item = item;
	}

	public Item getEntity() {
		return item;
	}

	public EntityType getEntityType() {
		return EntityType.DROPPED_ITEM;
	}
}
