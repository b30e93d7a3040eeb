/*
 * Grants VIP perks as potion effects through chat commands and enforces one shared cooldown
 * between them. Each of the six perk commands (vipspd, vipstr, vipjmp, vipair, vipfir, vipdig)
 * reads the sender's last-use time from the in-memory lastUse map and compares it with the
 * GlobalCooldown value from the config. If the cooldown has passed, it applies its effect and
 * records the current time. The viprem command strips the player's effects without any cooldown,
 * and vipinfo prints plugin details to any sender, including the console.
 */
package com.gmail.chalkie19;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SimpleVIPPerks extends JavaPlugin
{
    
    @Override
    public void onEnable()
    {
        // When server/plugin starts
        this.getLogger().info("SimpleVIPPerks plugin has been enabled!");
        // With copyDefaults on, values from the bundled default config fill in any keys missing
        // from the loaded config, and saveConfig then writes the merged result to disk so that
        // GlobalCooldown exists for admins to edit.
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();

    }
    @Override
    public void onDisable()
    {
    	// When server/plugin shuts down
        	this.getLogger().info("SimpleVIPPerks plugin has been disabled.");
    }
    
    /**
     * Keyed by sender name, with the System.currentTimeMillis() value of that sender's last
     * successful perk. A single entry covers all six perk commands, so using one perk also blocks
     * the others. The map lives only in memory, so all cooldowns reset when the plugin is
     * reloaded.
     */
    HashMap<String, Long> lastUse = new HashMap<String, Long>();
  
	/**
	 * Reloaded from the config before each cooldown check, so this field only holds the value read
	 * most recently.
	 */
	int GlobalCooldown = 0;
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
    {
        // Console senders may only run vipinfo, so the later casts to Player run only for real
        // players.
        if (!(sender instanceof Player) && !cmd.getName().equalsIgnoreCase("vipinfo"))
        {
        	sender.sendMessage(ChatColor.RED + "Only players can use this command.");
        	return true;
        }
        // Player commands
    	
    	if(cmd.getName().equalsIgnoreCase("vipspd"))
	    	{
		    	// A sender with no entry in the map has never used a perk and skips the check
		    	// entirely.
		    	if (lastUse.containsKey(sender.getName()))
		    		{
		    			// Integer division drops partial seconds. For example, with a use 12.9 s
		    			// ago, diff is 12, and with a cooldown of 30 the message says to wait 18
		    			// seconds.
		    			long diff = (System.currentTimeMillis() - lastUse.get(sender.getName())) / 1000;
		    			// A missing key reads as 0, so diff < 0 never holds and the cooldown is
		    			// effectively off.
		    			this.GlobalCooldown = getConfig().getInt("GlobalCooldown");
		    			if (diff < this.GlobalCooldown) {
		    				sender.sendMessage(ChatColor.RED + "Please wait " + (this.GlobalCooldown-diff) + " seconds until using another SimpleVIPPerk command.");
		    				return true;
		    			}
		        	}
		        	sender.sendMessage(ChatColor.BLUE + "Your speed has been increased by a factor of 5 for 5 minutes");
		        	Player s = (Player) sender;
		            // The duration is given in ticks, and 6000 ticks at 20 ticks per second is 300
		            // seconds, which is five minutes.
		            s.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 6000, 5));
		            // The timestamp is recorded only after the effect is applied, so rejected
		            // attempts do not restart the cooldown.
		            lastUse.put(sender.getName(), System.currentTimeMillis());
		        	return true;
	    	}
    		
    		
    		// Follows the same cooldown check and timestamp update as vipspd, and also sends a
    		// second flavour message.
    		if(cmd.getName().equalsIgnoreCase("vipstr"))
        	{
    			if (lastUse.containsKey(sender.getName()))
	    		{
	    			long diff = (System.currentTimeMillis() - lastUse.get(sender.getName())) / 1000;
	    			this.GlobalCooldown = getConfig().getInt("GlobalCooldown");
	    			if (diff < this.GlobalCooldown) {
	    				sender.sendMessage(ChatColor.RED + "Please wait " + (this.GlobalCooldown-diff) + " seconds until using another SimpleVIPPerk command.");
	    				return true;
	    			}
	        	}
	        	sender.sendMessage(ChatColor.BLUE + "Your strength has been increased by a factor of 5 for 5 minutes");
	        	Player s = (Player) sender;
	            s.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 6000, 5));
	            sender.sendMessage(ChatColor.GREEN + "You used strength. You can move boulders!");
	            lastUse.put(sender.getName(), System.currentTimeMillis());
	        	return true;
        	}
    		
    		// Uses the same cooldown pattern as the previous perks, with the jump effect.
    		if(cmd.getName().equalsIgnoreCase("vipjmp"))
        	{
    			if (lastUse.containsKey(sender.getName()))
	    		{
	    			long diff = (System.currentTimeMillis() - lastUse.get(sender.getName())) / 1000;
	    			this.GlobalCooldown = getConfig().getInt("GlobalCooldown");
	    			if (diff < this.GlobalCooldown) {
	    				sender.sendMessage(ChatColor.RED + "Please wait " + (this.GlobalCooldown-diff) + " seconds until using another SimpleVIPPerk command.");
	    				return true;
	    			}
	        	}
	        	sender.sendMessage(ChatColor.BLUE + "Your jump height has been increased by a factor of 5 for 5 minutes");
	        	Player s = (Player) sender;
	            s.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 6000, 5));
	            lastUse.put(sender.getName(), System.currentTimeMillis());
	        	return true;
        	}
    		
    		// Uses the same cooldown pattern, with water breathing.
    		if(cmd.getName().equalsIgnoreCase("vipair"))
        	{
    			if (lastUse.containsKey(sender.getName()))
	    		{
	    			long diff = (System.currentTimeMillis() - lastUse.get(sender.getName())) / 1000;
	    			this.GlobalCooldown = getConfig().getInt("GlobalCooldown");
	    			if (diff < this.GlobalCooldown) {
	    				sender.sendMessage(ChatColor.RED + "Please wait " + (this.GlobalCooldown-diff) + " seconds until using another SimpleVIPPerk command.");
	    				return true;
	    			}
	        	}
	        	sender.sendMessage(ChatColor.BLUE + "Your lung capacity whilst under water has been increased by a factor of 5 for 5 minutes");
	        	Player s = (Player) sender;
	            s.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 6000, 5));
	            lastUse.put(sender.getName(), System.currentTimeMillis());
	        	return true;
        	}
    		
    		// Uses the same cooldown pattern, with fire resistance.
    		if(cmd.getName().equalsIgnoreCase("vipfir"))
        	{
    			if (lastUse.containsKey(sender.getName()))
	    		{
	    			long diff = (System.currentTimeMillis() - lastUse.get(sender.getName())) / 1000;
	    			this.GlobalCooldown = getConfig().getInt("GlobalCooldown");
	    			if (diff < this.GlobalCooldown) {
	    				sender.sendMessage(ChatColor.RED + "Please wait " + (this.GlobalCooldown-diff) + " seconds until using another SimpleVIPPerk command.");
	    				return true;
	    			}
	        	}
	        	sender.sendMessage(ChatColor.BLUE + "Your resistance to fire has been increased by a factor of 5 for 5 minutes");
	        	Player s = (Player) sender;
	            s.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 6000, 5));
	            lastUse.put(sender.getName(), System.currentTimeMillis());
	        	return true;
        	}
    		
    		// Uses the same cooldown pattern, with faster digging.
    		if(cmd.getName().equalsIgnoreCase("vipdig"))
        	{
    			if (lastUse.containsKey(sender.getName()))
	    		{
	    			long diff = (System.currentTimeMillis() - lastUse.get(sender.getName())) / 1000;
	    			this.GlobalCooldown = getConfig().getInt("GlobalCooldown");
	    			if (diff < this.GlobalCooldown) {
	    				sender.sendMessage(ChatColor.RED + "Please wait " + (this.GlobalCooldown-diff) + " seconds until using another SimpleVIPPerk command.");
	    				return true;
	    			}
	        	}
	        	sender.sendMessage(ChatColor.BLUE + "Your digging speed has been increased by a factor of 5 for 5 minutes");
	        	Player s = (Player) sender;
	            s.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 6000, 5));
	            lastUse.put(sender.getName(), System.currentTimeMillis());
	        	return true;
        	}
    		
    		// Runs without any cooldown check and leaves lastUse unchanged, so removing effects
    		// does not shorten the wait before the next perk.
    		if(cmd.getName().equalsIgnoreCase("viprem"))
        	{
	        	sender.sendMessage(ChatColor.BLUE + "Removing all SimpleVIPPerks");
	        	Player s = (Player) sender;
	        	// Removes every active effect by type, including any that did not come from these
	        	// commands.
	        	for(PotionEffect effect : s.getActivePotionEffects())
	        		{
	        		    s.removePotionEffect(effect.getType());
	        		}

	        	return true;
        	}

    		// This is the only branch a console sender can reach.
    		if(cmd.getName().equalsIgnoreCase("vipinfo"))
        	{
	        	sender.sendMessage(ChatColor.BLUE + "SimpleVIPPerks");
	        	sender.sendMessage(ChatColor.BLUE + "Version 1.00");
	        	sender.sendMessage(ChatColor.BLUE + "Created by Jordan Example");
	        	return true;
        	}
    	
    	// Returning false for an unmatched command name lets Bukkit show the command's usage
    	// message.
    	return false;
    }   
    	
}
