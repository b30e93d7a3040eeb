// Stand-in for the Bukkit API: not the real one.
package org.bukkit.potion;

public class PotionEffect
{
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier)
	{
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType()
	{
		return type;
	}

	@Override
	public String toString()
	{
		// Its own text, not Bukkit's format.
		return type + " for " + duration + " ticks at amplifier " + amplifier;
	}
}
