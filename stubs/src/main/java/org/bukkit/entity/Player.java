// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Set;
import java.util.TreeSet;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public GameMode gameMode = GameMode.SURVIVAL;
	public boolean allowFlight, flying;
	public double health = 20;
	public final Set<String> cannotSee = new TreeSet<>();

	public Player(String name) {
		super(name);
	}

	public void hidePlayer(Player player) {
		cannotSee.add(player.getName());
	}

	public void showPlayer(Player player) {
		cannotSee.remove(player.getName());
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public void setFlying(boolean flying) {
		if (flying && !allowFlight) {
			throw new IllegalArgumentException("not allowed to fly");
		}
		this.flying = flying;
	}

	/**
	 * Only stores the value: there is no range check and zero kills no one, unlike Bukkit.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public String toString() {
		return getName() + " " + gameMode + ", health " + health + ", allow-flight " + allowFlight + ", flying " + flying
				+ ", can't see " + cannotSee;
	}
}
