/*
 * Keeps a set of map durability values that players have marked as banned from copying, and stores
 * it with Java serialization in a file in the plugin's data folder. On enable it loads the
 * language file, then the config timer, then the saved set, registers the crafting listener and
 * starts an asynchronous save that repeats every timer seconds. On disable it cancels its tasks
 * and saves once more. The mdbsave and mdbsaveall commands add the held map or every map in the
 * inventory. The set is shared with the listener, and this class's methods that add to it or write
 * it are synchronized on the plugin instance.
 */
package com.github.alsarex.mapdupebanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MapDupeBanner extends JavaPlugin {
	/**
	 * Replaced in onEnable by whatever loadFromFile returns, and read directly by the listener
	 * during crafting.
	 */
	protected Set<Short> bannedMaps = new HashSet<Short>();
	private String path;
	private Configuration config;
	private File langFile;
	protected FileConfiguration language;
	/**
	 * Seconds between automatic saves, converted to ticks at 20 per second, so the default of 10
	 * gives a 200-tick period.
	 */
	private int timer;
	/**
	 * True only when loadLang found all nine keys; each message site checks it to choose between
	 * language file text and the built-in English text.
	 */
	protected boolean customLanguage;

	@Override
	public void onEnable() {
		// The language must load before loadConfig, which reads customLanguage and language when
		// the timer value is invalid.
		customLanguage = loadLang();
		if (!customLanguage) {
			getLogger().info("Couldn't load language file. The plugin will use default messages.");
		}
		loadConfig();
		path = getDataFolder().toString() + File.separator + "bannedMaps";
		bannedMaps = loadFromFile();

		// Null means the file exists but could not be read; the plugin then starts with no bans.
		if (bannedMaps == null) {
			if (customLanguage) {
				getLogger().severe(this.language.getString("lang_02") + " " + this.path);
				getLogger().info(this.language.getString("lang_03"));
			} else {
				getLogger().severe("Couldn't load map data from file: " + this.path);
				getLogger().info("The plugin won't be banning map dupe.");
			}
			bannedMaps = new HashSet<Short>();
		}

		getServer().getPluginManager().registerEvents(new MapDupeBannerListener(this), this);
		// Delay and period are both timer*20 ticks, computed in long because the cast binds before
		// the multiplication; with timer 10 the first save runs after 200 ticks and then every 200
		// ticks.
		getServer().getScheduler().scheduleAsyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				saveToFile();
			}
		}, (long)timer*20, (long)timer*20);
	}

	@Override
	public void onDisable() {
		// Stop the repeating save, then save once more so that recent bans are kept.
		getServer().getScheduler().cancelTasks(this);
		saveToFile();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The two command checks are independent; a non-player gets lang_04 or the built-in text,
		// while a player without mapdupebanner.use gets no reply, and true is always returned so
		// Bukkit shows no usage text.
		if (cmd.getName().equalsIgnoreCase("mdbsaveall")) {
			if (sender instanceof Player) {
				if (sender.hasPermission("mapdupebanner.use")) {
					Player p = (Player) sender;
					saveAllMaps(p);
				}
			} else {
				if (this.customLanguage) {
					sender.sendMessage(this.language.getString("lang_04"));
				} else {
					sender.sendMessage("This command can only be executed by a player!");
				}
			}
		}
		if (cmd.getName().equalsIgnoreCase("mdbsave")) {
			if (sender instanceof Player) {
				if (sender.hasPermission("mapdupebanner.use")) {
					Player p = (Player) sender;
					saveMap(p);
				}
			} else {
				if (this.customLanguage) {
					sender.sendMessage(this.language.getString("lang_04"));
				} else {
					sender.sendMessage("This command can only be executed by a player!");
				}
			}
		}
		return true;
	}

	private void loadConfig() {
		// Copies the bundled config.yml only when it is absent, then reloads so that values edited
		// on disk are used.
		if (!(new File(getDataFolder(), "config.yml")).exists()) {
			saveDefaultConfig();
		}
		reloadConfig();
		config = getConfig();
		// A missing or non-integer timer falls back to 10 seconds.
		if (config.isInt("timer")) {
			this.timer = config.getInt("timer");
		} else {
			if (this.customLanguage) {
				getLogger().info(language.getString("lang_05"));
			} else {
				getLogger().info("The timer set in config must be an integer. Setting to default.");
			}
			this.timer = 10;
		}
	}

	private boolean loadLang() {
		this.langFile = new File(getDataFolder(), "language.yml");
		this.language = new YamlConfiguration();
		if (!this.langFile.exists()) {
			saveResource("language.yml", false);
		}
		try {
			// A load failure is only printed; the key check below then decides whether the file's
			// messages are used.
			this.language.load(langFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every key from lang_01 to lang_09 must be a string, otherwise the built-in messages are
		// used for all of them.
		for (int i = 1; i <= 9; i++) {
			if (!this.language.isString("lang_0"+i)) {
				return false;
			}
		}
		return true;
	}

	private synchronized void saveAllMaps(Player p) {
		int count = 0;
		// Every MAP stack is counted, even repeats of the same durability, so two copies of one
		// map report 2 while the set grows by one.
		for (ItemStack item : p.getInventory().getContents()) {
			if (item != null && item.getType() == Material.MAP) {
				bannedMaps.add(item.getDurability());
				count++;
			}
		}
		if (this.customLanguage) {
			p.sendMessage(ChatColor.GREEN + ""+ count +" " + language.getString("lang_09"));
		} else {
			p.sendMessage(ChatColor.GREEN + ""+ count +" maps banned successfully");
		}
	}

	private synchronized void saveMap(Player p) {
		ItemStack item = p.getItemInHand();
		if (item.getType() == Material.MAP) {
			bannedMaps.add(item.getDurability());
			if (this.customLanguage) {
				p.sendMessage(ChatColor.GREEN + this.language.getString("lang_08"));
			} else {
				p.sendMessage(ChatColor.GREEN + "Map banned successfully!");
			}
		} else {
			if (this.customLanguage) {
				p.sendMessage(ChatColor.RED + this.language.getString("lang_07"));
			} else {
				p.sendMessage(ChatColor.RED + "The map you want to DupeBan must be in your hand!");
			}
		}
	}

	private synchronized void saveToFile() {
		// Each save overwrites the whole file with the current set; on any exception only a log
		// line is written and the in-memory set is unchanged.
		try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(path))) {
			stream.writeObject(bannedMaps);
			stream.flush();
			stream.close();
		} catch (Exception e) {
			if (this.customLanguage) {
				getLogger().severe(this.language.getString("lang_01")+ " " + this.path);
			} else {
				getLogger().severe("Couldn't save map data to file: " + this.path);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Set<Short> loadFromFile() {
		// A missing file means nothing has been banned yet and yields an empty set; an unreadable
		// file or unknown class yields null, which onEnable replaces with an empty set after
		// logging.
		try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(this.path))) {
			Set<Short> res = (HashSet<Short>) stream.readObject(); 
			stream.close();
			return res;
		} catch (FileNotFoundException e) {
			return new HashSet<Short>();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

}
