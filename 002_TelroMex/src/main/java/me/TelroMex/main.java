/*
 * Bukkit plugin that gives players with troll.* permissions vanish, creative/survival and flight
 * through one /troll command, and blocks typed vanish, v, gm*, gamemode and fly commands for all
 * players. onEnable writes the message defaults into config.yml and registers this class as its
 * own listener. onCommand reads those config strings for each reply. The "v" command it dispatches
 * from the console is not seen by the preprocess listener, which only handles commands typed by
 * players.
 */
package me.TelroMex;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	
	/**
	 * Aqua tag placed before every /troll reply and the config log line.
	 */
	String prefix = ChatColor.AQUA + "[Troll]: ";

	public void onEnable() {
		System.out.println("[Troll] Plugin activated!");
		initConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	public void initConfig() {
		// Loads config.yml first, so values already edited there override the defaults added below
		// and survive the save.
		reloadConfig();
		getConfig().options().header("Troll Plugin by PlayerOne & PlayerTwo.");
		getConfig().addDefault("Troll.messages.help.vanish", "Invisible");
		getConfig().addDefault("Troll.messages.help.gmc", "Gamemode 1");
		getConfig().addDefault("Troll.messages.help.gms", "Gamemode 0");
		getConfig().addDefault("Troll.messages.help.fly-on", "Fly on");
		getConfig().addDefault("Troll.messages.help.fly-off", "Fly off");
	
		getConfig().addDefault("Troll.messages.vanish", "You are now VANISH");
		getConfig().addDefault("Troll.messages.gmc", "You are now GAMEMODE 1");
		getConfig().addDefault("Troll.messages.gms", "You are now GAMEMODE 0");
		getConfig().addDefault("Troll.messages.fly-on", "Flight mode enabled");
		getConfig().addDefault("Troll.messages.fly-off", "Flight mode disabled");
	
		// copyDefaults plus saveConfig writes any missing message keys into the file without
		// changing existing ones.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		System.out.println(prefix + "Config loaded");
		
		}
	
	public void onDisable() {
		System.out.println("[Troll] Plugin deactivated!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command blocks get no reply; returning true stops Bukkit printing the usage
		// text.
		if(!(sender instanceof Player)) {
			return true;
		}
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("troll")) {
			if(args.length == 0 && p.hasPermission("troll.help")) {
				p.sendMessage(prefix + ChatColor.GREEN+"by PlayerOne & PlayerTwo");
				p.sendMessage("---");
				p.sendMessage(prefix + ChatColor.GREEN + "/troll vanish - " + getConfig().getString("Troll.messages.help.vanish"));
				p.sendMessage(prefix + ChatColor.GREEN + "/troll gmc - " + getConfig().getString("Troll.messages.help.gmc"));
				p.sendMessage(prefix + ChatColor.GREEN + "/troll gms - " + getConfig().getString("Troll.messages.help.gms"));
				p.sendMessage(prefix + ChatColor.GREEN + "/troll fly on - " + getConfig().getString("Troll.messages.help.fly-on"));
				p.sendMessage(prefix + ChatColor.GREEN + "/troll fly off - " + getConfig().getString("Troll.messages.help.fly-off"));
				return true;
			}
			// Without troll.help a bare /troll does nothing.
			if(args.length == 0) {
				return true;
			}
			if(args[0].equalsIgnoreCase("vanish") && p.hasPermission("troll.vanish")) {
				p.sendMessage(prefix + ChatColor.GREEN + getConfig().getString("Troll.messages.vanish"));

				// Runs "v <name>" as the console sender, which the onCMD block does not cover.
				Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "v " + p.getName());				
				
				return true;
			}
			if(args[0].equalsIgnoreCase("gmc") && p.hasPermission("troll.gm")) {
				//Creative
				p.sendMessage(prefix + ChatColor.GREEN + getConfig().getString("Troll.messages.gmc"));
				p.setGameMode(GameMode.CREATIVE);
				return true;
			}
			if(args[0].equalsIgnoreCase("gms") && p.hasPermission("troll.gm")) {
				//Survival
				p.sendMessage(prefix + ChatColor.GREEN + getConfig().getString("Troll.messages.gms"));
				p.setGameMode(GameMode.SURVIVAL);
				return true;
			}
			if(args[0].equalsIgnoreCase("fly") && p.hasPermission("troll.fly")) {
				if(args.length == 1) {
					//"/troll fly"
					p.sendMessage(prefix + ChatColor.RED+"Syntax: /troll fly <on|off>");
					return true;
				}
				if(args[1].equalsIgnoreCase("on")) {
					//Troll fly on
					p.sendMessage(prefix + ChatColor.GREEN+getConfig().getString("Troll.messages.fly-on"));
					
					p.setAllowFlight(true);
					p.setFlying(true);
					return true;
				}
				if(args[1].equalsIgnoreCase("off")) {
					//Troll fly off
					p.sendMessage(prefix + ChatColor.GREEN+getConfig().getString("Troll.messages.fly-off"));
					// Only stops current flight; the allow-flight flag set by "fly on" is left as
					// it is.
					p.setFlying(false);
					return true;
				}
				// equalsIgnoreCase(null) is always false, so this branch catches every other word,
				// e.g. "/troll fly up" gets the syntax message.
				if(!args[1].equalsIgnoreCase(null)) {
					p.sendMessage(prefix + ChatColor.RED+"Syntax: /troll fly <on|off>");	
					return true;
				}
			}
		}
		// Unknown subcommands and missing permissions also end here, silently.
		return true;
	}
	
	@EventHandler
	public void onCMD(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Drops the leading slash and takes the first word, e.g. "/gmc Steve" gives cmd[0] =
		// "gmc"; "/troll gmc" gives "troll" and passes.
		String[] cmd = e.getMessage().substring(1).split(" ");
		if(cmd[0].equalsIgnoreCase("vanish")){
			p.sendMessage(ChatColor.RED + "NO CHEATING!");
			e.setCancelled(true);
		}
		if(cmd[0].equalsIgnoreCase("v")){
			p.sendMessage(ChatColor.RED + "NO CHEATING!");
			e.setCancelled(true);
		}
		// Case-sensitive, unlike the other checks, and matches any command starting with "gm",
		// such as gmc, gms or gmsp.
		if(cmd[0].startsWith("gm")){
			p.sendMessage(ChatColor.RED + "NO CHEATING!");
			e.setCancelled(true);
		}
		if(cmd[0].equalsIgnoreCase("gamemode")){
			p.sendMessage(ChatColor.RED + "NO CHEATING!");
			e.setCancelled(true);
		}
		if(cmd[0].equalsIgnoreCase("fly")){
			p.sendMessage(ChatColor.RED + "NO CHEATING!");
			e.setCancelled(true);
		}
	}
	
}
