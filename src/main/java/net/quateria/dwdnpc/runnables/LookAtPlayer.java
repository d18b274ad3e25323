/*
 * Turns each NPC held by the plugin's NPC manager toward online players who are not vanished and
 * stand within the configured look radius, calling lookAtPoint once per such player in online-list
 * order.
 */
package net.quateria.dwdnpc.runnables;

import net.quateria.dwdnpc.DwDNPC;
import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LookAtPlayer implements Runnable {

    private static final DwDNPC plugin = DwDNPC.getInstance();
    
    public boolean withinRange(Location loc, Location pLoc, double range) {
        if ((loc == null || pLoc == null) || (loc.getWorld() != pLoc.getWorld())) {
            return false;
        }

        // Squared values avoid a square root, and the comparison is strict: with range 5, a player
        // 5 blocks away gives 25 > 25, which is false, so they are out of range.
        return (Math.pow(range, 2) > loc.distanceSquared(pLoc));
    }
    
    @Override
    public void run() {
        Player[] online = Bukkit.getServer().getOnlinePlayers();
        
        for(NPC npc : DwDNPC.getInstance().npcManager.getNPCs()) {
            Location npcLoc = npc.getBukkitEntity().getLocation();
            for (Player player : online) {
                if (!plugin.isVanished(player)) {
                    if (withinRange(npcLoc, player.getLocation(), DwDNPC.getInstance().lookAtRadius)) {
                        ((HumanNPC)npc).lookAtPoint(player.getEyeLocation());
                    }
                }
            }
        }
    }
}
