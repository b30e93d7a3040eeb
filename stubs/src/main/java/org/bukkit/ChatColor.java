// Stand-in for the Bukkit API: not the real one.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only three of Bukkit's colours.
	 */
	BLUE('9'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}
}
