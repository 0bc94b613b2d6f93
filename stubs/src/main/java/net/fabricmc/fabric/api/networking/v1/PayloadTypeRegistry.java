// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
  static final Map<CustomPacketPayload.Type<?>, StreamCodec<ByteBuf, ?>> CODECS = new HashMap<>();
  public static PayloadTypeRegistry playC2S() { return new PayloadTypeRegistry(); }

  /**
   * Re-registering replaces the codec; Fabric throws.
   */
  public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec) { CODECS.put(type, codec); }
}
