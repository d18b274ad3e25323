/*
 * When Spout use is enabled, reloads the Spout skin of every managed NPC by passing its name to
 * Utils.loadSpoutSkin; otherwise does nothing.
 */
package net.quateria.dwdnpc.runnables;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Utils;
import com.topcat.npclib.entity.HumanNPC;
import com.topcat.npclib.entity.NPC;

public class SpoutSkin implements Runnable {
    @Override
    public void run() {
        if(DwDNPC.getInstance().useSpout) {
            for(NPC npc : DwDNPC.getInstance().npcManager.getNPCs()) {
                Utils.loadSpoutSkin(((HumanNPC)npc).getName());
            }
        }
    }
}
