/*
 * Single shared instance that sends info messages to the java.util.logging logger named
 * "Minecraft", each prefixed with [DwDNPC].
 */
package net.quateria.dwdnpc;

public class Logger {
    private static final Logger instance = new Logger();
    private final java.util.logging.Logger log = java.util.logging.Logger.getLogger("Minecraft");

    public static Logger getInstance() {
        return instance;
    }

    public void info(String message) {
        log.info("[DwDNPC] " + message);
    }
}
