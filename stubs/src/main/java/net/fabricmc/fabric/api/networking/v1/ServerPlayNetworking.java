// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.client.multiplayer.ClientPacketListener.Channel;

public final class ServerPlayNetworking {
  /**
   * An unregistered type leaves a null codec here; Fabric throws.
   */
  public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> handler) {
    StreamCodec<ByteBuf, T> codec = (StreamCodec<ByteBuf, T>) PayloadTypeRegistry.CODECS.get(type);
    Channel.ALL.put(type, new Channel<>(codec, (payload, player) -> handler.accept(payload, () -> player)));
  }

  public interface Context {
    ServerPlayer player();
  }
}
