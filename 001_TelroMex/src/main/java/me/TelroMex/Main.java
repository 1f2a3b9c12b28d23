/*
 * A permission-gated Bukkit plugin that lets a player vanish, toggle flight, broadcast staged join
 * and leave messages for "Herobian", and kill another online player. Commands arrive in onCommand,
 * which records vanished players in hidden and killed targets in killed. The two listeners read
 * this shared state: onJoin hides every vanished player from each newcomer, and onRespawn marks a
 * killed target's respawn spot with a torch. The handlers only fire because onEnable registers
 * this object as a listener.
 */
package me.TelroMex;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Players currently vanished; onJoin reads it so players who arrive later also cannot see
	 * them.
	 */
	List<Player> hidden = new ArrayList<Player>();
	
	/**
	 * Targets of /hb kill awaiting respawn; onRespawn consumes each entry.
	 */
	List<Player> killed = new ArrayList<Player>();

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onDisable() {

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if (sender instanceof Player) {
			Player p = (Player) sender;

			// Senders without the hb.* node get an unknown-command style reply instead of any help
			// text.
			if (!p.hasPermission("hb.*")) {
				p.sendMessage("Unknown command. Type ''help'' for help.");
				return true;
			}

			// Either alias with no arguments prints usage; any other zero-argument case falls to
			// the length check below and is rejected.
			if ((cmd.getName().equalsIgnoreCase("herobian") || cmd.getName().equalsIgnoreCase("hb"))
					&& args.length == 0) {
				p.sendMessage("/hb hide - Toggle hide");
				p.sendMessage("/hb fly - Toggle Fly Mode");
				p.sendMessage("/hb join - Herobian joins");
				p.sendMessage("/hb leave - Herobian quit");
				p.sendMessage("/hb kill <Player>");
				p.sendMessage("---");
				p.sendMessage("Plugin by: SampleAuthor");
				p.sendMessage("Link: http://plugin-page.example/");
				return true;
			}

			if (args.length == 1) {
				
				if (args[0].equalsIgnoreCase("hide")) {
					// List membership is the toggle's state: the first /hb hide adds p and hides
					// it from every online player, and the second shows p again and removes it.
					if (hidden.contains(p)) {
						for (Player players : Bukkit.getOnlinePlayers()) {
							players.showPlayer(p);
						}
						p.sendMessage("§aYou are now visible.");
						hidden.remove(p);
						
					} else {
							for (Player players : Bukkit.getOnlinePlayers()) {
								players.hidePlayer(p);
							}
							p.sendMessage("§aYou are now unvisible.");
							hidden.add(p);
						}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("fly")) {
					// Flight is toggled from the player's current allow-flight flag, not from
					// stored state.
					if (p.getAllowFlight()) {
						p.setAllowFlight(false);
						p.sendMessage("§aYou are now in non Fly-Mode.");
					} else {
						p.setAllowFlight(true);
						p.sendMessage("§aYou are now in Fly-Mode.");
					}
					
					return true;
				}
				
				if (args[0].equalsIgnoreCase("join")) {
					Bukkit.broadcastMessage(ChatColor.YELLOW + "Herobian joined the game.");
					return true;
				}
				
				if (args[0].equalsIgnoreCase("leave")) {
					Bukkit.broadcastMessage(ChatColor.YELLOW + "Herobian left the game.");
					return true;
				}
				
				p.sendMessage("§cInvalid Argument!");
				return true;
			}
			
			// Only two-argument forms remain past this point.
			if (args.length != 2) {
				p.sendMessage("§cInvalid Argument!");
				return true;
			}

			if (args[0].equalsIgnoreCase("kill")) {
				// Bukkit.getPlayer returns null when no online player matches, which is reported
				// as an invalid argument.
				Player target = Bukkit.getPlayer(args[1]);
				if (target == null) {
					p.sendMessage("§cInvalid Argument!");
					return true;
				}
				target.setHealth(0.0);
				Bukkit.broadcastMessage(target.getName() + " was killed by Herobian");
				// Recording the target lets onRespawn recognise its next respawn.
				killed.add(target);
				return true;
			}

		} else {
			// Non-player senders only get a console line, and no command runs.
			System.out
					.println("You have to be a player to perfom that command.");
		}

		// Two-argument commands other than kill end here with no reply.
		return true;
	}
	
	// Players killed by Herobian get a redstone torch placed where they respawn
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		// remove both tests and consumes the entry, so one kill yields one torch.
		if (killed.remove(e.getPlayer())) {
			World world = e.getRespawnLocation().getWorld();
			world.getBlockAt(e.getRespawnLocation()).setType(Material.REDSTONE_TORCH_ON);
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// Earlier hidePlayer calls only covered players online at that time, so each newcomer must
		// hide every vanished player.
		for (int i=0;i<hidden.size();i++) {
			e.getPlayer().hidePlayer(hidden.get(i));
		}
	}
}
