// Stand-in for Minecraft.
package net.minecraft.network.codec;

import java.util.*;
import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
  StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>(ByteBuf::writeBoolean, ByteBuf::readBoolean);

  StreamCodec<ByteBuf, Long> VAR_LONG = new StreamCodec<>((buffer, value) -> {
    long rest = value;
    for (; (rest & ~0x7FL) != 0; rest >>>= 7) { buffer.writeByte((int) (rest & 0x7F) | 0x80); }
    buffer.writeByte((int) rest);
  }, buffer -> {
    long value = 0;
    // No ten-byte limit, unlike Minecraft, which throws on a longer VarLong.
    for (int shift = 0; ; shift += 7) {
      byte next = buffer.readByte();
      value |= (long) (next & 0x7F) << shift;
      if (next >= 0) { return value; }
    }
  });

  static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
    return codec -> new StreamCodec<B, List<V>>((buffer, list) -> {
      VAR_LONG.encode(buffer, (long) list.size());
      list.forEach(value -> codec.encode(buffer, value));
    }, buffer -> {
      List<V> list = new ArrayList<>();
      for (long size = VAR_LONG.decode(buffer); size > 0; size--) { list.add(codec.decode(buffer)); }
      return list;
    });
  }
}
