package net.quateria.dwdnpc;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.junit.Test;

import standin.StandInServer;

public class DwDNPCTest {
    /**
     * The nanoTime suffix gives each test its own server folder, so no test sees another's
     * npcs.yml.
     */
    private final File root = new File("target/server-" + System.nanoTime());
    private final Path npcs = root.toPath().resolve("plugins/DwDNPC/npcs.yml");
    private StandInServer server;

    private void write(String npcLines) throws IOException {
        Files.createDirectories(npcs.getParent());
        Files.write(npcs, ("npcs:\n" + npcLines).getBytes());
    }

    /** Starts the server on the first call; returns what the lines print. */
    private String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            // Built on first use so a test can write npcs.yml beforehand; construction enables the
            // plug-in, which loads it.
            if (server == null)
                server = new StandInServer(root);
            for (String line : lines)
                server.console(line);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private static void has(String out, String... parts) {
        for (String part : parts)
            assertTrue(out, out.contains(part));
    }

    @Test
    public void startSpawnsTheSavedNpcs() throws Exception {
        write(" Ann: {w: world, x: 1.5, y: 64.0, z: -2.0}\n Ben: {w: world_nether, x: 0.0, y: 70.0, z: 3.0}\n");
        has(run("list"), "NPC Loaded: Ann", "NPC Loaded: Ben", "Ann world 1.50 64.00 -2.00", "Ben world_nether 0.00 70.00 3.00");
    }

    @Test
    public void createSpawnsAtThePlayerAndSaves() throws Exception {
        has(run("join al world 1.5 64 -2 dwdnpc.create", "al /npc-create Bob", "list"), "al: NPC has been created!", "Bob world 1.50 64.00 -2.00");
        has(new String(Files.readAllBytes(npcs)), "Bob:", "w: world", "x: 1.5", "y: 64.0", "z: -2.0");
    }

    @Test
    public void deleteDespawnsAndRemovesTheEntryWhateverTheCase() throws Exception {
        write(" Bob: {w: world, x: 1.0, y: 64.0, z: 0.0}\n");
        // No lines: this only starts the server, so Bob exists before al joins.
        run();
        String out = run("join al world 0 64 0 dwdnpc.delete", "al /npc-delete bob", "list") + new String(Files.readAllBytes(npcs));
        has(out, "NPC has been deleted.");
        assertFalse(out, out.contains("Bob"));
    }

    @Test
    public void reloadSpawnsFromTheFileAsItNowStands() throws Exception {
        write(" Ann: {w: world, x: 1.0, y: 64.0, z: 0.0}\n");
        run();
        write(" Cid: {w: world, x: 2.0, y: 64.0, z: 0.0}\n");
        String out = run("/npc-reload", "list");
        has(out, "console: All NPCs have been reloaded from config!", "Cid world 2.00");
        assertFalse(out, out.contains("Ann world"));
    }

    @Test
    public void commandsRefuseWhatTheyMust() throws Exception {
        // Names are expected cut to 16 characters: Abcdefghijklmnopqrst (20) lists as
        // Abcdefghijklmnop below, so AbcdefghijklmnopXYZ clashes with it just as BOB clashes with
        // Bob.
        run("join al world 0 64 0", "join op world 0 64 0 dwdnpc.op", "op /npc-create Bob", "op /npc-create Abcdefghijklmnopqrst");
        has(run("al /npc-create Al"), "al: You are not permitted to use this command.\nal: /npc-create <name>");
        has(run("/npc-create Con"), "console: This command is only available to players!");
        has(run("op /npc-delete"), "op: You did not specify a name for this NPC!\nop: /npc-delete <name>");
        has(run("op /npc-create BOB", "op /npc-create AbcdefghijklmnopXYZ"), "There's already an NPC by that name!\nop: There's already");
        has(run("op /npc-delete Nobody", "list"), "Did not find an NPC by that name!\nBob world", "\nAbcdefghijklmnop world");
    }

    @Test
    public void npcsLookAtAPlayerInRangeOnly() throws Exception {
        // near is about 4.24 blocks from Ann (3 across, 3 down), edge exactly 5, the lookAtRadius,
        // nether is in another world and ghost is vanished, so only near may turn her.
        write(" Ann: {w: world, x: 0.0, y: 64.0, z: 0.0}\n");
        // the last player in range wins, so each player after "near" turns Ann if its check breaks
        run("join near world -3 61 0", "join edge world 5 64 0", "join nether world_nether 1 64 0", "join ghost world 1 64 1", "vanish ghost");
        // Expected angles, from Ann's eye at y 65.62 towards near's eye at 62.62: dx -3, dy -3, dz
        // 0 give yaw atan2(3, 0) = 90 and pitch atan2(3, 3) = 45.
        has(run("tick 1", "list"), "Ann world 0.00 64.00 0.00 yaw 90.0 pitch 45.0");
    }

    @Test
    public void skinsAreLoadedKeptAndResetWhileSpoutIsOn() throws Exception {
        write(" Ann: {w: world, x: 0.0, y: 64.0, z: 0.0, spoutskin: 'http://skins/a.png'}\n");
        has(run("list"), "skin http://skins/a.png");
        Utils.setSpoutSkin("Ann", "http://skins/b.png");
        // SpoutSkin was scheduled at tick 0 with delay and period 20, so after tick 20 it has run
        // exactly once, at tick 20.
        has(run("tick 20", "list"), "skin http://skins/b.png");
        Utils.unloadSpoutSkin("Ann");
        has(run("list"), "skin null");
        DwDNPC.getInstance().useSpout = false;
        Utils.setSpoutSkin("Ann", "http://skins/c.png");
        has(run("tick 20", "list"), "skin null");
    }
}
