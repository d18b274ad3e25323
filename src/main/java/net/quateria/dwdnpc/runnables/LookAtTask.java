/*
 * Runs periodically and turns NPCs toward nearby players: each NPC is checked against every online
 * player using the plugin's lookAtRadius.
 */
package net.quateria.dwdnpc.runnables;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LookAtTask implements Runnable {

    @Override
    public void run() {
        Player[] online = Bukkit.getServer().getOnlinePlayers();
        for (NPC npc : DwDNPC.getInstance().npcManager.getNPCs()) {
            Location npcLoc = npc.getBukkitEntity().getLocation();
            for (Player player : online) {
                // Each in-range player overrides the previous turn, so an NPC ends facing the last
                // in-range player in the online array. The cast assumes every NPC is a HumanNPC.
                if(Utils.withinRange(npcLoc, player.getLocation(), DwDNPC.getInstance().lookAtRadius)) {
                    ((HumanNPC)npc).lookAtPoint(player.getEyeLocation());
                }
            }
        }
    }
    
}
