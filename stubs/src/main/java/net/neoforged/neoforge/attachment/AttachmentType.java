// Stand-in for NeoForge.
package net.neoforged.neoforge.attachment;

import java.util.function.*;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.level.chunk.LevelChunk;

public class AttachmentType<T> extends LevelChunk.Attachment<T> {
  /**
   * Ignores the default-value supplier, which NeoForge keeps for getData.
   */
  public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(); }

  public AttachmentType<T> serialize(Codec<T> codec, Predicate<? super T> shouldSerialize) {
    this.codec = codec;
    saved = shouldSerialize;
    return this;
  }

  public AttachmentType<T> sync(StreamCodec<ByteBuf, T> codec) {
    sync = codec;
    return this;
  }

  public AttachmentType<T> build() { return this; }
}
