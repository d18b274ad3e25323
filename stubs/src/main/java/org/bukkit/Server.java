// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only three of Bukkit Server's many methods.
 */
public interface Server {
    Player[] getOnlinePlayers();

    World getWorld(String name);

    BukkitScheduler getScheduler();
}
