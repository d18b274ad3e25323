/*
 * Periodic task that reapplies each NPC's configured Spout skin by name; once Spout support is
 * off, each call returns false straight away.
 */
package net.quateria.dwdnpc.runnables;

import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Utils;

public class UpdateSkinsTask implements Runnable {

    @Override
    public void run() {
        for (NPC npc : DwDNPC.getInstance().npcManager.getNPCs())
            Utils.loadSpoutSkin(((HumanNPC) npc).getName());
    }
    
}
