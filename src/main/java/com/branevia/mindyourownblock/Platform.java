/*
 * Holds the hooks for reading and writing a chunk's Locks and for sending payloads to the server.
 * Each hook is installed through its setter and read through its getter. A getter returns null
 * until its setter has run.
 */
package com.branevia.mindyourownblock;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jetbrains.annotations.Nullable;

public final class Platform {

  public interface Chunks {
    /**
     * Null means the chunk has no locks; StaysPut treats it like an empty set and stores null when
     * the last lock is removed.
     */
    @Nullable Locks locks(LevelChunk chunk);

    void setLocks(LevelChunk chunk, @Nullable Locks locks);
  }

  public interface Client {
    boolean canSendToServer(CustomPacketPayload.Type<?> type);
    void sendToServer(CustomPacketPayload payload);
  }

  private static Client client;
  private static Chunks chunks;

  private Platform() {}

  public static void setChunks(Chunks hooks) {
    chunks = hooks;
  }

  public static Chunks chunks() {
    return chunks;
  }

  public static void setClient(Client hooks) {
    client = hooks;
  }

  public static Client client() {
    return client;
  }
}
