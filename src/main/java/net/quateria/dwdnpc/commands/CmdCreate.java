/*
 * Handles the npc-create command: after a permission check it requires a player sender and a name
 * argument, and rejects a name that any spawned NPC already uses, ignoring case. It then records
 * the player's world and coordinates under npcs.<name> in the NPC config and spawns a human NPC at
 * that spot. Duplicate detection looks only at spawned NPCs, not at config entries.
 */
package net.quateria.dwdnpc.commands;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Utils;
import net.quateria.dwdnpc.configuration.NPCConfig;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdCreate implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("npc-create")) {
			// Returning false here, and on a missing name, makes Bukkit also show the command's
			// usage text.
			if (!Utils.isAuthorized(sender, "dwdnpc.create")) {
				sender.sendMessage(ChatColor.RED + "You are not permitted to use this command.");
				return false;
			}
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "This command is only available to players!");
				return true;
			}
			if (args.length < 1) {
				sender.sendMessage(ChatColor.RED + "You did not specify a name for this NPC!");
				return false;
			}
			// NPC names are cut to 16 characters
			String name = args[0].trim();
			// A 20-character name keeps only its first 16 characters, and the check and config
			// keys below use this cut name.
			name = name.length() > 16 ? name.substring(0, 16):name;
			// Each NPC is cast to HumanNPC to read its name, so a request for "bob" is refused
			// while "Bob" exists.
			for (NPC npc : DwDNPC.getInstance().npcManager.getNPCs()) {
				if (((HumanNPC) npc).getName().equalsIgnoreCase(name)) {
					sender.sendMessage(ChatColor.RED + "There's already an NPC by that name!");
					return true;
				}
			}
			Player p = (Player) sender;
			Location loc = p.getLocation();
			NPCConfig config = new NPCConfig();
			config.set(loc.getWorld().getName(), "npcs." + name + ".w");
			config.set(loc.getX(), "npcs." + name + ".x");
			config.set(loc.getY(), "npcs." + name + ".y");
			config.set(loc.getZ(), "npcs." + name + ".z");

			DwDNPC.getInstance().npcManager.spawnHumanNPC(name, loc);
			p.sendMessage(ChatColor.GREEN + "NPC has been created!");
			return true;
		}
		return false;
	}

}
