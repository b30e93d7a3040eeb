// Stand-in for the Bukkit API: not the real one.
package org.bukkit.potion;

/**
 * An enum here; Bukkit's is a class.
 */
public enum PotionEffectType
{
	SPEED, INCREASE_DAMAGE, JUMP, WATER_BREATHING, FIRE_RESISTANCE, FAST_DIGGING
}
