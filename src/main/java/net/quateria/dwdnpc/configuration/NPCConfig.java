/*
 * Reads the NPC store file once, when an instance is built, and serves later reads from that copy,
 * so file edits show only in a new instance.
 */
package net.quateria.dwdnpc.configuration;

import java.io.File;
import java.io.IOException;

import net.quateria.dwdnpc.DwDNPC;
import net.quateria.dwdnpc.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/** npcs.yml in the plug-in's data folder; every set is saved at once. */
public class NPCConfig {
    /**
     * Requires the plug-in to be enabled, or getInstance() is null here.
     */
    private final File file = new File(DwDNPC.getInstance().getDataFolder(), "npcs.yml");
    private final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

    public Object get(String path) {
        return config.get(path);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return config.getConfigurationSection(path);
    }

    /**
     * Takes value before path, the reverse of YamlConfiguration.set; if saving fails the change is
     * only logged and stays in memory.
     */
    public void set(Object value, String path) {
        config.set(path, value);
        try {
            config.save(file);
        } catch (IOException e) {
            Logger.getInstance().info("Could not save " + file + ": " + e);
        }
    }
}
