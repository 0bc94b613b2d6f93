/*
 * Tracks whether a player is holding the key that asks for exact placement. The server keeps a set
 * of player ids that is updated from Held payloads and when players leave. The client keeps one
 * flag for its own player. isOn chooses between them by the level's side, so shared code can call
 * it on either side.
 */
package com.branevia.mindyourownblock;

import io.netty.buffer.ByteBuf;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class ExactMode {

  /**
   * The payload carries only the key's pressed state, and its codec writes that single boolean.
   */
  public record Held(boolean held) implements CustomPacketPayload {
    public static final Type<Held> TYPE =
        new Type<>(MindYourOwnBlock.id("exact_key"));

    public static final StreamCodec<ByteBuf, Held> CODEC =
        StreamCodec.composite(ByteBufCodecs.BOOL, Held::held, Held::new);

    @Override
    public Type<Held> type() {
      return TYPE;
    }
  }

  /**
   * A concurrent key set, so adds, removes and lookups need no outside locking.
   */
  private static final Set<UUID> HOLDING = ConcurrentHashMap.newKeySet();
  private static volatile boolean clientHolding;

  private ExactMode() {}

  public static boolean isOn(Player player) {
    if (player.level().isClientSide()) {
      return clientHolding;
    }
    return HOLDING.contains(player.getUUID());
  }

  public static void onHeld(ServerPlayer player, boolean held) {
    if (held) {
      HOLDING.add(player.getUUID());
    } else {
      HOLDING.remove(player.getUUID());
    }
  }

  /**
   * Drops the id so a player who leaves while holding the key is not seen as holding it on return.
   */
  public static void onLeave(ServerPlayer player) {
    HOLDING.remove(player.getUUID());
  }

  public static void setClientHolding(boolean holding) {
    clientHolding = holding;
  }
}
