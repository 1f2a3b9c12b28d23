// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.Map;

import org.bukkit.block.Block;

/**
 * This stub keeps block types only in this map, keyed by "x,y,z" text.
 */
public record World(Map<String, Material> blocks) {

	public Block getBlockAt(Location location) {
		return new Block(location);
	}
}
