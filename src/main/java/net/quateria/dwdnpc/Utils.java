/*
 * Static helpers for the plugin: a permission check, spawning of NPCs saved under the "npcs"
 * config section, a squared-distance range test, and Spout skin handling. loadNPCs spawns each
 * saved NPC through the plugin's npcManager and then, when Spout support is on, applies its stored
 * skin through loadSpoutSkin. The Spout helpers share the plugin's useSpout flag and spoutTask id.
 * The first time the Spout class is missing, they turn the flag off and cancel that task.
 */
package net.quateria.dwdnpc;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import java.util.Map;

import net.quateria.dwdnpc.configuration.NPCConfig;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.RemoteConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;

public class Utils {
    private static final Logger logger = Logger.getInstance();
    /**
     * Console and remote console senders always pass; any other sender needs either the catch-all
     * dwdnpc.op permission or the given node.
     */
    public static boolean isAuthorized(CommandSender sender, String node) {
         return ((sender instanceof RemoteConsoleCommandSender) || (sender instanceof ConsoleCommandSender) || (sender.hasPermission("dwdnpc.op") || sender.hasPermission(node)));
    }
    
    public static void loadNPCs() {
        NPCConfig config = new NPCConfig();
        ConfigurationSection list = config.getConfigurationSection("npcs");
        if (list == null)
            return;
        // A shallow read: each top-level key under npcs is one NPC name, whose w, x, y and z
        // children are read below.
        Map<String, Object> opts = list.getValues(false);
        if (!opts.keySet().isEmpty()) {
            for (String name : opts.keySet()) {
                // Coordinates must be stored as doubles; a value of any other type makes the cast
                // throw and stops the loop.
                Location loc = new Location(DwDNPC.getInstance().getServer().getWorld((String) config.get("npcs." + name + ".w")), (Double) config.get("npcs." + name + ".x"), (Double) config.get("npcs." + name + ".y"), (Double) config.get("npcs." + name + ".z"));
                NPC npc = null;
                if (loc != null) {
                    npc = DwDNPC.getInstance().npcManager.spawnHumanNPC(name, loc);
                    logger.info("NPC Loaded: " + name);
                }
                // The skin lookup finds the NPC by name, so it runs only after a successful spawn.
                if (npc != null && DwDNPC.getInstance().useSpout)
                    loadSpoutSkin(name);
            }
        }
    }
    
    public static boolean withinRange(Location loc, Location pLoc, double range) {
        if((loc == null) || (pLoc == null) || (loc.getWorld() != pLoc.getWorld()))
                return false;
        // Comparing squares avoids a square root, and the test is strict: with range 5, a point
        // exactly 5 blocks away (25 against 25) counts as out of range.
        return (Math.pow(range,2) > loc.distanceSquared(pLoc));
    }
    
    public static boolean loadSpoutSkin(String name) {
        String skin = (String) new NPCConfig().get("npcs." + name + ".spoutskin");
        // A null or empty skin, or Spout support already off, returns false without touching the
        // NPC.
        if (skin != null && !skin.equals("") && DwDNPC.getInstance().useSpout) {
            try {
                // Fails when Spout is not installed
                Class.forName("org.getspout.spoutapi.player.SpoutPlayer");
                ((HumanNPC) DwDNPC.getInstance().npcManager.getHumanNPCByName(name)).getSpoutPlayer().setSkin(skin);
                return true;
            }catch (ClassNotFoundException e) {
                // With the flag off, every later loadSpoutSkin call returns false at the check
                // above, and the periodic skin task stops.
                DwDNPC.getInstance().useSpout = false;
                DwDNPC.getInstance().getServer().getScheduler().cancelTask(DwDNPC.getInstance().spoutTask);
                logger.info("SpoutPlugin Not Found! Disabling Spout Support!");
            }catch (Exception e) {
                logger.info("There was a problem setting the NPC's spout skin: " + e);
            }
        }
        return false;
    }
	
    public static void unloadSpoutSkin(String name) {
        try {
            // Fails when Spout is not installed
            Class.forName("org.getspout.spoutapi.player.SpoutPlayer");
            ((HumanNPC) DwDNPC.getInstance().npcManager.getHumanNPCByName(name)).getSpoutPlayer().resetSkin();
        }catch (ClassNotFoundException e) {
            DwDNPC.getInstance().useSpout = false;
            DwDNPC.getInstance().getServer().getScheduler().cancelTask(DwDNPC.getInstance().spoutTask);
            logger.info("SpoutPlugin Not Found! Disabling Spout Support!");
        }
    }
	
    public static boolean setSpoutSkin(String name, String skin) {
        new NPCConfig().set(skin, "npcs." + name + ".spoutskin");
        return true;
    }
}
