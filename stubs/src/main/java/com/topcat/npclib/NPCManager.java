// Stand-in for NPCLib's NPCManager: spawns player-shaped entities into the stand-in server's worlds.
package com.topcat.npclib;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

public class NPCManager {
    private final List<NPC> npcs = new ArrayList<>();
    private final List<StandInServer.Human> entities = ((StandInServer) Bukkit.getServer()).entities;

    public NPCManager(JavaPlugin plugin) {}

    public List<NPC> getNPCs() { return npcs; }

    public NPC spawnHumanNPC(String name, Location l) {
        StandInServer.Human entity = new StandInServer.Human(name, new Location(l.getWorld(), l.getX(), l.getY(), l.getZ()));
        entities.add(entity);
        NPC npc = new HumanNPC(entity);
        npcs.add(npc);
        return npc;
    }

    public NPC getHumanNPCByName(String name) {
        return npcs.stream().filter(npc -> ((HumanNPC) npc).getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void despawnHumanByName(String name) {
        NPC npc = getHumanNPCByName(name);
        if (npcs.remove(npc))
            entities.remove(npc.getBukkitEntity());
    }

    public void despawnAll() {
        npcs.clear();
        entities.clear();
    }
}
