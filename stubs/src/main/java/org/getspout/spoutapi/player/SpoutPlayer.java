// Stand-in for Spout's SpoutPlayer: a player whose skin can be set and reset.
package org.getspout.spoutapi.player;

import org.bukkit.entity.Player;

public interface SpoutPlayer extends Player {
    void setSkin(String url);

    void resetSkin();
}
