/*
 * Handles the npc-delete command: it applies the same permission, player and name checks and the
 * same 16-character cut as creation. It then finds the first spawned NPC whose name matches
 * ignoring case, clears its npcs entry in the NPC config and despawns it by name.
 */
package net.quateria.dwdnpc.commands;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Utils;
import net.quateria.dwdnpc.configuration.NPCConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdDelete implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("npc-delete")) {
			if (!Utils.isAuthorized(sender, "dwdnpc.delete")) {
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
			String name = args[0].trim();
			name = (name.length() > 16) ? name.substring(0, 16):name;
			for (NPC npc : DwDNPC.getInstance().npcManager.getNPCs()) {
				if (((HumanNPC) npc).getName().equalsIgnoreCase(name)) {
					// The key uses the NPC's own name rather than the typed one, so typing "bob"
					// clears npcs.Bob as stored at creation.
					new NPCConfig().set(null, "npcs." + ((HumanNPC) npc).getName());
					DwDNPC.getInstance().npcManager.despawnHumanByName(name);
					sender.sendMessage(ChatColor.GREEN + "NPC has been deleted.");
					return true;
				}
			}
			// Reached when no spawned NPC matches, even if a config entry with that name exists.
			sender.sendMessage(ChatColor.RED + "Did not find an NPC by that name!");
			return true;
		}
		return false;
	}

}
