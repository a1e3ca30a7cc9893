// Stand-in for the Bukkit API (not Bukkit): a block of a world; a sign post keeps its sign as its state.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private final Sign sign = new Sign();
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		Bukkit.getServer().out.println("block " + getLocation() + " is now " + type);
	}

	public Object getState() {
		return type == Material.SIGN_POST ? sign : this;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}
}
