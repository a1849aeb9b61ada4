// Bukkit API stand-in: a server that runs one plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Timer timer = new Timer(true);
	private Map<String, Object> description;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable(new File("target/plugins"));
		Player player = new Player("mapdupebanner.use", 3, 4);
		server.dispatchCommand(player, "mdbsave");
		server.dispatchCommand(player, "mdbsaveall");
		server.dispatchCommand(server, "mdbsave");
		System.out.println("Copy went through: " + server.copyMap(player, 3));
		System.out.println("Bypass copy went through: " + server.copyMap(new Player("mapdupebanner.bypass"), 3));
		server.disable();
	}

	public void enable(File pluginsFolder) throws Exception {
		this.description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName((String) this.description.get("main")).getDeclaredConstructor().newInstance();
		this.plugin.init(this, new File(pluginsFolder, (String) this.description.get("name")));
		this.plugin.onEnable();
	}

	public void disable() {
		this.plugin.onDisable();
	}

	/**
	 * Passes no arguments and returns nothing, unlike Bukkit, which splits arguments from the line
	 * and returns a result.
	 */
	public void dispatchCommand(CommandSender sender, String name) {
		if (((Map<?, ?>) this.description.get("commands")).containsKey(name)) {
			this.plugin.onCommand(sender, new Command(name), name, new String[0]);
		}
	}

	public boolean copyMap(Player player, int map) throws Exception {
		ItemStack item = new ItemStack(Material.MAP, map);
		CraftItemEvent event = new CraftItemEvent(() -> item, new CraftingInventory(item, new ItemStack(Material.EMPTY_MAP, 0)), player);
		for (Listener listener : this.listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == CraftItemEvent.class) {
					method.invoke(listener, event);
				}
			}
		}
		return !event.isCancelled();
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listeners.add(listener);
	}

	/**
	 * Returns no task id, where Bukkit returns one.
	 */
	public void scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		this.timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				task.run();
			}
		}, delay * 50, period * 50);
	}

	/**
	 * Stops the whole Timer, so any later scheduling throws, unlike Bukkit, which cancels only
	 * this plug-in's tasks.
	 */
	public void cancelTasks(JavaPlugin plugin) {
		this.timer.cancel();
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println("[to console] " + message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
