// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Has no setRespawnLocation, which Bukkit's event offers.
 */
public record PlayerRespawnEvent(Player getPlayer, Location getRespawnLocation) {
}
