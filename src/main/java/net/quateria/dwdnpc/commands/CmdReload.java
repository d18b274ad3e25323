/*
 * Handles the npc-reload command: after a permission check, and from any sender including the
 * console, it despawns all NPCs and rebuilds them from the config.
 */
package net.quateria.dwdnpc.commands;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Logger;
import net.quateria.dwdnpc.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdReload implements CommandExecutor {

	private static final Logger logger = Logger.getInstance();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("npc-reload")) {
			if (!Utils.isAuthorized(sender, "dwdnpc.reload")) {
				sender.sendMessage(ChatColor.RED + "You are not permitted to use this command.");
				return false;
			}
			logger.info("Removing all loaded NPCs.");
			// Despawning first keeps the NPCs loaded back from config from being added beside the
			// ones already spawned.
			DwDNPC.getInstance().npcManager.despawnAll();
			logger.info("Loading back NPCs from config.");
			Utils.loadNPCs();
			sender.sendMessage(ChatColor.GREEN + "All NPCs have been reloaded from config!");
			return true;
		}
		return false;
	}

}
