package com.gmail.chalkie19;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.MinecraftServer;

/** Loads the plugin through plugin.yml into the server stand-in and types players' commands. */
class SimpleVIPPerksTest
{
	@TempDir
	Path plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	MinecraftServer server;

	/**
	 * With null the plugin has no saved file and reads only the config.yml bundled on the
	 * classpath; otherwise the written text is read over those defaults.
	 */
	void start(String savedConfig) throws Exception
	{
		if (savedConfig != null)
		{
			Path folder = Files.createDirectories(plugins.resolve("SimpleVIPPerks"));
			Files.writeString(folder.resolve("config.yml"), savedConfig);
		}
		server = new MinecraftServer(plugins.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
	}

	String type(String line)
	{
		out.reset();
		server.dispatch(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enablingSavesTheDefaultCooldown() throws Exception
	{
		start(null);
		// An exact match, so the saved file must hold this one key and nothing else, written in
		// block style by FileConfiguration.save.
		assertEquals("GlobalCooldown: 60\n", Files.readString(plugins.resolve("SimpleVIPPerks/config.yml")));
	}

	@Test
	void eachPerkGivesItsOwnEffect() throws Exception
	{
		// A cooldown of 0 lets the six commands run back to back for the same player.
		start("GlobalCooldown: 0\n");
		String[][] perks = { { "vipspd", "SPEED" }, { "vipstr", "INCREASE_DAMAGE" }, { "vipjmp", "JUMP" },
			{ "vipair", "WATER_BREATHING" }, { "vipfir", "FIRE_RESISTANCE" }, { "vipdig", "FAST_DIGGING" } };
		for (String[] perk : perks)
			assertTrue(type("Alex /" + perk[0]).contains("effect added: " + perk[1] + " for 6000 ticks at amplifier 5"), perk[0]);
	}

	@Test
	void aSecondPerkWithinTheCooldownIsRefused() throws Exception
	{
		// No saved file, so the bundled cooldown of 60 applies and the second command comes
		// straight after the first.
		start(null);
		type("Alex /vipspd");
		String refused = type("Alex /vipjmp");
		assertTrue(refused.contains("Please wait"), refused);
		assertFalse(refused.contains("effect added"), refused);
	}

	@Test
	void removeClearsEveryEffect() throws Exception
	{
		start("GlobalCooldown: 0\n");
		type("Alex /vipspd");
		type("Alex /vipstr");
		// Only the viprem output is captured here, so both removal messages must come from that
		// one command.
		String removed = type("Alex /viprem");
		assertTrue(removed.contains("effect removed: SPEED") && removed.contains("effect removed: INCREASE_DAMAGE"), removed);
	}

	@Test
	void infoSendsThreeLines() throws Exception
	{
		start(null);
		String info = type("Alex /vipinfo");
		// Each sendMessage prints one line, so vipinfo must send exactly three messages with no
		// line breaks inside them.
		assertEquals(3, info.lines().count(), info);
		assertTrue(info.contains("Version 1.00"), info);
	}

	@Test
	void playerCommandsRefuseTheConsole()
	{
		CommandSender console = new CommandSender()
		{
			public String getName()
			{
				return "CONSOLE";
			}

			public void sendMessage(String message)
			{
			}
		};
		// The assertion checks only that each player command returns true for this sender; any
		// message it sends is dropped.
		for (String name : "vipspd vipstr vipjmp vipair vipfir vipdig viprem".split(" "))
			assertTrue(new SimpleVIPPerks().onCommand(console, new Command(name), name, new String[0]), name);
	}
}
