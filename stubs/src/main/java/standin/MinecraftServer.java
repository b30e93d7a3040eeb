// Stand-in for the Minecraft server: not the real one. It does the host's part alone: it
// loads plugins through their plugin.yml, hands players' typed commands to them and stops them.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class MinecraftServer
{
	private final File pluginsFolder;
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public MinecraftServer(File pluginsFolder, PrintStream out)
	{
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	/** Loads and enables the plugin whose plugin.yml the loader holds. */
	public void load(ClassLoader loader) throws Exception
	{
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if (declared != null)
			for (Object command : declared.keySet())
				commands.put(command.toString().toLowerCase(), plugin);
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs a line such as "Alex /vipspd" as that player's typed command. */
	public void dispatch(String line)
	{
		String[] words = line.trim().split("\\s+");
		if (words.length < 2 || !words[1].startsWith("/"))
		{
			out.println("Type <player> /<command> [args], or stop");
			return;
		}
		// A player comes online the first time a line names them and stays for the server's life,
		// keeping their effects between commands.
		Player player = players.computeIfAbsent(words[0], OnlinePlayer::new);
		String label = words[1].substring(1);
		JavaPlugin plugin = commands.get(label.toLowerCase());
		if (plugin == null)
			player.sendMessage("Unknown command: /" + label);
		else
			plugin.onCommand(player, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 2, words.length));
	}

	public void stop()
	{
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	public static void main(String[] args) throws Exception
	{
		MinecraftServer server = new MinecraftServer(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, MinecraftServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.dispatch(line);
		server.stop();
	}

	/** The server's own player: it prints what it is sent and its effects as they change. */
	private class OnlinePlayer implements Player
	{
		private final String name;
		private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

		OnlinePlayer(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public void sendMessage(String message)
		{
			out.println("[" + name + "] " + message);
		}

		public void addPotionEffect(PotionEffect effect)
		{
			effects.put(effect.getType(), effect);
			sendMessage("effect added: " + effect);
		}

		public Collection<PotionEffect> getActivePotionEffects()
		{
			return new ArrayList<>(effects.values());
		}

		public void removePotionEffect(PotionEffectType type)
		{
			PotionEffect effect = effects.remove(type);
			if (effect != null)
				sendMessage("effect removed: " + effect);
		}
	}
}
