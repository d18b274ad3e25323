// Stand-in for the Bukkit host server: loads the plug-in through its plugin.yml, runs its commands and
// repeating tasks by ticks, and takes console lines from standard input (see README).
package standin;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.getspout.spoutapi.player.SpoutPlayer;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, BukkitScheduler {
    private static final Logger LOG = Logger.getLogger("Minecraft");

    static {
        LOG.setUseParentHandlers(false);
        LOG.addHandler(new Handler() {
            public void publish(LogRecord r) { System.out.println(r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
    }

    /** The NPCs standing in the worlds. */
    public final List<Human> entities = new ArrayList<>();
    private final List<Human> players = new ArrayList<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private long tick;
    private int lastTaskId;

    private final CommandSender console = new ConsoleCommandSender() {
        public String getName() { return "console"; }
        public void sendMessage(String message) { print(getName(), message); }
        public boolean hasPermission(String node) { return true; }
    };

    public StandInServer(File root) throws Exception {
        Bukkit.setServer(this);
        for (String name : new String[] {"world", "world_nether", "world_the_end"})
            worlds.put(name, () -> name);
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Map.Entry<String, Map<String, String>> c : ((Map<String, Map<String, String>>) description.get("commands")).entrySet())
            commands.put(c.getKey(), new PluginCommand(c.getKey(), c.getValue().get("usage")));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.initialize(this, new File(root, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try { server.console(line); } catch (RuntimeException e) { System.out.println("Error: " + e); }
        }
        server.plugin.onDisable();
    }

    /** Runs one console line; the README lists them. */
    public void console(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equals("join")) {
            Human player = player(w[1]);
            if (player == null)
                players.add(player = new Human(w[1], null));
            player.location = new Location(worlds.get(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
            player.permissions = Arrays.asList(w).subList(6, w.length);
        } else if (w[0].equals("vanish")) {
            player(w[1]).metadata.add("vanished");
        } else if (w[0].equals("tick")) {
            for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                tick++;
                new ArrayList<>(tasks.values()).forEach(Runnable::run);
            }
        } else if (w[0].equals("list")) {
            for (Human n : entities)
                System.out.printf(Locale.ROOT, "%s %s %.2f %.2f %.2f yaw %.1f pitch %.1f skin %s%n", n.name, n.location.getWorld().getName(),
                        n.location.getX(), n.location.getY(), n.location.getZ(), n.location.getYaw(), n.location.getPitch(), n.skin);
        } else if (w[0].startsWith("/") || w.length > 1 && w[1].startsWith("/")) {
            int at = w[0].startsWith("/") ? 0 : 1;
            CommandSender sender = at == 0 ? console : player(w[0]);
            PluginCommand command = commands.get(w[at].substring(1).toLowerCase());
            if (command == null)
                sender.sendMessage("Unknown command: " + w[at]);
            else
                command.execute(sender, w[at].substring(1), Arrays.copyOfRange(w, at + 1, w.length));
        } else if (!w[0].isEmpty()) {
            System.out.println("Unknown console line: " + line);
        }
    }

    private Human player(String name) {
        for (Human player : players)
            if (player.name.equals(name))
                return player;
        return null;
    }

    static void print(String receiver, String message) {
        System.out.println(receiver + ": " + message.replaceAll("\u00a7.", ""));
    }

    public Player[] getOnlinePlayers() { return players.toArray(new Player[0]); }
    public World getWorld(String name) { return worlds.get(name); }
    public BukkitScheduler getScheduler() { return this; }
    public void cancelTask(int taskId) { tasks.remove(taskId); }

    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        long start = tick + delay;
        tasks.put(++lastTaskId, () -> {
            if (tick >= start && (tick - start) % period == 0)
                task.run();
        });
        return lastTaskId;
    }

    /** An online player or an NPC. */
    public static class Human implements SpoutPlayer {
        final String name;
        final Set<String> metadata = new HashSet<>();
        List<String> permissions = new ArrayList<>();
        Location location;
        String skin;

        public Human(String name, Location location) {
            this.name = name;
            this.location = location;
        }

        public String getName() { return name; }
        /**
         * Returns the live location, so setting its yaw or pitch turns this Human; Bukkit's
         * Entity.getLocation returns a copy, which leaves the entity unchanged.
         */
        public Location getLocation() { return location; }
        public Location getEyeLocation() { return new Location(location.getWorld(), location.getX(), location.getY() + 1.62, location.getZ()); }
        public boolean hasMetadata(String key) { return metadata.contains(key); }
        /**
         * Only nodes given on the join line count; in Bukkit an unset node falls back to a
         * default, which unless declared otherwise grants it to operators.
         */
        public boolean hasPermission(String node) { return permissions.contains(node); }
        public void sendMessage(String message) { print(name, message); }
        public void setSkin(String url) { skin = url; }
        public void resetSkin() { skin = null; }
    }
}
