/* Stand-in for the Floodgate plugin's API (no registry here serves it): the stand-in server installs it
 * when started with --floodgate and records who joined as a Bedrock player. */
package org.geysermc.floodgate.api;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FloodgateApi {

    private static FloodgateApi instance;
    private final Set<UUID> bedrockPlayers = new HashSet<>();

    public static FloodgateApi getInstance() {
        return instance;
    }

    public static void setInstance(FloodgateApi api) {
        instance = api;
    }

    public void addPlayer(UUID uuid) {
        bedrockPlayers.add(uuid);
    }

    public boolean isFloodgatePlayer(UUID uuid) {
        return bedrockPlayers.contains(uuid);
    }
}
