// Stand-in for Bukkit's Entity, with hasMetadata from its Metadatable.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();

    boolean hasMetadata(String key);
}
