// Stand-in for Bukkit's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public record Command(String getName, JavaPlugin plugin) {
}
