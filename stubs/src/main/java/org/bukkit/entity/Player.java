// Stand-in for the Bukkit API: not the real one. The server implements it.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Only three of Bukkit's Player methods beyond CommandSender.
 */
public interface Player extends CommandSender
{
	void addPotionEffect(PotionEffect effect);

	/** A copy, so that the caller may remove effects while it loops over it. */
	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);
}
