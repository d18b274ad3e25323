// Stand-in for NPCLib's HumanNPC: a player-shaped NPC that can turn its eyes towards a point.
package com.topcat.npclib.entity;

import org.bukkit.Location;
import org.getspout.spoutapi.player.SpoutPlayer;

public class HumanNPC extends NPC {
    public HumanNPC(SpoutPlayer entity) { super(entity); }

    public String getName() { return getSpoutPlayer().getName(); }
    public SpoutPlayer getSpoutPlayer() { return (SpoutPlayer) getBukkitEntity(); }

    /** Yaw 0 faces +z and 90 faces -x; a positive pitch looks down. */
    public void lookAtPoint(Location point) {
        Location eye = getSpoutPlayer().getEyeLocation(), loc = getBukkitEntity().getLocation();
        double dx = point.getX() - eye.getX(), dy = point.getY() - eye.getY(), dz = point.getZ() - eye.getZ();
        loc.setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
        loc.setPitch((float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
