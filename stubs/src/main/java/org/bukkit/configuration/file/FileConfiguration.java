// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	final File file;
	Map<String, Object> root = new LinkedHashMap<>();
	final Map<String, Object> defaults = new LinkedHashMap<>();
	String header;
	boolean copyDefaults;

	/**
	 * This stub loads the file here; Bukkit loads through load() instead.
	 */
	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists()) {
				root = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), root);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * This returns the same object, where Bukkit returns a separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		return Objects.toString(get(path), (String) defaults.get(path));
	}

	/**
	 * This writes to the constructor's file, while Bukkit's save takes the file as an argument.
	 */
	public void save() {
		defaults.forEach((path, value) -> {
			if (copyDefaults && get(path) == null) {
				Map<String, Object> map = root;
				String[] keys = path.split("\\.");
				for (int i = 0; i < keys.length - 1; i++) {
					map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
				}
				map.put(keys[keys.length - 1], value);
			}
		});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), "# " + header.replace("\n", "\n# ") + "\n" + new Yaml(options).dump(root));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
