// Stand-in for NPCLib's NPC: wraps the entity that stands in the world.
package com.topcat.npclib.entity;

import org.bukkit.entity.Entity;

public class NPC {
    private final Entity entity;

    public NPC(Entity entity) { this.entity = entity; }

    public Entity getBukkitEntity() { return entity; }
}
