// Stand-in for a Bukkit server: loads plug-in jars, then runs console lines (see README).
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final Map<String, Player> players = new LinkedHashMap<>();
	public final World world = new World(new LinkedHashMap<>());
	final CommandSender console = new CommandSender("CONSOLE");
	final List<JavaPlugin> plugins = new ArrayList<>();
	final Map<String, Command> commands = new HashMap<>();
	final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public Server(String... jars) throws Exception {
		Bukkit.server = this;
		console.op = true;
		for (String jar : jars) {
			URL url = new File(jar).toURI().toURL();
			URLClassLoader loader = new URLClassLoader(new URL[] { url }, Server.class.getClassLoader());
			Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
			plugin.name = (String) yml.get("name");
			((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, declared) -> {
				Command command = new Command(name, plugin);
				commands.put(name, command);
				declared.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
			});
			plugins.add(plugin);
			plugin.onEnable();
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.stop();
	}

	public void run(String... lines) {
		for (String line : lines) {
			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			Player player = players.get(rest);
			switch (words[0]) {
			case "join" -> fire(new PlayerJoinEvent(players.computeIfAbsent(rest, Player::new)));
			case "op" -> player.op = true;
			case "respawn" -> {
				player.setHealth(20);
				fire(new PlayerRespawnEvent(player, new Location(world, 0, 64, 0)));
			}
			case "list" -> {
				players.values().forEach(System.out::println);
				System.out.println(world.blocks());
			}
			default -> {
				player = players.get(words[0]);
				if (player == null || !rest.startsWith("/")) {
					dispatchCommand(console, line);
				} else {
					PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, rest);
					fire(event);
					if (!event.cancelled) {
						dispatchCommand(player, rest.substring(1));
					}
				}
			}
			}
		}
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Player target = players.get(args.length == 1 ? args[0] : "");
		if (words[0].equals("v") && target != null) {
			// the vanish command of another plug-in
			players.values().forEach(player -> player.hidePlayer(target));
			return true;
		}
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		// Unlike Bukkit, no plugin.yml permission is tested and a false result sends no usage
		// text; the result is only returned.
		return command.plugin().onCommand(sender, command, words[0], args);
	}

	/**
	 * The plugin argument is ignored and handlers run in registration order, whereas Bukkit orders
	 * them by EventPriority and can skip cancelled events.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	void fire(Object event) {
		handlers.forEach((method, listener) -> {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					// A handler's exception escapes to the caller here, while Bukkit logs it and
					// still calls the remaining handlers.
					throw new RuntimeException(e);
				}
			}
		});
	}
}
