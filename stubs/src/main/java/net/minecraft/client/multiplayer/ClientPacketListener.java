// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import io.netty.buffer.*;
import java.util.function.BiConsumer;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;

public record ClientPacketListener(ServerGamePacketListenerImpl server, Map<CustomPacketPayload.Type<?>, Channel<?>> channels) {
  public boolean hasChannel(CustomPacketPayload.Type<?> type) { return channels.containsKey(type); }
  /**
   * Runs the receiver at once in this thread, unlike Minecraft's network send.
   */
  public void send(CustomPacketPayload payload) { channels.get(payload.type()).deliver(payload, server.player); }

  public record Channel<T extends CustomPacketPayload>(StreamCodec<ByteBuf, T> codec, BiConsumer<T, ServerPlayer> receiver) {
    public static final Map<CustomPacketPayload.Type<?>, Channel<?>> ALL = new HashMap<>();

    public void deliver(CustomPacketPayload payload, ServerPlayer player) {
      ByteBuf buffer = Unpooled.buffer();
      codec.encode(buffer, (T) payload);
      receiver.accept(codec.decode(buffer), player);
    }
  }
}
