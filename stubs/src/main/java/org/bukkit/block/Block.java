// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public record Block(Location location) {

	public void setType(Material type) {
		// This only records the type in the map, whereas Bukkit also applies physics.
		location.getWorld().blocks().put(location + "", type);
	}
}
