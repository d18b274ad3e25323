/*
 * Plug-in entry point, reached elsewhere through getInstance(), which is null until onEnable runs.
 * Enabling builds the NPC manager, binds the three commands and starts two repeating tasks before
 * loading the saved NPCs; disabling despawns them all. The public fields hold state shared with
 * the other classes.
 */
package net.quateria.dwdnpc;

import com.topcat.npclib.NPCManager;

import net.quateria.dwdnpc.commands.CmdCreate;
import net.quateria.dwdnpc.commands.CmdDelete;
import net.quateria.dwdnpc.commands.CmdReload;
import net.quateria.dwdnpc.runnables.LookAtPlayer;
import net.quateria.dwdnpc.runnables.SpoutSkin;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class DwDNPC extends JavaPlugin {
    private static DwDNPC instance;

    public NPCManager npcManager;
    public double lookAtRadius = 5;
    public boolean useSpout = true;
    public int spoutTask;

    public static DwDNPC getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, since NPCConfig reads the data folder through getInstance() when it is built.
        instance = this;
        npcManager = new NPCManager(this);
        getCommand("npc-create").setExecutor(new CmdCreate());
        getCommand("npc-delete").setExecutor(new CmdDelete());
        getCommand("npc-reload").setExecutor(new CmdReload());
        // Counted in ticks: this task runs every tick, the Spout one every 20.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new LookAtPlayer(), 1, 1);
        // Started before the NPCs load, so that Utils can cancel it when Spout is missing.
        spoutTask = getServer().getScheduler().scheduleSyncRepeatingTask(this, new SpoutSkin(), 20, 20);
        Utils.loadNPCs();
    }

    @Override
    public void onDisable() {
        npcManager.despawnAll();
    }

    public boolean isVanished(Player player) {
        return player.hasMetadata("vanished");
    }
}
