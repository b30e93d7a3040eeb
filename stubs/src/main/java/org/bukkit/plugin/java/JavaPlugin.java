// Stand-in for the Bukkit API: not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private String name;
	private File configFile;
	private FileConfiguration config;

	/** Called by whatever loads the plugin, before onEnable. */
	public final void init(String name, File dataFolder)
	{
		this.name = name;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public Logger getLogger()
	{
		// A plain Logger found by name here, where Bukkit returns the plugin's own PluginLogger.
		return Logger.getLogger(name);
	}

	/** The saved config.yml over the one bundled in the plugin's jar. */
	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
				 InputStream saved = configFile.isFile() ? new FileInputStream(configFile) : null)
			{
				config = new FileConfiguration(defaults, saved);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		}
		catch (IOException e)
		{
			getLogger().severe("Could not save config.yml: " + e);
		}
	}
}
