// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.function.BiConsumer;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.minecraft.client.multiplayer.ClientPacketListener.Channel;

public class PayloadRegistrar {
  /**
   * Marks nothing; NeoForge returns a copy whose payloads are optional.
   */
  public PayloadRegistrar optional() { return this; }

  public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    Channel.ALL.put(type, new Channel<>(codec, (payload, player) -> handler.accept(payload, () -> player)));
  }
}
